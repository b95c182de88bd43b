/*
 * Holds the SDK configuration. The no-argument constructor loads DYSettingsDefaults, fixed
 * mobile-connector values and optional host overrides; the JSON constructor then lays a master
 * object and an override object over them by reflection, matching JSON keys to field names, so
 * later sources win. Counts and intervals are kept as strings and parsed on each read, and
 * log-to-file output can be forced on for a day from a stored start time.
 */
package com.weldevex.settings;

import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.str.DYStrUtils;
import com.weldevex.engine.DYEngine;

import java.io.InputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

public class DYSettings implements DYSettingsGetterItf, Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * 86,400,000 ms, which fits an int.
	 */
	private static final transient int ONE_DAY = 24 * 60 * 60 * 1000;
	
	/////////////////////////////////// members /////////////////////////////////////////

	private String maxMsgToFlush;
	/**
	 * Numeric settings like this one and maxMsgToFlush are stored as text because setFields writes
	 * JSON strings into String fields; the int getters parse them on every call.
	 */
	private String maxQueueSize;
	private String refreshSettingsIntervalInSeconds;
	private String sendMsgsIntervalSec;
	private String logLevel;
	private String backendScheme;
	private String restHost;
	private String mobileConnectorHost;
	/**
	 * Int fields can be set from JSON only with text that Integer.parseInt accepts.
	 */
	private int mobileConnectorPort;
	private int mobileConnectorWebSocketPort;
	private String useLocation;
	private String messageDelayTolerance;

    private String rcomHost;
    private String getRcomV2Data;
	private String logError;
	private String sendEvents;
	private String logVariation;
	private String enrichUserData;
	private String settings;
    private String optConsent;
	private String dynamicVariable;
    private String rcomEvent;

    private String validationHost;
    private String validateData;
    private int validationPort;
    private String audienceNames;
    private String isAuthorized;

	/**
	 * Neither String nor int, so setField cannot fill it from JSON; it changes only through its
	 * setter.
	 */
	private boolean autoSendPageViews;
	private String writeLogToFile;
	/**
	 * -1 means no forced logging; otherwise the epoch time in milliseconds when forcing started.
	 * Must not be null, since getWriteLogToFile unboxes it.
	 */
	private Long mForceWriteLogsStartTime;
	
	////////////////////////////// constructor ////////////////////////////////////
	public DYSettings() {
		this.restHost 				            = DYSettingsDefaults.RESTHOST;
		mobileConnectorHost 		            = "mobile-connector.sdk-backend.example";
		mobileConnectorPort 		            = 54040;
		mobileConnectorWebSocketPort            = 55050;
		maxMsgToFlush				            = DYSettingsDefaults.MAX_MSG_TO_FLUSH;
		maxQueueSize				            = DYSettingsDefaults.MAX_QUEUE_SIZE;
		refreshSettingsIntervalInSeconds        = DYSettingsDefaults.REFRESH_SETTINGS_INTERVAL_IN_SECONDS;
		backendScheme 				            = DYSettingsDefaults.BACKEND_SCHEME;
		messageDelayTolerance		            = DYSettingsDefaults.MESSAGE_DELAY_TOLERANCE;
		logLevel					            = DYSettingsDefaults.LOG_LEVEL;
		useLocation 				            = DYSettingsDefaults.USE_LOCATION;
		sendMsgsIntervalSec 		            = DYSettingsDefaults.SEND_MSGS_INTERVAL_SEC;
		writeLogToFile				            = DYSettingsDefaults.WRITE_LOG_TO_FILE;
        rcomHost                                = DYSettingsDefaults.RCOM_HOST;
        validationHost				            = DYSettingsDefaults.VALIDATION_HOST;
		logError 					            = DYSettingsDefaults.ERROR_LOG_ADDR;
		sendEvents					            = DYSettingsDefaults.EVENT_ADDR;
		logVariation				            = DYSettingsDefaults.LOG_VAR;
		enrichUserData				            = DYSettingsDefaults.IDENTIFY_USER_ADDR;
		settings					            = DYSettingsDefaults.SETTINGS_ADDR;
		dynamicVariable 			            = DYSettingsDefaults.DY_VAR_ADDR;
		rcomEvent					            = DYSettingsDefaults.RCOM_EVENT_ADDR;
		getRcomV2Data                          	= DYSettingsDefaults.RCOM_RECOMMEND_ADRR;
		optConsent                              = DYSettingsDefaults.OPT_CONSENT_ADDR;
		validateData				            = DYSettingsDefaults.VALIDATION_DATA_ADDR;
		validationPort			        	    = DYSettingsDefaults.VALIDATION_DATA_PORT;
		audienceNames				            = DYSettingsDefaults.AUDIENCE_NAMES;
		isAuthorized				            = DYSettingsDefaults.IS_AUTHORIZED;
		autoSendPageViews			            = false;
		mForceWriteLogsStartTime	            = (long)-1;
		// Runs last so host overrides replace the defaults set above.
		setHostsFromSettings();
	}

	/**
	 * The servers' settings "dy_rest_host" and "dy_rcom_host" ("scheme://host[:port]/"), as the app reads its own hosts:
	 * a system property of that name, else hosts.properties in the app's assets. Without them the defaults stay.
	 */
	private void setHostsFromSettings() {
		String rest = hostSetting("dy_rest_host");
		if (rest != null) {
			backendScheme = rest.substring(0, rest.indexOf("://") + 3);
			restHost = rest.substring(backendScheme.length()).replace("/", "");
		}
		String rcom = hostSetting("dy_rcom_host");
		if (rcom != null) {
			// Only the host part is kept; this setting's scheme is dropped and backendScheme stays
			// as already set.
			rcomHost = rcom.substring(rcom.indexOf("://") + 3).replace("/", "");
		}
	}

	private static String hostSetting(String key) {
		// A system property wins over the assets file.
		String url = System.getProperty(key);
		if (url != null) {
			return url;
		}
		Properties hosts = new Properties();
		// The file is reopened for each key; any failure, including no file, returns null so the
		// defaults stay.
		try (InputStream in = DYEngine.getContext().getAssets().open("hosts.properties")) {
			hosts.load(in);
		} catch (Throwable e) {
			return null;
		}
		return hosts.getProperty(key);
	}

	public DYSettings(JSONObject masterSettings, JSONObject override, Long forceWriteLogsStartTime){
		// Defaults and host overrides run first, so JSON values override them too.
		this();
		
		mForceWriteLogsStartTime = forceWriteLogsStartTime;
		
		// Master first, then override, so a key present in both takes the override's value.
		setFields(masterSettings);
		setFields(override);	
	}

	//////////////////////////// set ////////////////////////////////
	
	private void setField(String key, String value){
		Field field;
		
		try {
			// The JSON key must equal a field name declared in this class exactly, e.g.
			// "restHost".
			field = this.getClass().getDeclaredField(key);
			
			if (field.getType().equals(String.class)){
				field.set(this, value);
			}
			else
			{
				// Every non-String field is given an Integer; a non-numeric value or a field that
				// is not an int makes this throw, and the catch below leaves the field unchanged.
				field.set(this, Integer.parseInt(value));
			}
		} catch (Throwable e) {}
	}
	
	private void setFields(JSONObject settings){
		if (settings == null)
		{
			return;
		}
		
		Iterator<String> keys = settings.keys();
		
		while (keys.hasNext()){
			String key = keys.next();
			String value;
			try {
				// Keys whose value can't be read as a string are skipped silently.
				value = settings.getString(key);
				setField(key,  value);
			} catch (JSONException e) {}
		}
	}
	
	//////////////////////////// get ////////////////////////////////
	
	@Override
	public int getMaxMsgToFlush() {
		// Throws NumberFormatException if a JSON value for this field was not an integer; the
		// default "10" gives 10.
		return Integer.parseInt(maxMsgToFlush);
	}
	
	@Override
	public int getMaxQueueSize() {
		return Integer.parseInt(maxQueueSize);
	}
	
	@Override
	public String getRefreshSettingsIntervalInSeconds() {
		return refreshSettingsIntervalInSeconds;
	}
	
	@Override
	public String getSendMsgsIntervalSec() {
		return sendMsgsIntervalSec;
	}
	
	@Override
	public String getLogLevel() {
		return logLevel;
	}
	
	@Override
	public String getUseLocation() {
		return useLocation;
	}

	@Override
	public String getRestHost() {
		return restHost;
	}
	
	@Override
	public String getMobileConnectorHost() {
		return mobileConnectorHost;
	}

	@Override
	public int getMobileConnectorPort() {
		return mobileConnectorPort;
	}

	@Override
	public int getMobileConnectorWebSocketPort() {
		return mobileConnectorWebSocketPort;
	}

	@Override
	public String getRcomHost() {
		return rcomHost;
	}

	@Override
	public String getBackendScheme() {
		return backendScheme;
	}
	
	@Override
	public long getMessageDelayTolerance() {
		// The default "3600" gives 3600L.
		return Long.parseLong(messageDelayTolerance);
	}
	
	@Override
	public String getErrorLogAddress() {
		return logError;
	}
	
	@Override
	public String getEventsAddress() {
		return sendEvents;
	}
	
	@Override
	public String getLogVariationAddress() {
		return logVariation;
	}
	
	@Override
	public String getIdentifyUserAddress() {
		return enrichUserData;
	}
	
	@Override
	public String getSettingsAddress() {
		return settings;
	}
	
	@Override
	public String getDynamicVarAddress() {
		return dynamicVariable;
	}
	
	@Override
	public String getRcomEventAddress() {
		return rcomEvent;
	}
	
	@Override
	public String getRecommendationAddress() {
	    return getRcomV2Data;
	}
	
	@Override
	public String getOptConsentAddress() {
		return optConsent;
	}

	public String getValidationHost() {
		return validationHost;
	}
	
	@Override
	public int getValidationPort() {
		return validationPort;
	}
	
	@Override
	public String getValidateData() {
		return validateData;
	}

	@Override
	public String getAudienceNames() {
		return audienceNames;
	}

	@Override
	public String getIsAuthorized() {
		return isAuthorized;
	}

	public void setWriteLogToFile(int writeLogToFile){
		// Stored as text so getWriteLogToFile parses it like a JSON-sourced value.
		this.writeLogToFile =  Integer.toString(writeLogToFile);
	}
	
	@Override
	public int getWriteLogToFile() {
		int writeToFile = Integer.parseInt(writeLogToFile);
	
		if ( mForceWriteLogsStartTime != -1 ) 
		{
		    // Forced at time T, a call at T+1h returns 1 whatever the stored value; a call at
		    // T+25h returns the stored value.
		    if(System.currentTimeMillis() - mForceWriteLogsStartTime < ONE_DAY){
				writeToFile = 1;
			}
			else{
				// Clearing the marker makes later calls skip the clock check until
				// setForceWriteLogTofile is called again.
				mForceWriteLogsStartTime = (long)-1;
			}
		}
		
		return writeToFile;
	}
	
	@Override
	public boolean getAutoSendPageViews() {
		return autoSendPageViews;
	}

	/**
	 * -1 when not forced, or once the window has lapsed and getWriteLogToFile has been called.
	 */
	public Long getForceWriteToFileTimestamp() {
		return mForceWriteLogsStartTime;
	}

	//////////////////////////// set ////////////////////////////////
	
	public void setForceWriteLogTofile(){
		// Restarts the one-day window from now on each call.
		mForceWriteLogsStartTime = System.currentTimeMillis();
	}

	public void setAutoSendPageViews(boolean autoSendPageViews) {
		this.autoSendPageViews = autoSendPageViews;
	}

	public void setLogLevel(String logLevel) {
		this.logLevel = logLevel;
	}

	public void setRestHost(String restHost) {
		this.restHost = restHost;
	}

	public void setMobileConnectorHost(String mobileConnectorHost) {
		this.mobileConnectorHost = mobileConnectorHost;
	}

	public void setMobileConnectorPort(int mobileConnectorPort) {
		this.mobileConnectorPort = mobileConnectorPort;
	}

	public void setMobileConnectorWebSocketPort(int webSocketPort){
		this.mobileConnectorWebSocketPort = webSocketPort;
	}

	public void setUseLocation(String useLocation) {
		this.useLocation = useLocation;
	}

	public void setBackendScheme(String backendScheme) {
		this.backendScheme = backendScheme;
	}

	public void setRefreshSettingsIntervalInSeconds(String refreshSettingsIntervalMinutes) {
		this.refreshSettingsIntervalInSeconds = refreshSettingsIntervalMinutes;
	}
	
	public void setSendMsgsIntervalSec(String intervalSec)
	{
		this.sendMsgsIntervalSec = intervalSec;
	}
	
	public void setMaxMsgToFlush(int maxMsgToFlush) {
		// Stored as text to match the string fields filled from JSON.
		this.maxMsgToFlush = Integer.toString(maxMsgToFlush);
	}
	
	public void setMaxQueueSize(int max) {
		this.maxQueueSize = Integer.toString(max);
	}
	
	public void setMessageDelayTolerance(long messageDelayTolerance) {
		this.messageDelayTolerance = Long.toString(messageDelayTolerance);
	}

	public void setOptConsent(String url) {
		optConsent = url;
	}
	
	public String toString() {
		Field[] fields = DYSettings.class.getDeclaredFields();
		HashMap<String, Object> fieldsMap = new HashMap<String, Object>();
		
		for (Field field : fields){
			try{
				// Skips the two static constants and null fields; HashMap gives no fixed key
				// order, so the text order can vary.
				if (field.getName().equals("serialVersionUID") || field.getName().equals("ONE_DAY") || field.get(this) == null)
				{
					continue;
				}
				
				fieldsMap.put(field.getName(), field.get(this));
			}
			catch (Exception e) {
				// A field that can't be read is logged and left out; the loop goes on.
				DYLogger.e(e, DYStrUtils.buildStr("DYSettings toString err=", e, ", field=", field.getName()));
			}
		}
		
		return fieldsMap.toString();
	}
	
	public int hashCode() {
		Field[] fields = DYSettings.class.getDeclaredFields();
		int hashCode = 1;

		try {
			for (Field field: fields){
				// Uses the 31-multiplier scheme over every declared field, static constants
				// included; any exception stops the loop and returns the hash built so far.
				hashCode = 31*hashCode + (field.get(this)== null ? 0 : field.get(this).hashCode());
			}
		} catch (Throwable e) {}
		
	    return hashCode;
    }

}
