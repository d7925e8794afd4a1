/*
 * Launches to NavigationActivity with today's login, code E101 and an empty stock-manager value.
 * It checks the drawer's header texts and that each of three menu items reaches its destination.
 * It also checks that the cart shows a no-session dialog, and that logout asks first, then clears
 * the user name and opens sign-in.
 */
package com.briratia.bata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.briratia.bata.a_login.LoginActivity2;
import com.briratia.bata.activity.NavigationActivity;
import com.briratia.bata.utils.SessionManager;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.Date;

/** The main screen, reached from the launcher as a store promoter with today's login and employee code E101. */
public class NavigationTest extends ServerTest {

    private Activity mainScreen() {
        // The empty stock-manager value is set on what save returns; the launch must then land on
        // NavigationActivity before any test step runs.
        StoredLogin.save(server, new Date(), "E101").setStockManager("");
        Activity screen = AppRunner.launch();
        assertEquals(NavigationActivity.class, screen.getClass());
        return screen;
    }

    /** Opens the drawer and picks an item as a tap on it does. */
    private static void pick(Activity screen, int item) {
        ((DrawerLayout) screen.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        ((NavigationView) screen.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        // One second of main-looper time lets the picked item's navigation run before the caller
        // reads the current destination.
        AppRunner.idle(Duration.ofSeconds(1));
    }

    @Test
    public void drawerShowsShopUserEmployeeAndOpensItsDestinations() {
        Activity screen = mainScreen();
        ((DrawerLayout) screen.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        // The header texts come from the stored login and code. containsAll ignores their order
        // and any other texts on screen.
        assertTrue(AppRunner.texts(screen).containsAll(Arrays.asList("Shop No: 1001", "User ID: promoter1", "EMP ID:E101")));
        NavController nav = Navigation.findNavController(screen, R.id.nav_host_fragment_content_navigation);
        // Each pick starts from the destination the last one left, so the loop also checks moving
        // from one destination to the next.
        for (int item : new int[]{R.id.nav_session, R.id.activity_covid_form, R.id.activity_maps}) {
            pick(screen, item);
            assertEquals(item, nav.getCurrentDestination().getId());
        }
    }

    @Test
    public void cartWithoutSessionShowsNoSessionFound() {
        Activity screen = mainScreen();
        screen.findViewById(R.id.img_view_cart).performClick();
        // alertTitle is the title view of an AppCompat alert dialog.
        TextView title = ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals("No Session Found", title.getText().toString());
    }

    @Test
    public void drawerLogoutAsksThenOpensSignIn() {
        Activity screen = mainScreen();
        pick(screen, R.id.nav_logout);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // This is checked while the dialog is still open, so asking alone must not clear the
        // login.
        assertNotNull(new SessionManager(screen).getUserName());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // One second of looper time lets the positive button's logout work run before the started
        // intent and the session are read.
        AppRunner.idle(Duration.ofSeconds(1));
        assertEquals(LoginActivity2.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertNull(new SessionManager(screen).getUserName());
    }
}
