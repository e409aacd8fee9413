/*
 * Stores the app-init config as JSON in a private SharedPreferences file and offers static helpers
 * for device facts: network state, the app's version code, the Wi-Fi MAC address, model, OS
 * release, the current time and an MD5 hex digest. The config is written with
 * CsdkConfigInfo.toJson and read back through parseJson, so both sides share one Gson mapping.
 */
package com.a8.csdk.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 工具类：配置信息的保存与设备信息
 */
public class CsdkPreferenceUtils {
	private static final String KEY_CONFIG_INFO = "csdk_config_info";
	private final SharedPreferences preferences;

	public CsdkPreferenceUtils(Context context, String name) {
		preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public void setCsdkConfigInfo(CsdkConfigInfo configInfo) {
		// apply writes to disk in the background, but a getCsdkConfigInfo call made right
		// afterwards already sees the new value in memory.
		preferences.edit().putString(KEY_CONFIG_INFO, configInfo.toJson()).apply();
	}

	/**
	 * The last config kept, or null when none was.
	 */
	public CsdkConfigInfo getCsdkConfigInfo() {
		String json = preferences.getString(KEY_CONFIG_INFO, null);
		// Stored text that no longer parses as a config also comes back as null, through
		// parseJson.
		return json == null ? null : CsdkConfigInfo.parseJson(json);
	}

	/**
	 * Whether an active network is connected.
	 */
	public static boolean getNetworkInfo(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static String getVersionCode(Context context) {
		try {
			// If the package lookup fails, the error is logged and an empty string comes back
			// instead of a number.
			return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
		} catch (Exception e) {
			LogUtil.trace(e);
			return "";
		}
	}

	public static String getMacAddress(Context context) {
		WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
		// Returns an empty string when there is no Wi-Fi service, no connection info or no
		// address.
		return (info == null || info.getMacAddress() == null) ? "" : info.getMacAddress();
	}

	public static String getModel() {
		return Build.MODEL;
	}

	public static String getRelease() {
		return Build.VERSION.RELEASE;
	}

	public static long getTime() {
		return System.currentTimeMillis();
	}

	public static String MD5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// b & 0xff turns the signed byte into the range 0–255, and %02x pads it to two
				// digits, so -1 becomes "ff" and 10 becomes "0a". The 16-byte digest therefore
				// always gives 32 characters.
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
