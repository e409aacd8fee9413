/*
 * Declares static native methods whose bodies live in native code; the Java side calls them to
 * report SDK outcomes and recording data.
 */
package com.evvovia.tetris.call;

public class CallCpp {

	private static final String TAG="CallCpp";
	public static native void initSuccess(); //初始化成功
	/**
	 * CsdkEngine passes the whole login-result JSON text as token, not a bare token value.
	 */
	public static native void loginSuccess(String token,String cpuAddr,String userId); //登陆成功
	public static native void logOutSuccess();//登出成功
	public static native void switchAccount(); //切换账号
	public static native void paySuccess(); //支付成功
	public static native void setAccessToken(String accessToken); //access_token
	
	
	public static native void recordMedial(byte[] info, int size,int uviewDurtime);
	public static native void recordUpdata(int durationTime);
}
