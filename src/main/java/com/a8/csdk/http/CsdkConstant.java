/*
 * Holds the server endpoints that the request classes post to. Each class takes its URL from here,
 * except CsdkUsersActionDataTask, whose caller passes one of these URLs in.
 */
package com.a8.csdk.http;

public class CsdkConstant {
    //配置信息接口
    public static final String CONFIG_URL = "http://sdk-api.example:8088/index.php/csdk/appinit";
    //用户行为上报接口
    public static final String USER_ACTION_URL = "http://sdk-api.example:8088/index.php/user/action";
    //事件日志入库接口
    public static final String EVENT_LOG_URL = "http://sdk-api.example:8088/index.php/csdk/saveapplog";
    //支付请求
    public static final String PAY_REQUEST_URL = "http://sdk-api.example:8088/index.php/pay/clientpayrequest2";
    //登录验证接口
    public static final String  LOGIN_VALIDATE_URL = "http://sdk-api.example:8088/index.php/user/loginoauth";

}
