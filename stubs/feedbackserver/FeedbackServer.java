// Replacement for the feedback server, which can't be had here: it takes the feedback screen's JSON
// record on POST /baseapi/open/app/v1/feedback/reportFeedbackRecord, keeps each record it accepts
// and answers {"code":200,...}; a record it refuses (a field missing, empty content, an unknown
// tagType, the same content again from the same device) gets code 400 and a msg saying why.
// Start: FeedbackServer <port>; the app finds it through the system property feedback.url.
package feedbackserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FeedbackServer {
    public static final String PATH = "/baseapi/open/app/v1/feedback/reportFeedbackRecord";
    static final List<String> FIELDS = Arrays.asList("projectName", "appPkg", "appVersionCode", "deviceOsType",
            "deviceOsVersion", "deviceModel", "deviceUuid", "tagType", "content", "phoneNumber", "email");
    static final List<Integer> TAG_TYPES = Arrays.asList(1, 2, 4);

    public final List<JSONObject> records = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public FeedbackServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, this::handle);
        server.start();
    }

    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + PATH;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int code = 400;
        String msg;
        if (!"POST".equals(exchange.getRequestMethod())) {
            msg = "POST only";
        } else {
            try {
                JSONObject record = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                msg = check(record);
                if (msg == null) {
                    records.add(record);
                    code = 200;
                    msg = "success";
                }
            } catch (JSONException e) {
                msg = "body is not a JSON object";
            }
        }
        byte[] bytes = ("{\"code\":" + code + ",\"msg\":" + JSONObject.quote(msg) + "}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Why the record is refused, or null when it is accepted. */
    String check(JSONObject record) {
        for (String field : FIELDS) {
            if (!record.has(field)) {
                return "missing " + field;
            }
        }
        if (record.optString("content").trim().isEmpty()) {
            return "content is empty";
        }
        if (!TAG_TYPES.contains(record.optInt("tagType"))) {
            return "unknown tagType " + record.opt("tagType");
        }
        for (JSONObject kept : records) {
            if (kept.optString("deviceUuid").equals(record.optString("deviceUuid")) && kept.optString("content").equals(record.optString("content"))) {
                return "duplicate feedback";
            }
        }
        return null;
    }

    public static void main(String[] args) throws IOException {
        FeedbackServer server = new FeedbackServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("feedback server at " + server.url());
    }
}
