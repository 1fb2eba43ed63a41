/*
 * Stand-in for the app's backend, which can't be had here. One small HTTP server on 127.0.0.1
 * that serves every path the app calls, keeps real state (users, sessions, SMS codes, orders,
 * wallets, withdrawals, bank cards) seeded from stubs/server/seed.json, and computes each answer
 * from that state and the request. SMS codes are "sent" by printing them to the log.
 *
 *   mvn -B -ntp -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=backend.BackendServer [-Dexec.arguments=8084]
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

public class BackendServer {

    /** One request: its path, its form/query/multipart fields, its uploaded files and its session user. */
    public static class Req {
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final List<byte[]> files = new ArrayList<>();
        public final List<String> fileNames = new ArrayList<>();
        public Map<String, Object> user;
        String session;
        String newSession;

        Req(String path) {
            this.path = path;
        }

        public String p(String... names) {
            for (String name : names) {
                String v = params.get(name);
                if (v != null && !v.isEmpty()) {
                    return v;
                }
            }
            return null;
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final State state;
    private final HttpServer server;
    private final Map<String, Function<Req, Object>> routes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final Path uploads;

    public BackendServer(int port, Path seed) throws IOException {
        try (Reader reader = Files.newBufferedReader(seed, StandardCharsets.UTF_8)) {
            state = GSON.fromJson(reader, State.class);
        }
        state.link();
        uploads = Files.createTempDirectory("backend-uploads");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        Routes.register(this);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8084;
        BackendServer server = new BackendServer(port, Paths.get(args.length > 1 ? args[1] : "stubs/server/seed.json"));
        server.start();
        log("backend stand-in listening on http://127.0.0.1:" + server.port() + "/");
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Registers a path; "jcPlat/jcjs/" and leading slashes are ignored when matching. */
    void route(String path, Function<Req, Object> handler) {
        routes.put(normalize(path), handler);
    }

    static String normalize(String path) {
        String p = path.replaceAll("^/+", "");
        return p.startsWith("jcPlat/jcjs/") ? p.substring("jcPlat/jcjs/".length()) : p;
    }

    static void log(String line) {
        System.out.println("[backend] " + line);
    }

    String newSmsCode() {
        return String.format("%06d", random.nextInt(1000000));
    }

    /** Writes the request's uploaded files under uploads/<order>/ and returns their paths. */
    List<String> store(Map<String, Object> order, Req req) {
        List<String> paths = new ArrayList<>();
        try {
            Path dir = Files.createDirectories(uploads.resolve(String.valueOf(order.get("order_id"))));
            for (int i = 0; i < req.files.size(); i++) {
                Path file = dir.resolve(System.nanoTime() + "_" + Paths.get(req.fileNames.get(i)).getFileName());
                Files.write(file, req.files.get(i));
                paths.add(file.toString());
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return paths;
    }

    String newInvitationCode() {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            code.append(letters.charAt(random.nextInt(letters.length())));
        }
        return code.toString();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Req req = new Req(normalize(exchange.getRequestURI().getPath()));
            parseForm(exchange.getRequestURI().getRawQuery(), req.params);
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                Multipart.parse(body, type, req);
            } else if (body.length > 0) {
                parseForm(new String(body, StandardCharsets.UTF_8), req.params);
            }
            String cookie = exchange.getRequestHeaders().getFirst("Cookie");
            if (cookie != null) {
                for (String part : cookie.split(";\\s*")) {
                    if (part.startsWith("SESSION=")) {
                        req.session = part.substring("SESSION=".length());
                    }
                }
            }
            synchronized (state) {
                req.user = state.sessionUser(req.session);
                Function<Req, Object> handler = routes.get(req.path);
                if (handler == null) {
                    send(exchange, 404, "text/plain", ("no such path: " + req.path).getBytes(StandardCharsets.UTF_8), null);
                    return;
                }
                Object result = handler.apply(req);
                if (result instanceof byte[]) {
                    send(exchange, 200, "application/octet-stream", (byte[]) result, req.newSession);
                } else {
                    send(exchange, 200, "application/json;charset=UTF-8", GSON.toJson(result).getBytes(StandardCharsets.UTF_8), req.newSession);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8), null);
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes, String session) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        if (session != null) {
            exchange.getResponseHeaders().add("Set-Cookie", "SESSION=" + session + "; Path=/");
        }
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    /** Starts a session for the user and answers with the UserInfo the app reads. */
    Object login(Req req, Map<String, Object> user) {
        req.newSession = UUID.randomUUID().toString();
        state.sessions.put(req.session = req.newSession, (String) user.get("userId"));
        return ok("登录成功", Map.of("user", State.publicUser(user)));
    }

    static Map<String, Object> ok(String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", true);
        m.put("msg", msg);
        m.put("data", data);
        return m;
    }

    static Map<String, Object> fail(String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", false);
        m.put("msg", msg);
        m.put("data", null);
        return m;
    }

    static final TypeToken<Map<String, Object>> MAP = new TypeToken<Map<String, Object>>() { };
}
