/*
 * Serves the app's calls over a JDK HttpServer. Apart from the apk download, each request's form
 * body is decoded into a map, the last path segment names the call, and answer runs under the
 * class lock, so concurrent requests see one state in data. Each start reloads data from data.json
 * and clears the sessions, but it binds the server only once; stop drops the server so that the
 * next start binds again. A token maps to the account object inside data, so an exchange or a
 * location change edits that account in place.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;
import java.util.UUID;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stand-in for the merchant backend, which can't be had here: a JDK HttpServer on the port of the
 * app's base_url setting (api.properties) that answers every APIService call from the state it
 * loads out of data.json beside it. It checks passwords and hands out tokens, pages lists, assigns
 * orders, deducts score for money tickets and writes exchange records, stores locations, and counts
 * the dashboard's figures from that state. update.apk beside it is the apk that the version record
 * points at.
 */
public class BackendServer {

    private static final String DIR = "stubs/backend/";
    private static HttpServer server;
    /**
     * The app's base_url setting, read on the first start.
     */
    public static String baseUrl;
    /**
     * The live state: accounts, orders, notices, tickets, records and version.
     */
    public static JsonObject data;
    private static final Map<String, JsonObject> sessions = new HashMap<>();

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("backend stand-in listening at " + baseUrl);
    }

    /**
     * Starts the server unless it runs already, and loads a fresh state from data.json.
     */
    public static synchronized void start() throws IOException {
        data = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(DIR + "data.json")), UTF_8)).getAsJsonObject();
        sessions.clear();
        if (server == null) {
            Properties settings = new Properties();
            try (InputStream in = BackendServer.class.getClassLoader().getResourceAsStream("api.properties")) {
                settings.load(in);
            }
            baseUrl = settings.getProperty("base_url");
            URI base = URI.create(baseUrl);
            server = HttpServer.create(new InetSocketAddress(base.getHost(), base.getPort()), 0);
            server.createContext("/", BackendServer::handle);
            server.start();
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] reply;
        if (path.equals("/apk/update.apk")) {
            reply = Files.readAllBytes(Paths.get(DIR + "update.apk"));
        } else {
            Map<String, String> form = new HashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
                }
            }
            synchronized (BackendServer.class) {
                reply = answer(path.substring(path.lastIndexOf('/') + 1), form).toString().getBytes(UTF_8);
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        exchange.sendResponseHeaders(200, reply.length);
        exchange.getResponseBody().write(reply);
        exchange.close();
    }

    private static JsonObject answer(String call, Map<String, String> form) {
        if (call.equals("userLoginAndroid")) {
            return login(form.get("phone"), form.get("password"));
        }
        if (call.equals("getVersionInfo")) {
            JsonObject version = data.getAsJsonObject("version").deepCopy();
            version.addProperty("apkUrl", baseUrl + version.get("apkUrl").getAsString());
            return ok(version);
        }
        JsonObject user = sessions.get(form.get("token"));
        if (user == null) {
            return fail("登录已失效，请重新登录");
        }
        JsonPrimitive userId = user.getAsJsonPrimitive("id");
        switch (call) {
            case "getMainInfo":
                return ok(mainInfo(user));
            case "getOrderReceive":
                return ok(page(select("orders", "merchant_id", null), Integer.parseInt(form.get("pagenum"))));
            case "takeOrder":
                List<JsonObject> orders = select("orders", "order_no", new JsonPrimitive(form.get("order_no")));
                if (orders.isEmpty() || orders.get(0).has("merchant_id")) {
                    return fail("该订单已被其他师傅接单");
                }
                orders.get(0).add("merchant_id", userId);
                orders.get(0).addProperty("finished", false);
                return ok(new JsonPrimitive("接单成功"));
            case "modifyLocation":
                user.addProperty("longitude", Double.parseDouble(form.get("longitude")));
                user.addProperty("latitude", Double.parseDouble(form.get("latitude")));
                return ok(new JsonPrimitive("定位已更新"));
            case "getMoneyInfo":
                JsonObject moneyInfo = new JsonObject();
                moneyInfo.add("moneyTics", data.get("tickets"));
                return ok(moneyInfo);
            case "exchangeMoney":
                return exchange(user, select("tickets", "id", new JsonPrimitive(Integer.valueOf(form.get("ticketId")))).get(0));
            case "getExchangeRecord":
                List<JsonObject> records = select("records", "user_id", userId);
                Collections.reverse(records);
                return ok(page(records, Integer.parseInt(form.get("currPage")) - 1));
            case "getMessageList":
                return ok(page(select("notices", "type", new JsonPrimitive(form.get("type"))), Integer.parseInt(form.get("currPage")) - 1));
            default:
                return fail("未知接口：" + call);
        }
    }

    private static JsonObject login(String phone, String password) {
        List<JsonObject> accounts = select("accounts", "phone", new JsonPrimitive(phone));
        if (accounts.isEmpty() || !accounts.get(0).get("password").getAsString().equals(password)) {
            return fail("账号或密码错误");
        }
        JsonObject account = accounts.get(0);
        String token = UUID.randomUUID().toString();
        sessions.put(token, account);
        JsonObject loginCus = new JsonObject();
        for (String key : new String[]{"id", "nick_name", "head", "def_addr_id"}) {
            loginCus.add(key, account.get(key));
        }
        JsonObject userInfo = new JsonObject();
        userInfo.addProperty("token", token);
        userInfo.add("loginCus", loginCus);
        userInfo.add("maxDistance", account.get("maxDistance"));
        return ok(userInfo);
    }

    /**
     * The dashboard: the account's figures, its taken and unfinished orders, and the newest notice
     * of each kind (notices are listed newest first).
     */
    private static JsonObject mainInfo(JsonObject user) {
        JsonObject info = new JsonObject();
        for (String key : new String[]{"score", "cusBalance", "goldFlag"}) {
            info.add(key, user.get(key));
        }
        info.addProperty("daichuli", select("orders", "merchant_id", user.get("id")).stream()
                .filter(order -> !order.get("finished").getAsBoolean()).count());
        String[][] panels = {{"nSystem", "service_news"}, {"nOrder", "order_news"}, {"nOrderHelp", "order_help"}, {"noticeReward", "reward"}};
        for (String[] panel : panels) {
            List<JsonObject> notices = select("notices", "type", new JsonPrimitive(panel[1]));
            info.add(panel[0], notices.isEmpty() ? null : notices.get(0));
        }
        return info;
    }

    private static JsonObject exchange(JsonObject user, JsonObject ticket) {
        int score = user.get("score").getAsInt();
        int cost = ticket.get("score").getAsInt();
        if (score < cost) {
            return fail("积分不足，无法兑换");
        }
        user.addProperty("score", score - cost);
        user.addProperty("cusBalance", user.get("cusBalance").getAsDouble() + ticket.get("money").getAsDouble());
        JsonObject record = new JsonObject();
        record.add("user_id", user.get("id"));
        record.add("money", ticket.get("money"));
        record.add("score", ticket.get("score"));
        record.addProperty("add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        data.getAsJsonArray("records").add(record);
        return ok(new JsonPrimitive("兑换成功"));
    }

    /**
     * The objects of data[array] whose key holds value (null: whose key is missing).
     */
    private static List<JsonObject> select(String array, String key, JsonElement value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray(array)) {
            if (Objects.equals(element.getAsJsonObject().get(key), value)) {
                found.add(element.getAsJsonObject());
            }
        }
        return found;
    }

    /**
     * Page number page (from 0) of 10 items.
     */
    private static JsonArray page(List<JsonObject> items, int page) {
        JsonArray result = new JsonArray();
        items.stream().skip(page * 10L).limit(10).forEach(result::add);
        return result;
    }

    private static JsonObject ok(JsonElement result) {
        JsonObject reply = fail("成功");
        reply.addProperty("success", true);
        reply.add("data", result);
        return reply;
    }

    private static JsonObject fail(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", false);
        reply.addProperty("message", message);
        return reply;
    }
}
