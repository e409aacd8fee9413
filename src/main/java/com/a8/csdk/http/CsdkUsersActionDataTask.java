package com.a8.csdk.http;

import android.content.Context;

/**
 * 用于提交用户信息的数据请求类
 *
 **/
public class CsdkUsersActionDataTask {
    private static final String TAG = "CsdkUsersActionDataTask";
    private CsdkHttpTask sSdkHttpTask;

    public CsdkUsersActionDataTask() {
    }

    public static CsdkUsersActionDataTask newInstance() {
        return new CsdkUsersActionDataTask();
    }

    public void doRequest(Context context, String params, String url) {
        if (sSdkHttpTask != null) {
            sSdkHttpTask.cancel(true);
        }
        final CsdkHttpTask task = new CsdkHttpTask(context);
        sSdkHttpTask = task;
        sSdkHttpTask.doPost(new CsdkHttpListener() {
            @Override
            public void onResponse(String response) {
                if (sSdkHttpTask == task) sSdkHttpTask = null;
            }

            @Override
            public void onCancelled() {
                if (sSdkHttpTask == task) sSdkHttpTask = null;
            }
        }, params, url);

    }

    public boolean doCancel() {
        boolean ok = false;
        if (sSdkHttpTask != null) {
            ok = sSdkHttpTask.cancel(true);
        }
        return ok;
    }
}
