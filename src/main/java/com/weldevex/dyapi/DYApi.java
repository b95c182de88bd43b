package com.weldevex.dyapi;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;

import com.weldevex.dyapi.DYApiResults.DYEvaluatorSet;
import com.weldevex.dyapi.DYApiResults.DYLoadSmartObjectResult;
import com.weldevex.dyapi.DYApiResults.DYSetSecretResult;
import com.weldevex.dyapi.DYApiResults.DYTrackResult;
import com.weldevex.dyapi.enums.DYRcomFilter;
import com.weldevex.dyjshandler.DYJSHandler;
import com.weldevex.dylogger.DYLogger;
import com.weldevex.dypush.DYPushNotifHandler;
import com.weldevex.engine.DYCustomSettings;
import com.weldevex.engine.DYEngine;
import com.weldevex.engine.DYPageContext;
import com.weldevex.engine.DYProductActivityDataListener;
import com.weldevex.engine.DYRecommendationListenerItf;
import com.weldevex.listener.itf.DYListenerItf;
import com.weldevex.userdata.DYInnerUserDataGetterItf;
import com.weldevex.userdata.DYUserDataHandler;
import com.weldevex.userdata.external.DYUserData;

import java.nio.charset.Charset;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Static singleton facade over DYEngine. sDYApi is set only in setContextAndSecret, after mEngine
 * has been built, so instance methods reached through getInstance() see a non-null engine. Most of
 * them return false, null or the given default until the engine reports initialized().
 */
public class DYApi {
    private static DYEngine mEngine;
    private static DYApi sDYApi;

    protected DYApi(Context context, String secret, String oldSecret, DYSetSecretResult setSecretResult) {
        // Only the first construction builds the engine. Later ones leave the static engine as it
        // is.
        if (sDYApi != null) {
            return;
        }
        mEngine = new DYEngine(context, secret, oldSecret, setSecretResult);
        DYLogger.d("init ended, DYTime: ", DYLogger.getTimeSinceStartImMillis());
        DYLogger.developer("DYApi initialized");
    }

    /**
     * @return the user's DYId, or null if no user data is available
     */
    public String getDYId() {

        DYInnerUserDataGetterItf userData = DYUserDataHandler.getInnerUserData();
        if (userData != null) return userData.getUserID();
        return null;
    }

    /**
     * Returns the DYApi singleton instance
     *
     * @return DYApi instance
     */
    public static DYApi getInstance() {
        // Null until setContextAndSecret has been called.
        return sDYApi;
    }

    /**
     * Starts the DY session with the given account secret.
     * @param context the application or activity context
     * @param secret DY account secret
     */
    public static DYApi setContextAndSecret(Context context,String secret) {
        return setContextAndSecret(context,secret,null);
    }
    /**
     * Starts the DY session with the given account secret.
     * If a different secret was stored before, the engine switches sections to the new one;
     * otherwise the current experiment state is sent to setSecretResult.
     * @param context the application or activity context
     * @param secret DY account secret
     * @param setSecretResult receives the result of setting the secret
     */
    public static DYApi setContextAndSecret(Context context,String secret, DYSetSecretResult setSecretResult) {
        // The stored secret is read before the engine is built, so the constructor receives the
        // previously stored value.
        String oldSecret = DYEngine.getSecret(context);
        if (sDYApi == null) {
            DYLogger.developer("DYApi start initializing");
            sDYApi = new DYApi(context, secret, oldSecret, setSecretResult);
        }

        // With no stored secret, setSecretResult is only handed to the engine constructor and is
        // not answered here.
        if (oldSecret != null) {
            // secret must not be null once a secret has been stored.
            if (!secret.equals(oldSecret)) { // secret has changed
                mEngine.switchSections(secret,setSecretResult);
            } else {
                if(setSecretResult != null)
                    setSecretResult.setState(DYJSHandler.getInstance().getExpState()).sendResult();
            }
        }

        return sDYApi;
    }

    public static void setCustomSettings(DYCustomSettings settings) {
        // Static, so settings can be given before setContextAndSecret.
        DYEngine.setCustomSettings(settings);
    }

    /**
     * @param setProfileData the user data to identify the user with
     *
     * @return the engine's result, or false if the engine is not initialized
     */
    public boolean identifyUser(DYUserData setProfileData) {
        DYLogger.developer("DYApi identifyUser called with: ", setProfileData);
        if (mEngine.initialized())
            return mEngine.setUserData(setProfileData);
        return false;
    }

    /**
     * Allows you to enable or disable debugging logs in your code.
     * When set to true it will show DY SDK logs.
     */
    public void enableDeveloperLogs(boolean isEnable) {
        DYLogger.setShowDeveloperLogs(isEnable);
    }

    /**
     * Sets a user consent opt in.
     * @return false if the engine is not initialized
     */
    public boolean consentOptIn() {
        if(mEngine.initialized()) {
            mEngine.consentOpt(true);
            return true;
        }
        return false;
    }
    /**
     * Sets a user consent opt out.
     * @return false if the engine is not initialized
     */
    public boolean consentOptOut() {
        if(mEngine.initialized()) {
            mEngine.consentOpt(false);
            return true;
        }
        return false;
    }

    /**
     * Requests activity data for the given products.
     *
     * @param productRefIds           SDK reference IDs of the products; must not be empty
     * @param productFeedRefIds       feed reference IDs of the products
     * @param priceRanges             price ranges, for example "0-31,60-100,100+"
     * @param shareProductData        whether to share product data
     * @param productActivityListener completion handler that receives the products data
     * @return true if the request was passed to the engine
     */
    public boolean getProductActivityData(JSONArray productRefIds, JSONArray productFeedRefIds, String priceRanges, boolean shareProductData,
                                          DYProductActivityDataListener productActivityListener) {
        boolean result = false;
        // productFeedRefIds, priceRanges and the listener are passed on unchecked.
        if (mEngine.initialized() && productRefIds != null && productRefIds.length() > 0) {
            mEngine.getProductActivityData(productRefIds, productFeedRefIds, priceRanges, shareProductData, productActivityListener);
            result = true;
        }

        return result;
    }

    /**
     * Allow you to get your evaluators values
     *
     * @param evaluatorName
     * @param defValue
     * @return the value, or the default value if the engine is not initialized
     */
    public Object getSmartVariable(String evaluatorName, Object defValue) {

        Object result = defValue;
        if (mEngine.initialized())
            result = mEngine.getSmartVariableValue(evaluatorName, defValue);
        DYLogger.developer("DYApi getSmartVariable called with: ", evaluatorName, " result is: ", result, " defaultValue: ", defValue);
        return result;
    }

    /**
     * Allows you to check what are the user's audiences
     */
    public JSONArray getUserAudiences() {
        DYLogger.developer("DYApi getUserAudiences called");
        JSONArray userAudiences = null;
        if (mEngine.initialized())
            userAudiences = mEngine.getUserAudiences();
        return userAudiences;

    }

    /**
     * Returns the user's affinity profile.
     *
     * @return null if the engine is not initialized
     */
    public JSONObject getUserAffinityProfile(boolean productsPlacementId) {
        DYLogger.developer("DYApi getUserAffinity called");
        if (mEngine.initialized())
            return mEngine.getUserAffinityProfile(productsPlacementId);
        return null;
    }

    /**
     * Adding the DYListenerItf in order to get callbacks when events occur.
     */
    public void setListener(DYListenerItf listener) {
        DYLogger.developer("DYApi setListener called with listener: ", (listener != null) ? listener.getClass().toString() : "null");
        // When the engine is not initialized the listener is only logged and not kept for later.
        if (mEngine.initialized())
            mEngine.onListenerSet(listener);
    }

    ////// PUSH NOTIFICATION /////////////
    public static void trackNotificationClick(Bundle data, Context context) {
        if (data == null) {
            return;
        }
        // Bundle.getInt returns 0 when the key is missing, so the notification is only cancelled
        // for a positive id. The click report is attempted either way.
        int notificationId = data.getInt("dyNotificationId");
        if (context != null && notificationId > 0) {
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (mNotificationManager != null) {
                mNotificationManager.cancel(notificationId);
            }
        }
        JSONObject reportObj = DYPushNotifHandler.extractDataForClickReport(data);
        if (reportObj != null) {
            DYPushNotifHandler.sendReport(reportObj);
        }
    }

    public boolean setPushNotificationId(String pushNotificationId) {
        boolean isPushNotificationIdSet = false;
        // A null id is rejected without reaching the engine.
        if (mEngine.initialized() && pushNotificationId != null) {
            mEngine.setPushNotificationId(pushNotificationId);
            isPushNotificationIdSet = true;
        }
        return isPushNotificationIdSet;
    }
    public boolean subscribeToPushNotifications() {
        boolean isPushNotificationRequestSent = false;
        if(mEngine.initialized()) {
            // Returns the engine's own result, not just whether the engine was ready.
            isPushNotificationRequestSent = mEngine.subscribeToPushNotification(true);
        }
        return isPushNotificationRequestSent;
    }
    public boolean unSubscribeFromPushNotifications() {
        boolean isPushNotificationRequestSent = false;
        if(mEngine.initialized()) {
            isPushNotificationRequestSent = mEngine.subscribeToPushNotification(false);
        }
        return isPushNotificationRequestSent;
    }
    /////////////////////////////////////

    public boolean trackEvent(String eventName, JSONObject data) {
        return this.trackEvent(eventName,data,null);
    }

    /**
     * Tracks an event with the given event type and custom data.
     */
    public boolean trackEvent(String eventType, JSONObject customData, DYTrackResult result) {
        try {
            // Takes the UTF-8 bytes and reads each byte as one ISO-8859-1 character. ASCII is
            // unchanged, but "é" (bytes C3 A9) becomes the two characters "Ã©". On any exception
            // the original string is kept.
            if(eventType != null)
                eventType = new String(eventType.getBytes(Charset.forName("UTF-8")),"ISO8859-1");
        } catch (Exception e) {

        }

        DYLogger.developer("DYApi trackEvent called with eventName: ", eventType, " and properties: ", customData);
        // There is no initialized() check here, so the engine's own result is returned in every
        // case.
        return mEngine.onTrackEvent(eventType, customData,result);
    }

    public boolean trackPageView(String pageUniqueId, DYPageContext pageContext) {
        return trackPageView(pageUniqueId, pageContext, null);
    }

    /**
     * Tracks a page view.
     *
     * @param pageUniqueId unique id of the view
     * @param pageContext  properties of the current view
     * @return false if the engine is not initialized, else the engine's result
     */
    public boolean trackPageView(String pageUniqueId, DYPageContext pageContext, DYTrackResult result) {
        try {
            if(pageUniqueId != null)
                pageUniqueId = new String(pageUniqueId.getBytes(Charset.forName("UTF-8")),"ISO8859-1");
        } catch (Exception e) {

        }


        DYLogger.developer("DYApi trackPageView called with uniqueID: ", pageUniqueId, " and context: ", pageContext);
        if (mEngine.initialized())
            return mEngine.onTrackPageView(pageUniqueId, pageContext,result);
        return false;
    }

    public boolean setEvaluator(String evaluatorId, JSONArray affinities, boolean isOnce) {
        // The cast picks this overload. A bare null would match both the DYEvaluatorSet and the
        // Runnable overloads and would not compile.
        return setEvaluator(evaluatorId, affinities, isOnce, (DYEvaluatorSet) null);
    }

    /**
     * Sets a recommendation evaluator.
     *
     * @param evaluatorId
     * @param affinities
     */
    public boolean setEvaluator(String evaluatorId, JSONArray affinities, boolean isOnce, DYEvaluatorSet completionHandler) {
        boolean retVal = false;
        // true means the call was handed to the engine, not that the evaluator was set. affinities
        // may be null.
        if (mEngine.initialized() && evaluatorId != null) {
            mEngine.setEvaluator(evaluatorId, affinities, isOnce, completionHandler);
            retVal = true;
        }
        DYLogger.developer("DYApi setEvaluator called with: ", evaluatorId, ", params: ", affinities, ", saveBetweenSessions: ", isOnce);
        return retVal;
    }

    public boolean setEvaluator(String evaluatorId, JSONArray affinities, boolean isOnce, Runnable completionHandler) {

        return setEvaluator(evaluatorId, affinities, isOnce,new DYEvaluatorSet() {
            @Override
            public void onEvaluatorSet(String evaluatorId,JSONArray affinities,boolean isOnce) {
                // The callback's arguments are dropped; only the Runnable is run, through
                // runOnExecutor.
                runOnExecutor(completionHandler);
            }
        });
    }

    /**
     * Sends recommendation affinities.
     *
     * @param rcomPlacementNames
     */
    public boolean setRecommendationAffinities(JSONObject rcomPlacementNames) {
        boolean isAffinitiesSent = false;
        if (mEngine.initialized() && rcomPlacementNames != null) {
            isAffinitiesSent = mEngine.setAffinities(rcomPlacementNames);
        }
        DYLogger.developer("DYApi setRecommendationAffinities called with: ",rcomPlacementNames);
        return isAffinitiesSent;
    }

    public boolean sendRecommendationsRequest(String placementId, DYPageContext pageContext, DYRecommendationListenerItf recommendationListener) {
        // -1 is passed for pageNumber and pageSize when the caller gives no paging.
        return sendRecommendationsRequest(placementId, pageContext, null,
                -1, -1, false, recommendationListener);

    }

    public boolean sendRecommendationsRequest(String placementId, DYPageContext pageContext, boolean shouldCreateHTML, DYRecommendationListenerItf recommendationListener) {
        return sendRecommendationsRequest(placementId, pageContext, null,
                -1, -1, shouldCreateHTML, recommendationListener);
    }

    public boolean sendRecommendationsRequest(String placementId, DYPageContext pageContext, ArrayList<DYRcomFilter> rcomFilters, DYRecommendationListenerItf recommendationListener) {
        return sendRecommendationsRequest(placementId, pageContext, rcomFilters,
                -1, -1, false, recommendationListener);

    }

    /**
     * In this overload the listener comes before the paging arguments.
     */
    public boolean sendRecommendationsRequest(String placementId, DYPageContext pageContext, boolean shouldCreateHTML, DYRecommendationListenerItf recommendationListener, int pageNumber, int pageSize) {
        return sendRecommendationsRequest(placementId, pageContext, null,
                pageNumber, pageSize, shouldCreateHTML, recommendationListener);

    }

    public boolean sendRecommendationsRequest(String placementId, DYPageContext pageContext, DYRcomFilter rcomFilter, int pageNumber, int pageSize, DYRecommendationListenerItf recommendationListener) {
        ArrayList<DYRcomFilter> rcomFilters = null;
        // A null filter becomes a null list, not an empty one.
        if (rcomFilter != null) {
            rcomFilters = new ArrayList<DYRcomFilter>();
            rcomFilters.add(rcomFilter);
        }
        return sendRecommendationsRequest(placementId, pageContext, rcomFilters,
                pageNumber, pageSize, false, recommendationListener);
    }

    private boolean sendRecommendationsRequest(String placementId, DYPageContext pageContext, ArrayList<DYRcomFilter> rcomFilter,
                                               int pageNumber, int pageSize, boolean shouldCreateHTML, DYRecommendationListenerItf recommendationListener) {

        JSONObject jsonPageContext;
        boolean retVal = false;
        // Returns false when placementId, pageContext or its JSON context is null. The call is
        // logged either way.
        if (mEngine.initialized() && pageContext != null) {
            jsonPageContext = pageContext.getContext();
            if (placementId != null && jsonPageContext != null) {
                retVal = true;
                mEngine.getRecommendations(placementId, jsonPageContext, rcomFilter, shouldCreateHTML, recommendationListener, pageNumber, pageSize);
            }
        }
        DYLogger.developer("DYApi sendRecommendationsRequest called with: ", placementId, ", context: ", pageContext
                , ", pageNumber: ", pageNumber, ", pageSize: ", pageSize);
        return retVal;

    }

    /**
     * Tracks a click on a recommended item.
     *
     * @param pageURL
     * @param item the clicked item id
     */
    public boolean trackRecomItemClick(String pageURL, String item) {
        boolean retVal = false;
        if (mEngine.initialized() && pageURL != null && item != null) {
            retVal = mEngine.trackRcomClick(pageURL, item);
        }
        DYLogger.developer("DYApi trackRecomItemClick called with: ", pageURL, ", itemId: ", item);
        return retVal;


    }



    public boolean trackRecomItemRealImpression(String placementId, String[] items) {
        boolean retVal = false;
        // An empty items array is still passed on to the engine.
        if (mEngine.initialized() && placementId != null && items != null) {
            retVal = mEngine.trackRcomRealImpression(placementId, items);
        }
        DYLogger.developer("DYApi trackRecomItemRealImpression called with: ", placementId, ", itemsId: ", items);
        return retVal;
    }

    /*
       Method to Load Smart Object into either WebView or ImageView (obj) by provided smartObjectId
    */

    public void loadSmartObject(WebView webView, String smartObjectId, String referenceId) {
        loadSmartObject(webView, smartObjectId, referenceId, null);
    }

    public void loadSmartObject(WebView webView, String smartObjectId, String referenceId, DYLoadSmartObjectResult loadObjResult) {
        // When the engine is not initialized, nothing is loaded, loadObjResult is never called and
        // nothing is logged.
        if (mEngine.initialized()) {
            mEngine.loadSmartObject(smartObjectId, webView, referenceId, loadObjResult);
            DYLogger.developer("DYApi loadSmartObject called with: ", smartObjectId);
        }
    }

    public void loadSmartObject(ImageView obj, String smartObjectId, String referenceId) {
        loadSmartObject(obj, smartObjectId, referenceId, null);
    }

    public void loadSmartObject(ImageView obj, String smartObjectId, String referenceId, DYLoadSmartObjectResult loadObjResult) {
        if (mEngine.initialized()) {
            mEngine.loadSmartObject(smartObjectId, obj, referenceId, loadObjResult);
            DYLogger.developer("DYApi loadSmartObject called with: ", smartObjectId);
        }
    }

    /**
     * The method trackSmartObject accepts a smart object Id (string)
     * as a parameter and tracks an impression of the smart object.
     *
     * @param soId the smart object ID
     */
    public void trackSmartObjectImpression(String soId) {
        DYLogger.developer("DYApi trackSmartObjectImpression called with: ", soId);
        // There is no initialized() check here. "imp" marks an impression and "c" a click.
        mEngine.trackSmartObject(soId, "imp");

    }

    /**
     * The method trackSmartObject accepts a smart object Id (string)
     * as a parameter and tracks a click on the smart object.
     *
     * @param soId the smart object ID
     */
    public void trackSmartObjectClick(String soId) {
        DYLogger.developer("DYApi trackSmartObjectClick called with: ", soId);
        mEngine.trackSmartObject(soId, "c");

    }

    public JSONObject getSmartObjectData(String smartObjectId) {
        if(mEngine.initialized()) {
            return mEngine.getSmartObjectData(smartObjectId);
        }
        return null;
    }

}
