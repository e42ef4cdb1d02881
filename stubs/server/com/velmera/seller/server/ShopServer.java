package com.velmera.seller.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;

/**
 * Stand-in for the app's shop server, which can't be had. A small HTTP server on 127.0.0.1 (a free
 * port) with in-memory state, loaded at start from the seed file stubs/server/seed.json (system
 * property seller.seed overrides the path). startForApp() points the app at it through the system
 * properties seller.hostname and seller.pagehost.
 * Routes are "METHOD path" keys (paths without leading slash); each area adds its routes in its
 * own XxxRoutes.install(ShopServer), called from the constructor.
 */
public class ShopServer {
    public static final String EXPIRED = "登录已过期，请重新登录";

    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** One request. body is the JSON object sent (empty if none), seller the one the token names. */
    public static class Req {
        public String method, path, token, contentType;
        public final Map<String, String> query = new HashMap<>();
        public byte[] raw;
        public Object json;
        public JSONObject body = new JSONObject();
        public JSONObject seller;

        public String str(String key) {
            return body.getString(key);
        }
    }

    private static ShopServer app;

    /** The state: one JSON object with a collection (JSONArray of objects) per key, as in the seed. */
    public final JSONObject db;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    private final Map<String, JSONObject> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Set<String> passed = new HashSet<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final PrivateKey rsaKey;
    private HttpServer http;
    private String url;

    public ShopServer() {
        try {
            File seed = new File(System.getProperty("seller.seed", "stubs/server/seed.json"));
            db = JSON.parseObject(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8));
            File[] more = new File(seed.getParentFile(), "seed").listFiles();
            if (more != null) {
                Arrays.sort(more);
                for (File f : more) db.putAll(JSON.parseObject(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)));
            }
            rsaKey = KeyFactory.getInstance("RSA").generatePrivate(
                    new PKCS8EncodedKeySpec(Base64.getMimeDecoder().decode(db.getString("rsaPrivateKey"))));
        } catch (Exception e) {
            throw new IllegalStateException("shop server seed: " + e, e);
        }
        for (Object o : list("sellers")) {
            JSONObject u = (JSONObject) o;
            if (u.containsKey("password")) u.put("passwordHash", sha256((String) u.remove("password")));
        }
        AuthRoutes.install(this);
        StoreRoutes.install(this);
        OrderRoutes.install(this);
        ProductRoutes.install(this);
        CircleRoutes.install(this);
        CustomerRoutes.install(this);
        WalletRoutes.install(this);
        SettingRoutes.install(this);
    }

    /**
     * Starts a fresh server (seed state) for the app and sets seller.hostname / seller.pagehost to
     * it. The app reads the address once, so a later call stops the previous server and reuses
     * its port.
     */
    public static synchronized ShopServer startForApp() {
        String prev = System.getProperty("seller.hostname", "");
        int port = 0;
        if (app != null) {
            app.stop();
            if (prev.startsWith("http://127.0.0.1:")) port = Integer.parseInt(prev.substring(17));
        }
        app = new ShopServer();
        String url;
        try {
            url = app.start(port);
        } catch (IOException e) {
            throw new IllegalStateException("port " + port + " of the previous shop server is taken", e);
        }
        System.setProperty("seller.hostname", url);
        System.setProperty("seller.pagehost", url);
        return app;
    }

    /** Binds 127.0.0.1 on the port (0: a free one) and returns the base URL. */
    public String start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::serve);
        http.start();
        url = "http://127.0.0.1:" + http.getAddress().getPort();
        return url;
    }

    public String start() throws IOException {
        return start(0);
    }

    public String url() {
        return url;
    }

    public void stop() {
        if (http != null) http.stop(0);
        http = null;
    }

    /** Adds a route that needs a valid token. */
    public void on(String route, Handler h) {
        routes.put(key(route), h);
    }

    /** Adds a route that needs no token. */
    public void open(String route, Handler h) {
        open.add(key(route));
        on(route, h);
    }

    private static String key(String route) {
        int sp = route.indexOf(' ');
        return route.substring(0, sp).toUpperCase() + " " + norm(route.substring(sp + 1));
    }

    static String norm(String path) {
        return path.replaceAll("/+", "/").replaceAll("^/|/$", "");
    }

    public static JSONObject ok(String message, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("success", true);
        o.put("message", message);
        o.put("data", data);
        return o;
    }

    public static JSONObject ok(Object data) {
        return ok("操作成功", data);
    }

    public static JSONObject fail(String message) {
        JSONObject o = new JSONObject(true);
        o.put("success", false);
        o.put("message", message);
        o.put("data", null);
        return o;
    }

    private void serve(HttpExchange ex) throws IOException {
        Object out;
        int status = 200;
        try {
            Req r = read(ex);
            String key = r.method + " " + r.path;
            Handler h = routes.get(key);
            if (r.path.startsWith("files/") && files.containsKey(r.path)) {
                out = files.get(r.path);
            } else if (h == null) {
                System.out.println("[server] no route: " + key);
                status = 404;
                out = fail("没有这个接口: " + key);
            } else {
                synchronized (this) {
                    r.seller = r.token == null ? null : tokens.get(r.token);
                    out = r.seller == null && !open.contains(key) ? fail(EXPIRED) : h.handle(r);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = fail("服务器错误: " + e);
        }
        boolean html = out instanceof String;
        byte[] bytes = out instanceof byte[] ? (byte[]) out : (html ? (String) out : JSON.toJSONString(out, SerializerFeature.WriteMapNullValue,
                SerializerFeature.DisableCircularReferenceDetect)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", out instanceof byte[] ? "application/octet-stream"
                : (html ? "text/html" : "application/json") + "; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    private static Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod().toUpperCase();
        String uri = ex.getRequestURI().toString();
        int qi = uri.indexOf('?');
        r.path = norm(qi < 0 ? uri : uri.substring(0, qi));
        r.token = ex.getRequestHeaders().getFirst("Authorization");
        r.contentType = ex.getRequestHeaders().getFirst("Content-Type");
        if (qi >= 0) {
            for (String pair : uri.substring(qi + 1).split("&")) {
                int eq = pair.indexOf('=');
                if (!pair.isEmpty()) r.query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        r.raw = buf.toByteArray();
        String text = new String(r.raw, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{") || text.startsWith("[")) {
            r.json = JSON.parse(text);
            if (r.json instanceof JSONObject) r.body = (JSONObject) r.json;
        }
        return r;
    }

    // ---- state helpers for the routes and the tests

    /** The parts of a multipart/form-data request by name; a file part's file name is under "name.filename". */
    public static Map<String, byte[]> parts(Req r) {
        Map<String, byte[]> parts = new HashMap<>();
        int b = r.contentType == null ? -1 : r.contentType.indexOf("boundary=");
        if (b < 0) return parts;
        String raw = new String(r.raw, StandardCharsets.ISO_8859_1);
        for (String part : raw.split("--" + r.contentType.substring(b + 9).replace("\"", ""))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?").matcher(part);
            if (head < 0 || !name.find()) continue;
            String value = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
            parts.put(name.group(1), value.getBytes(StandardCharsets.ISO_8859_1));
            if (name.group(3) != null) parts.put(name.group(1) + ".filename", name.group(3).getBytes(StandardCharsets.UTF_8));
        }
        return parts;
    }

    /** Keeps an uploaded file and returns the URL it is served under. */
    public synchronized String saveFile(byte[] data, String fileName) {
        String path = "files/" + (files.size() + 1) + "-" + fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(path, data);
        return url + "/" + path;
    }

    /** The collection of that name (created empty if the seed has none). */
    public JSONArray list(String name) {
        JSONArray a = db.getJSONArray(name);
        if (a == null) db.put(name, a = new JSONArray());
        return a;
    }

    /** The first object of the collection whose field equals value (compared as text). */
    public JSONObject find(String collection, String field, Object value) {
        if (value == null) return null;
        for (Object o : list(collection)) {
            if (value.toString().equals(String.valueOf(((JSONObject) o).get(field)))) return (JSONObject) o;
        }
        return null;
    }

    /** 1 + the largest "id" of the collection. */
    public long nextId(String collection) {
        long max = 0;
        for (Object o : list(collection)) max = Math.max(max, ((JSONObject) o).getLongValue("id"));
        return max + 1;
    }

    public synchronized JSONObject seller(String phone) {
        return find("sellers", "cellphoneNumber", phone);
    }

    /** The owner whose shop the seller works in: the seller itself for an owner (roleId 0). */
    public JSONObject shopOwner(JSONObject seller) {
        return seller.getIntValue("roleId") == 0 ? seller : find("sellers", "id", seller.get("ownerId"));
    }

    /** Shop status: "00" under review, "01" open, "03" approved, "04" refused, null never applied... */
    public String shopStatus(JSONObject seller) {
        return shopOwner(seller).getString("status");
    }

    public synchronized boolean checkPassword(String phone, String password) {
        JSONObject u = seller(phone);
        return u != null && password != null && sha256(password).equals(u.getString("passwordHash"));
    }

    public static String sha256(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Decrypts what the app's RSAUtils sends (RSA/ECB/PKCS1Padding, Base64); null if it isn't that. */
    public String decrypt(String base64) {
        if (base64 == null) return null;
        try {
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.DECRYPT_MODE, rsaKey);
            return new String(c.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** Issues a login token for the seller. */
    public synchronized String login(JSONObject seller) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, seller);
        return token;
    }

    /** Ends every session of the seller: its tokens stop working. */
    public synchronized void logout(JSONObject seller) {
        tokens.values().removeIf(u -> u == seller);
    }

    /** For tests and the launcher: logs the registered seller in and returns the token. */
    public synchronized String tokenFor(String phone) {
        JSONObject u = seller(phone);
        if (u == null) throw new IllegalArgumentException("no seller " + phone);
        return login(u);
    }

    /** Stands in for the SMS gateway: a new 6-digit code for that phone and purpose, printed. */
    public synchronized String sendCode(String phone, String purpose) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(purpose + " " + phone, code);
        lastCodes.put(phone, code);
        System.out.println("[sms] " + phone + ": " + code + " (" + purpose + ")");
        return code;
    }

    /** For tests: the last code sent to the phone. */
    public synchronized String lastCode(String phone) {
        return lastCodes.get(phone);
    }

    /** True, and the code is used up, if it is the one sent to the phone for that purpose. */
    public synchronized boolean checkCode(String phone, String purpose, String code) {
        String k = purpose + " " + phone;
        if (code == null || !code.equals(codes.get(k))) return false;
        codes.remove(k);
        return true;
    }

    /** Records that the phone passed the SMS step of a two-step flow (register, updatePassword...). */
    public synchronized void pass(String phone, String purpose) {
        passed.add(purpose + " " + phone);
    }

    /** True, once, if the phone passed that step. */
    public synchronized boolean takePass(String phone, String purpose) {
        return passed.remove(purpose + " " + phone);
    }
}
