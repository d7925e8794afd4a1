/*
 * Robolectric tests of the module selection screen, each run against a freshly seeded local
 * server. Every test first stores a login for today with employee code E101 and launches the app.
 * It checks that the launcher routes to SelectionActivity, then presses one button. The store
 * promoter button sends a log entry to the server and opens the navigation screen, the stock
 * manager button only toasts, and header logout returns to sign-in with the stored user cleared.
 */
package com.briratia.bata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.briratia.bata.a_login.LoginActivity2;
import com.briratia.bata.activity.NavigationActivity;
import com.briratia.bata.selectionActivity.SelectionActivity;
import com.briratia.bata.utils.SessionManager;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

/** Module selection, reached from the launcher with today's login and employee code E101. */
public class SelectionTest extends ServerTest {

    /**
     * Shared setup. The class assertion fails the test early if the stored login did not route the
     * launcher to selection, rather than letting the later findViewById calls fail on the wrong
     * screen.
     */
    private Activity selectionScreen() {
        StoredLogin.save(server, new Date(), "E101");
        Activity screen = AppRunner.launch();
        assertEquals(SelectionActivity.class, screen.getClass());
        return screen;
    }

    @Test
    public void storePromoterIsLoggedWithDeviceShopUserEmployeeAndOpensMainScreen() {
        Activity screen = selectionScreen();
        screen.findViewById(R.id.btn_store_promoter).performClick();
        // The next activity is started only after the log call, so the test polls for it; peek
        // leaves the recorded intent in place for getNextStartedActivity on the next line.
        Backend.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(NavigationActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The server's logs start empty for each test, so entry 0 is the one this click sent; its
        // shop, user and employee code must match what selectionScreen stored.
        JsonObject log = server.state.logs.get(0);
        assertEquals("ModuleStorePromoter", log.get("requestType").getAsString());
        assertEquals("1001", log.get("shopNo").getAsString());
        assertEquals("promoter1", log.get("userName").getAsString());
        assertEquals("E101", log.get("empCode").getAsString());
        // Device fields vary with the emulated device, so they are only required to be present and
        // non-empty.
        for (String device : new String[]{"deviceId", "androidDeviceName", "androidOsName", "androidOsVersion"}) {
            assertFalse(device, log.get(device).getAsString().isEmpty());
        }
    }

    @Test
    public void stockManagerShowsDisabled() {
        Activity screen = selectionScreen();
        screen.findViewById(R.id.btn_stock_manager).performClick();
        assertEquals("Disabled", ShadowToast.getTextOfLatestToast());
        // Null holds only because nothing before the click started an activity; the disabled
        // module must neither navigate nor call out.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void headerLogoutClearsLoginAndOpensSignIn() {
        Activity screen = selectionScreen();
        screen.findViewById(R.id.logout).performClick();
        assertEquals(LoginActivity2.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Logout must also clear the stored user name, not just open the sign-in screen.
        assertNull(new SessionManager(screen).getUserName());
    }
}
