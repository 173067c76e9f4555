package ru.altatro.ws.PayControl.core.utils.converter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import javax.activation.DataHandler;

public final class ByteConverter {

	private static final char[] HEX = "0123456789abcdef".toCharArray();

	/**
	 * Lowercase hex, two digits a byte; null gives null.
	 */
	public static String byteToHex(byte[] bytes) {
		if (bytes == null) {
			return null;
		}
		char[] result = new char[bytes.length * 2];
		for (int i = 0; i < bytes.length; i++) {
			result[i * 2] = HEX[(bytes[i] >> 4) & 0x0f];
			result[i * 2 + 1] = HEX[bytes[i] & 0x0f];
		}
		return new String(result);
	}

	/**
	 * As byteToHex, but a secret (the callers log the result) is shown only by its length.
	 */
	public static String byteToHex(byte[] bytes, boolean secret) {
		if (secret && bytes != null) {
			return "<" + bytes.length + " bytes>";
		}
		return byteToHex(bytes);
	}

	/**
	 * Undoes byteToHex; either case is accepted. Null gives null.
	 */
	public static byte[] hexStr2Bytes(String hex) {
		if (hex == null) {
			return null;
		}
		if (hex.length() % 2 != 0) {
			throw new IllegalArgumentException("Odd length of hex string");
		}
		byte[] result = new byte[hex.length() / 2];
		for (int i = 0; i < result.length; i++) {
			int hi = Character.digit(hex.charAt(i * 2), 16);
			int lo = Character.digit(hex.charAt(i * 2 + 1), 16);
			if (hi < 0 || lo < 0) {
				throw new IllegalArgumentException("Not a hex string");
			}
			result[i] = (byte) ((hi << 4) | lo);
		}
		return result;
	}

	/**
	 * The content of the handler; null for null, an empty array when it cannot be read.
	 */
	public static byte[] convert(DataHandler dataHandler) {
		if (dataHandler == null) {
			return null;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			dataHandler.writeTo(out);
		} catch (IOException e) {
			return new byte[0];
		}
		return out.toByteArray();
	}

	/**
	 * One decimal digit a byte (the bytes hold 0..9), no separator.
	 */
	public static String byteToDec(byte[] bytes) {
		StringBuilder result = new StringBuilder();
		for (byte b : bytes) {
			result.append(b & 0xff);
		}
		return result.toString();
	}

	/**
	 * Eight bytes, big-endian.
	 */
	public static byte[] longToByteArray(long value) {
		return ByteBuffer.allocate(Long.BYTES).putLong(value).array();
	}
}
