/*
 * Checks Tetris's shell behaviour after a full launch through Host: copying text to the system
 * clipboard, swallowing the back key, and handing the activity and its results to
 * CCUMSocialController. It also checks that WXEntryActivity and YXEntryActivity are exported and
 * close themselves.
 */
package com.evvovia.tetris;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.evvovia.tetris.wxapi.WXEntryActivity;
import com.evvovia.tetris.yxapi.YXEntryActivity;
import com.umeng.social.CCUMSocialController;

import org.junit.Test;
import java.util.List;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Tetris's clipboard, back key and share callbacks. */
@RunWith(RobolectricTestRunner.class)
public class TetrisShellTest {

	@Test
	public void copyTextPutsItOnTheClipboard() throws Exception {
		Tetris tetris = Host.launchGame();
		// copyText is static and takes no activity; the check reads item 0 of the primary clip.
		Tetris.copyText("邀请码 8848");
		ClipboardManager clipboard = (ClipboardManager) tetris.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("邀请码 8848", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
	}

	@Test
	public void backKeyIsSwallowed() throws Exception {
		Tetris tetris = Host.launchGame();
		// Both the press and the release are sent, so neither half of the key event may finish the
		// activity.
		tetris.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		tetris.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(tetris.isFinishing());
	}

	@Test
	public void shareSdkStartsWithTheGameAndGetsItsResults() throws Exception {
		Tetris tetris = Host.launchGame();
		assertSame(tetris, CCUMSocialController.activity);
		assertEquals("com.umeng.social.share", CCUMSocialController.descriptor);
		Intent result = new Intent().putExtra("shared", true);
		// assertSame below requires that this exact Intent object, not a copy, reaches the
		// controller.
		tetris.onActivityResult(10103, Activity.RESULT_OK, result);
		assertSame(result, CCUMSocialController.lastResult);
	}

	@Test
	public void shareAppsCallbackActivitiesAreDeclaredAndClose() throws Exception {
		for (Class<? extends Activity> entry : List.of(WXEntryActivity.class, YXEntryActivity.class)) {
			Activity app = Robolectric.buildActivity(entry).setup().get();
			// Being exported lets other apps start these activities; each one is finishing right
			// after setup.
			assertTrue(app.getPackageManager().getActivityInfo(new ComponentName(app, entry), 0).exported);
			assertTrue(app.isFinishing());
		}
	}
}
