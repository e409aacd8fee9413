package com.umeng.social;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the social share SDK's cocos2d-x controller. It keeps what the game hands it;
 * sharing itself is done by the share apps, which are not here.
 */
public class CCUMSocialController {
	public static Activity activity = null;
	public static String descriptor = null;
	public static Intent lastResult = null;

	public static void initSocialSDK(Activity act, String descriptor) {
		activity = act;
		CCUMSocialController.descriptor = descriptor;
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		lastResult = data;
	}
}
