// Test-scope stand-in for the app's remote backends, computing answers from backend-data.json.
package com.dalvitor.app.testing;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.dalvitor.app.net.Constant;
import com.dalvitor.common.net.http.AppConstant;
import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * start binds a loopback HTTP server on a free port once, loading the JSON a single time, and on
 * every call repoints the app's URL constants at it, clears the request log and fixed answers and
 * restores the ad switch to its loaded value. handle logs each call as method, path, query and
 * body, then serves a fixed answer for the path if one is set, else computes one under the class
 * lock: unknown routes give 404 and a thrown parse error 400, both as an error object. Paging is
 * one-based, so page 2 with size 10 returns items 10 to 19.
 */
public final class BackendStandIn {
    public static final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private static final Gson GSON = new Gson();
    private static HttpServer server;
    private static JsonObject data;
    private static int adSwitch;
    private static final Map<String, Map.Entry<Integer, String>> fixedAnswers = new ConcurrentHashMap<>();

    public static synchronized String start() {
        if (server == null) {
            try (InputStream in = BackendStandIn.class.getResourceAsStream("/backend-data.json")) {
                data = GSON.fromJson(new InputStreamReader(Objects.requireNonNull(in), UTF_8), JsonObject.class);
                adSwitch = ps().get("isHuaWei").getAsInt();
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            server.createContext("/", BackendStandIn::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend-stand-in");
                t.setDaemon(true);
                return t;
            }));
            server.start();
        }
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        Constant.mockUrl = Constant.PS_URL = base + "/";
        AppConstant.API_IP_pptjianli = AppConstant.API_IP_1pwang = base;
        // The Android host reports a Dalvik VM, so Retrofit delivers its callbacks on the main looper as on a device.
        System.setProperty("java.vm.name", "Dalvik");
        requests.clear();
        fixedAnswers.clear();
        setAdSwitch(adSwitch);
        return base;
    }

    public static synchronized void setAdSwitch(int value) {
        ps().addProperty("isHuaWei", value);
    }

    /** Answers every later call to path with this status and body, as a failing server does; status 0 drops the connection. */
    public static void answer(String path, int status, String body) {
        fixedAnswers.put(path, Map.entry(status, body));
    }

    private static JsonObject ps() {
        return data.getAsJsonObject("mock").getAsJsonObject("ps");
    }

    private static void handle(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), UTF_8).trim(), m = ex.getRequestMethod();
        URI uri = ex.getRequestURI();
        requests.add(m + " " + uri.getPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getQuery()) + " " + body);
        Map.Entry<Integer, String> fixed = fixedAnswers.get(uri.getPath());
        if (fixed != null && fixed.getKey() == 0) {
            ex.close();
            return;
        }
        String json = fixed == null ? null : fixed.getValue();
        int code = fixed == null ? 400 : fixed.getKey();
        if (fixed == null) try {
            synchronized (BackendStandIn.class) {
                JsonElement out = answer(m + " " + uri.getPath(), query(uri.getRawQuery()), body);
                json = out == null ? null : GSON.toJson(out);
            }
            code = json == null ? 404 : 200;
        } catch (RuntimeException e) {
            json = null; // a malformed request: 400
        }
        byte[] bytes = (json == null ? "{\"error\":" + code + "}" : json).getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    private static JsonElement answer(String call, Map<String, String> q, String body) {
        JsonObject res = new JsonObject();
        if (call.startsWith("GET /Ln4y2dKx.mock/")) return data.getAsJsonObject("mock").get(call.substring(19));
        if (call.equals("POST /ps/api.php")) {
            JsonObject req = GSON.fromJson(body, JsonObject.class);
            JsonArray courses = data.getAsJsonArray("courses");
            if (req.has("Courseid")) {
                String id = req.get("Courseid").getAsString();
                for (JsonElement c : courses)
                    if (c.getAsJsonObject().get("courseid").getAsString().equals(id)) return c;
                return null;
            }
            res.add("courseList", slice(courses, req.get("Start").getAsInt(), req.get("Count").getAsInt()));
        } else if (call.equals("GET /api/article/list")) {
            JsonArray hits = new JsonArray();
            String kw = q.getOrDefault("keyword", "");
            for (JsonElement t : data.getAsJsonArray("templates"))
                if (t.getAsJsonObject().get("title").getAsString().contains(kw)) hits.add(t);
            JsonObject d = new JsonObject();
            d.add("list", page(hits, q, "size"));
            res.add("data", d);
        } else if (call.equals("GET /api/home/list")) {
            res.add("data", page(data.getAsJsonArray("posts"), q, "limit"));
        } else {
            return null;
        }
        return res;
    }

    private static JsonArray page(JsonArray src, Map<String, String> q, String sizeKey) {
        int size = Integer.parseInt(q.getOrDefault(sizeKey, "10"));
        return slice(src, (Integer.parseInt(q.getOrDefault("page", "1")) - 1) * size, size);
    }

    private static JsonArray slice(JsonArray src, int from, int count) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(from, 0); i < src.size() && i < (long) from + count; i++) out.add(src.get(i));
        return out;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        for (String kv : raw == null ? new String[0] : raw.split("&")) {
            String[] p = kv.split("=", 2);
            q.put(URLDecoder.decode(p[0], UTF_8), p.length < 2 ? "" : URLDecoder.decode(p[1], UTF_8));
        }
        return q;
    }
}
