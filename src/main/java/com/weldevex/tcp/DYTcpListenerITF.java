/*
 * Callbacks through which a TCP client reports connection state and each received message.
 */
package com.weldevex.tcp;

public interface DYTcpListenerITF {
   void connectionOpened();
   void connectionClosed();
   void callbackMessageReceiver(String message);
}
