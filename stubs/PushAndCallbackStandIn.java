/*
 * Stand-in for the outside servers that cannot be had here (not the real ones): the push sender
 * that a system's interactionInternalURL names (PCIS), its "[pc-inform]" variant, the events post
 * URL and the transaction callback URLs. It keeps what it receives and answers from it. Run with
 *     java stubs/PushAndCallbackStandIn.java [port]      (default port 8090)
 *
 * PCIS, base http://localhost:PORT/pcis/:
 *   POST send_push          keeps the notification, answers 201 with its new notification_id;
 *   GET  notifications/{id} answers that notification's push_status: "sent" when it named a device,
 *                           else "created" (it could not be sent).
 * PC Inform, base http://localhost:PORT/inform/ (interactionInternalURL "[pc-inform]" + base):
 *   POST                    keeps the message, answers 201 with a new uuid;
 *   GET  {uuid}             answers its status: "notification_sent" when it named a device token,
 *                           else "created".
 * Anything else (events, callbacks): a POST is kept under its path and answered 200;
 *   GET /received{path}     answers the bodies kept under that path, one a line, oldest first.
 */
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class PushAndCallbackStandIn {

    private static final Map<String, List<String>> received = new ConcurrentHashMap<>();
    private static final Map<String, String> statuses = new ConcurrentHashMap<>();
    private static final AtomicLong nextNotificationId = new AtomicLong(1);

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", PushAndCallbackStandIn::handle);
        server.start();
        System.out.println("Stand-in listening on http://localhost:" + port + "/");
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = read(exchange.getRequestBody());
        try {
            if ("POST".equals(exchange.getRequestMethod())) {
                received.computeIfAbsent(path, p -> new ArrayList<>()).add(body.replace("\n", " "));
                if (path.equals("/pcis/send_push")) {
                    String id = String.valueOf(nextNotificationId.getAndIncrement());
                    statuses.put("pcis:" + id, field(body, "device_id").isEmpty() ? "created" : "sent");
                    answer(exchange, 201, "{\"answer\":{\"notification_info\":{\"notification_id\":" + id + "}}}");
                } else if (path.equals("/inform/")) {
                    String uuid = UUID.randomUUID().toString();
                    statuses.put("inform:" + uuid, field(body, "device_token").isEmpty() ? "created" : "notification_sent");
                    answer(exchange, 201, "{\"uuid\":\"" + uuid + "\"}");
                } else {
                    answer(exchange, 200, "OK");
                }
            } else if (path.startsWith("/pcis/notifications/")) {
                String status = statuses.get("pcis:" + path.substring("/pcis/notifications/".length()));
                answer(exchange, status == null ? 404 : 200, status == null ? "{}"
                        : "{\"answer\":{\"notification_info\":{\"push_status\":\"" + status + "\"}}}");
            } else if (path.startsWith("/inform/")) {
                String status = statuses.get("inform:" + path.substring("/inform/".length()));
                answer(exchange, status == null ? 404 : 200, status == null ? "{}" : "{\"status\":\"" + status + "\"}");
            } else if (path.startsWith("/received/")) {
                List<String> bodies = received.getOrDefault(path.substring("/received".length()), new ArrayList<>());
                answer(exchange, 200, String.join("\n", bodies));
            } else {
                answer(exchange, 404, "");
            }
        } finally {
            exchange.close();
        }
    }

    /** The text or number of a top-level JSON field, "" when it is absent or empty. */
    private static String field(String json, String name) {
        Matcher matcher = Pattern.compile("\"" + name + "\"\\s*:\\s*(\"([^\"]*)\"|[^,}\\s]+)").matcher(json);
        if (!matcher.find()) {
            return "";
        }
        return matcher.group(2) != null ? matcher.group(2) : matcher.group(1);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    private static void answer(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", body.startsWith("{") ? "application/json" : "text/plain");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }
}
