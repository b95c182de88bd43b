/*
 * Posts a JSON payload to a validation backend on a background thread and passes the response text
 * to a callback. getData strips every event's "exps" entry and builds the URL from the settings'
 * scheme, host and port plus a path chosen by the call type. It then adds the session key and
 * value, which are set through the two setters and shared with the worker thread, and writes the
 * body. A non-200 status or any exception produces an empty string for the handler.
 */
package com.weldevex.ui.implhelper;

import com.weldevex.dyapi.DYApiResults.DYStringParamHandler;
import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.threads.DYRunnable;
import com.weldevex.settings.DYSettingsHandler;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;

import org.json.JSONArray;
import org.json.JSONObject;

public class DYImplHelperNetwork {
	/**
	 * Both session values start as empty strings, so the body carries both keys even when no
	 * setter was called.
	 */
	private String mSessionKey = "";
	private String mSessionValue = "";

	public void setSessionKey(String sessionKey) {
		this.mSessionKey = sessionKey;
	}

	public void setSessionValue(String sessionValue) {
		this.mSessionValue = sessionValue;
	}

	void getData(JSONObject jObject, final DY_CALL_TYPE callType, final DYStringParamHandler completionHandler) {
		// A null argument is replaced by an empty object; a non-null one is edited in place, so
		// the caller's events lose "exps" and gain the session keys.
		final JSONObject httpData = (jObject == null) ? new JSONObject() : jObject;

		Thread thread = new Thread(new DYRunnable("DYImplHelperNetwork") {
			@Override
			public void onRun() {
				try {
					JSONArray eventsArr = httpData.optJSONArray("events");
					if (eventsArr != null) {
						for (int i = 0; i < eventsArr.length(); i++) {
							// getJSONObject throws if an array entry is not an object, which sends
							// control to the catch and an empty result.
							eventsArr.getJSONObject(i).remove("exps");
						}
					}
					StringBuilder urlAsStr = new StringBuilder()
							.append(DYSettingsHandler.getSettings().getBackendScheme())
							.append(DYSettingsHandler.getSettings().getValidationHost())
							.append(":")
							.append(DYSettingsHandler.getSettings().getValidationPort());

					// For VALIDATE_EVENTS_CALL the URL is scheme + host + ":" + port + the
					// validate-data path from settings.
					switch (callType) {
						case VALIDATE_EVENTS_CALL:
							urlAsStr.append(DYSettingsHandler.getSettings().getValidateData());
							break;
						case IS_AUTHORIZED_CALL:
							urlAsStr.append(DYSettingsHandler.getSettings().getIsAuthorized());
							break;
						case AUDIENCE_CALL:
							urlAsStr.append(DYSettingsHandler.getSettings().getAudienceNames());
						default:
							break;
					}

					URL url = new URL(urlAsStr.toString());
					// The connection is wrapped by Firebase Performance instrumentation so the
					// request is measured; doOutput must be true before the body can be written.
					final HttpURLConnection conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
					conn.setDoInput(true);
					conn.setDoOutput(true);
					conn.setUseCaches(false);
					conn.setRequestProperty("Content-Type", "application/json");
					conn.connect();

					// These fields are read on the worker thread at this point, so a setter called
					// after getData but before this runs changes what is sent.
					httpData.put("sessionKey", mSessionKey);
					httpData.put("sessionValue", mSessionValue);

					DataOutputStream wr = new DataOutputStream(conn.getOutputStream());
					wr.write(httpData.toString().getBytes(Charset.forName("UTF-8")));
					wr.flush();
					wr.close();

					StringBuilder sb = new StringBuilder();
					// Read output
					int responseCode = conn.getResponseCode();
					// Only status 200 is read; any other code leaves sb empty and the handler
					// receives "".
					if (responseCode == 200) {
						BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream(),Charset.forName("UTF-8")));
						String line;
						while ((line = in.readLine()) != null) {
							// readLine strips line endings, so "\n" is re-added after each line,
							// leaving a trailing newline.
							sb.append(line).append("\n");
						}
						in.close();
					}

					if (completionHandler != null) {
						completionHandler.onEnd(sb.toString());
					}

				} catch (Exception e) {
					DYLogger.d("dyexception: " + e.toString());
					if (completionHandler != null) {
						completionHandler.onEnd("");
					}
				}
			}
		});
		// getData returns at once; the handler runs on this new thread, not on the caller's.
		thread.start();
	}

}
