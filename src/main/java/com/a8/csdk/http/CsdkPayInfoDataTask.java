package com.a8.csdk.http;

import android.content.Context;

public class CsdkPayInfoDataTask {
    private static final String TAG = "CsdkPayInfoDataTask";
    private CsdkHttpTask sSdkHttpTask;

    public CsdkPayInfoDataTask() {
    }

    public static CsdkPayInfoDataTask newInstance() {
        return new CsdkPayInfoDataTask();
    }

    public void doRequest(final Context context, String params, final CsdkPayInfoListener listener) {
        String url = CsdkConstant.PAY_REQUEST_URL;
        if (sSdkHttpTask != null) {
            sSdkHttpTask.cancel(true);
        }
        final CsdkHttpTask task = new CsdkHttpTask(context);
        sSdkHttpTask = task;
        sSdkHttpTask.doPost(new CsdkHttpListener() {
            @Override
            public void onResponse(String response) {
                listener.onGotPayResult(response);
                if (sSdkHttpTask == task) sSdkHttpTask = null;
            }
            @Override
            public void onCancelled() {
                listener.onGotPayResult(null);
                if (sSdkHttpTask == task) sSdkHttpTask = null;
            }
        }, params,url);

    }

    public boolean doCancel() {
        boolean ok = false;
        if (sSdkHttpTask != null) {
            ok = sSdkHttpTask.cancel(true);
        }
        return ok;
    }
}
