package org.cocos2dx.natives;

import com.evvovia.tetris.call.CallCpp;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Part of the native engine's stand-in: CallCpp's natives, recorded. */
@Implements(CallCpp.class)
public class ShadowCallCpp {
	@Implementation
	protected static void initSuccess() {
		NativeCalls.record("initSuccess");
	}

	@Implementation
	protected static void loginSuccess(String token, String cpuAddr, String userId) {
		NativeCalls.record("loginSuccess", token, cpuAddr, userId);
	}

	@Implementation
	protected static void logOutSuccess() {
		NativeCalls.record("logOutSuccess");
	}

	@Implementation
	protected static void switchAccount() {
		NativeCalls.record("switchAccount");
	}

	@Implementation
	protected static void paySuccess() {
		NativeCalls.record("paySuccess");
	}

	@Implementation
	protected static void setAccessToken(String accessToken) {
		NativeCalls.record("setAccessToken", accessToken);
	}

	@Implementation
	protected static void recordMedial(byte[] info, int size, int uviewDurtime) {
		NativeCalls.record("recordMedial", info, size, uviewDurtime);
	}

	@Implementation
	protected static void recordUpdata(int durationTime) {
		NativeCalls.record("recordUpdata", durationTime);
	}
}
