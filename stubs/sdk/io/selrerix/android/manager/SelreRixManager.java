package io.selrerix.android.manager;

import android.content.Context;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the push SDK's manager: an in-memory push service for this one client, with no
 * broker behind it. Each call answers through its listener, and through onFailure with an
 * MqttException while the service is stopped.
 */
public class SelreRixManager {
	private static boolean stopped = true;
	private static String alias = "";
	private static final Set<String> topics = new LinkedHashSet<String>();
	/** Each message published, as "topic:message" or "@alias:message". */
	public static final List<String> published = new ArrayList<String>();
	/** Each user action reported, as "action:payload". */
	public static final List<String> reported = new ArrayList<String>();

	public static void start(Context context) {
		stopped = false;
	}

	public static void stop(Context context) {
		stopped = true;
	}

	public static void resume(Context context) {
		stopped = false;
	}

	public static boolean isStopped(Context context) {
		return stopped;
	}

	public static void subscribe(Context context, String topic, IMqttActionListener listener) {
		subscribe(context, new String[] {topic}, listener);
	}

	public static void subscribe(Context context, String[] topic, IMqttActionListener listener) {
		if (answer(listener, topic, null)) {
			topics.addAll(Arrays.asList(topic));
		}
	}

	public static void unsubscribe(Context context, String topic, IMqttActionListener listener) {
		unsubscribe(context, new String[] {topic}, listener);
	}

	public static void unsubscribe(Context context, String[] topic, IMqttActionListener listener) {
		if (answer(listener, topic, null)) {
			topics.removeAll(Arrays.asList(topic));
		}
	}

	public static void setAlias(Context context, String name, IMqttActionListener listener) {
		if (answer(listener, null, null)) {
			alias = name;
		}
	}

	public static void getAlias(Context context, IMqttActionListener listener) {
		answer(listener, null, null);
	}

	public static void getTopicList(Context context, IMqttActionListener listener) {
		answer(listener, null, result("topics", new JSONArray(topics)));
	}

	public static void getAliasList(Context context, String topic, IMqttActionListener listener) {
		JSONArray list = new JSONArray();
		if (topics.contains(topic) && alias.length() > 0) {
			list.put(alias);
		}
		answer(listener, new String[] {topic}, result("alias", list));
	}

	public static void getState(Context context, String name, IMqttActionListener listener) {
		String status = !stopped && name.equals(alias) ? "online" : "offline";
		answer(listener, null, result("status", status));
	}

	public static void publish(Context context, String topic, String msg, IMqttActionListener listener) {
		if (answer(listener, new String[] {topic}, null)) {
			published.add(topic + ":" + msg);
		}
	}

	public static void publishToAlias(Context context, String name, String msg, IMqttActionListener listener) {
		if (answer(listener, new String[] {name}, null)) {
			published.add("@" + name + ":" + msg);
		}
	}

	public static void report(Context context, String action, String payload) {
		if (!stopped) {
			reported.add(action + ":" + payload);
		}
	}

	private static JSONObject result(String key, Object value) {
		try {
			return new JSONObject().put(key, value);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Tells the listener how the call ends; true when it succeeds. */
	private static boolean answer(IMqttActionListener listener, final String[] callTopics, final JSONObject result) {
		final String callAlias = alias;
		IMqttToken token = new IMqttToken() {
			public String[] getTopics() {
				return callTopics;
			}

			public String getAlias() {
				return callAlias;
			}

			public JSONObject getResult() {
				return result;
			}
		};
		if (stopped) {
			listener.onFailure(token, new MqttException(MqttException.REASON_CODE_CLIENT_NOT_CONNECTED));
			return false;
		}
		listener.onSuccess(token);
		return true;
	}
}
