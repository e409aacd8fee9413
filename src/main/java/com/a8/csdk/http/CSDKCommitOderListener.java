/*
 * Callback that receives an order commit result code and message.
 */
package com.a8.csdk.http;

/**
 * 提交订单结果监听
 */
public interface CSDKCommitOderListener {
	public void commitResult(int result, String msg);
}
