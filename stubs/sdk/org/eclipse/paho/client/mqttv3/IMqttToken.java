package org.eclipse.paho.client.mqttv3;

import org.json.JSONObject;

/** Stand-in for the push SDK's own variant of this MQTT type: what a call worked on and gave. */
public interface IMqttToken {
	String[] getTopics();

	String getAlias();

	JSONObject getResult();
}
