package com.evvovia.tetris;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvovia.tetris.csdkEngine.CsdkEngine;

import csdkserver.CsdkServer;

import org.cocos2dx.natives.NativeCalls;
import org.pelmeZa.lib.ebActivity;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The host's part in tests and starts: what the system and the engine would do. */
public class Host {

	/** Starts the CSDK server stand-in and forgets the game of an earlier run. */
	public static void reset() throws Exception {
		CsdkServer.start();
		// The lists are cleared on every run, so a test can take the last entry as its own.
		CsdkServer.actions.clear();
		CsdkServer.logs.clear();
		CsdkServer.orders.clear();
		// Otherwise the static instances of an earlier launch would be reused.
		Tetris.mInstance = null;
		ebActivity.instance = null;
		CsdkEngine.mInstance = null;
		NativeCalls.calls.clear();
	}

	/** Launches LogoActivity, lets its timer run, and opens the activity it starts. */
	public static Tetris launchGame() throws Exception {
		return launchGameController().get();
	}

	public static ActivityController<Tetris> launchGameController() throws Exception {
		reset();
		LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
		// One second covers the logo's delayed start. A longer delay leaves no started activity,
		// and the launch fails.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Intent next = shadowOf(logo).getNextStartedActivity();
		assertTrue(logo.isFinishing());
		return Robolectric.buildActivity(Tetris.class, next).setup();
	}

	/** Runs the main looper until the condition holds; fails after ten seconds. */
	public static void await(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Runs work posted to the main thread, such as AsyncTask results. The sleep below
			// gives background threads time to run.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			// Checked after the condition, so a condition met at the deadline still passes.
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(10);
		}
	}

	/** The screen reached: the activity and its views, with their ids and texts. */
	public static String screen(Activity activity) {
		StringBuilder out = new StringBuilder(activity.getClass().getName()).append('\n');
		describe(activity.getWindow().getDecorView(), "  ", out);
		return out.toString();
	}

	private static void describe(View view, String indent, StringBuilder out) {
		out.append(indent).append(view.getClass().getSimpleName());
		if (view.getId() != View.NO_ID && view.getResources() != null) {
			try {
				out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
			} catch (RuntimeException e) {
				// Ids that have no resource name, such as ids made at run time, print in hex.
				out.append(" #").append(Integer.toHexString(view.getId()));
			}
		}
		if (view instanceof TextView) {
			out.append(" \"").append(((TextView) view).getText()).append('"');
		}
		out.append('\n');
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				describe(group.getChildAt(i), indent + "  ", out);
			}
		}
	}
}
