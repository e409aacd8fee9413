/*
 * Calls ebActivity's static video and file methods the way the native side does and checks the
 * callbacks recorded in NativeCalls. Every media source is given a duration of 5000 ms and a
 * preparation delay of 100 ms, and the main looper is advanced by hand with idleFor, so the start,
 * end and skip of a video happen at known clock points. The file tests work in a temporary folder
 * that JUnit deletes after each test.
 */
package org.pelmeZa.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.evvovia.tetris.Host;

import org.cocos2dx.natives.NativeCalls;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** ebActivity's video and file statics, as the native side calls them. */
@RunWith(RobolectricTestRunner.class)
public class ebActivityVideoFilesTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private ebActivity tetris;

	@Before
	public void launch() throws Exception {
		// Set before launch so the player in each test sees a 5000 ms clip that prepares after 100
		// ms.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 100));
		tetris = Host.launchGame();
	}

	private static void idleFor(int millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private ebVideoView play() {
		// playVideo places the view on the window's decor view, over the game; idling 200 ms
		// covers the 100 ms preparation, so playback has started when this returns.
		ebActivity.playVideo("intro.mp4");
		ebVideoView view = tetris.videoView;
		assertNotNull(view);
		assertEquals(tetris.getWindow().getDecorView(), view.getParent());
		idleFor(200);
		return view;
	}

	private static void touch(ebVideoView view) {
		long now = SystemClock.uptimeMillis();
		// Only an ACTION_UP event at (1, 1) is sent, with no DOWN before it.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
	}

	@Test
	public void videoPlaysOverTheGameUntilItEnds() throws Exception {
		play();
		assertEquals(1, NativeCalls.count("onVideoStartsPlayingDelegate"));
		// The first call's result is ignored; the value checked comes from a second call after 10
		// ms of idling.
		ebActivity.isVideoPlaying();
		idleFor(10);
		assertTrue(ebActivity.isVideoPlaying());
		// Idling the full 5000 ms runs the clip to its end: finish is reported once and the
		// activity drops its view reference.
		idleFor(5000);
		assertEquals(1, NativeCalls.count("onVideoFinishDelegate"));
		assertNull(tetris.videoView);
	}

	@Test
	public void touchSkipsUnlessNoSkip() throws Exception {
		ebVideoView view = play();
		// With no-skip on, a touch does nothing; once it is turned off, the next touch finishes
		// the video and detaches the view.
		ebActivity.setVideoNoSkip(true);
		touch(view);
		assertEquals(0, NativeCalls.count("onVideoFinishDelegate"));
		ebActivity.setVideoNoSkip(false);
		touch(view);
		idleFor(10);
		assertEquals(1, NativeCalls.count("onVideoFinishDelegate"));
		assertFalse(view.isAttachedToWindow());
	}

	@Test
	public void stopVideoRemovesItAndRestoresTheOrientation() throws Exception {
		ebVideoView view = play();
		// Value 1 asks for portrait during playback; stopVideo detaches the view and puts back
		// sensor landscape.
		ebActivity.setVideoRequestedOrientation(1);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, tetris.getRequestedOrientation());
		ebActivity.stopVideo();
		assertNull(view.getParent());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, tetris.getRequestedOrientation());
	}

	/**
	 * Gathers the first argument of every getFileName call, in call order.
	 */
	private static List<Object> reported() {
		List<Object> files = new ArrayList<Object>();
		for (NativeCalls.Call call : NativeCalls.calls) {
			if (call.name().equals("getFileName")) {
				files.add(call.args().get(0));
			}
		}
		return files;
	}

	@Test
	public void listFilesDescendsOnlyWhenAskedAndSkipsDotFolders() throws Exception {
		File root = folder.getRoot();
		new File(root, "sub").mkdir();
		new File(root, ".cache").mkdir();
		new File(root, "top.txt").createNewFile();
		new File(root, "sub/inner.txt").createNewFile();
		new File(root, ".cache/hidden.txt").createNewFile();
		// The third flag controls descent: false reports only top.txt, while true adds
		// sub/inner.txt; the .cache folder is skipped in both cases, so the total is two files.
		ebActivity.getListFiles(root.getPath(), true, false);
		assertEquals(List.of(new File(root, "top.txt").getPath()), reported());
		// Cleared so the second listing is counted on its own.
		NativeCalls.calls.clear();
		ebActivity.getListFiles(root.getPath(), true, true);
		List<Object> files = reported();
		assertEquals(2, files.size());
		assertTrue(files.contains(new File(root, "sub/inner.txt").getPath()));
		assertEquals(true, NativeCalls.last("getFileName").get(1));
	}

	@Test
	public void createFolderAndRemoveFile() throws Exception {
		File made = new File(folder.getRoot(), "saves");
		// createFolder makes only one level and returns false when the parent is missing, and
		// removeFile returns false for a file that is already gone.
		assertTrue(ebActivity.createFolder(made.getPath()));
		assertTrue(made.isDirectory());
		assertFalse(ebActivity.createFolder(new File(folder.getRoot(), "missing/saves").getPath()));
		File file = folder.newFile("slot1.dat");
		assertTrue(ebActivity.removeFile(file.getPath()));
		assertFalse(file.exists());
		assertFalse(ebActivity.removeFile(file.getPath()));
	}
}
