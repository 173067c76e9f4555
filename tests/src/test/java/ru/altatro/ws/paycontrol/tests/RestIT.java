package ru.altatro.ws.paycontrol.tests;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ru.altatro.ws.paycontrol.tests.ServerSupport.*;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.sql.Connection;
import java.sql.ResultSet;

import org.junit.BeforeClass;
import org.junit.Test;

import ru.altatro.ws.PayControl.services.common.enumerable.ServiceError;
import ru.altatro.ws.paycontrol.services.ws.common.DeviceType;
import ru.altatro.ws.paycontrol.services.ws.common.NotificationType;
import ru.altatro.ws.paycontrol.services.ws.common.TransactionStatus;
import ru.altatro.ws.paycontrolv3.GetUserInfoRequest;
import ru.altatro.ws.paycontrolv3.GetUserInfoResponse;

/**
 * The REST service (interaction-rest) as the mobile app calls it, over HTTP against the deployed WAR.
 */
public class RestIT {

    private static final String REST = BASE + "/paycontrol-rest";
    private static String systemId;

    static final class Answer {
        final int status;
        final String body;
        final HttpURLConnection connection;

        Answer(HttpURLConnection connection) throws Exception {
            this.connection = connection;
            this.status = connection.getResponseCode();
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            this.body = in == null ? "" : new String(readAll(in), StandardCharsets.UTF_8);
        }
    }

    static Answer call(String method, String path, String contentType, String body, String authorization) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(REST + path).openConnection();
        connection.setRequestMethod(method);
        if (authorization != null) {
            connection.setRequestProperty("Authorization", authorization);
        }
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", contentType);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        return new Answer(connection);
    }

    static Answer form(String path, String... pairs) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < pairs.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
        }
        return call("POST", path, "application/x-www-form-urlencoded", body.toString(), null);
    }

    static Answer json(String path, String body, String authorization) throws Exception {
        return call("POST", path, "application/json;charset=UTF-8", body, authorization);
    }

    @BeforeClass
    public static void system() throws Exception {
        systemId = ServerSupport.system(1, "http://localhost:1/", null);
    }

    private static GetUserInfoResponse userInfo(AppUser user) throws Exception {
        GetUserInfoRequest request = new GetUserInfoRequest();
        request.setSystemId(systemId);
        request.setUserId(user.userId);
        return v3().getUserInfo(request);
    }

    @Test
    public void getTransactionsAndTransactionData() throws Exception {
        AppUser user = user(systemId, null);
        String id = TransactionIT.create(user, NotificationType.OFFLINE, TransactionIT.data("Pay by REST", null), null);
        Answer list = form("/get_transactions", "user_id", user.userId, "transaction_status", "initialized",
                "auth_code", user.authCode(tlv(USER_ID, user.userId), tlv(TRANSACTION_STATUS, "initialized")));
        assertEquals(200, list.status);
        assertEquals(id, list.body);

        Answer data = form("/get_transaction_data", "transaction_id", id, "auth_code", user.authCode(tlv(TRANSACTION_ID, id)));
        assertEquals(200, data.status);
        assertEquals("-1\nfalse\n\nPay by REST", data.body);
    }

    @Test
    public void confirmAndDeclineTransaction() throws Exception {
        AppUser user = user(systemId, null);
        String confirmed = TransactionIT.create(user, NotificationType.OFFLINE, TransactionIT.data("Confirm by REST", null), null);
        assertEquals(200, form("/confirm_transaction", "transaction_id", confirmed,
                "confirm_code", TransactionIT.confirmCode(user, "Confirm by REST".getBytes(), 0)).status);
        assertEquals(TransactionStatus.CONFIRMED, TransactionIT.info(confirmed).getStatus());

        String declined = TransactionIT.create(user, NotificationType.OFFLINE, TransactionIT.data("Decline by REST", null), null);
        assertEquals(400, form("/decline_transaction", "transaction_id", declined, "decline_reason", "canceled").status);
        assertEquals(200, form("/decline_transaction", "transaction_id", declined, "decline_reason", "canceled",
                "decline_code", TransactionIT.confirmCode(user, "Decline by RESTcanceled".getBytes(), 0)).status);
        assertEquals(TransactionStatus.DECLINED, TransactionIT.info(declined).getStatus());
    }

    @Test
    public void registerFingerprintDeviceAndPublicKey() throws Exception {
        AppUser user = user(systemId, true);
        assertEquals(200, form("/reg_fingerprint", "system_id", systemId, "user_id", user.userId, "fingerprint", "fp-rest",
                "auth_code", user.authCode(tlv(SYSTEM_ID, systemId), tlv(USER_ID, user.userId), tlv(FINGER_PRINT, "fp-rest"))).status);
        assertEquals(200, form("/reg_device", "system_id", systemId, "user_id", user.userId, "device_type", "Android",
                "device_id", "rest-token", "auth_code", user.authCode(tlv(SYSTEM_ID, systemId), tlv(USER_ID, user.userId),
                        tlv(DEVICE_TYPE, "Android"), tlv(DEVICE_ID, "rest-token"))).status);
        String key = "3059301306072a8648ce3d020106082a8648ce3d03010703420004bb";
        assertEquals(200, form("/reg_pubkey", "system_id", systemId, "user_id", user.userId, "public_key", key,
                "auth_code", user.authCode(tlv(SYSTEM_ID, systemId), tlv(USER_ID, user.userId), tlv(PUBLIC_KEY, key))).status);
        GetUserInfoResponse info = userInfo(user);
        assertEquals("fp-rest", info.getFingerPrint());
        assertEquals("rest-token", info.getDeviceId());
        assertEquals(DeviceType.ANDROID, info.getDeviceType());
        assertTrue(key.equalsIgnoreCase(info.getPublicKey()));
    }

    @Test
    public void jsonV1GetTransactions() throws Exception {
        AppUser user = user(systemId, null);
        String id = TransactionIT.create(user, NotificationType.OFFLINE, TransactionIT.data("Pay by JSON v1", null), null);
        Answer answer = json("/jsonrequest_v1", "{\"request_version\":1,\"request_type\":\"get_transactions\",\"request\":{\"user_id\":\""
                + user.userId + "\",\"transaction_status\":[\"initialized\"],\"auth_code\":\""
                + user.authCode(tlv(USER_ID, user.userId), tlv(TRANSACTION_STATUS, "initialized")) + "\"}}", null);
        assertEquals(answer.body, 200, answer.status);
        assertTrue(answer.body, answer.body.contains("\"answer_type\":\"transaction_list\""));
        assertTrue(answer.body, answer.body.contains("\"transaction_list\":[\"" + id + "\"]"));
    }

    @Test
    public void jsonV2TransactionDataWithItsAuthorizationAndEvents() throws Exception {
        AppUser user = user(systemId, null);
        String id = TransactionIT.create(user, NotificationType.OFFLINE, TransactionIT.data("Pay by JSON v2", new byte[] {1, 2}), null);
        String body = "{\"request_version\":2,\"request_type\":\"get_transaction_data\",\"request\":{\"transaction_id\":\"" + id
                + "\",\"auth_code\":\"" + user.authCode(tlv(TRANSACTION_ID, id)) + "\"}}";
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(body.getBytes(StandardCharsets.UTF_8));
        Answer wrong = json("/jsonrequest_v2", body, hex(hmac(user.kHmac(), hash)));
        assertEquals(401, wrong.status);
        assertTrue(wrong.body, wrong.body.contains("\"error_code\":" + ServiceError.HTTP_AUTH_CODE_INVALID.getValue()));

        Answer answer = json("/jsonrequest_v2", body, hex(hmac(user.kAuth(), hash)));
        assertEquals(answer.body, 200, answer.status);
        assertTrue(answer.body, answer.body.contains("\"transaction_text\":\"Pay by JSON v2\",\"binary_data\":\"AQI=\""));

        String event = ",\"event\":{\"event_id\":\"e-" + user.userId.substring(2, 20) + "\",\"device_time\":1700000000000}";
        assertEquals(200, json("/jsonrequest_v2", "{\"request_version\":2,\"request_type\":\"password_invalid\",\"request\":{\"system_id\":\""
                + systemId + "\",\"user_id\":\"" + user.userId + "\"" + event + "}}", "").status);
        assertEquals(200, json("/jsonrequest_v2", "{\"request_version\":2,\"request_type\":\"event\",\"request\":{\"system_id\":\""
                + systemId + "\",\"user_id\":\"" + user.userId + "\",\"event_type\":\"app_closed\"" + event + "}}", "").status);
        try (Connection connection = db(); ResultSet rows = connection.createStatement().executeQuery(
                "select request_type from pc_event where userid = '" + user.userId + "' and request_type <> 'get_transaction_data' order by eventid")) {
            assertTrue(rows.next());
            assertEquals("password_invalid", rows.getString(1));
            assertTrue(rows.next());
            assertEquals("app_closed", rows.getString(1));
        }
    }

    @Test
    public void skinsAndThemes() throws Exception {
        String id = "skin-" + systemId;
        Path skin = Paths.get("/opt/paycontrol/paycontrol_skins/" + id + ".zip");
        Path theme = Paths.get("/opt/paycontrol/pc_themes/4/" + id + ".zip");
        Files.createDirectories(skin.getParent());
        Files.createDirectories(theme.getParent());
        Files.write(skin, new byte[] {'P', 'K', 3, 4, 1});
        Files.write(theme, new byte[] {'P', 'K', 3, 4, 2});
        try {
            Answer found = call("GET", "/skin/" + id, null, null, null);
            assertEquals(200, found.status);
            assertEquals("attachment; filename=theme_v3_" + id + ".zip", found.connection.getHeaderField("Content-Disposition"));
            assertEquals(String.valueOf(Files.getLastModifiedTime(skin).toMillis() / 1000), found.connection.getHeaderField("PC-lastModifiedTime"));
            try (InputStream in = new URL(REST + "/themes/4/" + id).openStream()) {
                assertArrayEquals(new byte[] {'P', 'K', 3, 4, 2}, readAll(in));
            }
            assertEquals(404, call("GET", "/skin/missing-" + id, null, null, null).status);
            assertEquals(400, call("GET", "/skin/" + "x".repeat(65), null, null, null).status);
        } finally {
            Files.delete(skin);
            Files.delete(theme);
        }
    }

    @Test
    public void missingFieldMalformedJsonAndWrongVersion() throws Exception {
        Answer missing = form("/get_transactions", "transaction_status", "initialized", "auth_code", "00");
        assertEquals(400, missing.status);
        assertEquals("Error: " + ServiceError.USER_ID_IS_NULL.getValue() + "\nUser id is null", missing.body);

        Answer malformed = json("/jsonrequest_v2", "{\"request_version\":2,", "");
        assertEquals(400, malformed.status);
        assertTrue(malformed.body, malformed.body.contains("\"error_code\":" + ServiceError.JSON_REQUEST_INCORRECT.getValue()));

        Answer version = json("/jsonrequest_v2", "{\"request_version\":3,\"request_type\":\"get_transactions\",\"request\":{}}", "");
        assertEquals(400, version.status);
        assertTrue(version.body, version.body.contains("\"error_code\":" + ServiceError.JSON_SCHEME_NOT_SUPPORTED.getValue()));
    }
}
