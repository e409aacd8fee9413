package com.evvovia.tetris.csdkEngine;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * An id of this device: made once, then kept in the app's preferences.
 */
public class DeviceUuidFactory {
	private static final String PREFS_FILE = "device_id";
	private static final String PREFS_DEVICE_ID = "device_id";

	/**
	 * Synchronized so that two first calls can't each make a different id. Clearing the app's data
	 * gives a new id.
	 */
	public static synchronized String getDeviceID(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
		String id = prefs.getString(PREFS_DEVICE_ID, null);
		if (id == null) {
			id = UUID.randomUUID().toString();
			prefs.edit().putString(PREFS_DEVICE_ID, id).apply();
		}
		return id;
	}
}
