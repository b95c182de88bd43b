/*
 * Copies a notification description from a JSON object into fields that the notification code
 * reads through getters. Text fields use optString, so a missing key gives an empty string rather
 * than null. Style, vibrate, actions and products are parsed first in setNoneStringVals. The
 * report data object is stored as passed in.
 */
package com.weldevex.ui;

import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.str.DYStrUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class DYNativeNotifHolder {
  //////////////////////////////notification type consts

  public static final int    NO_TYPE                   = 0;
  /**
   * Display styles chosen from the DYStyle string; NO_TYPE remains when DYStyle is missing or
   * unknown.
   */
  public static final int    SIMPLE                    = 1;
  public static final int    BIG_TEXT                  = 2;
  public static final int    BIG_PIC                   = 3;
  public static final int    CAROUSEL                  = 4;
  public static final int    SINGLE_PRODUCT            = 5;

  
  /**
   * Stays false unless DYVibrate is present.
   */
  private boolean      mVibrate                  = false;
  
  private int    mType                     = NO_TYPE;
  private String       mTitle;
  private String       mText;
  private String       mBigImageUrl;
  private String       mDefaultAction;
  private String       mIcon;
  private String       mCustomLayoutName;
  
  private String       mSummaryText;
  private String       mBigTitleText;
  private String       mBigContentText;
  private String       mSound;
  private JSONArray    mActions;
  private JSONArray    mObjects;
  private JSONObject   mReportData;



  public DYNativeNotifHolder(JSONObject notificationObj, JSONObject reportData) {
    mReportData=reportData;
    // Runs before the text fields, and may already set mObjects from DYProducts.
    setNoneStringVals(notificationObj);
    mTitle = notificationObj.optString("DYTitle");
    mText = notificationObj.optString("DYMessageText");
    mBigImageUrl = notificationObj.optString("DYMedia");
    mDefaultAction = notificationObj.optString("DYOpenAction");
    mIcon = notificationObj.optString("DYIcon");
    mCustomLayoutName = notificationObj.optString("DYCustomLayoutName");
    mSummaryText = notificationObj.optString("DYSummaryText");
    mBigTitleText = notificationObj.optString("DYBigTitleText");
    mBigContentText = notificationObj.optString("DYBigContentText");
    mSound = notificationObj.optString("DYSound");
    // Only when the string form did not yield an array is DYProducts read directly as a JSON array
    // value.
    if (mObjects == null)
      mObjects = notificationObj.optJSONArray("DYProducts");
    
    
  }

 
  /**
   * Exact, case-sensitive match of the style name; for example "DYImageNotif" gives BIG_PIC, and
   * any other name gives NO_TYPE. It is called only with a non-empty string.
   */
  private int convertStringToType(String type) {
    switch (type) {
        case "DYSimpleNotif":       return SIMPLE;
        case "DYBigTextNotif":      return BIG_TEXT; 
        case "DYImageNotif":        return BIG_PIC; 
        case "DYCarouselNotif":     return CAROUSEL; 
        case "DYSingleProductNotif":return SINGLE_PRODUCT;
    }
    return NO_TYPE;
  }

  private void setNoneStringVals(JSONObject object) {
    String val;

    val = object.optString("DYStyle");
    if (!DYStrUtils.isEmpty(val))
      mType = convertStringToType(val);
   
    // Read as a string, so "true" in any letter case gives true and any other non-empty value
    // gives false.
    val = object.optString("DYVibrate");
    object.optBoolean("DYVibrate");
    if (!DYStrUtils.isEmpty(val))
      mVibrate = Boolean.parseBoolean(val);            

    // DYActions is parsed from its string form. On failure mActions stays null and an error log is
    // sent.
    val = object.optString("DYActions");
    if (!DYStrUtils.isEmpty(val)) {
      try {
        mActions = new JSONArray(val);
      }
      catch (Throwable e) {
        DYLogger.sendErrorLogMsg(e, "Cant parse notification actions json");
      }
    }

    // A parse failure here is logged only at debug level, and mObjects stays null for the
    // constructor's fallback.
    val = object.optString("DYProducts");
    if (!DYStrUtils.isEmpty(val))  {
      try {
        mObjects = new JSONArray(val);
      }
      catch (Throwable e) {
        DYLogger.d("Parsing failure in setNoneStringVals, ");
      }
    }
  }

  public JSONArray getActions() {
    return mActions;
  }


  public String getBigContentText() {
    return mBigContentText;
  }

  public String getBigImageUrl() {
    return mBigImageUrl;
  }

  public String getBigTitleText() {
    return mBigTitleText;
  }

  public String getCustomLayoutName() {
    return mCustomLayoutName;
  }


  public String getDefaultAction() {
    return mDefaultAction;
  }

  /**
   * The DYIcon value, used as a drawable resource name.
   */
  public String getIconResuorceName() {
    return mIcon;
  }


  /**
   * Product objects taken from DYProducts, or null when none could be read.
   */
  public JSONArray getObjects() {
    return mObjects;
  }
  
  public JSONObject getReportData() {
    return mReportData;
  }

  public String getSound() {
    return mSound;
  }

  public String getSummaryText() {
    return mSummaryText;
  }

  public String getText() {
    return mText;
  }

  public String getTitle() {
    return mTitle;
  }

  public int  getType() {
    return mType;
  }

  public boolean getVibrate() {
    return mVibrate;
  }
}
