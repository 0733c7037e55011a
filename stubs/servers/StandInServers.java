// Stand-in for the app's three remote servers, for local runs and tests only:
//  - the news portal API at /api/ (categories, sliders, OTP line, register, update_seen, media files),
//  - the SMS gateway at /smsws/ (HttpService.ashx?service=SendArray),
//  - the mobile operator's subscription service at / (checkSub / generateOTPGeneral / confirmOTPGeneral .jsp).
// Built on the JDK's com.sun.net.httpserver; data comes from <dataDir>/news.json and <dataDir>/files/.
// Bound to 127.0.0.1 only. Usage: java -cp target/classes servers.StandInServers 18181 18182 18183 stubs/data
package servers;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StandInServers {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();
    /** Guards the state below; separate from the class monitor so stop() never waits on a handler. */
    private static final Object LOCK = new Object();

    private static HttpServer newsServer, smsServer, subServer;
    private static ExecutorService pool;
    private static File dataDir;
    private static JsonObject data;
    private static String newsBase, smsBase, subBase;

    private static final Map<Integer, Integer> seenCounts = new HashMap<Integer, Integer>();
    private static final Map<String, String> tokens = new HashMap<String, String>();
    private static final List<String[]> messages = new ArrayList<String[]>();
    private static int lastMessageId = 1000;
    private static final Map<String, String> codes = new HashMap<String, String>();
    private static final Set<String> subscribed = new HashSet<String>();

    private StandInServers() {
    }

    public static void main(String[] args) {
        if (args.length != 4) {
            System.err.println("usage: StandInServers <newsPort> <smsPort> <subPort> <dataDir>");
            System.exit(2);
        }
        start(Integer.parseInt(args[0]), Integer.parseInt(args[1]), Integer.parseInt(args[2]), new File(args[3]));
        System.out.println("news " + newsBase + "  sms " + smsBase + "  subscription " + subBase);
    }

    /** Starts the three servers (port 0 = any free port). Does nothing if they are already running. */
    public static synchronized void start(int newsPort, int smsPort, int subPort, File dir) {
        if (newsServer != null) return;
        try {
            JsonObject loaded;
            try (Reader r = new InputStreamReader(new FileInputStream(new File(dir, "news.json")), StandardCharsets.UTF_8)) {
                loaded = GSON.fromJson(r, JsonObject.class);
            }
            synchronized (LOCK) {
                dataDir = dir;
                data = loaded;
            }
            pool = Executors.newCachedThreadPool(runnable -> {
                Thread t = new Thread(runnable, "stand-in-server");
                t.setDaemon(true);
                return t;
            });
            newsServer = bind(newsPort, "/api/", StandInServers::news);
            smsServer = bind(smsPort, "/smsws/", StandInServers::sms);
            subServer = bind(subPort, "/", StandInServers::subscription);
            newsBase = "http://127.0.0.1:" + newsServer.getAddress().getPort() + "/api/";
            smsBase = "http://127.0.0.1:" + smsServer.getAddress().getPort() + "/smsws/";
            subBase = "http://127.0.0.1:" + subServer.getAddress().getPort() + "/";
            reset();
        } catch (IOException e) {
            stop();
            throw new UncheckedIOException(e);
        }
    }

    public static synchronized void stop() {
        for (HttpServer s : new HttpServer[]{newsServer, smsServer, subServer}) {
            if (s != null) s.stop(0);
        }
        newsServer = smsServer = subServer = null;
        if (pool != null) pool.shutdownNow();
        pool = null;
    }

    /** Back to the state just after start: seen counts from the data, no tokens, messages, codes or subscribers. */
    public static void reset() {
        synchronized (LOCK) {
            if (data == null) return;
            seenCounts.clear();
            for (JsonElement c : data.getAsJsonArray("categories")) {
                for (JsonElement p : c.getAsJsonObject().getAsJsonArray("categories")) {
                    JsonObject post = p.getAsJsonObject();
                    seenCounts.put(post.get("ID").getAsInt(), post.get("seen_count").getAsInt());
                }
            }
            tokens.clear();
            messages.clear();
            lastMessageId = 1000;
            codes.clear();
            subscribed.clear();
        }
    }

    public static String newsUrl() { return newsBase; }

    /** Current seen count of a post, or -1 for an unknown id. */
    public static int seenCount(int id) {
        synchronized (LOCK) {
            Integer n = seenCounts.get(id);
            return n == null ? -1 : n;
        }
    }

    /** Token issued to a phone by register/, or null. */
    public static String tokenFor(String phone) {
        synchronized (LOCK) { return tokens.get(phone); }
    }

    /** Every SMS sent so far, oldest first, each {to, from, message}. */
    public static List<String[]> sentMessages() {
        synchronized (LOCK) { return new ArrayList<String[]>(messages); }
    }

    /** Test-only billing switch: the operator will accept this msisdn (e.g. 98912...) as a subscriber. */
    public static void markSubscribed(String msisdn) {
        synchronized (LOCK) { subscribed.add(msisdn); }
    }

    /** The code generateOTPGeneral.jsp "sent" to that msisdn and still outstanding, or null. */
    public static String codeFor(String msisdn) {
        synchronized (LOCK) { return codes.get(msisdn); }
    }

    // ---- news portal API at /api/ ----

    private static void news(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/api/".length());
        String method = ex.getRequestMethod();
        if (path.startsWith("files/") && (method.equals("GET") || method.equals("HEAD"))) {
            file(ex, path.substring("files/".length()));
            return;
        }
        String route = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
        boolean get = method.equals("GET"), post = method.equals("POST");
        Map<String, String> q = params(ex);
        synchronized (LOCK) {
            if (get && route.equals("categories")) {
                json(ex, 200, categories());
            } else if (get && route.equals("sliders")) {
                JsonArray out = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("sliders")) {
                    JsonObject s = e.getAsJsonObject(), o = new JsonObject();
                    o.addProperty("image_url", abs(s.get("image_url").getAsString()));
                    o.addProperty("web_url", abs(s.get("web_url").getAsString()));
                    out.add(o);
                }
                json(ex, 200, out);
            } else if (get && route.equals("OTP_line")) {
                JsonObject line = new JsonObject();
                line.addProperty("line", data.get("otp_line").getAsString());
                JsonArray out = new JsonArray();
                out.add(line);
                json(ex, 200, out);
            } else if (post && route.equals("register")) {
                String phone = q.get("phone");
                if (phone == null || phone.isEmpty()) {
                    json(ex, 400, error("phone is required"));
                    return;
                }
                String token = tokens.get(phone);
                if (token == null) {
                    byte[] b = new byte[16];
                    RANDOM.nextBytes(b);
                    StringBuilder sb = new StringBuilder();
                    for (byte x : b) sb.append(String.format("%02x", x));
                    token = sb.toString();
                    tokens.put(phone, token);
                }
                JsonObject out = new JsonObject();
                out.addProperty("token", token);
                json(ex, 200, out);
            } else if (post && route.equals("update_seen")) {
                String id = q.get("id");
                if (id == null || id.isEmpty()) {
                    json(ex, 400, error("id is required"));
                    return;
                }
                Integer key;
                try {
                    key = Integer.valueOf(id.trim());
                } catch (NumberFormatException e) {
                    key = null;
                }
                if (key == null || !seenCounts.containsKey(key)) {
                    json(ex, 404, error("no post " + id));
                    return;
                }
                int n = seenCounts.get(key) + 1;
                seenCounts.put(key, n);
                JsonObject out = new JsonObject();
                out.addProperty("id", key);
                out.addProperty("seen_count", n);
                json(ex, 200, out);
            } else {
                json(ex, 404, error("not found"));
            }
        }
    }

    private static JsonArray categories() {
        JsonArray out = new JsonArray();
        for (JsonElement ce : data.getAsJsonArray("categories")) {
            JsonObject c = ce.getAsJsonObject(), oc = new JsonObject();
            oc.addProperty("categoryTitle", c.get("categoryTitle").getAsString());
            oc.addProperty("categoryImageURL", abs(c.get("categoryImageURL").getAsString()));
            JsonArray posts = new JsonArray();
            for (JsonElement pe : c.getAsJsonArray("categories")) {
                JsonObject p = pe.getAsJsonObject(), op = new JsonObject();
                int id = p.get("ID").getAsInt();
                op.addProperty("ID", id);
                op.addProperty("title", p.get("title").getAsString());
                op.addProperty("description", p.get("description").getAsString());
                op.addProperty("image_url", abs(p.get("image_url").getAsString()));
                op.addProperty("file_url", abs(p.get("file_url").getAsString()));
                op.addProperty("date", p.get("date").getAsString());
                op.addProperty("seen_count", seenCounts.get(id));
                op.addProperty("is_liked", false);
                op.addProperty("is_video", p.get("is_video").getAsBoolean());
                op.addProperty("is_downloaded", false);
                posts.add(op);
            }
            oc.add("categories", posts);
            out.add(oc);
        }
        return out;
    }

    private static void file(HttpExchange ex, String name) throws IOException {
        File f = new File(new File(dataDir, "files"), name);
        if (!name.matches("[A-Za-z0-9_-][A-Za-z0-9._-]*") || !f.isFile()) {
            json(ex, 404, error("no file " + name));
            return;
        }
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        String type = ext.equals("png") ? "image/png"
                : ext.equals("jpg") || ext.equals("jpeg") ? "image/jpeg"
                : ext.equals("wav") ? "audio/wav"
                : ext.equals("mp3") ? "audio/mpeg"
                : ext.equals("mp4") ? "video/mp4"
                : ext.equals("html") ? "text/html; charset=utf-8"
                : "application/octet-stream";
        send(ex, 200, type, Files.readAllBytes(f.toPath()));
    }

    private static String abs(String url) {
        return url.startsWith("http://") || url.startsWith("https://") ? url : newsBase + url;
    }

    private static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        return o;
    }

    // ---- SMS gateway at /smsws/ ----

    private static void sms(HttpExchange ex) throws IOException {
        Map<String, String> q = params(ex);
        if (!ex.getRequestURI().getPath().equals("/smsws/HttpService.ashx") || !"SendArray".equals(q.get("service"))) {
            send(ex, 404, "text/plain; charset=utf-8", "-1".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String to = q.get("to"), from = q.get("from"), message = q.get("message");
        if (to == null || to.isEmpty() || message == null) {
            send(ex, 400, "application/json", "-2".getBytes(StandardCharsets.UTF_8));
            return;
        }
        int id;
        synchronized (LOCK) {
            messages.add(new String[]{to, from, message});
            id = ++lastMessageId;
        }
        System.out.println("[sms] #" + id + " to " + to + " from " + from + ": " + message);
        send(ex, 200, "application/json", String.valueOf(id).getBytes(StandardCharsets.UTF_8));
    }

    // ---- operator subscription service at / ----

    private static void subscription(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = params(ex);
        String answer;
        int status = 200;
        synchronized (LOCK) {
            if (path.equals("/checkSub.jsp") && q.get("p") != null) {
                answer = subscribed.contains(q.get("p")) ? "1" : "0";
            } else if (path.equals("/generateOTPGeneral.jsp") && q.get("p") != null) {
                String p = q.get("p");
                if (codes.containsKey(p)) {
                    answer = "SENT BEFORE";
                } else {
                    String code = String.valueOf(10000 + RANDOM.nextInt(90000));
                    codes.put(p, code);
                    // Unlike the operator's service, the five-digit code (10000 to 99999) never
                    // reaches the phone here; it exists only in codes and this printed line, where
                    // tests read it back through codeFor.
                    System.out.println("[subscription] code for " + p + ": " + code);
                    answer = "SUCCESS";
                }
            } else if (path.equals("/confirmOTPGeneral.jsp") && q.get("msisdn") != null) {
                String m = q.get("msisdn"), code = codes.get(m);
                // Billing: only a number a test marked subscribed can ever be confirmed.
                if (subscribed.contains(m) && code != null && code.equals(q.get("otp"))) {
                    codes.remove(m);
                    answer = "SUCCESS";
                } else {
                    answer = "FAILED";
                }
            } else {
                status = path.endsWith(".jsp") ? 400 : 404;
                answer = "ERROR";
            }
        }
        send(ex, status, "text/plain; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
    }

    // ---- plumbing ----

    private static HttpServer bind(int port, String context, final HttpHandler handler) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext(context, ex -> {
            try {
                handler.handle(ex);
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    send(ex, 500, "text/plain", "ERROR".getBytes(StandardCharsets.UTF_8));
                } catch (Exception ignored) {
                    // response already under way
                }
            } finally {
                ex.close();
            }
        });
        server.setExecutor(pool);
        server.start();
        return server;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        System.out.println("[stand-in] " + ex.getRequestMethod() + " " + ex.getRequestURI().getRawPath() + " -> " + status);
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
        if (!head) {
            OutputStream out = ex.getResponseBody();
            out.write(body);
            out.close();
        }
    }

    private static void json(HttpExchange ex, int status, JsonElement body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    /** Query parameters plus, for a POST, x-www-form-urlencoded body fields (first value wins). */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> out = new HashMap<String, String>();
        addPairs(ex.getRequestURI().getRawQuery(), out);
        if (ex.getRequestMethod().equals("POST")) {
            InputStream in = ex.getRequestBody();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
            addPairs(new String(buf.toByteArray(), StandardCharsets.UTF_8), out);
        }
        return out;
    }

    private static void addPairs(String raw, Map<String, String> out) throws IOException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            if (!out.containsKey(k)) out.put(k, v);
        }
    }
}
