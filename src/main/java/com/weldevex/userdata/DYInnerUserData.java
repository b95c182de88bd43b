/*
 * Holds the device, app and user profile attached to reports, and can be serialized to be stored
 * and reloaded. The constructor records device facts and the declared-field array. costruct fills
 * in app, network and locale details from the engine context, and setters or addJsonObject fill
 * the rest. toJson uses reflection over the declared fields to build a JSON object with an
 * "audience" entry, and reuses the result while the reflective hash still matches. Custom
 * writeObject and readObject carry the site vars as characters after the default fields, and on
 * load they rebuild the field array and the JSON cache.
 */
package com.weldevex.userdata;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import com.weldevex.dyjshandler.DYJSHandler;
import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.permission.DYPermissionHelper;
import com.weldevex.dyutils.str.DYStrUtils;
import com.weldevex.engine.DYEngine;
import com.weldevex.os.info.DYDeviceAndOs;

import java.io.EOFException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class DYInnerUserData implements Serializable, DYInnerUserDataGetterItf {
	private static final long serialVersionUID = 1L;

	private String secret;
	private String deviceName;
	private String platformModel;
	private String deviceIdentifier;
	private String manufacturer;
	private String osName;
	private String osVersion;
	private String language;

	private String hostingAppName; // app name
	/**
	 * Transient fields such as this one are skipped by default serialization and come back as 0 or
	 * null after reading.
	 */
	private transient int pageViewCounter;
	private String movedToBackgroundTime;
	private transient String pageViewUniqueID;
	private HashMap<String, String> address;
	private String age;
	private transient String batteryLevel;
	private transient String batteryState;
	private String bundleIdentifier; // package
	private String email;
	private String externalUserID;
	private String firstName;
	private String pushID;
	private String gender;
	private String lastName;
	private String sectionID;
	private String sessionID;
	private String userID;
	private String localeIdentifier;
	private String resolutionWidth;
	private String resolutionHeight;
	private String platformOS;
	private transient String networkType;
	private String hostingAppVersion;
	private String sdkVersion;
	/**
	 * Kept out of default serialization; writeObject writes it as JSON text and readObject parses
	 * it back.
	 */
	private transient JSONObject svars;

	/**
	 * Hash recorded when mJsonRepresentation was last built; toJson compares it with a fresh
	 * myHashCode to decide whether to rebuild.
	 */
	private int mHashCode;
	private transient JSONObject mJsonRepresentation;
	/**
	 * Declared fields of this class, walked by myHashCode and toJson; because it is transient,
	 * both the constructor and readObject assign it.
	 */
	private transient Field[] mFields;
	/**
	 * Stores the string form of the JSON passed to setAffinities.
	 */
	private String mAffinities;

	public DYInnerUserData(String secret, String userID) {
		this.secret = secret;
		this.userID = userID;

		deviceName = Build.MODEL;
		platformModel = DYDeviceAndOs.getDeviceManufacturer();
		deviceIdentifier = getUniquePsuedoID();
		language = DYDeviceAndOs.getLanguage();
		manufacturer = DYDeviceAndOs.getDeviceManufacturer();
		osName = DYDeviceAndOs.getOsVersionName();
		osVersion = DYDeviceAndOs.getOsVersion();

		// This must be assigned before any hashing or toJson call, since both loop over it.
		mFields = DYInnerUserData.class.getDeclaredFields();
		updateResolution();
	}

	/**
	 * Joins versionName, "." and versionCode through buildStr; if the package lookup fails, a null
	 * name and code 0 are passed instead.
	 */
	private String checkAppVersion() {
		String versionName = null;
		int versionCode = 0;
		try {
			PackageInfo pInfo = DYEngine.getContext()
					.getPackageManager()
					.getPackageInfo(DYEngine.getContext().getPackageName(), 0);
			versionName = pInfo.versionName; // Package version
			versionCode = pInfo.versionCode; // Package build number
		} catch (PackageManager.NameNotFoundException e) {
		}
		return DYStrUtils.buildStr(versionName, ".", versionCode);
	}

	/**
	 * Returns "WIFI" when Wi-Fi is connected or connecting, otherwise "WAN" when mobile is. It
	 * returns null when neither holds, when the permission is missing, or when any throwable
	 * occurs during the lookup.
	 */
	private String checkNetworkType() {
		String type = null;
		boolean havePermission = DYPermissionHelper
				.permissionExist(Manifest.permission.ACCESS_NETWORK_STATE);
		if (havePermission) {
			try {
				ConnectivityManager connManager = (ConnectivityManager)
						DYEngine.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
				boolean mobileConnected = connManager
						.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnectedOrConnecting();

				if (connManager.getNetworkInfo(
						ConnectivityManager.TYPE_WIFI).isConnectedOrConnecting()) {
					type = "WIFI";
				} else if (mobileConnected) {
					type = "WAN";
				}

			} catch (Throwable ignore) {
			}
		}
		DYLogger.d("network type: ", type);
		return type;
	}

	/**
	 * getApplicationLabel returns a CharSequence; a failed lookup or a label that is not a String
	 * goes through the catch, which logs it and yields "unknown".
	 */
	private String getApplicationName() {
		Context context = DYEngine.getContext();
		PackageManager pkgMgr = context.getPackageManager();
		String appName;
		try {
			ApplicationInfo ai = pkgMgr.getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			appName = (String) pkgMgr.getApplicationLabel(ai);
		} catch (Throwable ignore) {
			DYLogger.sendErrorLogMsg(ignore, "Cant extract app label");
			appName = "unknown";
		}
		return appName;
	}

	/**
	 * Return pseudo unique ID
	 *
	 * @return ID
	 */
	private String getUniquePsuedoID() {
		// Built from the lengths of several Build fields
		String m_szDevIDShort = "35" + (Build.BOARD.length() % 10)
				+ (Build.BRAND.length() % 10) + (Build.USER.length() % 10)
				+ (Build.DEVICE.length() % 10)
				+ (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10)
				+ (Build.PRODUCT.length() % 10);
		// Each digit above is a length mod 10, so a 12-character MODEL adds 2. The UUID's high
		// half is this string's hashCode; its low half is the serial's hashCode, or a fixed
		// constant if reading the serial throws.
		try {
			String serial = Build.class.getField("SERIAL").get(null).toString();
			return new UUID(m_szDevIDShort.hashCode(), serial.hashCode())
					.toString();
		} catch (Exception e) {
			// fixed value when the serial can't be read
			return new UUID(m_szDevIDShort.hashCode(), -384966350)
					.toString();
		}
	}

	/**
	 * Deserialization: restores the field list and rebuilds the JSON cache.
	 */
	private void readObject(ObjectInputStream s) throws IOException,
			ClassNotFoundException {
		// Default fields are read first, matching the order writeObject used.
		s.defaultReadObject();
		StringBuilder sb = new StringBuilder();
		try {
			// Characters are read until EOFException marks the end of this object's data; if no
			// site vars were written the buffer stays empty and svars stays null.
			while (true) {
				sb.append(s.readChar());
			}
		} catch (EOFException ignore) {
		}
		if (sb.length() > 0) {
			try {
				// Text that does not parse as JSON is ignored, which also leaves svars null.
				svars = new JSONObject(sb.toString());
			} catch (JSONException ignore) {
			}
		}
		// Transient fields are not restored, so the field array is set again and toJson rebuilds
		// the cache, whose reference is null after loading.
		mFields = DYInnerUserData.class.getDeclaredFields();
		toJson();
		DYLogger.d("finished reading userdata from file");
	}

	/**
	 * On failure the width and height keep their previous values, which are null on the first
	 * call, and a warning is logged.
	 */
	private void updateResolution() {
		try {
			WindowManager wm = (WindowManager) DYEngine.getContext()
					.getSystemService(Context.WINDOW_SERVICE);
			Display dis = wm.getDefaultDisplay();
			Point size = new Point();
			dis.getSize(size);

			resolutionWidth = Integer.toString(size.x);
			resolutionHeight = Integer.toString(size.y);
		} catch (Throwable ignore) {
			DYLogger.w("Can't calculate resolution");
		}
	}

	/**
	 * Serialization: writes the default fields followed by the site vars.
	 */
	private void writeObject(ObjectOutputStream s) throws IOException {
		// The site vars follow the default fields as raw characters, and readObject consumes
		// everything after the defaults as that text.
		s.defaultWriteObject();
		if (svars != null) {
			s.writeChars(svars.toString());
		}
	}

	/**
	 * Each key must name a declared field; the value is assigned by reflection. Unknown keys or
	 * incompatible types are logged and skipped, and the other keys are still applied. For
	 * example, {"email":"x","foo":1} sets email and logs foo as failed.
	 */
	public void addJsonObject(JSONObject jObject) {
		Iterator<String> iter = jObject.keys();
		while (iter.hasNext()) {
			String curKey = iter.next();
			try {
				DYLogger.d("Trying Field: ", curKey);
				getClass().getDeclaredField(curKey).set(this,
						jObject.get(curKey));
			} catch (Throwable ignore) {
				DYLogger.w("Field ", curKey, " failed");
			}
		}
	}

	// Site vars
	//
	public void addSiteVars(HashMap<String, String> sVars) {
		// Merges into the existing site vars, creating them on first use. Existing keys are
		// overwritten and other keys are kept, while a null map value removes its key, as
		// JSONObject.put does for null.
		try {
			if (svars == null) {
				svars = new JSONObject();
			}
			Iterator<String> iter = sVars.keySet().iterator();
			while (iter.hasNext()) {
				String key = iter.next();
				svars.put(key, sVars.get(key));
			}
		} catch (JSONException e) {
		}
	}

	/**
	 * Does nothing when no site vars exist; keys that are not present are simply ignored.
	 */
	public void clearSiteVars(String[] sitevars) {
		if (svars == null) {
			return;
		}
		for (String curKey : sitevars){
			svars.remove(curKey);
		}
	}

	/**
	 * Needs DYEngine's context to be available. It overwrites the language set by the constructor
	 * with the default Locale string (e.g. "en_US"), the same value as localeIdentifier.
	 */
	public void costruct() {
		bundleIdentifier = DYEngine.getContext().getApplicationContext()
				.getPackageName();
		hostingAppName = getApplicationName();
		networkType = checkNetworkType();
		hostingAppVersion = checkAppVersion();
		language = Locale.getDefault().toString();
		platformOS = DYStrUtils.buildStr("android_", Build.VERSION.RELEASE);
		sdkVersion = "3.6.5";
		localeIdentifier = Locale.getDefault().toString();
	}

	/**
	 * Equality rests only on hash codes, so it matches hashCode by construction.
	 */
	public boolean equals(Object o) {
		return hashCode() == o.hashCode();
	}

	// Getters and setters
	//
	public HashMap<String, String> getAddress() {
		return address;
	}

	public String getAge() {
		return age;
	}

	public String getBatteryLevel() {
		return batteryLevel;
	}

	public String getBatteryState() {
		return batteryState;
	}

	public String getBundleIdentifier() {
		return bundleIdentifier;
	}

	public String getDeviceIdentifier() {
		return deviceIdentifier;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public String getEmail() {
		return email;
	}

	public String getExternalUserID() {
		return externalUserID;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getGender() {
		return gender;
	}

	public String getHostingAppName() {
		return hostingAppName;
	}

	public String getHostingAppVersion() {
		return hostingAppVersion;
	}

	public String getLanguage() {
		return language;
	}

	public String getLastName() {
		return lastName;
	}

	public String getLocaleIdentifier() {
		return localeIdentifier;
	}

	public String getManufacturer() {
		return manufacturer;
	}

	public String getMovedToBackgroundTime() {
		return movedToBackgroundTime;
	}

	public String getNetworkType() {
		return networkType;
	}

	public String getOsName() {
		return osName;
	}

	public String getOsVersion() {
		return osVersion;
	}

	public int getPageViewCounter() {
		return pageViewCounter;
	}

	public String getPageViewUniqueID() {
		return pageViewUniqueID;
	}

	public String getPlatformModel() {
		return platformModel;
	}

	public String getPlatformOS() {
		return platformOS;
	}

	public String getPushNotifId() {
		return pushID;
	}

	public String getResolutionHeight() {
		return resolutionHeight;
	}

	public String getResolutionWidth() {
		return resolutionWidth;
	}

	public String getSdkVersion() {
		return sdkVersion;
	}

	public String getSecret() {
		return secret;
	}

	public String getSectionID() {
		return sectionID;
	}

	public String getSessionID() {
		return sessionID;
	}

	public JSONObject getSvars() {
		return svars;
	}

	public String getUserAffinities() {
		return mAffinities;
	}

	public String getUserID() {
		return userID;
	}

	/**
	 * The value follows the current field contents, so it changes whenever any declared field
	 * changes.
	 */
	public int hashCode() {
		return myHashCode();
	}

	/**
	 * True only when sectionID, secret and userID are all non-empty.
	 */
	public boolean isUserDataReadyForReports() {
		return !TextUtils.isEmpty(sectionID) && !TextUtils.isEmpty(secret)
				&& !TextUtils.isEmpty(userID);
	}

	/**
	 * Starts at 1, and for each field in mFields multiplies by 31 and then adds the value's
	 * hashCode when it is non-null. For example, two fields with hashes 5 and null give
	 * (1*31+5)*31 = 1116. A reflective failure stops the loop and returns the partial value.
	 */
	public int myHashCode() {
		int hash = 1;
		try {
			for (Field field : mFields) {
				hash *= 31;
				if (field.get(this) != null) {
					hash += field.get(this).hashCode();
				}
			}
		} catch (Throwable ignore) {

		}

		return hash;
	}

	public void setAddress(HashMap<String, String> address) {
		this.address = address;
	}

	/**
	 * A null argument throws NullPointerException on the toString call.
	 */
	public void setAffinities(JSONObject affinities) {
		this.mAffinities = affinities.toString();
	}

	public void setAge(String age) {
		this.age = age;
	}

	public void setBatteryLevel(String batteryLevel) {
		this.batteryLevel = batteryLevel;
	}

	public void setBatteryState(String batteryState) {
		this.batteryState = batteryState;
	}

	public void setBundleIdentifier(String bundleIdentifier) {
		this.bundleIdentifier = bundleIdentifier;
	}

	public void setDeviceIdentifier(String deviceIdentifier) {
		this.deviceIdentifier = deviceIdentifier;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setExternalUserID(String externalUserID) {
		this.externalUserID = externalUserID;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setHostingAppName(String appName) {
		this.hostingAppName = appName;
	}

	public void setHostingAppVersion(String hostingAppVersion) {
		this.hostingAppVersion = hostingAppVersion;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public void setLocaleIdentifier(String localeIdentifier) {
		this.localeIdentifier = localeIdentifier;
	}

	public void setMovedToBackgroundTime(String time) {
		this.movedToBackgroundTime = time;
	}

	public void setNetworkType(String networkType) {
		this.networkType = networkType;
	}

	public void setPageViewCounter(int pageViewCounter) {
		this.pageViewCounter = pageViewCounter;
	}

	public void setPageViewUniqueID(String pageViewUniqueID) {
		this.pageViewUniqueID = pageViewUniqueID;
	}

	public void setPlatformModel(String platformModel) {
		this.platformModel = platformModel;
	}

	public void setPlatformOS(String platformOS) {
		this.platformOS = platformOS;
	}

	public void setPushNotifId(String pushID) {
		this.pushID = pushID;
	}

	public void setResolutionHeight(String resolutionHeight) {
		this.resolutionHeight = resolutionHeight;
	}

	public void setResolutionWidth(String resolutionWidth) {
		this.resolutionWidth = resolutionWidth;
	}

	public void setSdkVersion(String sdkVersion) {
		this.sdkVersion = sdkVersion;
	}

	public void setSecret(String secret) {
		this.secret = secret;
	}

	public void setSectionID(String sectionID) {
		this.sectionID = sectionID;
	}

	public void setSessionID(String sessionID) {
		this.sessionID = sessionID;
	}

	public void setSvars(JSONObject sVars) {
		this.svars = sVars;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	/**
	 * Returns the cached object when it exists and the current hash equals mHashCode; otherwise it
	 * builds a new one.
	 */
	public JSONObject toJson() {
		if (mJsonRepresentation != null && myHashCode() == mHashCode) {
			DYLogger.d("JSONObject hasn't changed, using cached");
		} else {
			JSONObject obj = new JSONObject();
			//Put Audience prop
			try {
				// A failure to read the audiences is swallowed, so the rest of the object is still
				// built.
				obj.putOpt("audience", DYJSHandler.getInstance().getAudiences());
			}catch (Exception e){
			}

			for (Field field : mFields) {
				try {
					// Null fields and the four bookkeeping fields are skipped; every other field,
					// transient ones included, is emitted under its field name.
					if ((field.get(this) != null) && !field.getName().equals("mFields")
							&& !field.getName().equals("mJsonRepresentation")
							&& !field.getName().equals("mHashCode")
							&& !field.getName().equals("serialVersionUID")) {
						// Strings and JSONObjects are stored as they are; anything else goes in as
						// toString, so a pageViewCounter of 3 becomes "3".
						if (field.get(this) instanceof String) {
							obj.put(field.getName(), field.get(this));
						} else if (field.get(this) instanceof JSONObject) {
							obj.put(field.getName(), field.get(this));
						} else {
							obj.put(field.getName(), field.get(this).toString());
						}
					}
				} catch (Exception e) {
					DYLogger.e(e, "Exception in converting innerUserData to json: ",
							e);
				}
			}
			DYLogger.d("saving JSONObject");
			// The hash is computed before the new object is stored as the cache.
			mHashCode = myHashCode();
			mJsonRepresentation = obj;
		}
		return mJsonRepresentation;
	}
}
