package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * Stand-in for the browser's backend server (app/network/api2/ApiService.kt): a small HTTP server
 * on 127.0.0.1 that serves the app's POST endpoints in the envelope {Code, Message, Data}.
 *
 * It keeps its data: what it loads from a plain data file (stubs/backend/backend-data.json: feed
 * items by category, related items, hot board, suggestions, engines, site navigation, doodles,
 * blacklists, app versions, APK intercept rules, ad spaces, the splash announcement, the cms
 * config, discover cards, users) and what clients write (tokens, bookmarks with their Md5,
 * dislikes, reports, view counts, feed paging per device and category). Every answer is computed
 * from the request; a bad request (missing field, unknown id) gets a non-"0" Code. A token it no
 * longer knows (signed out, account cancelled) gets Code and Message "108", which the app reads as
 * an expired token; a newer sign-in leaves the user's other tokens (other installs) valid. Users
 * keep full (made-up) phone numbers; the app masks them.
 *
 * Pictures: a GET of a path that the data's "pictures" names is answered with a PNG of that size
 * in that one colour; the announcement's PicUrl, a path in the data, is handed out at this server.
 *
 * Body encryption as the server side of HeaderInterceptor/ResponseDecryptInterceptor: with the
 * header NeedTransform: true, the request body is Base64 of AES/CBC/PKCS5 and so is the reply (a
 * body sent as plain JSON gets a plain reply: the app encrypts only while ConfigHelper allows). The
 * key is sha1hex(BsAppID[0,2,4,6,8] + Model + Timestamp[1,3,5,7,9])[0..32], the IV its first 16
 * characters.
 *
 * Start: java -cp target/classes:gson.jar backend.BrowserBackend [port [data file]]
 */
public final class BrowserBackend {
    /** Codes of the envelope besides "0". */
    static final String BAD_REQUEST = "400", TOKEN_EXPIRED = "108", NOT_FOUND = "404",
            BOOKMARK_IDENTICAL = "802", BOOKMARK_TOO_LONG = "803";

    interface Handler {
        JsonElement handle(Request request) throws ApiError;
    }

    public static final class ApiError extends Exception {
        final String code;

        ApiError(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A decoded request: its JSON body and headers. */
    static final class Request {
        final JsonObject body;
        final Headers headers;

        Request(JsonObject body, Headers headers) {
            this.body = body;
            this.headers = headers;
        }

        JsonElement need(String name) throws ApiError {
            JsonElement value = body.get(name);
            if (value == null || value.isJsonNull()) {
                throw new ApiError(BAD_REQUEST, "missing field " + name);
            }
            return value;
        }

        String string(String name) throws ApiError {
            return need(name).getAsString();
        }

        long number(String name) throws ApiError {
            try {
                return need(name).getAsLong();
            } catch (NumberFormatException | UnsupportedOperationException | IllegalStateException e) {
                throw new ApiError(BAD_REQUEST, "field " + name + " is not a number");
            }
        }

        JsonArray array(String name) throws ApiError {
            JsonElement value = need(name);
            if (!value.isJsonArray()) {
                throw new ApiError(BAD_REQUEST, "field " + name + " is not a list");
            }
            return value.getAsJsonArray();
        }

        /** The device the call comes from, for its feed position and dislikes. */
        String client() {
            return headers.getFirst("AndroidId") + "|" + headers.getFirst("IMEI") + "|" + headers.getFirst("UDID");
        }
    }

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final JsonObject data;
    private final Map<String, Handler> handlers = new HashMap<>();
    private final HttpServer server;

    // what clients write
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<Long, JsonObject> users = new HashMap<>();
    private final Map<Long, JsonObject> bookmarks = new HashMap<>();
    private final Map<String, Integer> feedCursors = new HashMap<>();
    private final Map<String, Set<String>> hidden = new HashMap<>();
    private final Map<String, JsonArray> received = new HashMap<>();

    public BrowserBackend(int port, Path dataFile) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement user : data.getAsJsonArray("users")) {
            users.put(user.getAsJsonObject().get("UserID").getAsLong(), user.getAsJsonObject());
        }
        routes();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::exchange);
        server.createContext("/pic/", this::picture);
        server.start();
    }

    /** The base URL to give NetworkClients (system property browser.api.base). */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The bodies received on a path that only records, e.g. "/v2/content/feedcoop/log/show". */
    public synchronized JsonArray received(String path) {
        return received.getOrDefault(path, new JsonArray());
    }

    /** The data it answers from: what a caller changes there is answered from the next request on. */
    public JsonObject data() {
        return data;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8600;
        Path file = Paths.get(args.length > 1 ? args[1] : "stubs/backend/backend-data.json");
        BrowserBackend backend = new BrowserBackend(port, file);
        System.out.println("backend stand-in at " + backend.baseUrl());
    }

    private void routes() {
        // feed
        handlers.put("/v2/content/feedcoop/category/get", r -> obj("CategoryList", data.get("categories")));
        handlers.put("/v2/content/feedcoop/content/get", this::feed);
        handlers.put("/v2/content/feedcoop/related/get", this::related);
        handlers.put("/v2/content/feedcoop/dislike", this::dislike);
        handlers.put("/v2/content/feedcoop/feedback", this::feedback);
        handlers.put("/v2/content/feedcoop/log/show", r -> record("/v2/content/feedcoop/log/show", r, r.array("Logs")));
        for (String log : new String[]{"click", "video/play", "video/over", "stay", "share"}) {
            String path = "/v2/content/feedcoop/log/" + log;
            handlers.put(path, r -> {
                r.number("GroupId");
                r.string("Category");
                return record(path, r, null);
            });
        }
        handlers.put("/v2/discover/get", this::discover);
        handlers.put("/v2/discover/views/increase", this::discoverViews);
        // search and home
        handlers.put("/v2/search/hotboard", this::hotBoard);
        handlers.put("/v2/search/suggest", this::suggest);
        handlers.put("/v2/search/engine/list", r -> obj("EngineList", data.get("engines")));
        handlers.put("/v2/search/ar/sign", this::sign);
        handlers.put("/v2/guide/nav/get", this::navigation);
        handlers.put("/v2/guide/doodle/default", r -> obj("Doodle", data.getAsJsonObject("doodles").get("default")));
        handlers.put("/v2/guide/doodle/normal", this::doodle);
        handlers.put("/v2/intercept/url/get", r -> obj("UrlBlacklists", data.get("blacklists")));
        handlers.put("/v2/config/cms", r -> data.get("cms"));
        handlers.put("/v2/announce/get", r -> announcement());
        handlers.put("/v2/ads/ad-space/get", r -> obj("AdSpaces", data.get("adSpaces")));
        // app
        handlers.put("/v2/app/update", this::appUpdate);
        handlers.put("/v2/app/intercept/check", this::interceptCheck);
        handlers.put("/v2/app/intercept/report", r -> {
            r.string("PkgName");
            r.number("VersionCode");
            r.string("Url");
            return record("/v2/app/intercept/report", r, null);
        });
        // user
        handlers.put("/v2/user/login", this::login);
        handlers.put("/v2/user/logout", r -> {
            if (tokens.remove(r.string("Token")) == null) {
                throw new ApiError(TOKEN_EXPIRED, TOKEN_EXPIRED);
            }
            return JsonNull.INSTANCE;
        });
        handlers.put("/v2/user/profile", this::profile);
        handlers.put("/v2/user/cancel", this::cancel);
        handlers.put("/v2/user/bookmark/set", this::setBookmark);
        handlers.put("/v2/user/bookmark/get", this::getBookmark);
    }

    // region exchange and encryption

    private synchronized void exchange(HttpExchange exchange) throws IOException {
        try {
            Handler handler = handlers.get(exchange.getRequestURI().getPath());
            if (handler == null || !"POST".equals(exchange.getRequestMethod())) {
                send(exchange, handler == null ? 404 : 405, "");
                return;
            }
            Headers headers = exchange.getRequestHeaders();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // a plain JSON body (the app's encryption switched off) gets a plain reply
            String key = "true".equals(headers.getFirst("NeedTransform")) && !body.trim().startsWith("{")
                    ? key(headers.getFirst("BsAppID"), headers.getFirst("Model"), headers.getFirst("Timestamp")) : null;
            JsonObject envelope = new JsonObject();
            try {
                if (key != null && !body.isEmpty()) {
                    body = aes(Cipher.DECRYPT_MODE, body, key);
                }
                JsonElement parsed = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body);
                if (!parsed.isJsonObject()) {
                    throw new ApiError(BAD_REQUEST, "body is not a JSON object");
                }
                JsonElement result = handler.handle(new Request(parsed.getAsJsonObject(), headers));
                envelope.addProperty("Code", "0");
                envelope.addProperty("Message", "success");
                envelope.add("Data", result);
            } catch (ApiError e) {
                envelope.addProperty("Code", e.code);
                envelope.addProperty("Message", e.getMessage());
                envelope.add("Data", JsonNull.INSTANCE);
            } catch (RuntimeException e) {
                envelope.addProperty("Code", BAD_REQUEST);
                envelope.addProperty("Message", "bad request: " + e.getMessage());
                envelope.add("Data", JsonNull.INSTANCE);
            }
            String reply = gson.toJson(envelope);
            send(exchange, 200, key != null ? aes(Cipher.ENCRYPT_MODE, reply, key) : reply);
        } catch (ApiError e) {
            send(exchange, 400, e.getMessage());
        } finally {
            exchange.close();
        }
    }

    /** A picture the data names: a PNG of its Width and Height in its one Color. */
    private synchronized void picture(HttpExchange exchange) throws IOException {
        try {
            JsonElement picture = data.getAsJsonObject("pictures").get(exchange.getRequestURI().getPath().substring(1));
            if (picture == null || !"GET".equals(exchange.getRequestMethod())) {
                send(exchange, 404, "");
                return;
            }
            JsonObject spec = picture.getAsJsonObject();
            BufferedImage image = new BufferedImage(spec.get("Width").getAsInt(), spec.get("Height").getAsInt(), BufferedImage.TYPE_INT_RGB);
            int[] pixels = new int[image.getWidth() * image.getHeight()];
            Arrays.fill(pixels, Integer.parseInt(spec.get("Color").getAsString().substring(1), 16));
            image.setRGB(0, 0, image.getWidth(), image.getHeight(), pixels, 0, image.getWidth());
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, png.size());
            try (OutputStream out = exchange.getResponseBody()) {
                png.writeTo(out);
            }
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    /** The AES key of a call, from its BsAppID, Model and Timestamp headers. */
    public static String key(String appId, String model, String timestamp) throws ApiError {
        if (appId == null || model == null || timestamp == null || appId.length() < 9 || timestamp.length() < 10) {
            throw new ApiError(BAD_REQUEST, "BsAppID, Model and Timestamp are needed for NeedTransform");
        }
        String seed = "" + appId.charAt(0) + appId.charAt(2) + appId.charAt(4) + appId.charAt(6) + appId.charAt(8)
                + model + timestamp.charAt(1) + timestamp.charAt(3) + timestamp.charAt(5) + timestamp.charAt(7) + timestamp.charAt(9);
        return hex("SHA-1", seed).substring(0, 32);
    }

    public static String aes(int mode, String text, String key) throws ApiError {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(key.substring(0, 16).getBytes(StandardCharsets.UTF_8)));
            if (mode == Cipher.ENCRYPT_MODE) {
                return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
            }
            return new String(cipher.doFinal(Base64.getDecoder().decode(text.trim())), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new ApiError(BAD_REQUEST, "body does not decrypt");
        }
    }

    static String hex(String algorithm, String text) {
        try {
            StringBuilder out = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))) {
                out.append(String.format("%02x", b));
            }
            return out.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // endregion

    private static JsonObject obj(String name, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(name, value == null ? JsonNull.INSTANCE : value.deepCopy());
        return object;
    }

    /** The announcement, its picture's path in the data made an address on this server. */
    private JsonElement announcement() {
        JsonObject result = obj("announcement", data.get("announcement"));
        JsonElement announcement = result.get("announcement");
        if (announcement.isJsonObject() && announcement.getAsJsonObject().has("PicUrl")) {
            String path = announcement.getAsJsonObject().get("PicUrl").getAsString();
            announcement.getAsJsonObject().addProperty("PicUrl", URI.create(baseUrl()).resolve(path).toString());
        }
        return result;
    }

    private JsonElement record(String path, Request request, JsonArray items) throws ApiError {
        if (items != null && items.size() == 0) {
            throw new ApiError(BAD_REQUEST, "nothing to report");
        }
        received.computeIfAbsent(path, p -> new JsonArray()).add(request.body);
        JsonObject result = new JsonObject();
        result.addProperty("Accepted", items == null ? 1 : items.size());
        return result;
    }

    // region feed

    private JsonObject item(String groupId) {
        for (Map.Entry<String, JsonElement> category : data.getAsJsonObject("feed").entrySet()) {
            for (JsonElement item : category.getValue().getAsJsonArray()) {
                if (item.getAsJsonObject().get("group_id").getAsString().equals(groupId)) {
                    return item.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private boolean isHidden(String client, JsonObject item) {
        Set<String> set = hidden.getOrDefault(client, new HashSet<>());
        return set.contains(item.get("group_id").getAsString()) || set.contains("5:" + item.get("source").getAsString());
    }

    private static JsonObject recommendList(JsonArray groups, JsonArray stick) {
        JsonObject list = new JsonObject();
        list.add("Groups", groups);
        list.addProperty("ReqId", UUID.randomUUID().toString());
        list.add("StickGroups", stick);
        list.addProperty("StickReqId", stick.size() > 0 ? UUID.randomUUID().toString() : "");
        return list;
    }

    /** The next page of a category for this device, wrapping round; pinned items only if asked. */
    private JsonElement feed(Request r) throws ApiError {
        String category = r.string("Category");
        boolean allowStick = r.body.has("AllowStick") && r.body.get("AllowStick").getAsBoolean();
        JsonElement items = data.getAsJsonObject("feed").get(category);
        if (items == null) {
            throw new ApiError(NOT_FOUND, "unknown category " + category);
        }
        List<JsonObject> normal = new ArrayList<>();
        JsonArray stick = new JsonArray();
        for (JsonElement element : items.getAsJsonArray()) {
            JsonObject item = element.getAsJsonObject();
            if (isHidden(r.client(), item)) {
                continue;
            }
            if (item.get("is_stick").getAsBoolean()) {
                if (allowStick) {
                    stick.add(item.deepCopy());
                }
            } else {
                normal.add(item);
            }
        }
        JsonArray groups = new JsonArray();
        int pageSize = data.get("pageSize").getAsInt();
        String cursorKey = r.client() + "|" + category;
        int cursor = normal.isEmpty() ? 0 : feedCursors.getOrDefault(cursorKey, 0) % normal.size();
        for (int i = 0; i < Math.min(pageSize, normal.size()); i++) {
            groups.add(normal.get((cursor + i) % normal.size()).deepCopy());
        }
        feedCursors.put(cursorKey, cursor + groups.size());
        return recommendList(groups, stick);
    }

    private JsonElement related(Request r) throws ApiError {
        String groupId = String.valueOf(r.number("GroupId"));
        JsonElement ids = data.getAsJsonObject("related").get(groupId);
        if (ids == null) {
            throw new ApiError(NOT_FOUND, "no related items for " + groupId);
        }
        JsonArray groups = new JsonArray();
        for (JsonElement id : ids.getAsJsonArray()) {
            JsonObject item = item(id.getAsString());
            if (item != null && !isHidden(r.client(), item)) {
                groups.add(item.deepCopy());
            }
        }
        return recommendList(groups, new JsonArray());
    }

    /** Disliked items, and authors given as "5:" filter words, leave this device's feed. */
    private JsonElement dislike(Request r) throws ApiError {
        JsonArray actions = r.array("Actions");
        if (actions.size() == 0) {
            throw new ApiError(BAD_REQUEST, "no actions");
        }
        Set<String> set = hidden.computeIfAbsent(r.client(), c -> new HashSet<>());
        for (JsonElement element : actions) {
            Request action = new Request(element.getAsJsonObject(), r.headers);
            set.add(String.valueOf(action.number("GroupId")));
            JsonElement words = action.body.get("FilterWords");
            if (words != null && words.isJsonArray()) {
                for (JsonElement word : words.getAsJsonArray()) {
                    if (word.getAsString().startsWith("5:")) {
                        set.add(word.getAsString());
                    }
                }
            }
        }
        return record("/v2/content/feedcoop/dislike", r, actions);
    }

    private JsonElement feedback(Request r) throws ApiError {
        long groupId = r.number("GroupId");
        JsonArray types = r.array("ReportTypes");
        if (types.size() == 0) {
            throw new ApiError(BAD_REQUEST, "no report type");
        }
        for (JsonElement type : types) {
            if (type.getAsInt() < 1 || type.getAsInt() > 5) {
                throw new ApiError(BAD_REQUEST, "report type " + type + " is not 1..5");
            }
        }
        hidden.computeIfAbsent(r.client(), c -> new HashSet<>()).add(String.valueOf(groupId));
        return record("/v2/content/feedcoop/feedback", r, types);
    }

    private JsonElement discover(Request r) throws ApiError {
        int start = (int) r.number("Start");
        int limit = r.body.has("Limit") ? (int) r.number("Limit") : 10;
        if (start < 0 || limit <= 0) {
            throw new ApiError(BAD_REQUEST, "Start must be >= 0 and Limit > 0");
        }
        JsonArray all = data.getAsJsonArray("discover");
        JsonArray list = new JsonArray();
        for (int i = start; i < Math.min(all.size(), start + limit); i++) {
            list.add(all.get(i).deepCopy());
        }
        JsonObject result = new JsonObject();
        result.addProperty("Count", all.size());
        result.add("List", list);
        return result;
    }

    private JsonElement discoverViews(Request r) throws ApiError {
        long id = r.number("Id");
        for (JsonElement element : data.getAsJsonArray("discover")) {
            JsonObject card = element.getAsJsonObject();
            if (card.get("DiscoverId").getAsLong() == id) {
                card.addProperty("Views", card.get("Views").getAsLong() + 1);
                JsonObject result = new JsonObject();
                result.addProperty("Id", id);
                result.add("Views", card.get("Views"));
                return result;
            }
        }
        throw new ApiError(NOT_FOUND, "no discover card " + id);
    }

    // endregion

    // region search and home

    /** The board without the words the user has already read. */
    private JsonElement hotBoard(Request r) throws ApiError {
        Set<String> read = new HashSet<>();
        for (JsonElement word : r.array("ReadList")) {
            read.add(word.getAsString());
        }
        JsonArray board = new JsonArray();
        for (JsonElement entry : data.getAsJsonArray("hotBoard")) {
            if (!read.contains(entry.getAsJsonObject().get("Word").getAsString())) {
                board.add(entry.deepCopy());
            }
        }
        return obj("HotBoard", board);
    }

    /** Suggestions that start with the query, then those that contain it (at most 10). */
    private JsonElement suggest(Request r) throws ApiError {
        String query = r.string("Query").trim().toLowerCase(Locale.ROOT);
        if (query.isEmpty()) {
            throw new ApiError(BAD_REQUEST, "empty query");
        }
        List<String> first = new ArrayList<>(), then = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("suggestions")) {
            String text = element.getAsString();
            String lower = text.toLowerCase(Locale.ROOT);
            if (lower.startsWith(query)) {
                first.add(text);
            } else if (lower.contains(query)) {
                then.add(text);
            }
        }
        first.addAll(then);
        JsonArray words = new JsonArray();
        for (int i = 0; i < Math.min(10, first.size()); i++) {
            JsonObject word = new JsonObject();
            word.addProperty("id", String.valueOf(i + 1));
            word.addProperty("text", first.get(i));
            words.add(word);
        }
        return obj("words", words);
    }

    private JsonElement sign(Request r) throws ApiError {
        String source = r.string("Source");
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(data.get("signSecret").getAsString().getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return obj("Sign", new JsonPrimitive(Base64.getEncoder().encodeToString(mac.doFinal(source.getBytes(StandardCharsets.UTF_8)))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The home grid, or with IsMore all sites. */
    private JsonElement navigation(Request r) throws ApiError {
        boolean more = r.need("IsMore").getAsBoolean();
        JsonArray all = data.getAsJsonArray("navs");
        int count = more ? all.size() : Math.min(all.size(), data.get("navHomeCount").getAsInt());
        JsonArray navs = new JsonArray();
        for (int i = 0; i < count; i++) {
            navs.add(all.get(i).deepCopy());
        }
        return obj("Navs", navs);
    }

    /** The doodle whose StartTime..EndTime holds today; none is Data null. */
    private JsonElement doodle(Request r) {
        String today = LocalDate.now().toString();
        for (JsonElement element : data.getAsJsonObject("doodles").getAsJsonArray("normal")) {
            JsonObject doodle = element.getAsJsonObject();
            if (today.compareTo(doodle.get("StartTime").getAsString()) >= 0 && today.compareTo(doodle.get("EndTime").getAsString()) <= 0) {
                return obj("Doodle", doodle);
            }
        }
        return JsonNull.INSTANCE;
    }

    // endregion

    // region app

    /** The newest version if it is newer than the caller's VersionCode. */
    private JsonElement appUpdate(Request r) throws ApiError {
        long versionCode = r.number("VersionCode");
        JsonObject newest = null;
        for (JsonElement element : data.getAsJsonArray("appVersions")) {
            if (newest == null || element.getAsJsonObject().get("VersionCode").getAsLong() > newest.get("VersionCode").getAsLong()) {
                newest = element.getAsJsonObject();
            }
        }
        JsonObject result = new JsonObject();
        if (newest == null || newest.get("VersionCode").getAsLong() <= versionCode) {
            result.addProperty("Force", false);
            return result;
        }
        JsonObject appInfo = newest.deepCopy();
        appInfo.remove("Force");
        result.addProperty("Force", newest.get("Force").getAsBoolean() || versionCode < data.get("forceBelowVersionCode").getAsLong());
        result.add("AppInfo", appInfo);
        return result;
    }

    /** The first rule whose Url is part of the download URL. */
    private JsonElement interceptCheck(Request r) throws ApiError {
        String url = r.string("Url");
        JsonObject result = new JsonObject();
        for (JsonElement element : data.getAsJsonArray("interceptRules")) {
            JsonObject rule = element.getAsJsonObject();
            if (url.contains(rule.get("Url").getAsString())) {
                JsonElement appInfo = rule.get("AppInfo");
                if (appInfo != null && !appInfo.isJsonNull()) {
                    JsonObject info = appInfo.getAsJsonObject().deepCopy();
                    info.add("NeedReport", rule.get("NeedReport"));
                    result.add("AppInfo", info);
                }
                result.add("NeedReport", rule.get("NeedReport"));
                return result;
            }
        }
        result.addProperty("NeedReport", false);
        return result;
    }

    // endregion

    // region user

    private JsonObject user(Request r) throws ApiError {
        String token = r.headers.getFirst("token");
        Long userId = token == null ? null : tokens.get(token);
        if (userId == null) {
            throw new ApiError(TOKEN_EXPIRED, TOKEN_EXPIRED);
        }
        return users.get(userId);
    }

    /** Signs in with the auth code of the account service; a new code makes a new user. */
    private JsonElement login(Request r) throws ApiError {
        String authCode = r.string("AuthCode");
        if (authCode.isEmpty()) {
            throw new ApiError(BAD_REQUEST, "empty AuthCode");
        }
        JsonObject user = null;
        long nextId = 10000;
        for (JsonObject known : users.values()) {
            nextId = Math.max(nextId, known.get("UserID").getAsLong() + 1);
            if (authCode.equals(known.get("AuthCode").getAsString())) {
                user = known;
            }
        }
        if (user == null) {
            user = new JsonObject();
            user.addProperty("AuthCode", authCode);
            user.addProperty("UserID", nextId);
            user.addProperty("BSID", "bs-" + nextId);
            user.addProperty("HsOpenID", "open-" + nextId);
            user.addProperty("NickName", "用户" + nextId);
            user.addProperty("HeadImg", "");
            user.addProperty("CountryCode", "86");
            user.addProperty("Phone", String.format(Locale.ROOT, "138%08d", nextId));
            user.addProperty("ThirdParty", r.body.has("ThirdParty") ? r.body.get("ThirdParty").getAsInt() : 1);
            users.put(nextId, user);
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, user.get("UserID").getAsLong());
        JsonObject profile = user.deepCopy();
        profile.addProperty("Token", token);
        if (r.body.has("RegID")) {
            profile.add("RegID", r.body.get("RegID"));
        }
        return profile;
    }

    private JsonElement profile(Request r) throws ApiError {
        JsonObject user = user(r);
        JsonObject shark = new JsonObject();
        shark.add("UserId", user.get("UserID"));
        shark.addProperty("ID", user.get("UserID").getAsString());
        shark.add("BsID", user.get("BSID"));
        shark.add("NickName", user.get("NickName"));
        shark.add("Avatar", user.get("HeadImg"));
        shark.add("HsOpenId", user.get("HsOpenID"));
        shark.add("Phone", user.get("Phone"));
        shark.add("CountryCode", user.get("CountryCode"));
        shark.addProperty("Blank", false);
        return obj("User", shark);
    }

    /** Cancels the account: the user, its tokens and bookmarks go. */
    private JsonElement cancel(Request r) throws ApiError {
        JsonObject user = user(r);
        r.string("Reason");
        long userId = user.get("UserID").getAsLong();
        users.remove(userId);
        bookmarks.remove(userId);
        tokens.values().removeIf(id -> id == userId);
        return JsonNull.INSTANCE;
    }

    private JsonElement setBookmark(Request r) throws ApiError {
        JsonObject user = user(r);
        String bookmark = r.string("Bookmark");
        String md5 = r.string("Md5");
        if (!hex("MD5", bookmark).equalsIgnoreCase(md5)) {
            throw new ApiError(BAD_REQUEST, "Md5 does not match the bookmarks");
        }
        if (bookmark.length() > data.get("bookmarkMaxLength").getAsInt()) {
            throw new ApiError(BOOKMARK_TOO_LONG, "bookmarks too long");
        }
        JsonObject stored = new JsonObject();
        stored.addProperty("Bookmark", bookmark);
        stored.addProperty("Md5", hex("MD5", bookmark));
        bookmarks.put(user.get("UserID").getAsLong(), stored);
        return JsonNull.INSTANCE;
    }

    /** The stored bookmarks, or 802 when they are the ones whose Md5 the client sent. */
    private JsonElement getBookmark(Request r) throws ApiError {
        JsonObject user = user(r);
        JsonObject stored = bookmarks.get(user.get("UserID").getAsLong());
        if (stored == null) {
            stored = new JsonObject();
            stored.addProperty("Bookmark", "");
            stored.addProperty("Md5", hex("MD5", ""));
        }
        JsonElement md5 = r.body.get("Md5");
        if (md5 != null && !md5.isJsonNull() && md5.getAsString().equalsIgnoreCase(stored.get("Md5").getAsString())) {
            throw new ApiError(BOOKMARK_IDENTICAL, "bookmarks identical");
        }
        return stored.deepCopy();
    }

    // endregion
}
