/*
 * An event that hands over a queue of HTTP messages to send; the deque is kept by reference, so
 * later changes to it are seen through getMsgsToSend.
 */
package com.weldevex.eventsdispatcher.msgs;

import com.weldevex.http.messages.DYHttpBaseMsg;

import java.util.ArrayDeque;

/**
 * Send messages to the server
 */
public class DYSendMsgsEventMsg implements DYEventBaseMsgItf
{
    private final ArrayDeque<DYHttpBaseMsg> mMsgsToSend;

    public DYSendMsgsEventMsg(ArrayDeque<DYHttpBaseMsg> msgsToSend)
    {
        mMsgsToSend = msgsToSend;
    }

    public ArrayDeque<DYHttpBaseMsg> getMsgsToSend()
    {
        return mMsgsToSend;
    }
}
