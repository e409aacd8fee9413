/*
 * Demo screen that drives CSDKGameCenter through buttons and appends every result to a TextView
 * log. onCreate builds a listener that turns each callback into setMsg text and initializes the
 * shared game center with it. It then wires buttons that send JSON strings for entering the game,
 * creating a role, ordering goods and saving a log event. setMsg goes through MyHandler, so SDK
 * callbacks from any thread update the view on the main thread.
 */
package com.a8.csdk.uc;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.a8.csdk.http.CSDKMobileGameListener;
import com.a8.csdk.http.CsdkPreferenceUtils;
import com.evvovia.kkcq.uc.R;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity
{
	TextView         tv_log=null;
	CsdkPreferenceUtils  utils=null;
	MyHandler        myHandler=null;
	CSDKGameCenter gameCenter=null;
	/**
	 * Holds the last float-icon state this button requested. It starts false even though a
	 * successful login already shows the icon, so the first tap sends true.
	 */
	boolean floatIcon=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.csdk_activity_main);
		tv_log=(TextView)findViewById(R.id.tv_log);
		myHandler=new MyHandler();
		// Each callback only formats text for setMsg; SUCCESS is the constant from
		// CSDKMobileGameListener.
		CSDKMobileGameListener listener=new CSDKMobileGameListener()
		{
			
			@Override
			public void onCSDKPayFinished(int resultCode,String orderId) 
			{
				if(resultCode==SUCCESS)
				{
					setMsg("支付成功,订单号："+orderId);
				}else
				{
					setMsg("支付失败,订单号："+orderId);
				}
			}
			
			@Override
			public void onCSDKLoginFinished(String content) 
			{
	
				try
				{
					// content must be JSON with code, userId and token all present, otherwise a
					// JSONException skips the message. code arrives as a string and is parsed with
					// Integer.valueOf.
					JSONObject obj=new JSONObject(content);
					int code=Integer.valueOf(obj.getString("code"));
					String uid=obj.getString("userId");
					String token=obj.getString("token");
					if(code==SUCCESS)
					{
						setMsg(obj.toString()+"登录验证成功,uid:"+uid+"\t token:"+token);
					}else
					{
						setMsg("登录失败");
					}
				} catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
			
			@Override
			public void onCSDKLogoutFinished(int resultCode)
			{
				if(resultCode==SUCCESS)
				{
					setMsg("注销成功");
				}else
				{
					setMsg("注销失败");
				}
				
			}
			
			@Override
			public void onCSDKInitialized(int resultCode) 
			{
				if(resultCode==SUCCESS)
				{
					setMsg("初始化成功");
				}else
				{
					setMsg("初始化失败");
				}
				
			}
			
			@Override
			public void onCSDKExit(int resultCode) 
			{
				if(resultCode==SUCCESS)
				{
					setMsg("退出成功");
				}else
				{
					setMsg("退出失败");
				}
			}
		};
		gameCenter=CSDKGameCenter.getInstance();

		// Init runs on every onCreate with this activity and the listener, before any button can
		// call the game center.
		gameCenter.CSDKInit(this,listener);
		
		//登录
		findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View arg0)
			{
				gameCenter.CSDKLogin();
			}
		});
		
		findViewById(R.id.btn_enter).setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View arg0) {
				try 
				{
					// The enter-game and create-role buttons send the same sample role JSON.
					// setMsg logs right after the call, not when an SDK result arrives.
					JSONObject obj=new JSONObject();
					obj.put("roleId", "10000");
					obj.put("roleName", "修罗吕布");
					obj.put("roleLevel", "100");
					obj.put("serverId", "1");
					obj.put("serverName", "serverName");
					obj.put("ext", "拓展字段");
					gameCenter.CSDKEnterGame(obj.toString());
					setMsg("进入游戏");
				} catch (JSONException e) 
				{
					e.printStackTrace();
				}
			}
		});
		
		findViewById(R.id.btn_create).setOnClickListener(new View.OnClickListener() 
		{
			
			@Override
			public void onClick(View arg0) 
			{
				try 
				{
					JSONObject obj=new JSONObject();
					obj.put("roleId", "10000");
					obj.put("roleName", "修罗吕布");
					obj.put("roleLevel", "100");
					obj.put("serverId", "1");
					obj.put("serverName", "serverName");
					//拓展字段
					obj.put("ext", "拓展字段");
					gameCenter.CSDKCreateRole(obj.toString());
					setMsg("创建角色");
				} catch (JSONException e) 
				{
					e.printStackTrace();
				}
			}
		});
		
		findViewById(R.id.btn_buy).setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View arg0) 
			{
				try 
				{
					JSONObject obj=new JSONObject();
					// The current time in milliseconds gives each tap its own order id, unless two
					// taps fall in the same millisecond. The pay result comes back through
					// onCSDKPayFinished.
					obj.put("orderId", String.valueOf(System.currentTimeMillis()));
					obj.put("price", 1.0);
					obj.put("count", 1);
					obj.put("goodsId", "1");
					obj.put("goodsName", "金币");
					obj.put("title", "购买金币");
					//拓展字段
					obj.put("ext", "拓展字段");
					gameCenter.CSDKOrderGoods(obj.toString());
				} catch (JSONException e) 
				{
					e.printStackTrace();
				}
			}
		});
		/**显示浮点按钮**/
		findViewById(R.id.btn_float).setOnClickListener(new View.OnClickListener() 
		{
			
			@Override
			public void onClick(View arg0) 
			{
				// Flips the stored flag and sends the new state, so taps alternate between show
				// and hide.
				if(!floatIcon)
				{
					floatIcon=true;
					gameCenter.CSDKShowFloatIcon(true);
				}else
				{
					floatIcon=false;
					gameCenter.CSDKShowFloatIcon(false);
				}
				
			}
		});
		
		/**进入用户中心**/
		findViewById(R.id.btn_usecenter).setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View arg0)
			{
				gameCenter.CSDKShowUserCenter();
			}
		});
		
		//事件统计
		findViewById(R.id.btn_event).setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View arg0) 
			{
				try 
				{
					JSONObject json=new JSONObject();
					json.put("logType", "level");
					json.put("logInfo", "进入第二关卡");
					gameCenter.CSDKSaveLog(json.toString());
				} catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
		});
		
		//切换用户
		findViewById(R.id.btn_switch).setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View arg0) 
			{
				gameCenter.CSDKSwitchAccount();
			}
		});
		
		//注销
		findViewById(R.id.btn_logout).setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View arg0) 
			{
				gameCenter.CSDKLogout();
			}
		});
		
		//论坛
		findViewById(R.id.btn_forum).setOnClickListener(new View.OnClickListener() 
		{
			
			@Override
			public void onClick(View arg0) 
			{
				gameCenter.CSDKShowForum();
			}
		});
		
	}
	
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) 
	{
		// Runs CSDKOnResume on every focus change, whether focus is gained or lost, and does not
		// call super.
		gameCenter.CSDKOnResume();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		// Back starts the SDK exit flow and finishes the activity at once, without waiting for the
		// exit callback. Returning false reports every key as not handled.
		if (keyCode==KeyEvent.KEYCODE_BACK)
		{
			gameCenter.CSDKExit();
			finish();
		}
		return false;
	}
	
	
	/**
	 * Wraps the text in a Message bundle under "log", so it can be called from any thread.
	 */
	public void setMsg(String log)
	{
		Message msg=new Message();
		Bundle b=new Bundle();
		b.putString("log",log);
		msg.setData(b);
		myHandler.sendMessage(msg);
	}
	
	class MyHandler extends Handler
	{
		 public MyHandler() 
		 {
			 
		 }

		    @Override
		    public void handleMessage(Message msg)
		    {
		        super.handleMessage(msg);
			        
			    // Appends the new line after the existing text, so the log keeps growing. The
			    // handler was created in onCreate, so it runs on the main thread.
			    String new_log=   msg.getData().getString("log");
			    String old_log=tv_log.getText().toString();
			    tv_log.setText(old_log+"\n"+new_log);
		        
		    }
	}
	
}
