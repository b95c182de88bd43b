/*
 * Builds and updates an expandable push notification that shows one carousel item at a time. It
 * has left and right arrows, up to two action buttons and a default tap action. A caller gets an
 * instance from init, feeds it items, texts, buttons and report data through the setters, then
 * calls buildCarousal. That downloads the item images and, once all finish, posts the notification
 * on the first item. Each post parcels the full state into arrow broadcasts aimed at
 * DYCarouselReceiver, and handleBroadcast takes a click code plus that state back to move the
 * index or send an item-clicked broadcast.
 */
package com.weldevex.dypush.dycarousel;

import android.app.Notification;
import android.app.Notification.Builder;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.str.DYStrUtils;
import com.weldevex.ui.DYNotificationHandler;
import com.weldevex.ui.DYUIUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DYCarousel {

	/**
	 * Log tag for the failure message in sendItemClickedBroadcast.
	 */
	public static final String TAG = "Carousal";

	private static final String LEFT_ARROW_PATH = "com/weldevex/ui/arrow_left.png";
	/**
	 * Extra key under which sendItemClickedBroadcast puts the clicked DYCarouselItem.
	 */
	public static final String CAROUSAL_ITEM_CLICKED_KEY = "CarousalNotificationItemClickedKey";

	private static Bitmap mAppIcon = null;
	private static Bitmap caraousalPlaceholder = null;
	/**
	 * Small icon resource passed to the thumbnail builder; set by init and setSmallIconResource,
	 * and reset to -1 by clearCarousalIfExists.
	 */
	private static int mIconId;

	private static DYCarousel carousal;
	/**
	 * Passed unchanged to DYNotificationHandler.getThumbnailNotif on every post.
	 */
	private static boolean mFirstTime = true;

	/**
	 * Index into mCarouselItems of the item on screen; it is static, so every instance shares it
	 * and handleBroadcast overwrites it from the parcelled state.
	 */
	private static int currentStartIndex = 0;

	private String smallIconPath;

	private String placeHolderImagePath;
	private DYCarouselItem mCurrentItem;
	/**
	 * Id under which the notification is posted and cancelled; it stays 10 unless a setter or
	 * restored state changes it.
	 */
	private int carousalNotificationId = 10;

	private RemoteViews mBigView;

	private ArrayList<DYCarouselItem> mCarouselItems;

	private Bitmap mCurrentItemImage;

	private String mTitleText, mContentText;
	private DYCarouselState mState;
	private ArrayList<DYCarouselAction> mButtonActions;
	private String mReportData;
	private String mAction;

	private Notification mNotif;

	private Context mContext;

	private String mPackageName;

	/**
	 * Replaces the shared instance on every call, so nothing held by an earlier instance carries
	 * over, while the icon and first-time flag are kept statically.
	 */
	public static DYCarousel init(Context context, int smallIcon, boolean firstTime) {
		carousal = new DYCarousel(context);
		mIconId = smallIcon;
		mFirstTime = firstTime;
		return carousal;
	}

	private DYCarousel(Context context) {
		this.mContext = context;
	}

	/**
	 * With no action URI the collapsed body opens this app's own launch intent, otherwise it opens
	 * the URI with ACTION_VIEW; tracking extras are added only for non-empty report data.
	 */
	private void addDefaultAction(Builder builder) {
		Intent intent;
		if (DYStrUtils.isEmpty(mAction)) {
			String packageName = mContext.getPackageName();
			PackageManager packageManager = mContext.getPackageManager();
			intent = packageManager.getLaunchIntentForPackage(packageName);
		} else {
			intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(mAction));
		}

		Bundle intentBundle = null;
		if (mReportData != null && mReportData.length() > 0) {
			intentBundle = new Bundle();
			intentBundle.putBoolean("dyNotification", true);
			intentBundle.putString("dyTrackingData", mReportData);
		}
		if (intentBundle != null) {
			intent.putExtras(intentBundle);
		}
		// The cast keeps only the low 32 bits of the clock, giving a time-based request code so
		// separate posts get distinct PendingIntents.
		int requestID = (int) System.currentTimeMillis();
		builder.setContentIntent(PendingIntent.getActivity(mContext, requestID, intent, 0));
	}

	private void addToActionList(DYCarouselAction action) {
		if (action == null)
			return;

		mButtonActions.add(action);
	}

	/**
	 * getString throws when either key is missing, and the exception is swallowed, so an
	 * incomplete object yields null, which addToActionList later skips.
	 */
	private DYCarouselAction convertActionFromJson(JSONObject json) {
		DYCarouselAction carAction = null;
		if (json == null)
			return null;
		try {
			String dyActionName = json.getString("DYActionName");
			String dyOpenAction = json.getString("DYOpenAction");
			carAction = new DYCarouselAction(dyActionName, dyOpenAction);
		} catch (Exception e) {

		}

		return carAction;
	}

	/**
	 * Snapshots every field needed to redraw later, because the arrow broadcasts carry this object
	 * instead of relying on this instance surviving.
	 */
	private DYCarouselState createCarousalState() {
		DYCarouselState state = new DYCarouselState(mCarouselItems, mTitleText, mContentText, mAction,
				carousalNotificationId, currentStartIndex, smallIconPath,
				mIconId, placeHolderImagePath, mCurrentItem, mButtonActions,
				mReportData, mPackageName);
		return state;
	}

	/**
	 * Does nothing unless both label and URI are non-empty; otherwise it labels the button and
	 * makes it open the URI, with the notification id and any report data as extras.
	 */
	private void doSetCarouselButton(DYCarouselAction carAction, int btnId,
			RemoteViews views) {
		if (carAction == null)
			return;
		String actName = carAction.getName();
		String actURI = carAction.getOpenAction();
		if (TextUtils.isEmpty(actName) || TextUtils.isEmpty(actURI))
			return;
		views.setTextViewText(btnId, actName);

		Intent i = new Intent(Intent.ACTION_VIEW);

		Bundle bundle = getBundleWithReportData();
		if (bundle != null) {
			i.putExtras(bundle);
		}
		i.setData(Uri.parse(actURI));

		int requestID = (int) System.currentTimeMillis();

		PendingIntent pendingIntent = PendingIntent.getActivity(mContext,
				requestID, i, 0);
		views.setOnClickPendingIntent(btnId, pendingIntent);

	}

	/**
	 * Always returns a bundle holding the notification id; the tracking flag and data are added
	 * only when report data is non-empty.
	 */
	private Bundle getBundleWithReportData() {
		Bundle bundle = new Bundle();
		bundle.putInt("dyNotificationId", carousalNotificationId);
		if (mReportData != null && mReportData.length() > 0) {
			bundle.putBoolean("dyNotification", true);
			bundle.putString("dyTrackingData", mReportData);
		}
		return bundle;
	}

	/**
	 * Returns null for a null item or when either the stored file name or folder is empty;
	 * otherwise it loads the saved image from local storage, which can also yield null.
	 */
	private Bitmap getCarousalBitmap(DYCarouselItem carouselItem) {
		Bitmap bitmap = null;
		if (carouselItem == null)
			return null;
		String imageFileName = carouselItem.getImageFileName();
		String imageLocationPath = carouselItem.getImageFileLocation();
		if (TextUtils.isEmpty(imageFileName)
				|| TextUtils.isEmpty(imageLocationPath))
			return null;
		bitmap = DYCarouselUtils.carousalLoadImageFromStorage(
				imageLocationPath, imageFileName);
		if (bitmap != null)
			return bitmap;

		return bitmap;
	}

	/*
	 * The request Code needs to be unique for each pending intent, otherwise
	 * only one broadcast would result from pending intent and the next click on
	 * another transition button would result in broadcasting an invalid extra
	 */
	private PendingIntent getPendingIntent(int element, int requestCode) {
		// The element becomes the click code that handleBroadcast reads (1 left, 2 right), and the
		// whole current state rides along so the redraw can start from it.
		Intent intent = new Intent("com.weldevex.dyapi.CAROUSALNOTIFICATIONFIRED");
		intent.setClass(mContext, DYCarouselReceiver.class);
		Bundle extras = new Bundle();
		extras.putInt("CarousalItemClicked", element);
		extras.putParcelable("carouselState", mState);
		intent.putExtras(extras);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext,
				requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		return pendingIntent;
	}

	/**
	 * Steps back one item and wraps from the first to the last; with three items, index 0 becomes
	 * 2, then 1, then 0.
	 */
	private void handleLeftArrowClicked() {
		if (mCarouselItems != null) {
			int finalIndex = mCarouselItems.size() - 1;
			if (currentStartIndex != 0)
				currentStartIndex--;
			else
				currentStartIndex = finalIndex;
			DYCarouselItem carouselItem = mCarouselItems.get(currentStartIndex);
			prepareVariablesForCarousalAndShow(carouselItem);
		}
	}

	/**
	 * Steps forward and wraps from the last item to the first; with three items, index 2 becomes
	 * 0.
	 */
	private void handleRightArrowClicked() {
		if (mCarouselItems != null) {
			int finalIndex = mCarouselItems.size() - 1;
			if (currentStartIndex != finalIndex)
				currentStartIndex++;
			else
				currentStartIndex = 0;
			DYCarouselItem carouselItem = mCarouselItems.get(currentStartIndex);
			prepareVariablesForCarousalAndShow(carouselItem);
		}
	}

	/**
	 * Runs once all downloads finish; it always restarts at the first item and does nothing for an
	 * empty list.
	 */
	private void initiateCarousalTransaction() {
		currentStartIndex = 0;
		if (mCarouselItems == null || mCarouselItems.size() <= 0)
			return;
		DYCarouselItem carouselItem = mCarouselItems.get(currentStartIndex);
		prepareVariablesForCarousalAndShow(carouselItem);

	}

	private void onItemClicked() {
		sendItemClickedBroadcast(mCurrentItem);
	}

	/**
	 * Sends the item-clicked action with no item in its extras, then removes the carousel; any
	 * failure while clearing is ignored.
	 */
	private void onOtherRegionClicked() {
		Intent intent = new Intent();
		intent.setAction("com.weldevex.dyapi.CAROUSALNOTIFICATIONITEMCLICKED");
		Bundle b = new Bundle();
		intent.putExtras(b);
		Context applicationContext = mContext.getApplicationContext();
		applicationContext.sendBroadcast(intent);
		try {
			clearCarousalIfExists();
		} catch (Throwable ex) {

		}
	}

	/**
	 * A null argument keeps the current item, and a fresh empty item is created only when none was
	 * set, so showCarousal always has a non-null mCurrentItem.
	 */
	private void prepareVariablesForCarousalAndShow(
			DYCarouselItem carouselItem) {
		if (mCurrentItem == null) {
			mCurrentItem = new DYCarouselItem();
		}
		if (carouselItem != null)
			mCurrentItem = carouselItem;
		showCarousal();
	}

	/**
	 * Sends the clicked item to registered receivers through the application context, then clears
	 * the carousel and cancels its notification.
	 */
	private void sendItemClickedBroadcast(DYCarouselItem carouselItem) {
		Intent intent = new Intent();
		intent.setAction("com.weldevex.dyapi.CAROUSALNOTIFICATIONITEMCLICKED");
		Bundle b = new Bundle();
		b.putParcelable(CAROUSAL_ITEM_CLICKED_KEY, carouselItem);
		intent.putExtras(b);
		Context applicationContext = mContext.getApplicationContext();
		applicationContext.sendBroadcast(intent);
		try {
			clearCarousalIfExists();
		} catch (Throwable ex) {
			ex.printStackTrace();
			Log.e(TAG, "Unable To send notification's pendingIntent");
		}
	}

	/**
	 * A tap on the image opens the item's URI only when that URI is non-null, and the title and
	 * content views are filled only for non-null strings.
	 */
	private void setCarousalItem(RemoteViews views) {
		int itemIv = DYNotificationHandler.getResourceID("dy_carousel_image",
				"id", mContext);
		views.setImageViewBitmap(itemIv, getCarousalBitmap(mCurrentItem));
		String openURL = mCurrentItem.getOpenAction();
		if (openURL != null) {
			int pendingIntentRequestCode = (int) System.currentTimeMillis();
			Intent itemIntent = new Intent(Intent.ACTION_VIEW);
			itemIntent.setData(Uri.parse(openURL));
			Bundle bundle = getBundleWithReportData();
			if (bundle != null)
				itemIntent.putExtras(bundle);
			PendingIntent pendingIntent = PendingIntent.getActivity(mContext,
					pendingIntentRequestCode, itemIntent, 0);
			views.setOnClickPendingIntent(itemIv, pendingIntent);
		}

		if (mCurrentItem.isItemTextExist()) {
			String itemContent = mCurrentItem.getContent();
			String itemTitle = mCurrentItem.getTitle();
			if (itemTitle != null) {
				views.setTextViewText(
						DYNotificationHandler.getResourceID(
								"dy_carousel_item_title", "id", mContext),
						itemTitle);
			}
			if (itemContent != null) {
				views.setTextViewText(
						DYNotificationHandler.getResourceID(
								"dy_carousel_item_content", "id", mContext),
						itemContent);
			}
		}

	}

	/*
	 * This method sets up to two custom buttons from the configured button
	 * actions
	 */
	private void setCarouselButtons(RemoteViews views) {
		// Actions past index 1 are ignored, and doSetCarouselButton leaves a button untouched when
		// its label or URI is empty.
		if (mButtonActions == null)
			return;
		int size = mButtonActions.size();
		if (size == 0)
			return;
		int btnId = DYNotificationHandler.getResourceID("dy_carousel_button",
				"id", mContext);
		int btnId1 = DYNotificationHandler.getResourceID("dy_carousel_button1",
				"id", mContext);
		DYCarouselAction action = mButtonActions.get(0);
		doSetCarouselButton(action, btnId, views);
		try {
			if (size > 1) {
				DYCarouselAction action1 = mButtonActions.get(1);
				doSetCarouselButton(action1, btnId1, views);
			}
		} catch (Throwable ex) {

		}

	}

	private void setPendingIntents(RemoteViews mBigView) {
		// The right arrow gets click code 2 and the left arrow code 1, matching handleBroadcast's
		// cases, with request codes one apart.
		int pendingIntentRequestCode = (int) System.currentTimeMillis();
		mBigView.setOnClickPendingIntent(DYNotificationHandler
				.getResourceID("dy_arrow_right", "id", mContext),
				getPendingIntent(2,
						pendingIntentRequestCode));
		mBigView.setOnClickPendingIntent(DYNotificationHandler
				.getResourceID("dy_arrow_left", "id", mContext),
				getPendingIntent(1,
						pendingIntentRequestCode + 1));
	}

	/**
	 * Restores fields from parcelled state; because currentStartIndex is static, restoring it here
	 * also changes it for every other instance.
	 */
	private void setStateVariables(DYCarouselState state) {
		mCarouselItems = state.mCarousalItems;
		mTitleText = state.mContentTitle;
		mContentText = state.mContentText;
		carousalNotificationId = state.mCarousalNotificationId;
		currentStartIndex = state.mCurrentStartIndex;
		placeHolderImagePath = state.mCarousalPlaceholder;
		mCurrentItem = state.mCurrentItem;
		mButtonActions = state.mActions;
		mReportData = state.mReportData;
		mAction = state.mAction;
		mPackageName = state.mPackageName;
	}

	private void setUpCarousalTitles() {
		// A null or empty title falls back to the application name.
		if (TextUtils.isEmpty(mTitleText)) {
			String appName = DYCarouselUtils
					.carousalGetApplicationName(mContext);
			setContentTitle(appName);
		}
	}

	/**
	 * Assumes mCarouselItems is non-null and non-empty, which showCarousal checks before calling.
	 */
	private void setViewsVisibilities(RemoteViews views) {
		// Set arrows visibility
		int rightArrowId = DYNotificationHandler.getResourceID("dy_arrow_right",
				"id", mContext);
		int leftArrowId = DYNotificationHandler.getResourceID("dy_arrow_left",
				"id", mContext);
		// With a single item both arrows are hidden; otherwise both arrow views get the same image
		// loaded from LEFT_ARROW_PATH.
		if (mCarouselItems.size() == 1) {
			views.setViewVisibility(leftArrowId, View.GONE);
			views.setViewVisibility(rightArrowId, View.GONE);
		} else {
			DYUIUtils uiUtils = DYUIUtils.getInstance();
			Bitmap bitmapFromFile = uiUtils.getBitmapFromFile(LEFT_ARROW_PATH);
			views.setImageViewBitmap(leftArrowId, bitmapFromFile);
			views.setImageViewBitmap(rightArrowId, bitmapFromFile);
		}

		// Set Buttons Visibilities
		if (mButtonActions == null) {
			// A null action list hides the whole button row.
			views.setViewVisibility(DYNotificationHandler.getResourceID(
					"dy_buttons_wrap", "id", mContext), View.GONE);
		} else {
			// Counts only actions with a non-empty label and URI: zero hides the row, two or more
			// make the second button visible, and exactly one leaves the second button's
			// visibility as the layout set it.
			int btnsSize = mButtonActions.size();
			int actionCount = 0;
			for (int i = 0; i < btnsSize; i++) {
				DYCarouselAction carouselAction = mButtonActions.get(i);
				String name = carouselAction.getName();
				String action = carouselAction.getOpenAction();
				if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(action))
					actionCount++;
			}
			if (actionCount > 0) {
				if (actionCount > 1) {
					int button2Id = DYNotificationHandler.getResourceID(
							"dy_carousel_button1", "id", mContext);
					views.setViewVisibility(button2Id, View.VISIBLE);
				}

			} else {
				int buttonsWrapperId = DYNotificationHandler.getResourceID(
						"dy_buttons_wrap", "id", mContext);
				views.setViewVisibility(buttonsWrapperId, View.GONE);
			}
		}

		// Set ItemText
		if (!mCurrentItem.isItemTextExist()) {
			// Hides the text block when the item has neither title nor content.
			int itemTextHolder = DYNotificationHandler.getResourceID(
					"dy_item_text_holder", "id", mContext);
			views.setViewVisibility(itemTextHolder, View.GONE);

		}
	}

	/**
	 * Builds the expanded view from scratch and posts it under the same id, so each arrow tap
	 * replaces the existing notification instead of adding another.
	 */
	private void showCarousal() {
		if (mCarouselItems == null || mCarouselItems.size() <= 0) {
			DYLogger.d("No items to show on dycarousel");
			return;
		}
		// mState must exist before setPendingIntents runs, because the arrow intents parcel it.
		mState = createCarousalState();

		setUpCarousalTitles();

		String packageName = mContext.getApplicationContext().getPackageName();
		int layoutResource = DYNotificationHandler.getResourceID(
				"dy_one_image_carousel", "layout", mContext);
		mBigView = new RemoteViews(packageName, layoutResource);
		setViewsVisibilities(mBigView);
		setCarouselButtons(mBigView);
		setCarousalItem(mBigView);
		setPendingIntents(mBigView);
		// The collapsed image always comes from the first item, not from the item on screen.
		mCurrentItemImage = getCarousalBitmap(mCarouselItems.get(0));
		Builder thumbnailNotif = DYNotificationHandler.getThumbnailNotif(mContext,
				mIconId, mCurrentItemImage, mTitleText, mContentText, mFirstTime);
		addDefaultAction(thumbnailNotif);
		mNotif = thumbnailNotif.build();
		// The custom layout is attached as the expanded view after build, leaving the collapsed
		// content as the builder made it.
		mNotif.bigContentView = mBigView;
		NotificationManager notificationManager = (NotificationManager) mContext
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.notify(mState.mCarousalNotificationId, mNotif);

	}

	/**
	 * With no state yet it copies every field from the given state; with a state present it resets
	 * and copies again only when the notification id differs, otherwise keeping the current
	 * fields.
	 */
	private void verifyAndSetUpVariables(DYCarouselState state) {
		if (mState == null) {
			mCarouselItems = state.mCarousalItems;
			mTitleText = state.mContentTitle;
			mContentText = state.mContentText;
			carousalNotificationId = state.mCarousalNotificationId;
			currentStartIndex = state.mCurrentStartIndex;
			placeHolderImagePath = state.mCarousalPlaceholder;
			mCurrentItem = state.mCurrentItem;
			mButtonActions = state.mActions;
			mReportData = state.mReportData;
			mAction = state.mAction;
			mPackageName = state.mPackageName;
		} else {
			if (mState != null
					&& carousalNotificationId != state.mCarousalNotificationId) {
				// There is another notification with carousal
				mState = null;
				verifyAndSetUpVariables(state);

			}
		}
	}

	/**
	 * Null items are ignored, and insertion order becomes the carousel order.
	 */
	public void addCarousalItem(DYCarouselItem carousalItem) {
		if (carousalItem == null)
			return;
		if (mCarouselItems == null)
			mCarouselItems = new ArrayList<DYCarouselItem>();
		mCarouselItems.add(carousalItem);
	}

	/**
	 * Only items with a non-empty image URL are counted for download; if none has one, no download
	 * starts and this call posts nothing.
	 */
	public void buildCarousal() {
		if (mCarouselItems == null || mCarouselItems.size() <= 0)
			return;
		int downloadCount = 0;
		boolean readyForDownloads = false;
		for (DYCarouselItem carouselItem : mCarouselItems) {
			String imageUrl = carouselItem.getImageUrl();
			if (!TextUtils.isEmpty(imageUrl)) {
				readyForDownloads = true;
				downloadCount++;
			}
		}
		if (readyForDownloads) {
			// The listener posts the carousel once the downloader reports that all downloads are
			// complete.
			DYBasicImageDownloader downloader = new DYBasicImageDownloader(mContext, mCarouselItems,
					downloadCount, true,
					new DYBasicImageDownloader.DYDownloadsCompletedListener() {

						@Override
						public void onComplete() {
							initiateCarousalTransaction();

						}
					});
			downloader.startAllDownloads();
		}

	}

	/**
	 * Does nothing when no items were added; otherwise it empties the item list in place, resets
	 * icons, texts and buttons, and cancels the notification only if showCarousal ran on this
	 * instance.
	 */
	public void clearCarousalIfExists() {
		if (mCarouselItems != null) {
			mCarouselItems.clear();
			mIconId = -1;
			mAppIcon = null;
			smallIconPath = null;
			placeHolderImagePath = null;
			caraousalPlaceholder = null;
			mContentText = null;
			mTitleText = null;
			mButtonActions = null;
			if (mState != null) {
				NotificationManager notificationManager = (NotificationManager) mContext
						.getSystemService(Context.NOTIFICATION_SERVICE);
				notificationManager.cancel(mState.mCarousalNotificationId);
			}
		}
	}

	public void deleteOldCacheImages() {
		DYCarouselUtils.deleteCacheData(mContext);
	}

	/**
	 * State is restored first so the arrows step from the index that was on screen; codes 1 and 2
	 * move left and right, 3 reports the current item, 5 reports a click elsewhere, and any other
	 * code only restores state.
	 */
	public void handleBroadcast(int action, DYCarouselState carouselState) {
		setStateVariables(carouselState);
		switch (action) {
		case 2:
			handleRightArrowClicked();
			break;
		case 1:
			handleLeftArrowClicked();
			break;
		case 3:
			onItemClicked();
			break;
		case 5:
			onOtherRegionClicked();
			break;
		}
	}

	public void setAction(String action) {
		this.mAction = action;
	}

	/**
	 * Reads only the first two entries; missing or non-object entries become null and are skipped,
	 * and new actions are appended to any already set.
	 */
	public void setButtonAction(JSONArray buttonsArray) {
		if (buttonsArray == null || buttonsArray.length() == 0)
			return;
		JSONObject btn1 = buttonsArray.optJSONObject(0);
		JSONObject btn2 = buttonsArray.optJSONObject(1);
		DYCarouselAction action1 = convertActionFromJson(btn1);
		DYCarouselAction action2 = convertActionFromJson(btn2);
		if (mButtonActions == null)
			mButtonActions = new ArrayList<DYCarouselAction>();
		addToActionList(action1);
		addToActionList(action2);
	}

	public void setCarousalNotificationId(int carousalNotificationId) {
		this.carousalNotificationId = carousalNotificationId;
	}

	public void setContentText(String contentText) {
		// A null text is ignored, keeping the earlier one.
		if (contentText != null)
			this.mContentText = contentText;
	}

	public void setContentTitle(String contentTitle) {
		if (contentTitle != null)
			this.mTitleText = contentTitle;
	}

	public void setPackageName(String packageName) {
		this.mPackageName = packageName;
	}

	/**
	 * Stored as a JSON string for later intent extras; a null or empty object leaves the previous
	 * value.
	 */
	public void setReportData(JSONObject reportData) {
		if(reportData != null && reportData.length() > 0)
			mReportData = reportData.toString();
	}

	/**
	 * The id is stored only when the resource decodes to a bitmap; a failed decode keeps the
	 * previous icon id.
	 */
	public void setSmallIconResource(int resourceAppIcon) {

		// Get app icon
		try {
			Resources resources = mContext.getResources();
			mAppIcon = BitmapFactory.decodeResource(resources,
					resourceAppIcon);
		} catch (Throwable e) {
			mAppIcon = null;
		}
		if (mAppIcon != null)
			mIconId = resourceAppIcon;
	}

	public DYCarousel setOtherRegionClickable(boolean clickable) {
		return this;
	}
}
