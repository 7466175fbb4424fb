package server.analytics;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the analytics backend (analytics.example): the event config service
 * (/pj/bs/ets/cfg, /pj/out/ets/cfg) and the event upload that the config names. It runs on
 * 127.0.0.1; the app reaches it when the "config_url" pref of pref_config holds configUrl().
 *
 * Config: checks the request's sign (sha1 over the sorted key+value pairs), answers Data null when
 * the client already holds the current config_version, else the version, the upload URLs and the
 * event configs this server holds.
 * Upload: the body is AES(header JSON, the protocol's header key) + [3,2,1,2,3] + AES(gzip(rows
 * joined by [1,2,3,2,1])) with the device key md5(sid + model)[8..24]; every row is kept with its
 * content decrypted under "content_plain".
 */
public class AnalyticsServer {
    public static final String HEADER_KEY = "<AES_KEY_PLACEHOLDER>";
    private static final byte[] PART_SPLIT = {3, 2, 1, 2, 3};
    private static final byte[] ROW_SPLIT = {1, 2, 3, 2, 1};

    private final HttpServer server;
    private int configVersion = 1;
    private final Map<Long, int[]> eventConfigs = new LinkedHashMap<>();
    private final List<JSONObject> events = new ArrayList<>();
    private final List<JSONObject> headers = new ArrayList<>();

    private AnalyticsServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/pj/bs/ets/cfg", this::config);
        server.createContext("/pj/out/ets/cfg", this::config);
        server.createContext("/pj/ets/upload", this::upload);
        server.start();
    }

    public static AnalyticsServer start() throws IOException {
        return new AnalyticsServer();
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public String configUrl() {
        return baseUrl() + "/pj/out/ets/cfg";
    }

    /**
     * Sets the table an event goes to and whether it may be collected before agreement; each
     * change makes a new config version.
     */
    public synchronized void putEventConfig(long eventId, boolean ignoreAgreement, int priority) {
        eventConfigs.put(eventId, new int[]{ignoreAgreement ? 1 : 0, priority});
        configVersion++;
    }

    public synchronized List<JSONObject> events() {
        return new ArrayList<>(events);
    }

    public synchronized List<JSONObject> headers() {
        return new ArrayList<>(headers);
    }

    private synchronized void config(HttpExchange exchange) throws IOException {
        try {
            JSONObject request = new JSONObject(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
            String sign = request.optString("sign");
            List<String> keys = new ArrayList<>();
            for (Iterator<String> it = request.keys(); it.hasNext(); ) {
                String key = it.next();
                if (!key.equals("sign") && !key.isEmpty()) {
                    keys.add(key);
                }
            }
            String[] sorted = keys.toArray(new String[0]);
            Arrays.sort(sorted);
            StringBuilder signed = new StringBuilder();
            for (String key : sorted) {
                signed.append(key).append(request.optString(key));
            }
            if (!hex(MessageDigest.getInstance("SHA-1").digest(signed.toString().getBytes())).equals(sign)) {
                reply(exchange, new JSONObject().put("Code", 2).put("Message", "bad sign"));
                return;
            }
            JSONObject answer = new JSONObject().put("Code", 0);
            if (String.valueOf(configVersion).equals(request.optString("config_version"))) {
                answer.put("Message", "no change").put("Data", JSONObject.NULL);
            } else {
                String uploadUrl = baseUrl() + "/pj/ets/upload";
                JSONArray list = new JSONArray();
                for (Map.Entry<Long, int[]> entry : eventConfigs.entrySet()) {
                    list.put(new JSONObject().put("event_id", entry.getKey())
                            .put("ignore", entry.getValue()[0]).put("priority", entry.getValue()[1]));
                }
                answer.put("Message", "ok").put("Data", new JSONObject()
                        .put("config_version", String.valueOf(configVersion))
                        .put("upload_url", uploadUrl)
                        .put("event_configs", list));
            }
            reply(exchange, answer);
        } catch (Exception e) {
            fail(exchange, String.valueOf(e));
        }
    }

    private synchronized void upload(HttpExchange exchange) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        try {
            // The header's cipher text is whole AES blocks, as is the data after the split bytes.
            for (int i = 16; i + PART_SPLIT.length <= body.length; i += 16) {
                if (!Arrays.equals(Arrays.copyOfRange(body, i, i + PART_SPLIT.length), PART_SPLIT)
                        || (body.length - i - PART_SPLIT.length) % 16 != 0) {
                    continue;
                }
                JSONObject header;
                try {
                    header = new JSONObject(new String(decrypt(Arrays.copyOfRange(body, 0, i), HEADER_KEY), StandardCharsets.UTF_8));
                } catch (Exception notHere) {
                    continue;
                }
                String deviceKey = hex(MessageDigest.getInstance("MD5").digest(
                        (header.optString("sid") + header.optString("model")).getBytes())).substring(8, 24);
                byte[] rows = gunzip(decrypt(Arrays.copyOfRange(body, i + PART_SPLIT.length, body.length), deviceKey));
                int count = 0;
                for (byte[] row : split(rows)) {
                    JSONObject event = new JSONObject(new String(row, StandardCharsets.UTF_8));
                    String content = event.optString("content");
                    event.put("content_plain", content.isEmpty() ? ""
                            : new String(decrypt(Base64.getDecoder().decode(content), deviceKey), StandardCharsets.UTF_8));
                    events.add(event);
                    count++;
                }
                headers.add(header);
                reply(exchange, new JSONObject().put("Code", 0).put("Message", "received " + count));
                return;
            }
            reply(exchange, new JSONObject().put("Code", 1).put("Message", "no header"));
        } catch (Exception e) {
            fail(exchange, String.valueOf(e));
        }
    }

    private static List<byte[]> split(byte[] rows) {
        List<byte[]> parts = new ArrayList<>();
        int start = 0;
        for (int i = 0; i + ROW_SPLIT.length <= rows.length; i++) {
            if (Arrays.equals(Arrays.copyOfRange(rows, i, i + ROW_SPLIT.length), ROW_SPLIT)) {
                parts.add(Arrays.copyOfRange(rows, start, i));
                i += ROW_SPLIT.length - 1;
                start = i + 1;
            }
        }
        return parts;
    }

    private static byte[] decrypt(byte[] data, String key) throws Exception {
        byte[] raw = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(raw, "AES"), new IvParameterSpec(raw));
        return cipher.doFinal(data);
    }

    private static byte[] gunzip(byte[] data) throws IOException {
        return readAll(new GZIPInputStream(new ByteArrayInputStream(data)));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    private static void fail(HttpExchange exchange, String message) throws IOException {
        send(exchange, "{\"Code\":1,\"Message\":" + JSONObject.quote(message) + "}");
    }

    private static void reply(HttpExchange exchange, JSONObject json) throws IOException {
        send(exchange, json.toString());
    }

    private static void send(HttpExchange exchange, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
