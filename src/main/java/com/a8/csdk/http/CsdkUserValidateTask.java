package com.a8.csdk.http;

import android.content.Context;

/**
 * 用于用户验证的数据请求类
 */
public class CsdkUserValidateTask {
    private static final String TAG = "CsdkUserValidateTask";
    private CsdkHttpTask sSdkHttpTask;

    public CsdkUserValidateTask() {
    }

    public static CsdkUserValidateTask newInstance() {
        return new CsdkUserValidateTask();
    }

    public void doRequest(Context context, String params, final CsdkUsersListener listener) {
        String url =  CsdkConstant.LOGIN_VALIDATE_URL;
        if (sSdkHttpTask != null) {
            sSdkHttpTask.cancel(true);
        }
        final CsdkHttpTask task = new CsdkHttpTask(context);
        sSdkHttpTask = task;
        //开始http连接
        sSdkHttpTask.doPost(new CsdkHttpListener() {
            @Override
            public void onResponse(String strResponseInfo) {
                listener.onGotCsdkUsers(strResponseInfo);
                if (sSdkHttpTask == task) sSdkHttpTask = null;
            }
            @Override
            public void onCancelled() {
                listener.onGotCsdkUsers(null);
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
