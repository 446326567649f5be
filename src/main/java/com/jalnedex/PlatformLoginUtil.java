/*
 * A lazily created singleton whose login() makes one blocking GET to the login address with the
 * app and platform ids, then copies the ad and module flags from the JSON reply into Common's
 * static fields. A status other than 200, an unreadable body or a missing key throws out of
 * login(), and the connection is always disconnected.
 */
package com.jalnedex;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONObject;

public class PlatformLoginUtil {
	
	private static PlatformLoginUtil instance;
	
	public static synchronized PlatformLoginUtil getInstance() {
		if (instance == null) {
			instance = new PlatformLoginUtil();
		}
		return instance;
	}
	
	/**
	 * This blocks on the network, so it must run off Android's main thread, which refuses network
	 * access.
	 */
	public void login() throws Exception {
		URL url = new URL(Common.getLoginAddr() + "?app_id=" + Common.APP_ID + "&platform_id=" + Common.PLAFORM_ID);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		try {
			int code = conn.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK) {
				throw new IOException("login failed: HTTP " + code);
			}
			JSONObject json = new JSONObject(new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A").next());
			// Reading ad_flag into a local first means a missing key in either field throws before
			// any flag is stored, so the two flags never end up half updated.
			int adFlag = json.getInt("ad_flag");
			Common.MODULE_FLAG = json.getInt("module_flag");
			Common.AD_FLAG = adFlag;
		} finally {
			conn.disconnect();
		}
	}
}
