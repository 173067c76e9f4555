package ru.altatro.ws.PayControl.services.utils.security;

import java.nio.ByteBuffer;

/**
 * TLV tags that the device and the server both MAC or sign. Each tag is one byte of tag number,
 * four bytes of value length (big-endian, since transaction data may be long), then the value.
 * An empty or null fingerprint gives no tag (null).
 */
public class TLVUtils {

	private static final byte SYSTEM_ID = 0x01;
	private static final byte USER_ID = 0x02;
	private static final byte FINGER_PRINT = 0x03;
	private static final byte DEVICE_TYPE = 0x04;
	private static final byte DEVICE_ID = 0x05;
	private static final byte PUBLIC_KEY = 0x06;
	private static final byte TRANSACTION_ID = 0x07;
	private static final byte TRANSACTION_STATUS = 0x08;
	private static final byte TRANSACTION_DATA = 0x09;
	private static final byte T = 0x0A;

	private static byte[] createTag(byte tag, byte[] value) {
		byte[] v = value == null ? new byte[0] : value;
		return ByteBuffer.allocate(1 + 4 + v.length).put(tag).putInt(v.length).put(v).array();
	}

	public static byte[] createSystemIdTag(byte[] value) {
		return createTag(SYSTEM_ID, value);
	}

	public static byte[] createUserIdTag(byte[] value) {
		return createTag(USER_ID, value);
	}

	public static byte[] createFingerPrintTag(byte[] value) {
		if (value == null || value.length == 0) {
			return null;
		}
		return createTag(FINGER_PRINT, value);
	}

	public static byte[] createDeviceTypeTag(byte[] value) {
		return createTag(DEVICE_TYPE, value);
	}

	public static byte[] createDeviceIdTag(byte[] value) {
		return createTag(DEVICE_ID, value);
	}

	public static byte[] createPublicKeyTag(byte[] value) {
		return createTag(PUBLIC_KEY, value);
	}

	public static byte[] createTransactionIdTag(byte[] value) {
		return createTag(TRANSACTION_ID, value);
	}

	public static byte[] createTransactionStatusTag(byte[] value) {
		return createTag(TRANSACTION_STATUS, value);
	}

	public static byte[] createTransactionDataTag(byte[] value) {
		return createTag(TRANSACTION_DATA, value);
	}

	public static byte[] createTTag(byte[] value) {
		return createTag(T, value);
	}
}
