/*
 * Routes dispatcher events to every party that wants SDK results: the app listener, the
 * per-request recommendation listener, the init completion handler, and in-process broadcasts to
 * the impl helper. onEvent picks the path from the event type and ignores any type it does not
 * list. mListener is static, so setting it through DY_LISTENER_SET or the listener constructor, or
 * clearing it with reset, affects every instance. DY_INIT_CALLED must arrive before
 * DY_ON_EXPERIMENTS_READY for the stored completion handler to receive the state. A listener set
 * after the JS handler is already ready gets the current state replayed at once.
 */
package com.weldevex.listener;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.weldevex.dyapi.DYApiResults.DYSetSecretResult;
import com.weldevex.dyjshandler.DYJSHandler;
import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.str.DYStrUtils;
import com.weldevex.engine.DYEngine;
import com.weldevex.eventsdispatcher.DYAbstractEventsDispatcher;
import com.weldevex.eventsdispatcher.DYEventMsgHolder;
import com.weldevex.eventsdispatcher.msgs.DYRCOMResponseMsg;
import com.weldevex.eventsdispatcher.msgs.DYSmartActionLoadedMsg;
import com.weldevex.eventsdispatcher.msgs.DYSmartObjFinishLoadingMsg;
import com.weldevex.listener.itf.DYListenerItf;
import com.weldevex.state.DYExperimentsState;

import org.json.JSONObject;

public class DYListenerHandler extends DYAbstractEventsDispatcher {

    /**
     * Static, so one listener is shared by all instances and outlives any single handler.
     */
    private static DYListenerItf mListener = null;

    /**
     * Null until DY_INIT_CALLED stores it, so a ready event that arrives earlier completes
     * nothing.
     */
    private DYSetSecretResult mSetSecretResult;

    public DYListenerHandler() {

    }
    public static DYListenerItf getListener() {
        return mListener;
    }

    /**
     * Replays the JS handler's current state for a listener registered late, so it does not miss a
     * ready event that already passed; this also re-broadcasts the state to the impl helper.
     */
    private void notifyIfNeeded() {
        if(DYJSHandler.getInstance().isReady()) {
            DYLogger.developer("Listener set,All experiments are ready! ");
            sendExperimentsUpdatedAndReady(DYJSHandler.getInstance().getExpState());
        }
    }

    /**
     * The listener here belongs to the recommendation request itself, not to mListener, so it is
     * called even when no app listener is set.
     */
    private void notifyRCOMRespond(DYRCOMResponseMsg msg) {
        // pass the information to the listener if needed.
        if (msg.getRcomMsg().getListener() != null) {
            msg.getRcomMsg().getListener().onRecommendationResult(msg.getSlots(), msg.getRcomMsg().getWidgetId());
            DYLogger.developer(DYStrUtils.buildStr("onRecommendationResult ", msg.getSlots()));
        }

        // notify Impl Helper
        Intent intent = new Intent("dy_impl_helper_rcom_response_notif");
        intent.putExtra("msg", msg);
        // Sent whether or not a request listener exists, and delivered only to receivers inside
        // this process.
        LocalBroadcastManager.getInstance(DYEngine.getContext()).sendBroadcast(intent);
    }
    /**
     * Only the app listener is told; unlike smart objects, no completion handler is involved.
     */
    private void notifySmartAction(DYSmartActionLoadedMsg msg) {
        if(mListener != null) {
            String saId = msg.getSmartActionId();
            JSONObject data = msg.getSmartActionData();
            mListener.onSmartActionReturned(saId, data);
            DYLogger.developer("Smart action has finished loading: ", saId, ", data: ", data);
        }
    }

    /**
     * The app listener and the message's completion handler are independent, so either, both or
     * neither may receive the result.
     */
    private void notifySmartObjFinishLoading(DYSmartObjFinishLoadingMsg msg) {
        DYLogger.developer("Smart object has finished loading: ", msg.getSmartObjId(), ", with data:", msg.getData());
        if(mListener != null) {
            mListener.onSmartObjectLoadResult(msg.getSmartObjId(), msg.getData(), msg.getView());
        }
        if (msg.getCompletionHandler() != null) {
            msg.getCompletionHandler().setAndSendResults(msg.getSmartObjId(), msg.getData(), msg.getView());
        }
    }

    private void onExperimentsReady(DYEventMsgHolder event) {
        DYExperimentsState state = event.getDYExperimentsReadyMsg().getExperimentsState();
        sendExperimentsUpdatedAndReady(state);
        DYLogger.developer("All experiments are ready!, state: "+state);
        // setState returns the result object, so the state is attached and sent in one chained
        // call.
        if(mSetSecretResult != null) {
            mSetSecretResult.setState(state).sendResult();
        }
    }

    private void sendExperimentsUpdatedAndReady(final DYExperimentsState state) {
        // the impl helper is always notified of the experiments state, listener or not
        sendStateToImplHelper(state);
        // Runs after the broadcast, so the impl helper hears about the state even when no listener
        // is set.
        if(mListener != null) {
            mListener.experimentsReadyWithState(state);
        }
    }

    /**
     * The broadcast carries the state enum, the send time in milliseconds and a readable
     * description. Because the switch is on an enum, a null state throws NullPointerException
     * there.
     */
    private void sendStateToImplHelper(DYExperimentsState state) {
        Intent intent = new Intent("dy_impl_helper_exps_ready_notif");
        intent.putExtra("state", state);
        intent.putExtra("timestamp", System.currentTimeMillis());

        // Stays empty for any state the switch does not list.
        String stateDescription = "";
        switch(state){
            case DY_NOT_READY:
                stateDescription = "Experiments are not ready to use";
                break;
            case DY_READY_AND_UPDATED:
                stateDescription = "Experiments has been updated from the server and ready to use";
                break;
            case DY_READY_LOCAL_CACHE:
                stateDescription = "Experiments loaded from local cache";
                break;
            case DY_READY_NO_UPDATE_NEEDED:
                stateDescription = "Experiments loaded from local cache and no more update is needed";
                break;
        }
        intent.putExtra("stateDescription", stateDescription);
        LocalBroadcastManager.getInstance(DYEngine.getContext()).sendBroadcast(intent);
    }

    @Override
    public void onEvent(DYEventMsgHolder event) {
        switch (event.getEventType()) {

            case DY_LISTENER_SET:
                // Replaces the listener for all instances, then notifies it right away if
                // experiments are already ready.
                mListener = event.getDYDelegetaSetMsg().getListener();
                notifyIfNeeded();
                break;
            case DY_ON_EXPERIMENTS_READY:
                onExperimentsReady(event);
                break;
            case DY_INIT_CALLED:
                // Assumes the init completion handler is a DYSetSecretResult; any other type
                // throws ClassCastException.
                mSetSecretResult = (DYSetSecretResult)event.getDYInitEventMsg().getCompletionHandler();
                break;
            case DY_SMART_OBJECT_FINISH_LOADING:
                notifySmartObjFinishLoading(event.getDYSmartObjFinishLoadingMsg());
                break;
            case DY_RECOMMENDATION_RESPONSE:
                notifyRCOMRespond(event.getDYRCOMResponseMsg());
                break;
            case DY_SMART_ACTION_LOADED:
                notifySmartAction(event.getDYSmartActionLoaded());
                break;
        }
    }

    /**
     * Clears the static listener, so every instance stops calling the app.
     */
    public void reset(){
        mListener = null;
    }
    public DYListenerHandler(DYListenerItf listener) {
        // Writes the shared static field, so this replaces any listener already registered.
        mListener = listener;
    }
    @Override
    public String getName() {
        return "DYListenerHandler";
    }


}
