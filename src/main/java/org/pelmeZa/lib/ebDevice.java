/*
 * Sets whether the game screen stays on: true clears keep-screen-on so the device may lock, false
 * sets it. Runs on the UI thread; skipped without an activity.
 */
package org.pelmeZa.lib;

import android.view.WindowManager;

public class ebDevice {
	public static void setAutoLock(final boolean enable)
	{
		if (ebActivity.instance != null) {
			ebActivity.instance.runOnUiThread(new Runnable() {
				public void run() {
					if (enable) {
						ebActivity.instance.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
					} else {
						ebActivity.instance.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
					}
                }
            });
		}
	}
}
