/*
 * Game-side callbacks for SDK outcomes; each int result is SUCCESS (1000) or FAIL (1001).
 */
package com.a8.csdk.http;

/**
 * 游戏接口回调类
 */
public interface CSDKMobileGameListener {

	public final static int SUCCESS = 1000;
	public final static int FAIL = 1001;

	public void onCSDKInitialized(int result);
	public void onCSDKLoginFinished(String jsonString);
	public void onCSDKLogoutFinished(int result);
	/**
	 * orderNumber is the order id from the game's pay request.
	 */
	public void onCSDKPayFinished(int result,String orderNumber);
	public void onCSDKExit(int result);
}
