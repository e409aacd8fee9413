/*
 * Callback that receives the parsed config returned by a config request.
 */
package com.a8.csdk.http;

/**
 * 获取信息监听器
 */
public interface CsdkConfigInfoListener {
	public void onGotConfigInfo(CsdkConfigInfo configInfo);
}
