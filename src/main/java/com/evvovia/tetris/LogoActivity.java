/*
 * Shows a full-screen logo for one second, then opens the Tetris activity and finishes itself. It
 * also keeps a static reference to the live instance so static callers can queue a local
 * notification. The title and body go to MyIntentService as extras with TYPE_KEY 1, and the delay
 * in seconds is stored both in timer and in PushUtils.timeforlocal.
 */
package com.evvovia.tetris;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import com.evvovia.kkcq.uc.R;
import com.evvovia.tetris.localnoti.MyIntentService;
import com.evvovia.tetris.utils.PushUtils;

public class LogoActivity extends Activity {
	public static int timer = 0;

	public static final int NOTIFICATION_ID = 4387;

	public static LogoActivity s_instance = null;

	public static Context getInstance() {
		return s_instance;
	}

	private Handler mHandler = new Handler();
	private Runnable mrunable = new Runnable() {
		public void run() {
			Intent intent = new Intent();
			intent.setClass(LogoActivity.this, Tetris.class);
			LogoActivity.this.startActivity(intent);
			// The SDK string is parsed as an integer, and overridePendingTransition is only called
			// from API level 5.
			if (Integer.valueOf(android.os.Build.VERSION.SDK).intValue() >= 5) {

				overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
			}
			LogoActivity.this.finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		s_instance = this;
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.logo_layout);

		// Runs mrunable once after 1000 ms on this activity's handler, which switches to the game.
		mHandler.postDelayed(mrunable, 1000);
	}

	public static boolean AddLocalNotification(final String strTitle,
			final String strBody, final int nSecond) {
		// If no logo activity has been created, no service is started, but the delay is still
		// copied to PushUtils and true is returned.
		if (s_instance != null) {
			s_instance.runOnUiThread(new Runnable() {

				public void run() {
					Intent intent = new Intent(s_instance,
							MyIntentService.class);
					intent.putExtra("TYPE_KEY", 1);
					intent.putExtra("TITLE_KEY", strTitle);
					intent.putExtra("BODY_KEY", strBody);
					// timer is set inside the posted runnable, so getTimer may return the previous
					// value until that runnable has run.
					timer = nSecond;
					s_instance.startService(intent);
				}
			});
		}
		PushUtils.timeforlocal = nSecond;
		return true;
	}
	
	public static int getTimer(){
		return timer;
	}
}
