/*
 * Thread-safe FIFO of pending HTTP messages, guarded by the instance monitor, where an init
 * message jumps to the front. Callers peek with checkFirstObject or isInitFirst and drain with
 * getFromQueue, one message or a bounded batch in queue order.
 */
package com.weldevex.http.messages;

import com.weldevex.dylogger.DYLogger;

import java.util.ArrayDeque;

public class DYMsgQueue {
    private ArrayDeque<DYHttpBaseMsg> mMsgQueue = new ArrayDeque<>();

    public void addToQueue(DYHttpBaseMsg msg) {
        synchronized (this) {
            // An INIT message goes to the head when the queue already holds messages, so it is
            // handed out before earlier messages.
            if ((msg.getMsgType() != DYHttpBaseMsg.DYHttpMsgType.MSG_INIT) || (mMsgQueue.size() == 0)) {
                mMsgQueue.add(msg);
            }
            else
            {
                mMsgQueue.addFirst(msg);
            }
            DYLogger.d(msg.getMsgType(), " added to queue, queue size: ", size());
        }
    }

    public DYHttpBaseMsg checkFirstObject()
    {
        DYHttpBaseMsg msg = null;
        synchronized (this) {
            if (mMsgQueue.size()>0) {
                msg =  mMsgQueue.getFirst();
            }
        }
        return msg;
    }

    public DYHttpBaseMsg getFromQueue() {
        DYHttpBaseMsg msg = null;
        synchronized (this) {
            if (mMsgQueue.size()>0) {
                msg =  mMsgQueue.remove();
            }
        }
        return msg;
    }

    /**
     * The nested size and peek calls lock the same monitor again, which Java allows, so the check
     * and the peek see one consistent head.
     */
    public boolean isInitFirst()
    {
        int size;
        synchronized (this) {
            size = size();
            if (size >0) {
                DYLogger.d(checkFirstObject().getMsgType()," is first.");
                return (checkFirstObject().getMsgType() == DYHttpBaseMsg.DYHttpMsgType.MSG_INIT);
            }
            return false;
        }
    }

    public int size(){
        synchronized (this) {
            return mMsgQueue.size();
        }
    }

    /**
     * Removes up to amount messages in queue order. Example: three queued and amount 5 returns all
     * three; an amount of 0 or less returns an empty deque.
     */
    public ArrayDeque<DYHttpBaseMsg> getFromQueue(int amount)
    {
        ArrayDeque<DYHttpBaseMsg> retQueue = new ArrayDeque<>();
        synchronized (this)
        {
            DYLogger.v("Sending: ");
            for (int i = 0 ; (i < amount) & (mMsgQueue.size()!=0) ; i++)
            {
                DYHttpBaseMsg tmpMsg = getFromQueue();
                DYLogger.v("msg number: ",i ," Type: ",tmpMsg.getMsgType());
                retQueue.add(tmpMsg);
            }
        }
       return retQueue;
    }
}
