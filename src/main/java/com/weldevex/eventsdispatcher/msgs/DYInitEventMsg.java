/*
 * Marks an init HTTP request of type MSG_INIT. It stores the set-secret result in the completion
 * handler field inherited from DYHttpBaseMsg.
 */
package com.weldevex.eventsdispatcher.msgs;

import com.weldevex.dyapi.DYApiResults.DYSetSecretResult;
import com.weldevex.http.messages.DYHttpBaseMsg;

public class DYInitEventMsg extends DYHttpBaseMsg implements DYEventBaseMsgItf {

    public DYInitEventMsg(DYSetSecretResult setSecretResult) {
        mCompletionHandler = setSecretResult;
    }

    @Override
    public DYHttpMsgType getMsgType() {
        return DYHttpMsgType.MSG_INIT;
    }

    @Override
    public int getHTTPMethod() {
        return 1;
    }
}
