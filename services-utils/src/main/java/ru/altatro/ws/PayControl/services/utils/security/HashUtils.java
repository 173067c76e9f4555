/*
 * SHA-256 digest of a byte array; a fresh MessageDigest on each call means concurrent callers
 * share no state.
 */
package ru.altatro.ws.PayControl.services.utils.security;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtils {

	public static byte[] sha256(byte[] data) throws NoSuchAlgorithmException {
		return MessageDigest.getInstance("SHA-256").digest(data);
	}
}
