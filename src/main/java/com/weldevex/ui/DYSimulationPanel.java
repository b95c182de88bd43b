/*
 * Builds a sliding side panel over the current activity, polls a user-data endpoint on a timer and
 * writes the parsed categories, viewed products, cart items and trigger names into the panel's
 * text rows. The constructor measures the screen once in initPreviewData, then showSimulationPanel
 * builds the views, attaches them on the UI thread and starts polling. Each response goes from
 * extractDataForSimulation through the getSL* parsers to updateSimulationRow, which finds its
 * target TextViews through the weak references stored when the rows were built. handleActivity
 * rebuilds the panel for a new activity, and stop cancels polling and detaches the panel.
 */
package com.weldevex.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.weldevex.dyapi.R;
import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.str.DYStrUtils;
import com.weldevex.dyutils.threads.DYRunnable;
import com.weldevex.dyutils.time.DYTime;
import com.weldevex.dyutils.timer.DYTimer;
import com.weldevex.engine.DYEngine;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.android.volley.toolbox.StringRequest;
import com.weldevex.userdata.DYUserDataHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DYSimulationPanel {

	/**
	 * Asset path of the email-button image, loaded through DYUIUtils in initPreviewData.
	 */
	private final String PREVIEW_NOTIFICATION_EMAIL_LOG = "com/weldevex/ui/email_log.png";

	/**
	 * The four headline texts are also compared in getSimulationRowHedLine, where only the
	 * pending-notification text is left without a count suffix.
	 */
	private String mSimHeadLineLastCategoriesText = "Last categories viewed";
	private String mSimHeadLineProductsViewedText = "Products viewed";
	private String mSimHeadLineProductsCartText = "Products in cart";
	private String mSimHeadLinePendingNotifText = "Pending Notification";
	
	/**
	 * Application context taken from the first activity, so it stays fixed across handleActivity
	 * calls; it is null when the constructor gets no live activity.
	 */
	private final Context mContext;
	/* data for notif preview */
	private WeakReference<Activity> mWeakActivity;
	/**
	 * Set by addSimulationContentLayout; UpdateSimulationPanel writes nothing while this is unset
	 * or its layout has been collected.
	 */
	private WeakReference<RelativeLayout> mContentView;
	private LinearLayout mCurrentNotifView;
	/**
	 * Panel X offset at rest, 85% of screen width, so only the tab strip shows.
	 */
	private int mPstartWidth;
	/**
	 * 20% of screen height; the panel and its content area are twice this tall.
	 */
	private int mPtotalHeight;
	private int mBaseTextMargin;
	private int mEmailHeight;
	private int mEmailWidth;
	private int mColor;
	private int mWhiteColorWithAlpha;
	private Bitmap mEmail_log_img;
	private int mHeight;
	private Bitmap mTab_img;
	/**
	 * Weak references let a discarded panel's TextViews be collected; each one is filled by
	 * setSimulationWeakRef from the row index given in addSimulationText.
	 */
	private WeakReference<TextView> mSimulationWRheadLineCategory;
	private WeakReference<TextView> mSimulationWRheadLineProdView;
	private WeakReference<TextView> mSimulationWRheadLineProdCart;
	private WeakReference<TextView> mSimulationWRContentCat;
	private WeakReference<TextView> mSimulationWRContentProdView;
	private WeakReference<TextView> mSimulationWRContentProdCart;
	private WeakReference<TextView> mSimulationWRContentPendingNotif;
	/* end Data */

	/* simulation data */
	private String SIMULATION_URL = "https://adm.weldevex.com/public/triggers/userdata?sectionId=%sectionIdVal&dyid=%dyidVal";

	/**
	 * Timer and request queue are created together in startSimulationTimer and released together
	 * in cancelSimulationTimer.
	 */
	private DYTimer mSimulationTimer;
	private RequestQueue mSimulationQueue;

	/* end simulation data */

	DYSimulationPanel(WeakReference<Activity> weakActivity) {
		// Without a live activity the constructor returns before building anything, so the panel
		// stays unshown until handleActivity supplies one.
		Activity activity = weakActivity != null ? weakActivity.get() : null;
		mContext = activity != null ? activity.getApplicationContext() : null;
		mWeakActivity = weakActivity;
		if (mWeakActivity == null || mWeakActivity.get() == null) {
			return;
		}
		initPreviewData();
		showSimulationPanel();
	}


	/**
	 * Update the current view with the new messages.
	 *
	 * @param cartItems
	 *            The new message for the cart text view.
	 * @param categories
	 *            The new message for the last categories text view.
	 * @param products
	 *            The new message for the products text view.
	 * @param triggers
	 *            The new message for the pending notification text view.
	 */
	private void UpdateSimulationPanel(ArrayList<String> cartItems, ArrayList<String> categories,
									   ArrayList<String> products, ArrayList<String> triggers) {

		// Both checks are needed because the content layout is only weakly held and may already be
		// gone with its activity.
		if (mContentView != null) {
			final RelativeLayout rlPreviewContent = mContentView.get();
			if (rlPreviewContent != null) {
				// Text changes are posted per TextView, so this invalidate may run before those
				// posts land.
				prepareTextForSimulation(cartItems, categories, products, triggers);

				rlPreviewContent.postInvalidate();
			}
		}
	}

	private void addContentButtons(Context context, RelativeLayout rlPreviewContent) {

		// Sized from the screen: at 1080x1920 the button is 302 px wide and 96 px tall.
		int buttonWidth = mEmailWidth;
		int buttonHeight = mEmailHeight;

		final ImageButton emailButton = new ImageButton(context);
		emailButton.setImageBitmap(mEmail_log_img);
		emailButton.setBackgroundColor(0);
		emailButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

		RelativeLayout.LayoutParams emailParams = new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
		emailParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		emailParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		// With a base margin of 153 px this leaves 19 px under the button.
		emailParams.bottomMargin = mBaseTextMargin / 8;
		emailButton.setLayoutParams(emailParams);
		emailButton.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				String developerLog = DYLogger.getDevLog();
				// An empty or null log shows a toast instead of opening the email chooser.
				if (developerLog != null && !developerLog.isEmpty()) {
					DYLogger.d("Email button pressed, contnet is not empty");
					// ACTION_SENDTO with a bare mailto URI limits the chooser to apps that handle
					// email.
					Intent email = new Intent(Intent.ACTION_SENDTO).setData(new Uri.Builder().scheme("mailto").build());
					email.putExtra(Intent.EXTRA_SUBJECT, DYStrUtils.buildStr("Dynamic Yield Log ", DYTime.getCurrentTimeAndDate()));
					email.putExtra(Intent.EXTRA_TEXT,developerLog);

					try {
						// The activity is read at click time, so after handleActivity the chooser
						// opens from the newest activity.
						Activity previewActivity = mWeakActivity.get();
						if (previewActivity != null) {
							previewActivity.startActivity(Intent.createChooser(email, "Send mail..."));
						}
					}
					catch (ActivityNotFoundException ex) {
						// Thrown by startActivity when no app can take the mail intent.
						Toast.makeText(DYEngine.getContext(), "There are no email clients installed.", Toast.LENGTH_SHORT).show();
					}
				}
				else {
					Toast.makeText(DYEngine.getContext(), "No developer logs recorded", Toast.LENGTH_SHORT).show();
				}

			}
		});

		rlPreviewContent.addView(emailButton,emailParams);
	}

	private void addHeadLine1(Context context, final LinearLayout rlPreviewContent) {
		final TextView headLine1 = new TextView(context);
		headLine1.setText("Simulation");
		headLine1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		headLine1.setTextColor(Color.WHITE);


		final LinearLayout.LayoutParams headParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// With a base margin of 153 px this gives a top margin of 19 px and a left margin of 38
		// px.
		headParams.topMargin = (mBaseTextMargin / 4) / 2;
		headParams.leftMargin = (mBaseTextMargin / 4);
		headLine1.setLayoutParams(headParams);
		// The view is added to its parent through DYUiThreadExecutor, not on the calling thread.
		DYUiThreadExecutor.post(new DYRunnable("DYChangePreviewContent") {
			@Override
			public void onRun() {
				rlPreviewContent.addView(headLine1, headParams);
			}
		});
	}

	private void addMenuButton() {
		ImageButton tabButton = new ImageButton(mContext);

		tabButton.setBackgroundColor(mColor);
		tabButton.setAlpha(0.9f);
		tabButton.setImageBitmap(mTab_img);
		tabButton.setBackgroundColor(0);
		tabButton.setScaleType(ImageView.ScaleType.FIT_END);
		tabButton.setPadding(0, 0, -8, 0);
		// Zero width plus weight 0.15 against the content's 0.85 splits the row: at 1080 px wide
		// the tab gets 162 px and the content 918 px.
		LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(0, (int) (mPtotalHeight * 0.4), 0.15f);
		tabParams.gravity = Gravity.CENTER;

		mCurrentNotifView.addView(tabButton, tabParams);

		tabButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each tap toggles the panel between open and closed, see animateTab.
				animateTab(mCurrentNotifView);
			}
		});
	}

	private void addSimulationContentLayout() {
		RelativeLayout mContent = new RelativeLayout(mContext);
		mContent.setBackgroundColor(mColor);
		// Zero width is harmless because the LinearLayout weights passed in contentParamsNotif set
		// the real width.
		RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(0, RelativeLayout.LayoutParams.MATCH_PARENT);
		mContent.setAlpha(0.9f);
		LinearLayout.LayoutParams contentParamsNotif = new LinearLayout.LayoutParams(0, mPtotalHeight * 2, 0.85f);

		// add other objects to mContent
		addContentButtons(mContext, mContent);
		addSimulationText(mContext, mContent);
		// add the mContent to mainFrame
		mContent.setLayoutParams(contentParams);
		mCurrentNotifView.addView(mContent, contentParamsNotif);
		// Stored last, after the rows exist, so UpdateSimulationPanel only finds a content layout
		// whose row references are already set.
		mContentView = new WeakReference<RelativeLayout>(mContent);
	}

	/**
	 * weakRefIdx picks which field keeps the new TextView; an index that setSimulationWeakRef does
	 * not list leaves the view unreferenced, so it is never updated.
	 */
	private void addSimulationRow(Context context,final LinearLayout rlPreviewContent,String headLine, int fontSize, int color, int topMargin, int weakRefIdx )
	{
		final TextView fromText = new TextView(context);
		fromText.setText(headLine);
		fromText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
		fromText.setTextColor(color);
		fromText.setSingleLine(true);
		fromText.setEllipsize(android.text.TextUtils.TruncateAt.END);

		final LinearLayout.LayoutParams headParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		headParams.topMargin = topMargin;
		headParams.leftMargin = (mBaseTextMargin / 4);
		fromText.setLayoutParams(headParams);
		// The reference is stored before the view is attached, so updates can target it as soon as
		// this returns.
		setSimulationWeakRef(fromText, weakRefIdx);
		DYUiThreadExecutor.post(new DYRunnable("DYChangePreviewContent") {
			@Override
			public void onRun() {
				rlPreviewContent.addView(fromText, headParams);

			}
		});
	}
	/**
	 * Rows come in headline/content pairs with indices 1-2, 3-4, 5-6, then -1 and 8 for the
	 * pending-notification pair.
	 */
	private void addSimulationText(Context context,final RelativeLayout rlPreviewContent) {
		final LinearLayout simulationLayout = new LinearLayout(context);
		simulationLayout.setOrientation(LinearLayout.VERTICAL);
		final LinearLayout.LayoutParams simulationLayoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		simulationLayout.setLayoutParams(simulationLayoutParams);

		// On a 480 dpi screen 2 dp becomes 6 px of spacing above each content row.
		int lineSpacing = convertDpToPixel(2);


		addHeadLine1(context, simulationLayout);

		// A null list gives a zero count, so headlines start as "Last categories viewed (0)".
		String hedLineForCat = getSimulationRowHedLine(mSimHeadLineLastCategoriesText, null);
		addSimulationRow(context,simulationLayout,hedLineForCat,12, mWhiteColorWithAlpha, mBaseTextMargin / 6,1);
		addSimulationRow(context,simulationLayout,"",14,Color.WHITE, lineSpacing,2);


		String hedLineForProdView = getSimulationRowHedLine(mSimHeadLineProductsViewedText, null);
		addSimulationRow(context,simulationLayout,hedLineForProdView,12, mWhiteColorWithAlpha, mBaseTextMargin / 6,3);
		addSimulationRow(context,simulationLayout,"",14,Color.WHITE, lineSpacing,4);

		String hedLineForProdCart = getSimulationRowHedLine(mSimHeadLineProductsCartText, null);
		addSimulationRow(context,simulationLayout,hedLineForProdCart,12, mWhiteColorWithAlpha, mBaseTextMargin / 6,5);
		addSimulationRow(context,simulationLayout,"",14,Color.WHITE, lineSpacing,6);

		String hedLineForPendingNotif = mSimHeadLinePendingNotifText;
		// Index -1 matches no case in setSimulationWeakRef, which fits prepareTextForSimulation
		// passing null for this headline: it keeps its fixed text.
		addSimulationRow(context,simulationLayout,hedLineForPendingNotif,12, mWhiteColorWithAlpha, mBaseTextMargin / 6,-1);
		addSimulationRow(context,simulationLayout,"", 14,Color.WHITE,lineSpacing,8);

		DYUiThreadExecutor.post(new DYRunnable("DYChangePreviewContent") {
			@Override
			public void onRun() {
				rlPreviewContent.addView(simulationLayout, simulationLayoutParams);
			}
		});
	}
	/**
	 * A null TextView, e.g. a collected weak reference, is skipped; otherwise setText is posted
	 * through DYUiThreadExecutor.
	 */
	private void addTextOnMainHandler( final String txt, final TextView tv)
	{
		if(tv != null)
		{
			DYUiThreadExecutor.post(new DYRunnable("DYUpdatePreviewText") {
				@Override
				public void onRun() {
					tv.setText(txt);
				}
			});
		}
	}
	/* ANIMATIONS */
	private void animateTab(final LinearLayout notifView) {
		// Any X other than 0 counts as closed, so the first tap slides the panel fully in to X 0.
		if (notifView.getX() != 0) {
			notifView.animate().x(0);
			notifView.animate().setDuration(1000);
			notifView.animate().start();
		} else {
			// Closing moves it back to 85% of its own width: a 1080 px wide panel returns to X
			// 918, leaving the 162 px tab visible.
			int toPosition = (int) (notifView.getWidth() * 0.85);
			notifView.animate().x(toPosition);
			notifView.animate().setDuration(1000);
			notifView.animate().start();
		}
	}

	private void cancelSimulationTimer()
	{
		// Both members are nulled after stopping, so a second call does nothing and
		// startSimulationTimer can always call this first.
		if (mSimulationTimer != null) {
			mSimulationTimer.cancelTimer();
			mSimulationTimer = null;
		}
		if (mSimulationQueue != null) {
			mSimulationQueue.stop();
			mSimulationQueue = null;
		}
	}
	/**
	 * Convert input from dp to pixels.
	 *
	 * @param dp
	 *            The input in density pixels.
	 * @return The number of pixels the input translate to.
	 */
	private int convertDpToPixel(float dp) {
		// densityDpi is scaled against the 160 dpi baseline: 2 dp at 480 dpi is 2 * 3 = 6 px.
		return Math.round(dp * (Resources.getSystem().getDisplayMetrics().densityDpi / 160f));
	}

	/**
	 * Create the simulation panel view and store it as the current view.
	 *
	 * @param totalParam
	 *            The information regarding the size and position of the panel view.
	 */
	private void createPanelView(LinearLayout.LayoutParams totalParam) {
		// The wrap layout must exist first, because both helpers add children to
		// mCurrentNotifView.
		mCurrentNotifView = createWrapLayout( totalParam);
		addMenuButton();
		addSimulationContentLayout();
	}

	private LinearLayout createWrapLayout( LinearLayout.LayoutParams totalParam) {
		LinearLayout wrapNotifView = new LinearLayout(mContext);
		// Starting at 85% of screen width keeps the panel closed, matching the non-zero X that
		// animateTab treats as closed.
		wrapNotifView.setX(mPstartWidth);
		// At a screen height of 1920 the panel's top sits at Y 480.
		wrapNotifView.setY((int) (mHeight * 0.25));
		wrapNotifView.setLayoutParams(totalParam);
		return wrapNotifView;

	}

	/**
	 * Parse the simulation response and update the panel with its data.
	 *
	 * @param simulationJSON
	 *            The user data response to display.
	 */
	private void extractDataForSimulation(String simulationJSON) {
		try {
			JSONObject simulationObject = new JSONObject(simulationJSON);
			// An empty object leaves every row as it was instead of showing empty lists.
			if (simulationObject.length() == 0) {
				return; // User data is empty - a bad response
			}

			ArrayList<String> cartChanges = getSLCartDataChange(simulationObject);
			ArrayList<String> categoryChanges = getSLCategoriesChange(simulationObject);
			ArrayList<String> productChanges = getSLProductsChange(simulationObject);
			ArrayList<String> triggers = getSLTriggersChange(simulationObject);

			// Only reached on a well-formed object; a JSONException from the parse is swallowed
			// below and the panel keeps its last content.
			UpdateSimulationPanel(cartChanges, categoryChanges, productChanges, triggers);

		} catch (JSONException ignore) {
		}
	}

	private ArrayList<String> getSLCartDataChange(JSONObject simulationObject) {
		// Every getSL* parser returns a non-null, possibly empty list, which
		// getTextForSimulationRow depends on when it calls size().
		ArrayList<String> cartList = new ArrayList<>(0);
		JSONObject cartJson = simulationObject.optJSONObject("cart");
		if (cartJson != null) {
			JSONObject valueJson = cartJson.optJSONObject("value");
			if (valueJson != null) {
				JSONArray cartJsonArray = valueJson.optJSONArray("items");
				if (cartJsonArray != null) {
					for (int i = 0; i < cartJsonArray.length(); i++) {
						try {
							// Each item has its own try, so one bad entry is logged and skipped
							// while the rest are still read; a missing productId gives an empty
							// string from optString.
							cartList.add(cartJsonArray.getJSONObject(i).optString("productId"));
						} catch (Throwable t) {
							DYLogger.sendErrorLogMsg(t,"Simulation mode, Failed to extract data from cart");
						}
					}
				}
			}
		}
		return cartList;
	}

	private ArrayList<String> getSLCategoriesChange(JSONObject simulationObject) {
		JSONObject categories = simulationObject.optJSONObject("recentCategories");
		ArrayList<String> catList = new ArrayList<>(0);
		if (categories != null) {
			JSONObject categoriesJsonObject = categories.optJSONObject("value");
			if (categoriesJsonObject != null) {
				JSONArray categoriesJsonArray = categoriesJsonObject.optJSONArray("catContextes");
				if (categoriesJsonArray != null) {
					// Unlike the other parsers, the whole walk shares one try, so a failure ends
					// the walk while keeping the categories already added.
					try {
						if (categoriesJsonArray.length() > 0) {
							for (int i = 0; i < categoriesJsonArray.length(); i++) {
								JSONObject catContextJson = categoriesJsonArray.optJSONObject(i);
								if (catContextJson != null) {
									JSONArray catContextArray = catContextJson.optJSONArray("categories");
									if (catContextArray != null) {
										for (int j = 0; j < catContextArray.length(); j++) {
											// Categories from every context are flattened into one
											// list, in response order.
											catList.add(catContextArray.getString(j));
										}
									}
								}
							}
						}
					} catch (Throwable t) {
						DYLogger.sendErrorLogMsg(t,"Simulation mode, Failed to extract data from Categories");
					}

				}
			}
		}
		return catList;
	}

	private ArrayList<String> getSLProductsChange(JSONObject simulationObject) {
		ArrayList<String> productList = new ArrayList<>(0);
		JSONObject products = simulationObject.optJSONObject("recentProducts");
		if (products != null) {
			JSONObject productsJsonObject = products.optJSONObject("value");
			if (productsJsonObject != null) {
				JSONArray productsJsonArray = productsJsonObject.optJSONArray("items");
				if (productsJsonArray != null) {
					for (int i = 0; i < productsJsonArray.length(); i++) {
						try {
							// Same per-item handling as the cart parser, read from
							// recentProducts.value.items.
							productList.add(productsJsonArray.getJSONObject(i).optString("productId"));
						} catch (Throwable t) {
							DYLogger.sendErrorLogMsg(t,"Simulation mode, Failed to extract data from Products");
						}
					}
				}
			}
		}
		return productList;
	}

	private ArrayList<String> getSLTriggersChange(JSONObject simulationObject) {
		ArrayList<String> triggersList = new ArrayList<>(0);
		// Triggers are read from a top-level array, not from a nested "value" object like the
		// other sections.
		JSONArray activeTriggers = simulationObject.optJSONArray("triggers");
		if (activeTriggers != null) {
			for (int i = 0; i < activeTriggers.length(); i++) {
				try {
					triggersList.add(activeTriggers.getJSONObject(i).optString("name"));
				} catch (Throwable t) {
					DYLogger.sendErrorLogMsg(t,"Simulation mode, Failed to extract data from triggers");
				}
			}
		}
		return triggersList;
	}

	/**
	 * Calculate and return the headline for a simulation row
	 *
	 * @param hedLine
	 *            if pass hedLine it will add to return string
	 * @param jsonArray
	 *            if pass a list its size will be added to the return string
	 * @return The String with the information
	 */

	private String getSimulationRowHedLine(String hedLine, ArrayList<String> jsonArray) {
		if (hedLine == null) {
			return null;
		}
		// The pending-notification headline is returned as it is; any other headline gets a count,
		// e.g. "Products in cart" with 3 items becomes "Products in cart (3)".
		if(hedLine.equals(mSimHeadLinePendingNotifText))
		{
			return hedLine;
		}
		else
		{
			StringBuilder sb = new StringBuilder(hedLine);
			int size = jsonArray != null ? jsonArray.size() : 0;
			sb.append(" (").append(size).append(")");
			return sb.toString();
		}
	}

	private String getSimulationUrl() {
		// Ids are read each time this runs; it is called once per startSimulationTimer, so later
		// id changes are not picked up until the timer restarts.
		String id = DYUserDataHandler.getInnerUserData().getUserID();
		String sid = DYUserDataHandler.getInnerUserData().getSectionID();

		// Both ids must be non-empty; otherwise null is returned.
		if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(sid)) {
			String url = SIMULATION_URL;

			// creating URL according to the given parameters
			url = url.replace("%sectionIdVal", sid);
			url = url.replace("%dyidVal", id);
			return url;
		}
		return null;
	}

	/**
	 * Calculate and return the message for simulation row
	 *
	 * @param jsonArray
	 * 		the items joined with ", " into the return string
	 * @return The String with the information
	 */
	private String getTextForSimulationRow(ArrayList<String> jsonArray, String EmptyMsg) {
		int sizeJson = jsonArray.size();
		// An empty list shows the row's fallback text, such as "No products in cart".
		if (sizeJson == 0)
			return  EmptyMsg;
		else {
			StringBuilder msg = new StringBuilder();
			// Null entries add nothing, so ["A", null, "B"] gives "A, B".
			for (int i = 0; i < sizeJson; i++) {
				String res = jsonArray.get(i);
				if (res != null) {
					if (i == 0)
						msg.append(res);
					else
						msg.append(", ").append(res);
				}
			}
			return msg.toString();
		}
	}
	/**
	 * Initialize the data used in the notification preview.
	 */
	private void initPreviewData() {
		// Needs a live activity; the constructor only calls this after checking that
		// mWeakActivity.get() is non-null.
		Display display = mWeakActivity.get().getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		@SuppressWarnings("deprecation")
		int width = size.x;
		mHeight = size.y;

		mPstartWidth = (int) (width * 0.85);
		// Every size below scales from the screen: at 1080x1920 this is 384 px, with a 96 px email
		// height, 302 px email width and 153 px base margin.
		mPtotalHeight = (int) (mHeight * 0.2);

		mColor = Color.parseColor("#05193A");
		mWhiteColorWithAlpha = Color.parseColor("#90ffffff");

		mEmailHeight = (int) (mHeight * 0.05);
		mEmailWidth = (int) (width * 0.28);
		mBaseTextMargin = (int) (mHeight * 0.08);

		mEmail_log_img = DYUIUtils.getInstance().getBitmapFromFile(PREVIEW_NOTIFICATION_EMAIL_LOG);
		// Loaded through mContext, which is non-null here because the same live-activity check
		// guards it.
		mTab_img = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.tab);
		DYLogger.d("Notification preview data initialized");
	}

	private void prepareTextForSimulation(ArrayList<String> cartItems, ArrayList<String> categories, ArrayList<String> products, ArrayList<String> triggers) {
		updateSimulationRow(categories,mSimHeadLineLastCategoriesText,"No categories viewed",mSimulationWRheadLineCategory,mSimulationWRContentCat);
		updateSimulationRow(products,mSimHeadLineProductsViewedText,"No products viewed",mSimulationWRheadLineProdView,mSimulationWRContentProdView);
		updateSimulationRow(cartItems,mSimHeadLineProductsCartText,"No products in cart",mSimulationWRheadLineProdCart,mSimulationWRContentProdCart);
		// A null headline reference leaves the pending-notification headline fixed, since that row
		// never stored one.
		updateSimulationRow(triggers,mSimHeadLinePendingNotifText,"No triggers activated",null,mSimulationWRContentPendingNotif);


	}

	private void removeCurrentPanel() {
		if (mCurrentNotifView != null) {
			// The panel is captured in a final local so the posted removal still detaches this
			// panel even if showSimulationPanel replaces mCurrentNotifView before the post runs.
			final LinearLayout currentNotifView = mCurrentNotifView;
			final ViewGroup parentLayout = (ViewGroup) currentNotifView.getParent();
			// A panel with no parent was never attached, so there is nothing to remove.
			if (parentLayout != null) {
				DYLogger.d("Removing current preview notif");
				DYUiThreadExecutor.post(new DYRunnable("removeDYNotif") {
					@Override
					public void onRun() {
						parentLayout.removeView(currentNotifView);
					}
				});
			}
		}
	}

	private void setSimulationWeakRef(TextView tv, int index)
	{
		switch (index)
		{
			case 1: mSimulationWRheadLineCategory  = new WeakReference<TextView>(tv);
				break;
			case 2: mSimulationWRContentCat  = new WeakReference<TextView>(tv);
				break;
			case 3: mSimulationWRheadLineProdView = new WeakReference<TextView>(tv);
				break;
			case 4: mSimulationWRContentProdView  = new WeakReference<TextView>(tv);
				break;
			case 5: mSimulationWRheadLineProdCart = new WeakReference<TextView>(tv);
				break;
			case 6: mSimulationWRContentProdCart  = new WeakReference<TextView>(tv);
				break;
			// Index 7 has no case; only indices 1-6 and 8 keep a reference.
			case 8: mSimulationWRContentPendingNotif  = new WeakReference<TextView>(tv);
				break;
			default:
				break;

		}
	}
	/**
	 * Show a simulation panel, will replace an existing simulation panel if exists.
	 */
	private void showSimulationPanel() {
		// The old panel is detached before a new one is built, so handleActivity does not stack
		// panels.
		removeCurrentPanel();

		// The panel is twice mPtotalHeight tall: 768 px on a 1920 px screen.
		final int notifViewHeight = mPtotalHeight * 2;
		final LinearLayout.LayoutParams totalParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, notifViewHeight);
		createPanelView( totalParam);
		DYLogger.d("Created new preview notif");

		// Attaching and starting the timer are posted together, so polling only begins once the
		// panel's attach has been posted to run.
		DYUiThreadExecutor.post(new DYRunnable("DYPreview") {
			@Override
			public void onRun() {
				((Activity)mWeakActivity.get()).addContentView(mCurrentNotifView, totalParam);
				startSimulationTimer();

			}
		});

	}
	private void startSimulationTimer() {
		// Clears any earlier timer and queue, so rebuilding the panel never leaves two pollers
		// running.
		cancelSimulationTimer();

		BasicNetwork network = new BasicNetwork(new HurlStack());
		// NoCache with one network thread means each poll goes to the network and requests run one
		// at a time.
		mSimulationQueue = new RequestQueue(new NoCache(), network, 1);
		// The URL is fixed for this timer's lifetime.
		final String url = getSimulationUrl();

		mSimulationTimer = new DYTimer("simulationTimer", new TimerTask() {
			@Override
			public void run() {


				// Each tick adds a fresh GET; Volley delivers the response on the main thread,
				// where extractDataForSimulation parses it.
				StringRequest stringRequest = new StringRequest(  Request.Method.GET, url,
																  new Response.Listener<String>() {
																	  @Override
																	  public void onResponse(String response) {
																		  extractDataForSimulation(response);
																	  }
																  }, new Response.ErrorListener() {
					// Failed requests are dropped and the next tick tries again.
					@Override
					public void onErrorResponse(VolleyError error) {

					}
				});

				mSimulationQueue.add(stringRequest);
			}
		});
		// The queue is started before the timer, so the first tick's request has a running queue.
		mSimulationQueue.start();
		// The period's unit is set by DYTimer.
		mSimulationTimer.startFixRateTimer(5);
	}

	private void updateSimulationRow(ArrayList<String> array,String headLine,String noItemsMsg,WeakReference<TextView> WRheadline,WeakReference<TextView> WRContent)
	{
		String headLineText = getSimulationRowHedLine( headLine,array);
		String contentText = getTextForSimulationRow(array,noItemsMsg);
		// Each reference can be null (the pending-notification headline) or cleared;
		// addTextOnMainHandler skips a cleared one.
		if(WRheadline != null)
		{
			addTextOnMainHandler(headLineText,WRheadline.get());
		}
		if(WRContent != null)
		{
			addTextOnMainHandler(contentText,WRContent.get());
		}

	}

	public void handleActivity(WeakReference<Activity>  newActivityRef)	{
		// Only the activity reference changes; mContext keeps the application context from
		// construction.
		mWeakActivity = newActivityRef;
		showSimulationPanel();
	}
	/**
	 * Stops the simulation panel.
	 * Cancels the polling timer and removes the panel layout.
	 */
	public void stop() {
		// Polling stops first so no later response writes into a panel that is being removed.
		cancelSimulationTimer();
		removeCurrentPanel();
	}
}
