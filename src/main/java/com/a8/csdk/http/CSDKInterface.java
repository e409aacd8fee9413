package com.a8.csdk.http;

import android.app.Activity;

/**
 * CSDK提供接口
 * SDK初始化
 * 用户登录
 * 进入游戏
 * 订单处理
 * 用户注销
 * 用户个人中心
 * 浮动图标
 * 论坛
 * 退出
 * 退出页面
 */
public interface  CSDKInterface {
	
	/**
	 * SDK初始化
	 * @param act Activity
	 * @param listener CSDKMobileGameListener
	 */
	void CSDKInit(Activity act,CSDKMobileGameListener listener);
	
	/**
	 * 用户登录
	 */
	void CSDKLogin();
	/**
	 * 进入游戏
	 * @param params
	 */
	void CSDKEnterGame(String params);
	/**
	 * 创建角色
	 * @param params
	 */
	void CSDKCreateRole(String params);
	
	/**
	 * 用户支付
	 * @param params
	 */
	void CSDKOrderGoods(String params);
	
	/**
	 * 是否有注销功能
	 * @return boolean
	 */
	boolean CSDKHasLogout();
	
	/**
	 * SDK注销
	 */
	void CSDKLogout();
	
	/**
	 * 是否有个人中心
	 * @return boolean
	 */
	boolean CSDKHasUserCenter();
	/**
	 * SDK个人中心
	 */
	void CSDKShowUserCenter();
	
	/**
	 * 个人中心是否有注销功能
	 * @return boolean
	 */
	boolean CSDKHasLogoutInUserCenter();
	
	
	/***********
	 * 显示或隐藏浮动图标
	 */
	void CSDKShowFloatIcon(boolean isShow);
	
	/**
	 * 是否有论坛
	 * @return boolean
	 */
	boolean CSDKHasForum();
	/**
	 * 显示论坛
	 */
	void CSDKShowForum();

	/**
	 * 游戏退出
	 */
	void CSDKExit();
	
	/**
	 * 是否有退出界面
	 * @return boolean
	 */
	boolean CSDKHasExitPage();
	
	/**
	 * game pause event
	 */
	void CSDKOnPause();
	/**
	 * game stop event
	 */
	void CSDKOnStop();
	/**
	 * game resume event
	 */
	void CSDKOnResume();
	/**
	 * game destory event
	 */
	void CSDKOnDestory();
	/**
	 * save game data
	 * @param jsonStr
	 */
	void CSDKSaveLog(String jsonStr);
	
	/**
	 * Whether the settings dialog shows its switch-account button.
	 */
	boolean CSDKHasSwitchAccount();
	/**
	 * Called from the settings dialog's switch button, before the dialog closes.
	 */
	void CSDKSwitchAccount();
	
	/**
	 * Whether the game should offer the settings dialog.
	 */
	boolean CSDKHasShowUserSettings();
	
	/**
	 * Shows a dialog whose buttons appear only where the matching CSDKHas method returns true.
	 */
	void CSDKShowUserSettings();
}
