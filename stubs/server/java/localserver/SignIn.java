// A small local replacement for the app's backend, for running and testing the app here.
// Sign-in: app token, user login, usage logs, employee codes.
package localserver;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;

import static localserver.LocalServer.error;
import static localserver.LocalServer.msg;
import static localserver.LocalServer.ok;
import static localserver.LocalServer.str;

class SignIn {

    static void register(LocalServer s) {
        s.route("/oauth/token", r -> token(s, r));
        s.route("/auth/login", r -> login(s, r));
        s.route("/logs", r -> log(s, r));
        s.route("/employees", r -> employee(s, r));
    }

    /** Form username/password/grant_type/scope with Basic client credentials. */
    static JsonObject token(LocalServer s, LocalServer.Req r) {
        JsonObject c = s.state.seed.getAsJsonObject("client");
        String[] client = LocalServer.basic(r);
        Map<String, String> f = r.form();
        if (client == null || !client[0].equals(str(c, "clientId")) || !client[1].equals(str(c, "clientSecret"))
                || !str(c, "userName").equals(f.get("username")) || !str(c, "password").equals(f.get("password"))
                || !"password".equals(f.get("grant_type")) || !str(c, "scope").equals(f.get("scope")))
            throw new LocalServer.Unauthorized();
        String token = UUID.randomUUID().toString();
        s.state.accessTokens.add(token);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", token);
        o.addProperty("token_type", "bearer");
        o.addProperty("refresh_token", UUID.randomUUID().toString());
        o.addProperty("expires_in", 3600);
        o.addProperty("scope", str(c, "scope"));
        return o;
    }

    /** POST {userName, userPWD} with Bearer; GET with Basic user:password (the old sign-in screen). */
    static JsonObject login(LocalServer s, LocalServer.Req r) {
        if (r.method.equals("GET")) {
            JsonObject shop = s.state.shop(str(s.basicUser(r), "shopNo"));
            JsonObject o = new JsonObject();
            o.addProperty("shopNo", str(shop, "shopNo"));
            o.addProperty("shopName", str(shop, "shopName"));
            o.addProperty("latitude", str(shop, "shopLatitude"));
            o.addProperty("longitude", str(shop, "shopLongitude"));
            return o;
        }
        s.bearer(r);
        JsonObject b = r.json();
        JsonObject u = s.state.user(str(b, "userName"));
        if (u == null || !str(u, "password").equals(str(b, "userPWD"))) return error("Invalid user name or password");
        JsonObject shop = s.state.shop(str(u, "shopNo"));
        JsonObject d = new JsonObject();
        for (String k : new String[]{"shopNo", "shopName", "managerContactNo", "shopLatitude", "shopLongitude"})
            d.addProperty(k, str(shop, k));
        return ok("Login successful", d);
    }

    /** MLog body, Bearer (or Basic user:password from the old screen). Stored. */
    static JsonObject log(LocalServer s, LocalServer.Req r) {
        s.bearerOrUser(r);
        JsonObject b = r.json();
        if (s.state.userInShop(str(b, "userName"), str(b, "shopNo")) == null) return error("Invalid user or shop");
        s.state.logs.add(b);
        return msg("SUCCESS", "Log saved for " + str(b, "requestType"));
    }

    /** ?userName=&shopNo=&empCode= */
    static JsonObject employee(LocalServer s, LocalServer.Req r) {
        s.bearer(r);
        if (s.state.userInShop(r.q("userName"), r.q("shopNo")) == null) return error("Invalid user or shop");
        for (JsonObject e : s.state.employees)
            if (str(e, "shopNo").equals(r.q("shopNo")) && str(e, "empCode").equalsIgnoreCase(r.q("empCode"))) {
                JsonObject d = new JsonObject();
                d.addProperty("empName", str(e, "empName"));
                d.addProperty("empCode", str(e, "empCode"));
                return ok("Employee found", d);
            }
        return error("Invalid employee code for shop " + r.q("shopNo"));
    }
}
