/*
 * Builds an on-screen debug panel, inflated from a layout resource and added over the current
 * activity's content, that shows a log of tracked events, recommendation requests and responses,
 * and SDK init state, plus an audience list. The constructor wires two tab buttons that switch one
 * shared ListView between the activity-log adapter and the audience adapter. It then attaches the
 * panel through updateActivity and registers one local broadcast receiver for four actions. Each
 * broadcast becomes a row JSON pushed to the activity-log adapter, and a layout-change listener on
 * the list refreshes the header from the latest page view and marks the tab when an error is
 * found. The host activity is held by weak reference and swapped by handleActivity, and view work
 * is posted with runOnUiThread.
 */
package com.weldevex.ui.implhelper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.weldevex.dyapi.DYApiResults.DYStringParamHandler;
import com.weldevex.dyapi.R;
import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.str.DYStrUtils;
import com.weldevex.dyutils.threads.DYRunnable;
import com.weldevex.dyutils.time.DYTime;
import com.weldevex.engine.DYEngine;
import com.weldevex.eventsdispatcher.msgs.DYGetRecommendationMsg;
import com.weldevex.eventsdispatcher.msgs.DYRCOMResponseMsg;
import com.weldevex.http.messages.DYHttpBaseMsg;
import com.weldevex.state.DYExperimentsState;
import com.weldevex.ui.DYNotificationHandler;
import com.weldevex.ui.DYUIUtils;
import com.weldevex.userdata.DYUserDataHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DYImplHelper{
    private Context mContext;
    private final Button mActivityLogButton;
    private final Button mAudienceButton;
    /**
     * Colors the text and underline of whichever tab is active; the inactive tab gets white for
     * both.
     */
    private int mSelectedColor = Color.parseColor("#6BE0E0");
    private LinearLayout mLayout;
    private DYActivityLogAdapter mActivityLogAdapter;
    private DYAudienceAdapter mAudienceAdapter;
    /**
     * One network helper is shared by both adapters and the authorization call. The session key
     * and value from the config are set on it before the adapters are created.
     */
    private DYImplHelperNetwork mNetworkHelper = new DYImplHelperNetwork();
    private ListView mTable;
    private ImageButton mTabButton;
    /**
     * Horizontal offset at which the panel sits collapsed: panel width minus the left spacer's
     * width. It is computed after the first layout, and the tab button slides the panel between 0
     * and this value.
     */
    private float mLayoutWidth;
    /**
     * Stays null until the first updateActivity runnable runs. updateActivity uses that to tell
     * whether the panel is already attached to an earlier activity.
     */
    private WeakReference<Activity> mLatestActivity;

    /**
     * The activity must be alive here, because its application context is taken at once; only that
     * context is kept, not the activity.
     */
    public DYImplHelper(WeakReference<Activity> activity, JSONObject jsonConfig){
        mContext = activity.get().getApplicationContext();
        if(jsonConfig != null){
            String sessionKey = jsonConfig.optString("sessionKey");
            String sessionValue = jsonConfig.optString("sessionValue");
            // optString returns an empty string for a missing key, so the session is set only when
            // both key and value are present and non-empty. A config with just one of them leaves
            // the helper's session unchanged.
            if(!sessionKey.isEmpty() && !sessionValue.isEmpty()){
                mNetworkHelper.setSessionKey(sessionKey);
                mNetworkHelper.setSessionValue(sessionValue);
            }
        }
        // The layout id is looked up by name at runtime. The view is inflated with no parent and
        // is only added to an activity later, in showImplHelper.
        int id = DYNotificationHandler.getResourceID("dy_impl_helper", "layout", mContext);
        mLayout = (LinearLayout)LayoutInflater.from(mContext).inflate(id, null);
        // Set branch for activityLog
        mActivityLogButton = (Button) mLayout.findViewById(R.id.activity_log_button);
        mActivityLogAdapter = new DYActivityLogAdapter(mContext, mNetworkHelper, mActivityLogButton);
        mActivityLogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selecting the activity-log tab points the shared list at the log adapter and its
                // item-click handler, then marks this tab and its underline selected and the other
                // tab white. mTable is assigned only once showImplHelper's UI runnable has run.
                mTable.setAdapter(mActivityLogAdapter);
                mActivityLogAdapter.notifyDataSetChanged();
                mTable.setOnItemClickListener(mActivityLogAdapter);
                mActivityLogButton.setTextColor(mSelectedColor);
                mAudienceButton.setTextColor(Color.WHITE);
                mLayout.findViewById(R.id.activity_log_bottom_line).setBackgroundColor(mSelectedColor);
                mLayout.findViewById(R.id.audience_names_bottom_line).setBackgroundColor(Color.WHITE);
            }
        });
        // Set branch for audiences
        mAudienceButton = (Button) mLayout.findViewById(R.id.audience_button);
        mAudienceAdapter = new DYAudienceAdapter(mContext, mNetworkHelper, mAudienceButton);
        mAudienceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The audience adapter is asked to fetch audiences each time its tab is chosen,
                // and the item-click handler is cleared so taps on audience rows do nothing.
                mTable.setAdapter(mAudienceAdapter);
                mAudienceAdapter.getAudiences();
                mAudienceAdapter.notifyDataSetChanged();
                mTable.setOnItemClickListener(null);
                mAudienceButton.setTextColor(mSelectedColor);
                mActivityLogButton.setTextColor(Color.WHITE);
                mLayout.findViewById(R.id.audience_names_bottom_line).setBackgroundColor(mSelectedColor);
                mLayout.findViewById(R.id.activity_log_bottom_line).setBackgroundColor(Color.WHITE);
            }
        });

        // Attaches the panel to the given activity, posted to that activity's UI thread.
        updateActivity(activity);

        // A single receiver instance serves all four actions. The action string is first mapped to
        // a local code, then dispatched; an unknown action leaves the code at -1 and nothing runs.
        BroadcastReceiver mReceiver = new BroadcastReceiver() {
            private static final int EVENT = 0;
            private static final int RCOM_REQUEST = 1;
            private static final int RCOM_RESPONSE = 2;
            private static final int EXPERIMENTS_READY = 3;

            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    String action = intent.getAction();
                    int type = -1;  // just initial
                    if (action != null) {
                        switch (action) {
                            case "dy_impl_helper_event_notif":
                                type = EVENT;
                                break;
                            case "dy_impl_helper_rcom_request_notif":
                                type = RCOM_REQUEST;
                                break;
                            case "dy_impl_helper_rcom_response_notif":
                                type = RCOM_RESPONSE;
                                break;
                            case "dy_impl_helper_exps_ready_notif":
                                type = EXPERIMENTS_READY;
                                break;
                        }
                        switch (type){
                            case EVENT:
                                processEvent(intent);
                                break;
                            case RCOM_REQUEST:
                                processRCOMRequest(intent);
                                break;
                            case RCOM_RESPONSE:
                                processRCOMResponse(intent);
                                break;
                            case EXPERIMENTS_READY:
                                processExpsReady(intent);
                                break;
                        }
                    }
                } catch (Exception e) {
                    DYLogger.w("getAction crashed: " + e.toString());
                }
            }
        };
        // Registering with LocalBroadcastManager means only intents sent through the app's local
        // manager arrive. Each action gets its own filter, so the same receiver is registered four
        // times.
        LocalBroadcastManager.getInstance(mContext).
                registerReceiver(mReceiver,
                        new IntentFilter("dy_impl_helper_rcom_request_notif")
                );
        LocalBroadcastManager.getInstance(mContext).
                registerReceiver(mReceiver,
                        new IntentFilter("dy_impl_helper_rcom_response_notif")
                );
        LocalBroadcastManager.getInstance(mContext).
                registerReceiver(mReceiver,
                        new IntentFilter("dy_impl_helper_event_notif")
                );
        LocalBroadcastManager.getInstance(mContext).
                registerReceiver(mReceiver,
                        new IntentFilter("dy_impl_helper_exps_ready_notif")
                );
    }

    @NonNull
    private View.OnClickListener getEmailButtonRunnable() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = mActivityLogAdapter.getAllItems().toString();
                // The emptiness check is made on the string form of the adapter's items; if it is
                // empty, only a toast is shown.
                if(!content.isEmpty()){
                    DYLogger.d("Email button pressed" + ", content is not empty");
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(new Uri.Builder().scheme("mailto").build());
                    // The subject carries the current time and date, so repeated exports can be
                    // told apart.
                    String subject = DYStrUtils.buildStr("Dynamic Yield Activity Log ",
                            DYTime.getCurrentTimeAndDate());
                    intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                    intent.putExtra(Intent.EXTRA_TEXT, content);
                    try {
                        final WeakReference<Activity> activity = mLatestActivity;
                        if(activity != null && activity.get() != null)
                            activity.get().startActivity(Intent.createChooser(intent, "Send mail..."));
                    } catch (ActivityNotFoundException ex) {
                        // A toast is shown when no app can handle the mailto intent. It uses the
                        // engine's context because the activity reference may be gone.
                        Toast.makeText(DYEngine.getContext(), "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                    }
                }
                else{
                    Toast.makeText(DYEngine.getContext(), "Activity Log is empty", Toast.LENGTH_SHORT).show();
                }
            }
        };
    }

    @NonNull
    private View.OnLayoutChangeListener getOnChangeListener() {
        return new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                DYRowData lastPV = mActivityLogAdapter.getLatestPV();
                if(lastPV != null){
                    updateImplHelperHeader(lastPV);
                }
                if(mActivityLogAdapter.getErrorFound()){
                    setTabWithError();
                }
            }
        };
    }

    @NonNull
    private View.OnClickListener getTabButtonRunnable() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An x of 0 means the panel is open. A tap slides it to mLayoutWidth to collapse
                // it, otherwise back to 0. animate() returns the view's single animator, so the
                // three calls configure one 1000 ms animation.
                if(mLayout.getX() == 0){
                    mLayout.animate().x(mLayoutWidth);
                    mLayout.animate().setDuration(1000);
                    mLayout.animate().start();
                }
                else {
                    mLayout.animate().x(0);
                    mLayout.animate().setDuration(1000);
                    mLayout.animate().start();
                }
            }
        };
    }

    /**
     * Only plain events, page views and custom events are validated: the "params" extra is parsed
     * as JSON and handed to the adapter. Other message types are ignored, and a JSON parse failure
     * is dropped silently.
     */
    private void processEvent(Intent intent) {
        try {
            DYHttpBaseMsg msg = (DYHttpBaseMsg) intent.getSerializableExtra("msg");
            if (msg != null) {
                switch (msg.getMsgType()){
                    case MSG_EVENTS:
                    case MSG_PAGE_VIEW:
                    case MSG_CUSTOM_EVENT:
                        JSONObject eventJson = new JSONObject(intent.getStringExtra("params"));
                        mActivityLogAdapter.validateEvents(eventJson);
                        break;
                }
            }
        } catch (JSONException e) {
        }
    }

    /**
     * Produces one always-valid "SDK Init State" row named by the state's toString. The timestamp
     * falls back to the current time when the extra is missing, and it is stored as a string like
     * the other rows.
     */
    private void processExpsReady(Intent intent){
        DYExperimentsState state = (DYExperimentsState) intent.getSerializableExtra("state");
        JSONObject rowDataJson = new JSONObject();
        JSONObject originalEventJson = new JSONObject();

        try {
            originalEventJson.putOpt("eventName", state.toString());
            originalEventJson.putOpt("timestamp", Long.toString(intent.getLongExtra("timestamp", System.currentTimeMillis())));
            originalEventJson.putOpt("stateDescription", intent.getStringExtra("stateDescription"));
            rowDataJson.putOpt("originalEvent", originalEventJson);
            rowDataJson.putOpt("show", true);
            rowDataJson.putOpt("type", "SDK Init State");
            rowDataJson.putOpt("valid", true);
            DYRowData rowData = new DYRowData(rowDataJson);
            ArrayList<DYRowData> data = new ArrayList<>();
            data.add(rowData);
            mActivityLogAdapter.updateListView(data);
        } catch (JSONException e) {
        }
    }

    /**
     * A request row counts as valid only when widget data is present. Otherwise it carries one
     * validation error naming the unrecognized widget id.
     */
    private void processRCOMRequest(Intent intent){
        DYGetRecommendationMsg msg = (DYGetRecommendationMsg) intent.getSerializableExtra("msg");
        JSONObject rowDataJson = new JSONObject();
        JSONObject originalEventJson = new JSONObject();
        try {
            originalEventJson.putOpt("eventName", DYStrUtils.buildStr("Widget ID: ", msg.getWidgetId()));
            originalEventJson.putOpt("timestamp", Long.toString(msg.getTimeCreated()));
            originalEventJson.putOpt("context", msg.getContext());
            originalEventJson.putOpt("widgetData", msg.getWidget());
            rowDataJson.putOpt("originalEvent", originalEventJson);
            rowDataJson.putOpt("show", true);
            rowDataJson.putOpt("type", "Recommendation Request");
            if(msg.getWidget() != null)
                rowDataJson.putOpt("valid", true);
            else {
                rowDataJson.putOpt("valid", false);
                JSONArray errValidationJsonArr = new JSONArray();
                errValidationJsonArr.put("Widget ID " + msg.getWidgetId() + " is not recognized");
                rowDataJson.putOpt("validationErrors", errValidationJsonArr);
            }
            DYRowData rowData = new DYRowData(rowDataJson);
            ArrayList<DYRowData> data = new ArrayList<>();
            data.add(rowData);
            mActivityLogAdapter.updateListView(data);
        } catch (JSONException e) {
        }
    }

    /**
     * JSONException is not caught here and is handled by the receiver's catch instead.
     */
    private void processRCOMResponse(Intent intent) throws JSONException {
        DYRCOMResponseMsg responseMsg = (DYRCOMResponseMsg) intent.getSerializableExtra("msg");
        DYGetRecommendationMsg msg = responseMsg.getRcomMsg();
        JSONObject rowDataJson = new JSONObject();
        JSONObject originalEventJson = new JSONObject();
        // The item count comes from the slots array, and null slots count as 0. For example,
        // widget 12 with 3 slots gives "Widget ID: 12 (3 items)".
        originalEventJson.putOpt("eventName", DYStrUtils.buildStr(
                "Widget ID: ", msg.getWidgetId(), " (",
                responseMsg.getSlots() != null ? responseMsg.getSlots().length() : 0, " items)"
        ));
        originalEventJson.putOpt("timestamp", Long.toString(responseMsg.getTimeCreated()));
        originalEventJson.putOpt("context", msg.getContext());
        originalEventJson.putOpt("widgetData", msg.getWidget());
        rowDataJson.putOpt("originalEvent", originalEventJson);
        rowDataJson.putOpt("show", true);
        rowDataJson.putOpt("type", "Recommendation Response");
        // A response is valid only with at least one slot. The slots are added to
        // originalEventJson after it was put into rowDataJson; this still reaches the row, because
        // org.json stores the object reference itself.
        if (responseMsg.getSlots() != null && responseMsg.getSlots().length() > 0){
            rowDataJson.putOpt("valid", true);
            originalEventJson.putOpt("slots", responseMsg.getSlots());
        }else {
            rowDataJson.putOpt("valid", false);
            JSONArray errValidationJsonArr = new JSONArray();
            errValidationJsonArr.put("Error in processing recommendation widget " + msg.getWidgetId());
            rowDataJson.putOpt("validationErrors", errValidationJsonArr);
        }
        DYRowData rowData = new DYRowData(rowDataJson);
        ArrayList<DYRowData> data = new ArrayList<>();
        data.add(rowData);
        mActivityLogAdapter.updateListView(data);
    }

    /**
     * Context.getDrawable exists only from API 21, so older devices use the Resources variant.
     */
    private void setTabWithError(){
        int id = R.drawable.tab_with_error;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            mTabButton.setImageDrawable(mContext.getDrawable(id));
        } else {
            mTabButton.setImageDrawable(mContext.getResources().getDrawable(id));
        }
    }

    private void showImplHelper(){
        final WeakReference<Activity> activity = mLatestActivity;
        // Returns early when no live activity is held.
        if(activity == null || activity.get() == null) return;
        // Calling run() on the Thread executes onRun on the calling thread; no new thread starts.
        // The view work itself is posted to the activity's UI thread.
        Thread t = new Thread(new DYRunnable("DYImplHelper") {
            @Override
            public void onRun() {
                mLatestActivity.get().runOnUiThread(new DYRunnable("DYImplHelper") {
                    @Override
                    public void onRun() {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT
                        );
                        // The panel is added full-size on top of the activity's existing content.
                        mLatestActivity.get().addContentView(mLayout, params);
                        ViewTreeObserver vto = mLayout.getViewTreeObserver();
                        // Widths are known only after layout. For example, a 1080 px panel with a
                        // 200 px left spacer gives mLayoutWidth 880, so the panel starts collapsed
                        // at x=880. The listener removes itself so later layouts do not push the
                        // panel back to the collapsed offset.
                        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                int layoutWidth = mLayout.getWidth();
                                View leftSpace = mLatestActivity.get().findViewById(R.id.left_view_impl_helper);
                                int leftSpaceWidth = leftSpace.getWidth();
                                mLayoutWidth = layoutWidth - leftSpaceWidth;
                                mLayout.setX(mLayoutWidth);
                                ViewTreeObserver vto = mLayout.getViewTreeObserver();
                                vto.removeOnGlobalLayoutListener(this);
                            }
                        });
                        // The activity's findViewById reaches the list because the panel was just
                        // added to the activity's content.
                        mTable = (ListView) mLatestActivity.get().findViewById(R.id.list_layout);
                        mTable.setAdapter(mActivityLogAdapter);
                        mTable.addOnLayoutChangeListener(getOnChangeListener());
                        mTable.setOnItemClickListener(mActivityLogAdapter);
                        ImageButton emailButton = (ImageButton) mLayout.findViewById(R.id.email_button);
                        emailButton.setOnClickListener(getEmailButtonRunnable());
                        mTabButton = (ImageButton) mLayout.findViewById(R.id.tab_image);
                        mTabButton.setClickable(true);
                        mTabButton.setFocusable(false);
                        mTabButton.setOnClickListener(getTabButtonRunnable());
                        // The tab button is made visible only when this authorization call ends,
                        // whatever result string it returns.
                        DY_CALL_TYPE type = DY_CALL_TYPE.IS_AUTHORIZED_CALL;
                        JSONObject dataJson = DYUserDataHandler.getInnerUserData().toJson();
                        mNetworkHelper.getData(dataJson, type, new DYStringParamHandler() {
                            @Override
                            public void onEnd(String result) {
                                mLatestActivity.get().runOnUiThread(new DYRunnable("DYImplHelper") {
                                    @Override
                                    public void onRun() {
                                        mTabButton.setVisibility(View.VISIBLE);
                                    }
                                });
                            }
                        });
                    }
                });
            }
        });
        t.run();
    }

    /**
     * Runs on the new activity's UI thread. A view can have only one parent, so if the panel is
     * already attached to an earlier activity it is removed from that parent before the new
     * activity is recorded and the panel is shown again.
     */
    private void updateActivity(WeakReference<Activity> activity){
        final WeakReference<Activity> activityRef = activity;
        activity.get().runOnUiThread(new DYRunnable("DYImplHelper") {
            @Override
            public void onRun() {
                if (mLatestActivity != null) {
                    ViewGroup implHelperLayoutParent = (ViewGroup) mLayout.getParent();
                    implHelperLayoutParent.removeView(mLayout);
                }
                mLatestActivity = activityRef;
                showImplHelper();
            }
        });
    }

    /**
     * Public entry that moves the panel to the given activity.
     */
    public void handleActivity(WeakReference<Activity> activity){
        updateActivity(activity);
    }

    /**
     * Replaces the context used later for drawables in setTabWithError and the header; the
     * adapters keep the context they were built with.
     */
    public void setContext(Context context){
        mContext = context;
    }

    /**
     * Detaches the panel from the latest activity on that activity's UI thread.
     */
    public void stop(){
        mLatestActivity.get().runOnUiThread(new DYRunnable("DYImplHelper") {
            @Override
            public void onRun() {
                ViewGroup implHelperLayoutParent = (ViewGroup) mLayout.getParent();
                implHelperLayoutParent.removeView(mLayout);
            }
        });
    }

    /**
     * Fills the header from a page-view row: the page name comes from eventName, and the context
     * type and comma-joined context data come from the "ctx" object. Each text view gets a copy
     * action, and a missing value shows "---".
     */
    private void updateImplHelperHeader(final DYRowData data){
        mLatestActivity.get().runOnUiThread(new DYRunnable("DYImplHelper") {
            @Override
            public void onRun() {
                try {
                    String pageName = data.getOriginalEvent().optString("eventName");
                    // The validity icon is hidden first, and shown again only when the row has
                    // non-empty context data.
                    mLatestActivity.get().findViewById(R.id.dy_ctx_data_valid).setVisibility(View.INVISIBLE);

                    TextView pageNameView = (TextView) mLatestActivity.get().findViewById(R.id.dy_page_name);
                    pageNameView.setText(pageName);
                    DYUIUtils.getInstance().addCopyActionToViews(pageNameView);

                    String ctxType = "";
                    StringBuilder contextData = new StringBuilder();
                    if(data.getOriginalEvent().optJSONObject("ctx") != null){
                        ctxType = data.getOriginalEvent().optJSONObject("ctx").optString("type");
                        JSONArray ctxDataJArr = data.getOriginalEvent().optJSONObject("ctx").optJSONArray("data");
                        if(ctxDataJArr !=null && ctxDataJArr.length() > 0) {
                            for(int i = 0; i < ctxDataJArr.length(); i++){
                                contextData.append(ctxDataJArr.optString(i)).append(", ");
                            }
                            // For data ["a","b"] the builder holds "a, b, " (length 6), and
                            // delete(4,5) removes just the final comma, leaving "a, b ".
                            contextData.delete(contextData.length()-2,contextData.length()-1);
                            mLatestActivity.get().findViewById(R.id.dy_ctx_data_valid).
                                    setVisibility(View.VISIBLE);
                            // The icon shows verified or error according to the row's
                            // getIsVerified flag.
                            int id = data.getIsVerified() ? R.drawable.verified : R.drawable.error;
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                                ((ImageView)mLatestActivity.get().findViewById(R.id.dy_ctx_data_valid)).
                                        setImageDrawable(mContext.getDrawable(id));
                            } else {
                                ((ImageView)mLatestActivity.get().findViewById(R.id.dy_ctx_data_valid)).
                                        setImageDrawable(mContext.getResources().getDrawable(id));
                            }
                        }
                    }
                    TextView contextDataView = (TextView) mLatestActivity.get().findViewById(R.id.dy_page_context_data);
                    contextDataView.setText(contextData.length()>0? contextData.toString() : "---");
                    DYUIUtils.getInstance().addCopyActionToViews(contextDataView);

                    TextView contextTypeView = (TextView) mLatestActivity.get().findViewById(R.id.dy_page_context_type);
                    contextTypeView.setText(ctxType.length()>0? ctxType : "---");
                    DYUIUtils.getInstance().addCopyActionToViews(contextTypeView);
                } catch (Exception e) {
                    DYLogger.d(e.toString());
                }
            }
        });
    }
}
