/*
 * Numeric key kinds: NONE 0, BKS 1 and DSS 2, each read back through getValue.
 */
package ru.altatro.ws.PayControl.core.model.keyInfo;

@SuppressWarnings("javadoc")
public enum KeyInfoType {
	NONE(0),
	BKS(1),
	DSS(2);

	private final int value;

	private KeyInfoType(int value){
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
