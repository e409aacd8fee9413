/*
 * Static entry points that turn SDK data objects into request bodies and hand them to the request
 * classes. Action data, event logs and pay data are serialised to JSON with Gson; validation
 * params pass through unchanged. Each call builds a fresh task object through newInstance, so a
 * later call never cancels an earlier one that is still running.
 */
package com.a8.csdk.http;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 *  用于提交用户数据类
 *
 **/
public class CsdkUsersDataHttpRequest {

    /**
     * 上报用户行为数据
     * 
     **/
    public static void saveUsersActionData(Context context, CsdkUsersActionData actionData) {
        Gson gson = new Gson();
        Type type = new TypeToken<CsdkUsersActionData>() {}.getType();
        // The TypeToken just yields the CsdkUsersActionData type, so the JSON carries that
        // object's fields. The body is posted to the user action endpoint with no listener.
        String usersActionData = gson.toJson(actionData, type);
        CsdkUsersActionDataTask actionDataTask = CsdkUsersActionDataTask.newInstance();
        actionDataTask.doRequest(context, usersActionData, CsdkConstant.USER_ACTION_URL);
    }
    
    /**
     * 提交事件日志
     **/
    public static void saveEventLog(Context context, CsdkEventLog eventLog) {
        Gson gson = new Gson();
        Type type = new TypeToken<CsdkEventLog>() {}.getType();
        String eventLogData = gson.toJson(eventLog, type);
        CsdkUsersActionDataTask actionDataTask = CsdkUsersActionDataTask.newInstance();
        // Same fire-and-forget path as the action data, but sent to the event log endpoint.
        actionDataTask.doRequest(context, eventLogData,CsdkConstant.EVENT_LOG_URL);
    }
    
    /**
     * 提交支付信息数据
     **/
    public static void savePayInfoData(Context context, CsdkPayInfoData payInfoData, CsdkPayInfoListener listener) {
        Gson gson = new Gson();
        Type type = new TypeToken<CsdkPayInfoData>() {}.getType();
        String json = gson.toJson(payInfoData, type);
        CsdkPayInfoDataTask sdkDataTask = CsdkPayInfoDataTask.newInstance();
        // Unlike the two methods above, the pay response reaches the caller, through the listener.
        sdkDataTask.doRequest(context, json, listener);
    }

    /**
     * 提交用户验证数据
     **/
    public static void validateUser(Context context, String param, final CsdkUsersListener listener) {
        CsdkUserValidateTask mCsdkUserValidateTask = CsdkUserValidateTask.newInstance();
        mCsdkUserValidateTask.doRequest(context, param, listener);
    }

}
