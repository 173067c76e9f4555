/*
 * Integration tests for the V3 transaction operations, in which the test computes confirm codes,
 * decline codes and ECDSA signatures itself from the key material held in `AppUser`. Static
 * helpers build transaction data, create transactions with a fixed time-to-live of 600, compute
 * the HMAC confirm code over a TLV of data, user id and current time period, and call confirm or
 * info; the tests combine these to walk a transaction through create, read, confirm, decline and
 * expiry. One system is shared by the whole class and each test makes its own user. Codes depend
 * on the current time period, so the service must compute the same period when it checks them.
 */
package ru.altatro.ws.paycontrol.tests;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static ru.altatro.ws.paycontrol.tests.ServerSupport.*;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.security.spec.ECGenParameterSpec;
import java.sql.Connection;
import java.sql.ResultSet;

import javax.activation.DataHandler;
import javax.mail.util.ByteArrayDataSource;

import org.junit.BeforeClass;
import org.junit.Test;

import ru.altatro.ws.PayControl.services.common.enumerable.ServiceError;
import ru.altatro.ws.paycontrol.services.ws.common.DeclineReason;
import ru.altatro.ws.paycontrol.services.ws.common.NotificationType;
import ru.altatro.ws.paycontrol.services.ws.common.TransactionStatus;
import ru.altatro.ws.paycontrol.services.ws.common.Error;
import ru.altatro.ws.paycontrolv3.*;

/**
 * The transaction jobs of PayControlServiceV3, with the test playing the mobile app from the key
 * it was given.
 */
public class TransactionIT {

    /**
     * System shared by all tests; it is set once before any test runs.
     */
    private static String systemId;

    @BeforeClass
    public static void system() throws Exception {
        systemId = ServerSupport.system(1, "http://localhost:1/", null);
    }

    /**
     * The binary part is attached only when one is given, so text-only data has no data handler at
     * all.
     */
    static TransactionData data(String text, byte[] binary) {
        TransactionData data = new TransactionData();
        data.setTransactionText(text);
        if (binary != null) {
            data.setTransactionData(new DataHandler(new ByteArrayDataSource(binary, "application/octet-stream")));
        }
        return data;
    }

    /**
     * A `codeLength` of null leaves the code length to the service; every transaction created here
     * has the same 600 time-to-live.
     */
    static String create(AppUser user, NotificationType type, TransactionData data, Integer codeLength) throws Exception {
        CreateTransactionRequest request = new CreateTransactionRequest();
        request.setSystemId(user.systemId);
        request.setUserId(user.userId);
        request.setNotificationType(type);
        request.setTransactionData(data);
        request.setConfirmCodeLength(codeLength);
        request.setTimeToLive(600);
        return v3().createTransaction(request).getTransactionId();
    }

    /** The code over [TransactionData, UserId, T]: hex of the HMAC, or its truncation to length digits. */
    static String confirmCode(AppUser user, byte[] data, int length) throws Exception {
        // The MAC is keyed with the user's HMAC key and computed over the same TLV that
        // `confirmTlv` builds, so it depends on the current time period.
        byte[] mac = hmac(user.kHmac(), confirmTlv(user, data));
        if (length == 0) {
            return hex(mac);
        }
        // Truncation uses the low 4 bits of the last byte of the 32-byte MAC as an offset from 0
        // to 15, so the four bytes read stay within bytes 0 to 18.
        int offset = mac[31] & 0x0f;
        // Masking the top bit with 0x7f keeps `binary` non-negative, so the modulo below never
        // gives a negative code.
        int binary = ((mac[offset] & 0x7f) << 24) | ((mac[offset + 1] & 0xff) << 16) | ((mac[offset + 2] & 0xff) << 8) | (mac[offset + 3] & 0xff);
        // The value is reduced and left-padded with zeros; for example, 1234567 with length 6
        // gives 1234567 % 1000000 = 234567, and with length 8 gives "01234567".
        return String.format("%0" + length + "d", binary % (int) Math.pow(10, length));
    }

    static byte[] confirmTlv(AppUser user, byte[] data) {
        // T is the Unix time in seconds divided by `PERIOD`, so a code stays the same only within
        // one period, and the service checks it against its own period.
        return concat(tlv(TRANSACTION_DATA, data), tlv(USER_ID, user.userId), tTag(System.currentTimeMillis() / 1000 / PERIOD));
    }

    static GetTransactionInfoResponse info(String transactionId) throws Exception {
        GetTransactionInfoRequest request = new GetTransactionInfoRequest();
        request.setTransactionId(transactionId);
        return v3().getTransactionInfo(request);
    }

    /**
     * Code, length and signature are passed through as given, so a null leaves that field unset in
     * the request.
     */
    static void confirm(String transactionId, String code, Integer length, String signature) throws Exception {
        ConfirmTransactionRequest request = new ConfirmTransactionRequest();
        request.setTransactionId(transactionId);
        request.setConfirmCode(code);
        request.setConfirmCodeLength(length);
        request.setSignature(signature);
        v3().confirmTransaction(request);
    }

    @Test
    public void generateTransactionQrStoresNothing() throws Exception {
        AppUser user = user(systemId, null);
        GenerateTransactionQRRequest request = new GenerateTransactionQRRequest();
        request.setSystemId(systemId);
        request.setUserId(user.userId);
        request.setTransactionId("qr-only-" + user.userId);
        request.setTransactionData(data("Pay 10 to Ann", null));
        byte[] qr = v3().generateTransactionQR(request).getQrCode();
        // The QR comes back as a GIF image, whose bytes start with the ASCII text "GIF".
        assertEquals("GIF", new String(qr, 0, 3, StandardCharsets.US_ASCII));
        // An id used only for a QR is unknown to `getTransactionInfo`, so generating the QR
        // created no transaction.
        assertFault(ServiceError.TRANSACTION_IS_NULL, () -> info("qr-only-" + user.userId));
    }

    @Test
    public void createTransactionOfflineAndUrlWithTextBinaryAndBoth() throws Exception {
        AppUser user = user(systemId, null);
        String text = create(user, NotificationType.OFFLINE, data("Pay 100 to Bob", null), null);
        GetTransactionInfoResponse textInfo = info(text);
        assertEquals(TransactionStatus.INITIALIZED, textInfo.getStatus());
        assertEquals(NotificationType.OFFLINE, textInfo.getNotificationType());
        // An offline transaction carries a QR; the URL transaction below has none and gives a
        // redirection URL instead.
        assertTrue(textInfo.getQrCode().length > 0);
        assertEquals(user.userId, textInfo.getUserId());

        String binary = create(user, NotificationType.URL, data(null, new byte[] {1, 2, 3}), null);
        GetTransactionInfoResponse binaryInfo = info(binary);
        assertEquals(NotificationType.URL, binaryInfo.getNotificationType());
        assertNull(binaryInfo.getQrCode());
        assertEquals("http://front/", binaryInfo.getRedirectionURL());

        String both = create(user, NotificationType.URL, data("Contract", new byte[] {9, 8}), null);
        GetTransactionDataRequest request = new GetTransactionDataRequest();
        request.setTransactionId(both);
        // Reading transaction data needs an auth code over the transaction id alone.
        request.setAuthCode(user.authCode(tlv(TRANSACTION_ID, both)));
        GetTransactionDataResponse response = v3().getTransactionData(request);
        assertEquals("Contract", response.getTransactionData().getTransactionText());
        assertArrayEquals(new byte[] {9, 8}, readAll(response.getTransactionData().getTransactionData().getInputStream()));
        // Reading the data moves an initialized transaction to `DATA_SENT`.
        assertEquals(TransactionStatus.DATA_SENT, info(both).getStatus());

        // A confirmed transaction whose data was kept (CLEAN_TRANSACTION 0) stays confirmed when it is read again.
        sql("update pc_transaction set status = 4 where transactionid = ?", both);
        v3().getTransactionData(request);
        assertEquals(TransactionStatus.CONFIRMED, info(both).getStatus());
    }

    @Test
    public void getTransactionListGivesTheUsersTransactionsOfTheStatuses() throws Exception {
        AppUser user = user(systemId, null);
        String id = create(user, NotificationType.OFFLINE, data("List me", null), null);
        GetTransactionListRequest request = new GetTransactionListRequest();
        request.setUserId(user.userId);
        request.getStatus().add(TransactionStatus.INITIALIZED);
        request.setAuthCode(user.authCode(tlv(USER_ID, user.userId), tlv(TRANSACTION_STATUS, "initialized")));
        // Only the transaction just created for this user is listed, and the auth code covers the
        // requested status as the lower-case text "initialized".
        assertEquals(java.util.Collections.singletonList(id), v3().getTransactionList(request).getTransactionId());

        request.setAuthCode(user.authCode(tlv(USER_ID, user.userId), tlv(TRANSACTION_STATUS, "declined")));
        // An auth code over "declined" does not match the requested `INITIALIZED` status, so the
        // list request is refused.
        assertFault(ServiceError.WRONG_AUTH_CODE, () -> v3().getTransactionList(request));
    }

    @Test
    public void confirmWithCodeThenAgainIsRefused() throws Exception {
        AppUser user = user(systemId, null);
        String id = create(user, NotificationType.OFFLINE, data("Pay 5", null), null);
        // A code over different data is refused with `INVALID_HMAC`, and the transaction can still
        // be confirmed afterwards.
        assertFault(ServiceError.INVALID_HMAC, () -> confirm(id, confirmCode(user, "Pay 6".getBytes(), 0), null, null));
        confirm(id, confirmCode(user, "Pay 5".getBytes(), 0), null, null);
        assertEquals(TransactionStatus.CONFIRMED, info(id).getStatus());
        // A second confirmation is refused because the transaction is no longer in a confirmable
        // status.
        assertFault(ServiceError.TRANSACTION_STATUS_INVALID, () -> confirm(id, confirmCode(user, "Pay 5".getBytes(), 0), null, null));
    }

    @Test
    public void confirmWithAShortCodeOfTheTransactionsLength() throws Exception {
        AppUser user = user(systemId, null);
        String id = create(user, NotificationType.OFFLINE, data("Pay 7", null), 6);
        assertEquals(6, info(id).getConfirmCodeLength());
        // The transaction's length is fixed at 6, so a correct 8-digit code is still refused for
        // its length.
        assertFault(ServiceError.CONFIRM_CODE_LENGTH_IS_WRONG, () -> confirm(id, confirmCode(user, "Pay 7".getBytes(), 8), 8, null));
        // A length of 2 is refused the same way, before the code value matters.
        assertFault(ServiceError.CONFIRM_CODE_LENGTH_IS_WRONG, () -> confirm(id, "12", 2, null));
        confirm(id, confirmCode(user, "Pay 7".getBytes(), 6), 6, null);
        assertEquals(TransactionStatus.CONFIRMED, info(id).getStatus());
    }

    /** A new EC key pair whose public key the user registers. */
    static KeyPair publicKey(AppUser user) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        // secp256r1 with `getEncoded()` gives the standard X.509 public-key encoding, which is
        // sent as hex.
        generator.initialize(new ECGenParameterSpec("secp256r1"));
        KeyPair pair = generator.generateKeyPair();
        RegisterPublicKeyRequest register = new RegisterPublicKeyRequest();
        register.setSystemId(user.systemId);
        register.setUserId(user.userId);
        register.setPublicKey(hex(pair.getPublic().getEncoded()));
        // The auth code covers the system id, user id and public-key hex, in that order.
        register.setAuthCode(user.authCode(tlv(SYSTEM_ID, user.systemId), tlv(USER_ID, user.userId), tlv(PUBLIC_KEY, register.getPublicKey())));
        v3().registerPublicKey(register);
        return pair;
    }

    @Test
    public void confirmWithAnEcdsaSignature() throws Exception {
        AppUser user = user(systemId, null);
        KeyPair pair = publicKey(user);

        String id = create(user, NotificationType.OFFLINE, data("Sign 1", null), null);
        Signature signer = Signature.getInstance("SHA256withECDSA");
        signer.initSign(pair.getPrivate());
        // The signature is computed over the same TLV as an HMAC code, here over the wrong data,
        // "Sign 2".
        signer.update(confirmTlv(user, "Sign 2".getBytes()));
        String wrong = hex(signer.sign());
        assertFault(ServiceError.SIGNATURE_IS_INVALID, () -> confirm(id, null, null, wrong));
        // `sign()` resets the `Signature` object to its state after `initSign`, so it can be
        // reused with new data without initializing it again.
        signer.update(confirmTlv(user, "Sign 1".getBytes()));
        confirm(id, null, null, hex(signer.sign()));
        assertEquals(TransactionStatus.CONFIRMED, info(id).getStatus());
    }

    @Test
    public void declineWithAndWithoutADeclineCode() throws Exception {
        AppUser user = user(systemId, null);
        String plain = create(user, NotificationType.OFFLINE, data("Decline 1", null), null);
        DeclineTransactionRequest request = new DeclineTransactionRequest();
        request.setTransactionId(plain);
        request.setDeclineReason(DeclineReason.CANCELED);
        // Declining without a decline code is refused, and the transaction stays `INITIALIZED`.
        assertFault(ServiceError.CONFIRM_CODE_IS_NULL, () -> v3().declineTransaction(request));
        assertEquals(TransactionStatus.INITIALIZED, info(plain).getStatus());

        String coded = create(user, NotificationType.OFFLINE, data("Decline 2", null), null);
        request.setTransactionId(coded);
        request.setDeclineReason(DeclineReason.WRONG_DATA);
        // The decline code is an HMAC over the transaction text followed by the reason's text; a
        // code over "canceled" fails when the reason sent is `WRONG_DATA`.
        request.setDeclineCode(confirmCode(user, "Decline 2canceled".getBytes(), 0));
        assertFault(ServiceError.INVALID_HMAC, () -> v3().declineTransaction(request));
        request.setDeclineCode(confirmCode(user, "Decline 2wrong data".getBytes(), 0));
        v3().declineTransaction(request);
        assertEquals(TransactionStatus.DECLINED, info(coded).getStatus());
    }

    @Test
    public void expiredTransactionIsDeclinedWithReasonTimeout() throws Exception {
        AppUser user = user(systemId, null);
        String id = create(user, NotificationType.OFFLINE, data("Too late", null), null);
        // Moving the creation date back an hour puts the transaction past its 600-second
        // time-to-live.
        sql("update pc_transaction set creation_date = now() - interval '1 hour' where transactionid = ?", id);
        assertFault(ServiceError.TRANSACTION_EXPIRED, () -> confirm(id, confirmCode(user, "Too late".getBytes(), 0), null, null));
        try (Connection connection = db(); ResultSet row = connection.createStatement().executeQuery(
                "select decline_reason from pc_transaction where transactionid = '" + id + "'")) {
            row.next();
            assertEquals("timeout", row.getString(1));
        }
        assertEquals(TransactionStatus.DECLINED, info(id).getStatus());
    }

    @Test
    public void checkConfirmCodeWithAndWithoutCheckTime() throws Exception {
        AppUser user = user(systemId, null);
        CheckConfirmCodeRequest request = new CheckConfirmCodeRequest();
        request.setSystemId(systemId);
        request.setUserId(user.userId);
        request.setTransactionData(data("Check me", null));
        request.setConfirmCode(confirmCode(user, "Check me".getBytes(), 0));
        // A key created this second is valid from the next one on.
        request.setCheckTime(System.currentTimeMillis() / 1000 + 1);
        CheckConfirmCodeResponse checked = v3().checkConfirmCode(request);
        // With a check time set, the result is returned in the response's error, where 0 means
        // success, rather than thrown as a fault.
        assertEquals(0, checked.getError().getErrorCode());
        // The response echoes, as hex, the TLV the service checked, which equals the TLV built
        // locally for the same period.
        assertTrue(hex(confirmTlv(user, "Check me".getBytes())).equalsIgnoreCase(checked.getTlvData()));

        request.setConfirmCode(confirmCode(user, "Check you".getBytes(), 0));
        Error wrong = v3().checkConfirmCode(request).getError();
        assertEquals(ServiceError.INVALID_HMAC.getValue(), wrong.getErrorCode());

        // A key info whose deleted flag was never set is active, and valid at a check time too.
        sql("update pc_keyinfo set deleted = null where userid = ?", user.userId);
        request.setConfirmCode(confirmCode(user, "Check me".getBytes(), 0));
        assertEquals(0, v3().checkConfirmCode(request).getError().getErrorCode());

        KeyPair pair = publicKey(user);
        // A fresh check time is needed because the public key was only registered this second.
        request.setCheckTime(System.currentTimeMillis() / 1000 + 1);
        Signature signer = Signature.getInstance("SHA256withECDSA");
        signer.initSign(pair.getPrivate());
        signer.update(confirmTlv(user, "Check me".getBytes()));
        request.setConfirmCode(null);
        request.setSignature(hex(signer.sign()));
        assertEquals(0, v3().checkConfirmCode(request).getError().getErrorCode());
        request.setSignature(hex(signer.sign()));
        assertEquals(ServiceError.SIGNATURE_IS_INVALID.getValue(), v3().checkConfirmCode(request).getError().getErrorCode());
        request.setSignature(null);

        request.setConfirmCode(confirmCode(user, "Check you".getBytes(), 0));
        request.setCheckTime(null);
        // Without a check time, a wrong code is thrown as an `INVALID_HMAC` fault instead of being
        // returned in the response.
        assertFault(ServiceError.INVALID_HMAC, () -> v3().checkConfirmCode(request));
        request.setConfirmCode(confirmCode(user, "Check me".getBytes(), 0));
        // Without a check time, the right code is accepted with no fault.
        v3().checkConfirmCode(request);
    }
}
