/*
 * An event carrying either a cloud-messaging token or a subscribe flag, depending on the
 * constructor used; the other field keeps its default, a null token or false.
 */
package com.weldevex.eventsdispatcher.msgs;

/**
 * Push notification and Cloud Messaging token
 */
public class DYPushNotifDataMsg implements DYEventBaseMsgItf
{
    private String mToken;
    private boolean mSubscribe;

    public DYPushNotifDataMsg(String token)
    {
        mToken = token;
    }

    public boolean getSubscribe()
    {
        return mSubscribe;
    }

    public String getToken()
    {
        return mToken;
    }

    @Override
    public String toString()
    {
        // Returns the token itself, so it yields null for a message built with the boolean
        // constructor.
        return mToken;
    }

    public DYPushNotifDataMsg(boolean subscribe)
    {
        mSubscribe = subscribe;
    }
}
