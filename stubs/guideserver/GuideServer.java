// Stand-in for the app's server, which can't be had: a small HTTP server on loopback that reads its own
// data file (guide-data.json) and computes each answer from that data, the request and its clock.
package guideserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class GuideServer {

    static class Goods {
        String id, title, coupon_link, round, expire;
        int cid, sales, pick;
        double price, original_price, coupon_value;
        boolean invalid;
    }

    static class Category {
        int cid;
        String name;
    }

    static class Data {
        List<Category> categories;
        List<String> rounds;
        List<Goods> goods;
        Map<String, Integer> hot_words;
        Map<String, List<String>> favorites;
        Map<String, Object> version;
        Map<String, String> pages;
        String coupon_link;
    }

    /** The server's clock: round status and expiry are computed from it. */
    public static Clock clock = Clock.systemDefaultZone();

    private static final Gson gson = new Gson();
    private static HttpServer server;
    private static Data data;
    private static Map<String, Integer> searchCounts;
    private static final Map<String, String> sessions = new HashMap<>();
    private static final Map<String, List<String>> favorites = new HashMap<>();

    /** Starts the server on 127.0.0.1:port, or, when it runs, sets its data back to the data file's. */
    public static synchronized void start(int port) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(
                GuideServer.class.getResourceAsStream("guide-data.json"), StandardCharsets.UTF_8)) {
            data = gson.fromJson(reader, Data.class);
        }
        searchCounts = new LinkedHashMap<>(data.hot_words);
        sessions.clear();
        favorites.clear();
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/", GuideServer::handle);
            server.start();
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
        q.putAll(query(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        String path = exchange.getRequestURI().getPath();
        String account = sessions.get(q.get("token"));
        for (Goods goods : data.goods) {
            goods.invalid = LocalDate.parse(goods.expire).isBefore(LocalDate.now(clock));
            goods.coupon_link = data.coupon_link + goods.id;
        }
        switch (path) {
            case "/categories":
                send(exchange, 200, data.categories);
                return;
            case "/search":
                String keyword = q.getOrDefault("keyword", "");
                searchCounts.merge(keyword, 1, Integer::sum);
                send(exchange, 200, page(find(q), q));
                return;
            case "/goods":
                send(exchange, 200, page(find(q), q));
                return;
            case "/pick":
                Map<String, Object> pick = new LinkedHashMap<>();
                List<Goods> list = new ArrayList<>();
                double saving = 0;
                for (Goods goods : data.goods) {
                    if (goods.pick == 1) {
                        list.add(goods);
                        saving += goods.coupon_value;
                    }
                }
                pick.put("list", list);
                pick.put("saving", Math.round(saving));
                send(exchange, 200, pick);
                return;
            case "/ddq/rounds":
                List<Map<String, Object>> rounds = new ArrayList<>();
                for (String time : data.rounds) {
                    Map<String, Object> round = new LinkedHashMap<>();
                    round.put("time", time);
                    round.put("start", LocalDate.now(clock).atTime(LocalTime.parse(time))
                            .atZone(clock.getZone()).toInstant().toEpochMilli());
                    rounds.add(round);
                }
                Map<String, Object> ddq = new LinkedHashMap<>();
                ddq.put("server_time", clock.millis());
                ddq.put("rounds", rounds);
                send(exchange, 200, ddq);
                return;
            case "/login":
                String name = q.getOrDefault("account", ""), password = q.getOrDefault("password", "");
                if (name.isEmpty() || password.isEmpty()) {
                    send(exchange, 400, message("请输入账号和密码"));
                    return;
                }
                String token = UUID.randomUUID().toString();
                sessions.put(token, name);
                send(exchange, 200, user(token, name));
                return;
            case "/version":
                Map<String, Object> version = new LinkedHashMap<>(data.version);
                version.put("download_url", "http://" + exchange.getRequestHeaders().getFirst("Host") + data.version.get("download_url"));
                send(exchange, 200, version);
                return;
            default:
                break;
        }
        if (path.startsWith("/pages/") && data.pages.containsKey(path.substring(7))) {
            byte[] html = data.pages.get(path.substring(7)).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            write(exchange, 200, html);
        } else if (path.equals(data.version.get("download_url"))) {
            write(exchange, 200, ("app " + data.version.get("version_name")).getBytes(StandardCharsets.UTF_8));
        } else if (account == null && (path.equals("/user") || path.startsWith("/favorites"))) {
            send(exchange, 401, message("请先登录"));
        } else if (path.equals("/user")) {
            send(exchange, 200, user(q.get("token"), account));
        } else if (path.equals("/favorites")) {
            List<Goods> list = new ArrayList<>();
            for (String id : favoritesOf(account)) {
                list.add(byId(id));
            }
            send(exchange, 200, list);
        } else if (path.equals("/favorites/delete")) {
            int before = favoritesOf(account).size();
            for (String id : q.getOrDefault("ids", "").split(",")) {
                favoritesOf(account).remove(id);
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("deleted", before - favoritesOf(account).size());
            send(exchange, 200, result);
        } else if (path.equals("/search/hot")) {
            List<Map<String, Object>> words = new ArrayList<>();
            searchCounts.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed()).limit(10)
                    .forEach(e -> words.add(word(e.getKey())));
            send(exchange, 200, words);
        } else if (path.equals("/search/related")) {
            String keyword = q.getOrDefault("keyword", "");
            Set<String> related = new LinkedHashSet<>();
            for (String word : searchCounts.keySet()) {
                if (word.contains(keyword)) related.add(word);
            }
            for (Goods goods : data.goods) {
                if (goods.title.contains(keyword)) related.add(goods.title);
            }
            List<Map<String, Object>> words = new ArrayList<>();
            related.stream().limit(10).forEach(w -> words.add(word(w)));
            send(exchange, 200, words);
        } else {
            send(exchange, 404, message("not found"));
        }
    }

    /** Goods of a category, a round, a price ceiling or a keyword, in the order asked for. */
    private static List<Goods> find(Map<String, String> q) {
        List<Goods> list = new ArrayList<>();
        for (Goods goods : data.goods) {
            if ((!q.containsKey("cid") || q.get("cid").equals("0") || q.get("cid").equals(goods.cid + ""))
                    && (!q.containsKey("round") || q.get("round").equals(goods.round))
                    && (!q.containsKey("max_price") || goods.price <= Double.parseDouble(q.get("max_price")))
                    && (!q.containsKey("keyword") || goods.title.contains(q.get("keyword")))) {
                list.add(goods);
            }
        }
        if ("sales".equals(q.get("sort"))) {
            list.sort(Comparator.comparingInt((Goods g) -> g.sales).reversed());
        } else if ("price".equals(q.get("sort"))) {
            list.sort(Comparator.comparingDouble(g -> g.price));
        }
        return list;
    }

    private static Map<String, Object> page(List<Goods> list, Map<String, String> q) {
        int page = Integer.parseInt(q.getOrDefault("page", "1"));
        int size = Integer.parseInt(q.getOrDefault("size", "20"));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("total", list.size());
        result.put("list", list.subList(Math.min(list.size(), (page - 1) * size), Math.min(list.size(), page * size)));
        return result;
    }

    private static List<String> favoritesOf(String account) {
        return favorites.computeIfAbsent(account, a -> new ArrayList<>(data.favorites.getOrDefault(a, new ArrayList<>())));
    }

    private static Goods byId(String id) {
        for (Goods goods : data.goods) {
            if (goods.id.equals(id)) return goods;
        }
        return null;
    }

    private static Map<String, Object> user(String token, String account) {
        double saving = 0;
        for (String id : favoritesOf(account)) {
            saving += byId(id).coupon_value;
        }
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("token", token);
        user.put("user_name", account);
        user.put("saving", saving);
        return user;
    }

    private static Map<String, Object> word(String name) {
        Map<String, Object> word = new LinkedHashMap<>();
        word.put("act", 1);
        word.put("name", name);
        word.put("describe", name);
        return word;
    }

    private static Map<String, Object> message(String text) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("message", text);
        return result;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return q;
    }

    private static void send(HttpExchange exchange, int code, Object body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        write(exchange, code, gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void write(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
