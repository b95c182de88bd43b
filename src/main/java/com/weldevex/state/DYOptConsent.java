package com.weldevex.state;

/**
 * The opt consent is determined by the server response and by the opt consent message
 */
public class DYOptConsent {
    /**
     * No opt consent was set
     */
    public static int OPT_NOT_SETTED = -1;

    /**
     * A user which opted in
     */
    public static int OPT_IN = 1;

    /**
     * A user which opted out, also used when the server reports the user as blacklisted
     */
    public static int OPT_OUT = 0;
}
