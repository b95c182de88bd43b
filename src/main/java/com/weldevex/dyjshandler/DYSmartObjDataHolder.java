/*
 * Holds the data for one smart object shown in an Android view: the view itself, held weakly along
 * with its id, the smart-object id and properties, and strings taken from those properties.
 * setSoProps reads the "selectedVar" HTML. When that HTML contains the image-template marker, it
 * pulls the image URL and image link from params.html["Image URL"/"Image Link"].value and
 * URL-decodes each. The preview methods take a different shape, whose "params" is a URL-encoded
 * JSON string; createDataFromPreview decodes and wraps it so the same extractors apply. What a
 * preview returns depends on the current view's type.
 */
package com.weldevex.dyjshandler;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.str.DYStrUtils;

import java.lang.ref.WeakReference;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class DYSmartObjDataHolder {

    /**
     * A weak reference, so this holder does not keep the view alive; getView returns null once the
     * view has been collected.
     */
    private WeakReference<View> mViewRef;
    private JSONObject mSoProps;
    private String mSmartObjID;
    private String mImageLink;
    private String mImageURL;
    private String mHTMLCode;
    private String mFallbackURL;
    /**
     * Id of the referenced view; setView compares against it to decide whether to replace the
     * reference.
     */
    private int mId;

    public DYSmartObjDataHolder(View view) {
        mViewRef = new WeakReference<>(view);

        if (view != null) {
            mId = view.getId();
        }
    }

    @NonNull
    private JSONObject createDataFromPreview(JSONObject previewData) throws JSONException {
        String dataAsStr = previewData.getString("params");
        dataAsStr = decodeURL(dataAsStr);
        // For example, a params value of %7B%7D decodes to {} and becomes {"params":{}}, the shape
        // that getImageURL and getImageLink expect.
        dataAsStr = "{\"params\":" + dataAsStr + "}";

        return new JSONObject(dataAsStr);
    }

    private String decodeURL(String url) {
        String res = url;
        try {
            // Decoding also turns '+' into a space; on a malformed percent escape the input is
            // returned unchanged.
            res = URLDecoder.decode(url, "UTF-8");
        } catch (Throwable ignored) {}
        return res;
    }

    private void setHTML(JSONObject data, String htmlCode) {
        if (htmlCode != null) {
            mHTMLCode = htmlCode;
        }
        // Image fields are set only for HTML carrying the image-template marker; if a key is
        // missing, any fields not yet set keep their old values.
        if (htmlCode.contains("!--DY_MOBILE_IMAGE_TEMPLATE--")) {
            try {
                mImageURL = getImageURL(data);
                mImageLink = getImageLink(data);
            } catch (Throwable ignored) { }
        }
    }

    public String getFallbackURL() {
        return mFallbackURL;
    }

    public String getHTMLCode() {
        return mHTMLCode;
    }

    public String getImageLink() {
        return mImageLink;
    }

    public String getImageURL() {
        return mImageURL;
    }

    /**
     * An ImageView gets the image URL and a WebView gets the decoded selectedVar. A missing view,
     * any other view type, or a logged parse error gives null.
     */
    public String getPreviewData(JSONObject data) {
        String res = null;
        try {
            if (getView() instanceof ImageView) {
                JSONObject dataFromPreview = createDataFromPreview(data);
                res = getImageURL(dataFromPreview);
            } else if (getView() instanceof WebView) {
                res = data.getString("selectedVar");
                res = decodeURL(res);
            }
        } catch (Throwable error) {
            DYLogger.e(error);
        }

        return res;
    }

    /**
     * Returns null for views that are not ImageViews and for any parse error, which is swallowed
     * without logging.
     */
    public String getPreviewImageLink(JSONObject previewData) {
        String res = null;
        try {
            if (getView() instanceof ImageView) {
                JSONObject dataFromPreview = createDataFromPreview(previewData);
                res = getImageLink(dataFromPreview);
            }
        } catch (Throwable ignored) { }
        return res;
    }

    public String getSmartObjID() {
        return mSmartObjID;
    }

    public JSONObject getSoProps() {
        return mSoProps;
    }

    public View getView() {
        return mViewRef.get();
    }

    public boolean isWebView() {
        View view = mViewRef.get();
        return view instanceof WebView;
    }

    public void setFallbackURL(String fallbackURL) {
        mFallbackURL = decodeURL(fallbackURL);
    }

    public void setSmartObjID(String smartObjID) {
        this.mSmartObjID = smartObjID;
    }

    public void setSoProps(JSONObject data) {
        try {
            // Null or empty data skips HTML extraction but is still stored as mSoProps below.
            boolean isValidSoProps = data != null && data.length() > 0;
            if (isValidSoProps) {
                String htmlCode = data.getString("selectedVar");
                setHTML(data, htmlCode);
            }
        } catch (Throwable error) {
            DYLogger.e(error, DYStrUtils.buildStr("Failed to extract data from smart object error=", error.getMessage()));
        }

        // Stored even when extraction above failed, so getSoProps always returns the last data
        // passed in.
        mSoProps = data;
    }

    public void setView(View dyContainer) {
        if (dyContainer != null) {
            int viewId = dyContainer.getId();
            // The reference is replaced only when the id differs, so a different view with the
            // same id keeps the old reference.
            if (mId != viewId) {
                mId = viewId;
                mViewRef = new WeakReference<>(dyContainer);
            }
        }
    }

    private String getImageLink(JSONObject data) throws JSONException {
        JSONObject params = data.getJSONObject("params");
        JSONObject html = params.getJSONObject("html");
        JSONObject imageLink = html.getJSONObject("Image Link");

        String imageLinkVal = imageLink.getString("value");
        imageLinkVal = decodeURL(imageLinkVal);
        return imageLinkVal;
    }

    @NonNull
    private String getImageURL(JSONObject data) throws JSONException {
        JSONObject params = data.getJSONObject("params");
        JSONObject html = params.getJSONObject("html");
        JSONObject imageURL = html.getJSONObject("Image URL");
        String imageURLVal = imageURL.getString("value");

        imageURLVal = decodeURL(imageURLVal);
        if (!imageURLVal.contains("http")) {
            imageURLVal = "http:" + imageURLVal;
        }
        return imageURLVal;
    }
}
