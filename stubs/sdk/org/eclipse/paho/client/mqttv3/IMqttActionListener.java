package org.eclipse.paho.client.mqttv3;

/** Stand-in for the push SDK's own variant of this MQTT type: told how a call ended. */
public interface IMqttActionListener {
	void onSuccess(IMqttToken asyncActionToken);

	void onFailure(IMqttToken asyncActionToken, Throwable exception);
}
