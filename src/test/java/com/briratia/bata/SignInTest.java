/*
 * Robolectric tests of the sign-in screen against the local server. Each test launches with
 * nothing stored, so the login screen shows. The test fills the user and password fields and
 * presses login. Correct credentials store the profile and login date, log the sign-in, and open
 * the employee code screen; an empty field or a wrong password stays on sign-in.
 */
package com.briratia.bata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;

import com.briratia.bata.emp_code.EmpCodeActivity;
import com.briratia.bata.utils.SessionManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

public class SignInTest extends ServerTest {

    /**
     * Returns the login activity itself, so tests can inspect its fields and the intents it
     * started.
     */
    private Activity signIn(String user, String password) {
        Activity login = AppRunner.launch();
        ((EditText) login.findViewById(R.id.et_username)).setText(user);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void goodCredentialsOpenEmployeeCode() {
        Activity login = signIn("promoter1", "pass123");
        // The employee code screen opens only after the server replies, so the test polls for the
        // started intent.
        Backend.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(EmpCodeActivity.class.getName(), next.getComponent().getClassName());
        SessionManager session = new SessionManager(login);
        assertEquals("1001", session.getUserProfile().getShopNo());
        // The login date is stored under the key last_login_date.
        assertNotNull(session.get("last_login_date"));
        assertEquals("LoginForm", server.state.logs.get(0).get("requestType").getAsString());
        // The OS name is the release codename of the SDK level Robolectric emulates, so this
        // expectation follows that level.
        assertEquals("VANILLA_ICE_CREAM", server.state.logs.get(0).get("androidOsName").getAsString());
    }

    @Test
    public void aWifiOnlyDeviceSignsIn() {
        ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Only Wi-Fi reports connected and mobile network info is removed; sign-in must still go
        // through.
        shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Activity login = signIn("promoter1", "pass123");
        Backend.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(EmpCodeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyFieldIsRequired() {
        Activity login = signIn("promoter1", "");
        CharSequence error = ((EditText) login.findViewById(R.id.et_password)).getError();
        // An empty password is caught before any call, so the error is set synchronously and no
        // activity starts.
        assertTrue(error.toString().contains("required"));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        Activity login = signIn("promoter1", "wrong");
        // The text comes from the server's reply, so the test waits for it to appear.
        AppRunner.awaitText(login, "Invalid user name or password");
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
