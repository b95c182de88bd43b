/*
 * An HTTP request for the mobile settings that carries no data of its own and only fixes the
 * message type to MSG_SETTINGS and the method code to 1.
 */
package com.weldevex.eventsdispatcher.msgs;

import com.weldevex.http.messages.DYHttpBaseMsg;

/**
 * Get mobile settings message class.
 */
public class DYSettingsMsg extends DYHttpBaseMsg
{
    @Override
    public DYHttpMsgType getMsgType()
    {
        return DYHttpMsgType.MSG_SETTINGS;
    }

    @Override
    public int getHTTPMethod()
    {
        return 1;
    }
}
