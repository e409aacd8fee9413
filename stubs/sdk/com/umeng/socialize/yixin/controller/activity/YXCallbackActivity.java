package com.umeng.socialize.yixin.controller.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the share SDK's Yixin callback activity: the share app opens it to call back,
 * and it closes once opened.
 */
public class YXCallbackActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
