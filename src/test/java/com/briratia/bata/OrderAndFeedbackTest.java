/*
 * Drives the home-delivery order form, the pin-code screen and the out-of-stock feedback form
 * against the replacement server. Before each test, the user signs in with today's login, and the
 * employee code and name are written into the session. The launched screen then serves as the
 * activity whose shadow collects the intents that the static open methods start. Each form is
 * started from that intent and waited on until its state spinner holds four entries. Tests then
 * type fields and submit, sometimes after changing the server's seed, users, states or tokens.
 * They check field errors, dialog or Snackbar texts, the next started activity and what
 * server.state recorded.
 */
package com.briratia.bata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.briratia.bata.a_login.LoginActivity2;
import com.briratia.bata.activity.NavigationActivity;
import com.briratia.bata.activity.ui.order.OrderFormActivity;
import com.briratia.bata.pincode_validate.PincodeValidateActivity;
import com.briratia.bata.utils.SessionManager;
import com.briratia.bata.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Home-delivery order, pin-code check and out-of-stock feedback, against the replacement server. */
public class OrderAndFeedbackTest extends ServerTest {

    /**
     * The EAN passed to every screen. Tests look for it among the shown texts and in what the
     * server stored.
     */
    private static final String EAN = "8901234007";
    /**
     * The screen launched in signIn; its shadow queues the intents that openActivityOrder,
     * openActivityPinCode and the feedback button start.
     */
    private Activity screen;

    @Before
    public void signIn() {
        // A null code makes the launch stop on the employee-code screen, which is the activity
        // every test opens its forms from.
        StoredLogin.save(server, new Date(), null);
        screen = AppRunner.launch(); // the employee-code screen that follows sign-in
        // As EmpCodeActivity stores a code the server accepted.
        new SessionManager(screen).setEmpCode("E101");
        new SessionManager(screen).setEmpName("Ravi Kumar");
    }

    /** Opens the order form as the map's home-delivery sheet does (Yes), once the states have loaded. */
    private Activity orderForm() {
        // This queues an intent on screen, and start takes it on the next line, so no other
        // activity may be started between the two calls.
        OrderFormActivity.openActivityOrder(screen, EAN, "Single Size");
        Activity form = AppRunner.start(shadowOf(screen).getNextStartedActivity());
        // Four entries in the state spinner are the sign that the state-list reply has been
        // applied.
        Backend.await(() -> ((Spinner) form.findViewById(R.id.spn_state_name)).getCount() == 4);
        return form;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Returns null when the field has no error, so callers can compare the result with
     * assertEquals or assertNull.
     */
    private static String error(Activity a, int id) {
        CharSequence e = ((EditText) a.findViewById(id)).getError();
        return e == null ? null : e.toString();
    }

    private static void chooseState(Activity a, int position) {
        ((Spinner) a.findViewById(R.id.spn_state_name)).setSelection(position);
        // 100 ms of main-looper time lets the selection listener, and anything it posts, run
        // before the next step.
        AppRunner.idle(Duration.ofMillis(100));
    }

    /** Fills the customer, chooses the state at that list position, and types the pin unless it is null (the carried one stays). */
    private static void fillOrder(Activity form, int state, String pin) {
        type(form, R.id.etCustomerName, "Meera Iyer");
        type(form, R.id.etMobile, "9876543210");
        type(form, R.id.etEmail, "meera@example.com");
        type(form, R.id.etAddress1, "12 Park Street");
        type(form, R.id.etAddress2, "Block B");
        type(form, R.id.etAddress3, "New Delhi");
        chooseState(form, state);
        // A null pin keeps whatever the field already holds: empty on a fresh form, or the pin
        // carried in from the pin-code screen.
        if (pin != null) type(form, R.id.etCustPin, pin);
    }

    private static List<String> dialogTexts(Dialog dialog) {
        List<String> out = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), out);
        return out;
    }

    /**
     * Unlike AppRunner.texts, this keeps every visible TextView's text, empty ones included, and
     * reads a dialog's own window rather than the activity's.
     */
    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /**
     * Returns false when no dialog exists or the latest one was dismissed, so Backend.await can
     * poll it.
     */
    private static boolean dialogShows(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && dialogTexts(d).contains(text);
    }

    private static void pressOk() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // 100 ms of looper time lets the work behind the button press run before the caller checks
        // started activities.
        AppRunner.idle(Duration.ofMillis(100));
    }

    @Test
    public void homeDeliveryOrderIsPlaced() {
        Activity form = orderForm();
        // The EAN given to openActivityOrder is shown on the form.
        assertTrue(AppRunner.texts(form).contains(EAN));
        // State position 1 with pin 110024 is a pair the server accepts; the order then carries
        // state code 07.
        fillOrder(form, 1, "110024");
        form.findViewById(R.id.btnSubmit).performClick();
        // The amount dialog marks the order reply. The order number it shows must match the first
        // order the server recorded.
        Backend.await(() -> dialogShows("Amount : Rs. 2499"));
        assertTrue(dialogShows("Order No. : " + server.state.orders.get(0).get("orderNo").getAsString()));
        assertEquals("07", server.state.orders.get(0).get("custStateCode").getAsString());
        // storeOrd is the shop number 1001 that the signed-in user carries.
        assertEquals("1001", server.state.orders.get(0).get("storeOrd").getAsString());
        pressOk();
        // OK on the confirmation goes back to NavigationActivity.
        assertEquals(NavigationActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void orderFieldsAreChecked() {
        Activity form = orderForm();
        // A five-digit mobile number and an email with no domain after the @.
        type(form, R.id.etMobile, "98765");
        type(form, R.id.etEmail, "meera@");
        form.findViewById(R.id.btnSubmit).performClick();
        // All four errors are set by one click, so validation checks every field rather than
        // stopping at the first one that fails.
        assertEquals("This field is required", error(form, R.id.etCustomerName));
        assertEquals("Enter a valid 10 digit mobile number", error(form, R.id.etMobile));
        assertEquals("This email address is invalid", error(form, R.id.etEmail));
        assertEquals("This field is required", error(form, R.id.etAddress1));
        AppRunner.idle(Duration.ofSeconds(1));
        // No order token was requested, which shows validation stopped the submit before any
        // network call.
        assertTrue(server.state.orderTokens.isEmpty());
    }

    @Test
    public void pinOutsideTheStateBlocksTheOrder() {
        Activity form = orderForm();
        // 400001 with the state at position 1 fails the pin check that typing starts, so the
        // generic failure text shows before submit is pressed.
        fillOrder(form, 1, "400001");
        AppRunner.awaitText(form, "Something went wrong please try again later");
        form.findViewById(R.id.btnSubmit).performClick();
        // On submit, the failed check marks the pin Invalid Pincode, and no order reaches the
        // server.
        assertEquals("Invalid Pincode", error(form, R.id.etCustPin));
        AppRunner.idle(Duration.ofSeconds(1));
        assertTrue(server.state.orders.isEmpty());
    }

    @Test
    public void refusedOrderTokenLogsOut() {
        // A changed order-API password in the seed makes the server refuse the order token, and
        // the app answers with an UnAuthorized dialog.
        server.state.seed.getAsJsonObject("orderApi").addProperty("password", "changed");
        Activity form = orderForm();
        fillOrder(form, 1, "110024");
        form.findViewById(R.id.btnSubmit).performClick();
        // Each round also lets 100 ms of looper time pass, so work the app schedules ahead is run,
        // not just work that is due now.
        Backend.await(() -> {
            AppRunner.idle(Duration.ofMillis(100));
            return dialogShows("UnAuthorized");
        });
        pressOk();
        assertEquals(LoginActivity2.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        // Pressing OK on UnAuthorized opens sign-in and clears the stored access token.
        assertNull(new SessionManager(form).getAccessToken());
    }

    @Test
    public void untouchedPinFieldIsRequired() {
        Activity form = orderForm();
        // The pin field is never typed, so it stays empty and is reported as required.
        fillOrder(form, 1, null);
        form.findViewById(R.id.btnSubmit).performClick();
        assertEquals("This field is required", error(form, R.id.etCustPin));
        AppRunner.idle(Duration.ofSeconds(1));
        assertTrue(server.state.orderTokens.isEmpty());
    }

    @Test
    public void invalidPinStaysInvalidWhenTheStatesLoadAfterIt() {
        // With shop 1002 the server refuses the state list, so the form opens with no states and
        // shows the shop error.
        server.state.user("promoter1").addProperty("shopNo", "1002"); // the state list is refused as the form opens
        OrderFormActivity.openActivityOrder(screen, EAN, "Single Size");
        Activity form = AppRunner.start(shadowOf(screen).getNextStartedActivity());
        AppRunner.awaitText(form, "Invalid user or shop");
        // Back to shop 1001, so that the refresh below gets the states.
        server.state.user("promoter1").addProperty("shopNo", "1001");
        // Typing the pin starts a pin check while no state is loaded. Waiting for its progress
        // dialog to close makes sure the check's result arrives before the states reload.
        type(form, R.id.etCustPin, "400001");
        Dialog progress = ShadowDialog.getLatestDialog();
        Backend.await(() -> !progress.isShowing());
        // img_refresh reloads the state list. After that, and with state 1 chosen, the earlier
        // invalid result for 400001 must still block the order.
        form.findViewById(R.id.img_refresh).performClick();
        Backend.await(() -> ((Spinner) form.findViewById(R.id.spn_state_name)).getCount() == 4);
        fillOrder(form, 1, null);
        form.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Invalid Pincode", error(form, R.id.etCustPin));
        AppRunner.idle(Duration.ofSeconds(1));
        assertTrue(server.state.orderTokens.isEmpty());
    }

    @Test
    public void sessionExpiredDuringThePinCheckShowsTheDialog() {
        Activity form = orderForm();
        // The server forgets every token, so the pin check that typing starts is refused.
        server.state.accessTokens.clear(); // the session expires
        type(form, R.id.etCustPin, "110024");
        Backend.await(() -> {
            AppRunner.idle(Duration.ofMillis(100));
            return dialogShows("UnAuthorized");
        });
    }

    @Test
    public void orderWithoutNetworkReportsTheFailure() {
        Activity form = orderForm();
        fillOrder(form, 1, "110024");
        // Waiting for the pin check's progress dialog to close means stopping the server can
        // affect only the order request.
        Backend.await(() -> !ShadowDialog.getLatestDialog().isShowing()); // the pin check's reply
        server.stop(); // the network is lost
        form.findViewById(R.id.btnSubmit).performClick();
        AppRunner.awaitText(form, "Something went wrong please try again later");
        // After the failure the progress dialog is closed, not left showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Opens the pin-code screen for the article, once the states have loaded. */
    private Activity pinCodeScreen() {
        // Queues the intent on screen, which start takes on the next line, as orderForm does.
        PincodeValidateActivity.openActivityPinCode(screen, EAN, "Single Size");
        Activity pin = AppRunner.start(shadowOf(screen).getNextStartedActivity());
        Backend.await(() -> ((Spinner) pin.findViewById(R.id.spn_state_name)).getCount() == 4);
        return pin;
    }

    @Test
    public void validPinOpensTheOrderFormThatPlacesTheOrder() {
        Activity pin = pinCodeScreen();
        // The progress dialog for the state list has closed once the states are in.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Position 2 is the state that the extras below name, Maharashtra with code 27, and 411001
        // passes the check for it.
        chooseState(pin, 2);
        type(pin, R.id.et_pin_code, "411001");
        pin.findViewById(R.id.btn_submit).performClick();
        Backend.await(() -> shadowOf(pin).peekNextStartedActivity() != null);
        Intent next = shadowOf(pin).getNextStartedActivity();
        assertEquals(OrderFormActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Maharashtra", next.getStringExtra("state_name"));
        assertEquals("27", next.getStringExtra("state_code"));
        // The pin-code screen finishes as it opens the form.
        assertTrue(pin.isFinishing());
        Activity form = AppRunner.start(next);
        Backend.await(() -> ((Spinner) form.findViewById(R.id.spn_state_name)).getCount() == 4);
        // The form shows the carried EAN, state code 27 and pin 411001.
        assertTrue(AppRunner.texts(form).containsAll(List.of(EAN, "27", "411001")));
        // The carried pin is checked against the carried state, so the order goes without retyping it.
        fillOrder(form, 2, null);
        form.findViewById(R.id.btnSubmit).performClick();
        Backend.await(() -> dialogShows("Amount : Rs. 2499"));
        // The generic failure text is absent, so the check of the carried pin did not fail.
        assertFalse(AppRunner.texts(form).contains("Something went wrong please try again later"));
        assertEquals("27", server.state.orders.get(0).get("custStateCode").getAsString());
        assertEquals("411001", server.state.orders.get(0).get("custPin").getAsString());
    }

    @Test
    public void pinOutsideTheStateDoesNotOpenTheForm() {
        Activity pin = pinCodeScreen();
        // 560001 does not pass for the state at position 1, so the check reports failure and opens
        // nothing.
        chooseState(pin, 1);
        type(pin, R.id.et_pin_code, "560001");
        pin.findViewById(R.id.btn_submit).performClick();
        AppRunner.awaitText(pin, "Authentication failed, please try again");
        assertNull(shadowOf(pin).getNextStartedActivity());
    }

    /** Submits a Delhi pin on the pin-code screen and waits for the failure it reports. */
    private static void submitPinAndAwaitFailure(Activity pin) {
        pin.findViewById(R.id.btn_submit).performClick();
        AppRunner.awaitText(pin, "Authentication failed, please try again");
        // After the failure the progress dialog is closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void pinCheckWithoutNetworkEndsTheProgress() {
        Activity pin = pinCodeScreen();
        chooseState(pin, 1);
        type(pin, R.id.et_pin_code, "110024");
        // The server is stopped after the pin is typed, so only the check that submit starts meets
        // a missing server.
        server.stop(); // the network is lost
        submitPinAndAwaitFailure(pin);
    }

    @Test
    public void pinCheckErrorReplyEndsTheProgress() {
        Activity pin = pinCodeScreen();
        chooseState(pin, 1);
        type(pin, R.id.et_pin_code, "110024");
        // With shop 1002 the server answers the pin check with ERROR. The screen then shows the
        // same failure as when the network is lost.
        server.state.user("promoter1").addProperty("shopNo", "1002"); // moved to another shop: the server answers ERROR
        submitPinAndAwaitFailure(pin);
    }

    @Test
    public void sessionExpiredOnOpeningThePinCodeScreenEndsTheProgress() {
        // Tokens are cleared before the screen opens, so its first request, for the state list, is
        // refused.
        server.state.accessTokens.clear();
        PincodeValidateActivity.openActivityPinCode(screen, EAN, "Single Size");
        Activity pin = AppRunner.start(shadowOf(screen).getNextStartedActivity());
        AppRunner.awaitText(pin, "Authentication failed, please try again");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void emptyStateListAsksForAState() {
        // With no states the spinner stays empty, and submit is refused with a toast asking for a
        // state.
        server.state.states.clear();
        PincodeValidateActivity.openActivityPinCode(screen, EAN, "Single Size");
        Activity pin = AppRunner.start(shadowOf(screen).getNextStartedActivity());
        Backend.await(() -> ((Spinner) pin.findViewById(R.id.spn_state_name)).getCount() == 0);
        type(pin, R.id.et_pin_code, "110024");
        pin.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please select state name", ShadowToast.getTextOfLatestToast());
    }

    /** The out-of-stock dialog's Feedback button opens the feedback form for the EAN. */
    private Activity feedbackForm() {
        // The out-of-stock dialog is shown directly on a fresh Dialog, with the EAN and size it
        // offers feedback for.
        Utils.stockNotExistsDialog(new Dialog(screen), screen, EAN, "Single Size");
        ShadowDialog.getLatestDialog().findViewById(R.id.btnFeedback).performClick();
        // The Feedback button starts its activity through screen, so the intent is taken from
        // screen's shadow.
        Activity feedback = AppRunner.start(shadowOf(screen).getNextStartedActivity());
        assertTrue(AppRunner.texts(feedback).contains(EAN));
        return feedback;
    }

    private static void fillFeedback(Activity feedback) {
        type(feedback, R.id.edtCustomerName, "Meera Iyer");
        type(feedback, R.id.edtMobileNo, "9876543210");
        type(feedback, R.id.edtEmailId, "meera@example.com");
        type(feedback, R.id.edtFeedBackDesc, "Wants size 7 in brown");
    }

    @Test
    public void outOfStockFeedbackIsSent() {
        Activity feedback = feedbackForm();
        fillFeedback(feedback);
        feedback.findViewById(R.id.btnSubmit).performClick();
        // The success dialog marks the server's reply, and the first stored feedback carries the
        // EAN.
        Backend.await(() -> dialogShows("Feedback saved successfully"));
        assertEquals(EAN, server.state.feedback.get(0).get("eanNo").getAsString());
        pressOk();
        // OK on the success dialog finishes the form with RESULT_OK for whichever activity started
        // it.
        assertEquals(Activity.RESULT_OK, shadowOf(feedback).getResultCode());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void feedbackWithExpiredSessionEndsTheProgress() {
        Activity feedback = feedbackForm();
        fillFeedback(feedback);
        // Tokens are cleared after the fields are filled, so only the submit request is refused.
        server.state.accessTokens.clear();
        feedback.findViewById(R.id.btnSubmit).performClick();
        AppRunner.awaitText(feedback, "Authentication failed, please try again");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void feedbackFieldsAreChecked() {
        Activity feedback = feedbackForm();
        type(feedback, R.id.edtMobileNo, "98765");
        type(feedback, R.id.edtEmailId, "meera@");
        feedback.findViewById(R.id.btnSubmit).performClick();
        // All four errors are set by one click, as on the order form.
        assertEquals("This field is required", error(feedback, R.id.edtCustomerName));
        assertEquals("Enter a valid 10 digit mobile number", error(feedback, R.id.edtMobileNo));
        assertEquals("This email address is invalid", error(feedback, R.id.edtEmailId));
        assertEquals("This field is required", error(feedback, R.id.edtFeedBackDesc));
        AppRunner.idle(Duration.ofSeconds(1));
        // Nothing was stored on the server, since validation stopped the submit.
        assertTrue(server.state.feedback.isEmpty());
    }
}
