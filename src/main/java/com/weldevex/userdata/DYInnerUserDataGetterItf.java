/*
 * Exposes the read side of the user profile, one setter for the push notification id, a readiness
 * check and a JSON view. DYInnerUserData implements it.
 */
package com.weldevex.userdata;

import java.util.HashMap;

import org.json.JSONObject;

public interface DYInnerUserDataGetterItf {
	HashMap<String, String> getAddress();

	String getAge();

	String getBatteryLevel();

	String getBatteryState();

	String getBundleIdentifier();

	String getDeviceIdentifier();

	String getDeviceName();

	String getEmail();

	String getExternalUserID();

	String getFirstName();

	String getGender();

	String getHostingAppName();

	String getHostingAppVersion();

	String getLanguage();

	String getLastName();

	String getLocaleIdentifier();

	String getManufacturer();

	String getNetworkType();

	String getOsName();

	String getOsVersion();

	int getPageViewCounter();

	String getPageViewUniqueID();

	String getPlatformModel();

	String getPlatformOS();

	String getPushNotifId();

	String getResolutionHeight();

	String getResolutionWidth();

	String getSdkVersion();

	String getSecret();

	String getSectionID();

	String getSessionID();

	JSONObject getSvars();

	String getUserAffinities();

	String getUserID();

	boolean isUserDataReadyForReports();

	void setPushNotifId(String pushToken);

	/**
	 * In DYInnerUserData this returns the cached object itself, so callers share one instance
	 * until the next rebuild.
	 */
	JSONObject toJson();
}
