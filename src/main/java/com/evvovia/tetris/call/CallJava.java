/*
 * Static bridge methods that turn each game request into an android.os.Message, with msg.what
 * naming the action and a Bundle carrying any string arguments, then queue it on Tetris's
 * msHandler. The work itself happens later, wherever that handler processes its messages. The
 * recording and playback methods are the exception: they call the RecordManage singleton directly
 * on the caller's thread. copyGameSoFile runs a file copy on the UI thread and queues a restart
 * message only after the copy succeeds. Tetris.getInstance() must already return a live instance
 * before any method here is called.
 */
package com.evvovia.tetris.call;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.evvovia.tetris.DynamicUpdate;
import com.evvovia.tetris.Tetris;
import com.evvovia.tetris.record.RecordManage;

import org.pelmeZa.lib.ebFileUtil;

public class CallJava {
	private static final String TAG="CallJava";
	/**
	 * These string values are what gets written into each Bundle, so whatever reads the messages
	 * must use the same strings. Some values are spelled differently from their constant names
	 * (for example "key_sevreName"), and only the string value matters.
	 */
	public final static String KEY_TITLE = "key_title";             // 支付项目名称
	public final static String KEY_ACCOUNTID = "key_accountid";		// 角色accountid
	public final static String KEY_ROLEID = "key_roleid";			// 角色id
	public final static String KEY_ROLENAME = "key_roleName";			// 角色名
	public final static String KEY_ROLELEVEL = "key_roleLevel";		// 角色等级
	public final static String KEY_SERVERID = "key_serverid";		// 服务器id
	public final static String KEY_SERVERNAME = "key_sevreName";    // 服务器名称
	public final static String KEY_EXT = "key_ext";                 // 扩展字段
	public final static String KEY_ACCOUNT = "key_accpunt";			// 登陆账号
	public final static String KEY_PASSWORD = "key_passwrod";   	// 密码
	
	public final static String KEY_SHOPID = "key_shopId";           // 商品ID
	public final static String KEY_SHOPNAME = "key_shopName";       // 商品名称
	public final static String KEY_PRICE = "key_price";             // 价格
	public final static String KEY_COUNT = "key_count";             // 购买数量

	
	
	//登陆
	public static void onLogin(){
		Message msg = new Message();
		msg.what = Tetris.CALL_TYPE_LONG;
		Bundle bData = new Bundle();
		msg.setData(bData);
		// sendMessage only queues the message, so this method returns before any login runs. The
		// SUCCESS log line records the queueing, not a completed login; the same holds for every
		// handler-based method below.
		Tetris.getInstance().msHandler.sendMessage(msg);
		
		Log.i(TAG, "onLogin ------------ SUCCESS ");
	}
	
	//SDK初始化
	public static void initSdk(){
		Message msg = new Message();
		msg.what = Tetris.CALL_TYPE_INITSDK;
		Bundle bData = new Bundle();
		msg.setData(bData);
		Tetris.getInstance().msHandler.sendMessage(msg);
		
		Log.i(TAG, "initSdk ------------ SUCCESS ");
		
	}
	
	//支付
	public static void recharge(String account_id,String roleId,String shopId,String shopName,String price,String title,String count){
		Message msg = new Message();
		msg.what = Tetris.CALL_TYPE_RECHARGE;
		Bundle bData = new Bundle();
		// All seven arguments travel as strings, with no parsing or checking here; a null argument
		// is stored as a null value under its key.
		bData.putString(KEY_ACCOUNTID, account_id);
		bData.putString(KEY_ROLEID, roleId);
		bData.putString(KEY_SHOPID, shopId);
		bData.putString(KEY_SHOPNAME, shopName);
		bData.putString(KEY_PRICE, price);
		bData.putString(KEY_TITLE, title);
		bData.putString(KEY_COUNT, count);
		
		
		msg.setData(bData);
		Tetris.getInstance().msHandler.sendMessage(msg);
		Log.i(TAG, "recharge ------------ SUCCESS ");
		
	}
	
	
	//注册
	public static void regiest(){
		Message msg = new Message();
		msg.what = Tetris.CALL_TYPE_REGIEST;
		Bundle bData = new Bundle();
		msg.setData(bData);
		Tetris.getInstance().msHandler.sendMessage(msg);
		
		Log.i(TAG, "regiest ------------ SUCCESS ");
	}
	
	//注销
	public static void logOut(){
		Message msg = new Message();
		msg.what = Tetris.CALL_TYPE_LOGOUT;
		Bundle bData = new Bundle();
		msg.setData(bData);
		Tetris.getInstance().msHandler.sendMessage(msg);
		
		Log.i(TAG, "logOut ------------ SUCCESS ");
	}
	
	//创建角色
	public static void createRole(String roleID,String roleName,String roleLevel,String serverId,String serverName,String ext){
		Message msg = new Message();
		msg.what = Tetris.CALL_TYPE_CREATEROLE;
		Bundle bData = new Bundle();
		// createRole and enterGame fill the same six keys and differ only in msg.what, so the
		// receiver can read both with the same code.
		bData.putString(KEY_ROLEID, roleID);
		bData.putString(KEY_ROLENAME, roleName);
		bData.putString(KEY_ROLELEVEL, roleLevel);
		bData.putString(KEY_SERVERID, serverId);
		bData.putString(KEY_SERVERNAME, serverName);
		bData.putString(KEY_EXT, ext);
		
		msg.setData(bData);
		Tetris.getInstance().msHandler.sendMessage(msg);
		
		Log.i(TAG, "createRole ------------ SUCCESS ");
	}
	
	//进入游戏
	public static void enterGame(String roleID,String roleName,String roleLevel,String serverId,String serverName,String ext){
		
		Message msg = new Message();
		msg.what = Tetris.CALL_TYPE_ENTERGAME;
		Bundle bData = new Bundle();
		bData.putString(KEY_ROLEID, roleID);
		bData.putString(KEY_ROLENAME, roleName);
		bData.putString(KEY_ROLELEVEL, roleLevel);
		bData.putString(KEY_SERVERID, serverId);
		bData.putString(KEY_SERVERNAME, serverName);
		bData.putString(KEY_EXT, ext);
		
		msg.setData(bData);
		Tetris.getInstance().msHandler.sendMessage(msg);
		
		Log.i(TAG, "enterGame ------------ SUCCESS ");
	}
	
	//退出游戏
	public static void exitGame(){
		Message msg = new Message();
		msg.what = Tetris.CALL_TYPE_EXITGAME;
		Bundle bData = new Bundle();
		msg.setData(bData);
		Tetris.getInstance().msHandler.sendMessage(msg);
		Log.i(TAG, "exitGame ------------ SUCCESS ");
	}
	
	//流量统计
	public static void initTraffic(){
		Message msg = new Message();
		msg.what = Tetris.CALL_TYPE_INITTRES;
		Bundle bData = new Bundle();
		msg.setData(bData);
		Tetris.getInstance().msHandler.sendMessage(msg);
		
		Log.i(TAG, "initTraffic ------------ SUCCESS ");
	}
	
	
	
	//自定义事件
	public static void diyEvent(){
		Message msg = new Message();
		// The Bundle carries no event data, so the receiver learns only that the event happened.
		msg.what = Tetris.CALL_TYPE_DIY_EVENT;
		Bundle bData = new Bundle();
		
		msg.setData(bData);
		Tetris.getInstance().msHandler.sendMessage(msg);
		Log.i(TAG, "diyEvent ------------ SUCCESS ");
	}
	
	
	//用户中心
	public static void userCentre(){
		Message msg = new Message();
		msg.what = Tetris.CALL_TYPE_USER_CENTRE;
		Bundle bData = new Bundle();
		msg.setData(bData);
		Tetris.getInstance().msHandler.sendMessage(msg);
		
		Log.i(TAG, "userCentre ------------ SUCCESS ");
	}
	
	
	public static void startRecord(String jpath){
		// Unlike the methods above, recording calls go straight to RecordManage on the calling
		// thread instead of through the handler.
		RecordManage.getInstance().start(jpath);
	}
	
	public static int StopRecord(){
		// Returns RecordManage's stop() result unchanged.
		return RecordManage.getInstance().stop();
	}
	
	public static void playMedia(String jpath){
		RecordManage.getInstance().playMedia(jpath);
	}
	public static void stopPlayMedia()
	{
		RecordManage.getInstance().stopPlayMedia();
	}
	public static void delectRecord(String jpath)
	{
		RecordManage.getInstance().delectFile(jpath);
	}
	public static void delectRecordDirectory()
	{
		RecordManage.getInstance().delectFileDirectory();
	}
	
	public static void openURL(String surl){
		Message msg = new Message();
		msg.what = Tetris.CALL_TYPE_OPNEURL;
		Bundle bData = new Bundle();
		// The URL goes under the literal key "URL", not under one of the KEY_ constants.
		bData.putString("URL", surl);
		msg.setData(bData);
		Tetris.getInstance().msHandler.sendMessage(msg);
	}
	
	/**
	 * The copy runs inside runOnUiThread, so it blocks the UI thread for the copy's length.
	 * CALL_RESTART_GAME is sent only when copyTo returns 0; any other result is dropped without notice.
	 */
	public static void copyGameSoFile(final String abPath){
		Log.i("Tetris", "abPath----:" + abPath);
		// abPath is declared final so this anonymous Runnable can read it.
		Runnable runable = new Runnable (){
			@Override
			public void run() {
				String newpath= DynamicUpdate.getGameSoPath();
				int state=ebFileUtil.copyTo(newpath, abPath);
				if(0 == state){
					Message msg = new Message();
					msg.what = Tetris.CALL_RESTART_GAME;
					Bundle bData = new Bundle();
					msg.setData(bData);
					Tetris.getInstance().msHandler.sendMessage(msg);
				}
			}
		};
		// runOnUiThread runs the Runnable at once if the caller is already on the UI thread;
		// otherwise it posts it to run there later.
		Tetris.getInstance().runOnUiThread(runable);
	}
	
	
}
