/*
 * Callback that receives an SDK initialization result code.
 */
package com.a8.csdk.http;

/**
 * SDK 初始化监听类
 */
public interface CSDKInitListener {
	public void initResult(int result);
}
