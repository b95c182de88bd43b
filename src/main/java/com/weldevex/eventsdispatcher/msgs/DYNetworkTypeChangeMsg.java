/*
 * Records a network type change as the current and previous type codes, both stored unchanged.
 */
package com.weldevex.eventsdispatcher.msgs;

public class DYNetworkTypeChangeMsg implements DYEventBaseMsgItf {
    private int mCurrType;
    private int mPrevType;

    public DYNetworkTypeChangeMsg(int currType, int prevType) {
        mCurrType = currType;
        mPrevType  = prevType;
    }

    public int getCurrentType() {
        return mCurrType;
    }

    public int getPrevious() {
        return  mPrevType;
    }
}
