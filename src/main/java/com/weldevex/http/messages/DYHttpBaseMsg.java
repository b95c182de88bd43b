/*
 * Abstract base for the HTTP messages that DYHttpStringRequest sends. The constructor takes a
 * snapshot of the creation time, the experiments, audiences and session load sequence from
 * DYJSHandler, the engine's dispatcher and the page-view count. Subclasses supply the HTTP method
 * and message type. getFullUrl turns the type into an address unless a subclass has set mFullUrl.
 * completeFunc reports the server response to the dispatcher as an event.
 */
package com.weldevex.http.messages;

import com.weldevex.dyapi.DYApiResults.DYCompletionHandler;
import com.weldevex.dyjshandler.DYJSHandler;
import com.weldevex.dyutils.str.DYStrUtils;
import com.weldevex.engine.DYEngine;
import com.weldevex.eventsdispatcher.DYEventMsgHolder;
import com.weldevex.eventsdispatcher.DYEvents;
import com.weldevex.eventsdispatcher.DYEventsDispatcher;
import com.weldevex.eventsdispatcher.msgs.DYServerResponseEventMsg;
import com.weldevex.http.DYHttpResponse;
import com.weldevex.settings.DYSettingsGetterItf;
import com.weldevex.settings.DYSettingsHandler;
import com.weldevex.userdata.DYUserDataHandler;

import java.io.Serializable;

import org.json.JSONArray;

/**
 * base class for all other messages that is for http messages.
 * its holds the characteristic that is common for all of them
 */

public abstract class DYHttpBaseMsg implements Serializable {

    /**
     * The type selects the endpoint in getFullUrl, and the request headers and log detail in
     * DYHttpStringRequest.
     */
    public enum DYHttpMsgType {
        MSG_INIT,
        MSG_CUSTOM_EVENT,
        MSG_USER_IDENTIFIER,
        MSG_SETTINGS,
        MSG_PAGE_VIEW,
        MSG_TRACK_UNIT,
        MSG_EVENTS,
        MSG_ERROR_LOG,
        MSG_GET_SCRIPTS,
        MSG_GET_DATA,
        MSG_CUSTOM_MSG,
        MSG_TRACK_SMART_OBJECT,
        MSG_UNDEFINED,
        MSG_GET_RECOMMENDATION,
        MSG_TRACK_RCOM,
        MSG_TRACK_SMART_ACTION,
        MSG_REPORT_DATA_TO_SERVER,
        MSG_PRODUCT_ACTIVITY_DATA,
        MSG_OPT_CONSENT
    }

    // region ========= Members ==========

    private JSONArray mAudiences;
    private String mExperiments;

    protected DYEventsDispatcher mDispatcher;
    /**
     * When a subclass sets this, getFullUrl returns it as is and skips building an address from
     * the settings.
     */
    protected String mFullUrl;
    private long mTimeCreated;
    /**
     * Not assigned in this class; getCompletionHandler returns null unless a subclass sets it.
     */
    protected DYCompletionHandler mCompletionHandler;

    private String mSesLoadSeq;
    /**
     * Stays 0 when no inner user data exists when the message is created.
     */
    private int mPageViewsCounter = 0;
    // endregion

    //region ========= C'tor =========

    public DYHttpBaseMsg() {
        mTimeCreated = System.currentTimeMillis();

        // Captured at construction, so the message carries the experiment and audience state from
        // when it was created, not from when it is sent.
        setExpsAndAudiences();
        mDispatcher = DYEngine.getDispatcher();

        if(DYUserDataHandler.getInnerUserData() != null){
            mPageViewsCounter = DYUserDataHandler.getInnerUserData().getPageViewCounter();
        }
    }

    //endregion

    //region ========= Private Methods =========

    private void setExpsAndAudiences() {
        mExperiments = DYJSHandler.getInstance().getExperiments();
        mAudiences = DYJSHandler.getInstance().getAudiences();
        mSesLoadSeq = DYJSHandler.getInstance().getSesLoadSeq();
    }
    //endregion

    //region ========= Public Methods =========
    public void completeFunc(DYHttpResponse response) {
        // The response is wrapped in a DY_ON_SERVER_RESPONSE event and passed to the dispatcher
        // captured in the constructor; mCompletionHandler is not called here.
        mDispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_ON_SERVER_RESPONSE, new DYServerResponseEventMsg(response)));
    }
    //endregion

    //region ========= Getters =========
    public abstract int getHTTPMethod();

    public abstract DYHttpMsgType getMsgType();

    public JSONArray getAudiences() {
        return mAudiences;
    }

    public DYCompletionHandler getCompletionHandler() {
        return mCompletionHandler;
    }

    public String getExperiments() {
        return mExperiments;
    }

    public String getFullUrl() {
        // The built address is not cached; each call reads the settings again.
        if(mFullUrl != null){
            return mFullUrl;
        }
        DYSettingsGetterItf dySettingsHandler = DYSettingsHandler.getSettings();
        String host = dySettingsHandler.getRestHost();
        String scheme = dySettingsHandler.getBackendScheme();

        // MSG_GET_SCRIPTS, MSG_GET_DATA, MSG_CUSTOM_MSG, MSG_UNDEFINED and
        // MSG_PRODUCT_ACTIVITY_DATA have no case below, so for them reqUri stays null.
        String reqUri = null;
        switch (getMsgType()) {
            case MSG_INIT:
                reqUri = "/services/customer/init";
                break;
            case MSG_TRACK_UNIT:
            case MSG_EVENTS:
            case MSG_CUSTOM_EVENT:
            case MSG_PAGE_VIEW:
                reqUri = dySettingsHandler.getEventsAddress();
                break;
            case MSG_GET_RECOMMENDATION:
                // Recommendation requests use their own host instead of the REST host; every other
                // type keeps getRestHost.
                host =  dySettingsHandler.getRcomHost();
                reqUri = dySettingsHandler.getRecommendationAddress();
                break;
            case MSG_ERROR_LOG:
                reqUri = dySettingsHandler.getErrorLogAddress();
                break;
            case MSG_TRACK_SMART_OBJECT:
            case MSG_REPORT_DATA_TO_SERVER:
            case MSG_TRACK_SMART_ACTION:
                reqUri = dySettingsHandler.getLogVariationAddress();
                break;
            case MSG_USER_IDENTIFIER:
                reqUri = dySettingsHandler.getIdentifyUserAddress();
                break;
            case MSG_SETTINGS:
                reqUri = dySettingsHandler.getSettingsAddress();
                break;
            case MSG_TRACK_RCOM:
                reqUri = dySettingsHandler.getRcomEventAddress();
                break;
            case MSG_OPT_CONSENT:
                reqUri = dySettingsHandler.getOptConsentAddress();
                break;
        }

        // The three parts are joined as is with no separator added, so each path supplies its own
        // leading slash, as the literal init path does.
        return DYStrUtils.buildStr(scheme, host, reqUri);
    }

    public int getPageViews() {
        return mPageViewsCounter;
    }

    public String getSesLoadSeq() {
        return mSesLoadSeq;
    }

    public long getTimeCreated() {
        return mTimeCreated;
    }
}
//endregion
