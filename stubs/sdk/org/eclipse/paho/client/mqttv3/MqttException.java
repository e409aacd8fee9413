package org.eclipse.paho.client.mqttv3;

/** Stand-in for the push SDK's own variant of this MQTT type: a failed call and its reason. */
public class MqttException extends Exception {
	/** The client is not connected: the push service is stopped. */
	public static final short REASON_CODE_CLIENT_NOT_CONNECTED = 32104;

	private final int reasonCode;

	public MqttException(int reasonCode) {
		super("reason " + reasonCode);
		this.reasonCode = reasonCode;
	}

	public int getReasonCode() {
		return reasonCode;
	}
}
