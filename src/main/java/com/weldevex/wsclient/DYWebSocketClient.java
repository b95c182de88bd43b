/*
 * Wraps one WebSocket connection and forwards its lifecycle and text events to a single
 * DYWebSocketListener. connectAsynchronously drops any existing socket, creates a new one,
 * attaches the adapter and starts connecting. The library's callbacks are then re-posted onto a
 * single-thread executor. Because that executor is static, callbacks from every client instance
 * run one at a time, in the order they were submitted, on that executor's thread.
 */
package com.weldevex.wsclient;

import com.weldevex.dyutils.threads.DYRunnable;
import com.weldevex.dyutils.threads.DYThreadFactry;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.neovisionaries.ws.client.WebSocketFrame;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DYWebSocketClient {
	private DYWebSocketListener mListener;
	/**
	 * Shared by all instances, and its one thread serialises every listener call.
	 */
	private static ExecutorService mSerialExecutor = Executors.newSingleThreadExecutor(new DYThreadFactry("DYWebSocketClient"));
	private WebSocket mWS;
	
	public DYWebSocketClient(DYWebSocketListener listener) {
		mListener = listener;
	}
	
	private void createAndConnect(String serverUri) {
		try {
			// The old socket is disconnected before mWS is reassigned. Any error thrown in this
			// block is swallowed without reaching the listener.
			disconnect();
			WebSocketFactory factory = new WebSocketFactory();
			mWS = factory.createSocket(serverUri);
			createListeners();
			mWS.connectAsynchronously();
		}
		catch (Throwable e) {
		}
	}
	
	private void createListeners() {
		if (mWS != null)
		mWS.addListener(new WebSocketAdapter() {
			@Override
			public void onConnectError(final WebSocket ws, final WebSocketException cause) throws Exception {
				super.onConnectError(ws, cause);
				runOnExecutor(new DYRunnable("DYWebSocketClient") {
					
					@Override
					public void onRun() {
						if (mListener != null)
							mListener.webSocketOnConnectError();
						
					}
				});
			}
			
			@Override
			public void onConnected(final WebSocket ws, final Map<String, List<String>> headers) throws Exception {
				super.onConnected(ws, headers);
				runOnExecutor(new DYRunnable("DYWebSocketClient") {
					
					@Override
					public void onRun() {
						if (mListener != null)
							mListener.webSocketOnConnected();
						
					}
				});
			}
			
			@Override
			public void onDisconnected(final WebSocket websocket, final WebSocketFrame serverCloseFrame, final WebSocketFrame clientCloseFrame, final boolean closedByServer) throws Exception {
				super.onDisconnected(websocket, serverCloseFrame, clientCloseFrame, closedByServer);
				runOnExecutor(new DYRunnable("DYWebSocketClient") {
					
					@Override
					public void onRun() {
						if (mListener != null)
							mListener.webSocketOnDisconnected();
						
					}
				});
			}
			
			@Override
			public void onTextMessage(WebSocket websocket, final String message) {
				
				runOnExecutor(new DYRunnable("DYWebSocketClient") {
					
					@Override
					public void onRun() {
						if (mListener != null) {
							// Removes every <DY_MSG_START> and <DY_MSG_END> marker before the
							// listener sees the text, so "<DY_MSG_START>hi<DY_MSG_END>" becomes
							// "hi".
							String msgToSend = message.replace("<DY_MSG_START>", "").replace("<DY_MSG_END>", "");
							mListener.webSocketOnTextMessage(msgToSend);
						}
						
					}
				});
			}
		});
	}
	
	private void runOnExecutor(DYRunnable runnable) {
		mSerialExecutor.execute(runnable);
	}
	
	public void connectAsynchronously(String serverUri) {
		createAndConnect(serverUri);
	}
	
	public void disconnect() {
		if (mWS != null)
			mWS.disconnect();
	}
	
	/**
	 * Does nothing before the first connect. Otherwise the text is handed to the current socket,
	 * whatever its connection state.
	 */
	public void sendMessage(String msg) {
		if (mWS != null)
		mWS.sendText(msg);
	}
}
