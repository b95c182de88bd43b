/*
 * Wraps the result of one HTTP request, either a received response or a Volley error, in fields
 * that callers read through getters. The response constructor decodes the body as UTF-8 and parses
 * it as JSON for most message types. It marks the result as an error when the status is neither
 * 200 nor 304, or when the JSON has a non-empty "error" field. The error constructor always marks
 * an error and uses the Volley message as the reason. Both constructors log and swallow
 * exceptions, keeping whatever fields were already set.
 */
package com.weldevex.http;

import android.text.TextUtils;

import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.json.DYJsonHelper;
import com.weldevex.dyutils.str.DYStrUtils;
import com.weldevex.http.messages.DYHttpBaseMsg;
import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

import java.net.HttpURLConnection;
import java.nio.charset.Charset;
import java.util.Map;

import org.json.JSONObject;

public class DYHttpResponse {
    private String mErrorReason;
    private int mBytesSent = 0;
    private int mBytesRecieved = 0;
    private int mStatusCode;
    private long mTotalTimeMS;
    private JSONObject mResponseJson;
    private DYHttpBaseMsg.DYHttpMsgType mMsgType;
    private DYHttpBaseMsg mMsg;
    private NetworkResponse mResponse;
    private String mResponseString;
    private boolean mIsError = false;
    private Map<String, String> mResponseHeaders;

    public DYHttpResponse(NetworkResponse networkResponse, DYHttpBaseMsg msg, int bytesSent) {
        try {
            // Must run before updateFullResponseText, which uses mMsgType to decide whether to
            // parse the body as JSON.
            setMsg(msg);

            if (networkResponse != null) {
                mResponse = networkResponse;
                mTotalTimeMS = networkResponse.networkTimeMs;
                mBytesSent = bytesSent;
                // Runs before the status check so that an "error" field in the body can fill
                // mErrorReason, which the check below turns into an error even on status 200.
                updateFullResponseText();
                mStatusCode = mResponse.statusCode;
                mResponseHeaders = mResponse.headers;
                // Only 200 and 304 count as success, so any other code, 201 and 204 included, is
                // an error.
                if (mStatusCode != HttpURLConnection.HTTP_OK &&
                        mStatusCode != HttpURLConnection.HTTP_NOT_MODIFIED) {
                    mIsError = true;
                }
                DYLogger.d("DYHttpResponse created: statusCode=", mStatusCode, ", totalTime=",
                        mTotalTimeMS, ", response=", networkResponse);
            }

            if (!TextUtils.isEmpty(mErrorReason)) {
                mIsError = true;
            }
        } catch (Throwable t) {
            DYLogger.e(t, DYStrUtils.buildStr("Error in DYHttpResponse," +
                    "Exception: ", t, ", URL: ", msg.getFullUrl()));
        }
    }

    public DYHttpResponse(VolleyError volleyError, DYHttpBaseMsg msg, int bytesSent) {
        try {
            setMsg(msg);
            if (volleyError != null) {
                mTotalTimeMS = volleyError.getNetworkTimeMs();
                mBytesSent = bytesSent;
                mIsError = true;
                // Status code and headers are not filled on this path, so getStatusCode returns 0
                // and getResponseHeaders returns null.
                mErrorReason = volleyError.getMessage();
            }
        } catch (Throwable t) {
            DYLogger.e(t, DYStrUtils.buildStr("Error in DYHttpResponse," +
                    "Exception: ", t, ", URL: ", msg.getFullUrl()));
        }
    }

    private void setMsg(DYHttpBaseMsg msg) {
        if (msg != null) {
            mMsg = msg;
            mMsgType = msg.getMsgType();
        }
    }

    private void updateFullResponseText() {
        try {
            if (mResponse != null && mResponse.data != null) {
                // Counts the raw body bytes before decoding, so multi-byte UTF-8 characters make
                // this larger than the string's length.
                mBytesRecieved = mResponse.data.length;
                mResponseString = new String(mResponse.data, Charset.forName("UTF-8"));
            }

            if (mResponseString != null &&
                    !TextUtils.isEmpty(mResponseString.trim())) {
                // These three message types keep only the raw string; their mResponseJson stays
                // null, so no "error" field is read for them.
                if (mMsgType != DYHttpBaseMsg.DYHttpMsgType.MSG_USER_IDENTIFIER &&
                        mMsgType != DYHttpBaseMsg.DYHttpMsgType.MSG_GET_SCRIPTS &&
                        mMsgType != DYHttpBaseMsg.DYHttpMsgType.MSG_GET_DATA) {
                    mResponseJson = DYJsonHelper.validJsonObject(mResponseString);
                }

                if (mResponseJson != null) {
                    // optString returns an empty string when the key is absent, which the
                    // constructor's isEmpty check treats as no error.
                    mErrorReason = mResponseJson.optString("error");
                }
            }
        } catch (Throwable t) {
            DYLogger.d(t, "Http response exception: ", t, "ResponseString: ", mResponseString,
                    "msgType: ", mMsgType);
        }

        DYLogger.d("Http ResponseString: ", mResponseString, ", msgType: ", mMsgType);
    }

    public int getBytesRecieved() {
        return mBytesRecieved;
    }

    public int getBytesSent() {
        return mBytesSent;
    }

    public String getErrorReason() {
        return mErrorReason;
    }

    public DYHttpBaseMsg getMsg() {
        return mMsg;
    }

    public DYHttpBaseMsg.DYHttpMsgType getMsgType() {
        return mMsgType;
    }

    public Map<String, String> getResponseHeaders() {
        return mResponseHeaders;
    }

    public JSONObject getResponseJson() {
        return mResponseJson;
    }

    public String getResponseString() {
        return mResponseString;
    }

    public int getStatusCode() {
        return mStatusCode;
    }

    /**
     * The stored primitive is boxed on return.
     */
    public Long getTotalTime() {
        return mTotalTimeMS;
    }

    public boolean isError() {
        return mIsError;
    }
}
