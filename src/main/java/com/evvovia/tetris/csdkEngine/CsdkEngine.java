/*
 * Adapts the CSDK game center to the game. Requests come in through the public on* methods and are
 * forwarded to a lazily created CSDKGameCenter. The SDK's results come back through the
 * CSDKMobileGameListener callbacks, which report successes to native code via CallCpp. The shared
 * instance keeps center null until onInit runs. Every request method except onEnterGame,
 * onCreateRole and onPay checks for that, and while center is null it only starts initialization
 * and does not replay the request. Login is the exception: onCSDKInitialized calls onLogin again
 * after a successful init. Role, enter-game and pay data are serialized as JSON text before being
 * handed to the SDK.
 */
package com.evvovia.tetris.csdkEngine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCOrientation;

import com.a8.csdk.http.CSDKMobileGameListener;
import com.a8.csdk.uc.CSDKGameCenter;
import com.evvovia.tetris.Tetris;
import com.evvovia.tetris.call.CallCpp;

import org.json.JSONObject;

public class CsdkEngine implements CSDKMobileGameListener{
	private static final String TAG="CsdkEngine";

	public static CsdkEngine mInstance = null;
	/**
	 * mActivity is captured when the singleton is constructed, so Tetris.getInstance() must
	 * already return the activity before the first getInstance() call here. A later change of
	 * activity is not picked up.
	 */
	private Activity mActivity = Tetris.getInstance();
	public CSDKGameCenter center = null;
	

	/**
	 * Creates the instance on the first call and returns the same one on every later call.
	 */
	public static CsdkEngine getInstance() {
		if (mInstance == null) {
			mInstance = new CsdkEngine();
		}
		return mInstance;
	}

	//初始化sdk
	public void onInit(){
		// center is assigned before CSDKInit, so a request that arrives before the init callback
		// goes to the SDK instead of starting initialization again.
		center = CSDKGameCenter.getInstance();
		center.CSDKInit(mActivity, this);	

		//采用横屏方式
		UCGameSDK.defaultSDK().setOrientation(UCOrientation.LANDSCAPE);
	}
	
	//登陆
	public void onLogin(){
		// When the SDK is not yet initialized, this only starts initialization. The login happens
		// later from onCSDKInitialized on SUCCESS, not from this call.
		if(center == null){
			onInit();
		}else{
			// initSuccess is reported to native code before every login attempt, including the one
			// triggered from onCSDKInitialized.
			CallCpp.initSuccess();//初始化成功

			center.CSDKLogin();
		}
	}
	
	//初始化悬浮窗口
	public void onInitInittres(){
		if(center == null){
			onInit();
		}else{
			center.CSDKShowFloatIcon(true);
		}
	}
	
	//中心
	public void onUserCenter(){
		if(center == null){
			onInit();
		}else{
			center.CSDKShowUserCenter();
		}
	}
	
	//注销
	public void onLogOut(){
		if(center == null){
			onInit();
		}else{
			center.CSDKLogout();	
		}
	}
	
	//退出游戏
	public void onExitGame(){
		
		if(center == null){
			onInit();
		}else{
			center.CSDKExit();
		}
		
	}
	

	//进入游戏
	public void onEnterGame(String roleID, String roleName,String roleLevel, String serverId, String serverName, String ext){
		try {
			JSONObject obj = new JSONObject();
			obj.put("roleId",roleID);
			obj.put("roleName", roleName);
			obj.put("roleLevel", roleLevel);
			obj.put("serverId", serverId);
			obj.put("serverName", serverName);
			obj.put("ext", ext);
			
			// If center is still null here, the NullPointerException is caught below and nothing
			// is sent.
			center.CSDKEnterGame(obj.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
   	 
	}
	
	//创建角色
	public void onCreateRole(String roleID, String roleName,String roleLevel, String serverId, String serverName, String ext){
		try {
			JSONObject obj = new JSONObject();
			obj.put("roleId",roleID);
			obj.put("roleName", roleName);
			obj.put("roleLevel", roleLevel);
			obj.put("serverId", serverId);
			obj.put("serverName", serverName);
			obj.put("ext", ext);
			
			center.CSDKCreateRole(obj.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	//支付
	public void onPay(String accountId,String roleId, String price, String count, String goodsId,String goodsName, String title){
		
		try {
			// Example: accountId "1001" with a clock of 12345678 ms gives order id "100112345".
			// Then price "6" becomes 6.0, and count "1" and goodsId "3" become ints; non-numeric
			// text throws, the catch takes it, and no order is sent.
			String morder = accountId+getOrderId();
			double mprice = Double.valueOf(price).doubleValue();
			int mcount = Integer.valueOf(count).intValue();
			int mgoodsId = Integer.valueOf(goodsId).intValue();
			
			// The ext string is device id, accountId, roleId and title joined by "|", for example
			// "abc|1001|7|s1".
			String exstring = getMac()+"|"+accountId+"|"+roleId+"|"+title;
			Log.i(TAG,"playerId:" + exstring);
			Log.i(TAG,"orderId:" + morder);
			
			JSONObject obj = new JSONObject();
			obj.put("orderId", morder);
			obj.put("price", mprice);
			obj.put("count", mcount);
			obj.put("goodsId",mgoodsId);
			obj.put("goodsName", goodsName);
			// The title argument is sent under serverId, and the title field goes out empty.
			obj.put("serverId", title);
			obj.put("title", "");
			obj.put("ext", exstring);
			
			center.CSDKOrderGoods(obj.toString());
		
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Divides milliseconds by 1000 to get whole seconds, so 12345678 ms gives "12345".
	 */
	private String getOrderId(){
		// 订单号：当前时间（秒）
		return String.valueOf(System.currentTimeMillis()/1000);
	}
	
	//sdk初始化回调
	@Override
	public void onCSDKInitialized(int code) {
		Log.i(TAG, "onCSDKInitialized ------------ SUCCESS: " + code);
		
		// Only SUCCESS counts, here and in the login and pay callbacks.
		if(code == SUCCESS){
			onLogin();
		}else{
			showInitFailDialog();
		}
	}
	
	/**
	 * Shown when init reports anything but SUCCESS. Both buttons have empty listeners, so either
	 * one simply dismisses the dialog.
	 */
	private void showInitFailDialog(){
		String title = "提示";
		String ask = "初始化失败，请检查网络!";
		String ok = "确定";
		String cancel = "取消";
		
		CallCpp.initSuccess();//初始化成功
		
		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		builder.setTitle(title);
		builder.setMessage(ask);
		
		builder.setPositiveButton(ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		builder.setNegativeButton(cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		builder.create().show();
	}

	@Override
	public void onCSDKLoginFinished(String token) {
		Log.i(TAG, "onCSDKLoginFinished");
		
		try {
			// token is the login result as JSON text. A missing code or userId, or a non-numeric
			// code, throws into the catch, and native code is not told about the login.
			JSONObject dataJson = new JSONObject(token);
			String code = dataJson.getString("code");//状态码
			String userId = dataJson.getString("userId");//用户id
			
			String cpuAddr = getMac();//硬件值
			
			Log.i(TAG, "onCSDKLoginFinished-----:" + "cpuAddr:"+cpuAddr);
			if(Integer.valueOf(code) == SUCCESS){
				CallCpp.loginSuccess(token,cpuAddr,userId);//登陆成功
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCSDKExit(int code) {//退出游戏回调
		
	}

	@Override
	public void onCSDKLogoutFinished(int code) {//注销
		// Logout results other than SUCCESS are ignored without any notice.
		if(code == SUCCESS){
			CallCpp.logOutSuccess();//登出成功
		}
	}

	@Override
	public void onCSDKPayFinished(int code, String msg) {//支付回调
		Log.i(TAG, "onCSDKPayFinished:code:"+code+"info:"+msg);
		if(code == SUCCESS){
			Toast.makeText(mActivity, "支付成功", Toast.LENGTH_SHORT).show();
			
			CallCpp.paySuccess();
		}else{
			// On failure the player sees only this toast; native code is not told.
			Toast.makeText(mActivity, "支付失败", Toast.LENGTH_SHORT).show();
		}
	}
	
	//获取设备id
	public String getMac(){
		// The same device id serves as cpuAddr at login and as the first field of the pay ext
		// string.
		return DeviceUuidFactory.getDeviceID(mActivity);
	}
}
