// A small local replacement for the app's backend, for running and testing the app here.
// Customer sessions, the customer entry form, and the loyalty programme.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

import static localserver.LocalServer.error;
import static localserver.LocalServer.ok;
import static localserver.LocalServer.str;

class Sessions {

    static void register(LocalServer s) {
        s.route("/sessions", r -> list(s, r));
        s.route("/sessions/add", r -> add(s, r));
        s.route("/customers", r -> customer(s, r));
        s.route("/loyalty/token", r -> loyaltyToken(s, r));
        s.route("/loyalty/customer", r -> isCustomer(s, r));
        s.route("/loyalty/register", r -> registerMember(s, r));
        s.route("/loyalty/coupons", r -> coupons(s, r));
    }

    /** ?userName=&shopNo=: the shop's sessions. */
    static JsonObject list(LocalServer s, LocalServer.Req r) {
        s.bearer(r);
        if (s.state.userInShop(r.q("userName"), r.q("shopNo")) == null) return error("Invalid user or shop");
        JsonArray list = new JsonArray();
        for (JsonObject o : s.state.sessions) if (str(o, "shopNo").equals(r.q("shopNo"))) list.add(o.deepCopy());
        return ok(list.size() + " sessions found", list);
    }

    /** {customerMobile, customerName, shopNo, userName}: opens a session. */
    static JsonObject add(LocalServer s, LocalServer.Req r) {
        s.bearer(r);
        JsonObject b = r.json();
        if (s.state.userInShop(str(b, "userName"), str(b, "shopNo")) == null) return error("Invalid user or shop");
        if (str(b, "customerMobile").isEmpty()) return error("Customer mobile is required");
        JsonObject o = new JsonObject();
        o.addProperty("sessionId", s.state.nextId());
        for (String k : new String[]{"shopNo", "userName", "customerMobile", "customerName"}) o.addProperty(k, str(b, k));
        s.state.sessions.add(o);
        return ok("Session added successfully", o.deepCopy());
    }

    /** CovidForm body, Bearer (customer info) or Basic user:password (the map's dialog form). */
    static JsonObject customer(LocalServer s, LocalServer.Req r) {
        s.bearerOrUser(r);
        JsonObject b = r.json();
        if (s.state.userInShop(str(b, "userName"), str(b, "shopNo")) == null) return error("Invalid user or shop");
        if (str(b, "custName").isEmpty() || str(b, "custContact").length() < 10)
            return error("Customer name and a 10 digit contact number are required");
        JsonObject o = b.deepCopy();
        o.addProperty("customerId", s.state.nextId());
        s.state.customers.add(o);
        return ok("Customer details saved successfully", o.deepCopy());
    }

    // ---- loyalty: ReturnCode "0" is success ----

    static JsonObject code(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("ReturnCode", code);
        if (message != null) o.addProperty("ReturnMessage", message);
        return o;
    }

    /** The problem with a loyalty request's token or user name, or null. */
    static JsonObject badCaller(LocalServer s, JsonObject b) {
        if (!s.state.loyaltyTokens.contains(str(b, "SecurityToken"))) return code("2", "Invalid security token");
        JsonObject l = s.state.seed.getAsJsonObject("loyalty");
        if (!State.contains(l.getAsJsonArray("apiUsers"), str(b, "UserName"))) return code("3", "Invalid user name");
        return null;
    }

    /** GenerateSecurityToken body (app id, dev id, user name, password, program code). */
    static JsonObject loyaltyToken(LocalServer s, LocalServer.Req r) {
        JsonObject b = r.json();
        JsonObject l = s.state.seed.getAsJsonObject("loyalty");
        for (String k : new String[]{"appId", "devId", "userName", "userPassword", "programCode"})
            if (!str(b, k).equals(str(l, k))) return code("1", "Invalid credentials");
        String token = UUID.randomUUID().toString();
        s.state.loyaltyTokens.add(token);
        JsonObject o = code("0", null);
        o.addProperty("Token", token);
        return o;
    }

    /** {SecurityToken, EasyId, UserName, CountryCode}: the member with that mobile. */
    static JsonObject isCustomer(LocalServer s, LocalServer.Req r) {
        JsonObject b = r.json();
        JsonObject bad = badCaller(s, b);
        if (bad != null) return bad;
        JsonObject m = s.state.member(str(b, "EasyId"));
        if (m == null) return code("1", "Customer not found");
        JsonObject o = code("0", "Success");
        o.addProperty("FirstName", str(m, "firstName"));
        o.addProperty("Mobile", str(m, "mobile"));
        o.add("AvailablePoints", m.get("availablePoints"));
        o.addProperty("Email", str(m, "email"));
        o.add("TotalSpends", m.get("totalSpends"));
        return o;
    }

    /** RegisterEasyAccount body: enrols a new member. */
    static JsonObject registerMember(LocalServer s, LocalServer.Req r) {
        JsonObject b = r.json();
        JsonObject bad = badCaller(s, b);
        if (bad != null) return bad;
        String mobile = str(b, "MobileNo");
        if (!mobile.matches("\\d{10}") || str(b, "FirstName").isEmpty()) return code("4", "A name and a 10 digit mobile number are required");
        if (s.state.member(mobile) != null) return code("1", "Customer already registered");
        JsonObject m = new JsonObject();
        m.addProperty("mobile", mobile);
        m.addProperty("firstName", str(b, "FirstName"));
        m.addProperty("email", str(b, "EmailId"));
        m.addProperty("storeCode", str(b, "StoreCode"));
        m.addProperty("availablePoints", 0);
        m.addProperty("totalSpends", 0);
        m.add("coupons", new JsonArray());
        s.state.members.add(m);
        return code("0", "Customer registered successfully");
    }

    /** {SecurityToken, CouponStatus, UserName, MobileNumber, DayInterval}: CouponOfferList is always an array, one coupon or several. */
    static JsonObject coupons(LocalServer s, LocalServer.Req r) {
        JsonObject b = r.json();
        JsonObject bad = badCaller(s, b);
        if (bad != null) return bad;
        JsonObject m = s.state.member(str(b, "MobileNumber"));
        if (m == null) return code("1", "Customer not found");
        JsonArray list = new JsonArray();
        for (JsonElement c : m.getAsJsonArray("coupons"))
            if (str(b, "CouponStatus").isEmpty() || str(c.getAsJsonObject(), "CouponStatus").equalsIgnoreCase(str(b, "CouponStatus")))
                list.add(c.deepCopy());
        if (list.size() == 0) return code("0", "No coupons found");
        JsonObject lst = new JsonObject();
        lst.add("CouponOfferList", list);
        JsonObject o = code("0", "Success");
        o.add("lstCouponOfferList", lst);
        return o;
    }
}
