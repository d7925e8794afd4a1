// A small local replacement for the app's backend, for running and testing the app here.
// Stock: inventory search, suggestions, best sellers, cart and wish list.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static localserver.LocalServer.error;
import static localserver.LocalServer.ok;
import static localserver.LocalServer.str;

class Stock {

    static void register(LocalServer s) {
        s.route("/inventory/ean", r -> search(s, r, true));
        s.route("/inventory/article", r -> search(s, r, false));
        s.route("/articles/suggestions", r -> suggestions(s, r));
        s.route("/articles/bestsellers", r -> bestSellers(s, r));
        s.route("/cart/add", r -> add(s, r, s.state.carts, "cartId", "Article added to cart"));
        s.route("/cart", r -> list(s, r, s.state.carts));
        s.route("/cart/remove", r -> remove(s, r));
        s.route("/wishlist/add", r -> add(s, r, s.state.wishlist, "wishlistId", "Article added to wishlist"));
        s.route("/wishlist", r -> list(s, r, s.state.wishlist));
    }

    /** ?userName=&shopNo=&eanNo=<10 chars>: one row per (own or nearby shop, size) with stock. */
    static JsonObject search(LocalServer s, LocalServer.Req r, boolean singleSize) {
        s.bearer(r);
        String ean = r.q("eanNo");
        JsonObject own = s.state.shop(r.q("shopNo"));
        if (s.state.userInShop(r.q("userName"), r.q("shopNo")) == null) return error("Invalid user or shop");
        JsonObject a = singleSize ? s.state.articleBySize(ean) : s.state.article(ean);
        if (a == null) return error("Not a valid eanno!");
        List<JsonObject> shops = new ArrayList<>();
        shops.add(own);
        for (JsonElement no : own.getAsJsonArray("nearby")) shops.add(s.state.shop(no.getAsString()));
        JsonArray rows = new JsonArray();
        for (JsonObject shop : shops)
            for (JsonElement size : a.getAsJsonArray("sizes")) {
                String stem = str(a, "articleNo") + size.getAsString();
                int qty = s.state.qty(str(shop, "shopNo"), stem);
                if ((singleSize && !stem.equals(ean.substring(0, 10))) || qty <= 0) continue;
                JsonObject row = new JsonObject();
                for (String k : new String[]{"shopNo", "shopName", "phoneNumber", "shopLatitude", "shopLongitude"})
                    row.addProperty(k, str(shop, k));
                row.addProperty("articleNo", str(a, "articleNo"));
                row.addProperty("eanNo", stem);
                row.addProperty("articleName", str(a, "articleName"));
                row.addProperty("articleSize", String.valueOf(Integer.parseInt(size.getAsString())));
                row.addProperty("articleMRP", str(a, "articleMRP"));
                row.addProperty("totalStock", qty);
                rows.add(row);
            }
        if (rows.size() == 0) return error("Stock not found in nearbystores!");
        return ok(rows.size() + " stock entries found", rows);
    }

    static JsonObject brief(JsonObject a) {
        JsonObject o = new JsonObject();
        o.addProperty("articleNo", str(a, "articleNo"));
        o.addProperty("articleName", str(a, "articleName"));
        o.addProperty("articleMRP", str(a, "articleMRP"));
        return o;
    }

    /** ?userName=&shopNo=&eanNo=&startPosition=&maxResult=: other articles of the same category. */
    static JsonObject suggestions(LocalServer s, LocalServer.Req r) {
        s.bearer(r);
        if (s.state.userInShop(r.q("userName"), r.q("shopNo")) == null) return error("Invalid user or shop");
        JsonObject a = s.state.article(r.q("eanNo"));
        if (a == null) return error("Not a valid eanno!");
        int start = r.q("startPosition").isEmpty() ? 0 : Integer.parseInt(r.q("startPosition"));
        int max = r.q("maxResult").isEmpty() ? 10 : Integer.parseInt(r.q("maxResult"));
        JsonArray list = new JsonArray();
        int seen = 0;
        for (JsonObject o : s.state.articles)
            if (o != a && str(o, "category").equals(str(a, "category")) && seen++ >= start && list.size() < max)
                list.add(brief(o));
        return ok(list.size() + " suggestions found", list);
    }

    /** ?userName=&shopNo=&eanNo=: ranked best sellers of the article's category. */
    static JsonObject bestSellers(LocalServer s, LocalServer.Req r) {
        s.bearer(r);
        if (s.state.userInShop(r.q("userName"), r.q("shopNo")) == null) return error("Invalid user or shop");
        JsonObject a = s.state.article(r.q("eanNo"));
        if (a == null) return error("Not a valid eanno!");
        List<JsonObject> ranked = new ArrayList<>();
        for (JsonObject o : s.state.articles)
            if (str(o, "category").equals(str(a, "category")) && o.has("bestSellerRank")) ranked.add(o);
        if (ranked.isEmpty()) return ok("No best sellers found in " + str(a, "category"), null);
        ranked.sort((x, y) -> x.get("bestSellerRank").getAsInt() - y.get("bestSellerRank").getAsInt());
        JsonArray list = new JsonArray();
        for (JsonObject o : ranked) list.add(brief(o));
        return ok(list.size() + " best sellers found", list);
    }

    /** Cart body {userName, shopNo, customerMobile, smCode, sessionId, barcode, eanNo}: adds a line. */
    static JsonObject add(LocalServer s, LocalServer.Req r, List<JsonObject> into, String idKey, String done) {
        s.bearer(r);
        JsonObject b = r.json();
        String problem = null;
        JsonObject session = s.state.session(str(b, "sessionId"), str(b, "shopNo"));
        JsonObject a = s.state.article(str(b, "eanNo"));
        if (s.state.userInShop(str(b, "userName"), str(b, "shopNo")) == null) problem = "Invalid user or shop";
        else if (session == null || !str(session, "customerMobile").equals(str(b, "customerMobile")))
            problem = "Session not found for this customer";
        else if (a == null) problem = "Not a valid eanno!";
        if (problem != null) {
            JsonObject e = error(problem);
            e.addProperty("message", problem);
            return e;
        }
        JsonObject line = new JsonObject();
        line.addProperty(idKey, s.state.nextId());
        for (String k : new String[]{"sessionId", "shopNo", "userName", "customerMobile", "eanNo", "smCode"})
            line.addProperty(k, str(b, k));
        line.addProperty("barCode", str(b, "barcode"));
        line.addProperty("artName", str(a, "articleName"));
        line.addProperty("artMRP", str(a, "articleMRP"));
        into.add(line);
        return ok(done, null);
    }

    static JsonArray lines(List<JsonObject> from, String shopNo, String mobile, String sessionId) {
        JsonArray list = new JsonArray();
        for (JsonObject l : from)
            if (str(l, "shopNo").equals(shopNo) && str(l, "customerMobile").equals(mobile) && str(l, "sessionId").equals(sessionId))
                list.add(l.deepCopy());
        return list;
    }

    /** ?userName=&shopNo=&customerMobile=&sessionId= */
    static JsonObject list(LocalServer s, LocalServer.Req r, List<JsonObject> from) {
        s.bearer(r);
        if (s.state.userInShop(r.q("userName"), r.q("shopNo")) == null) return error("Invalid user or shop");
        JsonArray list = lines(from, r.q("shopNo"), r.q("customerMobile"), r.q("sessionId"));
        if (from == s.state.wishlist && list.size() == 0) return ok("No wishlist items found", null);
        return ok(list.size() + " items found", list);
    }

    /** Cart body with cartId: removes that line, answers with the rest of that session's cart. */
    static JsonObject remove(LocalServer s, LocalServer.Req r) {
        s.bearer(r);
        JsonObject b = r.json();
        if (s.state.userInShop(str(b, "userName"), str(b, "shopNo")) == null) return error("Invalid user or shop");
        for (JsonObject l : s.state.carts)
            if (str(l, "cartId").equals(str(b, "cartId")) && str(l, "sessionId").equals(str(b, "sessionId"))) {
                s.state.carts.remove(l);
                return ok("Article removed from cart", lines(s.state.carts, str(l, "shopNo"), str(l, "customerMobile"), str(l, "sessionId")));
            }
        return error("Cart item not found");
    }
}
