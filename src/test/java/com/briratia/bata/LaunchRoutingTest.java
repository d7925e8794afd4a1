/*
 * Stores a login with a given date and employee code, launches, and checks where the launcher
 * lands. Today's login with a code opens module selection, and with an empty code it opens the
 * main screen. A login dated a day back opens sign-in and clears the stored user name.
 */
package com.briratia.bata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.briratia.bata.a_login.LoginActivity2;
import com.briratia.bata.activity.NavigationActivity;
import com.briratia.bata.selectionActivity.SelectionActivity;
import com.briratia.bata.utils.SessionManager;

import org.junit.Test;

import java.util.Date;

/** The launcher routes by the stored login; a login holds for the day it was made. */
public class LaunchRoutingTest extends ServerTest {

    @Test
    public void todaysLoginWithEmployeeCodeOpensModuleSelection() {
        StoredLogin.save(server, new Date(), "E101");
        assertEquals(SelectionActivity.class, AppRunner.launch().getClass());
    }

    @Test
    public void todaysLoginWithEmptyCodeOpensMainScreen() {
        StoredLogin.save(server, new Date(), "");
        assertEquals(NavigationActivity.class, AppRunner.launch().getClass());
    }

    @Test
    public void loginFromAnEarlierDayIsClearedAndOpensSignIn() {
        // A login dated 24 hours back, carrying a code that with today's date would open module
        // selection.
        StoredLogin.save(server, new Date(System.currentTimeMillis() - 24 * 3600 * 1000L), "E101");
        Activity shown = AppRunner.launch();
        assertEquals(LoginActivity2.class, shown.getClass());
        // A null user name shows that the old login was cleared, not just passed over.
        assertNull(new SessionManager(shown).getUserName());
    }
}
