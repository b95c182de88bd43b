/*
 * Checked exception whose only constructor takes a message string and passes it to Exception.
 */
package com.daltara.nisnass.core.network;

public class NoConnectionException extends Exception {

    public NoConnectionException(String cause) {
        super(cause);
    }
}
