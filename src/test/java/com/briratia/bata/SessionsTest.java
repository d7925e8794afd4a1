/*
 * Robolectric tests of the promoter's navigation screen against the local server. The store
 * promoter path is the entry point: a stored login plus selection of store promoter, followed into
 * NavigationActivity. From there, the tests drive the drawer, session rows, the customer form, the
 * loyalty flow and destinations that only open by id. Helpers share the same NavController lookup,
 * and each waits on Backend.await until a destination or text appears, because server replies
 * arrive asynchronously. Preferences are read and written through a SessionManager on the
 * application context, the same store the app uses. The tall-screen qualifier keeps list rows laid
 * out, so their view holders can be found.
 */
package com.briratia.bata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.briratia.bata.a_login.LoginActivity2;
import com.briratia.bata.activity.NavigationActivity;
import com.briratia.bata.activity.ui.session.SessionsViewModel;
import com.briratia.bata.utils.SessionManager;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Date;
import java.util.List;

/** Sessions, the customer entry form, loyalty, and the screens opened by their destination ids. */
@Config(qualifiers = "h1600dp")
public class SessionsTest extends ServerTest {

    /**
     * Built on the application context, so it reads and writes the same preferences the app's
     * screens use; tests use it both to check results and to preset the session mobile and
     * security token.
     */
    private final SessionManager prefs = new SessionManager(RuntimeEnvironment.getApplication());

    /** Stores what sign-in, employee code and a token issued by the server leave behind, launches, and picks store promoter. */
    private Activity promoter(String user, String password, String shop) {
        // Stores the state sign-in leaves behind; the shop decides which seeded sessions the
        // server returns, for example 1003 has none.
        StoredLogin.save(server, user, password, shop, new Date(), "E101");
        Activity selection = AppRunner.launch();
        selection.findViewById(R.id.btn_store_promoter).performClick();
        // The navigation screen starts only after the server answers the module log, so the click
        // is followed by a wait before the started intent is followed.
        Backend.await(() -> shadowOf(selection).peekNextStartedActivity() != null);
        return AppRunner.follow(selection);
    }

    private Activity promoter() {
        return promoter("promoter1", "pass123", "1001");
    }

    private static NavController nav(Activity activity) {
        return Navigation.findNavController(activity, R.id.nav_host_fragment_content_navigation);
    }

    /**
     * performIdentifierAction runs the menu item's handler as a tap on the drawer entry would,
     * without opening the drawer.
     */
    private static void drawer(Activity activity, int item) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
    }

    /**
     * Polls rather than asserting once, because destinations such as the map are reached only
     * after a server reply.
     */
    private static void awaitAt(Activity activity, int destination) {
        Backend.await(() -> nav(activity).getCurrentDestination().getId() == destination);
    }

    /** Opens a destination by its id, as nothing in the app does. */
    private static void open(Activity activity, int destination) {
        // Used for destinations like add_session, registerMemberFragment and
        // getAvailableCouponsFragment, which have no button leading to them.
        nav(activity).navigate(destination);
        awaitAt(activity, destination);
    }

    /** Opens the sessions from the drawer and waits for the list. */
    private static void sessions(Activity activity) {
        drawer(activity, R.id.nav_session);
        // Asha Verma is a seeded session of shop 1001, so her name appearing marks the list as
        // loaded; this only works for shops whose seed holds her.
        AppRunner.awaitText(activity, "Asha Verma");
    }

    private static void clickInRow(Activity activity, int position, int button) {
        RecyclerView list = activity.findViewById(R.id.recycler_view_session);
        // findViewHolderForAdapterPosition returns null for rows not laid out, which would throw
        // here; the class's tall-screen qualifier keeps the first rows on screen.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(button).performClick();
    }

    private static EditText field(View root, int id) {
        return root.findViewById(id);
    }

    /**
     * Person count is always 2 and each call also presses submit, so one call is one submission;
     * formRefusesBadFields relies on this to try one bad field at a time.
     */
    private static void fill(View root, String name, String mobile, String email, String temp) {
        field(root, R.id.etCustomerName).setText(name);
        field(root, R.id.etMobile).setText(mobile);
        field(root, R.id.etEmail).setText(email);
        field(root, R.id.etTemp).setText(temp);
        field(root, R.id.etPersonCount).setText("2");
        root.findViewById(R.id.btnSubmit).performClick();
    }

    /**
     * Returns the server's loyalty member for that mobile, or null when none was enrolled, as
     * failedEnrolmentIsShown checks.
     */
    private JsonObject member(String mobile) {
        return server.state.member(mobile);
    }

    @Test
    public void sessionsAreListedFilteredSelectedAndReleased() {
        Activity activity = promoter();
        sessions(activity);
        assertTrue(AppRunner.texts(activity).containsAll(List.of("Rahul Mehta", "Sunil Das", "9811122233")));

        ((SearchView) activity.findViewById(R.id.searchSession)).setQuery("98111", false);
        AppRunner.awaitText(activity, "Sunil Das");
        assertFalse(AppRunner.texts(activity).contains("Asha Verma"));

        clickInRow(activity, 0, R.id.btnSelect);
        awaitAt(activity, R.id.activity_maps);
        assertEquals("9811122233", ((TextView) activity.findViewById(R.id.txt_view_session_id_value)).getText().toString());
        // Selecting Sunil stores his session id, 103, and shows his mobile on the map.
        assertEquals("103", prefs.getPrefSessionId());

        // Reopening from the drawer shows the unfiltered list again, where row 1 is 9000000001.
        sessions(activity);
        clickInRow(activity, 1, R.id.btn_release_session);
        awaitAt(activity, R.id.activity_maps);
        // Releasing records that session as released in the app's local session DAO and clears
        // both the stored session mobile and the map's session label.
        assertEquals(1, MyApplication.getSessionDao().getSessionIfRelease("9000000001", true).size());
        assertEquals("", prefs.getPrefSessionMobileNo());
        assertEquals("", ((TextView) activity.findViewById(R.id.txt_view_session_id_value)).getText().toString());
    }

    @Test
    public void emptyShopShowsNoSession() {
        // Shop 1003 has no sessions, so sessions() cannot be used; it waits for a name this shop
        // lacks.
        Activity activity = promoter("promoter3", "pass789", "1003");
        drawer(activity, R.id.nav_session);
        AppRunner.awaitText(activity, "No session found");
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recycler_view_session)).getAdapter().getItemCount());
    }

    @Test
    public void leftSessionsScreenStopsObservingTheList() {
        Activity activity = promoter();
        sessions(activity);
        // hasObservers below shows that the sessions screen observes this activity-scoped model.
        // After moving to the map it must have removed its observer, otherwise the list would keep
        // updating off screen.
        SessionsViewModel model = new ViewModelProvider((FragmentActivity) activity).get(SessionsViewModel.class);
        assertTrue(model.getSessionDetailsMutableLiveData().hasObservers());
        clickInRow(activity, 0, R.id.btnSelect);
        awaitAt(activity, R.id.activity_maps);
        assertFalse(model.getSessionDetailsMutableLiveData().hasObservers());
    }

    @Test
    public void expiredTokenLogsOut() {
        Activity activity = promoter();
        // Clearing the server's accepted tokens makes the stored access token invalid. The next
        // sessions call must then send the user to sign-in and clear the stored token.
        server.state.accessTokens.clear();
        drawer(activity, R.id.nav_session);
        Backend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(LoginActivity2.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(prefs.getAccessToken());
    }

    @Test
    public void addButtonFormOpensSession() {
        Activity activity = promoter();
        sessions(activity);
        activity.findViewById(R.id.btnAddSession).performClick();
        awaitAt(activity, R.id.dialog_covid_form);
        fill(activity.getWindow().getDecorView(), "Kiran Rao", "9876543210", "kiran@example.com", "98.6");
        awaitAt(activity, R.id.nav_session);
        AppRunner.awaitText(activity, "Kiran Rao");
        // The customers list starts empty each test, so entry 0 is this submission; its contact
        // must equal the typed mobile.
        assertEquals("9876543210", server.state.customers.get(0).get("custContact").getAsString());
    }

    @Test
    public void drawerFormOpensSession() {
        Activity activity = promoter();
        drawer(activity, R.id.activity_covid_form);
        awaitAt(activity, R.id.activity_covid_form);
        // Email and temperature left empty are accepted, unlike the invalid values tried in
        // formRefusesBadFields.
        fill(activity.getWindow().getDecorView(), "Meera Iyer", "9876500000", "", "");
        awaitAt(activity, R.id.nav_session);
        AppRunner.awaitText(activity, "Meera Iyer");
    }

    @Test
    public void formRefusesBadFields() {
        Activity activity = promoter();
        drawer(activity, R.id.activity_covid_form);
        awaitAt(activity, R.id.activity_covid_form);
        View root = activity.getWindow().getDecorView();
        // Each submission carries one bad field: a two-letter name, a five-digit mobile, "alok@"
        // as email, and 108.5 as temperature. Each must set an error on its own field.
        fill(root, "Al", "9876543210", "", "");
        assertNotNull(field(root, R.id.etCustomerName).getError());
        fill(root, "Alok", "98765", "", "");
        assertNotNull(field(root, R.id.etMobile).getError());
        fill(root, "Alok", "9876543210", "alok@", "");
        assertNotNull(field(root, R.id.etEmail).getError());
        fill(root, "Alok", "9876543210", "", "108.5");
        assertNotNull(field(root, R.id.etTemp).getError());
        // Idles a second so that any call a refused form wrongly sent would reach the server
        // before the empty-customers check.
        AppRunner.idle(Duration.ofSeconds(1));
        assertTrue(server.state.customers.isEmpty());
        assertEquals(R.id.activity_covid_form, nav(activity).getCurrentDestination().getId());
    }

    @Test
    public void mapToolbarFormSavesThroughItsListener() {
        Activity activity = promoter();
        // The map toolbar's button opens the form as a plain Dialog rather than a navigation
        // destination, so it is found through ShadowDialog.
        activity.findViewById(R.id.btn_covid).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        assertTrue(form.isShowing());
        fill(form.getWindow().getDecorView(), "Vikram Sethi", "9876511111", "", "99");
        // Saving replaces the form with a result dialog, so the wait ends when the latest dialog
        // is a different one.
        Backend.await(() -> ShadowDialog.getLatestDialog() != form);
        assertEquals("Vikram Sethi", server.state.customers.get(0).get("custName").getAsString());
        assertFalse(form.isShowing());
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("Customer details saved successfully", ((TextView) result.findViewById(R.id.tv_responseMessage)).getText().toString());
        // OK on the result dialog starts NavigationActivity afresh instead of navigating inside
        // the current one.
        result.findViewById(R.id.btn_ok).performClick();
        assertEquals(NavigationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Selects the row's session (the map opens), comes back to the sessions and presses the row's loyalty button. */
    private Activity loyaltyOfSelected(int position) {
        Activity activity = promoter();
        sessions(activity);
        clickInRow(activity, position, R.id.btnSelect);
        awaitAt(activity, R.id.activity_maps);
        sessions(activity);
        clickInRow(activity, position, R.id.btn_transfer_loyalty_point);
        return activity;
    }

    @Test
    public void loyaltyShowsMemberAndCoupon() {
        // Row 1 is Rahul, 9000000001, whose member data includes 420.0 and 5600.0 and whose coupon
        // is Monsoon Rs. 250.
        Activity activity = loyaltyOfSelected(1);
        awaitAt(activity, R.id.activity_is_customer);
        AppRunner.awaitText(activity, "Monsoon Rs. 250");
        assertTrue(AppRunner.texts(activity).containsAll(List.of("Rahul", "9000000001", "rahul.mehta@example.com", "420.0", "5600.0")));
    }

    @Test
    public void loyaltyShowsTheShownCustomersCoupon() {
        // Row 0's customer has three coupons and not Rahul's, so coupons are fetched for the
        // selected customer only.
        Activity activity = loyaltyOfSelected(0);
        awaitAt(activity, R.id.activity_is_customer);
        AppRunner.awaitText(activity, "Festive 10% Off");
        assertTrue(AppRunner.texts(activity).containsAll(List.of("Birthday Rs. 300", "Welcome Rs. 150")));
        assertFalse(AppRunner.texts(activity).contains("Monsoon Rs. 250"));
    }

    /** The loyalty service fails from here on: it answers each call with status 500. */
    private void loyaltyServiceFails() {
        // In failedTokenCallIsShown this is called before the loyalty press, so the token request
        // fails; failedEnrolmentIsShown calls it after the enrol prompt, so only the enrolment
        // fails.
        server.state.seed.add("loyalty", JsonNull.INSTANCE);
    }

    @Test
    public void failedTokenCallIsShown() {
        loyaltyServiceFails();
        Activity activity = loyaltyOfSelected(1);
        AppRunner.awaitText(activity, "Authentication failed, please try again");
        // The latest dialog is the progress shown during the call, which must be dismissed after
        // the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void failedEnrolmentIsShown() {
        // Row 2's customer is not a member, so an AlertDialog asking to enrol appears instead of
        // the member screen.
        Activity activity = loyaltyOfSelected(2);
        Backend.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        loyaltyServiceFails();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.awaitText(activity, "Authentication failed, please try again");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The failed enrolment must leave no member for 9811122233 on the server.
        assertNull(member("9811122233"));
    }

    @Test
    public void nonMemberIsEnrolledThenShown() {
        Activity activity = loyaltyOfSelected(2);
        Backend.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitAt(activity, R.id.activity_is_customer);
        AppRunner.awaitText(activity, "Sunil Das");
        assertEquals("Sunil Das", member("9811122233").get("firstName").getAsString());
    }

    @Test
    public void loyaltyWithoutSessionAsksForOne() {
        Activity activity = promoter();
        sessions(activity);
        // No session was selected in this test, so loyalty must stop before asking the server for
        // a loyalty token.
        clickInRow(activity, 0, R.id.btn_transfer_loyalty_point);
        AppRunner.awaitText(activity, "Please select session first");
        assertTrue(server.state.loyaltyTokens.isEmpty());
    }

    @Test
    public void addSessionDestinationAddsSession() {
        Activity activity = promoter();
        open(activity, R.id.add_session);
        ((EditText) activity.findViewById(R.id.et_customer_name)).setText("Farah Khan");
        ((EditText) activity.findViewById(R.id.et_mobile_number)).setText("9876522222");
        activity.findViewById(R.id.btn_OK).performClick();
        awaitAt(activity, R.id.nav_session);
        AppRunner.awaitText(activity, "Farah Khan");
    }

    /** The security token as the sessions' loyalty step leaves it stored. */
    private void loyaltyToken() {
        // Puts one token both among the server's accepted loyalty tokens and in preferences, so
        // destinations opened by id can call the loyalty service.
        server.state.loyaltyTokens.add("loyalty-token");
        prefs.setSecurityToken("loyalty-token");
    }

    @Test
    public void registerMemberDestinationEnrols() {
        Activity activity = promoter();
        loyaltyToken();
        open(activity, R.id.registerMemberFragment);
        ((EditText) activity.findViewById(R.id.etName)).setText("Gita");
        ((EditText) activity.findViewById(R.id.etMobileNumber)).setText("9876533333");
        activity.findViewById(R.id.btnEnroll).performClick();
        awaitAt(activity, R.id.activity_is_customer);
        assertEquals("Gita", member("9876533333").get("firstName").getAsString());
    }

    @Test
    public void couponsDestinationListsCoupons() {
        Activity activity = promoter();
        loyaltyToken();
        // The coupon screen fetches for the stored session mobile; 9000000000 has the three
        // coupons Festive, Birthday and Welcome.
        prefs.setSessionMobileNumber("9000000000");
        open(activity, R.id.getAvailableCouponsFragment);
        AppRunner.awaitText(activity, "Festive 10% Off");
        assertTrue(AppRunner.texts(activity).containsAll(List.of("Birthday Rs. 300", "Welcome Rs. 150")));
    }

    @Test
    public void couponsDestinationListsTheSelectedCustomersCoupons() {
        Activity activity = promoter();
        loyaltyToken();
        prefs.setSessionMobileNumber("9000000001");
        open(activity, R.id.getAvailableCouponsFragment);
        AppRunner.awaitText(activity, "Monsoon Rs. 250");
        assertFalse(AppRunner.texts(activity).contains("Festive 10% Off"));
    }

    /**
     * Returns 0 while another destination is shown and the coupon list is absent from the view
     * tree.
     */
    private static int couponRows(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view_coupons);
        return list == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void couponsAreListedOnceOnReturn() {
        Activity activity = promoter();
        loyaltyToken();
        prefs.setSessionMobileNumber("9000000000");
        open(activity, R.id.getAvailableCouponsFragment);
        AppRunner.awaitText(activity, "Festive 10% Off");
        open(activity, R.id.add_session);
        nav(activity).popBackStack();
        Backend.await(() -> couponRows(activity) > 0);
        // 9000000000 has 3 coupons. Rebuilding the view on return must not append a second load to
        // the first, which would give 6.
        assertEquals(3, couponRows(activity));
    }

    @Test
    public void couponsLeftBeforeTheReplyStayClosed() {
        Activity activity = promoter();
        loyaltyToken();
        prefs.setSessionMobileNumber("9000000000");
        // Transactions are executed at once so the coupon fragment, with its progress dialog,
        // exists before the server can answer, and is popped before the reply arrives.
        FragmentManager fragments = ((NavHostFragment) ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_content_navigation)).getChildFragmentManager();
        nav(activity).navigate(R.id.getAvailableCouponsFragment);
        fragments.executePendingTransactions();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        nav(activity).popBackStack();
        fragments.executePendingTransactions();
        // The late reply must still close the progress dialog and must not move away from the map,
        // the start destination.
        Backend.await(() -> !progress.isShowing());
        assertEquals(R.id.activity_maps, nav(activity).getCurrentDestination().getId());
    }
}
