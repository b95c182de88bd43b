/*
 * Read-only view of the SDK settings that DYSettings implements: hosts, ports, service paths and
 * limits. In DYSettings the int and long getters parse stored strings and can throw on bad values,
 * and getWriteLogToFile can clear an expired forcing marker while reading.
 */
package com.weldevex.settings;

public interface DYSettingsGetterItf {
    public int       getMaxMsgToFlush();
	public int       getMaxQueueSize();
	public String    getRefreshSettingsIntervalInSeconds();
	public String    getLogLevel();
	public String    getSendMsgsIntervalSec();
	public String    getUseLocation();
	public long      getMessageDelayTolerance();
	/**
	 * Returns 1 during a forced one-day window, whatever value is stored.
	 */
	public int       getWriteLogToFile();
	public boolean   getAutoSendPageViews();
	
	public String    getBackendScheme();
	public String    getRestHost();
	public String	 getMobileConnectorHost();
    public int 		 getMobileConnectorPort();
	public int       getMobileConnectorWebSocketPort();
	public String    getRcomHost();
	public String    getErrorLogAddress();
    public String    getEventsAddress();
    public String    getLogVariationAddress();
    public String    getIdentifyUserAddress();
    public String    getSettingsAddress();
    public String    getDynamicVarAddress();
    public String    getValidationHost();
    public String    getValidateData();
	public int 		 getValidationPort();
    public String 	 getAudienceNames();
	public String 	 getIsAuthorized();

    public String    getRcomEventAddress();
    public String    getRecommendationAddress();
    
    public String 	 getOptConsentAddress();
}
