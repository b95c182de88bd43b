/*
 * Parses a smart action's JSON into typed display properties for a native overlay or an HTML view.
 * extractData must be called before the getters; until then they return -1 or null. It reads
 * position, duration and closing first. If subType is a known overlay type, it fills native
 * overlay fields; otherwise it reads HTML fields and an optional templated image. Image bitmaps
 * are fetched during extraction. If extraction fails, any fields already set keep their values and
 * extractData returns false.
 */
package com.weldevex.mobilebridge;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

import com.weldevex.dyjshandler.DYJSHandler;
import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.net.DYDownloaderUtil;
import com.weldevex.dyutils.str.DYStrUtils;
import com.weldevex.ui.DYUIUtils;

import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class DYSmartActionDataHolder {
    /**
     * Kept unchanged and also returned by getSelectedVar.
     */
    private JSONObject mData;

    // common data
    private int mPosition = -1;
    /**
     * -1 means not extracted; background and opacity stay -1 unless position is 0.
     */
    private int mDuration = -1;
    private int mBackground = -1;
    private float mOpacity = -1;
    private int mClosing = -1;

    // html
    private int mWidth = -1;
    private int mHeight = -1;
    private String mHtml = null;
    private Bitmap mImage;
    private String mImageURL;
    private String mImageLink;
    private JSONObject mNativeOverlayParams;
    private boolean mNativeOverlay = false;
    private String mNativeOverlaySubType;
    private String mNativeLayoutName;

    public DYSmartActionDataHolder(JSONObject data) {
        mData = data;
    }

    /**
     * Returns the input unchanged if decoding throws, for example on a malformed percent escape;
     * "a%20b" becomes "a b".
     */
    private String decodeURL(String encodedURL) {
        try {
            encodedURL = URLDecoder.decode(encodedURL, "UTF-8");
        } catch (Throwable t) {}
        return encodedURL;
    }

    /**
     * Each getInt throws when its key is missing or not numeric, which makes extractData return
     * false.
     */
    private void extractCommonData() throws Exception {
        mPosition = mData.getInt("position");
        mDuration = mData.getInt("duration");
        mClosing = mData.getInt("closing");
        // background and opacity only apply to the popup position
        if(mPosition == 0) {
            mBackground = mData.getInt("background");
            mOpacity = (float)mData.getDouble("opacity");
        }
    }

    /**
     * variation, width and height are required; image data is optional and its failures are
     * swallowed.
     */
    private void extractHtmlData() throws Exception {
        mHtml = mData.getString("variation");
        mWidth = mData.getInt("width");
        mHeight = mData.getInt("height");
        getImageData();
    }

    private String extractImageLink(JSONObject params) throws JSONException {
        return decodeURL(params.getJSONObject("Image Link").getString("value"));
    }

    private String extractImageURL(JSONObject params) throws JSONException {
        String url = decodeURL(params.getJSONObject("Image URL").getString("value"));
        if(!url.contains("http")) {
            url = "http:" + url;
        }
        return url;
    }

    private void extractMessageBarOverlay() {
        mNativeLayoutName = "dy_message_bar_overlays";
    }

    private void extractMessageOverlay() throws Exception {
        mNativeLayoutName = "dy_message_overlay";
        // overlayParams must hold image.content, or the throw makes extractData return false.
        String imageUrl = mNativeOverlayParams.getJSONObject("image").getString("content");
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Sets the source density on the options passed to the download to the platform default.
        options.inDensity = DisplayMetrics.DENSITY_DEFAULT;
        mImage = DYDownloaderUtil.downloadImage(imageUrl, options);
    }

    private void getImageData() {
        // Runs only for HTML that carries the image template marker. Any failure is swallowed, so
        // the URL can be set while the link and bitmap stay null.
        if(mHtml != null && mHtml.contains("!--DY_MOBILE_IMAGE_TEMPLATE--")) {
            try {
                JSONObject params = getImageParams();
                mImageURL = extractImageURL(params);
                mImageLink = extractImageLink(params);
                if(mImageURL != null) {
                    mImage = DYUIUtils.getBitmapFromImageURL(mImageURL);
                }
            } catch (Throwable t) {}
        }
    }

    private JSONObject getImageParams() throws Exception {
        // params may be a JSON object, whose "html" child is used, or a string holding JSON that
        // is parsed. If the key is missing, optString returns "", and parsing that throws.
        JSONObject params = mData.optJSONObject("params");
        if(params == null) {
            String p = mData.optString("params");
            params = new JSONObject(p);
        } else {
            params = params.getJSONObject("html");
        }
        return params;
    }

    /**
     * Returns false for null data or any parse failure; the failure is logged with the full JSON.
     */
    public boolean extractData() {
        if(mData == null) {
            return false;
        }

        try {
            extractCommonData();
            if(mData.has("subType")) {
                // getString returns "null" for a JSON null, so that value is treated as if no
                // subType were present.
                if (!mData.getString("subType").equals("null")) {
                    mNativeOverlaySubType = mData.getString("subType");
                    mNativeOverlay = true;
                    // overlayParams is required for any non-null subType, even an unknown one that
                    // later falls back to HTML.
                    mNativeOverlayParams = DYJSHandler.getInstance().sanitizeOverlayParams(mData.getJSONObject("overlayParams"));
                    switch (mNativeOverlaySubType) {
                        case "DYMessageOverlay":
                            extractMessageOverlay();
                            break;
                        case "DYMessageBarOverlay":
                            extractMessageBarOverlay();
                            break;
                        default:
                            // An unknown subtype sends the data to the HTML path, yet the subtype
                            // and overlay params stay set.
                            mNativeOverlay = false;
                    }
                    if (!mNativeOverlay) {
                        extractHtmlData();
                    }
                } else {
                    extractHtmlData();
                }
            } else {
                extractHtmlData();
            }
            return true;
        } catch (Throwable t) {
            DYLogger.sendErrorLogMsg(t, DYStrUtils.buildStr("Failed to extract smart action props from json", mData.toString()));
        }
        return false;
    }

    public int getBackground() {
        return mBackground;
    }

    public int getClosing() {
        return mClosing;
    }

    public int getDuration() {
        return mDuration;
    }

    public int getHeight() {
        return mHeight;
    }

    public String getHtml() {
        return mHtml;
    }

    public Bitmap getImage() {
        return mImage;
    }

    public String getImageLink() {
        return mImageLink;
    }

    public String getImageUrl() {
        return mImageURL;
    }

    public String getNativeLayoutName() {
        return mNativeLayoutName;
    }

    public String getNativeSubType() {
        return mNativeOverlaySubType;
    }

    public float getOpacity() {
        return mOpacity;
    }

    public JSONObject getOverlayParams() {
        return mNativeOverlayParams;
    }

    public int getPosition() {
        return mPosition;
    }

    /**
     * Returns the whole JSON passed to the constructor, not just the variation string.
     */
    public JSONObject getSelectedVar() {
        return mData;
    }

    public int getWidth() {
        return mWidth;
    }

    /**
     * True only after a successful extract with DYMessageOverlay or DYMessageBarOverlay.
     */
    public boolean isNativeOverlay() {
        return mNativeOverlay;
    }

}
