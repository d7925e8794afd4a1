// A small local replacement for the app's backend, for running and testing the app here.
// Core: start/stop, routing, auth checks, request parsing and reply helpers.
package localserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

public class LocalServer {

    public final State state;
    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();

    interface Route {
        JsonObject handle(Req r) throws Exception;
    }

    /** Thrown by a handler to answer 401 "Unauthorized". */
    static class Unauthorized extends RuntimeException {
    }

    /** One request: method, path, raw query split on & and =, body text, Authorization header. */
    static class Req {
        String method, path, body, auth;
        Map<String, String> query;

        String q(String key) {
            String v = query.get(key);
            return v == null ? "" : v;
        }

        JsonObject json() {
            return body.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        }

        Map<String, String> form() {
            return split(body, true);
        }
    }

    private LocalServer(int port, String seedPath) throws IOException {
        state = new State(seedPath);
        SignIn.register(this);
        Stock.register(this);
        Sessions.register(this);
        Orders.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    public static LocalServer start(int port, String seedPath) throws IOException {
        return new LocalServer(port, seedPath);
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        String seed = args.length > 1 ? args[1] : "stubs/server/seed.json";
        start(port, seed);
        System.out.println("Local server listening on http://127.0.0.1:" + port + "/ (seed " + seed + ")");
    }

    /**
     * One route per exact path; registering the same path again replaces the earlier handler.
     */
    void route(String path, Route route) {
        routes.put(path, route);
    }

    /**
     * Every reply is a JSON object: 404 for an unknown path, 401 when a handler throws
     * Unauthorized, 500 for any other exception (a malformed JSON body included), else 200 with
     * the handler's object. The request method is not checked, so GET and POST reach the same
     * route. Unauthorized is caught before Exception because it is itself a RuntimeException.
     */
    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        JsonObject reply;
        try {
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getPath();
            // The raw query is used so that split can decide how '+' is decoded.
            String query = ex.getRequestURI().getRawQuery();
            r.query = split(query == null ? "" : query, false);
            r.body = read(ex.getRequestBody());
            r.auth = ex.getRequestHeaders().getFirst("Authorization");
            Route route = routes.get(r.path);
            if (route == null) {
                status = 404;
                reply = msg("ERROR", "No such service: " + r.path);
            } else {
                reply = route.handle(r);
            }
        } catch (Unauthorized u) {
            status = 401;
            reply = new JsonObject();
            reply.addProperty("status", 401);
            reply.addProperty("message", "Unauthorized");
            reply.addProperty("responseMessage", "Unauthorized");
        } catch (Exception e) {
            status = 500;
            reply = msg("ERROR", String.valueOf(e));
        }
        System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status);
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // The length sent must match the bytes written next, or the exchange is cut short.
        ex.sendResponseHeaders(status, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        // read returns -1 at the end of the stream and never 0 for a non-empty buffer, so the loop
        // stops only at the end.
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        return new String(buf.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Splits "a=1&b=2". Form bodies decode '+' as a space; query text keeps '+' as it is. */
    static Map<String, String> split(String text, boolean form) {
        Map<String, String> map = new HashMap<>();
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            map.put(decode(k, form), decode(v, form));
        }
        return map;
    }

    private static String decode(String s, boolean form) {
        try {
            // Replacing '+' with %2B before decoding is what keeps a query's '+' literal.
            return URLDecoder.decode(form ? s : s.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    // ---- auth checks ----

    /** "Basic base64(user:password)" as {user, password}, or null. */
    static String[] basic(Req r) {
        if (r.auth == null || !r.auth.startsWith("Basic ")) return null;
        try {
            // substring(6) drops "Basic ". Text that is not Base64 throws IllegalArgumentException
            // and gives null.
            String s = new String(Base64.getDecoder().decode(r.auth.substring(6).trim()), StandardCharsets.UTF_8);
            int i = s.indexOf(':');
            // Splits at the first colon only, so "u:p:q" gives user "u" with password "p:q".
            return i < 0 ? null : new String[]{s.substring(0, i), s.substring(i + 1)};
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** A Bearer token issued by the token call, else 401. */
    void bearer(Req r) {
        // substring(7) drops "Bearer "; the rest must be a token already in state.accessTokens.
        // Tests add tokens there directly, without any token call.
        if (r.auth == null || !r.auth.startsWith("Bearer ") || !state.accessTokens.contains(r.auth.substring(7).trim()))
            throw new Unauthorized();
    }

    /** Basic user:password of a seeded app user, else 401. */
    JsonObject basicUser(Req r) {
        String[] up = basic(r);
        JsonObject u = up == null ? null : state.user(up[0]);
        // A missing header, an unknown user and a wrong password all end in 401. str gives "" for
        // a user with no password key, so such a user matches only an empty password.
        if (u == null || !str(u, "password").equals(up[1])) throw new Unauthorized();
        return u;
    }

    /** Either an issued Bearer token or Basic user:password, else 401. */
    void bearerOrUser(Req r) {
        // The Basic prefix alone decides. A missing header or any other scheme goes to bearer,
        // which then answers 401.
        if (r.auth != null && r.auth.startsWith("Basic ")) {
            basicUser(r);
        } else {
            bearer(r);
        }
    }

    // ---- reply helpers ----

    /** Case-insensitive read of a string value ("" when absent or not a plain value). */
    static String str(JsonObject o, String key) {
        if (o == null) return "";
        // The first key equal to the given key, ignoring case, wins. Nested objects, arrays and
        // JSON null give "", and a number comes back as its text, e.g. 10 as "10".
        for (Map.Entry<String, JsonElement> e : o.entrySet())
            if (e.getKey().equalsIgnoreCase(key) && e.getValue().isJsonPrimitive()) return e.getValue().getAsString();
        return "";
    }

    /** {responseCode, responseMessage} */
    static JsonObject msg(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("responseCode", code);
        o.addProperty("responseMessage", message);
        return o;
    }

    /** SUCCESS envelope; data null is sent as "responseData": null. */
    static JsonObject ok(String message, JsonElement data) {
        JsonObject o = msg("SUCCESS", message);
        o.add("responseData", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    static JsonObject error(String message) {
        return msg("ERROR", message);
    }
}
