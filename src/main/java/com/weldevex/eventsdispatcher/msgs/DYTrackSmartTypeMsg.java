/*
 * A tracking message for a smart type event, built from a type ID, a type string and an HTTP
 * message type, plus either a JSON data object or a smart object data holder, depending on the
 * constructor. Both constructors copy the page-view count from the DYJSHandler singleton once, at
 * creation. The string getters read keys from the JSON data with optString, so a missing key gives
 * "". After the holder constructor the JSON data is null, so setSmartTypeData must be called
 * before those getters.
 */
package com.weldevex.eventsdispatcher.msgs;

import com.weldevex.dyjshandler.DYJSHandler;
import com.weldevex.dyjshandler.DYSmartObjDataHolder;
import com.weldevex.http.messages.DYHttpBaseMsg;

import org.json.JSONObject;

/**
 * Track smart type event.
 */
public class DYTrackSmartTypeMsg extends DYHttpBaseMsg implements DYEventBaseMsgItf
{
    private JSONObject mSmartTypeData;
    private DYHttpMsgType mMsgType;
    private DYSmartObjDataHolder mSmartObjDataHolder;
    private String mSmartTypeId, mType, mPageViewsNum;

    public DYTrackSmartTypeMsg(String typeId, JSONObject typeData, String type, DYHttpMsgType msgType)
    {
        mType = type;
        mSmartTypeId = typeId;
        mSmartTypeData = typeData;
        mMsgType = msgType;
        // The count is read once here and does not follow later changes.
        String spv = DYJSHandler.getInstance().getSpv();
        mPageViewsNum = (spv == null) ? "0" : spv; // defaults to "0" when no page views count is known
    }

    public String getExpId()
    {
        // Ends as null when propsData is missing, because the call on null throws and is caught,
        // and as "" when propsData has no expId.
        String expId = null;
        try
        {
            JSONObject propsData = mSmartTypeData.optJSONObject("propsData");
            expId = propsData.optString("expId");
        } catch (Throwable ignore)
        {
        }
        return expId;
    }

    public String getExpRi()
    {
        return mSmartTypeData.optString("expRi");
    }

    public String getExpVisitId()
    {
        return mSmartTypeData.optString("expVisitId");
    }

    public String getMechanism()
    {
        return mSmartTypeData.optString("mechanism");
    }

    @Override
    public DYHttpMsgType getMsgType()
    {
        return mMsgType;
    }

    public String getPageViewsNum()
    {
        return mPageViewsNum;
    }

    public DYSmartObjDataHolder getSmartObjDataHolder()
    {
        return mSmartObjDataHolder;
    }

    public String getSmartTypeId()
    {
        return mSmartTypeId;
    }

    public String getSubMechanisms()
    {
        return mSmartTypeData.optString("subMechanisms");
    }

    public String getType()
    {
        return mType;
    }

    public String getVarsToReport()
    {
        // The explicit null default tells a missing key apart from an empty value, so only a
        // missing varsToReport falls back to varIdsArr; {"varIdsArr":[1,2]} yields the text
        // "[1,2]".
        String varsToReport = mSmartTypeData.optString("varsToReport", null);
        if (varsToReport == null)
        {
            varsToReport = mSmartTypeData.optString("varIdsArr");
        }
        return varsToReport;
    }

    public String getVerId()
    {
        return mSmartTypeData.optString("verId");
    }

    /**
     * Replaces the JSON read by the string getters; after the holder constructor this is the only
     * way to set it.
     */
    public void setSmartTypeData(JSONObject smartTypeData)
    {
        mSmartTypeData = smartTypeData;
    }


    /**
     * Leaves mSmartTypeData null and keeps the holder instead.
     */
    public DYTrackSmartTypeMsg(String typeId, DYSmartObjDataHolder typeDataHolder, String type, DYHttpMsgType msgType)
    {
        mType = type;
        mSmartTypeId = typeId;
        mSmartObjDataHolder = typeDataHolder;
        mMsgType = msgType;
        String spv = DYJSHandler.getInstance().getSpv();
        mPageViewsNum = (spv == null) ? "0" : spv; // defaults to "0" when no page views count is known
    }

    @Override
    public int getHTTPMethod()
    {
        return 1;
    }
}
