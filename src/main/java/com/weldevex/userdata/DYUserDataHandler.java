/*
 * Keeps one process-wide user record in step with SDK events and mirrors it to a backup file. The
 * constructor loads the saved record, overlays the secret and an optional user ID, and writes the
 * record back. After that, onEvent sends each event to a private updater, and the updaters that
 * report a change trigger writeDataToFile. The record is held in a static field, so every instance
 * and the static getter share it, and all updaters assume a constructor has already run.
 */
package com.weldevex.userdata;

import android.location.Location;

import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.file.DYFileHelper;
import com.weldevex.dyutils.file.DYFilePaths;
import com.weldevex.dyutils.file.DYFileReader;
import com.weldevex.dyutils.file.DYFileWriter;
import com.weldevex.engine.DYEngine;
import com.weldevex.eventsdispatcher.DYAbstractEventsDispatcher;
import com.weldevex.eventsdispatcher.DYEventMsgHolder;
import com.weldevex.eventsdispatcher.msgs.DYActivityLifeCycleChangedMsg;
import com.weldevex.eventsdispatcher.msgs.DYPageViewEventMsg;
import com.weldevex.http.DYHttpResponse;
import com.weldevex.http.messages.DYHttpBaseMsg;
import com.weldevex.location.DYLocationHandler;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

public class DYUserDataHandler extends DYAbstractEventsDispatcher {
	
	/**
	 * Shared by all instances. It stays null until the first constructor call and is replaced by
	 * whatever readDataFromFile loads on each later construction.
	 */
	private static DYInnerUserData sUserData = null;
	
	
	/**
	 * A loaded record keeps its stored user ID when userId is null, while the secret is always
	 * overwritten. The merged record is saved at once.
	 */
	public DYUserDataHandler(String secretKey, String userId) {
		readDataFromFile();
		if (sUserData != null) {
			sUserData.setSecret(secretKey);
			if (userId != null)
				sUserData.setUserID(userId);
		}
		else {
			sUserData = new DYInnerUserData(secretKey, userId);
		}	
		sUserData.costruct();
		writeDataToFile();
	}
	
	private void clearSiteVars(String[] names) {
		sUserData.clearSiteVars(names);
	}
		
	/**
	 * Returns true only when the location handler produced an address map, which tells onEvent to
	 * persist the new address.
	 */
	private boolean decodeLocation(Location location) {
		boolean locationDecoded = false;
		HashMap<String, String> addressMap = DYLocationHandler.getMapAddressFromLocation(location);
		if (addressMap != null) {
			sUserData.setAddress(addressMap);
			locationDecoded = true;
		}
		
		return locationDecoded;
	}
	
	/**
	 * Returns null until a handler has been constructed.
	 */
	public static DYInnerUserDataGetterItf getInnerUserData() {
		return sUserData;
	}
	
	private void handleActivityChange(DYActivityLifeCycleChangedMsg msg) {
		if (msg.getActivitiesList() != null) {
			int NumOfActivities = msg.getActivitiesList().size();
			// Only a non-null, empty list marks the move to background. The time is stored as the
			// decimal text of System.currentTimeMillis().
			if (NumOfActivities == 0) {
				//No activities left: the app moved to background
				String moveToBackgroundTime = Long.toString(System.currentTimeMillis());
				sUserData.setMovedToBackgroundTime(moveToBackgroundTime);
				DYLogger.d("NumOfActivitys: " , NumOfActivities, ", Setting MovedToBackgroundTime to ", moveToBackgroundTime);
				writeDataToFile();
			}
		}
	}
	
	/**
	 * On any failure, such as a corrupt or incompatible file, the record is reset to null and the
	 * file is deleted. The constructor then falls back to a fresh DYInnerUserData, and the next
	 * write replaces the removed file.
	 */
	private void readDataFromFile() {
		File userDataFile = null;
		try {
			userDataFile = DYFilePaths.getBackupUserDataFilePath();
			sUserData = (DYInnerUserData) DYFileReader.deserializeObjectFromFile(userDataFile);
		} catch (Throwable e) {
			DYLogger.e(e, "Failed to readDataFromFile DYUserDataHandler");
			DYLogger.sendErrorLogMsg(e, "Failed to readDataFromFile DYUserDataHandler");
			sUserData = null;
			DYFileHelper.removeFile(userDataFile);
		}
	}

	private void setSiteVars(HashMap<String, String> nameValueHash) {
		JSONObject nameValueJson = new JSONObject(nameValueHash);
		sUserData.setSvars(nameValueJson);		
	}
	
	private boolean setUserAffinities(JSONObject affinities) {
		sUserData.setAffinities(affinities);
		return true;
	}
	
	private boolean updateUserData(JSONObject json) {
		sUserData.addJsonObject(json);
		return true;
	}
	
	/**
	 * Ignores null, error, non-init and empty-body responses. Each of userID, sessionID and
	 * sectionID is applied only if present, so for a body of {"sessionID":"abc"} only the session
	 * changes and the method returns true. A user ID is also stored in preferences through
	 * DYEngine.
	 */
	private boolean updateUserDataFromInit(DYHttpResponse httpResponse) {
		boolean updateDataToFile = false;
		if (httpResponse == null || httpResponse.isError() || httpResponse.getMsgType() != DYHttpBaseMsg.DYHttpMsgType.MSG_INIT ||
				httpResponse.getResponseJson() == null || httpResponse.getResponseJson().length() == 0)
			return false;
		
		String userId = httpResponse.getResponseJson().optString("userID", null);
		if (userId != null) {
			sUserData.setUserID(userId);
			DYEngine.setUserIdToPref(userId);
			DYLogger.d("userID set: " , userId);
			updateDataToFile = true;
		}
		
		String sessionID = httpResponse.getResponseJson().optString("sessionID", null);
		if (sessionID != null) {
			sUserData.setSessionID(sessionID);
			DYLogger.d("sessionID set: ", sessionID);
			updateDataToFile = true;
		}
		
		String sectionID = httpResponse.getResponseJson().optString("sectionID", null);
		if (sectionID != null) {
			sUserData.setSectionID(sectionID);
			DYLogger.d("sectionID set: ", sectionID);
			updateDataToFile = true;
		}
		
		// Any pending background time is cleared, and clearing it counts as a change to save even
		// when no IDs arrived.
		if (sUserData.getMovedToBackgroundTime() != null) {
			// We got init response no need for MovedToBackgroundTime
			sUserData.setMovedToBackgroundTime(null);
			DYLogger.d("Init returned, Setting MovedToBackgroundTime to null");
			updateDataToFile = true;
		}
		
		return updateDataToFile;
	}
	
	private boolean updateUserLocation(DYEventMsgHolder msgHolder) {
		Location location = msgHolder.getDYOnNewLocationEventMsg().getLocation();
		return decodeLocation(location);
	}
	
	private void writeDataToFile() {

		DYLogger.d("write user data to file");
		File userDataFile = DYFilePaths.getBackupUserDataFilePath();
		DYFileWriter.serializeToFile(sUserData, userDataFile);
	}
	
	@Override
	public void onEvent(DYEventMsgHolder msgHolder) {
		// A file write below can follow only from the cases that assign this flag.
		boolean needToBackupUserData = false;
		switch (msgHolder.getEventType()) {
		case DY_SET_USER_DATA:			
			needToBackupUserData = updateUserData(msgHolder.getDYSetUserDataEventMsg().getUserData());
			break;

		case DY_ON_SERVER_RESPONSE:
			needToBackupUserData = updateUserDataFromInit(msgHolder.getDYServerResponseEventMsg().getHttpResponse());
			break;

		case DY_ON_NEW_LOCATION:
			needToBackupUserData = updateUserLocation(msgHolder);
			break;
			
		// Site-var and page-view changes never set the flag, so they stay in memory until the next
		// write saves the whole record. Activity changes write on their own.
		case DY_SET_SITE_VARS:
			setSiteVars(msgHolder.getDYSetSiteVarsEventMsg().getSiteVars());
			break;
			
		case DY_CLEAR_SITE_VARS:
			clearSiteVars(msgHolder.getDYClearSiteVarsEventMsg().getNames());
			break;
		
		case DY_SET_AFFINITIES:
			needToBackupUserData = setUserAffinities(msgHolder.getDYSetAffinitiesMsg().getAffinities());
			break;
		
		case DY_ACTIVITY_LIFE_CYCLE_CHANGED:
			handleActivityChange(msgHolder.getDYActivityLifeCycleChangedMsg());
			break;
			
		case DY_PAGE_VIEW_CALLED:
			DYPageViewEventMsg pageViewMsg = msgHolder.getDYPageViewEventMsg();
			sUserData.setPageViewUniqueID(pageViewMsg.getUniqueID());
			sUserData.setPageViewCounter(sUserData.getPageViewCounter() + 1);
			break;
			
		default:
			break;
		}
		
		if (needToBackupUserData)
			writeDataToFile();
	}

	@Override
	public String getName() {

		return "DYUserDataHandler";
	}
}
