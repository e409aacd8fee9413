package org.cocos2dx.lib;

/**
 * Stand-in for the cocos2d-x engine's helper: only what the game calls.
 */
public class Cocos2dxHelper {

	/** Ends the own process. */
	public static void terminateProcess() {
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
