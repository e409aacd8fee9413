/*
 * Runs on IntentService's worker thread. It sleeps for LogoActivity.getTimer seconds, then posts a
 * notification only while PushUtils.bBack is set. The title and text come from the intent's
 * TITLE_KEY and BODY_KEY extras.
 */
package com.evvovia.tetris.localnoti;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;

import com.evvovia.kkcq.uc.R;
import com.evvovia.tetris.LogoActivity;
import com.evvovia.tetris.utils.PushUtils;

/**
 * 本地通知：等待 LogoActivity.timer 秒后，若游戏在后台，则发出通知，点击打开游戏
 */
public class MyIntentService extends IntentService {
	private static final String CHANNEL_ID = "local";

	public MyIntentService() {
		super("MyIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		try {
			// The 1000L factor makes the product a long, so a large timer can't overflow int; a
			// timer of 5 sleeps for 5000 ms.
			Thread.sleep(LogoActivity.getTimer() * 1000L);
		} catch (InterruptedException e) {
			return;
		}
		if (!PushUtils.bBack) {
			return;
		}
		NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// On Android 8 and later the channel must exist before notify is called, and creating it
		// again with the same id on each run does no harm.
		manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
				getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
		// FLAG_IMMUTABLE is required on newer Android versions; tapping the notification opens
		// LogoActivity.
		PendingIntent open = PendingIntent.getActivity(this, 0, new Intent(this, LogoActivity.class),
				PendingIntent.FLAG_IMMUTABLE);
		Notification notification = new Notification.Builder(this, CHANNEL_ID)
				.setSmallIcon(R.drawable.icon)
				.setContentTitle(intent.getStringExtra("TITLE_KEY"))
				.setContentText(intent.getStringExtra("BODY_KEY"))
				.setContentIntent(open)
				.setAutoCancel(true)
				.build();
		// Reusing one notification id replaces the earlier notification instead of adding another.
		manager.notify(LogoActivity.NOTIFICATION_ID, notification);
	}
}
