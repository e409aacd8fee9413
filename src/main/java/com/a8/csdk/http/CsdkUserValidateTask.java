/*
 * Posts login validation params to the login validation endpoint and passes the raw response text
 * to a CsdkUsersListener, or null on cancellation. A new doRequest on the same instance cancels
 * the task still held in sdkHttpTask. Callbacks clear that field only while it still refers to
 * their own task.
 */
package com.a8.csdk.http;

import android.content.Context;

/**
 * 用于用户验证的数据请求类
 */
public class CsdkUserValidateTask {
    private static final String TAG = "CsdkUserValidateTask";
    private CsdkHttpTask sdkHttpTask;

    public CsdkUserValidateTask() {
    }

    public static CsdkUserValidateTask newInstance() {
        return new CsdkUserValidateTask();
    }

    public void doRequest(Context context, String params, final CsdkUsersListener listener) {
        String url =  CsdkConstant.LOGIN_VALIDATE_URL;
        if (sdkHttpTask != null) {
            sdkHttpTask.cancel(true);
        }
        final CsdkHttpTask task = new CsdkHttpTask(context);
        sdkHttpTask = task;
        //开始http连接
        sdkHttpTask.doPost(new CsdkHttpListener() {
            @Override
            public void onResponse(String strResponseInfo) {
                listener.onGotCsdkUsers(strResponseInfo);
                if (sdkHttpTask == task) sdkHttpTask = null;
            }
            @Override
            public void onCancelled() {
                listener.onGotCsdkUsers(null);
                if (sdkHttpTask == task) sdkHttpTask = null;
            }
        }, params, url);

    }

    /**
     * Returns false if no request is held; otherwise returns the cancel result.
     */
    public boolean doCancel() {
        boolean ok = false;
        if (sdkHttpTask != null) {
            ok = sdkHttpTask.cancel(true);
        }
        return ok;
    }
}
