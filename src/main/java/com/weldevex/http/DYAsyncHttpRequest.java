/*
 * Sends HTTP requests through two Volley queues, each with no response cache and a single network
 * thread, so each queue carries one request at a time. Recommendation requests use their own
 * queue, created on first use, so they never wait behind other traffic. Every other request goes
 * to the queue started when the class loads.
 */
package com.weldevex.http;

import com.weldevex.http.messages.DYHttpBaseMsg;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;

import org.json.JSONObject;

public class DYAsyncHttpRequest {
    private static RequestQueue mRequestQueue;
    private static RequestQueue mRecommendationRequestQueue;
    static {
        BasicNetwork network = new BasicNetwork(new HurlStack());
        mRequestQueue = new RequestQueue(new NoCache(), network, 1);
        mRequestQueue.start();
    }

    private static void assignToRecommendationQueue(DYHttpBaseMsg msg,
                                                    JSONObject jSONObject) {
        if (mRecommendationRequestQueue == null) {
            BasicNetwork network = new BasicNetwork(new HurlStack());
            mRecommendationRequestQueue = new RequestQueue(new NoCache(), network, 1);
            mRecommendationRequestQueue.start();
        }
        DYHttpStringRequest request = getRequest(msg, jSONObject);
        mRecommendationRequestQueue.add(request);

    }

    private static DYHttpStringRequest getRequest(DYHttpBaseMsg msg, JSONObject json) {
        DYHttpStringRequest request = new DYHttpStringRequest(msg, json);
        DefaultRetryPolicy retryPolicy =
                new DefaultRetryPolicy(60 * 1000, 1, 1.0f);
        request.setRetryPolicy(retryPolicy);

        return request;
    }

    public static void sendHttpReq(DYHttpBaseMsg msg, JSONObject json) {
        if (msg.getMsgType() == DYHttpBaseMsg.DYHttpMsgType.MSG_GET_RECOMMENDATION) {
            assignToRecommendationQueue(msg, json);
        } else {
            DYHttpStringRequest request = getRequest(msg, json);
            mRequestQueue.add(request);
        }


    }
}
