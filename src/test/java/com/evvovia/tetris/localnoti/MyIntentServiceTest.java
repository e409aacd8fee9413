/*
 * Checks that LogoActivity.AddLocalNotification starts MyIntentService, and that the service posts
 * the notification only while the game is in the background, after the requested delay. addAndRun
 * feeds the started intent to a service built by hand, waits until the service stops itself, then
 * reads the notification stored under LogoActivity's id.
 */
package com.evvovia.tetris.localnoti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.evvovia.tetris.Host;
import com.evvovia.tetris.LogoActivity;
import com.evvovia.tetris.Tetris;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

/** LogoActivity.AddLocalNotification through MyIntentService. */
@RunWith(RobolectricTestRunner.class)
public class MyIntentServiceTest {

	/** Adds the notification and runs the service it starts to its end. */
	private static Notification addAndRun(LogoActivity logo, int seconds) throws Exception {
		LogoActivity.AddLocalNotification("体力已满", "快回来玩吧", seconds);
		Intent started = shadowOf(logo).getNextStartedService();
		// Robolectric only records a started service, so the captured intent is passed to a
		// service built here and started with start id 1.
		ServiceController<MyIntentService> service = Robolectric.buildService(MyIntentService.class, started).create().startCommand(0, 1);
		// The service stopping itself marks the end of its work, including any delay it waited
		// out.
		Host.await(() -> shadowOf(service.get()).isStoppedBySelf());
		NotificationManager manager = (NotificationManager) logo.getSystemService(Context.NOTIFICATION_SERVICE);
		return shadowOf(manager).getNotification(LogoActivity.NOTIFICATION_ID);
	}

	@Test
	public void postsAfterTheDelayOnlyWhileTheGameIsInTheBackground() throws Exception {
		ActivityController<Tetris> game = Host.launchGameController();
		LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
		// While the game is resumed, the service finishes without posting, so no notification
		// exists.
		assertNull(addAndRun(logo, 0));

		// Pausing and stopping the game puts it in the background; the one-second delay then shows
		// as at least 1000 ms of wall-clock time.
		game.pause().stop();
		long start = System.currentTimeMillis();
		Notification notification = addAndRun(logo, 1);
		assertTrue(System.currentTimeMillis() - start >= 1000);
		assertEquals("体力已满", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("快回来玩吧", notification.extras.getString(Notification.EXTRA_TEXT));
		// Tapping the notification opens LogoActivity.
		Intent open = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(LogoActivity.class.getName(), open.getComponent().getClassName());
	}
}
