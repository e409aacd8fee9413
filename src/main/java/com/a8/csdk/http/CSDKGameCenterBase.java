/*
 * Abstract base for channel SDK adapters that keeps the shared reporting and callback flow in one
 * class. CSDKInit must run first: it stores the activity, context and listener, checks the
 * network, loads csdkConfig.txt into fields through initData, records a startup action and asks
 * the server for config. Only a usable config reaches the subclass's doSdkInit. Subclasses supply
 * doSdkInit, doSDKCommitdata and doSDKOrder, and report through doLoginState and doCallback.
 * Public mutable fields such as uid, role, server and orderNo are copied into every action, pay
 * and login record, so their current values at call time are what gets sent. Capability checks
 * return false and hooks do nothing until overridden.
 */
package com.a8.csdk.http;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.zyfc.res.utils.ResourceUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 隐藏所有SDK之间的细节 采用接口模式
 */
public abstract class CSDKGameCenterBase implements CSDKInterface {
	public static final String VERSION = "1.3.1.2";// 版本号

	/**
	 * Callback kinds handled by the switch in doCallback.
	 */
	public static final int INIT = 0;
	public static final int LOGIN = 1;
	public static final int LOGOUT =2;
	public static final int PAY =3;
	public static final int EXIT = 4;
	/**
	 * Set by CSDKInit; doCallback calls it without a null check, so no callback may run before
	 * init.
	 */
	public CSDKMobileGameListener listener = null;
	public Activity act = null;
	public int initCode = CSDKMobileGameListener.SUCCESS;
	public Context context = null;
	/**
	 * Created in initData with the app_name string as its name; it holds the cached server config
	 * used when a config request does not return 200.
	 */
	public CsdkPreferenceUtils utils = null;//工具类
	public String appId = "";//第三方SDK需要
	public String appKey = "";//第三方SDK需要
	public String orderNo = "";//订单号
	public String channelId = "";//渠道ID
	public String dataType = "";//数据类型
	/**
	 * Set in initData to the MD5 of CsdkPreferenceUtils.getTime() followed by deviceId, so each
	 * initData call starts a new value.
	 */
	public String sessionId = "";//唯一确定用户会话
	public String csdkId = "";//csdkID
	public String sdkId = "";//SDK ID
	public String deviceId = "";//设备ID（Mac地址）
	public String model = "";
	public String release = "";
	public String params = "";
	public String pubKey = "";
	public String priKey = "";
	public String buoSecret = "";
	/**
	 * The role and server fields are filled by CSDKEnterGame and CSDKCreateRole; uid, uname and
	 * token are only read in this class.
	 */
	public String roleId = "";
	public String roleName = "";
	public String roleLevel = "";
	public String serverId = "";
	public String serverName = "";
	public String ext = "";
	public String uid = "";
	public String uname = "";
	public String token = "";
	public String versionCode = "";
	/**
	 * Parsed csdkConfig.txt plus versionCode; it stays null until initData parses the file, and it
	 * is sent whole as the config request body.
	 */
	public JSONObject obj = null;
	/**
	 * Log mode passed to LogUtil.trace; the config's csdkMode key replaces the default of 1.
	 */
	public int csdkMode = 1;
	public CSDKCustomProgressDialog csdkCustomProgressDialog = null;
	public CSDKSNSUiDialog csdksnsUiDialog = null;
	/**
	 * Latest order from CSDKOrderGoods; the pay response rewrites its goods and order ids before
	 * it goes to doSDKOrder.
	 */
	CSDKOrder csdkOrder = null;
	/**
	 * 加载默认的配置信息
	 */
	public void initData(){
		// Uses context, so it can only run after CSDKInit has set it.
		String name = context.getString(ResourceUtil.getStringId(context, "app_name"));
		utils = new CsdkPreferenceUtils(context, name);
		CsdkConfigReader cfgRead = new CsdkConfigReader(context,"csdkConfig.txt");
		params = cfgRead.getJsonStr();
		LogUtil.trace(csdkMode,"读取配置:"+params);
		versionCode = CsdkPreferenceUtils.getVersionCode(this.context);	
		try {
			// obj is assigned before the required keys are read, so a config without csdkId or
			// sdkId still leaves obj non-null; the exception is only printed and the optional keys
			// keep their defaults.
			obj = new JSONObject(params);
			// versionCode is added to the object, so the config request carries the installed
			// version code.
			obj.put("versionCode", versionCode);
			csdkId= obj.getString("csdkId");
			sdkId = obj.getString("sdkId");
			if (obj.has("appId")){
				appId = obj.getString("appId");
			}
			if (obj.has("appKey")){
				appKey = obj.getString("appKey");
			}
			if (obj.has("channelId")){
				channelId = obj.getString("channelId");
			}
			if (obj.has("csdkMode")){
				csdkMode = obj.getInt("csdkMode");
			}
			if (obj.has("pubKey")){
				pubKey = obj.getString("pubKey");
			}
			if (obj.has("priKey")){
				priKey = obj.getString("priKey");
			}
			
			if (obj.has("buoSecret")){
				buoSecret = obj.getString("buoSecret");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Device details and the session id are set even when parsing failed.
		deviceId = CsdkPreferenceUtils.getMacAddress(this.context);
		model = CsdkPreferenceUtils.getModel();
		release = CsdkPreferenceUtils.getRelease();
		long time = CsdkPreferenceUtils.getTime();
		sessionId = CsdkPreferenceUtils.MD5(time+deviceId);
	}
	
	/***********获取行为表信息************/
	public CsdkUsersActionData initUsersAcitonData(String dataType,String uid,String uname,String serviceId,String serviceName,
														 String roleId,String roleName,String roleLevel,String ext){
	// Combines the per-call arguments with the session, SDK and device fields; the dataType
	// argument is used, not the dataType field.
	return new CsdkUsersActionData(dataType,sessionId,csdkId,sdkId,channelId,deviceId,model
			,release,uid,uname,serviceId,serviceName,roleId,roleName,roleLevel,ext);
	}
	
	/**
	 * SDK初始化逻辑
	 * 第一步提交数据
	 * 收到请求返回值
	 * 返回发起者
	 */
	@Override
	public void CSDKInit(Activity activity,
			final CSDKMobileGameListener listener) {
		// act and context are set first because initData, the dialogs and every later report use
		// them.
		this.act =  activity;
		context = act.getApplicationContext();
		this.listener = listener;
		//初始化提示
		Handler mainHandle = new Handler(Looper.getMainLooper());
		// ToastUtil.init runs on the main thread whatever thread calls CSDKInit; it can run after
		// the synchronous failure callbacks below.
		mainHandle.post(new Runnable() {
			
			@Override
			public void run() {
				ToastUtil.init(context);
			}
		});
		
		// Without a network the listener gets INIT FAIL at once and no config file is read.
		if(CsdkPreferenceUtils.getNetworkInfo(act) == false){
			this.doCallback(INIT, CSDKMobileGameListener.FAIL,"");
			return;
		}
		initData();
		// A missing or unreadable csdkConfig.txt leaves obj unset: init fails as without network.
		if (obj == null) {
			this.doCallback(INIT, CSDKMobileGameListener.FAIL,"");
			return;
		}
		
        // Records a startup action; uid and the role fields still hold their current values, empty
        // on a first init.
        CsdkUsersActionData data = initUsersAcitonData("startup", uid, uname, serverId,serverName,roleId,roleName,roleLevel,ext);
		CsdkUsersDataHttpRequest.saveUsersActionData(this.context,data);
		
		CsdkConfigInfoTask csdkConfigInfoTask = CsdkConfigInfoTask.newInstance();
		// The config JSON, versionCode included, is the request body; the result comes back
		// through onGotConfigInfo.
		csdkConfigInfoTask.doRequest(this.context, obj.toString(), new CsdkConfigInfoListener() {
			@Override
			public void onGotConfigInfo(CsdkConfigInfo configInfo) {
				if (configInfo == null || configInfo.equals("")) {
					doCallback(INIT, CSDKMobileGameListener.FAIL,"");
					return;
				}
				// Code 202 reports init as failed, then shows the update prompt with the server's
				// message, URL and two extra values.
				if (configInfo.getRespCode().equals("202")) {
					LogUtil.trace(csdkMode,"初始化结果：有更新版本");
					doCallback(INIT, CSDKMobileGameListener.FAIL,"");
					CsdkUpdateUtils csdkUpdateUtils = CsdkUpdateUtils.getCsdkUpdateUtils();
					csdkUpdateUtils.showUpdate(act, configInfo.getRespMsg(), configInfo.getMyUrl(),configInfo.getExt1(),configInfo.getExt2());
					return;
				} else if (configInfo.getRespCode().equals("200")) {
					utils.setCsdkConfigInfo(configInfo);
					doSdkInit();
				} else{
					// Any other code falls back to a cached config: a device that once got 200
					// still runs doSdkInit, while a device with nothing cached gets INIT FAIL.
					CsdkConfigInfo config = utils.getCsdkConfigInfo();
					if (config != null){
						doSdkInit();
					}
					else{
						doCallback(INIT, CSDKMobileGameListener.FAIL,"");
						return;
					}
				}
			}
		});
	}

	/***********
	 * SDK初始化 此处将有个回调，不同SDK具体不同
	 */
	public abstract void doSdkInit();

	/***********
	 * 用户登录
	 */
	@Override
	public void CSDKLogin() {}

	/**
	 * 向服务器验证用户并回调登录结果
	 */
	public void doLoginState(){
		// Shows the progress dialog, then sends uid, uname and token with code 1000 for
		// validation; on success the game receives the server's JSON reply unchanged.
		showDialog("获取用户信息中，请稍候...");
		CsdkUsers csdkUsers = new CsdkUsers("1000", uid, uname, "","", "", csdkId, sdkId, deviceId, channelId, "CC", "登录成功", token,sessionId,model,release);
		String reqStr = csdkUsers.toJson(csdkUsers);
		CsdkUsersDataHttpRequest.validateUser(this.act,reqStr,new CsdkUsersListener(){
			@Override
			public void onGotCsdkUsers(String jsonString) {
				// The dialog is cancelled before either outcome is handled, so it closes on
				// success and on failure.
				if (csdkCustomProgressDialog != null){
					csdkCustomProgressDialog.cancel();
				}
				// A null or empty reply counts as failure: a toast is shown and doCallback builds
				// the failure JSON with code 1001.
				if ((jsonString == null) || jsonString.equals("")){
					ToastUtil.showMessage("获取用户信息失败，请检查您的网络设置");
					doCallback(LOGIN, CSDKMobileGameListener.FAIL,"");
					return;
				}
				LogUtil.trace(csdkMode, "login result:"+ jsonString);
				doCallback(LOGIN, CSDKMobileGameListener.SUCCESS,
						jsonString);
			}});
	}
	
	/**
	 * Cancels the current dialog on the calling thread, then builds and shows the new one on the
	 * main thread; the field points to the new dialog only after that post runs.
	 */
	public void showDialog(final String msg){
		if (csdkCustomProgressDialog != null){
			csdkCustomProgressDialog.cancel();
		}
		Handler mainHandler = new Handler(Looper.getMainLooper());
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				csdkCustomProgressDialog = new CSDKCustomProgressDialog(act, msg);
				csdkCustomProgressDialog.show();
			}
		});
	}
	
	/**
	 * 开始游戏,不同SDK进入游戏有不同提交详细信息
	 * 
	 * @param params
	 */
	@Override
	public void CSDKEnterGame(String params) {
		// All six keys are required: if one is missing, the JSONException is only printed, no
		// action is saved and doSDKCommitdata is not called, while fields read before the missing
		// key keep their new values.
		try {
			LogUtil.trace(csdkMode, "进入游戏:"+params);
			JSONObject json = new JSONObject(params);
			roleId = json.getString("roleId");
			roleName = json.getString("roleName");
			roleLevel = json.getString("roleLevel");
			serverId = json.getString("serverId");
			serverName = json.getString("serverName");
			ext = json.getString("ext");

			// The role fields are stored before the action is built, so later pay and exit records
			// reuse them.
			CsdkUsersActionData data = initUsersAcitonData("entergame", uid, uname, serverId,serverName,roleId,roleName,roleLevel,ext);
			CsdkUsersDataHttpRequest.saveUsersActionData(this.context,data);
			CSDKEnterGameData enterGame = CSDKEnterGameData.newInstance();
			// The same string is parsed again into CSDKEnterGameData for the subclass.
			enterGame = enterGame.fromJson(params);
			// 调用SDK提交游戏数据
			doSDKCommitdata(enterGame);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	/**
	 * 创建角色
	 * 
	 * @param params
	 */
	@Override
	public void CSDKCreateRole(String params) {
		LogUtil.trace(csdkMode,"进入游戏:"+params);
		// Parses the same keys as CSDKEnterGame but only records a createrole action; nothing is
		// passed to the subclass.
		try {
			JSONObject json = new JSONObject(params);
			roleId = json.getString("roleId");
			roleName = json.getString("roleName");
			roleLevel = json.getString("roleLevel");
			serverId = json.getString("serverId");
			serverName = json.getString("serverName");
			ext = json.getString("ext");

			CsdkUsersActionData data = initUsersAcitonData("createrole", uid, uname, serverId,serverName,roleId,roleName,roleLevel,ext);
			CsdkUsersDataHttpRequest.saveUsersActionData(this.context,data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}

	/***********
	 * SDK具体的提交信息
	 * 
	 * @param enterGameData
	 */
	public abstract void doSDKCommitdata(CSDKEnterGameData enterGameData);

	/***********
	 * SDK订单的处理逻辑
	 */
	@Override
	public void CSDKOrderGoods(String params) {
		try {
		    // The params are parsed twice: into CSDKOrder for the subclass, and into a JSONObject
		    // for the pay record.
		    csdkOrder = CSDKOrder.newInstance();
			csdkOrder = csdkOrder.fromJson(params);
			JSONObject json = new JSONObject(params);
			// Saved first so every later PAY callback, including failures, reports the game's own
			// order id ("" when the order has none).
			orderNo = json.optString("orderId");
			// price, goodsId, goodsName, orderId, count, title and ext are required; a missing one
			// jumps to the catch, which shows a toast and reports PAY FAIL with orderNo.
			double price = json.getDouble("price");
			String goodsId = json.getString("goodsId");
			String goodsName = json.getString("goodsName");
			String orderId = json.getString("orderId");
			int count = json.getInt("count");
			String title = json.getString("title");
			String ext = json.getString("ext");
			
			//提交支付信息
			CsdkPayInfoData data = new CsdkPayInfoData(orderId, roleId, roleName, roleLevel, serverId, serverName, String.valueOf(price), goodsName, 
					goodsId, title, String.valueOf(count), ext, csdkId, sdkId, channelId, sessionId, model, release, deviceId);

			showDialog("请求支付数据中，请稍候...");
			// Only a server reply with code 1000 continues; its ware id, ware name and game order
			// id then replace the values in csdkOrder before doSDKOrder runs.
			CsdkUsersDataHttpRequest.savePayInfoData(this.context, data, new CsdkPayInfoListener() {
				@Override
				public void onGotPayResult(String result) {
					if(csdkCustomProgressDialog != null){
						csdkCustomProgressDialog.cancel();
					}
					// A null reply means the request got no response; the game gets PAY FAIL with
					// its own order id.
					if (result == null) {
						ToastUtil.showMessage("支付请求失败,请检查您的网络设置");
						doCallback(PAY, CSDKMobileGameListener.FAIL,orderNo);
						return;
					}
					CsdkPayInfoResData resData = CsdkPayInfoResData.newInstance();
					resData = resData.fromJson(result);
					// A reply that does not parse, or whose code is not 1000, fails the payment;
					// the server's message is shown when the reply parsed.
					if (resData == null || resData.getCode() == null || ! resData.getCode().equals("1000")){
						if (resData != null){
							ToastUtil.showMessage(resData.getMsg());
						}
						doCallback(PAY, CSDKMobileGameListener.FAIL,orderNo);
						return;
					}
					if (csdkOrder != null){
						// A parsed order without an orderId is reported as failed even though the
						// server accepted it.
						if (csdkOrder.getOrderId() != null){
							csdkOrder.setGoodsId(resData.getWaresId());//商品Id和名字要修改
							csdkOrder.setGoodsName(resData.getWaresName());
							csdkOrder.setOrderId(resData.getGameOrderId());
							doSDKOrder(csdkOrder);
						}else{
							doCallback(PAY, CSDKMobileGameListener.FAIL,orderNo);
						}
					}else{
							doCallback(PAY, CSDKMobileGameListener.FAIL,orderNo);
					}
				}
			});

		} catch (JSONException e) {
			ToastUtil.showMessage("支付请求出错了，请重试");
			doCallback(PAY, CSDKMobileGameListener.FAIL,orderNo);
			e.printStackTrace();
		}

	}

	/***********
	 * 具体SDK的订单处理过程
	 * 
	 * @param obj
	 */
	public abstract void doSDKOrder(CSDKOrder obj);

	/***********
	 * 该SDK提供注销功能
	 */
	@Override
	public boolean CSDKHasLogout() {
		// While this returns false, CSDKShowUserSettings hides the logout button.
		return false;
	}

	/***********
	 * 具体SDK的注销功能操作
	 */
	@Override
	public void CSDKLogout() {

	}

	/***********
	 * 该SDK是否提供个人中心
	 */
	@Override
	public boolean CSDKHasUserCenter() {
		// Decides whether the user center button shows in CSDKShowUserSettings.
		return false;
	}

	/***********
	 * 具体SDK的个人中心操作
	 */
	@Override
	public void CSDKShowUserCenter() {

	}

	/***********
	 * 该SDK的个人中心是否提供注销功能
	 */
	@Override
	public boolean CSDKHasLogoutInUserCenter() {
		return false;
	}

	/***********
	 * 暂无使用
	 */
	@Override
	public void CSDKShowFloatIcon(boolean isShow) {

	}

	

	/***********
	 * 该SDK是否有提供论坛
	 */
	@Override
	public boolean CSDKHasForum() {
		// Decides whether the forum button shows in CSDKShowUserSettings.
		return false;
	}

	/***********
	 * 具体SDK提供论坛功能
	 */
	@Override
	public void CSDKShowForum() {
	}

	

	/***********
	 * 具体SDK退出功能
	 */
	@Override
	public void CSDKExit() {
		
	}
	
	/***********
	 * SDK提交退出信息处理
	 */
	public void doCommitExit(){
		// Records an exitgame action with the last role and server; ext is sent empty instead of
		// the stored ext field.
		CsdkUsersActionData data = initUsersAcitonData("exitgame", uid, uname, serverId,serverName,roleId,roleName,roleLevel,"");
		CsdkUsersDataHttpRequest.saveUsersActionData(this.context,data);
	}
	/***********
	 * 该SDK是否有退出页面
	 */
	@Override
	public boolean CSDKHasExitPage() {
		return false;
	}

	

	/***********
	 * 暂无使用
	 */
	@Override
	public void CSDKOnPause() {

	}

	/***********
	 * 暂无使用
	 */
	@Override
	public void CSDKOnStop() {

	}

	/***********
	 * 暂无使用
	 */
	@Override
	public void CSDKOnResume() {

	}

	/***********
	 * 暂无使用
	 */
	@Override
	public void CSDKOnDestory() {

	}
	
	/***********
	 * 保存并提交日志
	 */
	@Override
	public void CSDKSaveLog(String gameLog) {	
		LogUtil.trace(csdkMode, "save log:"+gameLog);
		try {
			// logType and logInfo are required; otherwise the exception is only printed and
			// nothing is sent. Only the SDK, channel and device ids are attached, not the session
			// or user.
			JSONObject json = new JSONObject(gameLog);
			String log_type = json.getString("logType");
			String log_info = json.getString("logInfo");
			CsdkEventLog csdkEventLog = new CsdkEventLog(log_type, log_info,csdkId,sdkId,channelId,deviceId);
			CsdkUsersDataHttpRequest.saveEventLog(this.context, csdkEventLog);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public boolean CSDKHasSwitchAccount(){
		// Decides whether the switch account button shows in CSDKShowUserSettings.
		return false;
	}
	
	@Override
	public void CSDKSwitchAccount(){
		
	}
	
	@Override
	public boolean CSDKHasShowUserSettings(){
		return false;
	}
	
	@Override
	public void CSDKShowUserSettings(){

		// A previous menu is cancelled before the new one is built on the main thread.
		if( csdksnsUiDialog != null){
			csdksnsUiDialog.cancel();
		}
		Handler mainHandle = new Handler(Looper.getMainLooper());
		mainHandle.post(new Runnable() {						
			@Override
			public void run() {
				csdksnsUiDialog = new CSDKSNSUiDialog(act);
				csdksnsUiDialog.show();
				Button btn_bbs;
				Button btn_logout;
				Button btn_user;
				Button btn_switch;
				// The four buttons come from the csdk_sns_ui layout that the dialog's constructor
				// sets, with ids resolved by name.
				btn_bbs = (Button) csdksnsUiDialog.findViewById(ResourceUtil.getId(context, "btn_bbs"));
				btn_logout = (Button) csdksnsUiDialog.findViewById(ResourceUtil.getId(context, "btn_logout"));
				btn_user = (Button) csdksnsUiDialog.findViewById(ResourceUtil.getId(context, "btn_usercenter"));
				btn_switch = (Button) csdksnsUiDialog.findViewById(ResourceUtil.getId(context, "btn_switch"));
		
				// Each button whose capability check returns false is hidden; its click listener
				// is still attached below.
				if (!CSDKHasSwitchAccount()){
					 btn_switch.setVisibility(View.GONE);
				}

				if (!CSDKHasForum()){
					 btn_bbs.setVisibility(View.GONE);
				}
				if (!CSDKHasLogout()){
					btn_logout.setVisibility(View.GONE);
				}
				if (!CSDKHasUserCenter()){
					btn_user.setVisibility(View.GONE);
				}
				
				
				// Each button runs its hook and then closes the menu.
				btn_bbs.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						CSDKShowForum();
						csdksnsUiDialog.dismiss();

					}
				});

				btn_logout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						CSDKLogout();
						csdksnsUiDialog.dismiss();
					}

				});

				btn_user.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						CSDKShowUserCenter();
						csdksnsUiDialog.dismiss();
					}
				});

				btn_switch.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						CSDKSwitchAccount();
						if ( csdksnsUiDialog != null){
							csdksnsUiDialog.dismiss();
						}
					}
				});
			}
		});

	}
/**
 * 游戏回调
 * 
 * @param CallBackType INIT 0;LOGIN 1;LOGOUT 2;PAY 3;EXIT 4
 * @param resultType
 * @param ext
 */
	public void doCallback(int CallBackType,int resultType,String ext){
		// Any resultType other than SUCCESS is reported as FAIL. ext is used for LOGIN success,
		// where it is the server's JSON, and for PAY, where it is the order id.
		switch(CallBackType){
		case INIT:{
			if (resultType == CSDKMobileGameListener.SUCCESS){
				listener.onCSDKInitialized(CSDKMobileGameListener.SUCCESS);
			} else{
				listener.onCSDKInitialized(CSDKMobileGameListener.FAIL);
			}
			break;
		}
		case LOGIN:{
			if (resultType == CSDKMobileGameListener.SUCCESS){	
				
				listener.onCSDKLoginFinished(ext);
			}else{
		
				// A failed login sends a JSON built locally with code 1001 and an empty token, so
				// the game gets a JSON string on both outcomes.
				CsdkUsers csdkUsers = new CsdkUsers("1001", uid, uname, "","", "", csdkId, sdkId, deviceId, channelId, "CC", "登录失败", "",sessionId,model,release);
				listener.onCSDKLoginFinished(csdkUsers.toJson(csdkUsers));
			}
			break;
		}
		case LOGOUT:{
			if (resultType == CSDKMobileGameListener.SUCCESS){
				listener.onCSDKLogoutFinished(CSDKMobileGameListener.SUCCESS);
			}
			else {
				listener.onCSDKLogoutFinished(CSDKMobileGameListener.FAIL);
			}
			break;
		}
		case PAY:{
			if (resultType == CSDKMobileGameListener.SUCCESS){
				listener.onCSDKPayFinished(CSDKMobileGameListener.SUCCESS, ext);
			}
			else{
				listener.onCSDKPayFinished(CSDKMobileGameListener.FAIL, ext);
			}
			break;
		}
		case EXIT:{
			if (resultType == CSDKMobileGameListener.SUCCESS){
				listener.onCSDKExit(CSDKMobileGameListener.SUCCESS);
			}
			else{
				listener.onCSDKExit(CSDKMobileGameListener.FAIL);
			}
			break;
		}
		// Unknown callback types are ignored.
		default:
			break;
		}
	}
	
}
