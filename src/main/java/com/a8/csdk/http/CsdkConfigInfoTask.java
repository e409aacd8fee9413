/*
 * Fetches the SDK configuration by posting the caller's params to the configuration endpoint, then
 * hands the parsed result to a CsdkConfigInfoListener. The CsdkHttpTask that doRequest starts is
 * kept in a field, so a later doRequest or doCancel can cancel it. The listener gets null on every
 * failure path: no network, a null response, or cancellation.
 */
package com.a8.csdk.http;

import android.content.Context;
import android.widget.Toast;

/**
 * 用于获取SDK配置信息的数据请求类 来自应用初始化配置
 * 
 **/
public class CsdkConfigInfoTask {
    private static final String TAG = "CsdkConfigInfoTask";
    /**
     * The request in flight, or null when none was started or the last one has called back.
     */
    private CsdkHttpTask sdkHttpTask;

    public CsdkConfigInfoTask() {
    }

    public static CsdkConfigInfoTask newInstance() {
        return new CsdkConfigInfoTask();
    }

    public void doRequest(Context context, String params, final CsdkConfigInfoListener listener) {
        // With no network a toast is shown and the listener receives null right away, before
        // doRequest returns, and nothing is posted.
        if (!CsdkPreferenceUtils.getNetworkInfo(context) ){
            Toast.makeText(context,"初始化失败，请检查您的网络设置", Toast.LENGTH_LONG).show();
            listener.onGotConfigInfo(null);
        } else{

            String url =  CsdkConstant.CONFIG_URL;

            if (sdkHttpTask != null) {
                sdkHttpTask.cancel(true);
            }
            final CsdkHttpTask task = new CsdkHttpTask(context);
            sdkHttpTask = task;
            sdkHttpTask.doPost(new CsdkHttpListener() {
                @Override
                public void onResponse(String strConfigInfo) {
                    if (strConfigInfo != null) {
                        CsdkConfigInfo csdkConfigInfo = CsdkConfigInfo.parseJson(strConfigInfo);
                        listener.onGotConfigInfo(csdkConfigInfo);

                    } else {
                        listener.onGotConfigInfo(null);
                    }
                    // The field is cleared only if no newer doRequest replaced it, so a late
                    // callback from an older task cannot drop the reference doCancel needs.
                    if (sdkHttpTask == task) sdkHttpTask = null;
                }

                @Override
                public void onCancelled() {
                    listener.onGotConfigInfo(null);
                    if (sdkHttpTask == task) sdkHttpTask = null;
                }
            }, params, url);
        }
    }

    /**
     * Returns false when no request is held; otherwise returns what cancel reports.
     */
    public boolean doCancel() {
        boolean ok = false;
        if (sdkHttpTask != null) {
            ok = sdkHttpTask.cancel(true);
        }
        return ok;
    }
}
