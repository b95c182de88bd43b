/*
 * Loads "smart objects" from the JS engine (DYJSHandler), renders them into Android views, and
 * reports impressions and clicks as dispatcher events. A load event fetches the engine result,
 * stores a DYSmartObjDataHolder per id in mSmartObjectData, and shows its HTML in a WebView or an
 * image in an ImageView. If there is no content, it shows a fallback URL or image instead, then
 * sends DY_SMART_OBJECT_FINISH_LOADING. Dev-mode updates store preview variations that
 * createReqProperties adds to later engine requests, and they re-render views already loaded.
 * Engine calls and map updates run inside synchronized(this), while all view changes are posted to
 * the UI thread through DYUiThreadExecutor.
 */
package com.weldevex.smartobject;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.weldevex.dyjshandler.DYJSHandler;
import com.weldevex.dyjshandler.DYSmartObjDataHolder;
import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.str.DYStrUtils;
import com.weldevex.dyutils.threads.DYRunnable;
import com.weldevex.eventsdispatcher.DYAbstractEventsDispatcher;
import com.weldevex.eventsdispatcher.DYEventMsgHolder;
import com.weldevex.eventsdispatcher.DYEvents;
import com.weldevex.eventsdispatcher.msgs.DYLoadSmartObjectMsg;
import com.weldevex.eventsdispatcher.msgs.DYSmartObjFinishLoadingMsg;
import com.weldevex.eventsdispatcher.msgs.DYStateChangedMsg;
import com.weldevex.eventsdispatcher.msgs.DYTrackSmartTypeMsg;
import com.weldevex.http.messages.DYHttpBaseMsg;
import com.weldevex.ui.DYUIUtils;
import com.weldevex.ui.DYUiThreadExecutor;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives events through onEvent and emits its own through the inherited mEventsDispatcher. Its
 * state is three maps, keyed by smart object id or by list id.
 */
public class DYSmartObjectHandler extends DYAbstractEventsDispatcher {

    /**
     * A blank page with a viewport and no body content. handleUiForSmartObject treats HTML equal
     * to this string as having no content and shows the fallback instead.
     */
    private final String mEmptyHTML = "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><style type=\"text/css\"></style></head><body style=\"margin: 0; padding: 0;\"></body></html>";

    // list of smart object id and their data
    private HashMap<String, DYSmartObjDataHolder> mSmartObjectData = new HashMap<>();
    /**
     * Holders per list id, read and written only in getSmartObjectList under the object lock.
     * Stored holders are reused and rebound to new views on later calls for the same list.
     */
    private HashMap<String, ArrayList<DYSmartObjDataHolder>> mSmartObjectDataLists;
    /**
     * Created on the first dev-mode preview update and set to null on dev-mode disconnect. While
     * an entry exists for an id, createReqProperties sends it to the engine as previewVar.
     */
    private HashMap<String, JSONObject> mSmartObjectPreviewData; //SO preview data

    @Override
    public String getName() {
        return "DYSmartObjectHandler";
    }

    /**
     * Acts only on track messages of type "c", the type that onClickMethod sends for a tracked
     * click. It opens the holder's image link; "imp" and any other types pass through with no
     * action here.
     */
    private void clickOnSmartObject(DYEventMsgHolder dyEventMsgHolder) {
        DYTrackSmartTypeMsg dyTrackSmartTypeMsg = dyEventMsgHolder.getDYTrackSmartTypeMsg();
        if (dyTrackSmartTypeMsg.getType().equals("c")) {
            DYSmartObjDataHolder dySmartObjDataHolder = dyTrackSmartTypeMsg.getSmartObjDataHolder();
            if (dySmartObjDataHolder != null)
                smartObjectClicked(dySmartObjDataHolder, dySmartObjDataHolder.getImageLink());
        }
    }

    /**
     * Binds a new holder to the view, copies soProps from the engine result, and registers the
     * holder under its id, replacing any earlier holder with the same id. An impression is tracked
     * only when the holder reports HTML, so a null library yields a holder with just the id and
     * fallback and no event.
     */
    @NonNull
    private DYSmartObjDataHolder createDySmartObjDataHolder(String smartObjectID, View view, String fallBack, JSONObject library) {
        DYSmartObjDataHolder dySmartObjDataHolder = new DYSmartObjDataHolder(view);
        dySmartObjDataHolder.setFallbackURL(fallBack);
        dySmartObjDataHolder.setSmartObjID(smartObjectID);

        DYLogger.d("getSmartObject called: jsEngine is ready");

        if (library != null) {
            extractDataFromSo(library, dySmartObjDataHolder);
            DYLogger.d(DYStrUtils.buildStr("getSmartObject for ", smartObjectID, ", returned=", dySmartObjDataHolder.getHTMLCode()));
        }

        // Must come before trackSmartObject, which dispatches only for ids already present in
        // mSmartObjectData.
        mSmartObjectData.put(smartObjectID, dySmartObjDataHolder);
        //Track IMP
        if (dySmartObjDataHolder.getHTMLCode() != null)
            trackSmartObject(smartObjectID, "imp");

        return dySmartObjDataHolder;
    }

    /**
     * Builds the options sent with every engine request: returnVar true, inline false, an empty
     * target, and previewVar when a preview variation is stored for this id. If a put throws, the
     * partly filled object is returned rather than null.
     */
    private JSONObject createReqProperties(String smartObjectID) {
        JSONObject reqProps = null;
        try {
            reqProps = new JSONObject();
            reqProps.put("returnVar", true);
            reqProps.put("inline", false);
            reqProps.put("target", ""); // no target
            if (mSmartObjectPreviewData != null) {
                JSONObject previewVar = mSmartObjectPreviewData.get(smartObjectID);
                // An empty preview object is skipped, so the engine receives no previewVar key at
                // all.
                if (previewVar != null && previewVar.length() != 0) {
                    reqProps.put("previewVar", previewVar);
                }
            }
        } catch (JSONException e) {
            // No need to do anything
        }
        return reqProps;
    }

    /**
     * Copies "soProps" into the holder only when that key holds a non-empty object. A missing or
     * empty soProps leaves the holder's earlier props in place, and errors are logged rather than
     * thrown.
     */
    private void extractDataFromSo(JSONObject library, DYSmartObjDataHolder dySmartObjDataHolder) {
        if (library != null) {
            try {
                final JSONObject soProps = library.optJSONObject("soProps");
                if ((soProps != null) && (soProps.length() > 0)) {
                    dySmartObjDataHolder.setSoProps(soProps);
                }
            } catch (Throwable e) {
                DYLogger.e(e, DYStrUtils.buildStr("Failed to extract data from smart object err=", e.getMessage()));
            }
        }
    }

    /**
     * Pairs the i-th entry of "multiSOProps" with the i-th holder by index. Any throw, such as a
     * null library, a missing key or fewer holders than entries, ends the loop silently. For
     * example, with 3 entries and 2 holders, holders 0 and 1 get props, get(2) throws, and the
     * throw is swallowed.
     */
    private void extractDataFromSoList(JSONObject library, ArrayList<DYSmartObjDataHolder> dySmartObjDataHolders) {
        try {
            JSONArray multiSOPropsObj = library.getJSONArray("multiSOProps");
            for (int i = 0; i < multiSOPropsObj.length(); i++) {
                DYSmartObjDataHolder dySmartObjDataHolder = dySmartObjDataHolders.get(i);
                extractDataFromSo(multiSOPropsObj.getJSONObject(i), dySmartObjDataHolder);
            }
        } catch (Throwable e) {

        }
    }

    /**
     * Maps each holder, in order, to its HTML, or to its fallback URL when it has no HTML.
     */
    private ArrayList<String> getDataFromHolders(ArrayList<DYSmartObjDataHolder> dySmartObjDataHolders) {
        ArrayList<String> result = new ArrayList<>();
        for (DYSmartObjDataHolder dySmartObjDataHolder : dySmartObjDataHolders) {
            if (dySmartObjDataHolder.getHTMLCode() != null) {
                result.add(dySmartObjDataHolder.getHTMLCode());
            } else {
                result.add(dySmartObjDataHolder.getFallbackURL());
            }
        }
        return result;
    }

    /**
     * Both the engine query and the holder registration run under the lock. This keeps the preview
     * data read by createReqProperties, and the mSmartObjectData write, in step with
     * smartObjectPreviewUpdate.
     */
    private DYSmartObjDataHolder getSmartObject(String soID, View view, String fallBack) {
        synchronized (this) {
            JSONObject reqProps = createReqProperties(soID);
            // get so library
            JSONObject library = DYJSHandler.getInstance().getSmartObjectData(soID, reqProps);
            return createDySmartObjDataHolder(soID, view, fallBack, library);
        }
    }

    /**
     * On the first call for a listID it creates one holder per view whose weak reference is still
     * set. Cleared views are skipped, so a holder's index can differ from its view's index while
     * fallbacks are still read by view index. On later calls the stored holders are rebound to
     * views by index. In both cases the engine's list result then fills props by holder index.
     */
    private ArrayList<DYSmartObjDataHolder> getSmartObjectList(String listID, ArrayList<WeakReference<View>> views, ArrayList<String> fallbacks) {
        ArrayList<DYSmartObjDataHolder> dySmartObjDataHolders = null;
        synchronized (this) {
            // check if already exist
            dySmartObjDataHolders = mSmartObjectDataLists.get(listID);

            //if not creating new list
            if (dySmartObjDataHolders == null) {
                dySmartObjDataHolders = new ArrayList<>();


                for (int i = 0; i < views.size(); i++) {
                    View view = views.get(i).get();
                    // Called before the null check because setWebViewSettings itself ignores null
                    // and non-WebView views.
                    setWebViewSettings(view);

                    if (view != null) {
                        String fallBack = fallbacks.get(i);

                        DYSmartObjDataHolder dySmartObjDataHolder = new DYSmartObjDataHolder(view);
                        dySmartObjDataHolder.setFallbackURL(fallBack);
                        dySmartObjDataHolder.setSmartObjID(listID);
                        dySmartObjDataHolders.add(dySmartObjDataHolder);
                    }
                }
            } else {
                //Update UI views for next time loading
                if (dySmartObjDataHolders != null) {
                    for (int i = 0; i < dySmartObjDataHolders.size(); i++) {
                        // Assumes views has at least as many entries as the stored list. A cleared
                        // reference sets that holder's view to null, which handleUiForSmartObject
                        // then skips.
                        dySmartObjDataHolders.get(i).setView(views.get(i).get());
                    }
                }

            }
            JSONObject reqProps = createReqProperties(listID);
            JSONObject library = DYJSHandler.getInstance().getSmartObjectRes(listID, reqProps);
            extractDataFromSoList(library, dySmartObjDataHolders);
            // Put back after each call, so the map holds the same list whether it was just created
            // or rebound.
            mSmartObjectDataLists.put(listID, dySmartObjDataHolders);
        }
        // Sends at most one "imp" event, for the first holder with HTML, then returns. The event
        // is dispatched directly rather than through trackSmartObject, so it does not depend on
        // listID being in mSmartObjectData.
        for (DYSmartObjDataHolder dySmartObjDataHolder : dySmartObjDataHolders) {
            if (dySmartObjDataHolder.getHTMLCode() != null) {
                mEventsDispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_TRACK_SMART_OBJECT, new DYTrackSmartTypeMsg(listID, dySmartObjDataHolder, "imp", DYHttpBaseMsg.DYHttpMsgType.MSG_TRACK_SMART_OBJECT)));
                return dySmartObjDataHolders;
            }
        }
        return dySmartObjDataHolders;
    }

    /**
     * Only the map lookup is locked, and the engine call runs outside the lock. With no registered
     * holder, logVariation receives null props.
     */
    private JSONObject getSmartObjectLogVariation(String smartObjectID, String type) {
        DYSmartObjDataHolder dySmartObjDataHolder;
        synchronized (this) {
            dySmartObjDataHolder = mSmartObjectData.get(smartObjectID);
        }
        JSONObject soProps = null;
        if (dySmartObjDataHolder != null) {
            soProps = dySmartObjDataHolder.getSoProps();
        }
        return (DYJSHandler.getInstance().logVariation(soProps, type));
    }

    /**
     * Clearing the map stops previewVar from being sent on later requests. Views already showing
     * preview content are not re-rendered here.
     */
    private void handleDevModeDisconnected(DYStateChangedMsg dyStateChangedMsg) {
        synchronized (this) {
            mSmartObjectPreviewData = null;
        }
    }

    /**
     * Expects changeData.varToPreview.objectType and handles only "smartObject". A missing key
     * makes a getter throw, and the exception is swallowed, so the update is dropped.
     */
    private void handleDevModeUpdate(DYStateChangedMsg dyStateChangedMsg) {
        JSONObject changeData = dyStateChangedMsg.getChangeData();
        try {
            JSONObject varToPreview = changeData.getJSONObject("varToPreview");
            String objectType = varToPreview.getString("objectType");

            if (objectType == null) {
                DYLogger.e(null, "Got preview update but objectType is null");
                return;
            }
            switch (objectType) {
                case "smartObject":
                    smartObjectPreviewUpdate(varToPreview);
                    break;
            }
        } catch (Throwable e) {
            //pass
        }
    }

    /**
     * Full load path: set the WebView mixed-content mode, fetch and register the holder, schedule
     * rendering, then report the HTML or fallback URL with the caller's completion handler.
     * Rendering is only posted to the UI thread, so the finish event can be dispatched before the
     * view has drawn anything.
     */
    private void handleLoadSmartObject(DYLoadSmartObjectMsg dyLoadSmartObjectMsg) {
        String smartObjectID = dyLoadSmartObjectMsg.getSmartObjId();
        View view = dyLoadSmartObjectMsg.getView();
        String fallBack = dyLoadSmartObjectMsg.getFallBack();

        // Called before getSmartObject, so the settings runnable is posted ahead of any content
        // runnable for this view.
        setWebViewSettings(view);

        // get the smart object html
        DYSmartObjDataHolder dySmartObjDataHolder = getSmartObject(smartObjectID, view, fallBack);

        // load the data to view
        handleUiForSmartObject(dySmartObjDataHolder);

        // to make sure we are not sending the blank html that came back from js engine
        // we check that the html is not a blank html and change it to null
        String htmlCode = dySmartObjDataHolder.getHTMLCode() != null ?
                dySmartObjDataHolder.getHTMLCode() : dySmartObjDataHolder.getFallbackURL();
        // A result equal to this blank-page markup is reported to the caller as null instead of as
        // HTML.
        if (htmlCode != null && htmlCode.equals("<!DOCTYPE html><html><head><style type=\\\"text/css\\\"></style></head><body></body></html>")) {
            htmlCode = null;
        }

        // send html to be available to the caller
        DYSmartObjFinishLoadingMsg finishLoadingMsg = new DYSmartObjFinishLoadingMsg(smartObjectID, htmlCode, view, dyLoadSmartObjectMsg.getCompletionHandler());
        // Dispatched on the calling thread, carrying the same view that was rendered into.
        mEventsDispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_SMART_OBJECT_FINISH_LOADING, finishLoadingMsg));
    }

    /**
     * Only the dev-mode update and disconnect states are handled; other states are ignored.
     */
    private void handleStateChange(DYStateChangedMsg dyStateChangedMsg) {
        switch (dyStateChangedMsg.getStateEnum()) {
            case DEV_MODE_UPDATED:
                handleDevModeUpdate(dyStateChangedMsg);
                break;
            case DEV_MODE_DISCONNECTED:
                handleDevModeDisconnected(dyStateChangedMsg);
                break;
        }
    }

    /**
     * Decides what to show. With no view, nothing is shown. With null HTML or HTML equal to
     * mEmptyHTML, the fallback is shown. Otherwise the HTML is loaded, or a bitmap when the holder
     * has an image URL and the view is an ImageView. Click handling is installed first with a null
     * preview link, so clicks are tracked rather than opened.
     */
    private void handleUiForSmartObject(final DYSmartObjDataHolder dySmartObjDataHolder) {
        final View view = dySmartObjDataHolder.getView();
        if (view == null) {
            // if view is null we cannot show anything
            DYLogger.d("handleUiForSmartObject - not loading content, view is null");
            return;
        } else {
            setClickOnView(dySmartObjDataHolder, null);
        }
        // check if the html is the blank html
        String htmlCode = dySmartObjDataHolder.getHTMLCode();
        boolean isEmptyHTML = false;
        if (htmlCode != null) {
            isEmptyHTML = htmlCode.equals(mEmptyHTML);
        }
        // check if we have html or fallback
        if ((dySmartObjDataHolder.getHTMLCode() == null) || isEmptyHTML) {
            // no html data, just add fallback
            loadFallback(dySmartObjDataHolder, null);
        } else {
            final String finalData = dySmartObjDataHolder.getHTMLCode();
            Bitmap finalImageURL = null;
            //check if we have image
            if(dySmartObjDataHolder.getImageURL()!=null && dySmartObjDataHolder.getView() instanceof ImageView) {
                finalImageURL = DYUIUtils.getBitmapFromImageURL(dySmartObjDataHolder.getImageURL());
            }

            // A false result means the view is neither a WebView nor an ImageView with a decoded
            // bitmap, for example an ImageView whose image URL gave no bitmap. The fallback then
            // receives that same, possibly null, bitmap.
            boolean wasLoaded = loadVIewWithData(finalImageURL, finalData, dySmartObjDataHolder);
            // final check to make sure we have data in the cell
            if (!wasLoaded) {
                loadFallback(dySmartObjDataHolder, finalImageURL);
            }
        }
    }

    /**
     * A null list is ignored, and each holder is rendered on its own through
     * handleUiForSmartObject.
     */
    private void handleUiForSmartObjectList(ArrayList<DYSmartObjDataHolder> dySmartObjDataHolders) {
        if (dySmartObjDataHolders == null) {
            return;
        }

        for (DYSmartObjDataHolder dySmartObjDataHolder : dySmartObjDataHolders) {
            handleUiForSmartObject(dySmartObjDataHolder);
        }
    }

    /**
     * Load the fallback image or URL into the holder's view.
     */
    private void loadFallback(final DYSmartObjDataHolder dySmartObjDataHolder, Bitmap image) {
        //Load fallback image only if the view is an ImageView
        final Bitmap fallbackImage;
        // For an ImageView with a fallback URL, the URL is decoded into a bitmap that replaces the
        // passed image; otherwise the passed image is used. The decode runs on the calling thread,
        // before the UI post.
        if (dySmartObjDataHolder.getFallbackURL() != null  && dySmartObjDataHolder.getView() instanceof ImageView) {
            fallbackImage = DYUIUtils.getBitmapFromImageURL(dySmartObjDataHolder.getFallbackURL());
        } else {
            fallbackImage = image;
        }

        DYUiThreadExecutor.post(new DYRunnable("handleLoadSmartObjectFallback") {
            @Override
            public void onRun() {
                // The view is read again on the UI thread because getSmartObjectList can rebind
                // the holder to another view, or to null, before this runs.
                if (dySmartObjDataHolder.getView() != null) {
                    if (fallbackImage != null && dySmartObjDataHolder.getView() instanceof ImageView) {
                        ((ImageView) dySmartObjDataHolder.getView()).setImageBitmap(fallbackImage);
                    } else if (dySmartObjDataHolder.getFallbackURL() != null && dySmartObjDataHolder.getView() instanceof WebView) {
                        ((WebView) dySmartObjDataHolder.getView()).setWebViewClient(new WebViewClient());
                        ((WebView) dySmartObjDataHolder.getView()).loadUrl(dySmartObjDataHolder.getFallbackURL());
                    }
                }
            }
        });
    }

    /**
     * Try and load data to view, return true if load was successful, false if not
     */
    private boolean loadVIewWithData(final Bitmap image, final String data, final DYSmartObjDataHolder dySmartObjDataHolder) {
        // The result only says whether a UI runnable was scheduled, not whether the view finished
        // loading. If there is an image and the view is a WebView, the WebView runnable replaces
        // the image runnable. The image branch casts to ImageView because the caller passes a
        // non-null bitmap only for ImageViews.
        DYRunnable dyRunnable = null;
        View view = dySmartObjDataHolder.getView();
        boolean wasLoaded = true;
        if (view != null) {
            if (image != null) {
                // in case we have an image
                dyRunnable = new DYRunnable("handleLoadSmartObject") {
                    @Override
                    public void onRun() {
                        ((ImageView) dySmartObjDataHolder.getView()).setImageBitmap(image);
                    }
                };
            }
            //we support WebView and ImageView, other views are not supported
            if (dySmartObjDataHolder.getView() instanceof WebView) { //in case we have an webView
                dyRunnable = new DYRunnable("handleLoadSmartObject") {
                    @Override
                    public void onRun() {
                        // The HTML is loaded with this base URL, the same value used when
                        // rendering preview data.
                        String baseURL = "https://a";
                        ((WebView) dySmartObjDataHolder.getView()).loadDataWithBaseURL(baseURL, data, "text/html", "utf-8", null);
                    }
                };
            } else if (image == null) {
                wasLoaded = false;
            }
        } else {
            wasLoaded = false;
        }
        // in case we have some work to do with UI add to main thread
        if (dyRunnable != null) {
            DYUiThreadExecutor.post(dyRunnable);
        }
        return wasLoaded;
    }

    /**
     * Handle a click on the smart object view
     */
    private void onClickMethod(String link, DYSmartObjDataHolder dySmartObjDataHolder) {
        // With a link, as in preview mode, the link is opened (for ImageViews only) instead of
        // tracked. Without one, a "c" event is sent through trackSmartObject, which drops ids not
        // registered in mSmartObjectData.
        if (link != null) {
            // open link
            smartObjectClicked(dySmartObjDataHolder, link);
        } else {
            // track the click
            String smartObjId = dySmartObjDataHolder.getSmartObjID();
            trackSmartObject(smartObjId, "c");
        }
    }

    /**
     * set click on the views.
     * if previewLink is not null, action on click will redirect user to link (on preview mode)
     * else the click is tracked
     *
     * @param dySmartObjDataHolder
     * @param previewLink
     */
    private void setClickOnView(final DYSmartObjDataHolder dySmartObjDataHolder, final String previewLink) {
        // set on click listener for view
        if (dySmartObjDataHolder.getView() instanceof WebView) {
            // to handle the web view taking all the touches and not passing it to parent we use touch listener
            dySmartObjDataHolder.getView().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Handling ACTION_DOWN means any touch that starts on the WebView, including
                    // the start of a scroll, counts as a click. Returning false leaves the event
                    // to the WebView, so its content still receives touches. performClick fires
                    // any click listener set on the view.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        onClickMethod(previewLink, dySmartObjDataHolder);
                        v.performClick();
                    }
                    Log.d("smartObject", "onTouch ACTION_DOWN " + dySmartObjDataHolder.getSmartObjID());

                    return false;
                }
            });
        } else {
            // just set listener
            dySmartObjDataHolder.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickMethod(previewLink, dySmartObjDataHolder);
                }
            });
        }
    }

    private void setWebViewSettings(View view) {
        // setMixedContentMode exists only from API 21. Compatibility mode lets pages loaded over
        // HTTPS use some HTTP resources. The change is posted because WebView methods must run on
        // the UI thread.
        if (view != null && view instanceof WebView && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final View finalView = view;
            DYUiThreadExecutor.post(new DYRunnable("handleLoadSmartObject") {
                @Override
                public void onRun() {
                    WebSettings webSettings = ((WebView) finalView).getSettings();
                    webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                }
            });
        }
    }

    /**
     * Only ImageViews with a non-empty link open it, through an ACTION_VIEW intent started from
     * the view's context on the UI thread. WebView clicks only log here.
     */
    private void smartObjectClicked(final DYSmartObjDataHolder dySmartObjDataHolder, final String link) {
        DYLogger.developer("Dynamic content click id:", dySmartObjDataHolder.getSmartObjID(), " ,link: ", link);

        // open in browser only for ImageView
        if ((dySmartObjDataHolder.getView() instanceof ImageView) && !TextUtils.isEmpty(link)) {
            DYRunnable runnable = new DYRunnable("SOImageLinkRunnable") {
                @Override
                public void onRun() {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                    dySmartObjDataHolder.getView().getContext().startActivity(browserIntent);
                }
            };
            DYUiThreadExecutor.post(runnable);
        }
    }

    /**
     * Stores the variation under objectName, so later requests for that id include it. If a holder
     * for that name is already loaded, the engine is queried again with the preview applied and
     * the result is rendered at once. The click handler is then replaced with the preview link, so
     * clicks open the link instead of being tracked. A result lacking "soProps" throws, and the
     * exception is caught and logged.
     */
    private void smartObjectPreviewUpdate(JSONObject data) {
        try {
            String objectName = data.getString("objectName");
            if (objectName != null) {
                // Prepare the variation data that needs to be previewed, and save
                // it in memory. It will be used in later smart objects retrievals.
                final JSONObject variation = data.getJSONObject("variation");
                DYSmartObjDataHolder dySmartObjDataHolder;

                synchronized (this) {
                    if (mSmartObjectPreviewData == null) {
                        mSmartObjectPreviewData = new HashMap<>();
                    }
                    mSmartObjectPreviewData.put(objectName, variation);
                    dySmartObjDataHolder = mSmartObjectData.get(objectName);
                }

                if (dySmartObjDataHolder != null) {
                    DYRunnable mRunnable = null;
                    // Get the actual data from the engine, with the updated
                    // preview instructions applied.
                    View view = dySmartObjDataHolder.getView();
                    final String previewData;
                    final Bitmap image;

                    JSONObject reqProps = createReqProperties(dySmartObjDataHolder.getSmartObjID());
                    if (reqProps != null) {
                        previewData = dySmartObjDataHolder.getPreviewData(DYJSHandler.getInstance().getSmartObjectRes(dySmartObjDataHolder.getSmartObjID(), reqProps).getJSONObject("soProps"));
                    } else {
                        previewData = null;
                    }

                    if (previewData != null) {
                        // The same preview string is decoded as a bitmap for ImageViews and loaded
                        // as HTML for WebViews. The decode runs before posting.
                        image = DYUIUtils.getBitmapFromImageURL(previewData);
                        final DYSmartObjDataHolder finalDySmartObjDataHolder = dySmartObjDataHolder;
                        mRunnable = new DYRunnable("handleDevModeUpdate") {

                            @Override
                            public void onRun() {
                                // Uses the view captured when the update arrived, not one read
                                // again from the holder.
                                if (view != null) {
                                    if (view instanceof ImageView) {
                                        ((ImageView) view).setImageBitmap(image);
                                    } else if (view instanceof WebView) {
                                        String baseURL = "https://a";
                                        ((WebView) view).loadDataWithBaseURL(baseURL, previewData, "text/html", "utf-8", null);
                                    }
                                    setClickOnView(finalDySmartObjDataHolder, finalDySmartObjDataHolder.getPreviewImageLink(variation));
                                }
                            }
                        };
                    }
                    // in case we have some work to do with UI add to main thread
                    if (mRunnable != null) {
                        DYUiThreadExecutor.post(mRunnable);
                    }
                }
            }
        } catch (final JSONException e) {
            DYLogger.e(e, "JSON Error setting variation for smart object preview");
        } catch (final Throwable e) {
            DYLogger.e(e, "Error setting variation for smart object preview");
        }
    }


    /**
     * For callers that render content themselves. It registers a holder with no view, which still
     * tracks an impression when HTML exists, and returns only "params" and "selectedVar" from
     * soProps. The result is an empty object when the library is null or has no soProps. Nested
     * locking via trackSmartObject is allowed because Java monitors are reentrant.
     */
    public JSONObject getRawSmartObjectData(String soID) {
        JSONObject result = new JSONObject();

        synchronized (this) {
            JSONObject reqProps = createReqProperties(soID);
            JSONObject library = DYJSHandler.getInstance().getSmartObjectData(soID, reqProps);
            createDySmartObjDataHolder(soID, null, null, library);

            //Get params and selectedVar from HTML
            if (library != null && library.has("soProps")) {
                try {
                    if (library.getJSONObject("soProps").has("params")) {
                        result.put("params", library.getJSONObject("soProps").get("params"));
                    }
                    if (library.getJSONObject("soProps").has("selectedVar")) {
                        result.put("selectedVar", library.getJSONObject("soProps").get("selectedVar"));
                    }

                } catch (JSONException e) {
                    //pass
                }
            }
        }
        return result;
    }

    /**
     * Routes three event types, including DY_TRACK_SMART_OBJECT, which this class also emits;
     * other event types are ignored.
     */
    @Override
    public void onEvent(DYEventMsgHolder dyEventMsgHolder) {
        switch (dyEventMsgHolder.getEventType()) {
            case DY_LOAD_SMART_OBJECT:
                handleLoadSmartObject(dyEventMsgHolder.getDYLoadSmartObjject());
                break;
            case DY_TRACK_SMART_OBJECT:
                clickOnSmartObject(dyEventMsgHolder);
                break;
            case DY_STATE_CHANGED:
                handleStateChange(dyEventMsgHolder.getDYStateChanged());
                break;

        }
    }

    public void trackSmartObject(String smartObjectId, String type) {
        DYLogger.d("trackSmartObject, type: ", type);

        // A null or unregistered id is dropped without an event. The check reads mSmartObjectData
        // outside the lock.
        if (smartObjectId != null && mSmartObjectData.containsKey(smartObjectId)) {
            JSONObject variant = getSmartObjectLogVariation(smartObjectId, type);
            // The message carries the registered holder and the variation the engine logged from
            // that holder's soProps for this type.
            DYTrackSmartTypeMsg dyTrackSmartTypeMsg = new DYTrackSmartTypeMsg(smartObjectId, mSmartObjectData.get(smartObjectId), type, DYHttpBaseMsg.DYHttpMsgType.MSG_TRACK_SMART_OBJECT);
            dyTrackSmartTypeMsg.setSmartTypeData(variant);
            mEventsDispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_TRACK_SMART_OBJECT, dyTrackSmartTypeMsg));
        }
    }
}
