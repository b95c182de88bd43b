/*
 * Opens a TCP connection, sends text messages wrapped in start and end markers, and reads incoming
 * text on a background thread. The reader cuts the text into messages at those markers and passes
 * each one to a listener. connect resolves the host, opens the socket and both streams, reports
 * the open state, then runs startListening on a new thread. Listening ends at end of stream, on an
 * error, or when stopClient closes the socket, and then closes the streams and reports the closed
 * state. mMsg carries incomplete text from one read to the next.
 */
package com.weldevex.tcp;

import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.threads.DYRunnable;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

public class DYTcpClient {
  /**
   * Volatile because stopClient writes it on one thread while the listening loop reads it on
   * another.
   */
  private volatile boolean     mRun               = false;

  private DYTcpListenerITF mListener;
  private boolean              mConnectionOpened;
  private PrintWriter          mOutput;
  private BufferedReader       mInput;
  private Socket          mSocket;
  /**
   * Received text that does not yet end in an end marker, kept until a later read completes it.
   */
  private StringBuilder        mMsg;

  public DYTcpClient(DYTcpListenerITF listener) {
    mListener = listener;
    mConnectionOpened = false;
    mMsg = new StringBuilder();
  }
  

  /**
   * Strings that pass validIP are used as they are, and any other string is resolved by DNS.
   * Returns null for an unknown host, which makes connect fail.
   */
  private String addressToIP(String addressString) {
    String address = null;
    if (!validIP(addressString)) {
      try {
        InetAddress ia = InetAddress.getByName(addressString);
        address = ia.getHostAddress();
      }
      catch (UnknownHostException ignore) {
      }
    }
    else {
      address = addressString;
    }
    return address;
  }


  /**
   * Needs mInput and mSocket from a successful connect. Ends by telling the listener the
   * connection closed.
   */
  private void closeSocket() throws Exception {
    mInput.close();
    mSocket.close();
    setConnectionStatusAndReport(false);
  }


  private void setConnectionStatusAndReport(boolean status) {
    mConnectionOpened = status;
    if (mConnectionOpened)
      mListener.connectionOpened();
    else
      mListener.connectionClosed();
  }

  public static boolean validIP(String ip) {
    return !(ip == null || ip.isEmpty() || ip.split("\\.").length != 4);
  }

  /**
   * Returns true only when this call opened a new connection. If a connection is already open,
   * nothing changes and the result is false. Any failure is logged and also gives false.
   */
  public boolean connect(final String host, final int port) {
    boolean retVal = false;
    try {
      String ip = addressToIP(host);
      if (ip == null)
        return retVal;
      InetAddress serverAddress = InetAddress.getByName(ip);
      if (!mConnectionOpened) {
        // create a socket to make the connection with the server
        mSocket = new Socket(serverAddress, port);
        // sends the message to the server
        mOutput = new PrintWriter(new BufferedWriter(new OutputStreamWriter(mSocket.getOutputStream())), true);
        // receives the message which the server sends back
        mInput = new BufferedReader(new InputStreamReader(mSocket.getInputStream()));
        DYLogger.d("TCP: Connected to ", serverAddress);
        // The open state is reported before the reader thread starts, so the listener hears of the
        // connection before any message.
        setConnectionStatusAndReport(true);
        retVal = true;
        new Thread(new DYRunnable("DYTCPClient") {
          @Override
          public void onRun() {
            startListening();
          }
        }).start();
      }
    }
    catch (Throwable t) {
      DYLogger.w("socket cant connect", t);
    }
    return retVal;
  }



  /**
   * Wraps the message in the start and end markers that the reader uses to split incoming text.
   * println adds a line separator after the end marker. Nothing is sent when there is no output
   * stream, the stream has an error, or the message is null.
   */
  public void sendMessage(String message) {
    if ((mOutput != null) && (!mOutput.checkError())) {
      if (message != null) {
        message = "<DY_MSG_START>" + message + "<DY_MSG_END>";
        mOutput.println(message);
        mOutput.flush();
        DYLogger.d("Sent Message: " + message);
      }
    }
  }


  public void startListening() {
    mRun = true;
    try {
      while (mRun) {
        // A fresh buffer of 128K chars is made on each pass of the outer loop.
        char[] buffer = new char[128 * 1024];
        int length;
        // in this while the client listens for the messages sent by the
        // server
        while ((length = mInput.read(buffer)) != -1) {
          String msgLine = new String(buffer, 0, length);
          // With no listener, received text is not buffered at all.
          if (mListener != null) {
            mMsg.append(msgLine);
            String fullMsg = mMsg.toString();
            // Example: buffered "<DY_MSG_START>ab<DY_MSG_END><DY_MSG_ST" delivers "ab" and keeps
            // "<DY_MSG_ST" in mMsg for the next read. Text before a start marker is dropped, and
            // so is a segment that has no start marker.
            int end = fullMsg.indexOf("<DY_MSG_END>");
            while (end != -1) {
              String msg = fullMsg.substring(0, end);
              fullMsg = fullMsg.substring(end + "<DY_MSG_END>".length());
              int start = msg.indexOf("<DY_MSG_START>");
              if (start != -1) {
                // hand the complete message to the listener
                mListener.callbackMessageReceiver(msg.substring(start + "<DY_MSG_START>".length()));
              }
              end = fullMsg.indexOf("<DY_MSG_END>");
            }
            mMsg = new StringBuilder(fullMsg);
          }
        }
        // end of stream: the server closed the connection
        break;
      }
    }
    catch (Throwable e) {
      DYLogger.w("Error: ", e);
    }
    finally {
      // Runs after end of stream, an error, or stopClient, so the output side and the socket are
      // closed on every exit path.
      mOutput.flush();
      mOutput.close();
      try {
        closeSocket();
      }
      catch (Throwable e) {
        DYLogger.w("Can't close socket: ", e);
      }
      DYLogger.d("Socket Closed");
    }
  }

  /**
   * Closing the socket from another thread makes the blocked read in startListening throw, which
   * ends the loop. mSocket is copied into a local so the null check and close use the same value.
   */
  public void stopClient() {
    DYLogger.d("Client stopped!");
    mRun = false;
    Socket socket = mSocket;
    if (socket != null) {
      try {
        socket.close();
      }
      catch (IOException e) {
        DYLogger.w("Can't close socket: ", e);
      }
    }
  }
}
