package apistub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.codehaus.jackson.map.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's web API, which can't be had here: serves the three addresses of ApiUrls on 127.0.0.1.
 * Settings come from a data file (property apistub.settings); the sign is md5(appinfoId + userId + salt).
 * It is also the purchase record: every user is unpaid (an empty body) unless a test's own call to markPaid
 * says otherwise. Reports are checked and kept, and never make a user paid.
 */
public final class ApiServer {
    private static final String SALT = "YOUR_SIGN_SALT";
    private static final ObjectMapper MAPPER = new ObjectMapper();
    private static final Map<String, Map<String, Object>> PAID = new ConcurrentHashMap<>();
    private static final List<Map<String, String>> REPORTS = new CopyOnWriteArrayList<>();
    private static HttpServer server;

    private ApiServer() {
    }

    /** Starts the stand-in once, on 127.0.0.1 and the port of property apistub.port. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        int port = Integer.parseInt(System.getProperty("apistub.port", "18765"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/appsetting", ApiServer::appsettings);
        server.createContext("/api/removead", ApiServer::removead);
        server.createContext("/api/removead/report", ApiServer::report);
        server.start();
    }

    /** For a test's own call only: the purchase record then holds this user as paid. */
    public static void markPaid(long appinfoId, String userId, String orderId, String amount) {
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("removeadId", (long) PAID.size() + 1);
        record.put("appinfoId", appinfoId);
        record.put("userId", userId);
        record.put("orderId", orderId);
        record.put("amount", new BigDecimal(amount));
        record.put("isRemove", true);
        PAID.put(appinfoId + "/" + userId, record);
    }

    /** The reports received so far, each as its fields. */
    public static List<Map<String, String>> reports() {
        return REPORTS;
    }

    private static void appsettings(HttpExchange exchange) throws IOException {
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        if (!query.containsKey("appinfoId")) {
            send(exchange, 400, "");
            return;
        }
        File file = new File(System.getProperty("apistub.settings", "stubs/appsettings.json"));
        List<Map<String, Object>> recordList = new ArrayList<>();
        for (Object setting : MAPPER.readValue(file, List.class)) {
            if (query.get("appinfoId").equals(String.valueOf(((Map<?, ?>) setting).get("appinfoId")))) {
                recordList.add((Map<String, Object>) setting);
            }
        }
        send(exchange, 200, MAPPER.writeValueAsString(Map.of("recordList", recordList)));
    }

    private static void removead(HttpExchange exchange) throws IOException {
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        if (!signed(query)) {
            send(exchange, 403, "");
            return;
        }
        Map<String, Object> record = PAID.get(query.get("appinfoId") + "/" + query.get("userId"));
        send(exchange, 200, record == null ? "" : MAPPER.writeValueAsString(record));
    }

    private static void report(HttpExchange exchange) throws IOException {
        Map<String, String> form = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        for (String field : new String[]{"appinfoId", "userId", "orderId", "amount", "isRemove"}) {
            if (form.getOrDefault(field, "").isEmpty()) {
                send(exchange, 400, "missing " + field);
                return;
            }
        }
        if (!signed(form)) {
            send(exchange, 403, "");
            return;
        }
        REPORTS.add(form);
        System.out.println("apistub: report " + form);
        send(exchange, 200, "success");
    }

    private static boolean signed(Map<String, String> fields) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(
                    (fields.get("appinfoId") + fields.get("userId") + SALT).getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, hash)).equals(fields.get("sign"));
        } catch (Exception e) {
            return false;
        }
    }

    private static Map<String, String> parse(String encoded) {
        Map<String, String> fields = new HashMap<>();
        if (encoded != null) {
            for (String pair : encoded.split("&")) {
                String[] kv = pair.split("=", 2);
                fields.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return fields;
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }
}
