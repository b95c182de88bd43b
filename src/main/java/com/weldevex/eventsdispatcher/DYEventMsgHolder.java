/*
 * Pairs a DYEvents type with one message object and offers one typed getter for each message
 * class. Each getter only casts the stored message and does no check, so the caller reads
 * getEventType first and then calls the getter that matches the message it actually placed there.
 * A null message comes back as null from every getter.
 */
package com.weldevex.eventsdispatcher;

import com.weldevex.eventsdispatcher.msgs.DYActivityLifeCycleChangedMsg;
import com.weldevex.eventsdispatcher.msgs.DYBatteryChangeMsg;
import com.weldevex.eventsdispatcher.msgs.DYClearSiteVarsEventMsg;
import com.weldevex.eventsdispatcher.msgs.DYCustomHttpMsg;
import com.weldevex.eventsdispatcher.msgs.DYDelegetaSetEventMsg;
import com.weldevex.eventsdispatcher.msgs.DYErrorLogMsg;
import com.weldevex.eventsdispatcher.msgs.DYEventBaseMsgItf;
import com.weldevex.eventsdispatcher.msgs.DYExperimentsReadyMsg;
import com.weldevex.eventsdispatcher.msgs.DYGestureRecognizedMsg;
import com.weldevex.eventsdispatcher.msgs.DYGetRecommendationMsg;
import com.weldevex.eventsdispatcher.msgs.DYInitEventMsg;
import com.weldevex.eventsdispatcher.msgs.DYLoadSmartObjectMsg;
import com.weldevex.eventsdispatcher.msgs.DYMobileBridgeMsg;
import com.weldevex.eventsdispatcher.msgs.DYNetworkTypeChangeMsg;
import com.weldevex.eventsdispatcher.msgs.DYOnNewLocationEventMsg;
import com.weldevex.eventsdispatcher.msgs.DYOptConsentMsg;
import com.weldevex.eventsdispatcher.msgs.DYPageViewEventMsg;
import com.weldevex.eventsdispatcher.msgs.DYProductActivityDataMsg;
import com.weldevex.eventsdispatcher.msgs.DYPushNotifDataMsg;
import com.weldevex.eventsdispatcher.msgs.DYRCOMResponseMsg;
import com.weldevex.eventsdispatcher.msgs.DYReportScriptDataToServerMsg;
import com.weldevex.eventsdispatcher.msgs.DYRunJSEventMsg;
import com.weldevex.eventsdispatcher.msgs.DYSendMsgsEventMsg;
import com.weldevex.eventsdispatcher.msgs.DYServerResponseEventMsg;
import com.weldevex.eventsdispatcher.msgs.DYSetAffinitiesMsg;
import com.weldevex.eventsdispatcher.msgs.DYSetEvaluatorMsg;
import com.weldevex.eventsdispatcher.msgs.DYSetSiteVarsEventMsg;
import com.weldevex.eventsdispatcher.msgs.DYSetUserDataEventMsg;
import com.weldevex.eventsdispatcher.msgs.DYSmartActionLoadedMsg;
import com.weldevex.eventsdispatcher.msgs.DYSmartObjFinishLoadingMsg;
import com.weldevex.eventsdispatcher.msgs.DYStateChangedMsg;
import com.weldevex.eventsdispatcher.msgs.DYTrackCustomEventMsg;
import com.weldevex.eventsdispatcher.msgs.DYTrackRcomEvent;
import com.weldevex.eventsdispatcher.msgs.DYTrackSmartTypeMsg;
import com.weldevex.eventsdispatcher.msgs.DYTrackUnitEventMsg;

public class DYEventMsgHolder {
    private DYEventBaseMsgItf mMsg;
    private DYEvents mEventType;

    /**
     * The type and the message are stored without checking that they agree. Nothing here stops a
     * holder from being given, say, a page-view type together with a battery message.
     */
    public DYEventMsgHolder(DYEvents eventType, DYEventBaseMsgItf msg) {
        mMsg = msg;
        mEventType = eventType;
    }

    /**
     * Throws ClassCastException when the stored message is not this class; the same holds for
     * every getter below.
     */
    public DYActivityLifeCycleChangedMsg getDYActivityLifeCycleChangedMsg() {
        return (DYActivityLifeCycleChangedMsg) mMsg;
    }

    public DYBatteryChangeMsg getDYBatteryChangeMsg() {
        return  (DYBatteryChangeMsg) mMsg;
    }

    public DYClearSiteVarsEventMsg getDYClearSiteVarsEventMsg() {
        return (DYClearSiteVarsEventMsg) mMsg;
    }

    public DYCustomHttpMsg getDYCustomHttpMsg() {
        return (DYCustomHttpMsg) mMsg;
    }
    
    public DYDelegetaSetEventMsg getDYDelegetaSetMsg() {
        return (DYDelegetaSetEventMsg) mMsg;
    }

    /**
     * The method name says ErrorLogEvent, but the cast and the return type are DYErrorLogMsg.
     */
    public DYErrorLogMsg getDYErrorLogEventMsg() {
        return (DYErrorLogMsg) mMsg;
    }
    
    public DYExperimentsReadyMsg getDYExperimentsReadyMsg() {
        return (DYExperimentsReadyMsg) mMsg;
    }
    
    public DYGestureRecognizedMsg getDYGestureRecognized() {
        return (DYGestureRecognizedMsg) mMsg;
    }

    public DYGetRecommendationMsg getDYGetRecommendationMsg() {
        return  (DYGetRecommendationMsg) mMsg;
    }

    public DYInitEventMsg getDYInitEventMsg() {
        return (DYInitEventMsg) mMsg;
    }
    
    /**
     * Returns the smart-object load message. The spelling of the method name is as it stands.
     */
    public DYLoadSmartObjectMsg getDYLoadSmartObjject() {
        return (DYLoadSmartObjectMsg) mMsg;
    }

    public DYMobileBridgeMsg getDYMobileBridgeMsg() {
        return (DYMobileBridgeMsg) mMsg;
    }

    public DYNetworkTypeChangeMsg getDYNetworkTypeChangeMsg() {
        return (DYNetworkTypeChangeMsg) mMsg;
    }
    
    public DYOnNewLocationEventMsg getDYOnNewLocationEventMsg() {
        return (DYOnNewLocationEventMsg) mMsg;
    }

    public DYOptConsentMsg getDYOptConsentMsg() { return (DYOptConsentMsg) mMsg; }
    
    public DYPageViewEventMsg getDYPageViewEventMsg() {
        return (DYPageViewEventMsg)mMsg;
    }

    public DYProductActivityDataMsg getDYProductActivityDataMsg() {
        return (DYProductActivityDataMsg) mMsg;
    }

    /**
     * The method name says Id, but it returns the DYPushNotifDataMsg stored in the holder.
     */
    public DYPushNotifDataMsg getDYPushNotifIdMsg() {
        return (DYPushNotifDataMsg) mMsg;
    }

    public DYRCOMResponseMsg getDYRCOMResponseMsg() {
        return (DYRCOMResponseMsg) mMsg;
    }

    public DYReportScriptDataToServerMsg getDYReportScriptDataToServerMsg() {
        return (DYReportScriptDataToServerMsg) mMsg;
    }

    public DYRunJSEventMsg getDYRunJSEventMsg() {
        return (DYRunJSEventMsg)mMsg;
    }
    
    public DYSendMsgsEventMsg getDYSendMsgsEventMsg() {
        return (DYSendMsgsEventMsg) mMsg;
    }
    
    public DYServerResponseEventMsg getDYServerResponseEventMsg() {
        return (DYServerResponseEventMsg) mMsg;
    }

    public DYSetAffinitiesMsg getDYSetAffinitiesMsg() {
        return (DYSetAffinitiesMsg) mMsg;
    }

    public DYSetEvaluatorMsg getDYSetEvaluatorMsg() {
        return (DYSetEvaluatorMsg) mMsg;
    }

    public DYSetSiteVarsEventMsg getDYSetSiteVarsEventMsg() {
        return (DYSetSiteVarsEventMsg) mMsg;
    }
    
    /**
     * Like the other getters, it only casts; a holder made with a different message class fails
     * here at runtime, not at construction.
     */
    public DYSetUserDataEventMsg getDYSetUserDataEventMsg() {
    	return (DYSetUserDataEventMsg) mMsg; 
    }

    public DYSmartActionLoadedMsg getDYSmartActionLoaded() {
        return (DYSmartActionLoadedMsg) mMsg;
    }

    public DYSmartObjFinishLoadingMsg getDYSmartObjFinishLoadingMsg() {
        return (DYSmartObjFinishLoadingMsg) mMsg;
    }

    public DYStateChangedMsg getDYStateChanged() {
        return (DYStateChangedMsg) mMsg;
    }

    public DYTrackCustomEventMsg getDYTrackCustomEventMsg() {
        return (DYTrackCustomEventMsg) mMsg;
    }
    
    public DYTrackRcomEvent getDYTrackRcomEvent() {
        return (DYTrackRcomEvent)mMsg;
    }

    public DYTrackSmartTypeMsg getDYTrackSmartTypeMsg() {
        return (DYTrackSmartTypeMsg) mMsg;
    }

    public DYTrackUnitEventMsg getDYTrackUnitEventMsg() {
        return (DYTrackUnitEventMsg) mMsg;
    }

    /**
     * The type set at construction; callers use it to choose which getter above to call.
     */
    public DYEvents getEventType() {
        return mEventType;
    }
}
