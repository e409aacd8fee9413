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
        sSdkHttpTask = new CsdkHttpTask(context);
        sSdkHttpTask.doPost(new CsdkHttpListener() {
            @Override
            public void onResponse(String response) {
                sSdkHttpTask = null;
            }

            @Override
            public void onCancelled() {
                sSdkHttpTask = null;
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
