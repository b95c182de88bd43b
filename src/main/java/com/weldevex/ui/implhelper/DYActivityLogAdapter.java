package com.weldevex.ui.implhelper;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.weldevex.dyapi.DYApiResults.DYStringParamHandler;
import com.weldevex.dyapi.R;
import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.threads.DYRunnable;
import com.weldevex.ui.DYUIUtils;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Define the activity log display
 */
public class DYActivityLogAdapter extends DYImplBaseAdapter implements AdapterView.OnItemClickListener {

    /**
     * Set to true the first time an unverified row is rendered by getView, not when it is added.
     * Nothing in this class clears it again.
     */
    private boolean mErrorFound;

    /**
     * Update the validate events call after response from the server
     * @param validateEventsResponse The array of events returned by the server.
     */
    private void processValidateEventsCall(JSONArray validateEventsResponse) throws JSONException {
        // Rows are collected locally and handed to updateListView, which adds them on the main
        // thread.
        ArrayList<DYRowData> rows = new ArrayList<>();

        // Build a row for every event in the response
        for (int i = 0; i < validateEventsResponse.length(); i++) {
            JSONObject jsonObject = validateEventsResponse.getJSONObject(i);
            DYRowData row = new DYRowData(jsonObject);

            // Display only rows that are supposed to be seen
            if (row.getShow()) {
                rows.add(row);
            }
        }

        // Update current list
        updateListView(rows);
    }

    /*
     * Animates the moving of the expanded view upon click on an item event
     */
    private void animateExpandedView(final LinearLayout layout, int xValue, Runnable openCallRunnable) {
        // Each animate() call returns the same animator for this view, so these calls configure
        // one 500 ms slide. The end action runs only when that slide finishes.
        layout.animate().x(xValue);
        layout.animate().setDuration(500);
        if (openCallRunnable != null) {
            layout.animate().withEndAction(openCallRunnable);
        }
        layout.animate().start();
    }

    /**
     * Defines the row items.
     * @param context The context of the implemented activity.
     * @param networkHelper The DYImplHelperNetwork class used for communication with the server.
     * @param viewToUpdate The button whose text shows the number of items.
     */
    DYActivityLogAdapter(Context context, DYImplHelperNetwork networkHelper, Button viewToUpdate){
        // The row layout id only satisfies ArrayAdapter; getView inflates its own rows.
        super(context, R.layout.dy_activity_log_row, new ArrayList<DYRowData>(), networkHelper);
        mViewToUpdate = new WeakReference<>(viewToUpdate);
    }

    /**
     * Copy of the current items in adapter order, which is newest first once a sort has run.
     */
    ArrayList<DYRowData> getAllItems()
    {
        ArrayList<DYRowData> items = new ArrayList<>();

        for (int i = 0; i < getCount(); i++) {
            items.add((DYRowData)getItem(i));
        }
        return items;
    }

    boolean getErrorFound(){
        return mErrorFound;
    }


    /**
     * Relies on the newest-first sort, so the first match is the latest page view. Returns null
     * when there is none.
     */
    DYRowData getLatestPV()
    {
        for (int i = 0; i < getCount(); i++) {
            DYRowData row = (DYRowData)getItem(i);

            if (row != null && row.getType().equals("Page View Event")){
                return row;
            }
        }

        return null;
    }

    /**
     * Create an activity log adapter row in the main list
     */
    @NonNull
    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        // convertView is ignored; every call inflates a fresh row sized against the list.
        return getView(position, parent,false);
    }

    @Override
    public void notifyDataSetChanged() {
        // Posted to the main thread because callers come from network callbacks.
        mMainHandler.post(new DYRunnable("DYActivityLogAdapter") {
            @Override
            public void onRun() {
                // ArrayAdapter.sort calls notifyDataSetChanged when notify-on-change is on. That
                // would re-enter this override and post again endlessly, so it is switched off
                // before every sort.
                setNotifyOnChange(false);
                sort(new Comparator<DYRowData>(){
                    @Override
                    public int compare(DYRowData o1, DYRowData o2) {
                        // Timestamps are parsed as numbers and compared in reverse, so newest
                        // comes first. For example, 2000 sorts before 1000. A non-numeric
                        // timestamp throws.
                        return (Long.valueOf(o2.getTimeStamp()).compareTo(Long.valueOf(o1.getTimeStamp())));
                    }
                });

                // The button is weakly held, so the label is updated only while it still exists.
                if ((mViewToUpdate != null) && (mViewToUpdate.get() != null)) {
                    String viewText = "ACTIVITY LOG" + " (" + getCount() + ")";
                    mViewToUpdate.get().setText(viewText);
                }

                // Calls the ArrayAdapter version directly. Calling this override again would post
                // another round.
                DYActivityLogAdapter.super.notifyDataSetChanged();
            }
        });
    }

    /**
     * clicking on the list item function: animate expandedWindow view sliding to the 0 x-axis position and
     * putting the unvisible base view in its correct size and place (as last child of the base view (0))
     * at the next Drawing Event so the size and locations could be previously used.
     * @param adapterView The parent item, unused variable.
     * @param view The clicked row view, tagged with its DYRowData.
     * @param position The position of the selected item.
     * @param l The row id, unused variable.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, final int position, long l) {
        // Builds a detail panel for the clicked row and slides it in from the right edge of the
        // visible tab.
        LayoutInflater inflater = LayoutInflater.from(mContext);

        final DYRowData data = (DYRowData) view.getTag();

        // Looked up from the root view, so the list must sit in a hierarchy that contains this
        // tab.
        final LinearLayout dyImplVisibleTab = view.getRootView().findViewById(R.id.dy_impl_visible_tab);
        final LinearLayout expandedEventLayout = (LinearLayout) inflater.inflate(R.layout.dy_expanded_event_layout, dyImplVisibleTab, false);

        //back arrow click listener
        ImageView backArrow = expandedEventLayout.findViewById(R.id.dy_back_button);

        // Slides the panel back past the right edge and hides it once the slide ends. It stays a
        // child of the tab.
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //left side exitting animation
                animateExpandedView(expandedEventLayout, dyImplVisibleTab.getWidth(), new DYRunnable("animateExpandedView") {
                    @Override
                    public void onRun() {
                        expandedEventLayout.setVisibility(View.GONE);
                    }
                });
            }
        });

        //right side entering animation
        expandedEventLayout.setX(dyImplVisibleTab.getWidth());
        // The panel is positioned off-screen before it is added, so it becomes visible only
        // through the slide.
        dyImplVisibleTab.addView(expandedEventLayout);
        animateExpandedView(expandedEventLayout, 0, null);

        //expanded layout row population
        final LinearLayout topPartExpanded = expandedEventLayout.findViewById(R.id.dy_top_part_expanded);
        // The row is built only after the first layout pass, because its sizing reads the parent's
        // height, which is 0 before layout.
        topPartExpanded.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //run only once, on the first layout pass
                topPartExpanded.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // Passing the panel's top part as parent makes the row get LinearLayout params and
                // expanded sizing.
                View logEventRow = getView(position, topPartExpanded, true);
                LinearLayout rowParentView = expandedEventLayout.findViewById(R.id.dy_expanded_layout);
                // Index 0 places the row above the description text.
                rowParentView.addView(logEventRow, 0);

                TextView expandedText = expandedEventLayout.findViewById(R.id.dy_expanded_description_text_view);

                try {
                    JSONObject props;

                    switch(data.getType()) {
                        case "Page View Event":

                            props = new JSONObject();
                            // optString yields an empty string when eventName is missing.
                            props.putOpt("Unique ID", data.getOriginalEvent().optString("eventName"));

                            //context handling
                            JSONObject dataArray = data.getOriginalEvent().optJSONObject("ctx");

                            // Context fields are shown only when ctx exists and has at least one
                            // key.
                            if ((dataArray != null) && (dataArray.length() > 0)){
                                props.putOpt("Context Type", dataArray.optString("type"));
                                props.putOpt("Context Data", dataArray.optJSONArray("data"));
                            }

                            // True only when getValidationErrors returns null.
                            props.putOpt("Valid", data.getValidationErrors() == null);
                            break;

                        case "SDK Init State":
                            props = new JSONObject();
                            props.putOpt("Description", data.getOriginalEvent().optString("stateDescription"));
                            break;

                        case "Recommendation Response":
                        case "Recommendation Request":
                            // Round-tripping through a string gives a separate copy, so removing
                            // keys leaves the stored event untouched.
                            props = new JSONObject(data.getOriginalEvent().toString());

                            props.remove("eventName");
                            props.remove("timestamp");
                            break;

                        default:
                            props = data.getEventProps();
                            break;
                    }

                    expandedText.setMovementMethod(new ScrollingMovementMethod());
                    // Indented by 2 spaces. A null props shows an empty description.
                    String text = props != null ? props.toString(2) : "";
                    expandedText.setText(text);

                    DYUIUtils.getInstance().addCopyActionToViews(expandedText);
                } catch (JSONException e) {
                    //ignore
                }
            }
        });
    }

    /**
     * Adds the given items to the activity log list on the main thread
     */
    void updateListView(final ArrayList<DYRowData> itemsToAdd){
        // A null list is ignored. Adding and notifying both happen on the main thread.
        if (itemsToAdd != null) {
            mMainHandler.post(new DYRunnable("updateListView") {
                @Override
                public void onRun() {
                    addAll(itemsToAdd);
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * The server reply must be a JSON array of event objects. Any parse or processing failure is
     * only logged, and no rows are added.
     */
    void validateEvents(JSONObject payload) {
        mNetworkHelper.getData(payload, DY_CALL_TYPE.VALIDATE_EVENTS_CALL, new DYStringParamHandler() {
            @Override
            public void onEnd(String val) {
                try {
                    JSONArray response = new JSONArray(val);
                    processValidateEventsCall(response);
                } catch (Exception e) {
                    DYLogger.w("validateEvents crashed: " + e.toString());
                }
            }
        });
    }

    //region get View
    /**
     * Creates the activity log list row.
     * @param position The position of the item in the list.
     * @param parent  The parent view, used for accessing the relative layout elements later.
     * @param isExpanded Whether the row is shown in the expanded view.
     * @return based on the DYRowData created the matched row ui view returned from the relative layout xml file filled with the data.
     */
    private View getView(int position, final ViewGroup parent, boolean isExpanded) {
        DYRowData rowData = (DYRowData) getItem(position);
        DYLogger.d("getting item: " + position + ", name: " + (rowData != null ? rowData.getName() : "null"));

        View v = LayoutInflater.from(getContext()).inflate(R.layout.dy_activity_log_row, parent, false);

        // Event name
        TextView eventNameView = v.findViewById(R.id.event_name);
        eventNameView.setText(rowData != null ? rowData.getName() : "");

        // Event type
        TextView eventTypeView = v.findViewById(R.id.event_type);
        if (rowData != null) {
            eventTypeView.setText(rowData.getType());
        }

        // Time stamp
        TextView timeStampView = v.findViewById(R.id.timestamp);
        // 24-hour hours and minutes in the device's default time zone. The timestamp is read as
        // epoch milliseconds.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        if (rowData!= null) {
            timeStampView.setText(sdf.format(new Date(Long.parseLong(rowData.getTimeStamp()))));
        }

        // VERIFIED / ERROR
        ImageView verifyErrorView = v.findViewById(R.id.verifiedImage);

        int resVerifiedErrorFlag;
        if(rowData.getIsVerified()) {
            resVerifiedErrorFlag =  R.drawable.verified;
        } else {
            resVerifiedErrorFlag = R.drawable.error;
            mErrorFound = true;
        }
        // Context.getDrawable exists only from API 21; older devices use the Resources variant.
        verifyErrorView.setImageDrawable(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? mContext.getDrawable(resVerifiedErrorFlag) : mContext.getResources().getDrawable(resVerifiedErrorFlag));

        //errors list in case not empty add it in to the list of errors
        JSONArray validationErrors = rowData.getValidationErrors();
        // All row heights are fractions of this parent height, which is 0 if the parent is not
        // laid out.
        int screenHeight = parent.getHeight();
        int additionalLineScale = 0;

        if ( (validationErrors != null) && (validationErrors.length() > 0) ) {
            LinearLayout errorsLayout = v.findViewById(R.id.dy_errors_layout_list);

            if (errorsLayout != null) {
                //put the new weight on the errorsLayout
                errorsLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f * validationErrors.length()));

                // add a new textView to the errors layout
                StringBuilder errorsText = new StringBuilder();
                for (int i=0; i<validationErrors.length(); i++){
                    errorsText.append(validationErrors.optString(i)).append("\n");
                    // Each error line adds 15% of the parent height, truncated each step. For
                    // example, a 1000 px parent with 2 errors gets 150 + 150 = 300 px.
                    additionalLineScale = (int)(additionalLineScale + (0.15 * screenHeight));
                }

                TextView textView = new TextView(mContext);
                textView.setTextColor(Color.parseColor("#ED6161"));
                textView.setTextSize(12f);
                textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));
                textView.setText(errorsText.toString());

                if (isExpanded){
                    DYUIUtils.getInstance().addCopyActionToViews(textView);
                }

                errorsLayout.addView(textView);

                View errorRowSpacer = new View(mContext);
                // A small weighted gap below the error text.
                errorRowSpacer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 0.05f));
                errorsLayout.addView(errorRowSpacer);
            }
        }

        // Tag the row
        v.setTag(rowData);

        // The parent decides the params type. A list parent gives AbsListView params and an
        // expanded parent gives LinearLayout params, so isExpanded must match the parent passed
        // in.
        if (!isExpanded) {//no need to resize when in the expanded view
            //resize the row by the screen height and the number of errors
            AbsListView.LayoutParams layoutParams = (AbsListView.LayoutParams) v.getLayoutParams();
            // 30% of the parent plus the error lines. For example, 1000 px with 2 errors gives 300
            // + 300 = 600 px.
            layoutParams.height = (int) (screenHeight * 0.3) + additionalLineScale;

            v.setLayoutParams(layoutParams);
        } else {
            DYUIUtils.getInstance().addCopyActionToViews(eventNameView);
            DYUIUtils.getInstance().addCopyActionToViews(eventTypeView);

            // initial row height for expanded
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) v.getLayoutParams();

            // height calculation
            layoutParams.height = (int) (screenHeight*0.1 + (additionalLineScale / 2));
            // Weight 0 keeps the computed height (10% plus half the error lines, 100 + 150 = 250
            // px for the same case) from being stretched.
            layoutParams.weight = 0;
            v.setLayoutParams(layoutParams);

            //hiding the verified and arrow icons
            v.findViewById(R.id.dy_verified_image).setVisibility(View.INVISIBLE);
            // INVISIBLE rather than GONE keeps the icons' space, so the text does not shift.
            v.findViewById(R.id.dy_right_arrow_image).setVisibility(View.INVISIBLE);

            eventNameView.setTextSize(16f);
        }

        return v;
    }
    //endregion
}
