/*
 * Stand-in for the app's API server (the real one can't be had here): a small working replacement, written from the
 * app's callers (app/network/NbcApi.java, the models in com.valbelix.nbcbearing.models, what the screens read from each
 * reply, app/common/MultipartUploader.java for the file upload, app/network/ApiServiceFactory.java and AuthInterceptor
 * for the digest authentication and the authType header). HTTP side: com.sun.net.httpserver on 127.0.0.1, the
 * endpoints at the same paths under /app/api/, HTTP digest (RFC 7616, MD5, qop=auth) where the app sends stored
 * credentials. The rules and the in-memory state live in StubStore, seeded from stubs/server/data.json.
 *
 * Start on its own:  mvn -B -q -o test-compile exec:java -Dexec.classpathScope=test \
 *                      -Dexec.mainClass=stubserver.StubApiServer -Dexec.args="8080"
 * From a test:       StubApiServer server = StubApiServer.start(0);  // port 0 = a free port
 *                    System.setProperty("nbc.api.url", server.baseUrl()); ... server.stop();
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubApiServer {

    /** The path of the app's API address (http://203.0.113.10:18041/app/api/). */
    public static final String BASE_PATH = "/app/api/";
    public static final String REALM = "NBC";
    public static final String DEFAULT_DATA = "stubs/server/data.json";

    private final HttpServer http;
    private final ExecutorService pool;
    private final StubStore store;
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Set<String> nonces = ConcurrentHashMap.newKeySet();
    private final Map<String, Route> routes = new HashMap<>();

    private interface Handler {
        Object handle(StubStore.Account user, JsonObject body, Map<String, String> query, String tail);
    }

    private static final class Route {
        final String method;
        final boolean auth;
        final Handler handler;

        Route(String method, boolean auth, Handler handler) {
            this.method = method;
            this.auth = auth;
            this.handler = handler;
        }
    }

    private StubApiServer(int port, StubStore store) throws IOException {
        this.store = store;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-api");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        addRoutes();
    }

    /** Starts the server on 127.0.0.1:port (0 = a free port), seeded from the data file beside it. */
    public static StubApiServer start(int port) throws IOException {
        String data = System.getProperty("nbc.stub.data", DEFAULT_DATA);
        return start(port, new File(data));
    }

    public static StubApiServer start(int port, File dataFile) throws IOException {
        StubApiServer server = new StubApiServer(port, StubStore.load(dataFile));
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The API address to give the app through the system property nbc.api.url. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + BASE_PATH;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubApiServer server = args.length > 1 ? start(port, new File(args[1])) : start(port);
        CountDownLatch done = new CountDownLatch(1);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            server.stop();
            done.countDown();
        }));
        System.out.println("Stub API server at " + server.baseUrl() + " (Ctrl-C stops it)");
        done.await();
    }

    // ------------------------------------------------------------------ routes

    private void open(String method, String path, Handler h) {
        routes.put(path, new Route(method, false, h));
    }

    private void authed(String method, String path, Handler h) {
        routes.put(path, new Route(method, true, h));
    }

    private void addRoutes() {
        // Called before login, or without stored credentials: no challenge.
        open("POST", "user/register", (u, b, q, t) -> store.register(b));
        open("POST", "user/createIntUser", (u, b, q, t) -> store.createIntUser(b));
        open("GET", "user/version", (u, b, q, t) -> String.valueOf(store.appVersion()));
        open("POST", "user/forgotPassword", (u, b, q, t) -> store.forgotPassword(b));
        open("POST", "user/securityQuestionValidation", (u, b, q, t) -> store.validateSecurityQuestion(b));
        open("POST", "user/setPassword", (u, b, q, t) -> store.setPassword(u, b));
        open("POST", "user/validateNewMobileNo", (u, b, q, t) -> store.validateNewMobileNo(b));
        open("POST", "user/generateOtpForLogin", (u, b, q, t) -> store.generateLoginOtp(b));
        open("GET", "user/addBuyNBClog", (u, b, q, t) -> store.addBuyNbcLog());
        open("GET", "securityQuestions", (u, b, q, t) -> store.securityQuestions());
        open("GET", "banks/detailByIfsc/", (u, b, q, t) -> store.bankByIfsc(t));
        open("POST", "coupon/processGuestCoupon", (u, b, q, t) -> store.processGuestCoupon(b));
        // Called by a logged-in user: digest challenge, digest and authType checked.
        authed("GET", "user/userDetails", (u, b, q, t) -> store.userJson(u));
        authed("POST", "user/userDetails/login", (u, b, q, t) -> store.login(u, b));
        authed("POST", "user/updateProfile", (u, b, q, t) -> store.updateProfile(u, b));
        authed("POST", "user/updateBankDetails", (u, b, q, t) -> store.updateBankDetails(u, b));
        authed("POST", "user/updateRedemptionDet", (u, b, q, t) -> store.updateRedemptionDetails(u, b));
        authed("GET", "user/getPopUpBanners", (u, b, q, t) -> store.list("popUpBanners"));
        authed("GET", "user/leaderboard", (u, b, q, t) -> store.leaderboard(q.get("garageSegment")));
        authed("POST", "user/referFriend", (u, b, q, t) -> store.referFriend(u, b));
        authed("GET", "announcements/", (u, b, q, t) -> store.list("announcements"));
        authed("GET", "knowledgeBase/videos", (u, b, q, t) -> store.list("knowledgeBase"));
        authed("POST", "product/catalog", (u, b, q, t) -> store.list("products"));
        authed("POST", "grievances", (u, b, q, t) -> store.submitGrievance(u, b));
        authed("GET", "transactions/", (u, b, q, t) -> store.transactions(u));
        authed("GET", "transactions/walletTransactions", (u, b, q, t) -> store.walletTransactions(u));
        authed("POST", "transactions/makePayment", (u, b, q, t) -> store.makePayment(u, b));
        authed("POST", "transactions/redeemPoints", (u, b, q, t) -> store.redeemPoints(u, b));
        authed("POST", "transactions/scanQr", (u, b, q, t) -> store.scanQr(u, b));
        authed("POST", "coupon/process", (u, b, q, t) -> store.processCoupon(u, b));
        authed("POST", "coupon/processRetailerCoupon", (u, b, q, t) -> store.processCoupon(u, b));
        authed("POST", "coupon/processIntMechCoupon", (u, b, q, t) -> store.processCoupon(u, b));
    }

    // ------------------------------------------------------------------ HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            byte[] body = readAll(ex.getRequestBody());
            String path = ex.getRequestURI().getPath();
            if (!path.startsWith(BASE_PATH)) {
                send(ex, 404, status(404, "Not found"));
                return;
            }
            String rel = path.substring(BASE_PATH.length());
            if (rel.equals("upload")) {
                upload(ex, body);
                return;
            }
            String tail = "";
            Route route = routes.get(rel);
            if (route == null && rel.startsWith("banks/detailByIfsc/")) {
                route = routes.get("banks/detailByIfsc/");
                tail = rel.substring("banks/detailByIfsc/".length());
            }
            if (route == null) {
                send(ex, 404, status(404, "Not found"));
                return;
            }
            if (!route.method.equals(ex.getRequestMethod())) {
                send(ex, 405, status(405, "Method not allowed"));
                return;
            }
            JsonObject json = new JsonObject();
            if (body.length > 0) {
                JsonElement parsed = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (parsed.isJsonObject()) {
                    json = parsed.getAsJsonObject();
                }
            }
            StubStore.Account user = null;
            // user/setPassword after an OTP login names no user: the stored credentials (user name and OTP) do.
            if (route.auth || rel.equals("user/setPassword") && !StubStore.namesUser(json)) {
                user = authenticate(ex);
                if (user == null) {
                    challenge(ex);
                    return;
                }
            }
            Object reply;
            synchronized (store) {
                reply = route.handler.handle(user, json, query(ex.getRequestURI().getRawQuery()), tail);
            }
            send(ex, 200, reply);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, status(500, String.valueOf(e.getMessage())));
        } finally {
            ex.close();
        }
    }

    private static JsonObject status(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    private void send(HttpExchange ex, int code, Object reply) throws IOException {
        JsonElement tree = reply instanceof JsonElement ? (JsonElement) reply
                : reply == null ? JsonNull.INSTANCE : gson.toJsonTree(reply);
        byte[] out = gson.toJson(tree).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        writeBody(ex, code, out);
    }

    private static void writeBody(HttpExchange ex, int code, byte[] out) throws IOException {
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        if (out.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = in.read(chunk)) > 0) {
            buf.write(chunk, 0, n);
        }
        return buf.toByteArray();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return q;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                q.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return q;
    }

    // ------------------------------------------------------------------ digest authentication

    private void challenge(HttpExchange ex) throws IOException {
        String nonce = hex(16);
        nonces.add(nonce);
        ex.getResponseHeaders().set("WWW-Authenticate", "Digest realm=\"" + REALM + "\", qop=\"auth\", nonce=\""
                + nonce + "\", opaque=\"" + hex(8) + "\", algorithm=MD5");
        send(ex, 401, status(401, "Unauthorized"));
    }

    /**
     * Checks the digest response of the Authorization header against the stored user's password (or the OTP that
     * user/generateOtpForLogin handed out, which the OTP login stores as its password), then the authType header:
     * "international" for the INT user types, "indian" for the others.
     */
    private StubStore.Account authenticate(HttpExchange ex) {
        String header = ex.getRequestHeaders().getFirst("Authorization");
        if (header == null || !header.regionMatches(true, 0, "Digest ", 0, 7)) {
            return null;
        }
        Map<String, String> p = digestParams(header.substring(7));
        String nonce = p.get("nonce");
        String uri = p.get("uri");
        String username = p.get("username");
        String response = p.get("response");
        if (nonce == null || uri == null || username == null || response == null || !nonces.remove(nonce)
                || !REALM.equals(p.get("realm"))) {
            return null;
        }
        String requestUri = ex.getRequestURI().getRawPath();
        String uriPath = uri.contains("?") ? uri.substring(0, uri.indexOf('?')) : uri;
        if (uriPath.startsWith("http://") || uriPath.startsWith("https://")) {
            uriPath = uriPath.substring(uriPath.indexOf('/', uriPath.indexOf("//") + 2));
        }
        if (!uriPath.equals(requestUri)) {
            return null;
        }
        String ha2 = md5(ex.getRequestMethod() + ":" + uri);
        String qop = p.get("qop");
        StubStore.Account user;
        synchronized (store) {
            user = store.findByLogin(username);
            if (user == null) {
                return null;
            }
            boolean ok = false;
            for (String secret : new String[]{user.password, user.loginOtp}) {
                if (secret == null || secret.isEmpty()) {
                    continue;
                }
                String ha1 = md5(username + ":" + REALM + ":" + secret);
                String expected = qop == null ? md5(ha1 + ":" + nonce + ":" + ha2)
                        : md5(ha1 + ":" + nonce + ":" + p.get("nc") + ":" + p.get("cnonce") + ":" + qop + ":" + ha2);
                if (expected.equalsIgnoreCase(response)) {
                    ok = true;
                    break;
                }
            }
            if (!ok) {
                return null;
            }
            String authType = ex.getRequestHeaders().getFirst("authType");
            String expectedType = user.isInternational() ? "international" : "indian";
            if (!expectedType.equalsIgnoreCase(authType == null ? "" : authType.trim())) {
                return null;
            }
        }
        return user;
    }

    private static Map<String, String> digestParams(String s) {
        Map<String, String> p = new LinkedHashMap<>();
        int i = 0;
        int n = s.length();
        while (i < n) {
            while (i < n && (s.charAt(i) == ' ' || s.charAt(i) == ',')) {
                i++;
            }
            int eq = s.indexOf('=', i);
            if (eq < 0) {
                break;
            }
            String key = s.substring(i, eq).trim().toLowerCase();
            i = eq + 1;
            String value;
            if (i < n && s.charAt(i) == '"') {
                int end = s.indexOf('"', i + 1);
                if (end < 0) {
                    end = n;
                }
                value = s.substring(i + 1, end);
                i = end + 1;
            } else {
                int end = s.indexOf(',', i);
                if (end < 0) {
                    end = n;
                }
                value = s.substring(i, end).trim();
                i = end;
            }
            p.put(key, value);
        }
        return p;
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    // ------------------------------------------------------------------ multipart upload

    /**
     * The upload that app.common.MultipartUploader posts (multipart/form-data; the file part first, then one text
     * part per parameter, e.g. type=PROFILE). Stores the file and answers with its stored name as plain text.
     */
    private void upload(HttpExchange ex, byte[] body) throws IOException {
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        if (!"POST".equals(ex.getRequestMethod()) || contentType == null || !contentType.contains("boundary=")) {
            writeBody(ex, 400, "Bad upload".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).trim();
        if (boundary.startsWith("\"") && boundary.endsWith("\"") && boundary.length() > 1) {
            boundary = boundary.substring(1, boundary.length() - 1);
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        Map<String, String> fields = new HashMap<>();
        String fileName = null;
        byte[] fileData = null;
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the boundary line
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.ISO_8859_1);
            int dataStart = headerEnd + 4;
            int dataEnd = Math.max(dataStart, next - 2); // CRLF before the next boundary
            String name = headerParam(headers, "name");
            String filename = headerParam(headers, "filename");
            if (filename != null) {
                fileName = filename;
                fileData = java.util.Arrays.copyOfRange(body, dataStart, dataEnd);
            } else if (name != null) {
                fields.put(name, new String(body, dataStart, dataEnd - dataStart, StandardCharsets.UTF_8));
            }
            pos = next;
        }
        if (fileName == null) {
            writeBody(ex, 400, "No file".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String stored;
        synchronized (store) {
            stored = store.storeUpload(fields.get("type"), fileName, fileData);
        }
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        writeBody(ex, 200, stored.getBytes(StandardCharsets.UTF_8));
    }

    private static String headerParam(String headers, String param) {
        String key = " " + param + "=\"";
        int i = headers.indexOf(key);
        if (i < 0) {
            key = ";" + param + "=\"";
            i = headers.indexOf(key);
        }
        if (i < 0) {
            return null;
        }
        int start = i + key.length();
        int end = headers.indexOf('"', start);
        return end < 0 ? null : headers.substring(start, end);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
