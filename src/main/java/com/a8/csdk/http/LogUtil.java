/*
 * Android log helpers. The two overloads that take csdkMode write only when it is 0, the test
 * mode; trace(Exception) always logs, with a null message written as an empty string.
 */
package com.a8.csdk.http;

import android.util.Log;

public class LogUtil {
    public static void trace(Exception e) {
        String msg = e.getMessage();
        if (msg == null) {
            msg = "";
        }
        Log.e("LogUtil---", msg);
    }

    public static void trace(String key,int csdkMode){
        if (csdkMode == 0){
            Log.v(key,"当前为测试模式，发布时记得在配置里修改成正式模式");
        }
    }

    public static void trace(int csdkMode ,String val){
        //测试模式
        if (csdkMode ==0){
            Log.v("LogUtil",val);
        }
    }

}
