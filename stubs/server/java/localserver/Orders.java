// A small local replacement for the app's backend, for running and testing the app here.
// Home-delivery orders, states and pin codes, feedback, and the stock manager's calls.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.UUID;

import static localserver.LocalServer.error;
import static localserver.LocalServer.ok;
import static localserver.LocalServer.str;

class Orders {

    /**
     * Each handler gets the server, both for its shared state and for its auth checks.
     */
    static void register(LocalServer s) {
        s.route("/states", r -> states(s, r));
        s.route("/pincode", r -> pinCode(s, r));
        s.route("/orders/token", r -> orderToken(s, r));
        s.route("/orders", r -> order(s, r));
        s.route("/feedback", r -> feedback(s, r));
        s.route("/registration/delete", r -> deleteKey(s, r));
        s.route("/notifications", r -> notification(s, r));
    }

    /** ?userName=&shopNo=: element 0 is the heading entry. */
    static JsonObject states(LocalServer s, LocalServer.Req r) {
        // The auth check comes first, so a caller without a valid token gets 401 before any user
        // or shop check.
        s.bearer(r);
        if (s.state.userInShop(r.q("userName"), r.q("shopNo")) == null) return error("Invalid user or shop");
        JsonArray list = new JsonArray();
        for (JsonObject st : s.state.states) {
            JsonObject o = new JsonObject();
            o.addProperty("stateCode", str(st, "stateCode"));
            o.addProperty("stateName", str(st, "stateName"));
            list.add(o);
        }
        // The count leaves out the heading entry at index 0: a list of 5 entries replies "4 states
        // found".
        return ok((list.size() - 1) + " states found", list);
    }

    /**
     * ?userName=&shopNo=&stateCode=&pinCode=: SUCCESS "Valid" when the pin code belongs to that state, else SUCCESS
     * "Invalid" (SERVER.md; the callers' model hands any reply but SUCCESS "Valid" on as a failed check).
     */
    static JsonObject pinCode(LocalServer s, LocalServer.Req r) {
        s.bearer(r);
        if (s.state.userInShop(r.q("userName"), r.q("shopNo")) == null) return error("Invalid user or shop");
        // A pin code outside the state still gets responseCode SUCCESS; only the message,
        // "Invalid" rather than "Valid", tells the cases apart.
        if (!deliverable(s, r.q("stateCode"), r.q("pinCode"))) return LocalServer.msg("SUCCESS", "Invalid");
        return ok("Valid", null);
    }

    static boolean deliverable(LocalServer s, String stateCode, String pin) {
        JsonObject st = s.state.state(stateCode);
        // An unknown state code gives false without looking at any pin code.
        return st != null && State.contains(st.getAsJsonArray("pinCodes"), pin);
    }

    /** Token body {username, password} of the order API. */
    static JsonObject orderToken(LocalServer s, LocalServer.Req r) {
        // This call needs no Authorization header. Each success issues a fresh random token in
        // orderTokens, which is kept apart from accessTokens, so a token from one set is not
        // accepted where the other is checked.
        JsonObject b = r.json();
        JsonObject api = s.state.seed.getAsJsonObject("orderApi");
        if (!str(b, "username").equals(str(api, "username")) || !str(b, "password").equals(str(api, "password")))
            throw new LocalServer.Unauthorized();
        String token = UUID.randomUUID().toString();
        s.state.orderTokens.add(token);
        JsonObject o = new JsonObject();
        o.addProperty("accessToken", token);
        return o;
    }

    /** OrderForm body, Bearer order-API token: {responseStatus, responseMessage, orderNo, orderAmount}. */
    static JsonObject order(LocalServer s, LocalServer.Req r) {
        // replace strips "Bearer " wherever it occurs, so a header holding just the token is
        // accepted too.
        if (r.auth == null || !s.state.orderTokens.contains(r.auth.replace("Bearer ", "").trim()))
            throw new LocalServer.Unauthorized();
        JsonObject b = r.json();
        JsonObject a = s.state.article(str(b, "ean"));
        String problem = null;
        // The first failing check decides the message: a known ean with a 9-digit mobile number
        // reports the customer fields even if the pin code is also wrong. The mobile check counts
        // characters only, with at least 10 needed.
        if (a == null) problem = "Not a valid ean";
        else if (str(b, "custName").isEmpty() || str(b, "custMobNo").length() < 10) problem = "Customer name and mobile number are required";
        else if (!deliverable(s, str(b, "custStateCode"), str(b, "custPin"))) problem = "Pin code is not deliverable in this state";
        else if (s.state.shop(str(b, "storeOrd")) == null) problem = "Unknown store " + str(b, "storeOrd");
        // A failed order still answers HTTP 200; the failure is carried in responseStatus
        // "failed".
        if (problem != null) {
            JsonObject o = top("responseStatus", "failed");
            o.addProperty("responseMessage", problem);
            return o;
        }
        // The stored order is the request body plus the order number and amount added below; the
        // reply repeats those two values.
        JsonObject order = b.deepCopy();
        order.addProperty("orderNo", "ORD" + s.state.nextId());
        order.addProperty("orderAmount", str(a, "articleMRP"));
        s.state.orders.add(order);
        JsonObject o = top("responseStatus", "success");
        o.addProperty("responseMessage", "Order placed successfully");
        o.addProperty("orderNo", str(order, "orderNo"));
        o.addProperty("orderAmount", str(order, "orderAmount"));
        return o;
    }

    /** MFeedBack body, Bearer: {responseCode, responseMessage}. */
    static JsonObject feedback(LocalServer s, LocalServer.Req r) {
        s.bearer(r);
        JsonObject b = r.json();
        if (s.state.userInShop(str(b, "userName"), str(b, "shopNo")) == null) return error("Invalid user or shop");
        if (str(b, "customerName").isEmpty() || str(b, "customerMobile").length() < 10)
            return error("Customer name and a 10 digit mobile number are required");
        s.state.feedback.add(b);
        return LocalServer.msg("SUCCESS", "Feedback saved successfully");
    }

    static JsonObject top(String key, String text) {
        JsonObject o = new JsonObject();
        o.addProperty(key, text);
        return o;
    }

    /** {userName, deviceId, shopNo, registrationId} with Basic user:password: removes that device's key; the request is recorded. */
    static JsonObject deleteKey(LocalServer s, LocalServer.Req r) {
        // The user whose key is removed comes from the Basic header, not from the body's userName;
        // only deviceId is read from the body.
        JsonObject u = s.basicUser(r);
        JsonObject b = r.json();
        for (JsonObject k : s.state.registrationKeys)
            if (str(k, "userName").equals(str(u, "userName")) && str(k, "deviceId").equals(str(b, "deviceId"))) {
                // Returning right after remove keeps the loop from going on over the changed
                // collection, and it removes only the first matching key.
                s.state.registrationKeys.remove(k);
                s.state.deletedKeys.add(b);
                return LocalServer.msg("SUCCESS", "Registration key deleted");
            }
        return error("No registration key for this device");
    }

    /** NotificationData {userName, eanNo, type} with Basic user:password (or Bearer): top-level SUCCESS or ERROR. Recorded. */
    static JsonObject notification(LocalServer s, LocalServer.Req r) {
        // Either scheme is accepted, and the userName in the body only has to name a known user;
        // it need not be the one who authenticated.
        s.bearerOrUser(r);
        JsonObject b = r.json();
        JsonObject a = s.state.article(str(b, "eanNo"));
        // These replies use the status word itself as the key, e.g. {"ERROR": "Not a valid
        // eanno!"}, unlike the responseCode replies elsewhere.
        if (a == null) return top("ERROR", "Not a valid eanno!");
        if (s.state.user(str(b, "userName")) == null) return top("ERROR", "Unknown user " + str(b, "userName"));
        JsonObject n = b.deepCopy();
        n.addProperty("articleName", str(a, "articleName"));
        s.state.notifications.add(n);
        // A type of "delivered", ignoring case, chooses the delivery wording; any other type, or
        // none, gives the general wording.
        return top("SUCCESS", ("delivered".equalsIgnoreCase(str(b, "type")) ? "Delivery notified for " : "Notification sent for ") + str(a, "articleName"));
    }
}
