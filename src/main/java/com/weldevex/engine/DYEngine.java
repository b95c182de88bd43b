/*
 * Turns public SDK calls into event messages for one static events dispatcher, and registers every
 * handler on it. Most calls go through a single-thread pausable executor, so their messages reach
 * the dispatcher in the order the calls were made. The engine also registers itself, which lets
 * the DY_ON_EXPERIMENTS_READY event resume that executor. Construction either builds the handlers
 * the first time or, once initialized, shuts them down, wipes cached files, JS storage and
 * preferences, and rebuilds them for a new section. All state is static, so every DYEngine
 * instance shares the dispatcher, handlers, context, settings and initialized flag. Most tracking
 * calls check opt-out consent first and return without queuing anything.
 */
package com.weldevex.engine;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.weldevex.dyapi.DYApiResults.DYEvaluatorSet;
import com.weldevex.dyapi.DYApiResults.DYLoadSmartObjectResult;
import com.weldevex.dyapi.DYApiResults.DYSetSecretResult;
import com.weldevex.dyapi.DYApiResults.DYTrackResult;
import com.weldevex.dyapi.enums.DYRcomFilter;
import com.weldevex.dyjshandler.DYJSHandler;
import com.weldevex.dyjshandler.DYJSStorageUtils;
import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.file.DYFilePaths;
import com.weldevex.dyutils.preferences.DYPreferencesHelper;
import com.weldevex.dyutils.str.DYStrUtils;
import com.weldevex.dyutils.threads.DYRunnable;
import com.weldevex.dyutils.threads.DYThreadFactry;
import com.weldevex.dyutils.threads.PausableExecutorService;
import com.weldevex.eventsdispatcher.DYAbstractEventsDispatcher;
import com.weldevex.eventsdispatcher.DYEventMsgHolder;
import com.weldevex.eventsdispatcher.DYEvents;
import com.weldevex.eventsdispatcher.DYEventsDispatcher;
import com.weldevex.eventsdispatcher.msgs.DYDelegetaSetEventMsg;
import com.weldevex.eventsdispatcher.msgs.DYGetRecommendationMsg;
import com.weldevex.eventsdispatcher.msgs.DYInitEventMsg;
import com.weldevex.eventsdispatcher.msgs.DYLoadSmartObjectMsg;
import com.weldevex.eventsdispatcher.msgs.DYOptConsentMsg;
import com.weldevex.eventsdispatcher.msgs.DYPageViewEventMsg;
import com.weldevex.eventsdispatcher.msgs.DYProductActivityDataMsg;
import com.weldevex.eventsdispatcher.msgs.DYPushNotifDataMsg;
import com.weldevex.eventsdispatcher.msgs.DYSetAffinitiesMsg;
import com.weldevex.eventsdispatcher.msgs.DYSetEvaluatorMsg;
import com.weldevex.eventsdispatcher.msgs.DYSetUserDataEventMsg;
import com.weldevex.eventsdispatcher.msgs.DYStateChangedMsg;
import com.weldevex.eventsdispatcher.msgs.DYTrackCustomEventMsg;
import com.weldevex.eventsdispatcher.msgs.DYTrackRcomEvent;
import com.weldevex.gestures.DYGestureHandler;
import com.weldevex.http.messages.DYMsgQueueHandler;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.Volley;
import com.weldevex.listener.DYListenerHandler;
import com.weldevex.listener.itf.DYListenerItf;
import com.weldevex.location.DYLocationHandler;
import com.weldevex.mobilebridge.DYMobileBridgeHandler;
import com.weldevex.settings.DYSettingsHandler;
import com.weldevex.smartaction.DYSmartActionHandler;
import com.weldevex.smartobject.DYSmartObjectHandler;
import com.weldevex.state.DYInitState;
import com.weldevex.state.DYOptConsent;
import com.weldevex.state.DYRecommendationHolder;
import com.weldevex.state.DYState;
import com.weldevex.state.DYStateHandler;
import com.weldevex.ui.DYNotificationHandler;
import com.weldevex.ui.DYUIUtils;
import com.weldevex.userdata.DYInnerUserDataGetterItf;
import com.weldevex.userdata.DYUserDataHandler;
import com.weldevex.userdata.external.DYUserData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DYEngine extends DYAbstractEventsDispatcher {
	
	/**
	 * Logged together with the version string when an engine is constructed.
	 */
	private static final String TAG = "*** DYApi Ver ";

	/**
	 * Held weakly so this static field does not keep the Context alive; getContext, the location
	 * handler and the notification calls receive null once it has been collected.
	 */
	private static WeakReference<Context>	sContext;
	
	/**
	 * Shared by every instance; every handler and the engine itself register here.
	 */
	private static DYEventsDispatcher sDispatcher = new DYEventsDispatcher();

	/**
	 * Set true only at the end of a successful build or section switch; the constructor,
	 * resetHandlers and setCustomSettings branch on it.
	 */
	private static boolean mInitialized = false;
	
	/**
	 * Handler references are kept so resetHandlers can shut them down and the getters can query
	 * them; each registerHandlers call replaces them.
	 */
	private static DYJSHandler 				mJSHandler;
	private static DYListenerHandler 		mListenerHandler;
	private static DYMsgQueueHandler 		mMsgQueueHandler;
	private static DYMobileBridgeHandler 	mMobileBridgeHandler;
	private static DYLocationHandler 		mLocationHandler;
	private static DYUserDataHandler		mUserDataHandler;
	private static DYSmartObjectHandler 	mSmartObjectHandler;
	private static DYStateHandler			mStateHandler;
	private static DYSettingsHandler		mSettingsHandler;
	private static DYSmartActionHandler 	mSmartActionHandler;
	private static DYCustomSettings	 		mCustomSettings;
	private static DYGestureHandler			mGestureHandler;
	
	/**
	 * One worker thread, so queued tasks reach the dispatcher in call order; onEvent resumes it
	 * when experiments are ready.
	 */
	private static PausableExecutorService sDYEngineExecutor = new PausableExecutorService(1, new DYThreadFactry("DYEngineExecutor"), true);
	
	/**
	 * A section switch happens only when the engine is already initialized and user_id is non-null
	 * and differs from secret. A first run, a null user_id, or a user_id equal to secret builds
	 * instead. Example: initialized, secret "A", user_id "B" leads to switchSections("A",
	 * handler). secret must be non-null whenever user_id is non-null, because secret.equals is
	 * called on it.
	 */
	public DYEngine(Context context, String secret, String user_id, DYSetSecretResult completionHandler) {
		super();
		// Replaced on every construction, including a section switch.
		sContext = new WeakReference<Context>(context);
		DYLogger.w(TAG, "3.6.5", " initiated ***");
		if (user_id != null && !secret.equals(user_id) && mInitialized) {
			if(!secret.equals(user_id)) {
				switchSections(secret, completionHandler);
			}
		} else {
			build(secret, completionHandler);
		}
	}

	/**
	 * Registers the handlers with no user id, applies any settings stored earlier, registers the
	 * notification channel, then marks the engine initialized. Any Throwable is logged and
	 * reported as an INIT_FAILED state change; either way the init event carrying the completion
	 * handler is dispatched and the dispatcher is started.
	 */
	private void build(String secret, DYSetSecretResult completionHandler) {
		try {
			registerHandlers(secret, null);
			DYLogger.w("finished creating handlers");
			// Applies settings passed to setCustomSettings before init; null leaves the hosts
			// unchanged.
			updateGlobalSettings(mCustomSettings);
			registerNotificationChannel();
			mInitialized = true;
		}catch (Throwable e) {
			DYLogger.sendErrorLogMsg(e, "Engine init failed");
			DYLogger.e(e, "DYEngine failed to start");
			DYState state = new DYState();
			state.setInitState(DYInitState.INIT_FAILED);
			sDispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_STATE_CHANGED, new DYStateChangedMsg(state, DYStateChangedMsg.DYStateEnum.INIT_STATE,new JSONObject())));
		} 
		// Sent after success and after failure alike, so the completion handler always travels
		// with an init event.
		sDispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_INIT_CALLED, new DYInitEventMsg(completionHandler)));
		sDispatcher.startWorking();
	}

	/**
	 * Not gated by opt-out, so a user who opted out can still opt back in; queued like the other
	 * calls.
	 */
	public void consentOpt(final boolean isOptIn) {
		sDYEngineExecutor.schedule(new DYRunnable("sDYEngineExecutorTask") {
			@Override
			public void onRun() {
				sDispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_OPT_CONSENT, new DYOptConsentMsg(isOptIn ? DYOptConsent.OPT_IN : DYOptConsent.OPT_OUT)));
			}
		});
	}
	
	/**
	 * Prefers the in-memory user data and falls back to the stored preference when the handler has
	 * none.
	 */
	private static String getUserId() {
		final DYInnerUserDataGetterItf userData = DYUserDataHandler.getInnerUserData();
		if (userData != null) {
			return userData.getUserID();
		}
		return new DYPreferencesHelper().getUserId();
	}
	
	/**
	 * The listener handler is created first so an existing delegate carries over. The engine
	 * registers itself as well, which is how onEvent receives events. The secret is persisted
	 * after every handler is registered.
	 */
	private void registerHandlers(String secret, String user_id) {
		createListenerHandler();
		sDispatcher.register(mListenerHandler);
		sDispatcher.register(mSettingsHandler = new DYSettingsHandler());
		sDispatcher.register(mStateHandler = new DYStateHandler());
		// user_id is null on a first build; switchSections passes the previous user id.
		sDispatcher.register(mUserDataHandler = new DYUserDataHandler(secret, user_id));
		sDispatcher.register(mJSHandler = DYJSHandler.getInstance());
		sDispatcher.register(mMsgQueueHandler = new DYMsgQueueHandler());
		sDispatcher.register(mMobileBridgeHandler = new DYMobileBridgeHandler());
		// sContext.get() may return null if the context has been collected.
		sDispatcher.register(mLocationHandler = new DYLocationHandler(sContext.get()));
		sDispatcher.register(mGestureHandler = new DYGestureHandler());
		sDispatcher.register(mSmartObjectHandler = new DYSmartObjectHandler());
		sDispatcher.register(mSmartActionHandler = new DYSmartActionHandler());
		sDispatcher.register(DYUIUtils.getInstance()); //register ui-utils
		sDispatcher.register(this); //register engine
		setSecretToPref(secret);
	}
	
	/**
	 * Skipped when the engine is not initialized, for example after a failed build, so handler
	 * fields that may still be null are not touched. The flag is cleared before shutdown begins.
	 */
	private void resetHandlers() {
		if(mInitialized) {
			mInitialized = false;
			mMsgQueueHandler.shutDownNow();
			mListenerHandler.shutDownNow();
			mStateHandler.shutDownNow();
			mUserDataHandler.shutDownNow();
			mMobileBridgeHandler.shutDownNow();
			mJSHandler.shutDownNow();
			mSmartObjectHandler.shutDownNow();
			mSmartActionHandler.shutDownNow();
			mLocationHandler.shutDownNow();
			// Gesture listeners are removed before the gesture handler is shut down.
			mGestureHandler.unRegisterListeners();
			mGestureHandler.shutDownNow();
		}
	}
	
	private static void setSecretToPref(String secret) {
		DYPreferencesHelper helper = new DYPreferencesHelper();
		helper.setSecret(secret);
	}
	
	/**
	 * Same lookup order as getUserId, but reads preferences through the given context.
	 */
	public static String getSecret(final Context context) {
		final DYInnerUserDataGetterItf userData = DYUserDataHandler.getInnerUserData();
		if (userData != null) {
			return userData.getSecret();
		}
		return new DYPreferencesHelper(context).getSecret();
	}
	
	public static void setUserIdToPref(String user_id) {
		DYPreferencesHelper helper = new DYPreferencesHelper();
		helper.setUserId(user_id);
	}
	
	public static DYEventsDispatcher getDispatcher() {
		return sDispatcher;
	}
	
	public static Context getContext() {
		return sContext.get();
	}
	
	/**
	 * Only DY_ON_EXPERIMENTS_READY is acted on; resuming lets the tasks queued in the executor
	 * run.
	 */
	@Override
	public void onEvent(DYEventMsgHolder msg) {
		switch(msg.getEventType()) {
		case DY_ON_EXPERIMENTS_READY:
			sDYEngineExecutor.resume(); 
		default: break;
		}
	}

	/**
	 * On the executor thread, the completion handler receives the evaluator values before the
	 * message is dispatched; a null handler is allowed.
	 */
	public void setEvaluator(final String evaluatorName, final JSONArray params, final boolean saveBetweenSessions, final DYEvaluatorSet completionHandler) {
		sDYEngineExecutor.schedule(new DYRunnable("setEvaluatorCompletionHandler") {
			@Override
			public void onRun() {
				if (completionHandler != null) {
					completionHandler.setData(evaluatorName, params, saveBetweenSessions);
				}
				sDispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_SET_EVALUATOR, new DYSetEvaluatorMsg(evaluatorName, params, saveBetweenSessions, completionHandler)));
			}
		});
	}
	
	/**
	 * Returns false for both null and "".
	 */
	private boolean checkLegalString(String str){
		if(TextUtils.isEmpty(str))
			return false;
		return true;
	}
	
	public boolean initialized() {
		return mInitialized;
	}
	
	/**
	 * Returns false under opt-out, or when userData is null or its data is empty; true only means
	 * the update was queued.
	 */
	public boolean setUserData(final DYUserData userData) {
		if (DYStateHandler.getState() != null && DYStateHandler.getState().getOptConsent() == DYOptConsent.OPT_OUT) {
			return false;
		}
		final boolean hasUserData = userData != null && userData.getUserData().length() > 0;
		if (hasUserData) {
		    sDYEngineExecutor.schedule(new DYRunnable("sDYEngineExecutorTask") {
				@Override
				public void onRun() {
					sDispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_SET_USER_DATA, new DYSetUserDataEventMsg(userData.getUserData())));
				}
			});
		}
		return hasUserData;
	}
	
	/**
	 * result is false for an empty id or under opt-out. The handler is named before that check, so
	 * a rejected call still reports the id. On rejection sendResult runs at once on the caller's
	 * thread. Example: uniqueID "" returns false, calls sendResult and queues nothing.
	 */
	public boolean onTrackPageView(final String uniqueID, final DYPageContext pageCtx, final DYTrackResult completionHandler) {
		boolean result = checkLegalString(uniqueID);
		if (DYStateHandler.getState() != null && DYStateHandler.getState().getOptConsent() == DYOptConsent.OPT_OUT) {
			result = false;
		}
		if (completionHandler != null) {
			completionHandler.setName(uniqueID);
		}
		if(result) { 
			// Read on the caller's thread before scheduling; a null pageCtx sends a null context.
			final JSONObject pageCtxJson = pageCtx != null ? pageCtx.getContext() : null;
			sDYEngineExecutor.schedule(new DYRunnable("sDYEngineExecutorTask") {
				@Override
				public void onRun() {
					sDispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_PAGE_VIEW_CALLED, new DYPageViewEventMsg(uniqueID, pageCtxJson, completionHandler)));
				}
			});
		}
		else if(completionHandler != null) {
			completionHandler.sendResult();
		}
		return result;
	}
	
	/**
	 * Same pattern as onTrackPageView: an empty name or opt-out sends the handler's result
	 * immediately. properties is forwarded unchecked.
	 */
	public boolean onTrackEvent(final String eventName, final JSONObject properties, final DYTrackResult completionHandler) {
		boolean result = !TextUtils.isEmpty(eventName);
		if (completionHandler != null)
			completionHandler.setName(eventName);
		if (DYStateHandler.getState() != null && DYStateHandler.getState().getOptConsent() == DYOptConsent.OPT_OUT) {
			result = false;
		}
		if(result) {
			sDYEngineExecutor.schedule(new DYRunnable("sDYEngineExecutorTask") {
				@Override
				public void onRun() {
					sDispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_TRACK_EVENT_CALLED, new DYTrackCustomEventMsg(eventName, properties, completionHandler)));
				}
			});
		}
		else if (completionHandler != null) {
			completionHandler.sendResult();
		} 
		return result;
	}
	
	/**
	 * affinities is not validated; even null is queued and true is returned.
	 */
	public boolean setAffinities(final JSONObject affinities) {
		if (DYStateHandler.getState() != null && DYStateHandler.getState().getOptConsent() == DYOptConsent.OPT_OUT) {
			return false;
		}
		sDYEngineExecutor.schedule(new DYRunnable("sDYEngineExecutorTask") {
			@Override
			public void onRun() {
				sDispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_SET_AFFINITIES, new DYSetAffinitiesMsg(affinities)));
			}
		});
		return true;
	}
	
	/**
	 * Blocking network call: it builds the request from the section and user ids, then future.get
	 * waits on the caller's thread. It must run off the main thread, because Volley delivers its
	 * response there. Returns null when there is no user data, when either id is null, or on any
	 * failure.
	 */
	public JSONObject getUserAffinityProfile(final boolean normalized) {
		final DYInnerUserDataGetterItf innerUserData = DYUserDataHandler.getInnerUserData();
		if (innerUserData == null) {
			return null;
		}
		final String sectionId = innerUserData.getSectionID();
		final String userId = innerUserData.getUserID();
		JSONObject profileJsonResponse = null;
		if (sectionId != null && userId != null) {
			RequestQueue queue = null;
			try {
				final RequestFuture<JSONObject> future = RequestFuture.newFuture();
				final String url = "https://rcom.weldevex.com/userAffinities?sec=" + sectionId + "&uid=" + userId + "&normalized_scores=" + (normalized ? "true" : "false");
				final JsonObjectRequest request = new JsonObjectRequest(url, null, future, future);
				// A new queue is created for each call and stopped in finally.
				queue = Volley.newRequestQueue(getContext());
				queue.add(request);
				profileJsonResponse = future.get();
			} catch (final Throwable e) {
				// If get fails, profileJsonResponse is still null, so null is returned.
				return profileJsonResponse;
			} finally {
				if (queue != null) {
					queue.stop();
				}
			}
			// Logging the response is best-effort; a failure there is ignored.
			if (profileJsonResponse != null) {
				try {
					DYLogger.developer(profileJsonResponse.toString());
				} catch (Throwable ignore) {
				}
			}
		}
		return profileJsonResponse;
	}
	
	/**
	 * A null id is ignored silently and the completion handler is never invoked.
	 */
	public void loadSmartObject(final String smartObjId, final View smartObjView, final String fallbackURL, final DYLoadSmartObjectResult completionHandler) {
		DYLogger.d(DYStrUtils.buildStr("getSmartObject called Id=", smartObjId));
		if(smartObjId != null) {
			sDYEngineExecutor.schedule(new DYRunnable("sDYEngineExecutorTask") {
				@Override
				public void onRun() {
					sDispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_LOAD_SMART_OBJECT, new DYLoadSmartObjectMsg(smartObjId, smartObjView, fallbackURL, completionHandler)));
				}
			});
		} 
	}
	
	/**
	 * Synchronous read on the caller's thread; a null id gives null. mSmartObjectHandler must
	 * already be registered.
	 */
	public JSONObject getSmartObjectData(String smartObjId) {
		DYLogger.d(DYStrUtils.buildStr("getSmartObjectData called Id=", smartObjId));
		JSONObject result = null;
		if(smartObjId != null) {
			result = mSmartObjectHandler.getRawSmartObjectData(smartObjId);
		}
		return result;
	}
	
	/**
	 * Runs directly on the caller's thread, not through the executor.
	 */
	public void trackSmartObject(String smartObjId, String eventName) {
		mSmartObjectHandler.trackSmartObject(smartObjId, eventName);
	}
	
	/**
	 * Forwards every argument unchanged; there is no opt-out check and no validation.
	 */
	public void getRecommendations(final String widgetId, final JSONObject recommendationContext, 
			final ArrayList<DYRcomFilter> filters, final boolean itemIdOnly,
			final DYRecommendationListenerItf resultCallback, final int pageNumber, final int pageSize) {
		sDYEngineExecutor.schedule(new DYRunnable("sDYEngineExecutorTask") {
			@Override
			public void onRun() {
				sDispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_GET_RECOMMENDATION, 
				 		new DYGetRecommendationMsg(widgetId, recommendationContext, filters,
				 					itemIdOnly, resultCallback, pageNumber, pageSize)));
			}
		});
	}
	
	/**
	 * Both tracking methods share sendRcomEvent and differ only in the event type string and the
	 * item array.
	 */
	public boolean trackRcomRealImpression(final String widgetId, final String[] recommendedItemIds) {
		return sendRcomEvent("PRIMP", widgetId, recommendedItemIds);
	}
	
	public boolean trackRcomClick(final String widgetId, final String itemId) {
		return sendRcomEvent("PCLICK", widgetId, new String[]{itemId});
	}
	
	/**
	 * Only widgets already held in the state are tracked; an unknown widget id or a missing state
	 * returns false. The holder is looked up on the caller's thread, and its context and
	 * recommendations are read when the task runs.
	 */
	private boolean sendRcomEvent(final String eventType, final String widgetId, final String[] recommendedItemIds) {
		if (DYStateHandler.getState() != null && DYStateHandler.getState().getOptConsent() == DYOptConsent.OPT_OUT) {
			return false;
		}
		final DYRecommendationHolder holder = DYStateHandler.getState() != null ? DYStateHandler.getState().getRecommendationWidget(widgetId) : null;
		if (holder != null) {
			sDYEngineExecutor.schedule(new DYRunnable("sDYEngineExecutorTask") {
				@Override
				public void onRun() {
					final DYTrackRcomEvent msg = new DYTrackRcomEvent(holder.getContext(), widgetId,  holder.getRecommendations(), eventType, recommendedItemIds);
					sDispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_TRACK_RCOM_EVENT, msg));
				}
			});
			return true;
		}
		return false;
	}
	
	/**
	 * Dispatched directly rather than queued, so it does not wait while the executor is paused.
	 */
	public void onListenerSet(DYListenerItf listener) {
		sDispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_LISTENER_SET, new DYDelegetaSetEventMsg(listener)));
	}
	
	/**
	 * true only means the subscription change was queued.
	 */
	public boolean subscribeToPushNotification(final boolean isSubscribe) {
		if (DYStateHandler.getState() != null && DYStateHandler.getState().getOptConsent() == DYOptConsent.OPT_OUT) {
			return false;
		}
		final DYPushNotifDataMsg msg = new DYPushNotifDataMsg(isSubscribe);
		sDYEngineExecutor.schedule(new DYRunnable("sDYEngineExecutorTask") {
			@Override
			public void onRun() {
				sDispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_PUSH_NOTIFICATION_SUBSCRIPTION, msg));
			}
		});
		return true;
	}
	
	/**
	 * Returns silently under opt-out.
	 */
	public void setPushNotificationId(final String id) {
		if (DYStateHandler.getState() != null && DYStateHandler.getState().getOptConsent() == DYOptConsent.OPT_OUT) {
			return;
		}
		final DYPushNotifDataMsg msg = new DYPushNotifDataMsg(id);
		sDYEngineExecutor.schedule(new DYRunnable("sDYEngineExecutorTask") {
			@Override
			public void onRun() {
				sDispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_PUSH_NOTIFICATION_ID, msg));
			}
		});
	}
	
	/**
	 * The order matters: pause and clear the dispatcher, shut down the old handlers, wipe files,
	 * JS storage and preferences, then re-register with the user id that getUserId returns. The
	 * flag is set before setCustomSettings, because that method applies hosts and the notification
	 * channel only when initialized. Failures are reported as INIT_FAILED, as in build.
	 */
	public void switchSections(String secret, DYSetSecretResult completionHandler) {
		try {
			sDispatcher.pauseAndClear();
			resetHandlers();
			clearCache();
			registerHandlers(secret, getUserId());
			mInitialized = true;
			setCustomSettings(mCustomSettings);
		} catch (Throwable e) {
			DYLogger.sendErrorLogMsg(e, "Engine switch section failed");
			DYState state = new DYState();
			state.setInitState(DYInitState.INIT_FAILED);
			sDispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_STATE_CHANGED, new DYStateChangedMsg(state, DYStateChangedMsg.DYStateEnum.INIT_STATE,new JSONObject())));
		}
		sDispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_INIT_CALLED, new DYInitEventMsg(completionHandler)));
		sDispatcher.startWorking();
	}

	/**
	 * Removes the two named preference entries passed in the list.
	 */
	private void clearDefaultSharedPreferences() {
		DYPreferencesHelper helper = new DYPreferencesHelper();
		ArrayList<String> filesToDelete = new ArrayList<>();
		String prefFileName = "DYUrlsBackup";
		filesToDelete.add(prefFileName);
		prefFileName = "DYFileName";
		filesToDelete.add(prefFileName);
		helper.remove(filesToDelete);
	}

	/**
	 * Clearing results are only logged; a failed clear does not stop the switch.
	 */
	private void clearCache() {
		boolean clearedFiles = DYFilePaths.resetDYFiles();
		boolean clearedStorage = DYJSStorageUtils.clearData();
		clearDefaultSharedPreferences();
		DYLogger.d("Switch sections, clearCache result: ", (clearedFiles && clearedStorage));
	}
	
	/**
	 * On a rebuild the old handler is reset and its delegate listener is handed to the new
	 * handler, so the app's listener survives a section switch.
	 */
	private void createListenerHandler() {
		if (mListenerHandler != null) {
			final DYListenerItf delegate = DYListenerHandler.getListener();
			mListenerHandler.reset();
			mListenerHandler = new DYListenerHandler(delegate);
		} else {
			mListenerHandler = new DYListenerHandler();
		}
	}
	
	/**
	 * Before init the settings are only stored, and build applies them later. After init they also
	 * update the notification channel and the hosts at once.
	 */
	public static void setCustomSettings(final DYCustomSettings customSettings) {
		if (mInitialized) {
			mCustomSettings = customSettings;
			updateNotificationChannel(customSettings);
			updateGlobalSettings(customSettings);
		} else {
			mCustomSettings = customSettings;
		}
	}
	
	/**
	 * Server type 0 selects the EU hosts and 1 the global ones, both on port 54040; any other
	 * value leaves the hosts unchanged.
	 */
	private static void updateGlobalSettings(DYCustomSettings customSettings) {
		if(customSettings != null) {
			switch (customSettings.getServerType()) {
				case 0 : // EU servers
					mSettingsHandler.updateRestHost("rest-eu.weldevex.com");
					mSettingsHandler.updateMobileConnectorHost("mobile-connector-eu.weldevex.com", 54040);
					break;
				case 1 : // global servers
					mSettingsHandler.updateRestHost("rest.weldevex.com");
					mSettingsHandler.updateMobileConnectorHost("mobile-connector.weldevex.com", 54040);
					break;
			}
		}
	}
	
	/**
	 * Nothing is updated when the channel name is null, even if a description is set.
	 */
	private static void updateNotificationChannel(DYCustomSettings customSettings){
		if (customSettings!=null){
			String channelName=customSettings.getNotifChannelName();
			if (channelName!=null){
				String description=customSettings.getNotifChannelDescription();
				DYNotificationHandler.updateNotificationChannelVars(channelName, description, sContext.get());
			}
		}

	}
	
	/**
	 * Falls back to the default channel name when there are no settings or the name is null;
	 * description may stay null.
	 */
	private static void registerNotificationChannel() {
		String channelName = "Personalized Notification";
		String description = null;
		if (mCustomSettings !=null){			
			channelName=mCustomSettings.getNotifChannelName();
			if (channelName ==null){
				channelName = "Personalized Notification";
			}
			description=mCustomSettings.getNotifChannelDescription();
		}
		DYNotificationHandler.registerNotificationChannel(channelName,description, sContext.get());
	}
	
	@Override
	public String getName() {
		return "DYEngine";
	}
	
	/**
	 * Requires mJSHandler, so it must not be called before the handlers are registered.
	 */
	public JSONArray getUserAudiences() {
		return mJSHandler.getAudiences();
	}
	
	/**
	 * A null identifier or a null lookup result returns defaultValue. Example: ("x", 5) with the
	 * handler returning null gives 5.
	 */
	public Object getSmartVariableValue(String identifier, Object defaultValue) {
		DYLogger.d(DYStrUtils.buildStr("getDynamicVariableValue called variable=", identifier ,", defaultValue=", defaultValue));
		Object result = null;
		if(identifier != null) {
			result = mJSHandler.getSmartVariableValue(identifier, defaultValue);
		}
		return (result != null ? result : defaultValue);
	}
	
	/**
	 * The message is built on the caller's thread and dispatched on the executor; there is no
	 * opt-out check.
	 */
	public void getProductActivityData(final JSONArray productsIdsArray, final JSONArray attributesArray, final String orderId, final boolean shouldIncludeRelatedItems, final DYProductActivityDataListener completionHandler) {
		final DYProductActivityDataMsg msg = new DYProductActivityDataMsg(productsIdsArray, attributesArray, orderId, shouldIncludeRelatedItems, completionHandler);
		sDYEngineExecutor.schedule(new DYRunnable("sDYEngineExecutorTask") {
			@Override
			public void onRun() {
				sDispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_PRODUCT_ACTIVITY_DATA, msg));
			}
		});
	}
}
