/*
 * Holds every field of one payment request: the order and goods, the role and server it is for,
 * the CSDK, SDK and channel ids, the session, and the device's model, OS release and id. All
 * values are strings, price and count included, and the constructor sets them once. The class has
 * no getters, so its values can only be read reflectively.
 */
package com.a8.csdk.http;

/**
 * 支付请求数据（提交 clientpayrequest2）
 */
public class CsdkPayInfoData {
	private String orderId;
	private String roleId;
	private String roleName;
	private String roleLevel;
	private String serverId;
	private String serverName;
	private String price;
	private String goodsName;
	private String goodsId;
	private String title;
	private String count;
	private String ext;
	private String csdkId;
	private String sdkId;
	private String channelId;
	private String sessionId;
	private String model;
	private String release;
	private String deviceId;

	/**
	 * All nineteen parameters are String and follow the field order, so two swapped arguments
	 * still compile; keep every call site aligned with this list.
	 */
	public CsdkPayInfoData(String orderId, String roleId, String roleName, String roleLevel, String serverId, String serverName, String price, String goodsName, String goodsId, String title, String count, String ext, String csdkId, String sdkId, String channelId, String sessionId, String model, String release, String deviceId) {
		this.orderId = orderId;
		this.roleId = roleId;
		this.roleName = roleName;
		this.roleLevel = roleLevel;
		this.serverId = serverId;
		this.serverName = serverName;
		this.price = price;
		this.goodsName = goodsName;
		this.goodsId = goodsId;
		this.title = title;
		this.count = count;
		this.ext = ext;
		this.csdkId = csdkId;
		this.sdkId = sdkId;
		this.channelId = channelId;
		this.sessionId = sessionId;
		this.model = model;
		this.release = release;
		this.deviceId = deviceId;
	}
}
