/*
 * Shows and tracks "smart action" overlays on top of the current activity, driven by events that
 * arrive through onEvent. Page views and activity resumes record the current page name and a weak
 * reference to the resumed activity. A smart action message is shown only when its screenId
 * matches that page. It is built either as an HTML/image overlay or as a native layout inflated by
 * resource name, and is always attached with addContentView on the UI thread. The weak references
 * to the current overlay frame and background are shared between the show, close, timeout and
 * clear paths, and an impression plus click events are reported back through the dispatcher.
 */
package com.weldevex.smartaction;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldevex.dyjshandler.DYJSHandler;
import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.str.DYStrUtils;
import com.weldevex.dyutils.threads.DYRunnable;
import com.weldevex.eventsdispatcher.DYAbstractEventsDispatcher;
import com.weldevex.eventsdispatcher.DYEventMsgHolder;
import com.weldevex.eventsdispatcher.DYEvents;
import com.weldevex.eventsdispatcher.msgs.DYActivityLifeCycleChangedMsg;
import com.weldevex.eventsdispatcher.msgs.DYMobileBridgeMsg;
import com.weldevex.eventsdispatcher.msgs.DYPageViewEventMsg;
import com.weldevex.eventsdispatcher.msgs.DYSmartActionLoadedMsg;
import com.weldevex.eventsdispatcher.msgs.DYStateChangedMsg;
import com.weldevex.eventsdispatcher.msgs.DYTrackSmartTypeMsg;
import com.weldevex.http.messages.DYHttpBaseMsg;
import com.weldevex.mobilebridge.DYSmartActionDataHolder;
import com.weldevex.mobilebridge.DYWebViewClient;
import com.weldevex.ui.DYNotificationHandler;
import com.weldevex.ui.DYUIUtils;
import com.weldevex.ui.DYUiThreadExecutor;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Smart action handle gets notifications about page view event and state changes.
 * It will parse the jsons and if needed show the overlay(Smart action)
 */

public class DYSmartActionHandler extends DYAbstractEventsDispatcher {
    /**
     * Weak reference to the frame of the overlay now on screen; it is set before the UI post runs,
     * so isFrameWebViewNull already reports an overlay while it is still being built.
     */
    private WeakReference<FrameLayout> mFrameWebView;
    /**
     * Weak reference to the dimming layer behind a centered overlay; every close path sets it to
     * null once the layer is removed or hidden.
     */
    private WeakReference<LinearLayout> mBackgroundLayout;
    /**
     * Set on each ACTIVITY_RESUMED and cleared when all activities are removed; showSmartAction
     * refuses to draw without it.
     */
    private WeakReference<Activity> mActivityReference;

    /**
     * Unique id of the last page view; handleSmartAction only shows an action whose screenId
     * equals this value.
     */
    private String mPageName;
    /**
     * One client instance is shared by every HTML overlay WebView this handler creates.
     */
    private final DYWebViewClient mDYWebClient = new DYWebViewClient(this);
    /**
     * Screen size captured once, on the first resumed activity; it stays null until then and is
     * reset to null if measuring fails.
     */
    private Point mPoint;
    /**
     * Side length in pixels of the square close button, derived from mPoint.
     */
    private int mCloseButtonSize;

    /**
     * The close control is a transparent WebView that renders an × in HTML, sized mCloseButtonSize
     * square and anchored to the right edge of the overlay frame.
     */
    private void addCloseButtonToSmartAction(final Activity activity, FrameLayout frameLayout, int closingType) {
        //only closing types 0 and 2 get a close button
        if (closingType == 0 || closingType == 2) {
            WebView smartActionCloseButton = new WebView(activity);
            smartActionCloseButton.setBackgroundColor(Color.TRANSPARENT);
            String BUTTON_HTML = "<!DOCTYPE html><html xmlns=\"http://www.w3.org/1999/xhtml\"> <head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\"></head>   <body><div style=\"position:absolute; top: 4%; right: 10%; border-radius: 50%; height: 20px; width: 20px; background: rgba(0,0,0, 0.3); text-align: center; padding: 0; margin: 0;\"><span style=\"color:white; font-size: 20px; position:relative; top: -2px; font-weight: 600;\">&times;</span></div></body> </html>";
            smartActionCloseButton.loadDataWithBaseURL(null, BUTTON_HTML, "text/html", "utf-8", null);
            smartActionCloseButton.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only ACTION_DOWN closes the overlay: it removes the button's parent (the
                    // overlay frame) from its own parent, then removes the background layer if one
                    // exists.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        View parentView = (View) v.getParent();
                        View parentParentView = (View) parentView.getParent();
                        if (parentParentView != null) {
                            ((ViewGroup) parentParentView).removeView(parentView);
                        }
                        if (mBackgroundLayout != null) {
                            LinearLayout backgroundLinear = mBackgroundLayout.get();
                            if (backgroundLinear != null && backgroundLinear.getParent() != null) {
                                ((ViewGroup) backgroundLinear.getParent()).removeView(backgroundLinear);
                            }
                            mBackgroundLayout = null;
                        }
                    }
                    // Returning false leaves the touch unconsumed, so the WebView still receives
                    // the rest of the gesture.
                    return false;
                }
            });
            FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(mCloseButtonSize, mCloseButtonSize, Gravity.RIGHT);
            frameLayout.addView(smartActionCloseButton, closeParams);
        }
    }

    /**
     * Image variant of the HTML overlay, used when the data holder carries a decoded bitmap
     * instead of HTML.
     */
    private void addImageViewToSmartAction(Activity activity, FrameLayout frameLayout, FrameLayout.LayoutParams params, final String smartActionId, final DYSmartActionDataHolder smartActionDataHolder) {
        ImageView imageView = new ImageView(activity);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                //first check if we have link to navigate
                final String link = smartActionDataHolder.getImageLink();
                // An empty link only skips navigation; the click is still tracked below.
                if (!DYStrUtils.isEmpty(link)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                    view.getContext().startActivity(intent);
                }
                //track the click event

                getExecutor().execute(new DYRunnable("smartActionClick") {
                    @Override
                    public void onRun() {
                        // logVariation builds the tracking payload with type "c"; when it returns
                        // null, no click event is dispatched.
                        JSONObject track = DYJSHandler.getInstance().logVariation(smartActionDataHolder.getSelectedVar(), "c");
                        if (track != null) {
                            mEventsDispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_TRACK_SMART_ACTION, new DYTrackSmartTypeMsg(smartActionId, track, "c", DYHttpBaseMsg.DYHttpMsgType.MSG_TRACK_SMART_ACTION)));
                        }
                    }
                });

            }
        });

        imageView.setImageBitmap(smartActionDataHolder.getImage());


        frameLayout.addView(imageView, params);
    }

    /**
     * Shows the HTML of the selected variation in a transparent WebView that cannot scroll and has
     * JavaScript enabled.
     */
    private void addWebViewToSmartAction(String html, final Activity activity, FrameLayout frameLayout, FrameLayout.LayoutParams params, final String smartActionId, final JSONObject smartActionData) {
        WebView webView = new WebView(activity, null);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setWebViewClient(mDYWebClient);

        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Consuming ACTION_MOVE stops the WebView from scrolling or panning the content.
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // A click is reported as soon as the finger goes down, before it is known
                    // whether the gesture ends as a tap.
                    getExecutor().execute(new DYRunnable("smartActionClick") {
                        @Override
                        public void onRun() {
                            JSONObject track = DYJSHandler.getInstance().logVariation(smartActionData, "c");
                            if (track != null) {
                                mEventsDispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_TRACK_SMART_ACTION, new DYTrackSmartTypeMsg(smartActionId, track, "c", DYHttpBaseMsg.DYHttpMsgType.MSG_TRACK_SMART_ACTION)));
                            }
                        }
                    });

                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // performClick on ACTION_UP keeps the view's click handling and accessibility
                    // behaviour tied to the end of the touch.
                    view.performClick();
                }
                // Returning false for DOWN and UP lets the WebView handle taps itself, so links
                // inside the HTML still work.
                return false;
            }
        });
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        // Mixed-content mode only exists from Lollipop on; on older versions the WebView keeps its
        // default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadDataWithBaseURL("https://a", html, "text/html", "utf-8", null);

        frameLayout.addView(webView, params);
    }

    /**
     * Turns a percentage into pixels along the screen's vertical axis. In landscape the stored x
     * is used as the height, so mPoint is read as portrait dimensions. Example with mPoint (1080,
     * 1920): 50% in portrait gives 1920 * 0.5 = 960, and in landscape gives 1080 * 0.5 = 540.
     */
    private int getHeightSizeFromPercent(double height, boolean isLandscape) {
        int screenHeight = isLandscape ? mPoint.x : mPoint.y;
        return (int) (screenHeight * (height / 100));
    }

    /**
     * Builds the solid rounded background for template buttons; setCornerRadius takes pixels, so
     * the corners are 8 px whatever the density.
     */
    private Drawable getRoundRect(int color) {
        int cornersRoundess = 8;
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setColor(color);
        shape.setCornerRadius(cornersRoundess);
        return shape;
    }

    /**
     * Horizontal counterpart of getHeightSizeFromPercent, using y as the width in landscape. With
     * mPoint (1080, 1920) in portrait, 80% gives 864 pixels.
     */
    private int getWidthSizeFromPercent(double width, boolean isLandscape) {
        int screenWidth = isLandscape ? mPoint.y : mPoint.x;
        return (int) (screenWidth * (width / 100));
    }

    /**
     * Called on every resume: the activity reference is replaced each time, but the screen size is
     * measured only once.
     */
    private void handleActiveActivity(Activity activity) {
        mActivityReference = new WeakReference<Activity>(activity);
        if (mPoint == null) {
            // setScreenSize must run before setCloseButtonSize, which reads mPoint.x. If either
            // throws, mPoint goes back to null so the next resume tries again.
            try {
                mPoint = new Point();
                setScreenSize(activity);
                setCloseButtonSize();
            } catch (Throwable e) {
                mPoint = null;
            }
        }
    }

    private void handleActivityChange(DYActivityLifeCycleChangedMsg msg) {
        // Ignores messages whose weak activity reference is missing or already cleared.
        if (msg.getActivity() == null || msg.getActivity().get() == null) {
            return;
        }

        // We only handle activities -> if activity was paused/stopped etc. we ignore it.
        switch (msg.getState()) {
            case ACTIVITY_RESUMED:
                handleActiveActivity(msg.getActivity().get());
                break;
            // With no activities left, both the page name and the activity are dropped, so no
            // smart action can show until a new page view and resume arrive.
            case ALL_ACTIVITIES_REMOVED:
                mPageName = null;
                mActivityReference = null;
                break;
        }
    }

    private void handleDevModeDisconnected() {
        //we called disconnect clear all smart action views
        clearSmartActionViews();
    }

    /**
     * Expects the change data to contain "varToPreview" with an "objectType"; a missing key throws
     * and is only logged, and object types other than "smartAction" are ignored.
     */
    private void handleDevModeUpdated(DYStateChangedMsg msg) {
        try {
            JSONObject stateChanges = msg.getChangeData();
            JSONObject varToPreview = stateChanges.getJSONObject("varToPreview");
            String objectType = varToPreview.getString("objectType");
            if (objectType == null) {
                DYLogger.e(null, "Got preview update but objectType is null");
                return;
            }

            if ("smartAction".equals(objectType)) {
                handleSmartActionPreview(varToPreview);
            }
        } catch (Throwable t) {
            DYLogger.e(t, "handleDevModeUpdated crashed");
        }
    }

    /**
     * Reports a JSON-type preview as loaded without drawing anything; the variation stays a raw
     * string under "variationData".
     */
    private void handleJsonPreview(String subType, JSONObject variation, String tagId) throws JSONException {
        JSONObject body = new JSONObject();
        body.put("renderType", subType);
        body.put("variationData", variation.getString("variation"));
        reportAction(body, tagId);
    }

    /**
     * Records the page first, so the smart action messages that follow this page view are matched
     * against it.
     */
    private void handlePageView(DYPageViewEventMsg pageViewEventMsg) {
        String pageName = pageViewEventMsg.getUniqueID();
        DYLogger.d("page view received page=", pageName);
        mPageName = pageName;
        //clear the list of views of dynamic content before showing new
        clearSmartActionViews();
    }

    /**
     * Parses the bridge payload, checks that its screenId matches the current page, decides
     * whether the action counts as shown and, if so, reports an impression and a loaded event. Any
     * parse or display failure is logged locally and also sent as an error log.
     */
    private void handleSmartAction(DYMobileBridgeMsg mobileBridgeMsg) {
        try {
            JSONObject scalaObj = new JSONObject(mobileBridgeMsg.getJsonDataStr());
            String screenId = scalaObj.getString("screenId");

            //compare the screenId to the date we have in memory

            if (mPageName != null && mPageName.equals(screenId)) {
                JSONObject selectedVar = scalaObj.getJSONObject("selectedVar");
                String subType = selectedVar.getString("renderType");
                String tagId = scalaObj.getString("smartTagId");
                String tagName = scalaObj.getString("objectName");
                JSONObject body = new JSONObject();
                body.put("variationType", subType);

                boolean shown = false;
                // For HTML, the action counts as shown in one of two ways. Either the variation is
                // the text "null" with a varId other than -1, and then nothing is drawn because
                // the || stops early. Or a real draw succeeds, which is tried only if the
                // variation has a "subType" key or no overlay frame exists. So while one overlay
                // is on screen, a second HTML action without "subType" is neither drawn nor
                // reported.
                if (subType.equalsIgnoreCase("html")) {
                    shown = (selectedVar.getString("variation").equalsIgnoreCase("null") &&
                            selectedVar.getInt("varId") != -1)
                            || ((selectedVar.has("subType") || isFrameWebViewNull()) && showSmartAction(selectedVar, tagId));
                } else if (subType.equalsIgnoreCase("json")) {
                    //smart action on mobile isnt supporting json subtypes, but if we shall use it in the future
                    shown = true;
                }

                // Reporting is skipped when nothing was shown, so no impression is sent for
                // actions that were not drawn.
                if (shown) {
                    reportOverlayLoaded(body, selectedVar, tagId, tagName, subType);
                }
            } else {
                DYLogger.v("Not showing smart action, pages doesn't match screenId=", screenId, ", currentPage=", mPageName);
            }
        } catch (Throwable t) {
            DYLogger.e(t, "Failed to handle SmartAction");
            DYLogger.sendErrorLogMsg(t, "Failed to handle SmartAction");
        }
    }

    /**
     * Preview path for dev mode: unlike handleSmartAction it does not check the page name and
     * sends no impression, and objectName is used as the tag id.
     */
    private void handleSmartActionPreview(JSONObject varToPreview) {
        // Before previewing a new smart action, let's make sure to disable previous active smart actions.
        clearSmartActionViews();
        try {
            String objectName = varToPreview.getString("objectName");
            JSONObject selectedVar = varToPreview.getJSONObject("variation");

            String subType = selectedVar.getString("renderType");
            // Any renderType other than "html" or "json" is ignored; a missing key throws and is
            // only logged.
            switch (subType) {
                case "html":
                    showSmartAction(selectedVar, objectName);
                    break;
                case "json":
                    // Smart action on mobile isnt supporting json subtypes, but if we shall use it in the future
                    handleJsonPreview(subType, selectedVar, objectName);
                    break;
            }
        } catch (Throwable t) {
            DYLogger.e(t, "faild to display preview");
        }
    }

    /**
     * Only the dev-mode preview update and disconnect states matter here; all other states are
     * ignored.
     */
    private void handleStateChange(DYStateChangedMsg stateChangedMsg) {
        switch (stateChangedMsg.getStateEnum()) {
            case DEV_MODE_UPDATED:
                handleDevModeUpdated(stateChangedMsg);
                break;
            case DEV_MODE_DISCONNECTED:
                handleDevModeDisconnected();
                break;
        }
    }

    /**
     * Doubles as the test for whether an overlay is currently shown: true when none was recorded
     * or the frame has been collected.
     */
    private boolean isFrameWebViewNull() {
        return (mFrameWebView == null || mFrameWebView.get() == null);
    }

    private boolean isLandscape(Activity activity) {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Builds the HTML or image overlay: it computes the size from the holder's percentages, picks
     * the gravity, prepares the optional background and posts the actual view creation to the UI
     * thread. Example: width 80 and height 50 on a 1080x1920 portrait screen give an 864x960
     * frame.
     */
    private void loadHtmlOverlay(Activity activity, DYSmartActionDataHolder smartActionDataHolder, String tagId) {
        Context context = activity.getApplicationContext();
        boolean isLandscape = isLandscape(activity);
        int heightPercentage = smartActionDataHolder.getHeight();
        int height = getHeightSizeFromPercent(heightPercentage, isLandscape);
        int width = getWidthSizeFromPercent(smartActionDataHolder.getWidth(), isLandscape);
        int gravity = getGravityForSmartAction(smartActionDataHolder.getPosition(), heightPercentage);
        FrameLayout frameLayout = new FrameLayout(context);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height, gravity);
        // Recorded before the UI post so that a following smart action already sees an active
        // overlay.
        mFrameWebView = new WeakReference<>(frameLayout);
        LinearLayout.LayoutParams backgroundLayoutParams = setBackgroundAndGetParams(smartActionDataHolder, activity, frameLayout);
        LinearLayout backgroundLayout = null;
        // Non-null params mean setBackgroundAndGetParams just created a background and stored it
        // in mBackgroundLayout, so the get() here returns that new layer.
        if (backgroundLayoutParams != null) {
            backgroundLayout = mBackgroundLayout.get();
        }
        postSmartActionOnUiThread(smartActionDataHolder, activity, mFrameWebView.get(), params, tagId, backgroundLayout, backgroundLayoutParams);
    }

    /**
     * Fills a bottom message bar from the inflated native layout: the title text, its size and
     * color, an optional link, the close icon and the background color. Any missing key or bad
     * color is logged, and then the bar is not added.
     */
    private void loadMessageBarOverlay(FrameLayout frameLayout, Context context, JSONObject overlayParams, Activity activity, final DYSmartActionDataHolder smartActionDataHolder, final String tagId) {
        int messageBarId = DYNotificationHandler.getResourceID("dy_tv_overlay_bar", "id", context);
        TextView tv = (TextView) frameLayout.findViewById(messageBarId);

        try {
            JSONObject settings = overlayParams.getJSONObject("settings");
            JSONObject title = overlayParams.getJSONObject("title");
            int size = title.getInt("size");
            final String content = title.getString("content");
            final String color = title.getString("color");
            final String link = title.getString("link");

            tv.setText(content);
            tv.setTextSize(size);
            tv.setTextColor(Color.parseColor(color));

            // Unlike the image overlay, click tracking here runs directly inside the listener on
            // the UI thread.
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (link != null && link.length() > 0) {
                        Uri linkUri = Uri.parse(link);
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(linkUri);
                        v.getContext().startActivity(intent);
                        // After opening the link, the text view's parent (the bar frame) is
                        // removed; a click without a link only tracks and leaves the bar up.
                        ViewGroup frame = (ViewGroup) v.getParent();
                        if (frame != null) {
                            ((ViewGroup) frame.getParent()).removeView(frame);
                        }
                    }
                    JSONObject track = DYJSHandler.getInstance().logVariation(smartActionDataHolder.getSelectedVar(), "c");
                    if (track != null) {
                        mEventsDispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_TRACK_SMART_ACTION, new DYTrackSmartTypeMsg(tagId, track, "c", DYHttpBaseMsg.DYHttpMsgType.MSG_TRACK_SMART_ACTION)));
                    }
                }
            });
            setCloseButton(context, frameLayout, smartActionDataHolder);
            frameLayout.setBackgroundColor(Color.parseColor(settings.getString("background")));
            // The bar is always 10% of the screen height and full width, for example 192 px on a
            // 1920 px tall portrait screen.
            int msPercentage = 10;
            int height = getHeightSizeFromPercent(msPercentage, isLandscape(activity));
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            params.gravity = Gravity.BOTTOM;
            activity.addContentView(frameLayout, params);
        } catch (Throwable t) {
            DYLogger.e(t, "loadMessageBarOverlay crashed");
        }
    }

    /**
     * Builds the native message template: layout params come first because they also set the
     * frame's size and background. Then each text, image and button slot is filled or hidden, and
     * the frame is added last. Any failure stops before addContentView and is sent as an error
     * log.
     */
    private void loadMessageOverlay(FrameLayout frameLayout, JSONObject overlayParams, Context context, final Activity activity, DYSmartActionDataHolder smartActionDataHolder, final String tagId) {
        try {
            FrameLayout.LayoutParams params = setTemplateLayoutParams(overlayParams, frameLayout, activity);

            // Making the frame clickable stops touches on the card from reaching the views
            // underneath.
            frameLayout.setClickable(true);
            setCloseButton(context, frameLayout, smartActionDataHolder);
            setTemplateTitle(overlayParams, frameLayout, context, "title", "dy_overlay_title");
            setTemplateTitle(overlayParams, frameLayout, context, "subtitle", "dy_overlay_subtitle");
            setTemplateImage(overlayParams, frameLayout, context, smartActionDataHolder);
            setTemplateButton(overlayParams, frameLayout, context, "button1", "dy_overlay_button1", smartActionDataHolder, tagId);
            setTemplateButton(overlayParams, frameLayout, context, "button2", "dy_overlay_button2", smartActionDataHolder, tagId);
            activity.addContentView(frameLayout, params);

        } catch (Throwable t) {
            DYLogger.sendErrorLogMsg(t, "Error loading native MessageOverlay");
        }
    }

    /**
     * The layout resource is looked up by name on the calling thread; inflating and attaching
     * happen later on the UI thread.
     */
    private void loadNativeOverlay(Activity activity, final DYSmartActionDataHolder smartActionDataHolder, final String tagId) {
        Context context = activity.getApplicationContext();
        final JSONObject overlayParams = smartActionDataHolder.getOverlayParams();
        final LayoutInflater inflater = LayoutInflater.from(activity);
        final int layoutId = DYNotificationHandler.getResourceID(smartActionDataHolder.getNativeLayoutName(), "layout", context);
        final Context finalContext = context;
        final Activity finalActivity = activity;
        DYUiThreadExecutor.post(new DYRunnable("nativeOverlay") {
            @Override
            public void onRun() {
                String subType = smartActionDataHolder.getNativeSubType();
                // Inflating with a null parent gives the root FrameLayout; the code assumes the
                // named layout's root is a FrameLayout.
                FrameLayout frameLayout = ((FrameLayout) inflater.inflate(layoutId, null));
                mFrameWebView = new WeakReference<>(frameLayout);
                LinearLayout overlayBackground = null;
                // Only the message overlay gets a dimming background; for any other subtype the
                // inflated frame is never added to the activity.
                switch (subType) {
                    case "DYMessageBarOverlay":
                        loadMessageBarOverlay(frameLayout, finalContext, overlayParams, finalActivity, smartActionDataHolder, tagId);
                        break;
                    case "DYMessageOverlay":
                        overlayBackground = setBackgroundLayout(smartActionDataHolder, finalActivity, frameLayout);
                        loadMessageOverlay(frameLayout, overlayParams, finalContext, finalActivity, smartActionDataHolder, tagId);
                        break;
                }
                // The removal timer runs for every subtype, with the background being null unless
                // one was created.
                int duration = smartActionDataHolder.getDuration();
                scheduleDuration(duration, frameLayout, overlayBackground);
            }
        });

    }

    /**
     * Builds and attaches the HTML or image overlay on the UI thread. The background is added
     * first, then the content, then the close button, so each later view is drawn above the
     * earlier ones.
     */
    private void postSmartActionOnUiThread(final DYSmartActionDataHolder smartActionDataHolder, final Activity activity, final FrameLayout frameLayout, final FrameLayout.LayoutParams params, final String tagId, final LinearLayout backgroundLayout, final LinearLayout.LayoutParams backgroundLayoutParams) {
        DYUiThreadExecutor.post(new DYRunnable("smartAction") {
            @Override
            public void onRun() {
                if (backgroundLayout != null && backgroundLayoutParams != null) {
                    activity.addContentView(backgroundLayout, backgroundLayoutParams);
                }
                // A decoded image takes precedence; the HTML is used only when the holder has no
                // bitmap.
                if (smartActionDataHolder.getImage() != null) {
                    addImageViewToSmartAction(activity, frameLayout, params, tagId, smartActionDataHolder);
                } else {
                    addWebViewToSmartAction(smartActionDataHolder.getHtml(), activity, frameLayout, params, tagId, smartActionDataHolder.getSelectedVar());
                }
                addCloseButtonToSmartAction(activity, frameLayout, smartActionDataHolder.getClosing());
                activity.addContentView(frameLayout, params);
                int duration = smartActionDataHolder.getDuration();
                scheduleDuration(duration, frameLayout, backgroundLayout);
            }
        });
    }

    /**
     * Sends a DY_SMART_ACTION_LOADED event carrying the given body and tag.
     */
    private void reportAction(JSONObject json, String tagId) {
        mEventsDispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_SMART_ACTION_LOADED, new DYSmartActionLoadedMsg(tagId, json)));
    }

    /**
     * Completes the loaded report: an HTML variation is stored as a string, and any other type is
     * parsed into a JSONObject unless it is the text "null". A JSON error is only logged, and the
     * impression and loaded event are still sent.
     */
    private void reportOverlayLoaded(JSONObject body, JSONObject selectedVar, String tagId, String tagName, String subType) {
        try {
            if (subType.equalsIgnoreCase("html")) {
                body.put("variationData", selectedVar.getString("variation"));
            } else {
                String variation = selectedVar.getString("variation");
                if (variation != null && !variation.equalsIgnoreCase("null")) {
                    JSONObject object = new JSONObject(variation);
                    body.put("variationData", object);
                }
            }

        } catch (JSONException e) {
            DYLogger.e(e);
        }

        sendImpression(selectedVar, tagId);
        // The loaded event is keyed by the object name, while the impression above uses the smart
        // tag id.
        reportAction(body, tagName);
    }

    /**
     * A zero or negative duration schedules nothing, so the overlay stays until the user closes it
     * or clearSmartActionViews runs. Positive values are passed straight as the postDelayed delay.
     */
    private void scheduleDuration(int duration, View frameLayout, View background) {
        if (duration > 0) {
            DYUiThreadExecutor.postDelayed(new DYScheduleDurationRunnable("smartActionRemove", frameLayout, background), duration);
        }
    }

    /**
     * logVariation with type "imp" builds the impression payload; a null result means no
     * impression is dispatched.
     */
    private void sendImpression(JSONObject selectedVar, final String tagId) {
        //tracking impression
        JSONObject impressionObj = DYJSHandler.getInstance().logVariation(selectedVar, "imp");
        if (impressionObj != null) {
            mEventsDispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_TRACK_SMART_ACTION, new DYTrackSmartTypeMsg(tagId, impressionObj, "imp", DYHttpBaseMsg.DYHttpMsgType.MSG_TRACK_SMART_ACTION)));
        }
    }

    /**
     * Creates a full-screen background layer only for centered overlays (position 0) and returns
     * its params, or returns null when no layer is wanted. The layer's color comes from
     * getBackgroundColor and its alpha from the holder's opacity.
     */
    private LinearLayout.LayoutParams setBackgroundAndGetParams(DYSmartActionDataHolder smartActionDataHolder, Activity activity, final FrameLayout frameLayout) {
        LinearLayout.LayoutParams backgroundParams = null;
        // Send null in case we don't want to show
        if (smartActionDataHolder.getPosition() == 0 && smartActionDataHolder.getBackground() != 2) { // 'null' means no background
            //set background before smart action
            int color = getBackgroundColor(smartActionDataHolder.getBackground());

            LinearLayout backgroundLayout = new LinearLayout(activity);
            backgroundParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            backgroundLayout.setBackgroundColor(color);
            backgroundLayout.setAlpha(smartActionDataHolder.getOpacity());
            final int closing = smartActionDataHolder.getClosing();

            // Clickable so that taps on the dimmed area do not fall through to the activity.
            backgroundLayout.setClickable(true);
            // Closing types 1 and 2 close on a tap outside. A touch hides both the frame and the
            // layer with GONE instead of detaching them, then drops the background reference.
            if (closing == 1 || closing == 2) {
                //we want it to be closed after we click in out area
                backgroundLayout.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (frameLayout != null){
                            frameLayout.setVisibility(View.GONE);
                        }
                        v.setVisibility(View.GONE);
                        mBackgroundLayout = null;
                        return false;
                    }
                });
            }
            mBackgroundLayout = new WeakReference<>(backgroundLayout);
        }

        return backgroundParams;
    }

    /**
     * Native-template variant: it creates the background and attaches it right away, since this
     * already runs on the UI thread, and returns it so the removal timer can take it down.
     */
    private LinearLayout setBackgroundLayout(DYSmartActionDataHolder smartActionDataHolder, Activity activity, FrameLayout frameLayout) {
        LinearLayout.LayoutParams bgParams = setBackgroundAndGetParams(smartActionDataHolder, activity, frameLayout);
        LinearLayout backgroundLayout = mBackgroundLayout != null ? mBackgroundLayout.get() : null;
        if (backgroundLayout != null && bgParams != null) {
            activity.addContentView(backgroundLayout, bgParams);
        }
        return backgroundLayout;
    }

    /**
     * Configures the close icon found by resource name in the native layout: closing types 0 and 2
     * show the bundled close bitmap, and any other type hides the icon.
     */
    private void setCloseButton(Context context, FrameLayout frameLayout, DYSmartActionDataHolder smartActionDataHolder) {
        int closingType = smartActionDataHolder.getClosing();

        int imageViewId = DYNotificationHandler.getResourceID("dy_overlay_close", "id", context);
        ImageView imageView = (ImageView) frameLayout.findViewById(imageViewId);
        if (closingType == 0 || closingType == 2) {
            imageView.setImageBitmap(DYUIUtils.getInstance().getBitmapFromFile("com/weldevex/ui/close_overlay.png"));
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the icon's parent, the overlay frame, from its container, then
                    // removes the background layer and clears its reference.
                    ViewGroup frame = (ViewGroup) v.getParent();
                    if (frame != null) {
                        ((ViewGroup) frame.getParent()).removeView(frame);
                    }
                    if (mBackgroundLayout != null) {
                        LinearLayout backgroundLayout = mBackgroundLayout.get();
                        if (backgroundLayout != null && backgroundLayout.getParent() != null) {
                            ((ViewGroup) backgroundLayout.getParent()).removeView(backgroundLayout);
                        }
                        mBackgroundLayout = null;
                    }
                }
            });
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * The close button is 10% of the stored screen width, for example 108 px when mPoint.x is
     * 1080.
     */
    private void setCloseButtonSize() {
        int dipPercent = 10;
        mCloseButtonSize = (int) (mPoint.x * (dipPercent / 100.0));
    }

    /**
     * Writes the default display's size into mPoint, which must already be allocated.
     */
    private void setScreenSize(Activity activity) {
        Display display = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        display.getSize(mPoint);
    }

    /**
     * Fills one template button from params[buttonName]; a "hidden" value of true only hides the
     * view. Missing keys or unparsable colors throw to the caller, which aborts the whole overlay.
     */
    private void setTemplateButton(JSONObject params, FrameLayout frameLayout, Context context, String buttonName, String buttonId, final DYSmartActionDataHolder tagObj, final String tagId) throws Exception {
        JSONObject buttonObj = params.getJSONObject(buttonName);
        int buttonResourceId = DYNotificationHandler.getResourceID(buttonId, "id", context);
        Button button = (Button) frameLayout.findViewById(buttonResourceId);

        if (buttonObj.getBoolean("hidden")) {
            button.setVisibility(View.GONE);
        } else {
            String content = buttonObj.getString("content");
            String color = buttonObj.getString("color");
            String background = buttonObj.getString("background");
            final String link = buttonObj.getString("link");

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (link != null && link.length() > 0) {
                        Uri linkUri = Uri.parse(link);
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(linkUri);
                        v.getContext().startActivity(intent);
                        // Buttons sit one level deeper than the close icon or bar text, so the
                        // grandparent of the button is the view removed here.
                        ViewGroup frame = (ViewGroup) v.getParent();
                        if (frame != null) {
                            ((ViewGroup) frame.getParent().getParent()).removeView((ViewGroup) frame.getParent());
                        }
                    }
                    JSONObject track = DYJSHandler.getInstance().logVariation(tagObj.getSelectedVar(), "c");
                    if (track != null) {
                        mEventsDispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_TRACK_SMART_ACTION, new DYTrackSmartTypeMsg(tagId, track, "c", DYHttpBaseMsg.DYHttpMsgType.MSG_TRACK_SMART_ACTION)));
                    }
                }
            });
            button.setText(content);
            button.setTextColor(Color.parseColor(color));
            button.setBackground(getRoundRect(Color.parseColor(background)));
        }

    }

    /**
     * Maps "cover", "contain" and "auto" to CENTER_CROP, FIT_CENTER and CENTER; any other
     * placement keeps the layout's own scale type.
     */
    private void setTemplateImage(JSONObject params, FrameLayout frameLayout, Context context, DYSmartActionDataHolder tagObj) throws Exception {
        JSONObject imageObj = params.getJSONObject("image");
        int imageViewId = DYNotificationHandler.getResourceID("dy_overlay_image", "id", context);
        ImageView imageView = (ImageView) frameLayout.findViewById(imageViewId);
        if (imageObj.getBoolean("hidden")) {
            imageView.setVisibility(View.GONE);
        } else {
            String placement = imageObj.getString("placement");

            if (placement.equalsIgnoreCase("cover")) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else if (placement.equalsIgnoreCase("contain")) {
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else if (placement.equalsIgnoreCase("auto")) {
                imageView.setScaleType(ImageView.ScaleType.CENTER);
            }

            imageView.setImageBitmap(tagObj.getImage());
        }
    }

    /**
     * Decides how much of the screen the native template covers and applies it to the frame. A
     * full-screen template fills the screen. Otherwise the card is 80% wide and centered, with a
     * height that depends on which parts are visible.
     */
    private FrameLayout.LayoutParams setTemplateLayoutParams(JSONObject params, FrameLayout frameLayout, Activity activity) throws Exception {
        FrameLayout.LayoutParams layoutParams;
        boolean fullScreen = params.getJSONObject("settings").getBoolean("fullScreen");
        String background = params.getJSONObject("settings").getString("background");
        boolean imageHidden = params.getJSONObject("image").getBoolean("hidden");
        boolean button1Hidden = params.getJSONObject("button1").getBoolean("hidden");
        boolean button2Hidden = params.getJSONObject("button2").getBoolean("hidden");
        int heightPercent;
        // Full screen with no image moves the inner wrapper to the top at content height.
        // layoutParams is replaced below for the frame, so the wrapper keeps this instance.
        if (imageHidden && fullScreen) {
            int id = DYNotificationHandler.getResourceID("dy_overlay_linearwraper", "id", activity.getBaseContext());
            LinearLayout wraper = (LinearLayout) frameLayout.findViewById(id);
            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            wraper.setLayoutParams(layoutParams);
            heightPercent = 65;
        } else if (!fullScreen) {
            if (imageHidden && button1Hidden && button2Hidden) {
                heightPercent = 18;
            } else if (imageHidden && (button1Hidden || button2Hidden)) {
                heightPercent = 27;
            } else {
                if (imageHidden) {
                    heightPercent = 35;
                } else {
                    heightPercent = 65;
                }
            }
        } else {
            heightPercent = 65;
        }

        if (!fullScreen) {
            boolean isLandscape = isLandscape(activity);
            int height = getHeightSizeFromPercent(heightPercent, isLandscape);
            int width = getWidthSizeFromPercent(80, isLandscape);
            // Position 0 with height 0 always resolves to Gravity.CENTER.
            int gravity = getGravityForSmartAction(0, 0);
            layoutParams = new FrameLayout.LayoutParams(width, height);
            layoutParams.width = width;
            layoutParams.height = height;
            layoutParams.gravity = gravity;

            ImageView image = (ImageView) frameLayout.findViewById(DYNotificationHandler.getResourceID("dy_overlay_image", "id", activity.getBaseContext()));
            // Height 0 with weight 0.35 lets the image take a weighted share of its LinearLayout
            // parent instead of a fixed height.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 0.35f);
            image.setLayoutParams(lp);
        } else {
            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        frameLayout.setLayoutParams(layoutParams);
        if (background != null) {
            frameLayout.setBackgroundColor(Color.parseColor(background));
        }
        return layoutParams;
    }

    private void setTemplateTitle(JSONObject params, FrameLayout frameLayout, Context context, String titleName, String titleId) throws Exception {
        JSONObject titleObj = params.getJSONObject(titleName);
        boolean isHidden = titleObj.getBoolean("hidden");
        int titleViewId = DYNotificationHandler.getResourceID(titleId, "id", context);
        TextView textView = (TextView) frameLayout.findViewById(titleViewId);
        if (isHidden) {
            textView.setVisibility(View.GONE);
        } else {
            String content = titleObj.getString("content");
            String color = titleObj.getString("color");
            textView.setText(content);
            textView.setTextColor(Color.parseColor(color));
        }

    }

    /**
     * Returns false when there is no live activity or the holder cannot extract its data. A true
     * result means only that the overlay was scheduled, because drawing happens later on the UI
     * thread.
     */
    private boolean showSmartAction(JSONObject selectedVar, final String tagId) {
        boolean success = true;
        if (mActivityReference == null) {
            DYLogger.d("ActivityWeakReference is null, cant show smart smart action");
            success = false;
        } else {
            Activity activity = mActivityReference.get();
            if (activity != null) {
                final DYSmartActionDataHolder smartActionDataHolder = new DYSmartActionDataHolder(selectedVar);
                success = smartActionDataHolder.extractData();
                if (success) {
                    if (smartActionDataHolder.isNativeOverlay()) {
                        loadNativeOverlay(activity, smartActionDataHolder, tagId);
                    } else {
                        loadHtmlOverlay(activity, smartActionDataHolder, tagId);
                    }
                }
            } else {
                DYLogger.d("Activity is null, cant show smart action");
                success = false;
            }
        }
        return success;
    }

    /**
     * Removes the current overlay and background. Each removal is posted to the view's own queue
     * so it runs on the UI thread, while the references are cleared at once so callers see no
     * active overlay straight away.
     */
    public void clearSmartActionViews() {
        if (mBackgroundLayout != null) {
            final LinearLayout linear = mBackgroundLayout.get();
            if (linear != null) {
                linear.post(new DYRunnable("removeSaBackground") {
                    @Override
                    public void onRun() {
                        ViewGroup parend = (ViewGroup) linear.getParent();
                        if (parend != null) {
                            parend.removeView(linear);
                        }
                    }
                });
            }
        }
        mBackgroundLayout = null;
        if (mFrameWebView != null) {
            final FrameLayout frame = mFrameWebView.get();
            if (frame != null) {
                frame.post(new DYRunnable("removeSaWebView") {
                    @Override
                    public void onRun() {
                        ViewGroup parend = (ViewGroup) frame.getParent();
                        if (parend != null) {
                            parend.removeView(frame);
                        }
                    }
                });
            }
        }
        mFrameWebView = null;
    }

    /**
     * Routes the four event types this handler listens to; any other event is ignored.
     */
    @Override
    public void onEvent(DYEventMsgHolder eventMsgHolder) {
        switch (eventMsgHolder.getEventType()) {
            case DY_SMART_ACTION:
                handleSmartAction(eventMsgHolder.getDYMobileBridgeMsg());
                break;
            case DY_PAGE_VIEW_CALLED:
                handlePageView(eventMsgHolder.getDYPageViewEventMsg());
                break;
            case DY_ACTIVITY_LIFE_CYCLE_CHANGED:
                handleActivityChange(eventMsgHolder.getDYActivityLifeCycleChangedMsg());
                break;
            case DY_STATE_CHANGED:
                handleStateChange(eventMsgHolder.getDYStateChanged());
                break;
        }
    }

    /**
     * Background types: 0 gives black and 1 gives white. Every other value, including the 2 that
     * suppresses the layer, maps to transparent.
     */
    private int getBackgroundColor(int backgroundType) {
        switch (backgroundType) {
            case 0:
                return Color.BLACK;
            case 1:
                return Color.WHITE;
            default:
                return Color.TRANSPARENT;
        }
    }

    /**
     * A height of 100% always pins the overlay to the top. Otherwise position 0 is centered, 1 is
     * top, 2 is bottom, and any other position falls back to plain Gravity.BOTTOM.
     */
    private int getGravityForSmartAction(int position, int heightPercentage) {
        int smartActionbackgroundPosition = Gravity.BOTTOM;
        if (heightPercentage == 100) {
            smartActionbackgroundPosition = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        } else {
            switch (position) {
                case 0:
                    smartActionbackgroundPosition = Gravity.CENTER;
                    break;
                case 1:
                    smartActionbackgroundPosition = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                    break;
                case 2:
                    smartActionbackgroundPosition = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    break;
            }
        }


        return smartActionbackgroundPosition;
    }

    /**
     * Timed removal of an overlay and its background, posted with the overlay's duration.
     */
    private class DYScheduleDurationRunnable extends DYRunnable {
        private View mView;
        private View mBackgroundView;

        DYScheduleDurationRunnable(String name, View view, View backgroundView) {
            super(name);
            mView = view;
            mBackgroundView = backgroundView;

        }

        /**
         * Skips views that are already gone or detached, so a run after a manual close does
         * nothing.
         */
        private void removeView(View view) {
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }
        }

        /**
         * The background goes first, then the overlay. Both references are cleared so the finished
         * runnable does not hold the views.
         */
        @Override
        public void onRun() {
            removeView(mBackgroundView);
            removeView(mView);
            mView = null;
            mBackgroundView = null;
        }
    }

    @Override
    public String getName() {
        return "DYSmartActionHandler";
    }
}
