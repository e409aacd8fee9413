/*
 * Main game activity that hosts the cocos2d-x GL view. Its static block loads the native game
 * library, preferring the downloaded copy named by DynamicUpdate over the one packaged in the APK.
 * Lifecycle callbacks set PushUtils.bBack to record whether the game is in the background, and the
 * static mInstance lets static callers reach the activity. Other code posts Messages to msHandler,
 * whose what code picks an action: a CsdkEngine call, a toast, a browser, or a restart dialog,
 * with arguments carried as strings in the message's Bundle.
 */
package com.evvovia.tetris;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.umeng.social.CCUMSocialController;
import com.evvovia.kkcq.uc.R;
import com.evvovia.tetris.call.CallCpp;
import com.evvovia.tetris.csdkEngine.CsdkEngine;
import com.evvovia.tetris.utils.PushUtils;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.pelmeZa.lib.ebActivity;

public class Tetris extends ebActivity {
    public static final String RECOED_KEY_STRING = "recoed_key";
	public static Tetris mInstance = null;
    static{
        //加载dlc游戏库
        if(DynamicUpdate.isGameSoExsits()){
        	// System.load needs an absolute file path, while loadLibrary below maps the name
        	// cocos2dcpp to libcocos2dcpp.so in the APK's library directory.
        	System.load(DynamicUpdate.getGameSoPath());
        }else{//加载apk自带的lib包
            System.loadLibrary("cocos2dcpp");
        }
    }
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Only the first instance is kept; a later Tetris instance does not replace it, so
		// getInstance keeps returning the first one.
		if(mInstance==null)
			mInstance=this;
		// bBack stays false while the activity is in front; onStart clears it again, and onPause,
		// onStop and onDestroy set it to true.
		PushUtils.bBack = false;
		
		CCUMSocialController.initSocialSDK(this,"com.umeng.social.share");
	}
	
	 
	 @Override
		protected void onStart()
		{
			super.onStart();
			PushUtils.bBack = false;
		}

	@Override
	protected void onStop() {
		super.onStop();

		PushUtils.bBack = true;

	}

	protected void onDestroy() {
		super.onDestroy();
		PushUtils.bBack = true;
		// Ends the whole process after destruction, so static state such as mInstance and the
		// loaded library is rebuilt on the next launch.
		System.exit(0);
	}

	protected void onPause() {
		super.onPause();
		PushUtils.bBack = true;
	}

	protected void onResume() {
		super.onResume();
	}

    public static Tetris getInstance(){
	    return  mInstance;
    }
	
	
	
	public String sd = "";
	
	/**
	 * Message.what codes handled by msHandler; RECOED_TYPE is 1000, so it cannot clash with the
	 * call codes 1 to 14.
	 */
	public static final int RECOED_TYPE=1000;
	public static final int CALL_TYPE_LONG=1;
	public static final int CALL_TYPE_REGIEST=2;//注册
	public static final int CALL_TYPE_RECHARGE=3;//充值
	public static final int CALL_TYPE_ENTERGAME=4;//进入游戏
	public static final int CALL_TYPE_EXITGAME=5;//退出游戏
	public static final int CALL_TYPE_INITSDK=6;//初始化sdk
	public static final int CALL_TYPE_INITTRES=7;//初始化资源
	public static final int CALL_TYPE_DIY_EVENT=8;//自定义事件
	public static final int CALL_TYPE_USER_CENTRE=9;//用户中心
	public static final int CALL_TYPE_LOGOUT=10;//注销
	public static final int CALL_TYPE_CREATEROLE=11;//创建角色
	public static final int NO_SD_CARD_NOTIC=12;//没有SD卡
	public static final int CALL_TYPE_OPNEURL=13;//打开网页
	public static final int CALL_RESTART_GAME=14;//重启游戏
	
	
	/**
	 * The no-argument Handler binds to the looper of the thread that builds the activity, normally
	 * the main thread, so each case may touch the UI.
	 */
	public Handler msHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case RECOED_TYPE:
				Bundle bd_record = msg.getData();
				String ds = bd_record.getString(RECOED_KEY_STRING);
				// The record arrives as text, so "120" becomes 120 for CallCpp.recordUpdata, while
				// a missing or non-numeric value throws NumberFormatException.
				int mds=Integer.valueOf(ds);
				CallCpp.recordUpdata(mds);
				break;
			case CALL_TYPE_LONG:
				CsdkEngine.getInstance().onInit();// 初始化
				break;
			case CALL_TYPE_REGIEST:
				// 注册回调成功
				showMessage("注册回调成功");
				break;
			case CALL_TYPE_RECHARGE:
				// 充值

				Bundle bundle_re = msg.getData();

				// Every recharge field is read as a string, including price and count, and passed
				// in the order onPay takes: account, role, price, count, shop id, shop name,
				// title.
				String key_roleid_re = bundle_re.getString("key_roleid");
				String key_shopId = bundle_re.getString("key_shopId");
				String key_shopName = bundle_re.getString("key_shopName");
				String key_price = bundle_re.getString("key_price");
				String key_title = bundle_re.getString("key_title");
				String key_count = bundle_re.getString("key_count");
				String key_accountid = bundle_re.getString("key_accountid");

				CsdkEngine.getInstance().onPay(key_accountid, key_roleid_re,
						key_price, key_count, key_shopId, key_shopName,
						key_title);
				break;
			case CALL_TYPE_ENTERGAME:
				// 进入游戏
				Bundle bundle = msg.getData();
				// Key names must match those the sender puts in the Bundle, including
				// key_sevreName as spelled; a missing key yields null.
				String key_roleid = bundle.getString("key_roleid");
				String key_roleName = bundle.getString("key_roleName");
				String key_roleLevel = bundle.getString("key_roleLevel");
				String key_serverid = bundle.getString("key_serverid");
				String key_sevreName = bundle.getString("key_sevreName");
				String key_ext = bundle.getString("key_ext");
				CsdkEngine.getInstance().onEnterGame(key_roleid, key_roleName,
						key_roleLevel, key_serverid, key_sevreName, key_ext);

				break;
			case CALL_TYPE_EXITGAME:
				// 退出游戏
				CsdkEngine.getInstance().onExitGame();
				showMessage("退出游戏回调成功");
				break;
			case CALL_TYPE_INITSDK:
				showMessage("初始化回调成功");
				break;
			case CALL_TYPE_INITTRES:
				// 初始化资源
				CsdkEngine.getInstance().onInitInittres();
				break;
			case CALL_TYPE_DIY_EVENT:
				showMessage("自定义事件回调成功");
				break;
			case CALL_TYPE_USER_CENTRE:
				CsdkEngine.getInstance().onUserCenter();
				break;
			case CALL_TYPE_LOGOUT:
				CsdkEngine.getInstance().onLogOut();
				break;
			case CALL_TYPE_CREATEROLE:
				// 创建角色
				Bundle bundle_role = msg.getData();

				// Uses the same six keys as the enter-game case, forwarded to onCreateRole.
				String key_roleid_build = bundle_role.getString("key_roleid");
				String key_roleName_build = bundle_role
						.getString("key_roleName");
				String key_roleLevel_build = bundle_role
						.getString("key_roleLevel");
				String key_serverid_build = bundle_role
						.getString("key_serverid");
				String key_sevreName_build = bundle_role
						.getString("key_sevreName");
				String key_ext_build = bundle_role.getString("key_ext");
				CsdkEngine.getInstance().onCreateRole(key_roleid_build,
						key_roleName_build, key_roleLevel_build,
						key_serverid_build, key_sevreName_build,
						key_ext_build);

				break;
			case NO_SD_CARD_NOTIC:
				Toast.makeText(Tetris.this, "没有SD卡", Toast.LENGTH_LONG).show();
				break;
			case CALL_TYPE_OPNEURL://打开网页
				Bundle mbd = msg.getData();
				String surl = mbd.getString("URL");
				Uri uri=Uri.parse("http://"+surl);
				Intent intent=new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
				break; 
			case CALL_RESTART_GAME:
				// The dialog uses the static instance as its context, not necessarily the activity
				// that owns this handler.
				AlertDialog.Builder builder = new AlertDialog.Builder(getInstance());
		        builder.setTitle(R.string.restart_title);
		        builder.setMessage(R.string.restart_msg);
		        builder.setPositiveButton(R.string.exit_ok, new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int which) {				   
						 // Starts the app again through its launcher intent before ending the
						 // current process with Cocos2dxHelper, so a new launch takes over.
						 Intent i = getInstance().getPackageManager().getLaunchIntentForPackage(getInstance().getPackageName());
					     i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);  
					     getInstance().startActivity(i);
						 Cocos2dxHelper.terminateProcess();
					}
		        }
		        );
		        // Cancel only dismisses the dialog and keeps the game running.
		        builder.setNegativeButton(R.string.exit_cancle, new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int which) {
						
					}
		        }
		        );
		       builder.create().show();  
				break;	
			default:
				break;
			}
		};
	};
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is not passed to the superclass, so the activity's default back handling never
		// runs; returning false marks the key as unhandled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// RGB565, 16-bit depth, 8-bit stencil
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

		return glSurfaceView;
	}

	public void showMessage(String msg)
	{
		Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
		toast.show();
	}
	
	 @Override  
	    public void onSaveInstanceState(Bundle savedInstanceState) {  
	        savedInstanceState.putString("msg_con","fasdfsa");  
	        savedInstanceState.putString("msg_camera_picname","camera_picname");  
	        Log.v("onSaveInstanceState------------","------------------------");
	        super.onSaveInstanceState(savedInstanceState);  
	}  
	
	@Override  
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{  
		 // Activity results go to the social SDK controller before the superclass handles them.
		 CCUMSocialController.onActivityResult(requestCode, resultCode, data);
		 super.onActivityResult(requestCode, resultCode, data);

	}
	
	/**
	 * Does nothing while no Tetris instance exists; otherwise the copy is posted to the UI thread,
	 * where the legacy text clipboard's setText replaces the clipboard contents with msg.
	 */
	public static void copyText(final String msg)
	{
		 if(mInstance!=null)
			 mInstance.runOnUiThread(new Runnable() 
             {
                   public void run() 
                   {
                   // 得到剪贴板管理器
                  ClipboardManager copy = (ClipboardManager) Tetris.mInstance.getApplication().getSystemService(Tetris.mInstance.CLIPBOARD_SERVICE);
                  copy.setText(msg); 
                   }
             });
	}
}
