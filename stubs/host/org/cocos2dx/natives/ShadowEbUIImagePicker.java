package org.cocos2dx.natives;

import org.pelmeZa.lib.ebUIImagePicker;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Part of the native engine's stand-in: ebUIImagePicker's natives, recorded. The image size is
 * the engine's setting, 64 x 48.
 */
@Implements(ebUIImagePicker.class)
public class ShadowEbUIImagePicker {
	public static int width = 64;
	public static int height = 48;

	@Implementation
	protected static void imagePickerController(byte[] input, int length) {
		NativeCalls.record("imagePickerController", input, length);
	}

	@Implementation
	protected static int imageWidth() {
		NativeCalls.record("imageWidth");
		return width;
	}

	@Implementation
	protected static int imageHeight() {
		NativeCalls.record("imageHeight");
		return height;
	}
}
