/*
 * Encrypts data with AES in ECB mode without padding and appends an HMAC of the plaintext. The key
 * is used as given, or first derived by PBKDF2 with SHA-256, the given salt and 2000 iterations
 * into 32 bytes. The same final key feeds both the cipher and HMACUtils. Empty data, key or salt
 * yields null.
 */
package ru.altatro.ws.PayControl.services.utils.security;

import java.security.GeneralSecurityException;
import java.security.Security;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.generators.PKCS5S2ParametersGenerator;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class AESUtils {
	
	private static final String bcProvider = "BC";

	public static byte[] encrypt(byte[] dataToEncrypt, byte[] key, byte[] salt, boolean usePbkdf2Hash) 
			throws GeneralSecurityException {
		if(dataToEncrypt.length == 0 || salt.length == 0 || key.length == 0) {
			return null;
		}
		
		// Adds the BouncyCastle provider when none named BC is registered yet.
		if(Security.getProvider(bcProvider)==null) {
			Security.addProvider(new BouncyCastleProvider());
		}

		byte[] finalKey;
		if(usePbkdf2Hash)
			finalKey = PBKDF2SHA256(key, salt, 2000);
		else
			finalKey = key;
			
		SecretKeySpec skeySpec = new SecretKeySpec(finalKey, "AES");
		// NoPadding: data length must be a multiple of 16 bytes or doFinal throws, and the
		// ciphertext is as long as the data.
		Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
		cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
		byte[] encryptedData = cipher.doFinal(dataToEncrypt);
		if (encryptedData == null) return null;
		
		byte[] hmacMessage = HMACUtils.generateHMACMessage(finalKey, dataToEncrypt);
		if(hmacMessage == null) return null;
		
		// Layout: ciphertext first, then the HMAC bytes.
		byte[] result = new byte[encryptedData.length + hmacMessage.length];
		for(int i=0; i<encryptedData.length; i++) {
			result[i] = encryptedData[i];
		}
		for(int i=0; i<hmacMessage.length; i++) {
			result[i+encryptedData.length] = hmacMessage[i];
		}
		
		return result;
	}

	private static byte[] PBKDF2SHA256(byte[] key, byte[] salt, int iterations) {
        PKCS5S2ParametersGenerator gen = new PKCS5S2ParametersGenerator(new SHA256Digest());
        gen.init(key, salt, iterations);
        return ((KeyParameter)gen.generateDerivedParameters(256)).getKey();
	}
}
