// Stand-in for the app's PHP backend, which can't be had here: serves the endpoints the app calls
// from its own data file (resource /backend/data.json), keeping users, credits, subscriptions and
// purchases in memory. Built on the JDK's com.sun.net.httpserver and Gson only.
package backend;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.*;
import java.util.function.Predicate;

/**
 * The backend stand-in. Everything under /api/ answers like the PHP scripts the app calls.
 * The loaded data sits in public lists so that tests in the same JVM may change it; do that
 * inside {@code synchronized (server) { ... }}, as requests are handled under the same lock.
 */
public class BackendServer {
    private static final String JSON = "application/json; charset=utf-8";
    private static final String TEXT = "text/plain; charset=utf-8";
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** setting_title -> {"title","text"}. */
    public final JsonObject policies;
    public final List<JsonObject> products, leagues, standings, liveScores, news, slides;
    public final List<JsonObject> templates, categories, bets;
    /** Single tips, already in the answer's shape (fixture, tip_template, category, bet as arrays) plus "type". */
    public final List<JsonObject> tips;
    /** Coupons as in the data file; category, tip_template and single_tips are filled in when answering. */
    public final List<JsonObject> coupons;
    public final List<JsonObject> users;
    /** {"email","tahmin_kupon","content_id"} */
    public final List<JsonObject> purchases;
    /** Every accepted insert_credit_purchase.php call: {"email","purchase_token","package","order_id"}. */
    public final List<JsonObject> creditPurchases = new ArrayList<>();

    private final HttpServer http;

    private BackendServer(HttpServer http) {
        JsonObject root = loadData();
        policies = root.getAsJsonObject("policies");
        products = list(root, "products");
        leagues = list(root, "leagues");
        standings = list(root, "standings");
        liveScores = list(root, "live_scores");
        news = list(root, "news");
        slides = list(root, "slides");
        templates = list(root, "templates");
        categories = list(root, "categories");
        bets = list(root, "bets");
        tips = new ArrayList<>();
        list(root, "tips").forEach(raw -> tips.add(expandTip(raw)));
        coupons = list(root, "coupons");
        users = list(root, "users");
        purchases = list(root, "purchases");
        this.http = http;
        http.createContext("/", this::handle);
    }

    /** Binds 127.0.0.1:port (0 = any free port) and starts serving. */
    public static BackendServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            BackendServer server = new BackendServer(http);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/api/";
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        System.out.println(start(port).baseUrl());
    }

    // ---- loading ----

    private static JsonObject loadData() {
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/data.json")) {
            if (in == null) {
                throw new IllegalStateException("resource /backend/data.json not on the class path");
            }
            return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static List<JsonObject> list(JsonObject root, String key) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement e : root.getAsJsonArray(key)) {
            result.add(e.getAsJsonObject());
        }
        return result;
    }

    /** Turns a data-file tip (with template_id, category_id, bet_id) into the answer's shape. */
    private JsonObject expandTip(JsonObject raw) {
        JsonObject tip = obj("id", str(raw, "id"), "odd", str(raw, "odd"), "result", str(raw, "result"),
                "type", str(raw, "type"));
        tip.add("fixture", one(raw.getAsJsonObject("fixture")));
        tip.add("tip_template", one(find(templates, "template_id", str(raw, "template_id"))));
        tip.add("category", one(find(categories, "category_id", str(raw, "category_id"))));
        tip.add("bet", one(find(bets, "bet_id", str(raw, "bet_id"))));
        return tip;
    }

    /** A coupon with category, tip_template and single_tips filled in from the ids it names. */
    private JsonObject expandCoupon(JsonObject coupon) {
        JsonObject c = coupon.deepCopy();
        c.add("category", one(find(categories, "category_id", str(coupon, "category_id"))));
        c.add("tip_template", one(find(templates, "template_id", str(coupon, "tip_template_id"))));
        JsonArray singles = new JsonArray();
        for (String id : str(coupon, "single_tips_array").split(",")) {
            JsonObject tip = find(tips, "id", id.trim());
            if (tip != null) {
                singles.add(tip);
            }
        }
        c.add("single_tips", singles);
        return c;
    }

    private JsonArray expandCoupons(List<JsonObject> list) {
        JsonArray result = new JsonArray();
        list.forEach(c -> result.add(expandCoupon(c)));
        return result;
    }

    // ---- request handling ----

    private synchronized void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String type = JSON;
        String body;
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = parseQuery(ex.getRequestURI().getRawQuery());
            Object answer = path.startsWith("/api/") ? route(path.substring(5), q) : null;
            if (answer == null) {
                status = 404;
                body = error("no such endpoint: " + path);
            } else if (answer instanceof Reply reply) {
                status = reply.status();
                body = reply.body();
            } else if (answer instanceof String text) {
                type = TEXT;
                body = text;
            } else {
                body = GSON.toJson((JsonElement) answer);
            }
        } catch (RuntimeException e) {
            status = 500;
            body = error(String.valueOf(e));
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Answers a JsonElement (JSON), a String (plain text), a Reply (JSON error) or null (404). */
    private Object route(String name, Map<String, String> q) {
        switch (name) {
            case "policies-json.php": {
                JsonElement policy = policies.get(param(q, "setting_title"));
                return policy != null ? policy : notFound("unknown setting_title");
            }
            case "urunler-json.php":
                return array(products);
            case "tips-json.php":
                return tipsAnswer(param(q, "type"), param(q, "date"));
            case "multiple-tips-json.php":
                return couponsAnswer(param(q, "type"));
            case "multiple-tips-bydate-json.php":
                return expandCoupons(filter(coupons,
                        c -> isFinished(c) && str(c, "insert_date").split(" ")[0].equals(param(q, "date"))));
            case "canli-sonuclar-json.php":
                return array(liveScores);
            case "news-json.php":
                return array(news);
            case "slider-duyuru-json.php": {
                JsonObject holder = new JsonObject();
                holder.add("slider_items", array(slides));
                return one(holder);
            }
            case "leagues-json.php": {
                String selected = param(q, "selected");
                return array(filter(leagues, l -> selected.isEmpty() || selected.equals(str(l, "selected"))));
            }
            case "standings-json.php": {
                List<JsonObject> rows = filter(standings, row -> str(row, "lig_id").equals(param(q, "lig_id")));
                rows.sort(Comparator.comparingInt(row -> toInt(str(row, "rank"))));
                return array(rows);
            }
            case "user_content_access.php": {
                JsonArray result = new JsonArray();
                for (JsonObject p : filter(purchases, p -> str(p, "email").equals(param(q, "email")))) {
                    result.add(obj("tahmin_kupon", str(p, "tahmin_kupon"), "content_id", str(p, "content_id")));
                }
                return result;
            }
            case "insert_google_signin.php":
                return signIn(param(q, "name"), param(q, "email"), param(q, "password"));
            case "retrieve_user.php": {
                JsonObject user = find(users, "email", param(q, "email"));
                if (user == null) {
                    return notFound("unknown user");
                }
                return obj("name", str(user, "name"), "email", str(user, "email"), "user_type", str(user, "user_type"),
                        "register_date", str(user, "register_date"), "credit_amount", str(user, "credit_amount"));
            }
            case "insert_purchase.php":
                return purchase(param(q, "email"), param(q, "content_type"), param(q, "content_id"), param(q, "position"));
            case "insert_credit_purchase.php":
                return creditPurchase(q);
            default:
                return null;
        }
    }

    private JsonArray tipsAnswer(String type, String date) {
        if (type.equals("free") || type.equals("premium") || type.equals("ai")) {
            return array(filter(tips, t -> !isFinished(t) && type.equals(str(t, "type"))));
        } else if (type.equals("completed")) {
            return array(filter(tips, t -> isFinished(t) && (date.isEmpty()
                    || date.equals(str(t.getAsJsonArray("fixture").get(0).getAsJsonObject(), "fixture_date")))));
        }
        return array(tips);
    }

    private JsonArray couponsAnswer(String type) {
        if (type.equals("free") || type.equals("premium")) {
            return expandCoupons(filter(coupons, c -> !isFinished(c) && type.equals(str(c, "type"))));
        } else if (type.equals("completed")) {
            return expandCoupons(filter(coupons, BackendServer::isFinished));
        }
        return expandCoupons(coupons);
    }

    private JsonObject signIn(String name, String email, String password) {
        if (email.isEmpty()) {
            return obj("status", "Error", "userBanned", "false", "userType", "");
        }
        JsonObject user = find(users, "email", email);
        if (user == null) {
            user = obj("name", name, "email", email, "password", password, "user_type", "normal",
                    "register_date", LocalDateTime.now().format(DATE_TIME), "credit_amount", "0", "banned", "false");
            users.add(user);
        }
        return obj("status", "Success", "userBanned", "true".equals(str(user, "banned")) ? "true" : "false",
                "userType", str(user, "user_type"));
    }

    /** "5;P" already has access, "6;P" subscriber, "1;P" paid with credits, "0" otherwise. */
    private String purchase(String email, String contentType, String contentId, String position) {
        JsonObject user = find(users, "email", email);
        JsonObject content = contentType.equals("tahmin") ? find(tips, "id", contentId)
                : contentType.equals("kupon") ? find(coupons, "id", contentId) : null;
        JsonObject template = content == null ? null : content.has("tip_template_id")
                ? find(templates, "template_id", str(content, "tip_template_id"))
                : content.getAsJsonArray("tip_template").get(0).getAsJsonObject();
        if (user == null || template == null) {
            return "0";
        }
        if (hasAccess(email, contentType, contentId)) {
            return "5;" + position;
        }
        if (isActiveSubscriber(user)) {
            recordAccess(email, contentType, contentId);
            return "6;" + position;
        }
        // Credits pay for content whose credit option is on; content with neither option is free.
        boolean forCredits = "on".equals(str(template, "credit_boolean"));
        if (!forCredits && "on".equals(str(template, "subscription_boolean"))) {
            return "0";
        }
        int cost = forCredits ? toInt(str(template, "credit_value")) : 0;
        int credits = toInt(str(user, "credit_amount"));
        if (credits < cost) {
            return "0";
        }
        user.addProperty("credit_amount", String.valueOf(credits - cost));
        recordAccess(email, contentType, contentId);
        return "1;" + position;
    }

    /** "1" after adding the package's credits or extending the subscription; "0" for an unknown user or package. */
    private String creditPurchase(Map<String, String> q) {
        String email = param(q, "email");
        String packageId = param(q, "purchased_package_gp_id");
        JsonObject user = find(users, "email", email);
        JsonObject product = find(products, "package_google_play_id", packageId);
        if (user == null || product == null) {
            return "0";
        }
        if (packageId.endsWith("_subs")) { // weekly_subs, monthly_subs, yearly_subs
            LocalDate today = LocalDate.now();
            LocalDate current = parseDate(str(user, "user_type"));
            LocalDate from = current != null && current.isAfter(today) ? current : today;
            LocalDate until = switch (packageId) {
                case "weekly_subs" -> from.plusDays(7);
                case "monthly_subs" -> from.plusMonths(1);
                default -> from.plusYears(1);
            };
            user.addProperty("user_type", until.toString());
        } else {
            int credits = toInt(str(user, "credit_amount")) + toInt(str(product, "package_credit_number"));
            user.addProperty("credit_amount", String.valueOf(credits));
        }
        creditPurchases.add(obj("email", email, "purchase_token", param(q, "purchase_token"),
                "package", packageId, "order_id", param(q, "orderID")));
        return "1";
    }

    private boolean hasAccess(String email, String contentType, String contentId) {
        return purchases.stream().anyMatch(p -> str(p, "email").equals(email)
                && str(p, "tahmin_kupon").equals(contentType) && str(p, "content_id").equals(contentId));
    }

    private void recordAccess(String email, String contentType, String contentId) {
        purchases.add(obj("email", email, "tahmin_kupon", contentType, "content_id", contentId));
    }

    /** A subscriber's user_type is the expiry date; the subscription counts through that day. */
    private static boolean isActiveSubscriber(JsonObject user) {
        LocalDate expiry = parseDate(str(user, "user_type"));
        return expiry != null && !expiry.isBefore(LocalDate.now());
    }

    // ---- small helpers ----

    /** Query parameters as PHP reads them: URL-decoded, the last of a repeated key wins. */
    static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> params = new HashMap<>();
        if (rawQuery == null) {
            return params;
        }
        for (String pair : rawQuery.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            params.put(key, eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return params;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private static String param(Map<String, String> q, String name) {
        return q.getOrDefault(name, "");
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static List<JsonObject> filter(List<JsonObject> items, Predicate<JsonObject> wanted) {
        return new ArrayList<>(items.stream().filter(wanted).toList());
    }

    /** A JSON object of string properties from key, value, key, value, ... */
    private static JsonObject obj(String... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.addProperty(keysAndValues[i], keysAndValues[i + 1]);
        }
        return o;
    }

    private static JsonObject find(List<JsonObject> items, String key, String value) {
        for (JsonObject item : items) {
            if (str(item, key).equals(value)) {
                return item;
            }
        }
        return null;
    }

    private static boolean isFinished(JsonObject tipOrCoupon) {
        return str(tipOrCoupon, "result").equals("0") || str(tipOrCoupon, "result").equals("1");
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static LocalDate parseDate(String s) {
        try {
            return LocalDate.parse(s);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /** A one-element array, or an empty one for null. */
    private static JsonArray one(JsonElement e) {
        JsonArray a = new JsonArray();
        if (e != null) {
            a.add(e);
        }
        return a;
    }

    private static JsonArray array(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    private static String error(String message) {
        return GSON.toJson(obj("error", message));
    }

    private static Reply notFound(String message) {
        return new Reply(404, error(message));
    }

    /** A JSON answer with a status other than 200. */
    private record Reply(int status, String body) {
    }
}
