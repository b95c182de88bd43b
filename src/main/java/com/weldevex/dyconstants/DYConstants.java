/*
 * Holds, as compile-time constants, the JSON and storage keys, file and folder names, notification
 * names and network settings the SDK shares. Most values are keys, so they must match exactly,
 * including case, whatever writes or reads the same data. Several groups reuse one string, such as
 * "name", "timestamp" and "action", so searching by value finds more than one constant.
 */
package com.weldevex.dyconstants;

/**
 * - General constants about DY
 **/

@SuppressWarnings("WeakerAccess")
public final class DYConstants {

    /**
     * Static final Strings set from literals are inlined into the code that uses them, so changing
     * one means recompiling every user.
     */
    public static final String LOG_PREFIX = "DYLogger";
    public static final String TRACK_UNITS_NAMES_KEY = "units";

    /**
     * The WebSocket port is its own value, kept apart from the dev-mode ports.
     */
    public static final int webSocketPort = 55050;
public static final String devModeAddr = "mobile-connector.example";
    public static final String devModeAddrEU = "mobile-connector-eu.example";
    /**
     * The default and EU dev-mode ports hold the same value, so only the host differs between the
     * two regions.
     */
    public static final int devModePort = 54040;
    public static final int devModePortEU = 54040;


    // DYLogger
    public static final String DY_FOLDER = "DY";
    public static final String LOG_FILE_PATH = "DYApi";
    public static final String LOG_FILE_NAME_KEY = "DYFileName";
    public static final String LOG_FILENAME_HOLDER = "LatestlogName";
    /**
     * Each suffix already includes the .txt extension, so a base name joined to one must not add
     * its own.
     */
    public static final String DYLogFileSuffix1 = "#1.txt";
    public static final String DYLogFileSuffix2 = "#2.txt";
    //log rows count
    public static final String LOG_FILE_ROWS_NUMBER_KEY = "DYLogFileRows";

    public final static String AUDIENCE = "audience";
    public final static String AGE = "age";
    /**
     * Unlike the keys next to it, GENDER starts with a capital letter; lookups are case-sensitive,
     * so "gender" would be a different key.
     */
    public final static String GENDER = "Gender";

    public static final String sJSUrl = "http://static.example/Untitled.html";

    // Local files names
    public static final String ANDROID_DY_ID = "1";

    /**
     * The script key carries a .bin extension, unlike the .data backup files below.
     */
    public static final String DY_MOBILE_SCRIPT_FILE_KEY = "mobileScript.bin";

    public static final String DYUrlsBackupKey = "DYUrlsBackup";
    /**
     * Four backup file names share the .data extension; they must stay distinct, or two backups
     * would write to the same file.
     */
    public static final String BACK_UP_STATE_FILE = "backupState.data";
    public static final String BACKUP_SETTINGS_FILE = "backupSettings.data";
    public static final String BACKUP_USER_DATA_FILE = "backupUserData.data";
    public static final String BACKUP_STATISTICS_FILE = "backupStatistics.data";

    public static final String DEV_LOG_FILE_NAME = "devLogFile";
    public static final String LOG_FILE_NAME = "logFile";

    public static final String CACHE_FOLDER = "cache";
    public static final String DATA_FOLDER = "data";
    public static final String LOGS_FOLDER = "logs";
    public static final String SCRIPTS_FOLDER = "scripts";

    /**
     * INIT_ADDR is a path beginning with '/', meant to follow a host rather than stand as a full
     * URL.
     */
    public static final String INIT_ADDR = "/services/customer/init";

    /*Exception Handler*/
    public static final String DYErrorLogName = "name";
    /**
     * Keys of an error report entry; DYErrorLogName has the same text, "name", as
     * DYSmartVariableNameForReports.
     */
    public static final String DYErrorLogErrorMsg = "errorMsg";
    public static final String DYErrorLogErrorStatus = "errorStatus";
    public static final String DYErrorLogReason = "reason";
    public static final String DYErrorLogFullLog = "fullLog";
    public static final String DYErrorLogStack = "stack";

    public static final String DYErrorLogFileExist = "log_supplied";
    public static final String DYErrorLogFileMissing = "log_missing";

    public static final String DYStartPreview = "dy_start_preview";

    /*Event State*/
    public static final String DyImplHelperEventNotif = "dy_impl_helper_event_notif";

    /*Experiments State*/
    public static final String DyImplHelperExpsReadyNotif = "dy_impl_helper_exps_ready_notif";

    /*Recommendations*/
    public static final String DyImplHelperRcomRequestNotif = "dy_impl_helper_rcom_request_notif";
    /**
     * Request and response notifications have separate names, so a listener can tell them apart.
     */
    public static final String DyImplHelperRcomResponseNotif = "dy_impl_helper_rcom_response_notif";

    //Dev mode
    public static final String DY_DEV_MODE_START = "startDevMode";
    /**
     * DY_DEV_MODE_STATUS has the same text, "action", as EVENTS_ACTION.
     */
    public static final String DY_DEV_MODE_STATUS = "action";
    public static final String DY_DEV_MODE_RESPONSE = "response";
    public static final String DY_DEV_MODE_CONNECTED = "devModeConnected";
    public static final String DY_DEV_MODE_UPDATE= "devModeUpdated";
    public static final String DY_DEV_MODE_EXP_DISCONNECT= "devModeDisconnected";
    public static final String SIMULATION_MODE_STARTED= "simulationModeStarted";
    public static final String SIMULATION_MODE_STOPPED= "simulationModeStopped";

    //DevMode messagesJson
    public static final String MSG_START = "<DY_MSG_START>";
    /**
     * MSG_START and MSG_END are distinct tag strings, so text between them can be found by
     * searching for both.
     */
    public static final String MSG_END = "<DY_MSG_END>";
    public static final String DEV_MODE_VAR_TO_PREVIEW = "varToPreview";

    //messages to server
    public static final String UNIQUE_ID = "uniqueID";
    /**
     * DYSmartVariableTimestamp and EVENT_TIMESTAMP are both "timestamp", so the same key name
     * serves both kinds of report.
     */
    public static final String DYSmartVariableNameForReports = "name";
    public static final String DYSmartVariableValueForReports = "value";
    public static final String DYSmartVariableTimestamp = "timestamp";
    public static final String DYSmartVariableDefaultValueForReports = "defValue";
    public static final String EVENT_NAME = "eventName";
    public static final String EVENT_PROPS = "eventProps";
    public static final String EVENT_TIMESTAMP = "timestamp";
    public static final String EVENTS_ARRAY = "events";
    public static final String EVENTS_ACTION = "action";

    //Header

    public static final String LAST_MODOFIED_KEY = "Last-Modified";
    /**
     * These equal the standard HTTP Last-Modified and If-Modified-Since header names; HTTP treats
     * header names as case-insensitive.
     */
    public static final String IF_MODIFIED_KEY = "If-Modified-Since";
    public static final String HASHEDEXPS_KEY = "hashedExps";

    //Error log
    public static final String HTTP_ERROR = "error";
    public static final String HTTP_SECTION_NOT_ACTIVE = "Section  is inactive.";

    //Json keys
    public static final String C = "c";
    /**
     * Top-level JSON keys; C and CHC are short keys whose text is the constant name in lowercase.
     */
    public static final String CHC = "chc";
    public static final String SETTINGS = "settings";
    public static final String ENTRY_POINTS = "entryPoints";
    public static final String EVALUATORS = "evaluators";
    public static final String USER_DATA = "userData";
    public static final String SECRET = "secret";
    public static final String RTA_DATA = "rtaData";
    public static final String DY_SCRIPT_URLS = "scriptsURL";
    public static final String DY_DATA_URLS = "dataURL";
    public static final String WEATHER_DATA = "weatherData";

    /**
     * Declared "final static" rather than "static final"; Java treats the two orders the same.
     */
    public final static String AUD_RULES = "audRules";
    public static final String EXPS = "exps";
    public static final String GEO_DATA = "geoData";


    //Track
    public static final String USER_ID = "userID";
    /**
     * Track payload keys; CONTEXT is the short key "ctx" and ID the bare key "id".
     */
    public static final String CUSTOM_EVENT = "customEvent";
    public static final String PAGE_VIEWS_COUNTER = "pageViewsCounter";
    public static final String PAGE_VIEWS = "pageViews";
    public static final String PAGE_VIEW_SECTION = "pageViewSection";
    public static final String SESSION_ID = "sessionID";
    public static final String CONTEXT = "ctx";
    public static final String TIME = "time";
    public static final String SECTION_ID = "sectionID";
    public static final String ID = "id";
    public static final String SLOTS = "slots";

    /**
     * IMPS and IMP differ only by the trailing "s" and are separate keys.
     */
    public static final String CREATED_BEFORE = "createdBefore";
    public static final String IMPS = "imps";
    public static final String IMP = "imp";
    public static final String CLICKS = "clicks";
    public static final String EXP_SES = "expSes";
    public static final String SHARED_AUDIENCE = "shrAuds";
    public static final String RIMPS = "rimps";

    //userData
    public static final String VERSION = "version";
    /**
     * User data keys; USER_PROPERTIES maps to "properties", not to its constant name.
     */
    public static final String TITLE = "title";
    public static final String CUSTOMER_USER_IDENTIFIER = "customerUserIdentifier";
    public static final String USER_PROPERTIES = "properties";
    public static final String EXTERNAL_USER_ID = "externalUserID";
    public static final String FIRST_NAME = "firstName";
    public static final String LAST_NAME = "lastName";
    public static final String EMAIL = "email";

}
