/*
 * Connects the shared CSDK game-center base to the UC game SDK. Init reads the stored config,
 * registers a logout listener and starts the UC SDK. Login, payment, logout, user center, float
 * button and exit each call UCGameSDK.defaultSDK(). The UC integer status codes are turned into
 * doCallback events (INIT, LOGIN, LOGOUT, PAY, EXIT) carrying SUCCESS or FAIL. One lazily created
 * instance is shared, and act, context, utils, token, roleId, roleName and orderNo are inherited
 * fields. The pay listener keeps isPaySuccess between callbacks of one payment, and the float
 * button is only created after a login succeeds.
 */
package com.a8.csdk.uc;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCFloatButtonCreateException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.UCLoginFaceType;
import cn.uc.gamesdk.UCOrientation;
import cn.uc.gamesdk.info.FeatureSwitch;
import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import com.a8.csdk.http.CSDKEnterGameData;
import com.a8.csdk.http.CSDKGameCenterBase;
import com.a8.csdk.http.CSDKMobileGameListener;
import com.a8.csdk.http.CSDKOrder;
import com.a8.csdk.http.CsdkConfigInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class CSDKGameCenter extends  CSDKGameCenterBase
{
	public static final String	VERSION	= "3.5.3.1";
	
	
	/**
	 * Created on the first getInstance call and then returned to every later caller; nothing ever
	 * replaces it.
	 */
	static CSDKGameCenter instance=null;
	public static CSDKGameCenter getInstance()
	{
		if(instance==null)
		  instance=new CSDKGameCenter();
		
		return instance;
	}
	
	@Override
	public void CSDKInit(Activity activity, CSDKMobileGameListener listener) {
		super.CSDKInit(activity, listener);

	}

	@Override
	public void doSdkInit() {
		//SDK初始化
		CsdkConfigInfo configInfo=utils.getCsdkConfigInfo();
		initSDK(configInfo);
	}
	
	/**
	 * Registers the logout listener first, then builds GameParamInfo from the config and starts
	 * the UC SDK. Any exception while building or starting is turned into an INIT FAIL callback.
	 */
	public  void initSDK(CsdkConfigInfo configInfo) 
	{

		try 
		{
			UCGameSDK.defaultSDK().setLogoutNotifyListener(new UCCallbackListener<String>()
			{
				@Override
				public void callback(int statusCode, String data) 
				{
					// Status 0 reports LOGOUT SUCCESS and removes the float button; every other
					// status reports LOGOUT FAIL.
					switch (statusCode) 
					{
					case 0:
						//登出成功
						doCallback(LOGOUT, CSDKMobileGameListener.SUCCESS,"");
						ucSdkDestoryFloatButton();
						break;
					default:
						doCallback(LOGOUT, CSDKMobileGameListener.FAIL,"");
						break;
					}
				}
			});

		} catch (UCCallbackListenerNullException e1) {
		}

		try
		{
			GameParamInfo gpi = new GameParamInfo();
			// App id, app key and server id are parsed with Integer.valueOf. A non-numeric value
			// throws NumberFormatException, which the generic catch below reports as INIT FAIL.
			gpi.setCpId(Integer.valueOf(configInfo.getAppId()));
			gpi.setGameId(Integer.valueOf(configInfo.getAppKey()));
			gpi.setServerId(Integer.valueOf(configInfo.getServerId()));
			gpi.setFeatureSwitch(new FeatureSwitch(true,false));
			
			UCGameSDK.defaultSDK().setOrientation(UCOrientation.LANDSCAPE);
			UCGameSDK.defaultSDK().setLoginUISwitch(UCLoginFaceType.USE_WIDGET);
			
			//SDK调试开关关闭
			boolean  isDebug = false; 

			UCGameSDK.defaultSDK().initSDK(act,UCLogLevel.ERROR,isDebug, gpi,new UCCallbackListener<String>(){

				@Override
				public  void callback(int code, String msg) 
				{
					// Only codes 0 and -100 produce an INIT callback; any other code is dropped,
					// so the listener hears nothing for it.
					switch (code) 
					{
					case 0:
						//初始化成功
						doCallback(INIT, CSDKMobileGameListener.SUCCESS,"");
						break;
					case -100:
						//初始化失败
						doCallback(INIT, CSDKMobileGameListener.FAIL,"");
						break;
					default:
						break;
					}
				}
				
			});

		} catch (UCCallbackListenerNullException e1) 
		{
			e1.printStackTrace();
			doCallback(INIT, CSDKMobileGameListener.FAIL,"");
		}catch (Exception e1) 
		{
			e1.printStackTrace();
			doCallback(INIT, CSDKMobileGameListener.FAIL,"");
		}
	
	}
	
	
	
	//创建浮动按钮
	private  void  ucSdkCreateFloatButton()
	{
		// Posted to act's UI thread. The create callback ignores every status, and creation
		// exceptions are only logged.
		act.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				try
				{
					//创建悬浮按钮
					UCGameSDK.defaultSDK().createFloatButton(act, new UCCallbackListener<String>()
					{
						@Override
						public void callback(int statusCode, String data) {
						}
					});
					
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				} catch (UCFloatButtonCreateException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	//移除浮动按钮
	private  void  ucSdkDestoryFloatButton()
	{
		// Also posted to act's UI thread; it is called after a successful logout and during exit.
		act.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				UCGameSDK.defaultSDK().destoryFloatButton(act);
			}
		});
	}
	
	
	@Override
	public void CSDKLogin() 
	{
		// The UC login is posted to the main looper, so it runs on the main thread whichever
		// thread calls CSDKLogin.
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
		        public void run()
		        {
                    try
                    {
                        UCCallbackListener<String> loginCallbackListener = new UCCallbackListener<String>()
                        {
                            public void callback(int code, String msg)
                            {
                                // On code 0 the UC session id becomes token, and the float button
                                // is created and then shown. doLoginState is called last.
                                if(code == 0)
                                {
                                    token = UCGameSDK.defaultSDK().getSid();
                                    ucSdkCreateFloatButton();
                                    CSDKShowFloatIcon(true);
                                    doLoginState();
                                }
                                if(code == -10)
                                {
                                    doCallback(LOGIN, CSDKMobileGameListener.FAIL,"");
                                }
                                // -600 is reported as a failure only when getSid() is empty; if a
                                // session already exists, the code is ignored.
                                if (code == -600)
                                {
                                    if (UCGameSDK.defaultSDK().getSid().length() == 0)
                                    {
                                        //用户未登录即关闭登录界面
                                        doCallback(LOGIN, CSDKMobileGameListener.FAIL,"");
                                    }
                                }
                            }
                         
                        };
                        UCGameSDK.defaultSDK().login(act,loginCallbackListener);
                    }catch (UCCallbackListenerNullException e) 
                    {
                        e.printStackTrace();
                    }
		        }
		});
	}

	@Override
	public void doSDKCommitdata(CSDKEnterGameData edata)
	{
		try
		{
		    // Maps CSDKEnterGameData to the UC keys, with serverId going to zoneId and serverName
		    // to zoneName, and submits it under "loginGameRole". A JSONException skips the submit.
		    JSONObject jsonExData = new JSONObject();
            jsonExData.put("roleId", edata.getRoleId());//角色ID
            jsonExData.put("roleName", edata.getRoleName());//角色名称
            jsonExData.put("roleLevel", edata.getRoleLevel());//角色等级
            jsonExData.put("zoneId", edata.getServerId());//角色所在游戏区组Id
            jsonExData.put("zoneName", edata.getServerName());//角色所在游戏区组名称
			
          //提交游戏区组及角色信息
            UCGameSDK.defaultSDK().submitExtendData("loginGameRole", jsonExData);
			
		} catch (JSONException e) 
		{
			e.printStackTrace();
		}
		
	}

	/**
	 * These capability flags all return true: logout, user center, user settings and exit page are
	 * reported as supported.
	 */
	@Override
	public boolean CSDKHasLogout() {
		return true;
	}

	/**
	 * Carries the outcome from one pay callback to the next. It is set true on success so that the
	 * -500 close which follows does not also report FAIL, and that close resets it.
	 */
	boolean isPaySuccess=false;
	/**
	 * Example: status 0 with an order gives SUCCESS and sets the flag, then -500 fires no callback
	 * and clears the flag. A -500 alone gives FAIL, and -10 gives FAIL with the flag cleared.
	 * Every result reports the inherited orderNo.
	 */
	private UCCallbackListener<OrderInfo> payResultListener = new UCCallbackListener<OrderInfo>() {
		@Override
		public void callback(int statusCode, OrderInfo orderInfo){
			if (statusCode == -10) {
				isPaySuccess=false;
				doCallback(PAY, CSDKMobileGameListener.FAIL,orderNo);
			}
			if (statusCode == 0 && orderInfo!=null) {
				//支付成功，orderInfo包含相关订单信息
				isPaySuccess=true;
				doCallback(PAY, CSDKMobileGameListener.SUCCESS,orderNo);
			}
			if (statusCode == -500) {
				//支付界面关闭：若之前未回报成功，则回报失败
				if(isPaySuccess)
				{
					isPaySuccess=false;
				}else{
					doCallback(PAY, CSDKMobileGameListener.FAIL,orderNo);
				}
			}
		}
	};

	@Override
	public void doSDKOrder(final CSDKOrder order) 
	{
		new Handler(Looper.getMainLooper()).post(new Runnable() 
		{
			public void run() 
			{
				// The price is narrowed to float for setAmount. The order id is used both as
				// customInfo and as the CP transaction number, and the role fields come from the
				// base class.
				float money = (float) order.getPrice();
				PaymentInfo pInfo=new PaymentInfo();
				pInfo.setCustomInfo(order.getOrderId());
				pInfo.setRoleId(roleId); //角色Id，请传入游戏内角色信息
				pInfo.setRoleName(roleName);
				CsdkConfigInfo config=utils.getCsdkConfigInfo();
				// With no config there is no notify URL, so the payment is not started and only a
				// toast is shown; no PAY callback fires.
				if(config==null)
				{
					Toast.makeText(context, "支付请求失败,请检查您的网络设置或重启游戏", Toast.LENGTH_LONG).show();
				}else
				{
					pInfo.setNotifyUrl(config.getPayNotifyUrl());
					
					pInfo.setAmount(money);
					pInfo.setTransactionNumCP(order.getOrderId());
					
					//发起支付
					try
					{
						UCGameSDK.defaultSDK().pay(act, pInfo, payResultListener);
					} catch (UCCallbackListenerNullException e)
					{
						// A listener error here calls the listener directly instead of going
						// through doCallback.
						listener.onCSDKPayFinished(CSDKMobileGameListener.FAIL, orderNo);
					}
				}
			}
		});
	}

	@Override
	public void CSDKLogout() 
	{
		new Handler(Looper.getMainLooper()).post(new Runnable() 
		{
			@Override
			public void run()
			{
				try
				{
					// The logout result arrives through the listener registered in initSDK, not
					// here.
					UCGameSDK.defaultSDK().logout();
				} catch (UCCallbackListenerNullException e)
				{
				}
			}
		});
	}

	@Override
	public boolean CSDKHasUserCenter() {
		return true;
	}
	/** 显示用户中心 */
	@Override
	public void CSDKShowUserCenter() 
	{
		try 
		{
			// Uses context rather than act. The callback ignores every status, and any exception
			// is only logged.
			UCGameSDK.defaultSDK().enterUserCenter(context, new UCCallbackListener<String>() 
			{
				@Override
				public void callback(int statusCode, String data) {
				}
			});
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	@Override
	public void CSDKShowFloatIcon(final boolean visible) 
	{
		new Handler(Looper.getMainLooper()).post(new Runnable() 
		{
			@Override
			public void run()
			{
				try
				{
	                 //显示/隐藏悬浮按钮
					UCGameSDK.defaultSDK().showFloatButton(act, 100.0, 22.0, visible);
				} catch (UCCallbackListenerNullException e)
				{
					e.printStackTrace();
				}
			}
		});
	}
	
	@Override
	public void CSDKExit() 
	{
		act.runOnUiThread(new Runnable()
		{
			
			@Override
			public void run() 
			{
				UCGameSDK.defaultSDK().exitSDK(act, new UCCallbackListener<String>() {

					@Override
					public void callback(int code, String msg) 
					{
						// -702 runs the exit path: doCommitExit, EXIT SUCCESS, a posted
						// float-button removal, then System.exit(0), which ends the process. -703
						// reports EXIT FAIL, and any other code is ignored.
						if (-703 == code) 
						{
							doCallback(EXIT, CSDKMobileGameListener.FAIL,"");
						}else if (-702 == code) 
						{
							doCommitExit();
							doCallback(EXIT, CSDKMobileGameListener.SUCCESS,"");
							Log.e("UCGameSDK", "退出SDK");
							ucSdkDestoryFloatButton();
							System.exit(0);
						}
						
					}
				});
			}
		});
	}

	@Override
	public boolean CSDKHasShowUserSettings() {
		return true;
	}
	@Override
	public boolean CSDKHasExitPage() {
		return true;
	}
	
}
