/* Stand-in for the app's own server (PHP-style API, the database tree and the media), which cannot
 * be had: a small working server on the JDK's HTTP server, holding its users in memory and its seed
 * data in stubs/backend/data.json. Paths: /db/<tree path>.json (the database tree), /api/*.php (the
 * ApiService endpoints), /video/*.php (categories and videos), /media/* (placeholder media for the
 * files the data names; 404 for others) and /page/* (privacy and terms pages). */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BackendServer {

    /** One user as the server keeps it. */
    static class User {
        int id;
        String name;
        String email;
        String profileImage = "";
        long coins;
        boolean blocked;
        String rewardStatus = "0";
        final Map<String, Integer> limits = new HashMap<>();
    }

    private final HttpServer server;
    private final JsonObject data;
    private final String base;
    private final Map<String, User> usersByEmail = new LinkedHashMap<>();
    private final Map<String, User> usersById = new HashMap<>();
    /** The media files the data names. */
    private final Set<String> media = new HashSet<>();

    private BackendServer(int port) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(System.getProperty("backend.data", "stubs/backend/data.json"))), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        for (JsonElement seed : data.getAsJsonArray("users")) {
            JsonObject s = seed.getAsJsonObject();
            User user = addUser(s.get("name").getAsString(), s.get("email").getAsString(), "");
            user.coins = s.get("coins").getAsLong();
            user.blocked = s.has("blocked") && s.get("blocked").getAsBoolean();
            user.rewardStatus = "1";
        }
        for (String list : new String[]{"categories", "videos", "offers"}) {
            for (JsonElement item : data.getAsJsonArray(list)) {
                for (String key : new String[]{"category_image", "file", "thumbnail", "image"}) {
                    if (item.getAsJsonObject().has(key)) media.add(item.getAsJsonObject().get(key).getAsString());
                }
            }
        }
        server.createContext("/", this::handle);
    }

    /** Starts a server on 127.0.0.1 at the given port (0: any free port). */
    public static synchronized BackendServer start(int port) throws IOException {
        BackendServer backend = new BackendServer(port);
        backend.server.start();
        return backend;
    }

    public String url() {
        return base;
    }

    /** The database URL for the app's database stand-in (system property firebase.database.url). */
    public String databaseUrl() {
        return base + "/db";
    }

    public void stop() {
        server.stop(0);
    }

    /** Runs on its own on the port in the system property backend.port. */
    public static void main(String[] args) throws IOException {
        BackendServer backend = start(Integer.parseInt(System.getProperty("backend.port", "8080")));
        System.out.println("Backend at " + backend.url() + "; database URL " + backend.databaseUrl());
    }

    private synchronized User addUser(String name, String email, String picture) {
        User user = new User();
        user.id = usersById.size() + 1;
        user.name = name;
        user.email = email;
        user.profileImage = picture;
        for (Map.Entry<String, JsonElement> limit : data.getAsJsonObject("limits").entrySet()) {
            user.limits.put(limit.getKey(), limit.getValue().getAsInt());
        }
        usersByEmail.put(email, user);
        usersById.put(String.valueOf(user.id), user);
        return user;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        try (InputStream in = exchange.getRequestBody()) {
            params.putAll(parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
        }
        Object answer;
        try {
            answer = route(path, params);
        } catch (RuntimeException e) {
            answer = null;
        }
        byte[] body;
        String type;
        if (answer == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        } else if (answer instanceof byte[]) {
            body = (byte[]) answer;
            type = path.endsWith(".png") ? "image/png" : path.endsWith(".mp4") ? "video/mp4" : "text/html";
        } else {
            body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
            type = "application/json";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Object route(String path, Map<String, String> p) {
        switch (path) {
            case "/db/Spinnerbhai.json": {
                JsonObject tree = new JsonObject();
                tree.addProperty("baseurl", base + "/api/");
                return tree;
            }
            case "/db/Spinnerbhai_ads.json": {
                JsonObject ads = data.getAsJsonObject("ads").deepCopy();
                ads.addProperty("video_base_url", base + "/video/");
                ads.addProperty("privacypolicy", base + "/page/privacy");
                ads.addProperty("termsandcond", base + "/page/terms");
                return ads;
            }
            case "/api/social_login.php": {
                User user = usersByEmail.get(p.get("email"));
                boolean newUser = user == null;
                if (newUser) user = addUser(p.get("name"), p.get("email"), p.getOrDefault("profile_image", ""));
                JsonObject answer = userAnswer(user, true);
                answer.addProperty("newUser", newUser ? 1 : 0);
                return answer;
            }
            case "/api/user_details.php":
                return userAnswer(usersById.get(p.get("user_id")), true);
            case "/api/update_spin.php":
                return claim(p, "1".equals(p.get("type")) ? 0 : Long.parseLong(p.get("coin")), "1".equals(p.get("type")) ? Integer.parseInt(p.get("spin")) : -1);
            case "/api/add_coins.php":
                return claim(p, Long.parseLong(p.get("coin")), -1);
            case "/api/buy_offer.php": {
                User user = usersById.get(p.get("user_id"));
                synchronized (this) {
                    long price = Long.parseLong(p.get("coins"));
                    if (user == null || user.coins < price) return userAnswer(user, false);
                    user.coins -= price;
                    user.limits.merge(p.get("limit_key"), Integer.parseInt(p.get("count")), Integer::sum);
                }
                return userAnswer(user, true);
            }
            case "/api/offers.php": {
                JsonArray offers = new JsonArray();
                for (JsonElement seed : data.getAsJsonArray("offers")) {
                    JsonObject offer = seed.getAsJsonObject().deepCopy();
                    offer.addProperty("imageUrl", base + "/media/" + offer.remove("image").getAsString());
                    offers.add(offer);
                }
                return listAnswer("data", offers);
            }
            case "/api/leaderboard.php": {
                List<User> ranked = new ArrayList<>(usersById.values());
                ranked.sort((a, b) -> Long.compare(b.coins, a.coins));
                JsonArray board = new JsonArray();
                for (User user : ranked) {
                    JsonObject item = new JsonObject();
                    item.addProperty("title", user.name);
                    item.addProperty("coins", user.coins);
                    item.addProperty("imageUrl", user.profileImage);
                    board.add(item);
                }
                return listAnswer("data", board);
            }
            case "/video/category_api.php": {
                JsonArray categories = new JsonArray();
                for (JsonElement seed : data.getAsJsonArray("categories")) {
                    JsonObject category = seed.getAsJsonObject().deepCopy();
                    category.addProperty("category_image", base + "/media/" + category.get("category_image").getAsString());
                    categories.add(category);
                }
                return listAnswer("data", categories);
            }
            case "/video/video_api.php": {
                JsonArray videos = new JsonArray();
                for (JsonElement seed : data.getAsJsonArray("videos")) {
                    JsonObject s = seed.getAsJsonObject();
                    if (!s.get("category_id").getAsString().equals(p.get("category_id"))) continue;
                    JsonObject video = new JsonObject();
                    video.addProperty("video_url", base + "/media/" + s.get("file").getAsString());
                    video.addProperty("video_name", s.get("video_name").getAsString());
                    video.addProperty("thumbnail", base + "/media/" + s.get("thumbnail").getAsString());
                    video.addProperty("video_upload_time", "2026-01-01");
                    for (String count : new String[]{"video_view", "video_like", "video_share", "video_download"}) video.addProperty(count, "0");
                    videos.add(video);
                }
                return listAnswer("result", videos);
            }
            default:
                if (path.startsWith("/media/")) return !media.contains(path.substring(7)) ? null : path.endsWith(".png") ? PNG : new byte[16 * 1024];
                if (path.startsWith("/page/")) return ("<html><body><h1>" + path.substring(6) + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
                return null;
        }
    }

    /**
     * Adds coins and changes the limit under limit_key: spins > 0 adds that many, otherwise one is
     * spent. A spent limit is refused (success 0) and changes nothing.
     */
    private synchronized JsonObject claim(Map<String, String> p, long coins, int spins) {
        User user = usersById.get(p.get("user_id"));
        if (user == null) return userAnswer(null, true);
        String key = p.get("limit_key");
        int left = user.limits.getOrDefault(key, 0);
        if (spins < 0 && left <= 0) return userAnswer(user, false);
        user.limits.put(key, left + (spins < 0 ? -1 : spins));
        user.coins += coins;
        return userAnswer(user, true);
    }

    /** The UserResponse shape; an unknown user gives status 0. */
    private JsonObject userAnswer(User user, boolean success) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", success ? 1 : 0);
        answer.addProperty("status", user == null ? 0 : 1);
        answer.addProperty("newUser", 0);
        if (user == null) return answer;
        JsonObject u = new JsonObject();
        u.addProperty("userId", String.valueOf(user.id));
        u.addProperty("userName", user.name);
        u.addProperty("profileImage", user.profileImage);
        u.addProperty("referralCode", "RC" + (1000 + user.id));
        u.addProperty("status", user.blocked ? "1" : "0");
        u.addProperty("blockStatus", user.blocked ? "1" : "0");
        u.addProperty("rewardStatus", user.rewardStatus);
        u.addProperty("coins", user.coins);
        u.addProperty("spins", String.valueOf(user.limits.get("spin_limit_mainactivity")));
        u.addProperty("count", String.valueOf(user.limits.get("scratchcard_limit_mainactivity")));
        JsonObject s = data.getAsJsonObject("settings").deepCopy();
        s.addProperty("spinLimit", String.valueOf(user.limits.get("spin_limit_mainactivity")));
        s.addProperty("scratchCardLimit", String.valueOf(user.limits.get("scratchcard_limit_mainactivity")));
        s.addProperty("videoEarnLimit", String.valueOf(user.limits.get("video_earn_limit_mainactivity")));
        s.addProperty("numberPlayLimit", String.valueOf(user.limits.get("number_play_limit_mainactivity")));
        answer.add("users", listOf(u));
        answer.add("settings", listOf(s));
        return answer;
    }

    private static JsonArray listOf(JsonObject item) {
        JsonArray list = new JsonArray();
        list.add(item);
        return list;
    }

    private static JsonObject listAnswer(String key, JsonArray list) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 1);
        answer.add(key, list);
        return answer;
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> params = new HashMap<>();
        if (form == null || form.isEmpty()) return params;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return params;
    }

    /** A 1x1 grey PNG. */
    private static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGNoAAAAggCBd81ytgAAAABJRU5ErkJggg==");
}
