/*
 * Callbacks that DYWebSocketClient delivers one at a time from its shared executor thread.
 */
package com.weldevex.wsclient;

public interface DYWebSocketListener {
	void webSocketOnConnectError();
	void webSocketOnConnected();
	void webSocketOnDisconnected();
	void webSocketOnTextMessage(String message);
}
