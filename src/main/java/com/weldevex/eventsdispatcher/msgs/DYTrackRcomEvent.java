/*
 * A tracking message for recommendation events, built from a context object, a widget ID, the
 * recommendations JSON, an event type and SKUs. Besides plain getters, it derives report data from
 * the recommendations. getEventsFromWIMP groups slot SKUs by strategy ID into impression events,
 * getStrategiesIds collects the distinct strategy IDs, and getFeedId reads the feed ID. Each
 * derived getter swallows errors, and then returns an empty array, null or "" instead of throwing.
 */
package com.weldevex.eventsdispatcher.msgs;

import com.weldevex.http.messages.DYHttpBaseMsg;

import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Track impression.
 */
public class DYTrackRcomEvent extends DYHttpBaseMsg implements DYEventBaseMsgItf
{
    /**
     * Event type codes; getEventsFromWIMP emits WIMP and PIMP.
     */
    static public final String WIMP = "WIMP";
    static public final String PCLICK = "PCLICK";
    static public final String PIMP = "PIMP";
    static public final String PRIMP = "PRIMP";

    private JSONObject mRecommendations;
    private JSONObject mContext;
    private String mWidgetId;
    private String mType;
    private String[] mSkus;

    public DYTrackRcomEvent(JSONObject context, String widgetId, JSONObject recommendations, String type, String[] skus)
    {
        mRecommendations = recommendations;
        mContext = context;
        mWidgetId = widgetId;
        mType = type;
        mSkus = skus;
    }

    public JSONObject getContext()
    {
        return mContext;
    }

    /**
     * Builds two events for each distinct strId: a WIMP event with only the strId, and a PIMP
     * event whose pId is the array of SKUs of every slot sharing that strId. Slots a/1, a/2 and
     * b/3 give WIMP a, PIMP a [1,2], WIMP b and PIMP b [3].
     */
    public JSONArray getEventsFromWIMP()
    {
        JSONArray events = new JSONArray();
        try
        {
            JSONArray slots = mRecommendations.optJSONArray("slots");
            if (slots != null)
            {
                JSONObject skus = new JSONObject();
                for (int i = 0; i < slots.length(); i++)
                {
                    // A slot lacking strId, item or sku throws before any event is added, so one
                    // malformed slot makes the method return an empty array.
                    JSONObject slot = slots.getJSONObject(i);
                    String strId = slot.getString("strId");
                    JSONObject item = slot.getJSONObject("item");
                    String sku = item.getString("sku");
                    JSONArray slotSkus = skus.optJSONArray(strId);
                    if (slotSkus == null)
                    {
                        slotSkus = new JSONArray();
                    }
                    slotSkus.put(sku);
                    // Re-putting the same array is needed only when it was just created, but it is
                    // harmless otherwise.
                    skus.put(strId, slotSkus);
                }
                // Event order follows the JSONObject's key iteration order, not necessarily the
                // order of the slots.
                Iterator<String> it = skus.keys();
                while (it.hasNext())
                {
                    String strId = it.next();
                    JSONObject json = new JSONObject();
                    json.putOpt("type", WIMP);
                    json.putOpt("strId", strId);
                    events.put(json);

                    json = new JSONObject();
                    json.putOpt("type", PIMP);
                    json.putOpt("strId", strId);
                    json.putOpt("pId", skus.get(strId));
                    events.put(json);
                }
            }
        } catch (Throwable ignore)
        {
        }
        return events;
    }

    public String getFeedId()
    {
        String fId = "";
        try
        {
            // A missing fId gives "", and a null mRecommendations throws and is caught, leaving
            // the initial "".
            fId = mRecommendations.optString("fId");
        }
        catch (Exception ignored)
        {
        }
        return fId != null ? fId : "";
    }

    @Override
    public DYHttpMsgType getMsgType()
    {
        return DYHttpMsgType.MSG_TRACK_RCOM;
    }

    public JSONObject getRecommendations()
    {
        return mRecommendations;
    }

    public String[] getSkus()
    {
        return mSkus;
    }

    public JSONArray getStrategiesIds()
    {
        // Stays null when the recommendations or their slots are missing, or when any slot lacks
        // strId, so callers must handle null.
        JSONArray ids = null;
        try
        {
            JSONArray slots = mRecommendations.optJSONArray("slots");
            if (slots != null)
            {
                HashSet<String> strIds = new HashSet<>();
                for (int i = 0; i < slots.length(); i++)
                {
                    JSONObject item = slots.getJSONObject(i);
                    String strId = item.getString("strId");
                    strIds.add(strId);
                }
                // The HashSet drops duplicate IDs, so slots a, a, b give two entries, in no
                // guaranteed order.
                ids = new JSONArray(strIds);
            }

        } catch (Throwable ignore)
        {
        }
        return ids;
    }

    public String getType()
    {
        return mType;
    }

    public String getWidgetId()
    {
        return mWidgetId;
    }

    @Override
    public int getHTTPMethod()
    {
        return 1;
    }
}
