package org.cocos2dx.natives;

import org.pelmeZa.lib.ebActivity;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * Part of the native engine's stand-in: ebActivity's natives, recorded. The formats and the
 * orientation mask are the engine's settings: RGB565 (1), 24-bit depth with stencil (2), and
 * landscape (mask 2).
 */
@Implements(ebActivity.class)
public class ShadowEbActivity extends ShadowActivity {
	public static int pixelFormat = 1;
	public static int depthFormat = 2;
	public static int uiInterfaceOrientation = 2;

	@Implementation
	protected static int getDepthFormat() {
		NativeCalls.record("getDepthFormat");
		return depthFormat;
	}

	@Implementation
	protected static int getPixelFormat() {
		NativeCalls.record("getPixelFormat");
		return pixelFormat;
	}

	@Implementation
	protected static int getUiInterfaceOrientation() {
		NativeCalls.record("getUiInterfaceOrientation");
		return uiInterfaceOrientation;
	}

	@Implementation
	protected static void onVideoFinishDelegate() {
		NativeCalls.record("onVideoFinishDelegate");
	}

	@Implementation
	protected static void onVideoStartsPlayingDelegate() {
		NativeCalls.record("onVideoStartsPlayingDelegate");
	}

	@Implementation
	protected static void getFileName(String str, boolean it) {
		NativeCalls.record("getFileName", str, it);
	}
}
