/*
 * Holds a user's login details together with the CSDK, SDK, device and channel ids, the platform,
 * a result code and message, a token, a session, and the device model and release. toJson
 * serializes whatever instance it is given rather than the receiver, so a.toJson(b) yields b's
 * JSON.
 */
package com.a8.csdk.http;

import com.google.gson.Gson;

/**
 * 登录用户信息，登录验证的请求与回调给游戏的结果
 */
public class CsdkUsers {
	private String code;
	private String userId;
	private String userName;
	private String nickName;
	private String phone;
	private String email;
	private String csdkId;
	private String sdkId;
	private String deviceId;
	private String channelId;
	private String platform;
	private String msg;
	private String token;
	private String sessionId;
	private String model;
	private String release;

	public CsdkUsers(String code, String userId, String userName, String nickName, String phone, String email, String csdkId, String sdkId, String deviceId, String channelId, String platform, String msg, String token, String sessionId, String model, String release) {
		this.code = code;
		this.userId = userId;
		this.userName = userName;
		this.nickName = nickName;
		this.phone = phone;
		this.email = email;
		this.csdkId = csdkId;
		this.sdkId = sdkId;
		this.deviceId = deviceId;
		this.channelId = channelId;
		this.platform = platform;
		this.msg = msg;
		this.token = token;
		this.sessionId = sessionId;
		this.model = model;
		this.release = release;
	}

	/**
	 * By default Gson leaves null fields out, so values that were never set are missing from the
	 * output instead of appearing as null.
	 */
	public String toJson(CsdkUsers csdkUsers) {
		return new Gson().toJson(csdkUsers);
	}
}
