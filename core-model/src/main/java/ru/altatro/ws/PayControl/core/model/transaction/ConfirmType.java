/*
 * Maps each confirmation mode to a fixed integer code and back; getByValue scans every constant
 * and returns null for an unknown code.
 */
package ru.altatro.ws.PayControl.core.model.transaction;

public enum ConfirmType {
	NONE(0),

	OFFLINE(1),

	ONLINE_URL(2),

	ONLINE_PUSH(3);

	private int value;

	private ConfirmType(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	public static ConfirmType getByValue(int value) {
		ConfirmType[] values = ConfirmType.values();
		for (ConfirmType r: values) {
			if (r.value == value) return r;
		}

		return null;
	}
}
