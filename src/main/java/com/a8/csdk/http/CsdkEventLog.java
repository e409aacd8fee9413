/*
 * Holds one event's type and text together with the CSDK, SDK, channel and device ids. Its fields
 * are private and it has no getters, so its values can only be read reflectively.
 */
package com.a8.csdk.http;

/**
 * 事件日志（提交 saveapplog）
 */
public class CsdkEventLog {
	private String logType;
	private String logInfo;
	private String csdkId;
	private String sdkId;
	private String channelId;
	private String deviceId;

	public CsdkEventLog(String logType, String logInfo, String csdkId, String sdkId, String channelId, String deviceId) {
		this.logType = logType;
		this.logInfo = logInfo;
		this.csdkId = csdkId;
		this.sdkId = sdkId;
		this.channelId = channelId;
		this.deviceId = deviceId;
	}
}
