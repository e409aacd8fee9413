/*
 * Records one user action, named by dataType, together with the session, CSDK, SDK, channel and
 * device ids, the device model and release, the user's id and name, the service, the role and an
 * extra string. The constructor fixes all sixteen strings, and the class has no getters or
 * setters.
 */
package com.a8.csdk.http;

/**
 * 用户行为数据（上报 user/action）
 */
public class CsdkUsersActionData {
	private String dataType;
	private String sessionId;
	private String csdkId;
	private String sdkId;
	private String channelId;
	private String deviceId;
	private String model;
	private String release;
	private String uid;
	private String uname;
	private String serviceId;
	private String serviceName;
	private String roleId;
	private String roleName;
	private String roleLevel;
	private String ext;

	/**
	 * The parameters follow the field order exactly and are all String, so a swapped argument
	 * still compiles.
	 */
	public CsdkUsersActionData(String dataType, String sessionId, String csdkId, String sdkId, String channelId, String deviceId, String model, String release, String uid, String uname, String serviceId, String serviceName, String roleId, String roleName, String roleLevel, String ext) {
		this.dataType = dataType;
		this.sessionId = sessionId;
		this.csdkId = csdkId;
		this.sdkId = sdkId;
		this.channelId = channelId;
		this.deviceId = deviceId;
		this.model = model;
		this.release = release;
		this.uid = uid;
		this.uname = uname;
		this.serviceId = serviceId;
		this.serviceName = serviceName;
		this.roleId = roleId;
		this.roleName = roleName;
		this.roleLevel = roleLevel;
		this.ext = ext;
	}
}
