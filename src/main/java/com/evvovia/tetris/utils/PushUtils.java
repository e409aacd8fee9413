/*
 * Static wrappers that pass subscription, unsubscription, publishing, reporting and service start,
 * stop and resume requests to SelreRixManager along with a Context. Each request that takes an
 * IMqttActionListener gets one built here, and its callbacks only write to the log. Callers
 * therefore get no success or failure result back; queryPushState is the only method with a return
 * value. The methods keep no state of their own.
 */
package com.evvovia.tetris.utils;

import android.content.Context;
import android.util.Log;

import io.selrerix.android.manager.SelreRixManager;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.json.JSONException;
import org.json.JSONObject;

/** 推送服务类 */
public class PushUtils {
	// log tag
	private static final String TAG = "PushUtils";
	
	public static boolean bBack = true;
	
	public static int timeforlocal = 0;
	/**
	 * 订阅一个频道
	 * 
	 * @param mContext
	 * @param topic
	 *            String[] {topic}，可以为多个
	 */
	public static void scribeTopic(Context mContext, String[] topic) {
		// The array form subscribes to several topics in one request; the String overload below
		// subscribes to one.
		Log.d(TAG, "-----------设置频道订阅-----------");
		SelreRixManager.subscribe(mContext, topic, new IMqttActionListener() {
			@Override
			public void onSuccess(IMqttToken asyncActionToken) {
				Log.d(TAG, "订阅成功");
			}

			@Override
			public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
				// The failure is only logged, without its reason code, unlike the unsubscribe and
				// publish listeners.
				Log.e(TAG, "订阅失败");
			}
		});
	}

	/**
	 * 订阅一个频道
	 * 
	 * @param mContext
	 * @param topic
	 *            订阅的频道
	 */
	public static void scribeTopic(Context mContext, String topic) {
		Log.d(TAG, "-----------设置频道订阅-----------");
		SelreRixManager.subscribe(mContext, topic, new IMqttActionListener() {
			@Override
			public void onSuccess(IMqttToken asyncActionToken) {
				Log.d(TAG, "订阅成功");
			}

			@Override
			public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
				Log.e(TAG, "订阅失败");
			}
		});
	}

	/**
	 * 取消订阅
	 * 
	 * @param mContext
	 * @param topic 取消的频道
	 */
	public static void unScribeTopic(Context mContext, String[] topic) {
		Log.d(TAG, "-----------取消频道订阅-----------");
		SelreRixManager.unsubscribe(mContext, topic, new IMqttActionListener() {
			@Override
			public void onSuccess(IMqttToken asyncActionToken) {
				// Joins the topics carried by the completion token with commas for the log line.
				String topics = BaseUtil.join(asyncActionToken.getTopics(), ",");
				Log.d(TAG, "取消订阅成功，取消的频道为: " + topics);
			}

			@Override
			public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
				// Only MqttException failures are logged, with their reason code; any other
				// Throwable passes with no log entry.
				if (exception instanceof MqttException) {
					MqttException ee = (MqttException) exception;
					String rtn = "取消订阅失败，错误编码为 : " + ee.getReasonCode();
					Log.e(TAG, rtn);
				}
			}
		});
	}
	
	/**
	 * 取消订阅
	 * 
	 * @param mContext
	 * @param topic 取消的频道
	 */
	public static void unScribeTopic(Context mContext, String topic) {
		Log.d(TAG, "-----------取消频道订阅-----------");
		SelreRixManager.unsubscribe(mContext, topic, new IMqttActionListener() {
			@Override
			public void onSuccess(IMqttToken asyncActionToken) {
				// Same success and failure handling as the array overload above, for a single
				// topic.
				String topics = BaseUtil.join(asyncActionToken.getTopics(), ",");
				Log.d(TAG, "取消订阅成功，取消的频道为: " + topics);
			}

			@Override
			public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
				if (exception instanceof MqttException) {
					MqttException ee = (MqttException) exception;
					String rtn = "取消订阅失败，错误编码为 : " + ee.getReasonCode();
					Log.e(TAG, rtn);
				}
			}
		});
	}
	
	/**
	 * 发送消息给订阅指定频道的所有用户
	 * 
	 * @param context
	 * @param topic
	 *            发送消息的频道
	 * @param msg
	 *            发送那的消息内容
	 */
	public static void sendMsgToUsersByTopic(Context context, String topic, String msg) {
		JSONObject opts = new JSONObject();
		JSONObject apn_json = new JSONObject();
		JSONObject aps = new JSONObject();
		try {
			aps.put("sound", "bingbong.aiff");
			aps.put("badge", 9);
			aps.put("alert", "msg from android中文");
			apn_json.put("aps", aps);
			opts.put("apn_json", apn_json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.d(TAG, "-----------发送消息给订阅指定频道的所有用户-----------");
		// Publishes msg to every subscriber of topic; the success log prints the token's topics
		// joined by ", ", not the message body.
		SelreRixManager.publish(context, topic, msg, new IMqttActionListener() {
			@Override
			public void onSuccess(IMqttToken asyncActionToken) {
				String topics = BaseUtil.join(asyncActionToken.getTopics(), ", ");
				String rtn = "消息发送成功，发送的消息为:" + topics;
				Log.d(TAG, rtn);				
			}

			@Override
			public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
				if (exception instanceof MqttException) {
					MqttException ee = (MqttException) exception;
					String rtn = "消息发送失败，错误编码为:" + ee.getReasonCode();
					Log.e(TAG, rtn);
				}
			}
		});
	}
	
	/**
	 * 发送消息给指定别名的用户
	 * 
	 * @param context
	 * @param alias
	 *            接受的用户别名
	 * @param msg
	 *            发送的消息内容
	 */
	public static void sendMsgToUser(Context context, String alias, String msg) {
		Log.d(TAG, "-----------发送消息给指定别名的用户-----------");
		// Same as topic publishing, but addressed to one alias through publishToAlias.
		SelreRixManager.publishToAlias(context, alias, msg, new IMqttActionListener() {
			@Override
			public void onSuccess(IMqttToken asyncActionToken) {
				String topics = BaseUtil.join(asyncActionToken.getTopics(), ", ");
				String rtn = "消息发送成功，发送的消息为:" + topics;
				Log.d(TAG, rtn);				
			}

			@Override
			public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
				if (exception instanceof MqttException) {
					MqttException ee = (MqttException) exception;
					String rtn = "消息发送失败，错误编码为:" + ee.getReasonCode();
					Log.e(TAG, rtn);
				}
			}
		});
	}

	/** 开始推送服务 */
	public static void startPushService(Context context) {
		Log.d(TAG, "-----------开始推送服务-----------");
		// start, stop and resume take no listener, so their outcome is not logged here.
		SelreRixManager.start(context);
	}

	/** 停止推送服务 */
	public static void stopAllPushService(Context context) {
		Log.d(TAG, "-----------停止推送服务-----------");
		SelreRixManager.stop(context);
    
	}

	/** 恢复推送服务 */
	public static void resumePushService(Context context) {
		Log.d(TAG, "-----------恢复推送服务-----------");
		SelreRixManager.resume(context);
	}

	/***获取推送服务的状态**/
	public static boolean queryPushState(Context context) {
		Log.d(TAG, "-----------获取推送服务状态-----------");
		// Returns isStopped's answer unchanged, so true means the service reports itself stopped.
		return SelreRixManager.isStopped(context);
	}

	/**获得用户上报行为*/
	public static void getUserAction(Context context, String action, String mPayload) {
		Log.d(TAG, "-----------获取用户行为-----------");
		// Forwards action and payload unchanged to report; nothing is returned.
		SelreRixManager.report(context, action, mPayload);
	}
}
