/*
 * Signs in with a wrong password, then checks two things. The token reply was kept as the
 * session's access token, and it is one the server issued. The refused login reply stored no
 * last-login date.
 */
package com.briratia.bata;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.briratia.bata.utils.SessionManager;

import org.junit.Test;

/** The sign-in screen gets the token reply and the login reply through one callback and tells them apart. */
public class LoginRepliesTest extends ServerTest {

    @Test
    public void tokenReplyIsStoredAndOnlyTheLoginReplySignsIn() {
        Activity login = AppRunner.launch();
        ((EditText) login.findViewById(R.id.et_username)).setText("promoter1");
        ((EditText) login.findViewById(R.id.et_password)).setText("wrong");
        login.findViewById(R.id.btn_login).performClick();
        // The Snackbar text shows that the login reply was handled; both assertions below run only
        // after it.
        AppRunner.awaitText(login, "Invalid user name or password");
        SessionManager session = new SessionManager(login);
        assertTrue(server.state.accessTokens.contains(session.getAccessToken()));
        assertNull(session.getLastLoginDate());
    }
}
