/*
 * Keeps a JavaScript engine loaded with cached experiment scripts and uses it to answer
 * experiment, audience, widget, smart-variable and product-activity queries. Dispatched events
 * feed it in three ways: init responses set how many script and data downloads are pending, each
 * download response counts one down, and when the count reaches zero the cached files are reloaded
 * into a fresh engine scope and readiness is announced to the dispatcher. Device, location,
 * network, battery, evaluator, geo, weather and recommendation data collect in one shared JSON
 * object, which is pushed whole into the engine whenever it changes. Engine calls and readiness
 * state are guarded by the handler's monitor, and the conditions object by its own monitor.
 */
package com.weldevex.dyjshandler;

import com.weldevex.dyapi.DYApiResults.DYCompletionHandler;
import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.file.DYFileHelper;
import com.weldevex.dyutils.file.DYFilePaths;
import com.weldevex.dyutils.str.DYStrUtils;
import com.weldevex.dyutils.threads.DYRunnable;
import com.weldevex.eventsdispatcher.DYAbstractEventsDispatcher;
import com.weldevex.eventsdispatcher.DYEventMsgHolder;
import com.weldevex.eventsdispatcher.DYEvents;
import com.weldevex.eventsdispatcher.msgs.DYBatteryChangeMsg;
import com.weldevex.eventsdispatcher.msgs.DYCustomHttpMsg;
import com.weldevex.eventsdispatcher.msgs.DYEventsMsg;
import com.weldevex.eventsdispatcher.msgs.DYExperimentsReadyMsg;
import com.weldevex.eventsdispatcher.msgs.DYNetworkTypeChangeMsg;
import com.weldevex.eventsdispatcher.msgs.DYOnNewLocationEventMsg;
import com.weldevex.eventsdispatcher.msgs.DYProductActivityDataMsg;
import com.weldevex.eventsdispatcher.msgs.DYServerResponseEventMsg;
import com.weldevex.eventsdispatcher.msgs.DYSetEvaluatorMsg;
import com.weldevex.eventsdispatcher.msgs.DYStateChangedMsg;
import com.weldevex.eventsdispatcher.msgs.DYTrackCustomEventMsg;
import com.weldevex.http.DYHttpResponse;
import com.weldevex.location.DYLocationHandler;
import com.weldevex.os.info.DYDeviceAndOs;
import com.weldevex.settings.DYSettingsGetterItf;
import com.weldevex.settings.DYSettingsHandler;
import com.weldevex.state.DYExperimentsState;
import com.weldevex.state.DYStateHandler;
import com.weldevex.userdata.DYUserDataHandler;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This is the JavaScript Handler
 */
public class DYJSHandler extends DYAbstractEventsDispatcher {

	/**
	 * Stays -1 until a load makes the engine ready, then holds the version the engine reports.
	 */
	private static double SCRIPT_VERSION = -1;
	/**
	 * Eager singleton; the constructor is private, so getInstance is the only way to reach the
	 * handler.
	 */
	private static DYJSHandler INSTANCE = new DYJSHandler();
	/**
	 * Reset to DY_NOT_READY at the start of every load attempt; isReady treats any other value as
	 * ready.
	 */
	private DYExperimentsState mExpState = DYExperimentsState.DY_NOT_READY;
	/**
	 * Set by a developer-mode preview update and cleared on disconnect; while non-null it is
	 * passed as the second argument when a smart variable is read.
	 */
	private JSONObject mSmartVariablePreviewData;
	/**
	 * Script and data download responses still expected in the current round; it is set from the
	 * init response or from state, and lowered by one per response.
	 */
	private int mScriptUrlsCount = 0;
	/**
	 * Starts true and is set again by any 200 download response; each load attempt clears it, so a
	 * round with no new content skips reloading.
	 */
	private boolean mShouldProcessFiles = true;
	private DYJSEngine mJsEngine = new DYJSEngine();
	/**
	 * Final because it also serves as the lock for every conditions update; all keys accumulate
	 * here and the whole object is serialized on each push.
	 */
	private final JSONObject mUserConditions = new JSONObject();
	/**
	 * Single timer used only for load retries; shutDownNow cancels it.
	 */
	private Timer mTimer = new Timer();
	private int mRetryCount = 0;
	/**
	 * Values for the timerFired argument of loadFilesIfPossible: TIMER lets a failed load schedule
	 * a retry, NO_TIMER does not.
	 */
	private int TIMER = 1;
	private int NO_TIMER = 0;
	/**
	 * Audiences from the previous developerLogAudiences call, used to decide whether to log again.
	 */
	private JSONArray mLastAudiences;

	private DYJSHandler() {
		super();
	}

	/**
	 * Page views that arrive before the engine is ready are dropped, not queued.
	 */
	private void handlePageView(String uniqueID) {
		synchronized (this) {
			if (mJsEngine.isReady()) {
				mJsEngine.pageLoad(uniqueID);
			}
		}
	}

	/**
	 * Only developer-mode preview updates and disconnects matter here; other state changes are
	 * ignored.
	 */
	private void handleStateChange(DYStateChangedMsg stateChanged) {

		switch (stateChanged.getStateEnum()) {
			case DEV_MODE_UPDATED:
				handleDevModeUpdate(stateChanged);
				break;
			case DEV_MODE_DISCONNECTED:
				handleDevModeDisconnected();
				break;
			default:
				break;
		}
	}

	private void handleDevModeDisconnected() {
		synchronized (this) {
			mSmartVariablePreviewData = null;
		}
	}

	/**
	 * Expects changeData.varToPreview.objectType; a missing key throws a JSONException, which is
	 * caught and logged. Only smartVariable previews are stored.
	 */
	private void handleDevModeUpdate(DYStateChangedMsg stateChanged) {
		JSONObject data = stateChanged.getChangeData();
		try {
			JSONObject varToPreview = data.getJSONObject("varToPreview");
			String objectType = varToPreview.getString("objectType");
			if (objectType == null) {
				DYLogger.e(null, "Got preview update but objectType is null");
				return;
			}
			if ("smartVariable".equals(objectType)) {
				smartVariablePreviewUpdate(varToPreview);
			}
		}
		catch (Throwable e) {
			DYLogger.e(e, "handleDevModeUpdate crashed");
		}
	}

	/**
	 * Sends the event to the engine as {"name": ..., "properties": {...}}, with an empty
	 * properties object when none are given. If building the JSON fails, whatever was put so far
	 * is still sent. The audiences read afterwards are only logged.
	 */
	private void handleTrackEvent(DYTrackCustomEventMsg msg) {

		JSONObject data = new JSONObject();
		try {
			data.put("name", msg.getEventName());
			JSONObject props = msg.getProps();
			data.put("properties", props == null ? new JSONObject() : props);
		}
		catch (JSONException e) {
			DYLogger.e(e, "handleTrackEvent crashed");
		}

		synchronized (this) {
			if (mJsEngine.isReady()) {
				DYLogger.d("fireEvent called: jsEngine is ready");
				Object[] params = { data.toString() };
				mJsEngine.fireEvent(params);
				DYLogger.d(DYStrUtils.buildStr("fireEvent for ", params));
				JSONArray result = mJsEngine.getAudiences();
				DYLogger.d(DYStrUtils.buildStr("fireEvent auds ", result));
			}
		}
	}

	/**
	 * Stores the evaluator's params under its ID inside "evaluators", replacing any earlier entry
	 * with the same ID, with an empty array for null params. The full conditions are then pushed
	 * to the engine, and the completion handler runs even when the put failed or the engine is not
	 * ready.
	 */
	private void handleSetEvaluator(DYSetEvaluatorMsg msg) {
		synchronized (mUserConditions) {
			JSONObject evaluators = mUserConditions.optJSONObject("evaluators");
			if (evaluators == null) {
				evaluators = new JSONObject();
			}

			JSONArray params = msg.getParams();
			if (params == null) {
				params = new JSONArray();
			}

			try {
				evaluators.put(msg.getEvaluatorID(), params);
				mUserConditions.put("evaluators", evaluators);
			}
			catch (JSONException e) {
				DYLogger.e(e, "handleSetEvaluator crashed");
			}

			setUserConditions();

			if (msg.getCompetionHandler() != null) {
				msg.getCompetionHandler().sendResult();
			}
		}
	}

	/**
	 * Seeds the evaluators from persisted state, and only when there is at least one, replacing
	 * any evaluators object already held.
	 */
	private void initSets() {
		synchronized (mUserConditions) {
			JSONObject evaluators = DYStateHandler.getState().getEvaluators();
			if (evaluators != null && evaluators.length() > 0) {
				try {
					mUserConditions.put("evaluators", evaluators);
				}
				catch (JSONException e) {
					DYLogger.e(e, "handleInitCalled crashed");
				}
			}
		}
	}

	/**
	 * Evaluators are seeded first, so the conditions pushed during the load already include them;
	 * TIMER lets a failed load retry.
	 */
	private void handleInitCalled() {
		initSets();
		loadFilesIfPossible(TIMER, false);
	}

	/**
	 * A null holder fills in the device defaults, which is done after each successful load; a
	 * holder updates only the key for its event type. A recommendation event with an empty context
	 * skips the push. Any failure is logged and reported, not thrown.
	 */
	private void updateUserConditions(DYEventMsgHolder dyEventMsgHolder) {
		synchronized (mUserConditions) {
			try {

				boolean shouldUpdate = true;

				if (dyEventMsgHolder != null) {
					switch (dyEventMsgHolder.getEventType()) {
						case DY_ON_NEW_LOCATION:
							DYOnNewLocationEventMsg dyOnNewLocationEventMsg = dyEventMsgHolder.getDYOnNewLocationEventMsg();
							mUserConditions.put("deviceLocation", DYLocationHandler.getJsonAddressFromLocation(dyOnNewLocationEventMsg.getLocation()));
							break;
						case DY_CONNECTIVITY_CHANGE:
							DYNetworkTypeChangeMsg dyNetworkTypeChangeMsg = dyEventMsgHolder.getDYNetworkTypeChangeMsg();
							mUserConditions.put("currentNetwork", dyNetworkTypeChangeMsg.getCurrentType());
							break;
						case DY_BATTERY_CHANGE:
							DYBatteryChangeMsg dyBatteryChangeMsg = dyEventMsgHolder.getDYBatteryChangeMsg();
							mUserConditions.put("batteryPercent", dyBatteryChangeMsg.getBatteryLeft());
							break;
						case DY_PAGE_VIEW_CALLED:
							shouldUpdate = setRecommendationCtx(dyEventMsgHolder.getDYPageViewEventMsg().getContext());
							break;
						case DY_GET_RECOMMENDATION:
							shouldUpdate = setRecommendationCtx(dyEventMsgHolder.getDYGetRecommendationMsg().getContext());
							break;
						default:
							break;
					}
				}
				else {
					// defaults
					String deviceLanguage = DYUserDataHandler.getInnerUserData().getLanguage();
					String manufacturer = DYUserDataHandler.getInnerUserData().getManufacturer();
					String osName = DYUserDataHandler.getInnerUserData().getOsName();
					String osVersion = DYUserDataHandler.getInnerUserData().getOsVersion();
					int batteryPercentage = DYDeviceAndOs.getRemainingBatteryPercentage();
					int networkType = DYDeviceAndOs.getNetworkType();
					mUserConditions.put("language", deviceLanguage);
					mUserConditions.put("manufacturer", manufacturer);
					// The platform value is a fixed string, not read from the device.
					mUserConditions.put("platform", "1");
					mUserConditions.put("osName", osName);
					mUserConditions.put("osVersion", osVersion);
					mUserConditions.put("batteryPercent", batteryPercentage);
					mUserConditions.put("currentNetwork", networkType);
				}
				if (shouldUpdate) {
					setUserConditions();
				}
			}
			catch (Throwable e) {
				DYLogger.d(DYStrUtils.buildStr("Failed to update user conditions err=", e.getMessage()));
				DYLogger.sendErrorLogMsg(e, "Failed to update user conditions err=");
			}

		}
	}

	/**
	 * Returns false for a null or empty context, leaving any earlier recommendationContext in
	 * place so the caller can skip the push.
	 */
	private boolean setRecommendationCtx(JSONObject recommendationContext) throws JSONException {
		synchronized (mUserConditions) {
			if (recommendationContext == null || recommendationContext.length() == 0) {
				return false;
			}
			mUserConditions.put("recommendationContext", recommendationContext);
		}
		return true;
	}

	/**
	 * Not synchronized on the handler; returns null when the engine is not ready or recommendProps
	 * is null.
	 */
	public JSONObject getSmartObjectRes(String url, JSONObject recommendProps) {
		if (mJsEngine.isReady()) {
			DYLogger.d("getSmartObject called: jsEngine is ready");
			if (recommendProps != null) {
				Object[] params = { url, recommendProps.toString() };
				return mJsEngine.getSmartObject(params);
			}
		}
		return null;
	}

	/**
	 * Data and script download responses share one counter, so both go to handleScriptUpdate.
	 */
	private void handleServerResponse(DYServerResponseEventMsg msg) {
		DYHttpResponse res = msg.getHttpResponse();
		if (res != null) {
			switch (res.getMsgType()) {
				case MSG_GET_DATA:
					handleScriptUpdate(res);
					break;
				case MSG_EVENTS:
					handleEventsReturned((DYEventsMsg) res.getMsg());
					break;
				case MSG_INIT:
					handleInitResponse(res);
					break;
				case MSG_GET_SCRIPTS:
					handleScriptUpdate(res);
					break;
				case MSG_CUSTOM_EVENT:
					DYLogger.d("ss");
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Completes every non-null tracking callback carried by the events response.
	 */
	private void handleEventsReturned(DYEventsMsg msg) {
		Iterator<DYCompletionHandler> it = msg.getTrackResultsCompletion().iterator();
		while (it.hasNext()) {
			DYCompletionHandler dyCompletionHandler = it.next();
			if (dyCompletionHandler != null) {
				dyCompletionHandler.sendResult();
			}
		}
	}

	/**
	 * The download count is set first so the download responses that follow count down from it;
	 * init data and geo/weather conditions reach the engine only if it is already ready.
	 */
	private void handleInitResponse(DYHttpResponse res) {
		if (res != null) {

			JSONObject msg = res.getResponseJson();

			if (msg != null) {
				updateScriptCountFromInit(msg);
				setDataFromInit(msg);
				processUserConditionsFromInit(msg);
			}
		}
	}

	/**
	 * The script URL count replaces the counter, and the data URL count is added to it. Example:
	 * scriptsURL with 2 keys and dataURL with 1 gives 3, so the third download response brings it
	 * to zero. Without scriptsURL, the data count is added to whatever was left.
	 */
	private void updateScriptCountFromInit(JSONObject msg) {

		JSONObject sURLs = msg.optJSONObject("scriptsURL");

		if (sURLs != null) {
			mScriptUrlsCount = sURLs.length();
		}

		sURLs = msg.optJSONObject("dataURL");

		if (sURLs != null) {
			mScriptUrlsCount += sURLs.length();
		}

		DYLogger.d("mScriptUrlsCount FromInit is: ", mScriptUrlsCount);
	}

	/**
	 * Same count taken from the persisted URL maps; it runs when a round finishes, ready for the
	 * next one.
	 */
	private void updateScriptCountFromState() {

		HashMap<String, String> sURLs = DYStateHandler.getState().getScriptUrls();
		HashMap<String, String> dURLs = DYStateHandler.getState().getDataUrls();

		if (sURLs != null) {
			mScriptUrlsCount = sURLs.size();
		}

		if (dURLs != null) {
			mScriptUrlsCount += dURLs.size();
		}

		DYLogger.d("mScriptUrlsCount FromState is: ", mScriptUrlsCount);
	}

	/**
	 * The whole init response is handed to the engine as a JSON string, and only when it is ready.
	 */
	private void setDataFromInit(JSONObject msg) {

		if (msg == null) {
			return;
		}

		JSONObject dataFromInit = msg;
		DYLogger.d("setDataFromInit dataFromInit: = " + dataFromInit.toString());

		synchronized (this) {
			if (mJsEngine.isReady()) {

				DYLogger.d("setDataFromInit called: jsEngine is ready");
				Object[] params = { dataFromInit.toString() };
				mJsEngine.setUserInitData(params);
			}
		}
	}

	/**
	 * Copies geoData and weatherData when present, then pushes the conditions unless the object is
	 * still empty.
	 */
	private void processUserConditionsFromInit(JSONObject msg) {
		synchronized (mUserConditions) {
			if (msg != null) {
				try {

					JSONObject geoData = msg.optJSONObject("geoData");
					JSONObject weatherData = msg.optJSONObject("weatherData");

					if (geoData != null) {
						mUserConditions.put("geoData", geoData);
					}

					if (weatherData != null) {
						mUserConditions.put("weatherData", weatherData);
					}
				}
				catch (JSONException e) {
					DYLogger.e(e, DYStrUtils.buildStr("Error creating jsonProps for setUserCondition err=", e.getMessage()));
				}
			}
			if (mUserConditions.length() == 0) {
				DYLogger.d("No conditions to set, returning");
			}
			else {
				setUserConditions();
			}
		}
	}

	/**
	 * Callers often already hold the conditions lock; Java monitors are reentrant, so the nested
	 * lock is fine. Nothing is sent when the object is empty or the engine is not ready.
	 */
	private void setUserConditions() {
		synchronized (mUserConditions) {

			if (mUserConditions.length() > 0) {

				if (mJsEngine.isReady()) {
					DYLogger.d("setUserConditions called: jsEngine is ready");
					Object[] params = { mUserConditions.toString() };
					mJsEngine.setUserConditions(params);
					DYLogger.d("setUserConditions for ", mUserConditions.toString());
				}
			}
		}
	}

	/**
	 * Example: the count is 3 and the responses are 200, 304, 200. After the third the count is
	 * zero with mShouldProcessFiles true, so files reload with updated=true. If none were 200, the
	 * state becomes DY_READY_NO_UPDATE_NEEDED, and an event is sent only when it was
	 * DY_READY_LOCAL_CACHE.
	 */
	private void handleScriptUpdate(DYHttpResponse res) {

		mScriptUrlsCount -= 1;

		DYLogger.d("mScriptUrlsCount is: ", mScriptUrlsCount);

		if (res != null && res.getStatusCode() == 200) { // Force JS reload only if script content reached us
			DYLogger.d("mScriptUrlsCount mShouldProcessFiles = true");
			mShouldProcessFiles = true;
		}

		if (mScriptUrlsCount == 0) {
			if (mShouldProcessFiles) {
				loadFilesIfPossible(NO_TIMER, true);
			}
			else {
				if (mExpState == DYExperimentsState.DY_READY_LOCAL_CACHE && mEventsDispatcher != null) {
					mEventsDispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_ON_EXPERIMENTS_READY,
							new DYExperimentsReadyMsg(DYExperimentsState.DY_READY_NO_UPDATE_NEEDED)));
				}
				mExpState = DYExperimentsState.DY_READY_NO_UPDATE_NEEDED;
			}
			// Re-arms the counter from persisted URLs after any completed round.
			updateScriptCountFromState();
		}
	}

	/**
	 * Marks the handler not ready before trying, so isReady is false during a load.
	 */
	private void loadFilesIfPossible(int timerFired, boolean updated) {

		synchronized (this) {
			mExpState = DYExperimentsState.DY_NOT_READY;
			mShouldProcessFiles = false;
		}

		HashMap<String, String> sURLs = DYStateHandler.getState().getScriptUrls();
		HashMap<String, String> scriptFiles = readCacheFilesEntrys(DYFilePaths.getScriptsFolder());

		// Returns without a retry when there are no files, when there are more URLs than files, or
		// when there is no section ID. Cached file names must match the script URL keys.
		if (sURLs != null && scriptFiles != null) {

			int filesSize = scriptFiles.size();

			if (filesSize == 0) {
				DYLogger.d("No js files to load");
				return;
			}

			if (sURLs.size() > filesSize) {
				DYLogger.d("There are more script download urls than files on disk, not loading files");
				return;
			}

			String sectionId = DYUserDataHandler.getInnerUserData().getSectionID();

			if (sectionId == null) {
				DYLogger.d("There is no section id, not loading files and starting timer");
				return;
			}

			boolean allExists = true;
			Iterator<String> iter = sURLs.keySet().iterator();

			while (iter.hasNext()) {
				if (!scriptFiles.containsKey(iter.next())) {
					allExists = false;
					break;
				}
			}

			if (allExists) {

				DYLogger.d("All files exsists");

				synchronized (this) {

					// Load runs only on a fresh scope. After it, the order is init data,
					// geo/weather, then device defaults, and all of these precede pageLoad so the
					// first page evaluation sees full conditions.
					if (mJsEngine.resetJsScope()) {

						mJsEngine.Load(scriptFiles, sectionId);

						if (mJsEngine.isReady()) {

							JSONObject dataFromInit = DYStateHandler.getState().getInitData();
							setDataFromInit(dataFromInit);
							processUserConditionsFromInit(dataFromInit);
							updateUserConditions(null);
							mJsEngine.pageLoad(null);

							SCRIPT_VERSION = mJsEngine.getScriptVersion();
							DYLogger.d("script version: ", SCRIPT_VERSION);

							// updated is true only on the download-complete path, which gives
							// DY_READY_AND_UPDATED; init-time loads report DY_READY_LOCAL_CACHE. A
							// successful load also resets the retry count.
							DYExperimentsState expState = updated ? DYExperimentsState.DY_READY_AND_UPDATED : DYExperimentsState.DY_READY_LOCAL_CACHE;
							mRetryCount = 0;
							mExpState = expState;

							if (mEventsDispatcher != null) {
								DYLogger.d("sending experimentsState: ", expState);
								mEventsDispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_ON_EXPERIMENTS_READY, new DYExperimentsReadyMsg(mExpState)));
							}
						}
					}

					// A retry is scheduled only on this path, where every file exists but the
					// engine did not become ready.
					if (!isReady() && timerFired == TIMER) {
						startLoadingTimer(updated);
					}
				}
			}
		}
		else {
			DYLogger.d("ScriptUrls= ", sURLs, " scriptFiles=", scriptFiles, ", not loading files");
		}
	}

	/**
	 * Maps each entry name in the folder to its full path under the folder's canonical path.
	 * Returns null when the folder is null or its canonical path fails, and an empty map for an
	 * empty folder.
	 */
	private HashMap<String, String> readCacheFilesEntrys(File scriptsFolder) {

		HashMap<String, String> scriptFiles = null;

		if (scriptsFolder == null) {
			return scriptFiles;
		}

		String filesFolder;
		try {
			filesFolder = scriptsFolder.getCanonicalPath();
		}
		catch (IOException e) {
			DYLogger.e(e, "Failed to get canonical path for folder");
			filesFolder = null;
		}

		if (filesFolder != null) {

			ArrayList<String> files = DYFileHelper.getFolderContent(scriptsFolder);
			scriptFiles = new HashMap<String, String>();

			Iterator<String> iter = files.iterator();
			while (iter.hasNext()) {
				String currentScriptUrl = iter.next();
				String filePath = DYFileHelper.appendPath(filesFolder, currentScriptUrl);
				scriptFiles.put(currentScriptUrl, filePath);
			}
		}
		return scriptFiles;
	}

	/**
	 * Schedules a one-shot task after 1200 ms that moves the work onto the dispatcher's executor.
	 * There it stops, resetting the count, once the handler is ready or the count exceeds 3.
	 * Otherwise it increments the count and loads again with TIMER, which can chain another retry.
	 * Starting from 0, counts 1 to 4 each trigger a load, and the fifth firing stops.
	 */
	private void startLoadingTimer(final boolean updated) {

		synchronized (this) {
			TimerTask timerTask = new TimerTask() {

				@Override
				public void run() {

					getExecutor().execute(new DYRunnable("JsFilesTimerLoading") {
						@Override
						public void onRun() {
							synchronized (this) {

								if (isReady() || mRetryCount > 3) {
									mRetryCount = 0;
									DYLogger.d("Not firing JS file loading timer");
									return;
								}
								else {
									mRetryCount += 1;
									DYLogger.d("Incresing file loading retry count=", mRetryCount);
								}
							}

							DYLogger.d("Timer fired trying to load JS files");
							loadFilesIfPossible(TIMER, updated);
						}
					});
				}
			};

			mTimer.schedule(timerTask, 1200);
		}
	}

	/**
	 * Skips logging only when every new ID was in the last list and the new list is at least as
	 * long. Example: with last [a,b], new [a,b] is not logged, but [a] or [a,c] is. The first call
	 * always logs. A read error is logged and the flag keeps its value at that point.
	 */
	private void developerLogAudiences(JSONArray newAudiences) {
		// In developer mode, audiences are logged when they differ from the last logged ones
		if (DYLogger.isDeveloperLogsOn()) {

			boolean shouldPrint = true;

			try {
				if (mLastAudiences != null) {
					for (int i = 0; i < newAudiences.length(); i++) {

						String expId = newAudiences.getString(i);

						boolean found = false;

						for (int j = 0; j < mLastAudiences.length(); j++) {
							if (expId.equals(mLastAudiences.getString(j))) {
								found = true;
								break;
							}
						}

						if (!found) {
							shouldPrint = false;
							break;
						}
					}
				}
			}
			catch (Throwable e) {
				DYLogger.e(e, "developerLogAudiences crashed");
			}

			if (mLastAudiences != null && shouldPrint && newAudiences.length() < mLastAudiences.length()) {
				shouldPrint = false;
			}

			if (!shouldPrint || mLastAudiences == null) {
				DYLogger.developer(DYStrUtils.buildStr("Audiences returned: ", newAudiences));
			}

			mLastAudiences = newAudiences;
		}
	}

	/**
	 * A preview without a "variation" object leaves the earlier preview data unchanged and logs
	 * the error.
	 */
	private void smartVariablePreviewUpdate(JSONObject varToPreview) {
		try {
			synchronized (this) {
				mSmartVariablePreviewData = varToPreview.getJSONObject("variation");
			}
		}
		catch (Throwable e) {
			DYLogger.e(e, "Error setting variation for smart variable preview");
		}
	}

	/**
	 * Deletes the engine's JavaScript scope under the handler lock.
	 */
	private void closeEngine() {
		synchronized (this) {
			if (mJsEngine != null) {
				mJsEngine.deleteScope();
			}
		}
	}

	/**
	 * Sends the variable name, the value, the default and the current time in milliseconds, all as
	 * strings, through the dispatcher to the dynamic-variable address built from settings.
	 */
	private void reportSmartVariable(String varName, Object value, Object defVal) {

		HashMap<String, String> data = new HashMap<String, String>();

		data.put("name", varName);
		data.put("value", String.valueOf(value));
		data.put("defValue", String.valueOf(defVal));
		data.put("timestamp", String.valueOf(System.currentTimeMillis()));

		DYSettingsGetterItf settings = DYSettingsHandler.getSettings();
		String address = DYStrUtils.buildStr(settings.getBackendScheme(), settings.getRestHost(), settings.getDynamicVarAddress());

		DYCustomHttpMsg msg = new DYCustomHttpMsg(address, data);
		DYEventMsgHolder event = new DYEventMsgHolder(DYEvents.DY_SEND_MSGS_TO_SERVER, msg);
		mEventsDispatcher.onEvent(event);
	}

	public static DYJSHandler getInstance() {
		return INSTANCE;
	}

	/**
	 * Reads the state without taking the handler lock.
	 */
	public DYExperimentsState getExpState() {
		return mExpState;
	}

	public boolean isReady() {

		boolean isReady = false;

		synchronized (this) {
			isReady = mExpState != DYExperimentsState.DY_NOT_READY;
		}

		return isReady;
	}

	/**
	 * The engine receives a single true argument; null is returned while it is not ready.
	 */
	public String getExperiments() {

		String experiments = null;

		synchronized (this) {

			if (mJsEngine.isReady()) {
				Object[] params = { true };
				experiments = mJsEngine.getExperiments(params);
				DYLogger.d("Experiments=", experiments);
			}
		}

		return experiments;
	}

	/**
	 * Returns "-1" while the engine is not ready.
	 */
	public String getSesLoadSeq() {

		String sesLoadSeq = "-1";

		synchronized (this) {
			if (mJsEngine.isReady()) {
				DYLogger.d("getSesLoadSeq called: jsEngine is ready");
				sesLoadSeq = mJsEngine.getSesLoadSeq();
				DYLogger.d(DYStrUtils.buildStr("getSesLoadSeq returned=", sesLoadSeq));
			}
		}

		return sesLoadSeq;
	}

	/**
	 * Builds the product activity data request through the JavaScript engine
	 *
	 * @param msg
	 *        - the skus, timeframe and include flags of the request.
	 * @return The JavaScript's result, or null when there are no skus or the engine is not ready.
	 */
	public JSONObject getProductActivityDataRequest(DYProductActivityDataMsg msg) {

		JSONArray skus = msg.getSkus();

		if (skus == null || skus.length() == 0) {
			DYLogger.d("getProductActivityDataRequest called: skus is null or empty");
			return null;
		}

		JSONObject result = null;

		synchronized (this) {
			if (mJsEngine.isReady()) {
				DYLogger.d("getProductActivityDataRequest called: jsEngine is ready");

				JSONArray timeframe = msg.getTimeframe();

				// A null timeframe is passed as null, not as an empty array string.
				Object[] params = { skus.toString(), timeframe == null ? null : timeframe.toString(), msg.getIncludeProductInterest(), msg.isIncludeProductData() };
				result = mJsEngine.getProductActivityDataRequest(params);
			}
		}

		return result;
	}

	/**
	 * Returns null while the engine is not ready.
	 */
	public JSONObject getWidgetById(String autoId) {
		JSONObject widget  = null;
		synchronized (this) {
			if (mJsEngine.isReady()) {
				DYLogger.d("getWidgetById called: jsEngine is ready");

				Object[] getWidgetbyIdParams = { autoId };
				widget = mJsEngine.getWidgetById(getWidgetbyIdParams);

				DYLogger.d(DYStrUtils.buildStr("getWidgetById returned: ", widget));
			}
		}
		return widget;
	}

	/**
	 * Returns null, not defVal, while the engine is not ready. A null engine result yields defVal
	 * and is not reported; a non-null result is reported on every call. During a preview, the
	 * preview variation is passed to the engine as well.
	 */
	public Object getSmartVariableValue(String varName, Object defVal) {

		Object value = null;

		synchronized (this) {
			if (mJsEngine.isReady()) {

				Object result;

				if (mSmartVariablePreviewData != null) {
					Object[] getWidgetbyIdParams = { varName, mSmartVariablePreviewData.toString() };
					result = mJsEngine.getDynamicVariableValue(getWidgetbyIdParams);
				}
				else {
					Object[] getWidgetbyIdParams = { varName };
					result = mJsEngine.getDynamicVariableValue(getWidgetbyIdParams);
				}

				if (result != null) {
					reportSmartVariable(varName, result, defVal);
					value = result;
				}
				else {
					value = defVal;
				}

				DYLogger.d("Dynamic variable value is: ", value, "for variable=", varName);
			}
		}

		return value;
	}

	/**
	 * The engine is called with no arguments.
	 */
	public String getSpv() {

		String spv = null;

		synchronized (this) {
			if (this.mJsEngine.isReady()) {

				DYLogger.d("getSpv called: jsEngine is ready");

				Object[] getSpvParams = {};

				spv = this.mJsEngine.getSpv(getSpvParams);

				DYLogger.d(DYStrUtils.buildStr("getSpv return ", getSpvParams));
			}
		}

		return spv;
	}

	/**
	 * Not synchronized on the handler; recommendProps must be non-null when the engine is ready,
	 * since its string form is always built.
	 */
	public JSONObject getSmartObjectData(String name, JSONObject recommendProps) {
		JSONObject smartObject = null;

		if(this.mJsEngine.isReady()) {
			Object[] getSmartObjectParams = { name, recommendProps.toString() };
			smartObject = this.mJsEngine.getSmartObject(getSmartObjectParams);
		}

		return smartObject;
	}

	/**
	 * Each successful read is also passed to the developer audience log.
	 */
	public JSONArray getAudiences() {

		JSONArray audiences = null;

		synchronized (this) {
			if (mJsEngine.isReady()) {
				DYLogger.d("getAudiences called: jsEngine is ready");
				audiences = mJsEngine.getAudiences();
				DYLogger.d(DYStrUtils.buildStr("getAudiences returned: ", audiences));
				developerLogAudiences(audiences);
			}
		}

		return audiences;
	}

	/**
	 * For page views, the conditions are updated before pageLoad so the engine sees the new
	 * recommendation context. Event types not listed are ignored.
	 */
	@Override
	public void onEvent(DYEventMsgHolder dyEventMsgHolder) {

		switch (dyEventMsgHolder.getEventType()) {
			case DY_BATTERY_CHANGE:
			case DY_CONNECTIVITY_CHANGE:
			case DY_ON_NEW_LOCATION:
			case DY_GET_RECOMMENDATION:
				updateUserConditions(dyEventMsgHolder);
				break;
			case DY_INIT_CALLED:
				handleInitCalled();
				break;
			case DY_ON_SERVER_RESPONSE:
				handleServerResponse(dyEventMsgHolder.getDYServerResponseEventMsg());
				break;
			case DY_PAGE_VIEW_CALLED:
				updateUserConditions(dyEventMsgHolder);
				handlePageView(dyEventMsgHolder.getDYPageViewEventMsg().getUniqueID());
				break;
			case DY_STATE_CHANGED:
				handleStateChange(dyEventMsgHolder.getDYStateChanged());
				break;
			case DY_TRACK_EVENT_CALLED:
				handleTrackEvent(dyEventMsgHolder.getDYTrackCustomEventMsg());
				break;
			case DY_SET_EVALUATOR:
				handleSetEvaluator(dyEventMsgHolder.getDYSetEvaluatorMsg());
				break;
			default:
				break;
		}
	}

	@Override
	public String getName() {
		return "DYJSHandler";
	}

	/**
	 * Cancelling the timer first stops pending retries from loading into a scope that is about to
	 * be deleted.
	 */
	@Override
	public void shutDownNow() {
		super.shutDownNow();
		mTimer.cancel();
		closeEngine();
	}

	/**
	 * Returns the input unchanged when the engine is not ready or the input is null.
	 */
	public JSONObject sanitizeOverlayParams(JSONObject actionParams) {
		synchronized (this) {
			if (mJsEngine.isReady() && actionParams != null) {
				actionParams = this.mJsEngine.sanitizeOverlayParams(actionParams);
				DYLogger.d("sanitizeOverlayParams result= ", actionParams);
			}
		}

		return actionParams;
	}

	/**
	 * Needs string values for expId, versionData, attributionProps and varId; if any is missing,
	 * the error is logged and null returned. varId is wrapped in a one-element array, and the
	 * original variation is attached to a non-null result as propsData.
	 */
	public JSONObject logVariation(JSONObject variation, String reportStr) {

		if (variation == null) {
			return null;
		}

		JSONObject result = null;

		Object params[] = null;
		try {
			params = new Object[] {
				reportStr,
				variation.getString("expId"),
				variation.getString("versionData"),
				variation.getString("attributionProps"),
				new Object[] { variation.getString("varId") }
			};
		}
		catch (JSONException e) {
			params = null;
			DYLogger.e(e, "logVariation crashed1");
		}

		if (params != null) {

			synchronized (this) {
				if (mJsEngine.isReady()) {
					DYLogger.d("logVariation called: jsEngine is ready");
					result = mJsEngine.logVariations(params);
				}
			}

			if (result != null) {
				try {
					result.put("propsData", variation);
				}
				catch (JSONException e) {
					DYLogger.e(e, "logVariation crashed2");
				}
			}

			DYLogger.d(DYStrUtils.buildStr("getLogVariation ExpsData for ", params, " returned json=", result));
		}

		return result;
	}
}
