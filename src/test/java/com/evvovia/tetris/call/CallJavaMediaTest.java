/*
 * Exercises CallJava's static voice, library-copy and URL calls inside a launched Tetris. Each
 * test starts with external storage mounted and the RecordManage singleton cleared, so the manager
 * built during the test sees that storage state. Recordings are .amr files in a Tetris folder on
 * external storage. Effects are read from NativeCalls, Robolectric's media, dialog and toast
 * shadows, and the files on disk.
 */
package com.evvovia.tetris.call;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;

import com.evvovia.tetris.DynamicUpdate;
import com.evvovia.tetris.Host;
import com.evvovia.tetris.LogoActivity;
import com.evvovia.tetris.Tetris;
import com.evvovia.tetris.record.RecordManage;

import org.cocos2dx.natives.NativeCalls;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Voice, the game library update and openURL, each from its CallJava call. */
@RunWith(RobolectricTestRunner.class)
public class CallJavaMediaTest {
	private Tetris tetris;

	@Before
	public void launch() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		RecordManage.mInstatnc = null;
		tetris = Host.launchGame();
	}

	private static File recording(String name) {
		return new File(Environment.getExternalStorageDirectory(), "Tetris/" + name + ".amr");
	}

	private static void idleFor(int millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void withoutSdCardRecordingShowsAToast() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		// Cleared again after the state change, so the manager is rebuilt and sees no card.
		RecordManage.mInstatnc = null;
		CallJava.startRecord("voice");
		Host.await(() -> ShadowToast.showedToast("没有SD卡"));
	}

	@Test
	public void recordReportsTheLevelThenHandsOnTheFile() throws Exception {
		CallJava.startRecord("voice1");
		// A second start while recording doesn't replace the first: the bytes handed on below are
		// the ones written to voice1's file.
		CallJava.startRecord("voice2");
		idleFor(300);
		// 300 ms of main-looper time must produce at least three level reports.
		assertTrue(NativeCalls.count("recordUpdata") >= 3);
		byte[] sound = {1, 2, 3, 4, 5};
		Files.write(recording("voice1").toPath(), sound);
		int seconds = CallJava.StopRecord();
		Host.await(() -> NativeCalls.last("recordMedial") != null);
		List<Object> medial = NativeCalls.last("recordMedial");
		assertArrayEquals(sound, (byte[]) medial.get(0));
		assertEquals(5, medial.get(1));
		// Element 1 is the byte count, 5 for the five bytes written. Element 2 is the length in
		// milliseconds, and StopRecord returns whole seconds, so 2500 ms gives 2.
		assertEquals((int) medial.get(2) / 1000, seconds);
		int updates = NativeCalls.count("recordUpdata");
		idleFor(300);
		// No new level reports after stopping shows that the level polling ended with the
		// recording.
		assertEquals(updates, NativeCalls.count("recordUpdata"));
	}

	/**
	 * The device's recorder: prepare opens the output file, start needs a prepared recorder, and
	 * stop fails when no audio reached the file.
	 */
	@Implements(MediaRecorder.class)
	public static class DeviceRecorder {
		/**
		 * Static so tests can read it without reaching the shadow instance; it is true from a
		 * successful start until release.
		 */
		static boolean holdsMic;
		private String output;
		private boolean prepared;

		@Implementation
		protected void setOutputFile(String path) {
			output = path;
		}

		@Implementation
		protected void prepare() throws IOException {
			if (!new File(output).getParentFile().isDirectory()) {
				throw new FileNotFoundException(output);
			}
			prepared = true;
		}

		@Implementation
		protected void start() {
			if (!prepared) {
				throw new IllegalStateException("start called in an invalid state");
			}
			holdsMic = true;
		}

		@Implementation
		protected void stop() {
			if (new File(output).length() == 0) {
				throw new RuntimeException("stop failed");
			}
		}

		@Implementation
		protected void release() {
			holdsMic = false;
		}
	}

	@Test
	@Config(shadows = DeviceRecorder.class)
	public void missingRecordingIsSkipped() throws Exception {
		CallJava.startRecord("ghost");
		assertTrue(DeviceRecorder.holdsMic);
		// No audio reached the file, so stop throws inside StopRecord, which still returns 0 and
		// releases the microphone.
		assertEquals(0, CallJava.StopRecord());
		assertFalse(DeviceRecorder.holdsMic);
		idleFor(200);
		assertNull(NativeCalls.last("recordMedial"));
		// With its folder gone the recorder can't be prepared: nothing records, nothing crashes.
		CallJava.delectRecordDirectory();
		CallJava.startRecord("voice");
		assertFalse(DeviceRecorder.holdsMic);
		assertEquals(0, CallJava.StopRecord());
	}

	@Test
	public void playStopAndDeleteRecordings() throws Exception {
		List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
		// The create listener collects each player's shadow in creation order, and the info
		// provider gives every source a 1000 ms length so any path can be prepared.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		RecordManage.getInstance();
		Files.write(recording("a").toPath(), new byte[] {1});
		Files.write(recording("b").toPath(), new byte[] {2});
		CallJava.playMedia(recording("a").getPath());
		assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
		CallJava.stopPlayMedia();
		// END means stopPlayMedia released the player, not just paused it.
		assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
		CallJava.delectRecord("a");
		assertFalse(recording("a").exists());
		// Deleting one recording by name leaves the other file in place.
		assertTrue(recording("b").exists());
		CallJava.delectRecordDirectory();
		assertFalse(recording("b").exists());
	}

	@Test
	public void copiedGameLibraryAsksToRestart() throws Exception {
		File library = File.createTempFile("libgame", ".so");
		Files.write(library.toPath(), new byte[] {7, 7, 7});
		File target = new File(DynamicUpdate.getGameSoPath());
		List<File> made = new ArrayList<File>();
		// Records each missing folder above the target, nearest first, so the finally block can
		// delete exactly the folders the copy creates, deepest first.
		for (File dir = target.getParentFile(); dir != null && !dir.exists(); dir = dir.getParentFile()) {
			made.add(dir);
		}
		try {
			CallJava.copyGameSoFile("/nonexistent/libgame.so");
			idleFor(100);
			// A missing source copies nothing and raises no restart dialog.
			assertNull(ShadowAlertDialog.getLatestAlertDialog());

			CallJava.copyGameSoFile(library.getPath());
			Host.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
			assertArrayEquals(new byte[] {7, 7, 7}, Files.readAllBytes(target.toPath()));
			AlertDialog restart = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("游戏已更新，需要重新启动游戏", shadowOf(restart).getMessage().toString());
			// Confirming starts LogoActivity again and kills the current process; both are checked
			// below.
			restart.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			idleFor(100);
			Intent again = shadowOf(tetris).getNextStartedActivity();
			assertEquals(LogoActivity.class.getName(), again.getComponent().getClassName());
			assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		} finally {
			target.delete();
			for (File dir : made) {
				dir.delete();
			}
			library.delete();
		}
	}

	@Test
	public void openUrlViewsThePage() throws Exception {
		CallJava.openURL("example.org/news");
		// A short idle runs what the call posted to the main thread before the started activity is
		// read.
		idleFor(10);
		Intent view = shadowOf(tetris).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://example.org/news", view.getDataString());
	}
}
