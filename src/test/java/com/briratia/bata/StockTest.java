/*
 * Drives the navigation activity against the local server. Each test stores a signed-in promoter
 * for shop 1001 with picking session 101, launches the app, acts through real views, then checks
 * both the screens and the server's recorded state. Searches are submitted through the SearchView.
 * Map results are read back as marker rows whose content descriptions name the shop, and tapping a
 * marker opens a stock sheet or the article screen. Replies arrive asynchronously, so tests poll
 * with Backend.await or AppRunner.awaitText, or advance the clock with AppRunner.idle, before
 * asserting. Scans are simulated by answering the activity's zxing request.
 */
package com.briratia.bata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.briratia.bata.a_login.LoginActivity2;
import com.briratia.bata.activity.CapturePortraitActivity;
import com.briratia.bata.activity.NavigationActivity;
import com.briratia.bata.activity.ui.bestSeller.BestSellerViewModel;
import com.briratia.bata.activity.ui.map.SuggestionListViewModel;
import com.briratia.bata.activity.ui.order.OrderFormActivity;
import com.briratia.bata.cart.CartViewModel;
import com.briratia.bata.utils.SessionManager;
import com.google.gson.JsonObject;
import com.google.zxing.integration.android.IntentIntegrator;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Stock search on the map, stock sheets, article detail, best sellers, cart and wish list. */
public class StockTest extends ServerTest {

    /** Stores what sign-in, the employee code, the module choice and picking session 101 store, then launches. */
    private Activity openMap(String empCode) {
        SessionManager s = StoredLogin.save(server, new Date(), empCode);
        // These session values come back in every line the app posts: cart lines carry sessionId
        // "101", customerMobile "9000000000" and, as smCode, the employee code passed here.
        s.setStockManager("");
        s.setSessionId("101");
        s.setSessionMobileNumber("9000000000");
        Activity nav = AppRunner.launch();
        assertEquals(NavigationActivity.class, nav.getClass());
        return nav;
    }

    /**
     * Passing true submits the query, so the search runs as if the user had pressed the keyboard's
     * search key.
     */
    private static void search(Activity nav, String code) {
        ((SearchView) nav.findViewById(R.id.search)).setQuery(code, true);
    }

    /** The map stand-in's marker titles. */
    private static List<String> markers(Activity nav) {
        List<String> out = new ArrayList<>();
        View map = nav.findViewById(R.id.map);
        // Before the map view exists, this yields an empty list instead of throwing, so await
        // conditions that count markers keep polling.
        if (map != null) {
            ViewGroup list = (ViewGroup) ((ViewGroup) map).getChildAt(0);
            for (int i = 0; i < list.getChildCount(); i++) out.add(list.getChildAt(i).getContentDescription().toString());
        }
        return out;
    }

    private static void searchAndWait(Activity nav, String code, int shops) {
        search(nav, code);
        // Waits for an exact count. A search that finds fewer shops than expected therefore times
        // out here rather than passing early.
        Backend.await(() -> markers(nav).size() == shops);
    }

    private static void tapMarker(Activity nav, String shopNo) {
        ViewGroup list = (ViewGroup) ((ViewGroup) nav.findViewById(R.id.map)).getChildAt(0);
        // Every row whose description matches is clicked, so a duplicated shop marker would be
        // tapped twice.
        for (int i = 0; i < list.getChildCount(); i++)
            if (list.getChildAt(i).getContentDescription().equals("Store: " + shopNo)) list.getChildAt(i).performClick();
        // One second of idle time lets the navigation or the sheet triggered by the tap settle
        // before callers read views.
        AppRunner.idle(Duration.ofSeconds(1));
    }

    private static int destination(Activity nav) {
        // Returns the id of the navigation graph destination now on top of the nav host, such as
        // R.id.article_detail or R.id.cart_detail.
        return Navigation.findNavController(nav, R.id.nav_host_fragment_content_navigation).getCurrentDestination().getId();
    }

    private static String text(Activity nav, int id) {
        return ((TextView) nav.findViewById(id)).getText().toString();
    }

    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // AlertDialog puts the text given to setMessage into android.R.id.message. A dialog
        // without a message makes this throw.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Waits, letting time pass, for the unauthorized dialog (shown a second after the reply). */
    private static void awaitUnauthorized() {
        // The dialog is posted a second after the reply, so each poll advances the clock by 100
        // ms. The null check covers the period before any dialog exists, and the isShowing and
        // title checks skip earlier dialogs that are still the latest.
        Backend.await(() -> {
            AppRunner.idle(Duration.ofMillis(100));
            Dialog dialog = ShadowDialog.getLatestDialog();
            TextView title = dialog == null ? null : dialog.findViewById(androidx.appcompat.R.id.alertTitle);
            return title != null && dialog.isShowing() && title.getText().toString().equals("UnAuthorized");
        });
    }

    private static int rows(Activity nav, int recyclerId) {
        RecyclerView list = nav.findViewById(recyclerId);
        // Returns -1 when the list is not in the current layout, which keeps "screen not shown
        // yet" apart from an empty list (0).
        return list == null ? -1 : list.getAdapter().getItemCount();
    }

    /** Clicks a view in the given row of a list, after letting the list lay its rows out. */
    private static void clickInRow(Activity nav, int recyclerId, int row, int viewId) {
        AppRunner.idle(Duration.ofMillis(100));
        RecyclerView list = nav.findViewById(recyclerId);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, which is
        // why the idle above comes first.
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(viewId).performClick();
    }

    /** Feeds a scan result back to the activity as Android returns it to zxing's scan request. */
    private static void scanned(Activity nav, String code) {
        ShadowActivity.IntentForResult scan = shadowOf(nav).getNextStartedActivityForResult();
        // Both checks make sure the app asked zxing for a scan with IntentIntegrator's request
        // code. receiveResult then reaches onActivityResult with the code
        // IntentIntegrator.parseActivityResult expects.
        assertEquals(CapturePortraitActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(IntentIntegrator.REQUEST_CODE, scan.requestCode);
        Intent result = new Intent().putExtra("SCAN_RESULT", code).putExtra("SCAN_RESULT_FORMAT", "EAN_13");
        shadowOf(nav).receiveResult(scan.intent, Activity.RESULT_OK, result);
    }

    /** Adds a line for session 101 through the server's own call, as another screen would have. */
    private static void postLine(Activity nav, int urlId, String ean) throws Exception {
        // urlId chooses the endpoint string resource (add to cart or wish list). The body reuses
        // the session values openMap stored, so the line belongs to session 101.
        String body = "{\"userName\":\"promoter1\",\"shopNo\":\"1001\",\"customerMobile\":\"9000000000\",\"smCode\":\"E101\","
                + "\"sessionId\":\"101\",\"barcode\":\"" + ean + "\",\"eanNo\":\"" + ean + "\"}";
        // The bearer token is read from the stored session so the server accepts the call. The
        // call runs synchronously on the test thread, and its response is closed at once.
        new OkHttpClient().newCall(new Request.Builder().url(nav.getString(urlId)).header("Authorization", "Bearer " + new SessionManager(nav).getAccessToken())
                .post(RequestBody.create(MediaType.parse("application/json"), body)).build()).execute().close();
    }

    private JsonObject lastCartLine() {
        // The server appends lines, so the last element is the most recently added one. An empty
        // cart throws here.
        return server.state.carts.get(server.state.carts.size() - 1);
    }

    @Test
    public void searchMarksOwnAndNearbyShopsSingleThenAllSizes() {
        Activity nav = openMap("E101");
        // The ten-digit code finds three shops, the own shop 1001 first. Choosing the
        // article-number option then widens the search to all sizes and adds shop 1004.
        searchAndWait(nav, "8901234007", 3);
        assertEquals(List.of("Store: 1001", "Store: 1002", "Store: 1003"), markers(nav));
        // Each search also posts a log entry, and this waits for the one typed SearchForm.
        Backend.await(() -> server.state.logs.stream().anyMatch(l -> l.get("requestType").getAsString().equals("SearchForm")));
        nav.findViewById(R.id.radioButtonArticleNo).performClick();
        Backend.await(() -> markers(nav).size() == 4);
        assertEquals(List.of("Store: 1001", "Store: 1002", "Store: 1003", "Store: 1004"), markers(nav));
    }

    @Test
    public void shortCodeAlerts() {
        Activity nav = openMap("");
        // Five digits fail the ten-digit check before any request, so the alert is read at once
        // without waiting.
        search(nav, "89012");
        assertEquals(nav.getString(R.string.strAlertForTenDigit), dialogMessage());
    }

    @Test
    public void unknownCodeSaysNotValid() {
        Activity nav = openMap("");
        search(nav, "8901234005");
        AppRunner.awaitText(nav, "Not a valid eanno!");
        // After an invalid code, only the own shop's marker remains.
        assertEquals(List.of("Store: 1001"), markers(nav));
    }

    @Test
    public void anUnknownReplyAfterAFoundSearchLeavesOnlyTheOwnShop() {
        Activity nav = openMap("");
        searchAndWait(nav, "8901234007", 3);
        // Changing the user's shop on the server makes the next search reply "Invalid user or
        // shop". The marker list must then shrink from three shops back to 1001 alone.
        server.state.user("promoter1").addProperty("shopNo", "1002");
        search(nav, "8901235008");
        AppRunner.awaitText(nav, "Invalid user or shop");
        assertEquals(List.of("Store: 1001"), markers(nav));
    }

    @Test
    public void codeHeldNowhereOpensHomeDelivery() {
        Activity nav = openMap("E101");
        search(nav, "8904001008");
        // With no shop holding the code, the home delivery prompt is shown instead of markers. The
        // test waits until its yes view exists.
        Backend.await(() -> nav.findViewById(R.id.tv_yes) != null);
        assertEquals("Article : 8904001008", text(nav, R.id.tv_article));
        assertEquals(View.VISIBLE, nav.findViewById(R.id.tv_no).getVisibility());
    }

    @Test
    public void scanRunsTheSearch() {
        Activity nav = openMap("E101");
        nav.findViewById(R.id.img_scan).performClick();
        // The scan gives 13 digits. The search box takes the first ten (8901234007), and the full
        // scan is kept as the stored barcode.
        scanned(nav, "8901234007123");
        Backend.await(() -> markers(nav).size() == 3);
        assertEquals("8901234007", ((SearchView) nav.findViewById(R.id.search)).getQuery().toString());
        assertEquals("8901234007123", new SessionManager(nav).getPrefBarCode());
    }

    @Test
    public void markerShowsStockSheetAndDialsTheShop() {
        Activity nav = openMap("");
        searchAndWait(nav, "8901234007", 3);
        tapMarker(nav, "1003");
        assertEquals("Store Id : 1003", text(nav, R.id.txtShopNoValue));
        // Shop 1003's sheet shows its own quantity, 4, and tapping its number starts a dial intent
        // with that shop's contact number.
        assertEquals("4", text(nav, R.id.txtAvailableQuantityValue));
        nav.findViewById(R.id.txtMobileNoValue).performClick();
        Intent dial = shadowOf(nav).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:01123456703", dial.getDataString());
        // With the call permission granted, the dialer opens once too and the map stays.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        nav.findViewById(R.id.txtMobileNoValue).performClick();
        assertEquals("tel:01123456703", shadowOf(nav).getNextStartedActivity().getDataString());
        // Null here means a tap with the permission granted still started exactly one activity.
        assertNull(shadowOf(nav).getNextStartedActivity());
        assertFalse(nav.isFinishing());
    }

    @Test
    public void allSizeSheetListsEveryRowOfTheShop() {
        Activity nav = openMap("");
        searchAndWait(nav, "8901234007", 3);
        // Only the all-sizes search lists shop 1001's three size rows, so the option is switched
        // before the tap.
        nav.findViewById(R.id.radioButtonArticleNo).performClick();
        Backend.await(() -> markers(nav).size() == 4);
        tapMarker(nav, "1001");
        assertEquals("Store Id : 1001", text(nav, R.id.txtStoreIDAllSize));
        assertEquals(3, rows(nav, R.id.recycler_view));
        assertEquals("01123456701", text(nav, R.id.txtContactNoValueAllSize));
    }

    @Test
    public void markerOpensArticleWithTwoSuggestions() {
        Activity nav = openMap("E101");
        searchAndWait(nav, "8901234007", 3);
        tapMarker(nav, "1002");
        assertEquals(R.id.article_detail, destination(nav));
        // The article number shown is the first seven digits of the searched code: 8901234007
        // gives 8901234.
        assertEquals("8901234", text(nav, R.id.txt_article_no));
        assertEquals("Men Oxford Formal Black", text(nav, R.id.txt_article_name));
        Backend.await(() -> rows(nav, R.id.recycler_view_suggestion) == 2);
        // Lets the suggestion rows bind their text before the screen's texts are collected.
        AppRunner.idle(Duration.ofMillis(100));
        assertTrue(AppRunner.texts(nav).containsAll(List.of("8901235", "8901236")));
    }

    /** Opens the article from shop 1002's marker, presses Add to cart and scans the code in its dialog. */
    private AlertDialog scanInCartDialog(Activity nav, String code) {
        searchAndWait(nav, "8901234007", 3);
        tapMarker(nav, "1002");
        // The add-to-cart dialog is the latest dialog right after this click, and its own scan
        // button starts the scan.
        nav.findViewById(R.id.btn_add_to_cart).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.img_scan_article_detail).performClick();
        scanned(nav, code);
        return dialog;
    }

    @Test
    public void addToCartFromArticleAfterScanningInTheDialog() {
        Activity nav = openMap("E101");
        AlertDialog dialog = scanInCartDialog(nav, "8901234007000000000000012");
        assertEquals("8901234007000000000000012", ((TextView) dialog.findViewById(R.id.etScanValue)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.await(() -> destination(nav) == R.id.cart_detail && rows(nav, R.id.recycler_view_cart) == 1);
        JsonObject line = lastCartLine();
        // The 25-character scan 8901234007000000000000012 is recorded under eanNo as its first ten
        // characters, 8901234007, matching the article.
        assertEquals("8901234007", line.get("eanNo").getAsString());
        assertEquals("101", line.get("sessionId").getAsString());
        assertEquals("9000000000", line.get("customerMobile").getAsString());
        assertEquals("E101", line.get("smCode").getAsString());
    }

    @Test
    public void addToCartTakesTheTypedBarcodeAfterAnEarlierMismatchingScan() {
        Activity nav = openMap("E101");
        AlertDialog dialog = scanInCartDialog(nav, "8901236007000000000000012");
        // The scan starts with 8901236007, not the article's 8901234007, so confirming gives the
        // mismatch message and adds nothing.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.awaitText(nav, "Ean no does not match with barcode");
        nav.findViewById(R.id.btn_add_to_cart).performClick();
        AlertDialog typed = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) typed.findViewById(R.id.etScanValue)).setText("8901234007000000000000013");
        // The typed value starts with the article's code, so this second attempt is accepted even
        // though the earlier scan was rejected.
        typed.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.await(() -> destination(nav) == R.id.cart_detail && rows(nav, R.id.recycler_view_cart) == 1);
        assertEquals("8901234007", lastCartLine().get("eanNo").getAsString());
    }

    @Test
    public void addToCartFromSuggestionTakesTheSuggestedArticleInTheSameSize() {
        Activity nav = openMap("E101");
        searchAndWait(nav, "8901234007", 3);
        tapMarker(nav, "1002");
        Backend.await(() -> rows(nav, R.id.recycler_view_suggestion) == 2);
        // Row 0 is the suggestion 8901235. The line is recorded as 8901235007, which keeps the
        // searched code's last three digits (007) as the size.
        clickInRow(nav, R.id.recycler_view_suggestion, 0, R.id.btn_suggestion_list_add_to_cart);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.img_scan_article_detail).performClick();
        scanned(nav, "8901235007000000000000012");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.await(() -> destination(nav) == R.id.cart_detail && rows(nav, R.id.recycler_view_cart) == 1);
        assertEquals("8901235007", lastCartLine().get("eanNo").getAsString());
    }

    @Test
    public void bestSellersListedAndAddedToCart() {
        Activity nav = openMap("E101");
        searchAndWait(nav, "8901234007", 3);
        tapMarker(nav, "1002");
        nav.findViewById(R.id.btn_best_seller).performClick();
        Backend.await(() -> rows(nav, R.id.recycler_view_best_seller) == 3);
        AppRunner.idle(Duration.ofMillis(100));
        assertTrue(AppRunner.texts(nav).containsAll(List.of("Men Oxford Formal Black", "Men Derby Formal Brown")));
        // Row 1 of the three best sellers is added directly, without a scan dialog, and it is
        // recorded as 8901235007 in session 101.
        clickInRow(nav, R.id.recycler_view_best_seller, 1, R.id.btn_add_to_cart_best_seller);
        Backend.await(() -> destination(nav) == R.id.cart_detail && rows(nav, R.id.recycler_view_cart) == 1);
        assertEquals("101", lastCartLine().get("sessionId").getAsString());
        assertEquals("8901235007", lastCartLine().get("eanNo").getAsString());
    }

    @Test
    public void bestSellersWithARejectedTokenShowTheUnauthorizedDialog() {
        Activity nav = openMap("E101");
        searchAndWait(nav, "8901234007", 3);
        tapMarker(nav, "1002");
        Backend.await(() -> rows(nav, R.id.recycler_view_suggestion) == 2);
        // Clearing the issued tokens makes the server reject the bearer token the app still holds.
        server.state.accessTokens.clear();
        nav.findViewById(R.id.btn_best_seller).performClick();
        awaitUnauthorized();
    }

    @Test
    public void leftScreensNoLongerObserveTheActivitysLists() {
        Activity nav = openMap("E101");
        // An activity-scoped provider returns the same view model instances the screens use, so
        // their LiveData can be checked for observers after each screen is left.
        ViewModelProvider models = new ViewModelProvider((AppCompatActivity) nav);
        searchAndWait(nav, "8901234007", 3);
        tapMarker(nav, "1002");
        Backend.await(() -> rows(nav, R.id.recycler_view_suggestion) == 2);
        nav.findViewById(R.id.btn_best_seller).performClick();
        Backend.await(() -> rows(nav, R.id.recycler_view_best_seller) == 3);
        assertFalse(models.get(SuggestionListViewModel.class).getSuggestionListDetailsLiveData().hasObservers());
        clickInRow(nav, R.id.recycler_view_best_seller, 0, R.id.btn_add_to_cart_best_seller);
        Backend.await(() -> destination(nav) == R.id.cart_detail && rows(nav, R.id.recycler_view_cart) == 1);
        assertFalse(models.get(BestSellerViewModel.class).getBestSellerDetailsMutableLiveData().hasObservers());
        // Proceeding from the cart returns to the map. The cart screen's two LiveData must then be
        // unobserved too.
        nav.findViewById(R.id.btnProceed).performClick();
        AppRunner.idle(Duration.ofSeconds(1));
        assertEquals(R.id.activity_maps, destination(nav));
        CartViewModel cart = models.get(CartViewModel.class);
        assertFalse(cart.getCartDetailsMutableLiveData().hasObservers() || cart.getCartSize().hasObservers());
    }

    @Test
    public void cartListsRemovesAndProceedsToTheMapWithTheCount() throws Exception {
        Activity nav = openMap("E101");
        postLine(nav, R.string.strAddToCartAPI, "8901234007");
        postLine(nav, R.string.strAddToCartAPI, "8901235008");
        // The two lines were added on the server directly, so the cart screen shows them only
        // because it fetches them when opened.
        nav.findViewById(R.id.img_view_cart).performClick();
        Backend.await(() -> rows(nav, R.id.recycler_view_cart) == 2);
        clickInRow(nav, R.id.recycler_view_cart, 0, R.id.btnRemove);
        // The next frame, before the removal's reply, shows the remaining line in the first row.
        RecyclerView list = nav.findViewById(R.id.recycler_view_cart);
        // Measuring and laying out by hand forces the frame at once, without idling, so the reply
        // to the removal cannot arrive first.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        assertEquals(1, list.getChildCount());
        assertEquals("8901235", ((TextView) list.getChildAt(0).findViewById(R.id.txt_cart_article_no)).getText().toString());
        // The count the map shows is stored when the removal's reply (the rest of the cart) arrives.
        Backend.await(() -> rows(nav, R.id.recycler_view_cart) == 1 && new SessionManager(nav).getCartCount().endsWith("-1"));
        // The remaining server line is 8901235008, which confirms that row 0 was the first line
        // posted.
        assertEquals("8901235008", server.state.carts.get(0).get("eanNo").getAsString());
        // Removing the last line leaves an empty cart and a count of 0.
        clickInRow(nav, R.id.recycler_view_cart, 0, R.id.btnRemove);
        // After the last line is removed, the stored count ends in -0, and the server cart is
        // empty.
        Backend.await(() -> new SessionManager(nav).getCartCount().endsWith("-0"));
        assertTrue(server.state.carts.isEmpty());
        nav.findViewById(R.id.btnProceed).performClick();
        AppRunner.idle(Duration.ofSeconds(1));
        assertEquals(R.id.activity_maps, destination(nav));
        // The map's counter shows the stored count after proceeding: 0 once the cart is empty.
        assertEquals("0", text(nav, R.id.textView_count));
    }

    @Test
    public void ownShopWithOnePairOffersHomeDeliveryAndYesOpensTheOrderForm() {
        Activity nav = openMap("E101");
        searchAndWait(nav, "8901234007", 3);
        tapMarker(nav, "1001");
        // At the own shop the prompt is answered yes, which starts the order form with the code
        // and "Single Size" as extras.
        nav.findViewById(R.id.tv_yes).performClick();
        Intent order = shadowOf(nav).getNextStartedActivity();
        assertEquals(OrderFormActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("8901234007", order.getStringExtra("com.briratia.bata.EANNO"));
        assertEquals("Single Size", order.getStringExtra("Size"));
    }

    @Test
    public void noAddsToTheWishListWhichListsTheSessionsLines() throws Exception {
        Activity nav = openMap("E101");
        // One wish-list line already exists, so answering no adds the second. Index 1 on the
        // server is the new line for 8902002004.
        postLine(nav, R.string.strAddToWishList, "8902001004");
        searchAndWait(nav, "8902002004", 2);
        tapMarker(nav, "1001");
        nav.findViewById(R.id.tv_no).performClick();
        Backend.await(() -> destination(nav) == R.id.wish_list && rows(nav, R.id.recycler_view_wishlist) == 2);
        JsonObject line = server.state.wishlist.get(1);
        assertEquals("8902002004", line.get("eanNo").getAsString());
        assertEquals("101", line.get("sessionId").getAsString());
        AppRunner.idle(Duration.ofMillis(100));
        // Both lines are listed by their seven-digit article numbers, which shows the list covers
        // the session's lines and not only the one just added.
        assertTrue(AppRunner.texts(nav).containsAll(List.of("8902001", "8902002")));
    }

    @Test
    public void wishListWithARejectedTokenShowsTheUnauthorizedDialog() {
        Activity nav = openMap("E101");
        server.state.accessTokens.clear();
        // Navigating straight to the wish list makes its fetch the first request sent with the
        // rejected token.
        Navigation.findNavController(nav, R.id.nav_host_fragment_content_navigation).navigate(R.id.wish_list);
        awaitUnauthorized();
    }

    @Test
    public void rejectedTokenLogsOut() {
        Activity nav = openMap("");
        server.state.accessTokens.clear();
        search(nav, "8901234007");
        AppRunner.awaitText(nav, "Unauthorized");
        // The dialog with the positive button appears a second after the reply, so the clock is
        // advanced before it is read.
        AppRunner.idle(Duration.ofSeconds(1));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.idle(Duration.ofMillis(10));
        assertEquals(LoginActivity2.class.getName(), shadowOf(nav).getNextStartedActivity().getComponent().getClassName());
        // Confirming opens the login screen and clears the stored access token.
        assertNull(new SessionManager(nav).getAccessToken());
    }
}
