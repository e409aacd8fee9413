/*
 * Models the answer to the server's app-init call: a response code and message, the app id and
 * key, a server id, two URLs and two extra strings. parseJson and toJson are the two directions of
 * one Gson mapping, so a value written with toJson reads back through parseJson.
 */
package com.a8.csdk.http;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * 应用初始化配置信息（appinit 的返回）
 */
public class CsdkConfigInfo {
	private String respCode;
	private String respMsg;
	private String myUrl;
	private String ext1;
	private String ext2;
	private String appId;
	private String appKey;
	private String serverId;
	private String payNotifyUrl;

	/**
	 * The config in the text, or null when the text is not a config.
	 */
	public static CsdkConfigInfo parseJson(String strJson) {
		try {
			CsdkConfigInfo info = new Gson().fromJson(strJson, CsdkConfigInfo.class);
			// A missing respCode marks text that is not a config, so {"appId":"x"} parses without
			// error but returns null here.
			return (info == null || info.respCode == null) ? null : info;
		} catch (JsonParseException e) {
			return null;
		}
	}

	public String toJson() {
		return new Gson().toJson(this);
	}

	public String getRespCode() {
		return respCode;
	}

	public String getRespMsg() {
		return respMsg;
	}

	public String getMyUrl() {
		return myUrl;
	}

	public String getExt1() {
		return ext1;
	}

	public String getExt2() {
		return ext2;
	}

	public String getAppId() {
		return appId;
	}

	public String getAppKey() {
		return appKey;
	}

	public String getServerId() {
		return serverId;
	}

	public String getPayNotifyUrl() {
		return payNotifyUrl;
	}
}
