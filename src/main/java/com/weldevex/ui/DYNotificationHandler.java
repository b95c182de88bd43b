/*
 * Builds and posts Android notifications from a DYNativeNotifHolder. raiseNotification picks the
 * small icon and an id from 0 to 30, then chooses a builder by the holder's type: simple, big
 * text, big picture (also used for single product) or carousel. For NO_TYPE nothing is posted. The
 * simple, big-text and big-picture builders set title, text, tap action, action buttons and sound,
 * build the notification, add vibration to its defaults, then post it. On API 26 and above each
 * builder is bound to one of two channels, vibrating or not, which registerNotificationChannel
 * creates. mAppIconId is static state set by raiseNotification and read by the builders, so it
 * must be set before they run.
 */
package com.weldevex.ui;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.weldevex.dylogger.DYLogger;
import com.weldevex.dypush.dycarousel.DYCarousel;
import com.weldevex.dypush.dycarousel.DYCarouselItem;
import com.weldevex.dyutils.net.DYDownloaderUtil;
import com.weldevex.dyutils.str.DYStrUtils;

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class DYNotificationHandler {

  private static final String CHANNEL_ID = "dy_channel_1";
  private static final String CHANNEL_ID_VIBRATE = CHANNEL_ID + "_vibrate";

  /**
   * Shared by every builder; 0 until raiseNotification has run once.
   */
  private static int mAppIconId         = 0;



  /**
   * Each entry needs DYActionName and DYOpenAction. getString throws on a missing key, which ends
   * the loop through the catch, so later entries are dropped while buttons already added remain.
   * Entries with empty values are skipped. Each button opens its URI with ACTION_VIEW and carries
   * the notification id as an extra.
   */
  private static void addActions(Notification.Builder builder, DYNativeNotifHolder notifHolder, Context context, int notifId) {
    JSONArray jsonActionList = notifHolder.getActions();
    if ( (jsonActionList == null) || (jsonActionList.length() == 0))
      return;

    Intent actionIntent;
    Uri actionUri;
    Bundle bundle;

    try {
      JSONObject actionJson;
      String actionName;
      String actionOpenAction;
      for (int i = 0; i < jsonActionList.length(); i++) {
        actionJson = jsonActionList.getJSONObject(i);
        actionName = actionJson.getString("DYActionName");
        actionOpenAction = actionJson.getString("DYOpenAction");

        if ((TextUtils.isEmpty(actionName)) || (TextUtils.isEmpty(actionOpenAction)))
          continue;

        actionUri = Uri.parse(actionOpenAction);
        bundle = new Bundle();
        bundle.putInt("dyNotificationId", notifId);
        actionIntent = new Intent(Intent.ACTION_VIEW);
        actionIntent.putExtras(bundle);
        actionIntent.setData(actionUri);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notifId, actionIntent, getPendingIntentFlags());
        // Icon 0 adds the button with no icon.
        builder.addAction(0, actionName, pendingIntent);
      }
    }
    catch (Throwable t) {
      DYLogger.sendErrorLogMsg(t, "Failed to add actions to notification");
    }
  }

    
  

  /**
   * Falls back to the ordinary title and text only when both big fields are empty. If just one of
   * them is set, the other stays empty.
   */
  private static void addBigText(Notification.Builder builder, DYNativeNotifHolder notifHolder) {
   
    String bigText = notifHolder.getBigContentText();
    String title = notifHolder.getBigTitleText();
    
    if (DYStrUtils.isEmpty(bigText) && (DYStrUtils.isEmpty(title))) {
      bigText =  notifHolder.getText();
      title = notifHolder.getTitle();
    }
    
    Notification.BigTextStyle style = new Notification.BigTextStyle();
    style.setBigContentTitle(title);
    style.bigText(bigText);
    style.setSummaryText(notifHolder.getSummaryText());
    builder.setStyle(style);

   
  }

  /**
   * With no link, a tap opens the app's launch intent; otherwise it views the link. Tracking
   * extras are added only when the report data has at least one key, and only to a non-null
   * intent.
   */
  private static void addDefaultAction(Notification.Builder builder, DYNativeNotifHolder notifHolder, Context context, int notifId) {
    Intent defaultActionIntent;
    
    String defaultActionLink = notifHolder.getDefaultAction();
    if (DYStrUtils.isEmpty(defaultActionLink)) {
      String packageName = context.getPackageName();
      defaultActionIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
      
    }
    else {
      defaultActionIntent = new Intent(Intent.ACTION_VIEW);
      defaultActionIntent.setData(Uri.parse(defaultActionLink));
    }
    
    JSONObject notifReportData = notifHolder.getReportData();
    Bundle bundle =null;
    if (notifReportData != null && notifReportData.length() > 0) {
      String json = notifReportData.toString();
      bundle = new Bundle();
      bundle.putBoolean("dyNotification", true);
      bundle.putString("dyTrackingData", json);
    }
    
  
    if (bundle != null && defaultActionIntent !=null)
      defaultActionIntent.putExtras(bundle);

    PendingIntent pendingIntent = PendingIntent.getActivity(context, notifId, defaultActionIntent, getPendingIntentFlags());
    builder.setContentIntent(pendingIntent);
  }

  /**
   * FLAG_IMMUTABLE exists from API 23, and Android 12 and above require each PendingIntent to
   * state its mutability.
   */
  private static int getPendingIntentFlags() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      return PendingIntent.FLAG_IMMUTABLE;
    }
    return 0;
  }



  /**
   * A null bitmap leaves the current style in place. The title is shown in the expanded view and
   * the text becomes the summary.
   */
  private static void addImage(Notification.Builder builder, DYNativeNotifHolder notifHolder, Bitmap bm) {
    if (bm != null) {
      Notification.BigPictureStyle pictureStyle = new Notification.BigPictureStyle();
      pictureStyle.bigPicture(bm);
      pictureStyle.setBigContentTitle(notifHolder.getTitle());
      pictureStyle.setSummaryText(notifHolder.getText());
      builder.setStyle(pictureStyle);
    }
  }

  /**
   * Only the value "default", in any letter case, sets the system notification sound; other values
   * are ignored. On API 26 and above the channel's sound applies instead.
   */
  private static void addSound(Notification.Builder builder, DYNativeNotifHolder notifHolder) {
    String sound = notifHolder.getSound();
    if ((!DYStrUtils.isEmpty(sound)) && (sound.equalsIgnoreCase("default"))) {      
      builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
    }
  }

  /**
   * Must run after build because it changes the built notification's defaults. The OR keeps any
   * default bits already set.
   */
  private static void addVibrate(DYNativeNotifHolder notifHolder, Notification notification) {
    if (notifHolder.getVibrate()) {
      notification.defaults |= Notification.DEFAULT_VIBRATE;
    }
  }

  private static Bitmap downloadImage(DYNativeNotifHolder notifHolder) {
    Bitmap bm = DYDownloaderUtil.downloadImage(notifHolder.getBigImageUrl(), null);
    return bm;
  }

  private static NotificationManager getNotificationMgr(Context context) {
    return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
  }


  /**
   * nextInt(31) gives 0 to 30 inclusive. Posting with an id that is already shown replaces that
   * notification.
   */
  private static int getRandomNumber() {
    Random rand = new Random();
    return rand.nextInt((30 - 0) + 1) + 0;
  }

  /**
   * getIdentifier returns 0 when no resource of that name and type exists.
   */
  public static int getResourceID(final String resName, final String resType, final Context ctx) {
    String packageName = ctx.getPackageName();
    return ctx.getResources().getIdentifier(resName, resType, packageName);

  }


  /**
   * Returns an unposted builder for the caller to finish, bound on API 26 and above to the
   * vibrating or non-vibrating channel.
   */
  public static Notification.Builder getThumbnailNotif (Context context, int smallIcon, Bitmap largeBm, String title, String text, boolean vibrate){
    Notification.Builder builder;
    
    DYLogger.d("Building ThumbnailNotification");
    
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
      if (vibrate)
        builder = new Notification.Builder(context, CHANNEL_ID_VIBRATE);
      else
        builder = new Notification.Builder(context, CHANNEL_ID);
                    
    }
    else {
      builder = new Notification.Builder(context);
    }
    
    builder.setSmallIcon(smallIcon);
    builder.setAutoCancel(true);
    builder.setLargeIcon(largeBm);
    builder.setContentTitle(title);
    builder.setContentText(text);
    
    
    return builder;
    
  }

  /**
   * The image is downloaded first; if none is obtained, nothing is posted. The same bitmap serves
   * as the large icon and the big picture.
   */
  private static void raiseBigPicWithThumbnail(DYNativeNotifHolder notifHolder, Context context, int notifId) {
    DYLogger.d("Building ThumbnailNotification");
    Notification.Builder builder;    
    
    Bitmap bm = downloadImage(notifHolder);
    if (bm == null){
      DYLogger.e(null,"raiseBigPicWithThumbnail failed, no image to show");
      return;
    }
    
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
      builder = new Notification.Builder(context, notifHolder.getVibrate() ? CHANNEL_ID_VIBRATE : CHANNEL_ID);
    }
    else {
      builder = new Notification.Builder(context);
    }
    
    
    
    builder.setSmallIcon(mAppIconId);
    builder.setAutoCancel(true);
    builder.setLargeIcon(bm);
    builder.setContentTitle(notifHolder.getTitle());    
    builder.setContentText(notifHolder.getText());
    
    addDefaultAction(builder, notifHolder, context, notifId);
    addActions(builder, notifHolder, context, notifId);
    addImage(builder, notifHolder, bm);
    addSound(builder, notifHolder);
    
    Notification  notif = builder.build();
    
    addVibrate(notifHolder, notif);
    
    
    getNotificationMgr(context).notify(notifId, notif);
    DYLogger.d("ThumbnailNotification was raise");
  }

  /**
   * The collapsed view shows the normal title and text, and the expanded view shows the big text.
   */
  private static void raiseBigTextNotification(DYNativeNotifHolder notifHolder, Context context, int notifId) {
    DYLogger.d("Building BigTextNotification");
    Notification.Builder builder;
    
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
      builder = new Notification.Builder(context, notifHolder.getVibrate() ? CHANNEL_ID_VIBRATE : CHANNEL_ID);
    }
    else {
      builder = new Notification.Builder(context);
    }
    
    builder.setContentTitle(notifHolder.getTitle());
    builder.setContentText(notifHolder.getText());
    builder.setSmallIcon(mAppIconId);
    builder.setAutoCancel(true);
    
    addBigText(builder, notifHolder);
    addDefaultAction(builder, notifHolder, context, notifId);
    addActions(builder, notifHolder, context, notifId);
    addSound(builder, notifHolder);
    
    Notification  notif = builder.build();
    addVibrate(notifHolder, notif);
    getNotificationMgr(context).notify(notifId, notif);
    DYLogger.d("BigTextNotification was raise");
  }

  /**
   * Nothing is shown when there are no product objects. The id, text, title, actions and report
   * data are given to DYCarousel before the items, and buildCarousal is called last.
   */
  private static void raiseCarouselNotification(DYNativeNotifHolder notifHolder, Context context, int notifId) {
    DYLogger.d("Building CarouselNotification");
       
    DYCarousel carousel ;
         
    JSONArray jsonObjList = notifHolder.getObjects();
    if ((jsonObjList == null) || (jsonObjList.length() == 0)) {
      DYLogger.d("No objects to render in carousel notification");
      return;
    }
    JSONObject obj;
    DYCarouselItem item;
    
    carousel = DYCarousel.init(context, mAppIconId, true);
    carousel.setPackageName(context.getPackageName());
    carousel.deleteOldCacheImages();
    carousel.setCarousalNotificationId(notifId);
    carousel.setContentText(notifHolder.getText());
    carousel.setContentTitle(notifHolder.getTitle());
    carousel.setAction(notifHolder.getDefaultAction());
    carousel.setButtonAction(notifHolder.getActions());
    carousel.setReportData(notifHolder.getReportData());
    
    for (int i=0; i< jsonObjList.length();i++){
      obj = jsonObjList.optJSONObject(i);
      // Entries that are not JSON objects, or are empty objects, are skipped.
      if ((obj != null) && (obj.length()>0)){
        item = new DYCarouselItem(obj);
        carousel.addCarousalItem(item);
      
      }
    }
    
    carousel.buildCarousal();
    DYLogger.d("CarouselNotification was raise");
   
  }
  

  public static void raiseNotification(DYNativeNotifHolder notifHolder , Context context) {
    
    
    
    // Runs before the type branch because every builder reads mAppIconId.
    setSmallIconResId(notifHolder,context);
    int notifId = getRandomNumber();
    int type = notifHolder.getType();
    
    DYLogger.d("raiseNotification type= ", type);
    switch (type) {
      case DYNativeNotifHolder.SIMPLE:
        raiseSimpleNotification(notifHolder, context, notifId);
        break;
      case DYNativeNotifHolder.BIG_TEXT:
        raiseBigTextNotification(notifHolder, context, notifId);
        break;
      case DYNativeNotifHolder.BIG_PIC:
      // Single-product notifications use the big-picture path.
      case DYNativeNotifHolder.SINGLE_PRODUCT:
        raiseBigPicWithThumbnail(notifHolder, context, notifId);
        break;
      case DYNativeNotifHolder.CAROUSEL:
        raiseCarouselNotification(notifHolder, context, notifId);
        break;
      // NO_TYPE, or any unknown value, posts nothing.
      default:
        break;
    }
  }

  private static void raiseSimpleNotification(DYNativeNotifHolder notifHolder, Context context, int notifId) {
    DYLogger.d("Building SimpleNotification");

    Notification.Builder builder;
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
      builder = new Notification.Builder(context, notifHolder.getVibrate() ? CHANNEL_ID_VIBRATE : CHANNEL_ID);
    }
    else {
      builder = new Notification.Builder(context);
    }

    builder.setContentTitle(notifHolder.getTitle());
    builder.setContentText(notifHolder.getText());
    builder.setSmallIcon(mAppIconId);
    builder.setAutoCancel(true);
    
    addDefaultAction(builder, notifHolder, context, notifId);
    addActions(builder, notifHolder, context, notifId);
    addSound(builder, notifHolder);
    Notification notification = builder.build();
    addVibrate(notifHolder, notification);
    getNotificationMgr(context).notify(notifId, notification);
    DYLogger.d("SimpleNotification was raise");
  
  }

  /**
   * Creates both channels with the same name, description and default importance; does nothing
   * below API 26. Creating a channel whose id already exists updates its name and description.
   */
  public static void registerNotificationChannel(String name, String description, Context context) {
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
      //build and register channel vibrate
      NotificationChannel channelV = new NotificationChannel(CHANNEL_ID_VIBRATE, name, NotificationManager.IMPORTANCE_DEFAULT);
      channelV.setDescription(description);
      NotificationManager notificationManager = getNotificationMgr(context);
      notificationManager.createNotificationChannel(channelV);
      
      
      //build and register channel none vibrate
      NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT);
      // A pattern made only of a 0 ms delay has no vibrate segment, so this channel does not
      // vibrate.
      channel.setVibrationPattern(new long[] { 0 });
      channel.enableVibration(true);
      channel.setDescription(description); 
      notificationManager.createNotificationChannel(channel);
      
      DYLogger.d("DY notification channel registration name= ", name, ", description=", description, ", channelId= ", CHANNEL_ID);
      
     
      
    }
  }

  /**
   * Example: DYIcon "ic_push" that resolves to a drawable gives that id. A missing name or an
   * unknown name gives 0, which falls back to the app icon.
   */
  private static void setSmallIconResId(DYNativeNotifHolder notifHolder, Context context) {
    int iconResId=0;
    int appIcon;
    String iconName = notifHolder.getIconResuorceName();
    if (!TextUtils.isEmpty(iconName)){
      iconResId = getResourceID(iconName,"drawable", context);
      
    }
    
    if (iconResId != 0) {
      //found the custom small icon, using it
      mAppIconId = iconResId;
    }
    else {      
      appIcon = context.getApplicationInfo().icon;
      mAppIconId = appIcon;
    }
  }

  /**
   * Updates only the non-vibrating channel. That channel must already have been registered;
   * otherwise getNotificationChannel returns null.
   */
  public static void updateNotificationChannelVars(String name, String description, Context context) {
    if (name==null)
      return; //exit, not valid name
    
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

      NotificationManager notificationManager = getNotificationMgr(context);
      
      NotificationChannel channel = notificationManager.getNotificationChannel(CHANNEL_ID);
     
      channel.setName(name);
      channel.setDescription(description);
      // the changed channel only takes effect once it is submitted again
      notificationManager.createNotificationChannel(channel);
     
      DYLogger.d("DY notification channel Update name= ", name, ", description=", description, ", channelId= ", CHANNEL_ID);
     
      
    }
    
  }

}
