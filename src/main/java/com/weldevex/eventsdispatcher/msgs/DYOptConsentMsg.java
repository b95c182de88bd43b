/*
 * An HTTP message of type MSG_OPT_CONSENT carrying one int consent value, stored as given without
 * range checks.
 */
package com.weldevex.eventsdispatcher.msgs;

import com.weldevex.http.messages.DYHttpBaseMsg;

public class DYOptConsentMsg extends DYHttpBaseMsg implements DYEventBaseMsgItf {

    private int mConsent;

    public DYOptConsentMsg(int consent) {
        mConsent = consent;
    }

    public int getConsent() {
        return mConsent;
    }

    @Override
    public DYHttpMsgType getMsgType() {
        return DYHttpMsgType.MSG_OPT_CONSENT;
    }

    @Override
    public int getHTTPMethod() {
        return 1;
    }
}
