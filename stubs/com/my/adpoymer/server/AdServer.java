// Stand-in for the ad SDK's own servers (config, falcon ads, event report), which are not
// available: a small HTTP server on 127.0.0.1 that keeps its own ad spaces and falcon ads (from a
// plain data file, ad-data.json beside this file, and what putSpace/putFalconAd add) and answers
// from the request, as the SDK's client code expects. Point the SDK at it with the system
// property "adpoymer.server" (see com.my.adpoymer.http.HttpRequest).
package com.my.adpoymer.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AdServer {
    private static final String CONFIG = "/sdk/inner/server/bs/v7/compress/config/";
    private static final String FALCON = "/sdk/inner/server/bs/v7/falcon/";
    private static final String REPORT = "/sdk/inner/server/bs/v7/report/";
    /** The SDK version that the AES key is made from ("4.6.57" without the dots). */
    private static final String KEY_PREFIX = "4657";

    /** An ad space: its config items and cache settings. */
    public static class Space {
        public final int version;
        public final int cacheMinutes;
        public final int limit;
        public final JSONArray items;

        public Space(int version, int cacheMinutes, int limit, JSONArray items) {
            this.version = version;
            this.cacheMinutes = cacheMinutes;
            this.limit = limit;
            this.items = items;
        }
    }

    /** A reported event: its space, type (1 request result, 2 impression, 3 click...) and body. */
    public static class Event {
        public final String spaceId;
        public final int type;
        public final JSONObject body;

        Event(String spaceId, int type, JSONObject body) {
            this.spaceId = spaceId;
            this.type = type;
            this.body = body;
        }
    }

    private final HttpServer server;
    private final Map<String, Space> spaces = new ConcurrentHashMap<String, Space>();
    private final Map<String, JSONObject> falconAds = new ConcurrentHashMap<String, JSONObject>();
    private final List<Event> events = new CopyOnWriteArrayList<Event>();

    public AdServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
    }

    /**
     * A server that keeps the ad spaces ("spaces": id to version, cacheMinutes, limit and items)
     * and falcon ads ("falconAds": platform ad space id to DataBean) of a data file.
     */
    public AdServer(Path dataFile) throws IOException {
        this();
        try {
            JSONObject data = new JSONObject(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8));
            JSONObject spaces = data.getJSONObject("spaces");
            for (Iterator<String> ids = spaces.keys(); ids.hasNext(); ) {
                String id = ids.next();
                JSONObject space = spaces.getJSONObject(id);
                putSpace(id, new Space(space.getInt("version"), space.getInt("cacheMinutes"), space.getInt("limit"),
                        space.getJSONArray("items")));
            }
            JSONObject ads = data.getJSONObject("falconAds");
            for (Iterator<String> ids = ads.keys(); ids.hasNext(); ) {
                String id = ids.next();
                putFalconAd(id, ads.getJSONObject(id));
            }
        } catch (JSONException e) {
            throw new IOException("bad ad data in " + dataFile, e);
        }
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The base URL to give the SDK, e.g. http://127.0.0.1:40000/ */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /**
     * Sets the config of an ad space. An item may carry "flags" (bit 0 visible, 1 preload, 2
     * clickable, 3 template, 4 local, 5 valid, 6 tcr); the server sends them as templateData.
     */
    public void putSpace(String spaceId, Space space) {
        spaces.put(spaceId, space);
    }

    /** Sets the falcon ad (a DataBean JSON) served for a platform ad space id. */
    public void putFalconAd(String adSpaceId, JSONObject dataBean) {
        falconAds.put(adSpaceId, dataBean);
    }

    public List<Event> events() {
        return new ArrayList<Event>(events);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = read(exchange.getRequestBody());
        JSONObject reply;
        try {
            if (path.startsWith(CONFIG)) {
                reply = config(path.substring(CONFIG.length()).split("/"));
            } else if (path.startsWith(FALCON)) {
                reply = falcon(path.substring(FALCON.length()).split("/"));
            } else if (path.startsWith(REPORT)) {
                String[] parts = path.substring(REPORT.length()).split("/");
                events.add(new Event(parts[0], Integer.parseInt(parts[1]), new JSONObject(body.isEmpty() ? "{}" : body)));
                reply = new JSONObject().put("status", 0);
            } else {
                send(exchange, 404, "{}");
                return;
            }
        } catch (Exception e) {
            send(exchange, 500, "{\"status\":1,\"message\":\"" + e + "\"}");
            return;
        }
        send(exchange, 200, reply.toString());
    }

    /** path: spaceId/cacheVersion */
    private JSONObject config(String[] parts) throws Exception {
        Space space = spaces.get(parts[0]);
        if (space == null) {
            return new JSONObject().put("status", 1).put("message", "no such ad space: " + parts[0]);
        }
        long ts = timestamp();
        long curTime = ts % 100000;
        JSONArray items = new JSONArray();
        for (int i = 0; i < space.items.length(); i++) {
            JSONObject item = new JSONObject(space.items.getJSONObject(i).toString());
            long flags = item.optLong("flags", 0);
            item.remove("flags");
            item.put("templateData", flags * curTime);
            items.put(item);
        }
        JSONObject config = new JSONObject().put("status", 0).put("message", "ok").put("configList", items);
        return new JSONObject().put("status", 0).put("to", 3000).put("ct", space.cacheMinutes)
                .put("cv", space.version).put("lim", space.limit).put("message", "ok")
                .put("data", encrypt(config.toString(), ts)).put("ts", ts);
    }

    /** path: adSpaceId/adId/index */
    private JSONObject falcon(String[] parts) throws Exception {
        JSONObject ad = falconAds.get(parts[0]);
        if (ad == null) {
            return new JSONObject().put("status", 1).put("message", "no fill");
        }
        long ts = timestamp();
        return new JSONObject().put("status", 0).put("data", encrypt(ad.toString(), ts)).put("ts", ts);
    }

    /** A timestamp whose last five digits are not all 0 (the client divides by them). */
    private static long timestamp() {
        long ts = System.currentTimeMillis();
        return ts % 100000 == 0 ? ts + 1 : ts;
    }

    /** AES/CBC/PKCS5, key and IV the first 16 characters of "4657" + ts, Base64. */
    private static String encrypt(String text, long ts) throws Exception {
        byte[] key = (KEY_PREFIX + ts).substring(0, 16).getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        return buf.toString("UTF-8");
    }

    private static void send(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
