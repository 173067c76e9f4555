package ru.altatro.ws.paycontrol.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static ru.altatro.ws.paycontrol.tests.ServerSupport.*;

import java.io.InputStream;
import java.math.BigInteger;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.ResultSet;

import org.junit.Test;

import ru.altatro.ws.paycontrol.services.ws.common.DeclineReason;
import ru.altatro.ws.paycontrol.services.ws.common.DeviceType;
import ru.altatro.ws.paycontrol.services.ws.common.NotificationType;
import ru.altatro.ws.paycontrol.services.ws.common.TransactionStatus;
import ru.altatro.ws.paycontrolv3.*;

/**
 * The jobs that reach outside servers, against the stand-in of stubs/ (started by start.sh).
 */
public class OutsideServersIT {

    private static final String STAND_IN = System.getProperty("paycontrol.standin", "http://localhost:8090");

    /** What the stand-in kept under the path, waiting for asynchronous posts. */
    private static String received(String path, String expected) throws Exception {
        String text = "";
        // At most 50 reads with 200 ms pauses, about ten seconds; if the text never appears, the
        // last read is returned and the caller's assertion fails.
        for (int i = 0; i < 50 && !text.contains(expected); i++) {
            try (InputStream in = new URL(STAND_IN + "/received" + path).openStream()) {
                // Makes "device_type": "Android" read as "device_type":"Android", so assertions
                // match with or without a space after the colon.
                text = new String(readAll(in), StandardCharsets.UTF_8).replace("\": ", "\":");
            }
            if (!text.contains(expected)) {
                Thread.sleep(200);
            }
        }
        return text;
    }

    private static String notificationId(String transactionId) throws Exception {
        try (Connection connection = db(); ResultSet row = connection.createStatement().executeQuery(
                "select notif_id from pc_transaction where transactionid = '" + transactionId + "'")) {
            // With no row for the transaction, next() returns false and getString throws, so the
            // test errors instead of asserting.
            row.next();
            return row.getString(1);
        }
    }

    /**
     * internalUrl chooses the pusher: a plain URL or one prefixed with "[pc-inform]".
     */
    private String pushTransaction(String internalUrl) throws Exception {
        String systemId = ServerSupport.system(1, internalUrl, null);
        AppUser user = user(systemId, null);
        RegisterPUSHRequest device = new RegisterPUSHRequest();
        device.setSystemId(systemId);
        device.setUserId(user.userId);
        device.setDeviceType(DeviceType.ANDROID);
        device.setDeviceId("token-" + user.userId);
        // The TLV values must match the request fields; "Android" is the value of
        // DeviceType.ANDROID.
        device.setAuthCode(user.authCode(tlv(SYSTEM_ID, systemId), tlv(USER_ID, user.userId),
                tlv(DEVICE_TYPE, "Android"), tlv(DEVICE_ID, device.getDeviceId())));
        v3().registerPUSH(device);

        CreateTransactionRequest request = new CreateTransactionRequest();
        request.setSystemId(systemId);
        request.setUserId(user.userId);
        request.setNotificationType(NotificationType.PUSH);
        request.setTransactionData(TransactionIT.data("Pushed payment", null));
        return v3().createTransaction(request).getTransactionId();
    }

    @Test
    public void pushThroughThePusherAndItsPolledStatus() throws Exception {
        String id = pushTransaction(STAND_IN + "/pcis/");
        String notification = notificationId(id);
        assertNotNull(notification);
        assertTrue(received("/pcis/send_push", id).contains("\"device_type\":\"Android\""));
        assertEquals(TransactionStatus.PUSH_SENT, TransactionIT.info(id).getStatus());
    }

    @Test
    public void pushThroughPcInformAndItsPolledStatus() throws Exception {
        String id = pushTransaction("[pc-inform]" + STAND_IN + "/inform/");
        String uuid = notificationId(id);
        assertTrue(uuid, uuid.matches("[0-9a-f-]{36}"));
        // An Android device is expected to go out as device_type "google", with the token
        // registered above.
        assertTrue(received("/inform/", "\"device_type\":\"google\"").contains("\"device_token\":\"token-"));
        assertEquals(TransactionStatus.PUSH_SENT, TransactionIT.info(id).getStatus());
    }

    @Test
    public void registerEventIsPostedToTheEventsUrl() throws Exception {
        String systemId = ServerSupport.system(1, STAND_IN + "/pcis/", STAND_IN + "/events/" + "x");
        AppUser user = user(systemId, null);
        RegisterEventRequest request = new RegisterEventRequest();
        request.setSystemId(systemId);
        request.setUserId(user.userId);
        request.setEventType("app_opened");
        EventInfo event = new EventInfo();
        // 28 characters of the user id serve as session id and as the text to wait for; the id
        // must be at least 30 characters long.
        event.setSessionId(user.userId.substring(2, 30));
        event.setDeviceTime(BigInteger.valueOf(1700000000000L));
        request.setEvent(event);
        v3().registerEvent(request);
        String posted = received("/events/x", user.userId.substring(2, 30));
        assertTrue(posted, posted.contains("\"requestType\":\"app_opened\""));
        assertTrue(posted, posted.contains("\"deviceTime\":1700000000000"));
    }

    @Test
    public void confirmAndDeclineCallbacksArriveWithTheirFields() throws Exception {
        String systemId = ServerSupport.system(1, STAND_IN + "/pcis/", null);
        AppUser user = user(systemId, null);
        CreateTransactionRequest request = new CreateTransactionRequest();
        request.setSystemId(systemId);
        request.setUserId(user.userId);
        request.setNotificationType(NotificationType.URL);
        request.setTransactionData(TransactionIT.data("Call me back", null));
        request.setCallbackURL(STAND_IN + "/callback/" + user.userId);
        String confirmed = v3().createTransaction(request).getTransactionId();
        // Sending the same request twice gives two transactions with the same text and callback
        // URL: one is confirmed, the other declined.
        String declined = v3().createTransaction(request).getTransactionId();

        // Length 0 asks for a full-length code.
        TransactionIT.confirm(confirmed, TransactionIT.confirmCode(user, "Call me back".getBytes(), 0), null, null);
        DeclineTransactionRequest decline = new DeclineTransactionRequest();
        decline.setTransactionId(declined);
        decline.setDeclineReason(DeclineReason.CANCELED);
        // The decline code covers the text followed by the reason "canceled".
        decline.setDeclineCode(TransactionIT.confirmCode(user, "Call me backcanceled".getBytes(), 0));
        v3().declineTransaction(decline);

        // Waits for the decline callback only; the confirm line is then looked up in the same
        // text, one body a line.
        String callbacks = received("/callback/" + user.userId, "transaction_id=" + declined);
        String confirmLine = callbacks.lines().filter(l -> l.contains("transaction_id=" + confirmed)).findFirst().orElse("");
        String declineLine = callbacks.lines().filter(l -> l.contains("transaction_id=" + declined)).findFirst().orElse("");
        assertTrue(confirmLine, confirmLine.contains("confirm_result=SUCCESS"));
        assertTrue(confirmLine, confirmLine.contains("check_time="));
        assertTrue(declineLine, declineLine.contains("decline_reason=canceled"));
    }
}
