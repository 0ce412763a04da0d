/*
 * Stand-in for the app's own backend server, which can't be had: a small working replacement on
 * loopback (JDK com.sun.net.httpserver + Gson). This class is the HTTP plumbing: it reads the
 * settings (src/main/assets/api.properties: api_base_url, api_cipher_key), parses form, JSON,
 * multipart and query fields, decrypts the "payload" field the way the app's AES256Cipher encrypts
 * it, and writes the JSON envelope. server.Router does the work, server.Store keeps the data.
 *
 *   java -cp <class path> server.StubServer [port=8787] [settings=src/main/assets/api.properties] [store.json]
 */
package server;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {

    /** One request: its merged fields (plain and decrypted), files, and headers. */
    static final class Req {
        String verb, path, method, token = "", lang = "en", deviceId = "";
        JsonObject f = new JsonObject();
        final Map<String, Part> files = new HashMap<>();
        Store.User user;
        String msg;
    }

    static final class Part {
        String filename, contentType;
        byte[] bytes;
    }

    /** An answer other than 200: its code goes in the body (and as HTTP status, but 302 as 409). */
    static final class ApiError extends RuntimeException {
        final int code;
        final JsonObject data;

        ApiError(int code, String msg) {
            this(code, msg, null);
        }

        ApiError(int code, String msg, JsonObject data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }

    private final HttpServer http;
    private final ExecutorService pool;
    /** Answers the API; its lock guards the store (package code changing the store takes it too). */
    final Router router;
    /** The server's storage, for code in this package (the HTTP API has no way to make an account paid). */
    final Store store;
    private final byte[] key;
    private final String baseUrl;

    private StubServer(int port, Path settings, Path storeFile) throws IOException {
        Properties p = new Properties();
        try (Reader r = Files.newBufferedReader(settings, StandardCharsets.UTF_8)) {
            p.load(r);
        }
        String cipherKey = p.getProperty("api_cipher_key", "");
        if (cipherKey.isEmpty()) throw new IOException("api_cipher_key is missing in " + settings);
        try {
            key = MessageDigest.getInstance("SHA-256").digest(cipherKey.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IOException(e);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        store = Store.open(storeFile);
        router = new Router(store, baseUrl, dataDir(settings));
        pool = Executors.newFixedThreadPool(4);
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
        log("listening on " + baseUrl + (storeFile != null ? " (data saved to " + storeFile + ")" : ""));
    }

    public static StubServer start(int port, Path settings) throws IOException {
        return start(port, settings, null);
    }

    public static StubServer start(int port, Path settings, Path storeFile) throws IOException {
        return new StubServer(port, settings, storeFile);
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public String baseUrl() {
        return baseUrl;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8787;
        Path settings = Paths.get(args.length > 1 ? args[1] : "src/main/assets/api.properties");
        start(port, settings, args.length > 2 ? Paths.get(args[2]) : null);
    }

    static void log(String line) {
        System.out.println("[stub-server] " + line);
    }

    /** stubs/server/data: next to the project of the settings file, else under the working directory. */
    private static Path dataDir(Path settings) {
        String prop = System.getProperty("stub.server.data");
        if (prop != null) return Paths.get(prop);
        Path root = settings.toAbsolutePath().normalize();
        for (int i = 0; i < 4 && root != null; i++) root = root.getParent();
        Path fromSettings = root == null ? null : root.resolve("stubs/server/data");
        return fromSettings != null && Files.isDirectory(fromSettings) ? fromSettings : Paths.get("stubs/server/data");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            Req r = new Req();
            r.verb = ex.getRequestMethod();
            r.path = ex.getRequestURI().getPath();
            String auth = header(ex, "Authorization");
            if (auth.regionMatches(true, 0, "Bearer ", 0, 7)) r.token = auth.substring(7).trim();
            String lang = header(ex, "Accept-Language");
            if (!lang.isBlank()) r.lang = lang.split("[,;-]")[0].trim();
            r.deviceId = header(ex, "X-Device-Id");
            parse(ex, r);
            if (r.path.startsWith("/api/")) {
                r.method = r.path.substring(5).replaceAll("/+$", "");
                JsonObject body;
                int status;
                try {
                    JsonObject data = router.api(r);
                    body = envelope(200, true, r.msg == null ? "Done" : r.msg);
                    body.add("data", data == null ? new JsonObject() : data);
                    if (data != null && data.has("errors")) body.add("errors", data.remove("errors"));
                    status = 200;
                } catch (ApiError e) {
                    body = envelope(e.code, false, e.getMessage());
                    body.add("data", e.data);
                    body.add("errors", new com.google.gson.JsonArray());
                    status = e.code == 302 ? 409 : e.code;
                }
                log(r.verb + " " + r.path + " -> " + body.get("code") + " " + body.get("msg"));
                send(ex, status, "application/json; charset=utf-8",
                        new GsonBuilder().serializeNulls().create().toJson(body).getBytes(StandardCharsets.UTF_8));
            } else {
                router.page(r, ex);
            }
        } catch (ApiError e) {
            JsonObject body = envelope(e.code, false, e.getMessage());
            send(ex, e.code == 302 ? 409 : e.code, "application/json; charset=utf-8",
                    body.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace(System.out);
            JsonObject body = envelope(500, false, "Server error: " + e);
            send(ex, 500, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    static JsonObject envelope(int code, boolean ok, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("status", ok);
        o.addProperty("msg", msg);
        return o;
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static String header(HttpExchange ex, String name) {
        String v = ex.getRequestHeaders().getFirst(name);
        return v == null ? "" : v;
    }

    /** Query, then body (form, JSON or multipart), then the decrypted "payload" over them. */
    private void parse(HttpExchange ex, Req r) throws IOException {
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) form(query, r.f);
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        String type = header(ex, "Content-Type").toLowerCase();
        String text = new String(body, StandardCharsets.UTF_8);
        if (type.startsWith("multipart/")) {
            multipart(body, type, r);
        } else if (type.contains("json") || text.trim().startsWith("{")) {
            if (!text.isBlank()) {
                JsonElement e = JsonParser.parseString(text);
                if (e.isJsonObject()) e.getAsJsonObject().entrySet().forEach(m -> r.f.add(m.getKey(), m.getValue()));
            }
        } else if (!text.isBlank()) {
            form(text, r.f);
        }
        JsonElement payload = r.f.remove("payload");
        if (payload != null && payload.isJsonPrimitive() && !payload.getAsString().isBlank()) {
            JsonElement plain;
            try {
                plain = JsonParser.parseString(decrypt(payload.getAsString()));
            } catch (Exception e) {
                throw new ApiError(400, "The payload could not be decrypted");
            }
            if (plain.isJsonObject()) plain.getAsJsonObject().entrySet().forEach(m -> r.f.add(m.getKey(), m.getValue()));
        }
    }

    private static void form(String text, JsonObject into) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.add(k, new JsonPrimitive(v));
        }
    }

    private static void multipart(byte[] body, String type, Req r) {
        int b = type.indexOf("boundary=");
        if (b < 0) return;
        String boundary = type.substring(b + 9).split(";")[0].replace("\"", "").trim();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String chunk : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = chunk.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = chunk.substring(0, split);
            String content = chunk.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = attr(head, "name"), filename = attr(head, "filename");
            if (name == null) continue;
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (filename != null) {
                Part p = new Part();
                p.filename = filename;
                p.bytes = bytes;
                for (String line : head.split("\r\n"))
                    if (line.toLowerCase().startsWith("content-type:")) p.contentType = line.substring(13).trim();
                r.files.put(name, p);
            } else {
                r.f.addProperty(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String attr(String head, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    /** AES/CBC/PKCS5Padding, key SHA-256(api_cipher_key), text = Base64(IV(16) + cipher bytes). */
    String decrypt(String text) throws Exception {
        byte[] all = Base64.getDecoder().decode(text.replace(' ', '+').replaceAll("\\s", ""));
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(all, 0, 16));
        return new String(c.doFinal(all, 16, all.length - 16), StandardCharsets.UTF_8);
    }
}
