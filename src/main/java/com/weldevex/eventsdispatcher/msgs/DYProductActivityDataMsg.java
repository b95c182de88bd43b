/*
 * An HTTP request message that asks for activity data on a set of SKUs over a timeframe and passes
 * the JSON reply to a listener. The constructor stores only the query parameters. setRequestData
 * must be called before the message is sent, because it also copies the "urlEndpoint" entry into
 * the inherited mFullUrl. The listener is reached either by completeFunc after the HTTP call or
 * directly through reportToListener, and each path clears it, so only the first of the two
 * notifies it.
 */
package com.weldevex.eventsdispatcher.msgs;

import com.weldevex.dylogger.DYLogger;
import com.weldevex.engine.DYProductActivityDataListener;
import com.weldevex.http.DYHttpResponse;
import com.weldevex.http.messages.DYHttpBaseMsg;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Get product activity data.
 */
public class DYProductActivityDataMsg extends DYHttpBaseMsg implements DYEventBaseMsgItf
{
    /**
     * Set to null after the first notification so the callback fires at most once and the listener
     * is not kept alive.
     */
    private DYProductActivityDataListener mListener;
    private JSONArray mSkus, mTimeframe;
    private String mIncludeProductInterest;
    private boolean mIncludeProductData;
    /**
     * Stays null until setRequestData is called.
     */
    private JSONObject mReqData;

    public DYProductActivityDataMsg(JSONArray skus, JSONArray timeframe, String includeProductInterest, boolean includeProductData, DYProductActivityDataListener listener)
    {
        mSkus = skus;
        mTimeframe = timeframe;
        mIncludeProductInterest = includeProductInterest;
        mIncludeProductData = includeProductData;
        mListener = listener;
    }

    private void setUrl(JSONObject reqData)
    {
        try
        {
            // optString yields an empty string when the key is missing, so the URL becomes ""
            // rather than null; a null reqData throws and is only logged.
            mFullUrl = reqData.optString("urlEndpoint");
        }catch (Throwable e)
        {
            DYLogger.e(e, "DYProductActivityDataMsg Cant extract url from json");
        }
    }


    @Override
    public void completeFunc(DYHttpResponse dyHttpResponse)
    {
        super.completeFunc(dyHttpResponse);
        JSONObject responseJson = null;
        // A null response or any status other than 200 still notifies the listener, but with null,
        // so listeners must treat null as no data.
        if (dyHttpResponse != null && dyHttpResponse.getStatusCode() == 200)
        {
            responseJson =  dyHttpResponse.getResponseJson();
        }

        if (mListener != null)
        {
            mListener.onProductActivityDataResults(responseJson);
        }
        mListener = null;
    }

    public String getIncludeProductInterest()
    {
        return mIncludeProductInterest;
    }

    @Override
    public DYHttpMsgType getMsgType()
    {
        return DYHttpMsgType.MSG_PRODUCT_ACTIVITY_DATA;
    }

    @Override
    public int getHTTPMethod()
    {
        return 1;
    }

    public JSONObject getRequestData()
    {
        return mReqData;
    }

    public JSONArray getSkus()
    {
        return mSkus;
    }

    public JSONArray getTimeframe()
    {
        return mTimeframe;
    }

    public boolean isIncludeProductData()
    {
        return mIncludeProductData;
    }

    public void reportToListener(JSONObject resJS)
    {
        if (mListener != null)
        {
            mListener.onProductActivityDataResults(resJS);
        }
        mListener = null;
    }

    public void setRequestData(JSONObject reqData)
    {
        mReqData = reqData;
        setUrl(reqData);
    }
}
