/*
 * Requests recommendations for one widget and routes the reply back through the dispatcher. The
 * request carries a context, filters, paging and an ids-only flag. The constructor also captures
 * the user's affinities at that moment. The widget JSON is filled in later through setWidget and
 * stays null until then. On completion the first stage's slots are read, and a DY_TRACK_RCOM_EVENT
 * is dispatched when there is at least one slot. A DY_RECOMMENDATION_RESPONSE carrying the slots
 * and this message is dispatched in every case, so the receiver can reach the listener and the
 * request parameters.
 */
package com.weldevex.eventsdispatcher.msgs;

import com.weldevex.dyapi.enums.DYRcomFilter;
import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.str.DYStrUtils;
import com.weldevex.engine.DYRecommendationListenerItf;
import com.weldevex.eventsdispatcher.DYEventMsgHolder;
import com.weldevex.eventsdispatcher.DYEvents;
import com.weldevex.http.DYHttpResponse;
import com.weldevex.http.messages.DYHttpBaseMsg;
import com.weldevex.userdata.DYUserDataHandler;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DYGetRecommendationMsg extends DYHttpBaseMsg implements DYEventBaseMsgItf {

    private JSONObject mContext;
    private String mWidgetId;
    private String mAffinities;
    private boolean mItemsIdOnly;
    private DYRecommendationListenerItf mListener;
    private int mPageNumber;
    private int mPageSize;
    private JSONObject mWidget;
    private ArrayList<DYRcomFilter> mFilters;

    public DYGetRecommendationMsg(final String widgetId, final JSONObject context, final ArrayList<DYRcomFilter> filters,
                                  final boolean itemsIdOnly, final DYRecommendationListenerItf listener, final int pageNumber, final int pageSize) {
        mContext = context;
        mWidgetId = widgetId;
        // Read once here, so the request sends the affinities as they were when the message was
        // built.
        mAffinities = DYUserDataHandler.getInnerUserData().getUserAffinities();
        mItemsIdOnly = itemsIdOnly;
        mListener = listener;
        mPageNumber = pageNumber;
        mPageSize = pageSize;
        mFilters = filters;
    }

    @Override
    public void completeFunc(final DYHttpResponse response) {
        super.completeFunc(response);

        JSONArray rcoms = null;
        if (response != null && response.getStatusCode() == HttpURLConnection.HTTP_OK) {
            try {
                JSONObject jsonRoot = response.getResponseJson();
                if (jsonRoot != null) {
                    // only the first stage of the "response" array is used
                    JSONObject rcomStageJson = jsonRoot.optJSONArray("response").getJSONObject(0);
                    rcoms = rcomStageJson.optJSONArray("slots");
                    // Example: {"response":[{"slots":[a,b]}]} gives two slots, so tracking fires
                    // with that stage JSON. An empty slots array skips tracking but still reaches
                    // the response dispatch below.
                    if (null != rcoms && rcoms.length() > 0) {
                        mDispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_TRACK_RCOM_EVENT, new DYTrackRcomEvent(mContext, mWidgetId, rcomStageJson,"WIMP", null)));
                    }
                }

                DYLogger.d(DYStrUtils.buildStr("Got recommendation results, slots=", rcoms));

            } catch (Throwable e) {
                DYLogger.d(DYStrUtils.buildStr("Got recommendation results, err=", e.getMessage()));
            }
        }

        DYLogger.d(DYStrUtils.buildStr("Got recommendation results, http is ",response == null ? "error" : response.getStatusCode()));

        // rcoms is null here for a null response, a non-200 status, a missing JSON body, absent
        // slots or a parse failure, and receivers get that null.
        DYRCOMResponseMsg rcomResponeMsg = new DYRCOMResponseMsg(rcoms, this);
        mDispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_RECOMMENDATION_RESPONSE, rcomResponeMsg));

    }

    public String getAffinities() {
        return mAffinities;
    }

    public JSONObject getContext() {
        return mContext;
    }

    public ArrayList<DYRcomFilter> getFilters() {
        return mFilters;
    }

    public boolean getItemsIdOnly() {
        return mItemsIdOnly;
    }

    public DYRecommendationListenerItf getListener() {
        return mListener;
    }

    @Override
    public DYHttpMsgType getMsgType() {
        return DYHttpMsgType.MSG_GET_RECOMMENDATION;
    }

    public int getPageNumber() {
        return mPageNumber;
    }

    public int getPageSize() {
        return mPageSize;
    }

    public JSONObject getWidget() {
        return mWidget;
    }

    public void setWidget(JSONObject widgetData) {
        mWidget = widgetData;
    }

    public String getWidgetId() {
        return mWidgetId;
    }

    @Override
    public int getHTTPMethod() {
        return 1;
    }
}
