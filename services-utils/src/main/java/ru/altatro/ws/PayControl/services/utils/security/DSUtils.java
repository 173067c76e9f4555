package ru.altatro.ws.PayControl.services.utils.security;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Security;
import java.security.Signature;
import java.security.cert.X509Certificate;
import java.security.spec.X509EncodedKeySpec;
import java.util.Collections;
import java.util.Enumeration;

import org.bouncycastle.cert.jcajce.JcaCertStore;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.CMSSignedDataGenerator;
import org.bouncycastle.cms.jcajce.JcaSignerInfoGeneratorBuilder;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;

import ru.altatro.ws.PayControl.core.utils.exception.CMSException;

/**
 * Digital signatures: the user's ECDSA signature, the maker's signature, and the server's own
 * signature over reports.
 */
public class DSUtils {

	/** JVM system property: path of the PKCS#12 keystore holding the server's signing key. */
	public static final String KEYSTORE_PATH_PROPERTY = "paycontrol.keystore.path";
	/** JVM system property: password of that keystore and of its key. */
	public static final String KEYSTORE_PASSWORD_PROPERTY = "paycontrol.keystore.password";

	private static final String BC = "BC";

	private static void addProvider() {
		if (Security.getProvider(BC) == null) {
			Security.addProvider(new BouncyCastleProvider());
		}
	}

	/**
	 * Checks a signature over the data with a public key in X.509 SubjectPublicKeyInfo encoding
	 * (the signature as the algorithm's JCA encoding, DER for ECDSA). False, never an exception,
	 * when the key or the signature is wrong or unreadable.
	 */
	public static boolean verifySign(byte[] pubKey, byte[] data, byte[] sig, String sigAlg, String keyAlg) {
		try {
			addProvider();
			PublicKey publicKey = KeyFactory.getInstance(keyAlg, BC).generatePublic(new X509EncodedKeySpec(pubKey));
			Signature signature = Signature.getInstance(sigAlg, BC);
			signature.initVerify(publicKey);
			signature.update(data);
			return signature.verify(sig);
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * The maker's signature over registration, licence, remove-system and close-bill-period
	 * requests. This is the product's licence check and stays in force: the maker's key is not
	 * part of these sources, and none is made here, so every signature is refused.
	 */
	public static boolean verifySystemSign(byte[] data, byte[] sig) {
		return false;
	}

	/**
	 * The server's CMS (PKCS#7) signature over the data, made with the first key of the keystore
	 * that the JVM properties KEYSTORE_PATH_PROPERTY and KEYSTORE_PASSWORD_PROPERTY name. With
	 * encapsulate the data is enclosed in the signature; without it the signature is detached.
	 */
	public static byte[] paycontrolSign(byte[] data, boolean encapsulate) throws Exception {
		addProvider();
		String path = System.getProperty(KEYSTORE_PATH_PROPERTY);
		String password = System.getProperty(KEYSTORE_PASSWORD_PROPERTY, "");
		if (path == null) {
			throw new CMSException("Keystore is not set: " + KEYSTORE_PATH_PROPERTY);
		}
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		try (InputStream is = new FileInputStream(path)) {
			keyStore.load(is, password.toCharArray());
		}
		Enumeration<String> aliases = keyStore.aliases();
		while (aliases.hasMoreElements()) {
			String alias = aliases.nextElement();
			if (!keyStore.isKeyEntry(alias)) {
				continue;
			}
			PrivateKey key = (PrivateKey) keyStore.getKey(alias, password.toCharArray());
			X509Certificate cert = (X509Certificate) keyStore.getCertificate(alias);
			CMSSignedDataGenerator generator = new CMSSignedDataGenerator();
			generator.addSignerInfoGenerator(new JcaSignerInfoGeneratorBuilder(
					new JcaDigestCalculatorProviderBuilder().setProvider(BC).build())
					.build(new JcaContentSignerBuilder("SHA256with" + (key.getAlgorithm().startsWith("EC") ? "ECDSA" : key.getAlgorithm()))
							.setProvider(BC).build(key), cert));
			generator.addCertificates(new JcaCertStore(Collections.singletonList(cert)));
			CMSSignedData signed = generator.generate(new CMSProcessableByteArray(data), encapsulate);
			return signed.getEncoded();
		}
		throw new CMSException("No key in keystore " + path);
	}
}
