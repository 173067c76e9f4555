/*
 * Integration tests that drive the system, user and key operations of the V3 SOAP service through
 * `v3()` and then read results back, either through `getUserInfo` or straight from the database
 * via `db()` and `sql()`. One system is registered once for the whole class and shared by most
 * tests, and each test makes its own users with `user(...)`, so the tests do not depend on one
 * another's users. Refusals are checked with `assertFault` against a `ServiceError`, and most
 * tests follow a call that should fail with the corrected call that succeeds. Key material is
 * checked by decrypting it locally with AES and, for a PIN, with a PBKDF2 key that the test
 * derives itself.
 */
package ru.altatro.ws.paycontrol.tests;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static ru.altatro.ws.paycontrol.tests.ServerSupport.*;

import java.math.BigInteger;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.generators.PKCS5S2ParametersGenerator;
import org.bouncycastle.crypto.params.KeyParameter;
import org.junit.BeforeClass;
import org.junit.Test;

import ru.altatro.ws.PayControl.services.common.enumerable.ServiceError;
import ru.altatro.ws.paycontrol.services.ws.common.DeviceType;
import ru.altatro.ws.paycontrol.services.ws.request.ObjectFactory;
import ru.altatro.ws.paycontrol.services.ws.request.RegisterSystemRequestWithSignature;
import ru.altatro.ws.paycontrol.services.ws.request.RemoveSystemRequestWithSignature;
import ru.altatro.ws.paycontrolv3.*;

/**
 * The system, user and key jobs of PayControlServiceV3, through its SOAP endpoint.
 */
public class SystemUserKeyIT {

    /**
     * Id of the system shared by every test; it is set once in `system()` before any test runs, so
     * the tests must not remove it.
     */
    private static String systemId;

    @BeforeClass
    public static void system() throws Exception {
        // Registered once, before any test runs;
        // `registerAndRemoveSystemAreRefusedByTheMakerSignatureCheck` later proves that this id
        // still resolves after a refused removal.
        systemId = ServerSupport.system(1, "http://localhost:1/", null);
    }

    /**
     * Wraps `getUserInfo` for a user's system and id; a refusal propagates as an exception, which
     * lets `assertFault` use it directly after `removeUser`.
     */
    private GetUserInfoResponse info(AppUser user) throws Exception {
        GetUserInfoRequest request = new GetUserInfoRequest();
        request.setSystemId(user.systemId);
        request.setUserId(user.userId);
        return v3().getUserInfo(request);
    }

    private static byte[] aesDecrypt(byte[] key, byte[] data) throws Exception {
        // ECB with no padding decrypts fixed 16-byte blocks with no IV, so callers pass a whole
        // number of blocks, such as 64 bytes, which is four blocks; a 32-byte key selects AES-256.
        Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
        return cipher.doFinal(data);
    }

    /** A registration of the maker for the system, with a wrong signature. */
    private static RegisterSystemRequestWithSignature wrongRegistration(String id) throws Exception {
        ObjectFactory factory = new ObjectFactory();
        RegisterSystemRequestWithSignature registration = factory.createRegisterSystemRequestWithSignature();
        ru.altatro.ws.paycontrol.services.ws.request.RegisterSystemRequest inner = factory.createRegisterSystemRequest();
        inner.setId(id);
        inner.setName("New");
        inner.setType(1);
        registration.setRequest(inner);
        // The signature is 64 zero bytes, which is enough for the maker check to reject it while
        // the request itself stays well formed.
        registration.setSignature(new javax.activation.DataHandler(new javax.mail.util.ByteArrayDataSource(new byte[64], "application/octet-stream")));
        return registration;
    }

    @Test
    public void registerAndRemoveSystemAreRefusedByTheMakerSignatureCheck() throws Exception {
        ObjectFactory factory = new ObjectFactory();
        // The same wrongly signed registration is reused below: its signature is also attached to
        // the removal request.
        RegisterSystemRequestWithSignature registration = wrongRegistration("sys-new");
        RegisterSystemRequest register = new RegisterSystemRequest();
        register.setRequest(makerRequest(factory.createRegisterSystemRequestWithSignature(registration)));
        // A refused registration must come back as `REQUEST_SIGNATURE_NOT_VALID` rather than as a
        // generic fault.
        assertFault(ServiceError.REQUEST_SIGNATURE_NOT_VALID, () -> v3().registerSystem(register));

        RemoveSystemRequestWithSignature removal = factory.createRemoveSystemRequestWithSignature();
        ru.altatro.ws.paycontrol.services.ws.request.RemoveSystemRequest removeInner = factory.createRemoveSystemRequest();
        removeInner.setSystemId(systemId);
        removal.setRequest(removeInner);
        removal.setSignature(registration.getSignature());
        RemoveSystemRequest remove = new RemoveSystemRequest();
        remove.setRequest(makerRequest(factory.createRemoveSystemRequestWithSignature(removal)));
        assertFault(ServiceError.REQUEST_SIGNATURE_NOT_VALID, () -> v3().removeSystem(remove));
        // The refused removal left the shared system in place: a new user can still be created in
        // it and the system's info can still be read.
        assertEquals(systemId, info(user(systemId, null)).getSystemId());
    }

    @Test
    public void aStoredSystemWhoseRegistrationIsWronglySignedIsRefused() throws Exception {
        String id = newSystemId();
        // The system row is written directly, together with a wrongly signed maker registration,
        // so the signature is checked when the system is used rather than when it is stored.
        storeSystem(id, 1, "http://localhost:1/", null,
                makerRequest(new ObjectFactory().createRegisterSystemRequestWithSignature(wrongRegistration(id))));
        CreateUserRequest request = new CreateUserRequest();
        request.setSystemId(id);
        request.setIdPref("u-");
        // A user cannot be created under a system whose stored registration fails the signature
        // check.
        assertFault(ServiceError.REQUEST_SIGNATURE_NOT_VALID, () -> v3().createUser(request));
        // Counting rows confirms the refusal happened before any `pc_user` row was written for
        // this system.
        try (Connection connection = db(); java.sql.PreparedStatement count = connection.prepareStatement("select count(*) from pc_user where systemid = ?")) {
            count.setString(1, id);
            ResultSet rows = count.executeQuery();
            rows.next();
            assertEquals(0, rows.getInt(1));
        }
    }

    @Test
    public void createUserGivesAKeyAndItsQr() throws Exception {
        CreateUserRequest request = new CreateUserRequest();
        request.setSystemId(systemId);
        request.setIdPref("client-");
        CreateUserResponse response = v3().createUser(request);
        assertTrue(response.getUserId().startsWith("client-"));
        // 128 hex characters are the 64-byte user key.
        assertEquals(128, response.getKeyInfo().length());
        assertNotNull(response.getExpDate());
        assertTrue(response.getQrCode().length > 0);
    }

    @Test
    public void createUserRemoteSplitsTheKey() throws Exception {
        CreateUserRemoteRequest request = new CreateUserRemoteRequest();
        request.setSystemId(systemId);
        request.setIdPref("remote-");
        request.setKeySPartLenght(8);
        CreateUserRemoteResponse response = v3().createUserRemote(request);
        // With a second part of length 8, that part is eight characters, each a digit from 0 to 8.
        assertTrue(response.getKeyInfoSPart().matches("[0-8]{8}"));
        // AES of the 64-byte key followed by its HMAC-SHA256, as hex
        assertEquals((64 + 32) * 2, response.getKeyInfoFPart().length());
        assertTrue(response.getQrCode().length > 0);

        request.setKeySPartLenght(5);
        // A second-part length of 5 is refused with `SPART_LENGTH_IS_WRONG`, and the service gives
        // no key for it.
        assertFault(ServiceError.SPART_LENGTH_IS_WRONG, () -> v3().createUserRemote(request));
    }

    @Test
    public void updateUserReplacesTheKeyNowOrDelayedUntilCommitted() throws Exception {
        AppUser user = user(systemId, null);
        UpdateUserRequest now = new UpdateUserRequest();
        now.setSystemId(systemId);
        now.setUserId(user.userId);
        UpdateUserResponse replaced = v3().updateUser(now);
        // An immediate update hands back a key different from the one the user was created with.
        assertFalse(replaced.getKeyInfo().equalsIgnoreCase(hex(user.key)));
        // The key version after the immediate update is the baseline for the delayed path below.
        int version = info(user).getActiveKeyInfo().getKeyVersion();

        UpdateUserRequest delayed = new UpdateUserRequest();
        delayed.setSystemId(systemId);
        delayed.setUserId(user.userId);
        delayed.setDelayed(true);
        v3().updateUser(delayed);
        GetUserInfoResponse pending = info(user);
        assertEquals(version, pending.getActiveKeyInfo().getKeyVersion());
        assertNotNull(pending.getDelayedKeyInfo());

        UpdateUserCommitDelayedRequest commit = new UpdateUserCommitDelayedRequest();
        commit.setSystemId(systemId);
        commit.setUserId(user.userId);
        // Committing moves the delayed key into place: the delayed info is gone and the active
        // version has increased.
        v3().updateUserCommitDelayed(commit);
        GetUserInfoResponse committed = info(user);
        assertNull(committed.getDelayedKeyInfo());
        assertTrue(committed.getActiveKeyInfo().getKeyVersion() > version);
    }

    @Test
    public void updateUserRemoteGivesTheNewKeyInParts() throws Exception {
        AppUser user = user(systemId, null);
        UpdateUserRemoteRequest request = new UpdateUserRemoteRequest();
        request.setSystemId(systemId);
        request.setUserId(user.userId);
        UpdateUserRemoteResponse response = v3().updateUserRemote(request);
        // Without a requested length, the second part comes back as six digits from 0 to 8, and
        // the first part has the same 192-hex-character size as in `createUserRemote`.
        assertTrue(response.getKeyInfoSPart().matches("[0-8]{6}"));
        assertEquals((64 + 32) * 2, response.getKeyInfoFPart().length());
    }

    @Test
    public void getUserInfoAndRemoveUser() throws Exception {
        // A user made with `true` reports its active key as a fingerprint key and Android as its
        // device.
        AppUser user = user(systemId, true);
        GetUserInfoResponse response = info(user);
        assertEquals(user.userId, response.getUserId());
        assertTrue(response.getActiveKeyInfo().isWithFingerPrint());
        assertEquals(DeviceType.ANDROID, response.getDeviceType());

        RemoveUserRequest remove = new RemoveUserRequest();
        remove.setSystemId(systemId);
        remove.setUserId(user.userId);
        v3().removeUser(remove);
        // After removal the service answers `USER_IS_DELETED`, not the `USER_NOT_FOUND` of an
        // unknown id, so it tells a removed user apart from one that never existed.
        assertFault(ServiceError.USER_IS_DELETED, () -> info(user));
    }

    @Test
    public void downloadKeyInfoEncryptsTheKeyUnderTheKdfKeyOrThePin() throws Exception {
        AppUser user = user(systemId, null);
        DownloadKeyInfoRequest request = new DownloadKeyInfoRequest();
        request.setSystemId(systemId);
        request.setUserId(user.userId);
        // A 32-byte KDF result filled with 7s, sent as hex, becomes the AES-256 key the service
        // encrypts with.
        byte[] kdf = new byte[32];
        Arrays.fill(kdf, (byte) 7);
        request.setKdfFunc(hex(kdf));
        byte[] encrypted = v3().downloadKeyInfo(request).getKeyData().getEncryptedKey();
        // Only the first 64 encrypted bytes are compared: four AES blocks, which decrypt back to
        // the 64-byte user key.
        assertArrayEquals(user.key, aesDecrypt(kdf, Arrays.copyOf(encrypted, 64)));

        request.setKdfFunc(null);
        request.setPinData("123456");
        encrypted = v3().downloadKeyInfo(request).getKeyData().getEncryptedKey();
        // PBKDF2 with HMAC-SHA256 is given the PIN as password, the user id as salt and 2000
        // iterations, and yields 256 bits; this has to match the key the service derives, or the
        // decrypted bytes will differ.
        PKCS5S2ParametersGenerator generator = new PKCS5S2ParametersGenerator(new SHA256Digest());
        generator.init("123456".getBytes(), user.userId.getBytes(), 2000);
        byte[] pinKey = ((KeyParameter) generator.generateDerivedParameters(256)).getKey();
        assertArrayEquals(user.key, aesDecrypt(pinKey, Arrays.copyOf(encrypted, 64)));

        // A five-digit PIN is refused with `PIN_LENGTH_IS_WRONG`, and an empty PIN with the
        // separate error `PIN_IS_EMPTY`.
        request.setPinData("12345");
        assertFault(ServiceError.PIN_LENGTH_IS_WRONG, () -> v3().downloadKeyInfo(request));
        request.setPinData("");
        assertFault(ServiceError.PIN_IS_EMPTY, () -> v3().downloadKeyInfo(request));
        // With the PIN still empty, a 2-byte KDF value is reported as `INVALID_KDF`, so the bad
        // KDF takes precedence over the empty PIN.
        request.setKdfFunc("0102");
        assertFault(ServiceError.INVALID_KDF, () -> v3().downloadKeyInfo(request));
    }

    @Test
    public void saveFingerPrintWithTheAuthCode() throws Exception {
        AppUser user = user(systemId, true);
        SaveFingerPrintRequest request = new SaveFingerPrintRequest();
        request.setSystemId(systemId);
        request.setUserId(user.userId);
        request.setFingerPrint("finger-1");
        // A fingerprint save without an auth code is refused before the code itself is checked.
        assertFault(ServiceError.AUTH_CODE_IS_NULL, () -> v3().saveFingerPrint(request));
        // The auth code is computed over the system id, user id and fingerprint tags in that
        // order; signing "other" while sending "finger-1" shows that the fingerprint value is
        // covered by the code.
        request.setAuthCode(user.authCode(tlv(SYSTEM_ID, systemId), tlv(USER_ID, user.userId), tlv(FINGER_PRINT, "other")));
        assertFault(ServiceError.WRONG_AUTH_CODE, () -> v3().saveFingerPrint(request));

        request.setAuthCode(user.authCode(tlv(SYSTEM_ID, systemId), tlv(USER_ID, user.userId), tlv(FINGER_PRINT, "finger-1")));
        v3().saveFingerPrint(request);
        assertEquals("finger-1", info(user).getFingerPrint());

        request.setFingerPrint("");
        assertFault(ServiceError.FPRINT_IS_EMPTY, () -> v3().saveFingerPrint(request));
    }

    @Test
    public void registerPushStoresTheDevice() throws Exception {
        AppUser user = user(systemId, null);
        RegisterPUSHRequest request = new RegisterPUSHRequest();
        request.setSystemId(systemId);
        request.setUserId(user.userId);
        request.setDeviceType(DeviceType.I_OS);
        request.setDeviceId("device-token-1");
        assertFault(ServiceError.AUTH_CODE_IS_NULL, () -> v3().registerPUSH(request));
        // The device type is given to the auth code as the text "iOS", while the request carries
        // the enum value `I_OS`.
        request.setAuthCode(user.authCode(tlv(SYSTEM_ID, systemId), tlv(USER_ID, user.userId),
                tlv(DEVICE_TYPE, "iOS"), tlv(DEVICE_ID, "device-token-1")));
        v3().registerPUSH(request);
        GetUserInfoResponse response = info(user);
        assertEquals(DeviceType.I_OS, response.getDeviceType());
        assertEquals("device-token-1", response.getDeviceId());

        RegisterPUSHSecurityTokenRequest token = new RegisterPUSHSecurityTokenRequest();
        token.setSystemId(systemId);
        token.setUserId(user.userId);
        // The security-token variant of push registration is always refused here with
        // `NOT_SUPPORTED`.
        assertFault(ServiceError.NOT_SUPPORTED, () -> v3().registerPUSHSecurityToken(token));
    }

    @Test
    public void registerPublicKeyStoresTheKey() throws Exception {
        AppUser user = user(systemId, null);
        RegisterPublicKeyRequest request = new RegisterPublicKeyRequest();
        request.setSystemId(systemId);
        request.setUserId(user.userId);
        request.setPublicKey("3059301306072a8648ce3d020106082a8648ce3d03010703420004aa");
        // The public key cannot be registered until an auth code covering its hex value is
        // supplied.
        assertFault(ServiceError.AUTH_CODE_IS_NULL, () -> v3().registerPublicKey(request));
        request.setAuthCode(user.authCode(tlv(SYSTEM_ID, systemId), tlv(USER_ID, user.userId), tlv(PUBLIC_KEY, request.getPublicKey())));
        v3().registerPublicKey(request);
        // The comparison ignores case, because the service may store or return the hex in a
        // different case.
        assertTrue(request.getPublicKey().equalsIgnoreCase(info(user).getPublicKey()));
    }

    @Test
    public void registerEventRecordsTheEvent() throws Exception {
        AppUser user = user(systemId, null);
        RegisterEventRequest request = new RegisterEventRequest();
        request.setSystemId(systemId);
        request.setUserId(user.userId);
        request.setEventType("app_started");
        EventInfo event = new EventInfo();
        event.setEventId("device-event-1");
        event.setDeviceTime(BigInteger.valueOf(1700000000000L));
        request.setEvent(event);
        v3().registerEvent(request);
        try (Connection connection = db(); ResultSet rows = connection.createStatement().executeQuery(
                "select request_type, device_time from pc_event where device_eventid = 'device-event-1' and userid = '" + user.userId + "'")) {
            assertTrue(rows.next());
            assertEquals("app_started", rows.getString(1));
            assertEquals(1700000000000L, rows.getTimestamp(2).getTime());
        }
    }

    @Test
    public void unknownSystemUserAndEmptyFields() throws Exception {
        CreateUserRequest unknownSystem = new CreateUserRequest();
        unknownSystem.setSystemId("no-such-system");
        unknownSystem.setIdPref("u-");
        assertFault(ServiceError.SYSTEM_NOT_FOUND, () -> v3().createUser(unknownSystem));

        GetUserInfoRequest unknownUser = new GetUserInfoRequest();
        unknownUser.setSystemId(systemId);
        unknownUser.setUserId("no-such-user");
        assertFault(ServiceError.USER_NOT_FOUND, () -> v3().getUserInfo(unknownUser));

        CreateUserRequest longPrefix = new CreateUserRequest();
        longPrefix.setSystemId(systemId);
        // A 29-character prefix is too long for a user id and is refused with
        // `USER_ID_PREF_TOO_LONG`.
        longPrefix.setIdPref("12345678901234567890123456789");
        assertFault(ServiceError.USER_ID_PREF_TOO_LONG, () -> v3().createUser(longPrefix));
    }

    @Test
    public void prepaySystemWithoutLicenceHasTwentyFreeUsers() throws Exception {
        // A separate system of type 2, with no licence, so its user count starts at zero and is
        // not shared with the other tests.
        String prepay = ServerSupport.system(2, "http://localhost:1/", null);
        for (int i = 0; i < 20; i++) {
            user(prepay, null);
        }
        // Twenty users succeed, and the twenty-first is refused with
        // `LICENSE_USER_COUNT_EXCEEDED`.
        assertFault(ServiceError.LICENSE_USER_COUNT_EXCEEDED, () -> user(prepay, null));

        // Users whose deleted flag was never set count as active too.
        sql("update pc_user set deleted = null where systemid = ?", prepay);
        assertFault(ServiceError.LICENSE_USER_COUNT_EXCEEDED, () -> user(prepay, null));
    }
}
