package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's backend, which can't be had: one HTTPS server on 127.0.0.1:9090 that answers POST
 * on the app's service paths, dispatching on the body's "action", with the actions and fields the app uses,
 * on an in-memory store seeded from the files in stubs/server/seed/. Replies are {code:"200", msg, data}; any other
 * code is a failure with its msg. SMS codes are written to this server's log. Pictures it names are served
 * as plain placeholder PNGs under /img/. Its key is target/standin.p12 (made by build/android.sh).
 */
public class StandInServer {
    static final Gson GSON = new Gson();
    private static StandInServer running;

    JsonObject store;
    final Map<String, String> smsCodes = new HashMap<>();
    public final Map<String, String> tokens = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final Actions actions = new Actions(this);

    /** Starts the one server of this JVM, or returns it; either way with a fresh store from the seed files. */
    public static synchronized StandInServer start() throws Exception {
        if (running == null) {
            running = new StandInServer();
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 9090), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(tls()));
            https.createContext("/", running::handle);
            https.start();
        }
        running.seed();
        return running;
    }

    private synchronized void seed() throws IOException {
        store = new JsonObject();
        smsCodes.clear();
        tokens.clear();
        requests.clear();
        String base = System.getProperty("standin.dir", "stubs/server");
        try (DirectoryStream<Path> seeds = Files.newDirectoryStream(Paths.get(base, "seed"), "*.json")) {
            for (Path seed : seeds) {
                try (Reader r = Files.newBufferedReader(seed, StandardCharsets.UTF_8)) {
                    for (Map.Entry<String, JsonElement> e : new JsonParser().parse(r).getAsJsonObject().entrySet()) {
                        store.add(e.getKey(), e.getValue());
                    }
                }
            }
        }
    }

    private static SSLContext tls() throws Exception {
        char[] pass = "standin".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore", "target/standin.p12"))) {
            keys.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, pass);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        return tls;
    }

    /** The SMS code last sent to a phone, as the user reads it in the log. */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] reply;
        String type = "application/json;charset=utf-8";
        if (path.startsWith("/img/")) {
            reply = png(Math.abs(path.hashCode()) & 0xffffff);
            type = "image/png";
        } else if (path.endsWith("/service") && "POST".equals(ex.getRequestMethod())) {
            JsonObject answer;
            synchronized (this) {
                answer = answer(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
            }
            reply = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        } else {
            reply = "<html><body>stand-in</body></html>".getBytes(StandardCharsets.UTF_8);
            type = "text/html";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, reply.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply);
        }
    }

    JsonObject answer(String body) {
        JsonObject req = new JsonParser().parse(body).getAsJsonObject();
        String action = str(req, "action");
        System.out.println("[stand-in] " + action + " " + body);
        requests.add(req);
        JsonObject data = req.has("data") && req.get("data").isJsonObject() ? req.getAsJsonObject("data") : new JsonObject();
        try {
            JsonObject user = null;
            if (!"sendVerCode".equals(action) && !"login".equals(action)) {
                user = user(str(req, "phone"));
                if (user == null || !str(req, "token").equals(tokens.get(str(req, "phone")))) {
                    return fail("401", "请重新登录");
                }
            }
            return ok(actions.run(action, req, user, data));
        } catch (Failure f) {
            return fail("500", f.getMessage());
        }
    }

    static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "200");
        o.addProperty("msg", "成功");
        if (data != null) o.add("data", data);
        return o;
    }

    static JsonObject fail(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    /** A rule of the backend refused the request; msg is what the user is told. */
    static class Failure extends RuntimeException {
        Failure(String msg) {
            super(msg);
        }
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    JsonArray table(String name) {
        if (!store.has(name)) store.add(name, new JsonArray());
        return store.getAsJsonArray(name);
    }

    public JsonObject user(String phone) {
        for (JsonElement e : table("users")) {
            if (phone.equals(str(e.getAsJsonObject(), "phone"))) return e.getAsJsonObject();
        }
        return null;
    }

    /** A whole number from an object (a JSON number or numeric string), 0 when absent. */
    static int num(JsonObject o, String key) {
        return str(o, key).isEmpty() ? 0 : o.get(key).getAsInt();
    }

    /** An amount from an object (a JSON number or numeric string), 0 when absent. */
    static double dbl(JsonObject o, String key) {
        return str(o, key).isEmpty() ? 0 : o.get(key).getAsDouble();
    }

    /** The current time in the given pattern, e.g. "yyyy-MM-dd HH:mm". */
    static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /** The URL of a placeholder picture this server serves. */
    static String img(String name) {
        return "https://service.example:9090/img/" + name + ".png";
    }

    /** The rows of a table whose fields equal the given values (key, value, key, value, ...), compared as text. */
    public List<JsonObject> rows(String table, Object... keyValues) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(table)) {
            JsonObject row = e.getAsJsonObject();
            boolean match = true;
            for (int i = 0; i < keyValues.length; i += 2) {
                match &= String.valueOf(keyValues[i + 1]).equals(str(row, (String) keyValues[i]));
            }
            if (match) out.add(row);
        }
        return out;
    }

    /** The first such row, or null. */
    JsonObject find(String table, Object... keyValues) {
        List<JsonObject> found = rows(table, keyValues);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The first such row, or a failure with msg. */
    JsonObject need(String msg, String table, Object... keyValues) {
        JsonObject row = find(table, keyValues);
        if (row == null) throw new Failure(msg);
        return row;
    }

    /** The next free id of a table's key. */
    int nextId(String table, String key) {
        int max = 0;
        for (JsonElement e : table(table)) max = Math.max(max, num(e.getAsJsonObject(), key));
        return max + 1;
    }

    /** The items as a JSON array. */
    static JsonArray array(List<? extends JsonElement> items) {
        JsonArray out = new JsonArray();
        for (JsonElement item : items) out.add(item);
        return out;
    }

    /** One page of items by the request's pageNo (from 1) and pageSize (all when absent). */
    static JsonArray page(List<? extends JsonElement> items, JsonObject data) {
        int size = num(data, "pageSize") > 0 ? num(data, "pageSize") : items.size();
        int from = Math.min((Math.max(num(data, "pageNo"), 1) - 1) * size, items.size());
        return array(items.subList(from, Math.min(from + size, items.size())));
    }

    /** The courses of a type in a user's orders of a status (1 paid), each once. */
    List<JsonObject> orderedCourses(int userId, int courseType, int orderStatus) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject order : rows("orders", "appUserId", userId, "orderType", courseType, "orderStatus", orderStatus)) {
            for (JsonElement item : order.getAsJsonArray("listOrderItem")) {
                JsonObject course = find("courses", "courseId", num(item.getAsJsonObject(), "courseId"));
                if (course != null && !out.contains(course)) out.add(course);
            }
        }
        return out;
    }

    /** The tickets a user holds for a course. */
    int stock(int userId, int courseId) {
        JsonObject ticket = find("tickets", "appUserId", userId, "courseId", courseId);
        return ticket == null ? 0 : num(ticket, "totalQuantity");
    }

    /** One line of an order. */
    static JsonObject item(JsonObject course, String name, int quantity, double price) {
        JsonObject item = new JsonObject();
        if (course != null) item.addProperty("courseId", num(course, "courseId"));
        item.addProperty("courseName", name);
        item.addProperty("quantity", quantity);
        item.addProperty("price", price);
        return item;
    }

    /** Stores a new unpaid order of the user (amount = price x quantity over its items) and returns it as the user sees it. */
    JsonObject newOrder(JsonObject user, int orderType, int proUserId, int levelId, JsonObject... items) {
        JsonObject order = new JsonObject();
        JsonArray list = new JsonArray();
        double amount = 0;
        for (JsonObject item : items) {
            if (num(item, "quantity") <= 0) throw new Failure("购买数量必须大于0");
            amount += num(item, "quantity") * dbl(item, "price");
            list.add(item);
        }
        order.addProperty("orderCode", now("yyyyMMddHHmmss") + String.format("%04d", table("orders").size() + 1));
        order.addProperty("orderAmount", amount);
        order.addProperty("appUserId", num(user, "userId"));
        order.addProperty("proUserId", proUserId);
        order.addProperty("levelId", levelId);
        order.addProperty("orderType", orderType);
        order.addProperty("orderStatus", 0);
        order.addProperty("createTime", now("yyyy-MM-dd HH:mm"));
        order.add("listOrderItem", list);
        table("orders").add(order);
        return orderView(order, user);
    }

    /** An order as a user sees it: operateType 0 for the buyer's payment, 1 for the seller's income. */
    static JsonObject orderView(JsonObject order, JsonObject user) {
        JsonObject view = order.deepCopy();
        view.addProperty("operateType", num(order, "appUserId") == num(user, "userId") ? 0 : 1);
        return view;
    }

    String sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[stand-in] SMS to " + phone + ": 验证码 " + code);
        return code;
    }

    String login(String phone, String code) {
        if (code.isEmpty() || !code.equals(smsCodes.get(phone))) throw new Failure("验证码错误");
        smsCodes.remove(phone);
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(phone, token);
        return token;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** A plain placeholder picture: 64x64 in one solid colour. */
    static byte[] png(int rgb) throws IOException {
        int size = 64;
        byte[] raw = new byte[size * (1 + size * 3)];
        for (int y = 0, i = 0; y < size; y++) {
            raw[i++] = 0;
            for (int x = 0; x < size; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        byte[] buf = new byte[raw.length + 64];
        int len = deflater.deflate(buf);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10});
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", java.util.Arrays.copyOf(buf, len));
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(new byte[]{(byte) (data.length >> 24), (byte) (data.length >> 16), (byte) (data.length >> 8), (byte) data.length});
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c});
    }

    /** The requests answered since the last start, in order (what the app sent). */
    final List<JsonObject> requests = new ArrayList<>();

    /** The data map of the last request of an action, or null when none was made. */
    public synchronized JsonObject lastData(String action) {
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (action.equals(str(requests.get(i), "action"))) {
                JsonObject req = requests.get(i);
                return req.has("data") && req.get("data").isJsonObject() ? req.getAsJsonObject("data") : new JsonObject();
            }
        }
        return null;
    }
}
