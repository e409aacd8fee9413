/*
 * Posts payment request params to the pay endpoint and passes the raw response string to a
 * CsdkPayInfoListener, or null on cancellation. A new doRequest cancels the task still held in
 * sdkHttpTask. Each callback clears that field only while it still points at its own task, so a
 * newer request stays cancellable.
 */
package com.a8.csdk.http;

import android.content.Context;

public class CsdkPayInfoDataTask {
    private static final String TAG = "CsdkPayInfoDataTask";
    private CsdkHttpTask sdkHttpTask;

    public CsdkPayInfoDataTask() {
    }

    public static CsdkPayInfoDataTask newInstance() {
        return new CsdkPayInfoDataTask();
    }

    public void doRequest(final Context context, String params, final CsdkPayInfoListener listener) {
        String url = CsdkConstant.PAY_REQUEST_URL;
        if (sdkHttpTask != null) {
            sdkHttpTask.cancel(true);
        }
        final CsdkHttpTask task = new CsdkHttpTask(context);
        sdkHttpTask = task;
        sdkHttpTask.doPost(new CsdkHttpListener() {
            @Override
            public void onResponse(String response) {
                listener.onGotPayResult(response);
                if (sdkHttpTask == task) sdkHttpTask = null;
            }
            @Override
            public void onCancelled() {
                listener.onGotPayResult(null);
                if (sdkHttpTask == task) sdkHttpTask = null;
            }
        }, params,url);

    }

    /**
     * Returns false when no request is held; otherwise returns the result of cancelling it.
     */
    public boolean doCancel() {
        boolean ok = false;
        if (sdkHttpTask != null) {
            ok = sdkHttpTask.cancel(true);
        }
        return ok;
    }
}
