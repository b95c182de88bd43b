package com.weldevex.engine;

/**
 *  Used to change the SDK's default server and notification channel settings.
 */
public class DYCustomSettings {

    /**
     * Server type constants
     */
    public static final int USE_EU_SERVER = 0;
    public static final int USE_OTHER_SERVER = 1;
    public static final int SERVER_NOT_SETED = 2;


    /**
     * Stays SERVER_NOT_SETED until useEuropeanServer is called, letting callers tell "not chosen"
     * apart from either server.
     */
    private int mServerType = SERVER_NOT_SETED;
    private String mNotifChannelName;
    private String mNotifChannelDescription;

    /**
     * @param isEuropean - whether the account is in Europe
     */
    public void useEuropeanServer(boolean isEuropean) {

        if (isEuropean){
            mServerType = USE_EU_SERVER;
        }else {
            mServerType = USE_OTHER_SERVER;
        }
    }

    /**
     * Notification related: set Notification channel name and description, both appear in the app's notification settings.
     * @param channelName - Notification channel name.
     * @param channelDescription - Notification channel description.
     */
    public void setDYNotificationChannelName(String channelName, String channelDescription){

        // A null name ignores the whole call, so the description is stored only together with a
        // name. The description itself may be null.
        if (channelName != null) {
            mNotifChannelName = channelName;
            mNotifChannelDescription = channelDescription;
        }
    }

    public int getServerType() {
        return mServerType;
    }

    public String getNotifChannelName() {
        return mNotifChannelName;
    }

    public String getNotifChannelDescription() {
        return mNotifChannelDescription;
    }

}
