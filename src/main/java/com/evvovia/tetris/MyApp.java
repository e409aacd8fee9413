/*
 * Application subclass that starts the push service when the process starts and keeps itself in a
 * static field, so the static topic and alias helpers can pass the application context to
 * PushUtils and UserUtils.
 */
package com.evvovia.tetris;

import android.app.Application;
import android.util.Log;

import com.evvovia.tetris.utils.PushUtils;
import com.evvovia.tetris.utils.UserUtils;

public class MyApp extends Application {
	private static final String TAG = "MyApp";

	public static MyApp instance = null;

	@Override
	public void onCreate() {
		instance = this;
		Log.d(TAG, "-----------开始推送服务-----------");
		PushUtils.startPushService(instance.getApplicationContext());
		Log.d(TAG, "-----------dyhello-----------");
	}

	/**
	 * These helpers read instance, so onCreate must have run first; before that instance is null.
	 */
	public static void SubscribeTopic(String topic) {
		PushUtils.scribeTopic(instance.getApplicationContext(), topic);
	}

	public static void UnSubscribeTopic(String topic) {
		PushUtils.unScribeTopic(instance.getApplicationContext(), topic);
	}

	public static void setUserAlias(String alias) {
		UserUtils.setUserAlias(instance.getApplicationContext(), alias);
	}

}
