/*
 * Receives the pay response text, or null when the request was cancelled.
 */
package com.a8.csdk.http;

public interface CsdkPayInfoListener {
    public void onGotPayResult(String result);
}
