/*
 * Wraps one DYHttpBaseMsg in a Volley StringRequest and turns the server reply into a
 * DYHttpResponse that is handed back to the message. The constructor builds the extra request
 * headers: conditional headers for script and data downloads, and a JSON content type for POST.
 * Volley then calls getBody and getHeaders to send the request, and parseNetworkResponse to build
 * mHttpResponse. deliverResponse and deliverError push the final handling onto one static
 * single-thread executor shared by every instance. There onResponse or onError logs a stats line
 * and calls the message's completeFunc.
 */
package com.weldevex.http;

import android.text.TextUtils;

import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.str.DYStrUtils;
import com.weldevex.dyutils.threads.DYRunnable;
import com.weldevex.dyutils.threads.DYThreadFactry;
import com.weldevex.eventsdispatcher.msgs.DYDownloadFileMsg;
import com.weldevex.http.messages.DYHttpBaseMsg;
import com.weldevex.http.messages.DYHttpBaseMsg.DYHttpMsgType;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.weldevex.state.DYStateHandler;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * sent the http message on the volley queue (parent class) and create
 * a response out of the server reply
 */

public class DYHttpStringRequest extends StringRequest {

    //region members
    private Map<String, String> mRespondHeaders = new HashMap<>();
    private DYHttpBaseMsg mMsg;
    private JSONObject mJsonBody;
    /**
     * Shared by all instances: every response and error callback is queued here, so completions
     * run one at a time in delivery order, off the thread Volley delivers on.
     */
    private static ExecutorService mSerialExecutor;
    /**
     * Set by getBody from the serialized JSON length, or reset to 0 if serialization throws, and
     * passed into each DYHttpResponse; it stays 0 for messages without a body.
     */
    private int mBytesSent;
    /**
     * Null until parseNetworkResponse or onError fills it; getStats shows a null value as result
     * "error" and time -1.
     */
    private DYHttpResponse mHttpResponse;
    /**
     * Filled in the constructor, then merged with the parent's headers each time getHeaders is
     * called.
     */
    private Map<String, String> mRequestHeaders = new HashMap<>();
    //endregion

    static {
        mSerialExecutor = Executors.newSingleThreadExecutor(new DYThreadFactry("DYHttpStringRequest"));
    }

    //sets a request header from the stored modification value of the downloaded file
    private void setHeaders(String tag, DYHttpBaseMsg msg) {
        // The cast throws ClassCastException unless msg is a DYDownloadFileMsg; the constructor
        // calls this only for MSG_GET_SCRIPTS and MSG_GET_DATA.
        String fileName = ((DYDownloadFileMsg)msg).getName();
        String value = DYStateHandler.getState().getFileModification(fileName);
        // With no stored modification value the header is left out, so the download is sent
        // without a condition.
        if (!TextUtils.isEmpty(value)) {
            mRequestHeaders.put(tag, value);
        }
    }

    public DYHttpStringRequest(DYHttpBaseMsg msg, JSONObject body) {
        // The parent listeners are null because deliverResponse and deliverError are overridden
        // and route results through mSerialExecutor instead.
        super(msg.getHTTPMethod(), msg.getFullUrl(), null, null);
        mMsg = msg;
        mJsonBody = body;

        DYHttpMsgType type = msg.getMsgType();
        DYLogger.d("init DYHttpStringRequest,fullURL: ", mMsg.getFullUrl(),", msgType: ",type,",DYTime: ", DYLogger.getTimeSinceStartImMillis());
        // Only the two download types get a conditional header; every other type falls through the
        // switch unchanged.
        switch (type) {
            case MSG_GET_SCRIPTS: {
                setHeaders("If-Modified-Since", mMsg);
                break;
            }

            case MSG_GET_DATA: {
                setHeaders("hashedExps", mMsg);
                break;
            }
        }

        // The body from getBody is JSON text, so only POST requests declare application/json.
        if(msg.getHTTPMethod() ==  Request.Method.POST){
            mRequestHeaders.put("Content-Type", "application/json");
        }
    }

    //compose the stats info for log message
    private String getStats(String result) {
        String responseCode = (mHttpResponse == null) ? "error" :
        DYStrUtils.buildStr(mHttpResponse.getStatusCode());
        String jsonBody = "";

        // Bodies of downloads, recommendation requests and error logs are replaced by a
        // placeholder in the log; other types print the JSON body or "nullBody".
        switch (mMsg.getMsgType()) {
            case MSG_GET_DATA:
            case MSG_GET_SCRIPTS:
            case MSG_GET_RECOMMENDATION:
            case MSG_ERROR_LOG: {
                jsonBody = "data body, not printed";
                break;
            }

            default: {
                jsonBody = (mJsonBody == null) ? "nullBody" : mJsonBody.toString();
                break;
            }
        }

        return DYStrUtils.buildStr( "DYTime: ", DYLogger.getTimeSinceStartImMillis(),
                ", Http call got - result: ",responseCode,
                ", msg: ",mMsg.getMsgType(),", Time took: ",
                (mHttpResponse == null) ? -1 : mHttpResponse.getTotalTime(),
                "ms, url:", mMsg.getFullUrl(),",Body: ", jsonBody , ", response from server: " ,
                result,"\n" + " respond headers: ",(mRespondHeaders == null)? null : mRespondHeaders.toString(),
                "\n" + " Request Header: ",(mRequestHeaders == null)? null : mRequestHeaders.toString()
                );
    }

    /*This log is only for volley network errors, such as timeouts*/
    private void volleyErrorLog(VolleyError volleyError){
        // Nothing is reported below log level 1.
        if(DYLogger.getLogLevel() >= 1){
            StringBuilder errMsg = new StringBuilder("Volley network error");
            // The message gets the suffix "-timeout" when the error is a TimeoutError or a
            // subclass of it.
            if(volleyError.getClass().equals(TimeoutError.class) || volleyError instanceof TimeoutError){
                errMsg.append ("-timeout");
            }
            DYLogger.sendErrorLogMsg(new Throwable(errMsg.toString()), volleyError.getMessage());
        }
    }

    @Override
    public void deliverError(final VolleyError error) {
        DYRunnable dyRunnable = new DYRunnable("DYHttpStringRequest onError") {
            @Override
            public void onRun() {
                DYHttpStringRequest.this.onError(error);
            }
        };
        mSerialExecutor.execute(dyRunnable);
    }

    public void onError(VolleyError error) {
        // mBytesSent may still be 0 here if the failure came before getBody ran.
        mHttpResponse = new DYHttpResponse(error, mMsg,mBytesSent);
        DYLogger.w("error while talking to server: ", getStats(mHttpResponse.getErrorReason()));
        mMsg.completeFunc(mHttpResponse);
    }

    @Override
    public byte[] getBody() {
        byte[] body = null;
        try {
            if (mJsonBody != null) {
                // String.getBytes uses the default charset, so mBytesSent counts encoded bytes,
                // not characters.
                body = mJsonBody.toString().getBytes();
                mBytesSent = body.length;
            }
        } catch ( Throwable e) {
            DYLogger.sendErrorLogMsg(e, DYStrUtils.buildStr("DYHttpStringRequest error in getBody(), msgType=",
                    mMsg != null ? mMsg.getMsgType() : null));
            mBytesSent = 0;
        }

        //its ok if body is null (few msg has no body)
        return body;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> defaultHeaders = super.getHeaders(); //get original headers
        // Parent headers overwrite entries with the same key, and the member map itself is
        // returned, so entries build up across repeated calls.
        mRequestHeaders.putAll(defaultHeaders);
        return mRequestHeaders;
    }

    public void onResponse(final String response) {
        String responseString = "";

        DYHttpMsgType type = mMsg.getMsgType();
        switch (type) {
            case MSG_GET_SCRIPTS:
            case MSG_GET_DATA:
                responseString = DYStrUtils.buildStr("file download ended");
                break;
            default:
                // mHttpResponse is non-null here because Volley runs parseNetworkResponse before
                // deliverResponse for a successful request.
                DYLogger.developer(type.toString(), " returned OK: " , !mHttpResponse.isError());
                responseString = mHttpResponse.getResponseString();
                break;

        }

        DYLogger.d(getStats(responseString));
        mMsg.completeFunc(mHttpResponse);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        mHttpResponse = new DYHttpResponse(response, mMsg, mBytesSent);
        // Kept so getStats can log the response headers.
        mRespondHeaders = response.headers;
        // The cache entry for Volley is derived from the response headers.
        return Response.success(mHttpResponse.getResponseString(), HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(final String response) {
        DYRunnable dyRunnable = new DYRunnable("DYHttpStringRequest onResponse") {
            @Override
            public void onRun() {
                DYHttpStringRequest.this.onResponse(response);
            }
        };
        mSerialExecutor.execute(dyRunnable);
    }
}
