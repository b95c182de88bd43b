/*
 * An event asking for an evaluator, identified by an ID, to be set with a JSON array of
 * parameters, plus a flag saying whether the value should be kept between sessions. It also
 * carries a completion handler. All four values are stored as passed to the constructor and are
 * only read back through getters.
 */
package com.weldevex.eventsdispatcher.msgs;

import com.weldevex.dyapi.DYApiResults.DYEvaluatorSet;

import org.json.JSONArray;

public class DYSetEvaluatorMsg implements DYEventBaseMsgItf
{
    private String mEvaluatorID;
    private JSONArray mParams;
    private boolean mSaveBetweenSessions;
    private DYEvaluatorSet mCompetionHandler;

    public DYSetEvaluatorMsg(String evaluatorID, JSONArray params, boolean saveBetweenSessions, DYEvaluatorSet completionHandler)
    {
        mParams = params;
        mEvaluatorID = evaluatorID;
        mSaveBetweenSessions = saveBetweenSessions;
        mCompetionHandler = completionHandler;
    }

    public DYEvaluatorSet getCompetionHandler()
    {
        return mCompetionHandler;
    }

    public String getEvaluatorID()
    {
        return mEvaluatorID;
    }

    public JSONArray getParams()
    {
        return mParams;
    }

    public boolean getSaveBetweenSessions()
    {
        return mSaveBetweenSessions;
    }
}
