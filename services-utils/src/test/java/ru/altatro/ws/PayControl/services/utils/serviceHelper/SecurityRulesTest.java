/*
 * Checks PayControlServiceUtils and AuthUtils against codes the test computes itself with the JCA:
 * full and short confirm codes, ECDSA signatures, request auth codes and the licence signature.
 * Each code covers a TLV that ends with a T tag holding the 8-byte index now / PERIOD. KEY is used
 * by halves: bytes 0-31 make confirm codes and bytes 32-63 make auth codes. setUp must run first,
 * since it fills KEY and writes the periods into the process-wide SystemProperties.
 */
package ru.altatro.ws.PayControl.services.utils.serviceHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.security.spec.ECGenParameterSpec;
import java.util.Arrays;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.junit.BeforeClass;
import org.junit.Test;

import ru.altatro.ws.PayControl.core.model.WsPublicKey;
import ru.altatro.ws.PayControl.core.model.WsUser;
import ru.altatro.ws.PayControl.core.model.keyInfo.WsKeyInfo;
import ru.altatro.ws.PayControl.services.common.enumerable.ServiceError;
import ru.altatro.ws.PayControl.services.common.enumerable.SysPropertyKey;
import ru.altatro.ws.PayControl.services.common.exception.PCSoapFaultException;
import ru.altatro.ws.PayControl.services.utils.security.AuthUtils;
import ru.altatro.ws.PayControl.services.utils.system.SystemProperties;
import ru.altatro.ws.paycontrol.services.ws.request.LicenseInformation;
import ru.altatro.ws.paycontrol.services.ws.request.LicenseInformationWithSignature;

/**
 * The confirm code, signature and request authentication rules, with the test playing the mobile
 * app: TLV = tag byte, 4-byte big-endian length, value; MAC = HMAC-SHA256.
 */
public class SecurityRulesTest {

    /**
     * One time step in seconds. For example, now = 1000 gives t = 1000 / 180 = 5, so codes for t =
     * 5 and t = 4 pass and t = 3 fails.
     */
    private static final long PERIOD = 180;
    /**
     * Filled in setUp with (byte) (i * 7 + 1): KEY[0] = 1, and KEY[40] = 281, which wraps to 25.
     */
    private static final byte[] KEY = new byte[64];
    private static final byte[] DATA = "Pay 100 to Bob".getBytes(StandardCharsets.UTF_8);

    @BeforeClass
    public static void setUp() {
        for (int i = 0; i < KEY.length; i++) {
            KEY[i] = (byte) (i * 7 + 1);
        }
        // Both periods are set to the same PERIOD the tests divide by, so the step used by the
        // code under test matches the t computed here.
        SystemProperties.getInstance().getProperties().put(SysPropertyKey.T_CONFIRM_CODE, PERIOD);
        SystemProperties.getInstance().getProperties().put(SysPropertyKey.T_AUTH_CODE, PERIOD);
        SystemProperties.getInstance().getProperties().put(SysPropertyKey.CHECK_HTTP_AUTH_HEADER, 1L);
    }

    static byte[] tlv(int tag, byte[] value) {
        // For example, tlv(2, "u-") gives 02 00 00 00 02 75 2D.
        return ByteBuffer.allocate(5 + value.length).put((byte) tag).putInt(value.length).put(value).array();
    }

    static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }

    static byte[] hmac(byte[] key, byte[] data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        return mac.doFinal(data);
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }

    /** [TransactionData, UserId, T] with T as 8 bytes big-endian. */
    static byte[] confirmTlv(String userId, long t) {
        return concat(tlv(9, DATA), tlv(2, userId.getBytes()), tlv(10, ByteBuffer.allocate(8).putLong(t).array()));
    }

    private WsKeyInfo keyInfo(WsUser user) {
        WsKeyInfo keyInfo = new WsKeyInfo();
        // This is the whole 64-byte KEY; the code under test picks the half it needs, as the
        // wrong-half check shows.
        keyInfo.setContent(KEY);
        keyInfo.setUser(user);
        return keyInfo;
    }

    @Test
    public void confirmCodeHoldsForTAndTMinusOneOnly() throws Exception {
        WsUser user = new WsUser("u-");
        long now = System.currentTimeMillis() / 1000;
        long t = now / PERIOD;
        byte[] kHmac = Arrays.copyOfRange(KEY, 0, 32);
        WsKeyInfo keyInfo = keyInfo(user);

        String atT = hex(hmac(kHmac, confirmTlv(user.getId(), t)));
        String atTMinusOne = hex(hmac(kHmac, confirmTlv(user.getId(), t - 1)));
        String atTMinusTwo = hex(hmac(kHmac, confirmTlv(user.getId(), t - 2)));

        // Length 0 asks for the full hex code; only t and t - 1 are accepted.
        assertTrue(PayControlServiceUtils.checkConfirmCode(keyInfo, atT, DATA, 0, now, false).checkResult);
        assertTrue(PayControlServiceUtils.checkConfirmCode(keyInfo, atTMinusOne, DATA, 0, now, false).checkResult);
        assertFalse(PayControlServiceUtils.checkConfirmCode(keyInfo, atTMinusTwo, DATA, 0, now, false).checkResult);
        // A code made with the auth half of the key is wrong.
        String wrongKey = hex(hmac(Arrays.copyOfRange(KEY, 32, 64), confirmTlv(user.getId(), t)));
        assertFalse(PayControlServiceUtils.checkConfirmCode(keyInfo, wrongKey, DATA, 0, now, false).checkResult);
    }

    @Test
    public void shortConfirmCodeIsATruncatedDecimal() throws Exception {
        WsUser user = new WsUser("u-");
        long now = System.currentTimeMillis() / 1000;
        byte[] mac = hmac(Arrays.copyOfRange(KEY, 0, 32), confirmTlv(user.getId(), now / PERIOD));
        // The low four bits of the last byte choose an offset (0x5A gives 10, so bytes 10 to 13
        // are read). Masking the top bit keeps the 31-bit value non-negative before it is taken
        // mod 10^6 and zero-padded to six digits.
        int offset = mac[31] & 0x0f;
        int binary = ((mac[offset] & 0x7f) << 24) | ((mac[offset + 1] & 0xff) << 16)
                | ((mac[offset + 2] & 0xff) << 8) | (mac[offset + 3] & 0xff);
        String code = String.format("%06d", binary % 1000000);

        CheckResults result = PayControlServiceUtils.checkConfirmCode(keyInfo(user), code, DATA, 6, now, true);
        assertTrue(result.checkResult);
        // tlvData is the hex of the TLV that matched, here the one for t; upper-casing makes the
        // comparison ignore case.
        assertEquals(hex(confirmTlv(user.getId(), now / PERIOD)), result.tlvData.toUpperCase());
        // The same code read as length 7 fails: binary 1234567890 gives 567890 for six digits but
        // 4567890 for seven.
        assertFalse(PayControlServiceUtils.checkConfirmCode(keyInfo(user), code, DATA, 7, now, false).checkResult);
    }

    @Test
    public void signatureIsCheckedForTAndTMinusOne() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(new ECGenParameterSpec("secp256r1"));
        KeyPair pair = generator.generateKeyPair();
        WsPublicKey publicKey = new WsPublicKey();
        // getEncoded gives the X.509 SubjectPublicKeyInfo form, which is stored as the key's
        // value.
        publicKey.setValue(pair.getPublic().getEncoded());
        String userId = "user-1";
        long now = System.currentTimeMillis() / 1000;

        Signature signer = Signature.getInstance("SHA256withECDSA");
        signer.initSign(pair.getPrivate());
        // Signed over the TLV at t - 1, the older of the two accepted steps.
        signer.update(confirmTlv(userId, now / PERIOD - 1));
        String signature = hex(signer.sign());

        assertTrue(PayControlServiceUtils.checkSignature(publicKey, userId, null, signature, DATA, now, false).checkResult);
        // Another user id changes the signed TLV, and the malformed "00ff" signature yields false
        // rather than an exception.
        assertFalse(PayControlServiceUtils.checkSignature(publicKey, "user-2", null, signature, DATA, now, false).checkResult);
        assertFalse(PayControlServiceUtils.checkSignature(publicKey, userId, null, "00ff", DATA, now, false).checkResult);
    }

    @Test
    public void requestAuthenticationCodes() throws Exception {
        byte[] kAuth = Arrays.copyOfRange(KEY, 32, 64);
        byte[] systemTag = tlv(1, "sys".getBytes());
        long t = System.currentTimeMillis() / 1000 / PERIOD;
        // The auth code is the HMAC, under the second half of KEY, of the system tag followed by
        // the T tag at t - 1.
        String code = hex(hmac(kAuth, concat(systemTag, tlv(10, ByteBuffer.allocate(8).putLong(t - 1).array()))));

        AuthUtils.checkAuthCode(kAuth, code, PERIOD, systemTag);
        try {
            // Drops the first byte's two hex digits and appends 00, so the length stays the same
            // but the value no longer matches.
            AuthUtils.checkAuthCode(kAuth, code.substring(2) + "00", PERIOD, systemTag);
            fail("a wrong auth code passed");
        } catch (PCSoapFaultException e) {
            assertEquals(ServiceError.WRONG_AUTH_CODE.getValue(), e.errorCode);
        }

        // Any 32 bytes serve as the request hash; the HTTP code is HMAC(kAuth, hash), and both are
        // passed as hex.
        byte[] requestHash = hmac(new byte[] {1}, DATA);
        AuthUtils.checkHTTPAuthCode(kAuth, hex(hmac(kAuth, requestHash)), hex(requestHash));
        try {
            // Made with the full 64-byte KEY instead of the auth half, so the check must refuse
            // it.
            AuthUtils.checkHTTPAuthCode(kAuth, hex(hmac(KEY, requestHash)), hex(requestHash));
            fail("a wrong HTTP authorization passed");
        } catch (PCSoapFaultException e) {
            assertEquals(ServiceError.HTTP_AUTH_CODE_INVALID.getValue(), e.errorCode);
        }
    }

    @Test(expected = DSVerificationException.class)
    public void licenceSignatureIsRefused() throws Exception {
        // A well-formed licence carrying an arbitrary three-byte signature; the check must end in
        // DSVerificationException.
        LicenseInformationWithSignature licence = new LicenseInformationWithSignature();
        LicenseInformation information = new LicenseInformation();
        information.setSystemId("sys");
        information.setUsersCount(100);
        information.setValidTo(javax.xml.datatype.DatatypeFactory.newInstance().newXMLGregorianCalendar("2030-01-01"));
        licence.setLicenseInformation(information);
        licence.setSignature(ru.altatro.ws.PayControl.core.utils.converter.DataHandlerConverter.convert(new byte[] {1, 2, 3}));
        PayControlServiceUtils.verifyLicenseInformationSignature(licence);
    }
}
