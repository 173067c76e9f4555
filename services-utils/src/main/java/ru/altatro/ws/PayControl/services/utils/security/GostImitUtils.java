package ru.altatro.ws.PayControl.services.utils.security;

import java.security.Provider;
import java.security.Security;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import ru.altatro.ws.PayControl.services.common.enumerable.SysPropertyKey;
import ru.altatro.ws.PayControl.services.utils.system.SystemProperties;

/**
 * GOST 28147-89 imit (MAC) of the server. It is computed by the provider that GOST_IMIT_PROVIDER
 * names when that provider is installed, else by BouncyCastle's GOST28147MAC.
 */
public class GostImitUtils {

	private static final String ALGORITHM = "GOST28147MAC";

	/**
	 * The imit of the data under a 32-byte key; null when it cannot be computed.
	 */
	public static byte[] generateServerImit(byte[] key, byte[] data) {
		try {
			Provider provider = Security.getProvider((String) SystemProperties.getProperty(SysPropertyKey.GOST_IMIT_PROVIDER));
			if (provider == null) {
				provider = new BouncyCastleProvider();
			}
			Mac mac = Mac.getInstance(ALGORITHM, provider);
			mac.init(new SecretKeySpec(key, "GOST28147"));
			return mac.doFinal(data);
		} catch (Exception e) {
			return null;
		}
	}
}
