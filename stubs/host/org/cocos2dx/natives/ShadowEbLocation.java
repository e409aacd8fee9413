package org.cocos2dx.natives;

import org.pelmeZa.lib.ebLocation;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Part of the native engine's stand-in: ebLocation's native, recorded. */
@Implements(ebLocation.class)
public class ShadowEbLocation {
	@Implementation
	protected static void onGetLocationCoordinate2D(double latitude, double longitude) {
		NativeCalls.record("onGetLocationCoordinate2D", latitude, longitude);
	}
}
