/*
 * Launches the game through LogoActivity and checks three things: the first content view is a
 * Cocos2dxGLSurfaceView, Tetris.getInstance returns the launched activity, and NativeCalls
 * recorded getPixelFormat and getDepthFormat calls.
 */
package com.evvovia.tetris;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.natives.NativeCalls;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameStartTest {

	@Test
	public void logoOpensTetrisWithTheGlView() throws Exception {
		Tetris tetris = Host.launchGame();
		ViewGroup content = tetris.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertEquals(tetris, Tetris.getInstance());
		assertNotNull(NativeCalls.last("getPixelFormat"));
		assertNotNull(NativeCalls.last("getDepthFormat"));
	}
}
