package ru.altatro.ws.PayControl.services.utils.security;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import ru.altatro.ws.PayControl.core.utils.converter.ByteConverter;
import ru.altatro.ws.PayControl.services.common.enumerable.ServiceError;

/**
 * HMAC codes. The algorithm is HMAC-SHA256. A full confirm code is the hex of the whole HMAC
 * (HASH_LENGTH characters); a short (offline) code of MIN..MAX_CONFIRM_CODE_LENGTH decimal digits is
 * the HMAC's dynamic truncation (as in HOTP, RFC 4226) modulo 10^length, zero-padded.
 */
public class HMACUtils {

	private static final String ALGORITHM = "HmacSHA256";

	/** Length of a full-length code: the hex of an HMAC-SHA256. Callers treat it as 0. */
	public static final Integer HASH_LENGTH = 64;

	public static final int MIN_CONFIRM_CODE_LENGTH = 4;

	public static final int MAX_CONFIRM_CODE_LENGTH = 10;

	public static byte[] generateHMACMessage(byte[] key, byte[] data) throws GeneralSecurityException {
		Mac mac = Mac.getInstance(ALGORITHM);
		mac.init(new SecretKeySpec(key, ALGORITHM));
		return mac.doFinal(data);
	}

	/**
	 * The confirm code over the TLV data: full length for 0 (or HASH_LENGTH), else a short
	 * decimal code of that length.
	 */
	public static String generateConfirmTransactionMessage(byte[] kHMAC, byte[] tlv, Integer len)
			throws GeneralSecurityException {
		byte[] hmac = generateHMACMessage(kHMAC, tlv);
		if (len == null || len <= 0 || len.intValue() == HASH_LENGTH.intValue()) {
			return ByteConverter.byteToHex(hmac);
		}
		int offset = hmac[hmac.length - 1] & 0x0f;
		long binary = ((hmac[offset] & 0x7fL) << 24) | ((hmac[offset + 1] & 0xffL) << 16)
				| ((hmac[offset + 2] & 0xffL) << 8) | (hmac[offset + 3] & 0xffL);
		long code = binary % (long) Math.pow(10, len);
		return String.format("%0" + len + "d", code);
	}

	/**
	 * A wrong full-length code is an invalid HMAC; a wrong short code an invalid OTP.
	 */
	public static ServiceError getCheckConfirmCodeError(Integer len) {
		if (len == null || len <= 0 || len.intValue() == HASH_LENGTH.intValue()) {
			return ServiceError.INVALID_HMAC;
		}
		return ServiceError.INVALID_OTP;
	}
}
