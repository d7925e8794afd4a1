// A small local replacement for the app's backend, for running and testing the app here.
// State: everything the server knows, copied from the seed file at start and changed by the calls.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import static localserver.LocalServer.str;

public class State {
    /** The whole seed file (client, loyalty and order-API credentials are read from it). */
    public final JsonObject seed;

    // Seeded data (some of it grows or shrinks).
    public final List<JsonObject> users, shops, employees, articles, stock, sessions, members, states, registrationKeys;

    // Records the calls leave behind.
    public final List<JsonObject> logs = new CopyOnWriteArrayList<>();
    public final List<JsonObject> customers = new CopyOnWriteArrayList<>();
    public final List<JsonObject> carts = new CopyOnWriteArrayList<>();
    public final List<JsonObject> wishlist = new CopyOnWriteArrayList<>();
    public final List<JsonObject> orders = new CopyOnWriteArrayList<>();
    public final List<JsonObject> feedback = new CopyOnWriteArrayList<>();
    public final List<JsonObject> notifications = new CopyOnWriteArrayList<>();
    public final List<JsonObject> deletedKeys = new CopyOnWriteArrayList<>();

    // Tokens handed out: store calls, order API, loyalty.
    public final Set<String> accessTokens = ConcurrentHashMap.newKeySet();
    public final Set<String> orderTokens = ConcurrentHashMap.newKeySet();
    public final Set<String> loyaltyTokens = ConcurrentHashMap.newKeySet();

    private final AtomicInteger ids = new AtomicInteger(1000);

    State(String seedPath) throws IOException {
        seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8)).getAsJsonObject();
        users = list("users");
        shops = list("shops");
        employees = list("employees");
        articles = list("articles");
        stock = list("stock");
        sessions = list("sessions");
        members = list("members");
        states = list("states");
        registrationKeys = list("registrationKeys");
    }

    private List<JsonObject> list(String key) {
        List<JsonObject> l = new CopyOnWriteArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(key)) l.add(e.getAsJsonObject().deepCopy());
        return l;
    }

    String nextId() {
        return String.valueOf(ids.incrementAndGet());
    }

    static JsonObject find(List<JsonObject> list, String key, String value) {
        for (JsonObject o : list) if (str(o, key).equals(value)) return o;
        return null;
    }

    public JsonObject user(String userName) {
        return find(users, "userName", userName);
    }

    /** The user when it exists and works in that shop, else null. */
    public JsonObject userInShop(String userName, String shopNo) {
        JsonObject u = user(userName);
        return u != null && str(u, "shopNo").equals(shopNo) ? u : null;
    }

    public JsonObject shop(String shopNo) {
        return find(shops, "shopNo", shopNo);
    }

    /** By the first 7 characters of an EAN (the article number). */
    public JsonObject article(String ean) {
        return ean.length() < 7 ? null : find(articles, "articleNo", ean.substring(0, 7));
    }

    /** By a 10-character EAN stem: article number + 3-character size code of one of its sizes. */
    public JsonObject articleBySize(String ean) {
        JsonObject a = article(ean);
        if (a == null || ean.length() < 10) return null;
        for (JsonElement s : a.getAsJsonArray("sizes")) if (s.getAsString().equals(ean.substring(7, 10))) return a;
        return null;
    }

    public int qty(String shopNo, String ean) {
        for (JsonObject s : stock)
            if (str(s, "shopNo").equals(shopNo) && str(s, "eanNo").equals(ean)) return s.get("qty").getAsInt();
        return 0;
    }

    public JsonObject session(String sessionId, String shopNo) {
        for (JsonObject s : sessions)
            if (str(s, "sessionId").equals(sessionId) && str(s, "shopNo").equals(shopNo)) return s;
        return null;
    }

    public JsonObject member(String mobile) {
        return find(members, "mobile", mobile);
    }

    /** A seeded state other than the heading entry at index 0. */
    public JsonObject state(String stateCode) {
        for (int i = 1; i < states.size(); i++) if (str(states.get(i), "stateCode").equals(stateCode)) return states.get(i);
        return null;
    }

    static boolean contains(JsonArray array, String value) {
        for (JsonElement e : array) if (e.getAsString().equals(value)) return true;
        return false;
    }
}
