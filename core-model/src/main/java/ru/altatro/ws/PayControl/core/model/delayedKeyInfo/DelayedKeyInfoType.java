/*
 * Numeric kind codes 0, 1 and 2, which match the type discriminator values of the delayed key
 * entities.
 */
package ru.altatro.ws.PayControl.core.model.delayedKeyInfo;

public enum DelayedKeyInfoType {
	NONE(0),
	BKS(1),
	DSS(2);
	
	private final int value;
		
	private DelayedKeyInfoType(int v) {
		value = v;
	}

	public int getValue() {
	    return value;
	}
}
