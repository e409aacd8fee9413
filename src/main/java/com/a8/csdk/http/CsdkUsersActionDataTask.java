/*
 * Posts a payload to a URL chosen by the caller and discards the response. There is no listener,
 * so the caller learns nothing of success or failure. The held task is cancelled by the next
 * doRequest or by doCancel. Each callback clears the field only when it still refers to its own
 * task.
 */
package com.a8.csdk.http;

import android.content.Context;

/**
 * 用于提交用户信息的数据请求类
 *
 **/
public class CsdkUsersActionDataTask {
    private static final String TAG = "CsdkUsersActionDataTask";
    private CsdkHttpTask sdkHttpTask;

    public CsdkUsersActionDataTask() {
    }

    public static CsdkUsersActionDataTask newInstance() {
        return new CsdkUsersActionDataTask();
    }

    public void doRequest(Context context, String params, String url) {
        if (sdkHttpTask != null) {
            sdkHttpTask.cancel(true);
        }
        final CsdkHttpTask task = new CsdkHttpTask(context);
        sdkHttpTask = task;
        sdkHttpTask.doPost(new CsdkHttpListener() {
            @Override
            public void onResponse(String response) {
                if (sdkHttpTask == task) sdkHttpTask = null;
            }

            @Override
            public void onCancelled() {
                if (sdkHttpTask == task) sdkHttpTask = null;
            }
        }, params, url);

    }

    public boolean doCancel() {
        boolean ok = false;
        if (sdkHttpTask != null) {
            ok = sdkHttpTask.cancel(true);
        }
        return ok;
    }
}
