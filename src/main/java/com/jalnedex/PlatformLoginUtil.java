/*
 * Fetches this app's ad and module flags from the login address and stores them in Common's static
 * fields. A lazily created singleton runs one blocking HTTP GET in login(), reads the whole reply
 * as UTF-8 text, parses it as one JSON object and logs it. Network, read and parse failures are
 * thrown to the caller.
 */
package com.jalnedex;

import android.util.Log;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class PlatformLoginUtil {
	public static final String TAG = "PlatformLoginUtil";
	private static PlatformLoginUtil loginUtil = null;

	public static PlatformLoginUtil getInstance() {
		if (loginUtil == null) {
			loginUtil = new PlatformLoginUtil();
		}
		return loginUtil;
	}

	public void login() throws Exception {
		URL url = new URL(Common.getLoginAddr() + "?app_id=" + Common.APP_ID + "&platform_id=" + Common.PLAFORM_ID
				+ "&store_type=" + Common.STORE_TYPE);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		StringBuilder answer = new StringBuilder();
		// For an HTTP error status getInputStream throws an IOException, and the finally block
		// still disconnects on that path.
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"))) {
			String line;
			while ((line = reader.readLine()) != null) {
				answer.append(line);
			}
		} finally {
			conn.disconnect();
		}
		JSONObject json = new JSONObject(answer.toString());
		// getInt throws JSONException when a key is absent, so a reply without module_flag still
		// stores ad_flag first.
		Common.AD_FLAG = json.getInt("ad_flag");
		Common.MODULE_FLAG = json.getInt("module_flag");
		// The test helpers wait for this "login answer" message to know that the login has
		// finished.
		Log.i(TAG, "login answer: " + json);
	}
}
