/*
 * Runs a developer preview session as a single shared instance. A recognized gesture opens a
 * WebSocket to a configured host and sends the user data with a startDevMode action. The JSON
 * replies then start or stop an implementation helper or a simulation panel, and each state change
 * is republished as a DY_STATE_CHANGED event. Lifecycle events keep the latest resumed activity,
 * which is handed to whichever of the two is running. Small helpers load bitmaps from a URL or a
 * classpath resource and make text views copy to the clipboard.
 */
package com.weldevex.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.threads.DYRunnable;
import com.weldevex.dyutils.timer.DYTimer;
import com.weldevex.engine.DYEngine;
import com.weldevex.eventsdispatcher.DYAbstractEventsDispatcher;
import com.weldevex.eventsdispatcher.DYEventMsgHolder;
import com.weldevex.eventsdispatcher.DYEvents;
import com.weldevex.eventsdispatcher.msgs.DYActivityLifeCycleChangedMsg;
import com.weldevex.eventsdispatcher.msgs.DYGestureRecognizedMsg;
import com.weldevex.eventsdispatcher.msgs.DYStateChangedMsg;
import com.weldevex.settings.DYSettingsHandler;
import com.weldevex.state.DYStateHandler;
import com.weldevex.tcp.DYTcpListenerITF;
import com.weldevex.ui.implhelper.DYImplHelper;
import com.weldevex.userdata.DYUserDataHandler;
import com.weldevex.wsclient.DYWebSocketClient;
import com.weldevex.wsclient.DYWebSocketListener;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.net.URLConnection;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class DYUIUtils extends DYAbstractEventsDispatcher implements DYTcpListenerITF, DYWebSocketListener {
    private DYWebSocketClient mWebSocketClient;
    private WeakReference<Activity> mLatestActivity;
    /**
     * Created eagerly when the class loads, so the constructor's call to DYEngine.getContext()
     * runs at that moment and needs a context by then.
     */
    private static DYUIUtils mInstance = new DYUIUtils();
    private DYImplHelper mImplHelper;
    private DYSimulationPanel mSimulationPanel;

    /**
     * True only while both the helper and the panel are non-null at the same time.
     */
    public boolean inPreviewMode() {
        return mImplHelper != null && mSimulationPanel != null;
    }

    private DYUIUtils(){
        BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A "start_dy_impl_helper" local broadcast starts a fresh helper with no JSON,
                // replacing any running one.
                startImplHelper(null);
            }
        };
        LocalBroadcastManager.getInstance(DYEngine.getContext()).registerReceiver((broadcastReceiver),
                new IntentFilter("start_dy_impl_helper"));
    }

    private void HandleDevModeUpdate(final JSONObject json){
            DYUiThreadExecutor.post(new DYRunnable("Toast")
            {

                @Override
                public void onRun()
                {
                    // If getVariationName returns null, string concatenation makes the toast read
                    // "Previewing variation null".
                    Toast.makeText(DYEngine.getContext(), "Previewing variation " + getVariationName(json), Toast.LENGTH_LONG).show();
                }
            });
            // The whole incoming message is passed on as the payload of DEV_MODE_UPDATED.
            mEventsDispatcher.onEvent(new DYEventMsgHolder(
                    DYEvents.DY_STATE_CHANGED,
                    new DYStateChangedMsg(DYStateHandler.getState(), DYStateChangedMsg.DYStateEnum.DEV_MODE_UPDATED, json)
            ));
    }

    private void devModeConnected(JSONObject object, boolean simulationMode){
        // Log writing to file is forced before either mode starts, so both modes are covered.
        enableLogsInDevMode();
        // "simulationModeStarted" arrives here as true and opens the panel. "devModeConnected"
        // arrives as false and gives the helper the received JSON.
        if (simulationMode){
            getInstance().startSimulationPanel();
        }
        else {
            getInstance().startImplHelper(object);
        }
        mEventsDispatcher.onEvent(new DYEventMsgHolder(
                DYEvents.DY_STATE_CHANGED,
                new DYStateChangedMsg(DYStateHandler.getState(), DYStateChangedMsg.DYStateEnum.DEV_MODE_CONNECTED,object)
        ));
    }

    /**
     * Both stops are null-checked, so a repeated disconnect does nothing more than publish
     * DEV_MODE_DISCONNECTED again.
     */
    private void devModeDisconnected(){
        getInstance().stopImplHelper();
        getInstance().stopSimulationPanel();
        mEventsDispatcher.onEvent(new DYEventMsgHolder(
                DYEvents.DY_STATE_CHANGED,
                new DYStateChangedMsg(DYStateHandler.getState(), DYStateChangedMsg.DYStateEnum.DEV_MODE_DISCONNECTED,null)
        ));
    }

    private void enableLogsInDevMode(){
        DYSettingsHandler.setForceWriteLogTofile();
    }

    /**
     * Any failure is swallowed and yields null, including a bad URL, a network error or
     * undecodable data. The connection is wrapped by Firebase Performance instrumentation, and the
     * network I/O runs on the calling thread.
     */
    public static @Nullable Bitmap getBitmapFromImageURL(String urlString) {
        Bitmap bitmap = null;
        try {
            URL url = new URL(urlString);
            URLConnection connection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            InputStream input = connection.getInputStream();
            bitmap = BitmapFactory.decodeStream(input);
        }
        catch (Throwable e) {}
        return bitmap;
    }

    public static DYUIUtils getInstance() {
        return mInstance;
    }

    /**
     * Lookup order: variation.name, then variationName, then objectName, each tried only if the
     * previous one gave an empty string. For {"varToPreview":{"objectName":"B"}} the result is
     * "B". Without varToPreview it returns null, and with none of the keys it returns "".
     */
    private String getVariationName(JSONObject object){
        String varName = null;
        JSONObject varObj = object.optJSONObject("varToPreview");
        if (varObj != null){
            if (varObj.optJSONObject("variation") != null) {
                varName = varObj.optJSONObject("variation").optString("name");
            }
            // optString returns "" for missing keys, so fall back on empty too
            if (varName == null || varName.isEmpty()){
                varName = varObj.optString("variationName");
            }
            if (varName == null || varName.isEmpty()){
                varName = varObj.optString("objectName");
            }
        }
        return varName;
    }

    private void handleActivity(DYActivityLifeCycleChangedMsg msg){
        switch (msg.getState()){
            // Only ACTIVITY_RESUMED is handled; every other lifecycle state is ignored.
            case ACTIVITY_RESUMED:
                // The weak reference is kept for helpers and panels started later, and it is also
                // pushed to any that are already running.
                mLatestActivity = msg.getActivity();
                if (mImplHelper != null){
                    mImplHelper.handleActivity(mLatestActivity);
                }
                if (mSimulationPanel != null){
                    mSimulationPanel.handleActivity(mLatestActivity);
                }
                break;
        }
    }

    private void handleGestureRecognized(DYGestureRecognizedMsg msg){
        switch (msg.getGesture()){
            // Only the preview gesture is acted on; other gestures fall through.
            case PREVIEW_EXP_GESTURE:
                onDevModeRecognized();
                break;
        }
    }

    private void onDevModeRecognized(){
        DYLogger.d("DevModePreview: onDevModeRecognized ");
        showPreviewTopLine();
        // The previous client is disconnected and then dropped, so a repeated gesture starts a new
        // session instead of adding a second socket.
        if (mWebSocketClient != null){
            mWebSocketClient.disconnect();
        }
        mWebSocketClient =  new DYWebSocketClient(this);
        String url = "ws://" + DYSettingsHandler.getSettings().getMobileConnectorHost()+ ":" + DYSettingsHandler.getSettings().getMobileConnectorWebSocketPort();
        mWebSocketClient.connectAsynchronously(url);
    }

    private void respondToPreviewMessage(String message) {
        try {
            JSONObject jsonObject = new JSONObject(message);
            String response = jsonObject.optString("response");
            // A missing "response" key gives "" from optString, which matches no case, so the
            // message is only logged.
            switch (response){
                case "devModeUpdated":
                    HandleDevModeUpdate(jsonObject);
                    break;
                case "devModeConnected":
                    devModeConnected(jsonObject, false);
                    break;
                case "simulationModeStarted":
                    devModeConnected(jsonObject, true);
                    break;
                // Both stop replies share one teardown, which closes whichever of the helper and
                // the panel exists.
                case "simulationModeStopped":
                case "devModeDisconnected":
                    devModeDisconnected();
                    break;
            }
        }catch (JSONException err){
            DYLogger.d("DevModePreview: callbackMessageReceiver err=", err.getMessage());
        }
        // The raw message is logged after the dispatch, whether or not it parsed.
        DYLogger.d("DevModePreview: callbackMessageReceiver message= ", message);
    }

    /**
     * An empty toast is used as a thin translucent colored strip at the top-left. The huge minimum
     * width stretches it across the screen.
     */
    private void showPreviewTopLine() {
        DYLogger.d("sensor showing preview toast");
        DYUiThreadExecutor.post(new DYRunnable("showPreviewToast") {
            @Override
            public void onRun() {
                final Toast toast = Toast.makeText(DYEngine .getContext(), "", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.START|Gravity.TOP, 0, 0);
                View toastView = toast.getView();
                toastView.setBackgroundColor(Color.parseColor("#61D1FF"));
                toastView.setAlpha(0.75f);
                toastView.setMinimumWidth(1000000);
                toastView.setMinimumHeight(1);
                toast.show();
                // The cancel is scheduled right after show, so the strip is hidden once the timer
                // fires.
                startCancelTask(toast);
            }
        });
    }

    private void startCancelTask(final Toast toast){
        TimerTask task = new TimerTask() {
            @Override
            public void run(){
                // The timer callback sends cancel back through DYUiThreadExecutor, the same path
                // used to show the toast.
                DYUiThreadExecutor.post(new DYRunnable("showPreviewToast") {
                    @Override
                    public void onRun() {
                        toast.cancel();
                    }
                });
            }
        };
        DYTimer timer = new DYTimer("toast Task",task);
        timer.startOneTimeWithDelay(1);
    }

    public void addCopyActionToViews(TextView view){

        // Setting this listener replaces any click listener the view already had.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) DYEngine.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // The text is read when the view is clicked, not when the listener is attached, so
                // later text changes are copied.
                ClipData clip = ClipData.newPlainText("DYImpl Copy", view.getText());
                clipboard.setPrimaryClip(clip);

                // The background fades from white to transparent over 500 ms as visual feedback.
                // It replaces the view's previous background.
                ColorDrawable color[] = {new ColorDrawable(Color.WHITE), new ColorDrawable(Color.TRANSPARENT)};

                TransitionDrawable transman = new TransitionDrawable(color);
                transman.setCrossFadeEnabled(true);
                view.setBackground(transman);
                transman.startTransition(500);
                Toast.makeText(DYEngine.getContext(), "Copied to clipboard", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public Bitmap getBitmapFromFile(String fileName){
        InputStream is = null;
        Bitmap bitmap = null;
        try {
            is = this.getClass().getClassLoader().getResourceAsStream(fileName);
            if (is != null) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Marks the decoded image as drawn for the default density.
                options.inDensity = DisplayMetrics.DENSITY_DEFAULT;
                bitmap = BitmapFactory.decodeStream(is, null, options);
            }
        }
        finally {
            // The stream is closed on every path, including decode failures, and a failure to
            // close is ignored.
            if (is != null) {
                try {
                    is.close();

                } catch (IOException ignored) {
                }
            }
        }
        // A missing resource gives null.
        return bitmap;
    }

    private void startImplHelper(JSONObject jsonObject){
        // The old helper is stopped first, so at most one helper exists.
        stopImplHelper();
        // The activity reference may be null if no activity has resumed yet.
        mImplHelper = new DYImplHelper(mLatestActivity, jsonObject);
    }

    private void startSimulationPanel(){
        // Unlike the helper, any existing panel is overwritten without being stopped first.
        mSimulationPanel = new DYSimulationPanel(mLatestActivity);
    }

    private void stopImplHelper(){
        if (mImplHelper != null){
            mImplHelper.stop();
            mImplHelper = null;
        }
    }

    private void stopSimulationPanel(){
        if (mSimulationPanel != null){
            mSimulationPanel.stop();
            mSimulationPanel = null;
        }
    }

    @Override
    public String getName() {
        return "DYUIUtils";
    }


    @Override
    public void callbackMessageReceiver(String msg) {
        respondToPreviewMessage(msg);
    }

    @Override
    public void connectionClosed() {
        DYLogger.d("DevModePreview: Connection closed ");
        // A closed TCP connection tears down preview mode in the same way as a WebSocket
        // disconnect.
        devModeDisconnected();
    }

    @Override
    public void connectionOpened() {
        DYLogger.d("DevModePreview: Connection opened ");

    }
    //WebSocket
    @Override
    public void webSocketOnConnected() {
        DYLogger.d("DevModePreview: Connection opened ");
        // The request is the user data JSON plus action "startDevMode". If adding the action
        // fails, the user data is still sent without it.
        JSONObject requestJson = DYUserDataHandler.getInnerUserData().toJson();
        try {
            requestJson.put("action", "startDevMode");
        } catch (JSONException ignored) {
        }
        String request = requestJson.toString();
        // Sent through the field, which holds the client most recently created in
        // onDevModeRecognized.
        mWebSocketClient.sendMessage(request);
        DYLogger.d("DevModePreview: onDevModeRecognized send websocket msg=", request);
    }

    //WebSocket
    @Override
    public void webSocketOnTextMessage(String msg) {
        respondToPreviewMessage(msg);
    }

    //WebSocket
    @Override
    public void webSocketOnDisconnected() {
        DYLogger.d("DevModePreview: Connection closed ");
        // Any disconnect ends preview mode, whether it was requested or not.
        devModeDisconnected();
    }


    //WebSocket
    @Override
    public void webSocketOnConnectError() {

    }

    @Override
    public void onEvent(DYEventMsgHolder eventMsgHolder) {
        // Only lifecycle and gesture events are consumed; every other event type is ignored here.
        switch (eventMsgHolder.getEventType()){
            case DY_ACTIVITY_LIFE_CYCLE_CHANGED:
                handleActivity(eventMsgHolder.getDYActivityLifeCycleChangedMsg());
                break;
            case DY_GESTURE_RECOGNIZED:
                handleGestureRecognized(eventMsgHolder.getDYGestureRecognized());
                break;
        }
    }
}
