/*
 * Static helpers that set or fetch the push alias, the topic list, the aliases subscribed to a
 * topic, and a user's status. Each getter starts a request with a listener that, on success,
 * stores the parsed result in a static field. The getter then returns that field as it stands at
 * the moment it returns. A value therefore appears in the return only once a success callback has
 * stored it; before that, the getters give "" for the alias and null for the others, or whatever
 * an earlier call left behind. The fields are shared by all callers.
 */
package com.evvovia.tetris.utils;

import android.content.Context;
import android.util.Log;

import io.selrerix.android.manager.SelreRixManager;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserUtils {
	
	private static final String TAG = "UserUtils";

	/**用户状态*/
	private static String userState;

	/**用户别名*/
	private static String userName = "";
	
	/**频道数组*/
	private static JSONArray topicArray = null;
	
	/**别名数组*/
	private static JSONArray aliasArray = null;
	
	/**设置用户别名*/
	public static void setUserAlias(Context context,String alias) {
		Log.d(TAG, "--------设置别名--------");
		SelreRixManager.setAlias(context, alias, new IMqttActionListener() {
			@Override
			public void onSuccess(IMqttToken asyncActionToken) {
				Log.d(TAG, "设置别名成功");
			}

			@Override
			public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
				// Only MqttException failures are logged with a reason code; this pattern repeats
				// in each listener below.
				if (exception instanceof MqttException) {
					MqttException ee = (MqttException) exception;
					String rtn = "设置失败:" + ee.getReasonCode();
					Log.e(TAG, rtn);
				}
			}
		});
	}
	
	/**获得用户别名*/
	public static String getUserAlias(Context context) {
		Log.d(TAG, "--------获取别名-------");
		SelreRixManager.getAlias(context, new IMqttActionListener() {
			@Override
			public void onSuccess(IMqttToken mqttToken) {
				// Overwrites the shared alias that this and later getUserAlias calls return.
				userName = mqttToken.getAlias().toString();
				Log.d(TAG, "获取成功" + mqttToken.getAlias());
			}

			@Override
			public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
				if (exception instanceof MqttException) {
					MqttException ee = (MqttException) exception;
					String rtn = "获取失败:" + ee.getReasonCode();
					Log.e(TAG, rtn);
				}
			}
		});
		// Returns the field's current value, which need not be the one this request fetches.
		return userName;
	}
	
    /**获得用户挂载频道数组*/
    public static JSONArray getTopicArray(Context contenxt){
        Log.d(TAG, "--------获取频道-------");
    	SelreRixManager.getTopicList(contenxt, new IMqttActionListener() {
			
			@Override
			public void onSuccess(IMqttToken mqttToken) {
				JSONObject json = mqttToken.getResult();
				try {
					// Reads the "topics" array from the token's result object; a missing key lands
					// in the catch and leaves the previous array in place.
					topicArray = json.getJSONArray("topics");
					Log.d(TAG, "获取频道"+topicArray.toString());
				} catch (JSONException e) {
					Log.e(TAG, "getTopic json has an error:"+e.toString());
				}
			}
			
			@Override
			public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
				if (exception instanceof MqttException) {
					MqttException ee = (MqttException) exception;
					String rtn = "获取频道 :" + ee.getReasonCode();
					Log.e(TAG, rtn);
				}
			}
		});
    	// Returns the shared array as it stands, null if no request has succeeded yet.
    	return topicArray;
    }
    
    /**获得订阅指定频道的用户别名的数组*/
    public static JSONArray getAliasArray(Context context,String topic){
        Log.d(TAG, "--------\u947e\u5cf0\u5f47\u7481\u3224\u69c4\u935a\u5c7c\u7af4\u68f0\u6226\u4ebe\u9428\u52ed\u6564\u93b4\u5cf0\u57c6\u935a\u5d85\u57aa\u741b\ufffd-------");
        SelreRixManager.getAliasList(context, topic, new IMqttActionListener() {
			
			@Override
			public void onSuccess(IMqttToken mqttToken) {
				JSONObject json = mqttToken.getResult();
				try {
					// Same pattern with the "alias" key; on a JSONException the earlier aliasArray
					// stays in place.
					aliasArray = json.getJSONArray("alias");
					Log.d(TAG, "\u947e\u5cf0\u5f47\u9422\u3126\u57db\u9352\ue0a2\u6095\u9352\u6944\u3003\u93b4\u612c\u59db\u951b\u5c80\u6564\u93b4\u5cf0\u57c6\u935a\u5d84\u8d1f\u951b\ufffd"+aliasArray.toString());
				} catch (JSONException e) {
					Log.e(TAG, "getAlias json has an error:"+e.toString());
				}
			}
			
			@Override
			public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
				if (exception instanceof MqttException) {
					MqttException ee = (MqttException) exception;
					String rtn = "\u947e\u5cf0\u5f47\u9422\u3126\u57db\u9352\ue0a2\u6095\u9352\u6944\u3003\u6fb6\u8fab\u89e6\u951b\u5c84\u654a\u7487\ue21c\u721c\u6d93\ufffd:" + ee.getReasonCode();
					Log.e(TAG, rtn);
				}
			}
		});
        return aliasArray; 	
    }
    
    /**获取用户状态的方法*/
    public static String getUserState(Context context,String alias){
        Log.d(TAG, "--------获取用户状态-------");
    	SelreRixManager.getState(context, alias, new IMqttActionListener() {
			
			@Override
			public void onSuccess(IMqttToken mqttToken) {
				JSONObject json = mqttToken.getResult();
				try {
					// The status is read as a string under "status"; on a parse failure userState
					// keeps its old value, which is what getUserState returns.
					userState = json.getString("status");
					Log.d(TAG, "获取用户状态"+userState);
				} catch (JSONException e) {
					Log.e(TAG, "getState json has an error:"+e.toString());
				}
			}
			
			@Override
			public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
				if (exception instanceof MqttException) {
					MqttException ee = (MqttException) exception;
					String rtn = "获取用户状态:" + ee.getReasonCode();
					Log.e(TAG, rtn);
				}
			}
		});
    	return userState;
    }
}
