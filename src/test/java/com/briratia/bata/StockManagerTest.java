/*
 * Robolectric tests of the stock manager's article alerts against the local server. Pushes are fed
 * straight into the app's Firebase messaging service. Each stores an alert in the static DAO for
 * employee E101, posts a notification, and broadcasts so an open ArticleListActivity refreshes.
 * Row actions chosen from the list's dialog call the server to notify a delivery or log a
 * not-found. Logout, the auto-logout alarm, and launch after a login of an earlier day each delete
 * the registration key and clear the stored login. The DAO is emptied before each test because it
 * outlives each test's application.
 */
package com.briratia.bata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briratia.bata.a_login.LoginActivity2;
import com.briratia.bata.stockmanager.Article;
import com.briratia.bata.stockmanager.ArticleListActivity;
import com.briratia.bata.utils.SessionManager;
import com.briratia.bata.utils.Utils;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Date;
import java.util.List;

/** A stock manager's alerts, pushes and logouts against the local server, also the logout at launch after a login of an earlier day. */
public class StockManagerTest extends ServerTest {

    /**
     * Pushes carry this article and a size. The server's EAN is article followed by size, for
     * example 8901234 plus 006 gives 8901234006.
     */
    private static final String ARTICLE = "8901234";

    private final Application app = RuntimeEnvironment.getApplication();
    private final SessionManager session = new SessionManager(app);

    @Before
    public void emptyAlerts() {
        MyApplication.getDao().deleteAll(); // the app keeps its DAO in a static field, which outlives each test's app
    }

    /** What sign-in, the employee code and the stock-manager choice leave stored, for a login on that day. */
    private void storeStockManager(Date loginDate) {
        StoredLogin.save(server, loginDate, "E101");
        session.setEmpName("Ravi Kumar");
        session.setStockManager("i am stock-manager");
    }

    private void storeStockManager() {
        storeStockManager(new Date());
    }

    private static MyFirebaseMessagingService push(String size, String type) {
        return push(ARTICLE, size, type);
    }

    /**
     * Builds the data payload and calls onMessageReceived directly on a service created by
     * Robolectric, so no Firebase delivery is involved; the MRP is always 2499.
     */
    private static MyFirebaseMessagingService push(String article, String size, String type) {
        Bundle data = new Bundle();
        data.putString("name", article);
        data.putString("size", size);
        data.putString("mrp", "2499");
        data.putString("type", type);
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage(data));
        return service;
    }

    private static List<Article> alerts() {
        return MyApplication.getDao().getByEmp("E101");
    }

    /**
     * Idles a second first so the list has bound its rows after a push or a server reply.
     */
    private static View row(Activity list, int position) {
        AppRunner.idle(Duration.ofSeconds(1));
        RecyclerView rows = list.findViewById(R.id.recycler_veiew);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int readColour(Activity list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tv4)).getCurrentTextColor();
    }

    /**
     * Tapping a row opens a list dialog: item 0 notifies delivery and item 1 marks the article not
     * found.
     */
    private static void choose(Activity list, int position, int action) {
        row(list, position).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(action);
    }

    @Test
    public void pushStoresAlertAndNotificationOpensList() {
        storeStockManager();
        MyFirebaseMessagingService service = push("006", "searched");

        assertEquals(1, alerts().size());
        assertFalse(alerts().get(0).isRead());
        assertEquals("bata_notification", shadowOf(app).getBroadcastIntents().get(0).getAction());
        Notification posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        // Starting the notification's saved content intent must open the article list, with the
        // pushed article in row 0.
        Activity list = AppRunner.start(shadowOf(posted.contentIntent).getSavedIntent());
        assertEquals(ArticleListActivity.class, list.getClass());
        assertEquals(ARTICLE, ((TextView) row(list, 0).findViewById(R.id.tv1)).getText().toString());

        // A new Firebase token must be stored in preferences as the registration token.
        service.onNewToken("fcm-token-2");
        assertEquals("fcm-token-2", session.getRegistrationToken());
    }

    @Test
    public void deliveredPushMarksThatArticlesAlertsRead() {
        // 006 and 007 are searched, then 006 is delivered. The delivered push adds no row and
        // marks only 006's alert read, leaving 007 unread.
        storeStockManager();
        push("006", "searched");
        push("007", "searched");
        push("006", "delivered");

        assertEquals(2, alerts().size());
        assertTrue(alerts().get(0).isRead());
        assertFalse(alerts().get(1).isRead());
    }

    @Test
    public void pushWithoutStockManagerIsNotStored() {
        storeStockManager();
        session.setStockManager(""); // store promoter, as SelectionActivity stores it
        push("006", "searched");

        assertTrue(alerts().isEmpty());
        assertTrue(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
    }

    @Test
    public void listRefreshesOnPushAndDeliveredShowsServerText() {
        storeStockManager();
        push("006", "searched");
        // With a stock manager stored for today, launch goes straight to the article list.
        Activity list = AppRunner.launch();
        assertEquals(ArticleListActivity.class, list.getClass());

        // These pushes reach the open list through the broadcast, so its rows refresh without a
        // relaunch.
        push("007", "searched");
        push("006", "delivered");
        assertEquals(0xFF246B00, readColour(list, 0)); // read: green
        assertEquals(0xFFE01F26, readColour(list, 1)); // new: red

        // Row 1 is 007. Notifying delivery sends EAN 8901234007 and toasts the article name the
        // server returns.
        choose(list, 1, 0);
        Backend.await(() -> "Delivery notified for Men Oxford Formal Black".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("8901234007", server.state.notifications.get(0).get("eanNo").getAsString());
    }

    @Test
    public void deliveredForAnUnknownArticleShowsServerError() {
        storeStockManager();
        // Article 9999999 is unknown to the server, which rejects the delivery and records no
        // notification.
        push("9999999", "006", "searched");
        Activity list = AppRunner.launch();

        choose(list, 0, 0);
        Backend.await(() -> "Not a valid eanno!".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(server.state.notifications.isEmpty());
    }

    @Test
    public void notFoundIsLoggedAndMarksTheRow() {
        storeStockManager();
        push("006", "searched");
        Activity list = AppRunner.launch();

        // Not-found marks the alert as both not found and read, turns the row gray, and logs
        // NotFound with EAN 8901234006.
        choose(list, 0, 1);
        Backend.await(() -> alerts().get(0).notfound);
        assertTrue(alerts().get(0).isRead());
        assertEquals(0xFF7F7F7F, readColour(list, 0)); // not found: gray
        assertEquals("NotFound", server.state.logs.get(0).get("requestType").getAsString());
        assertEquals("8901234006", server.state.logs.get(0).get("eanNo").getAsString());
    }

    @Test
    public void logoutWithoutTokenFetchesItThenDeletesTheKey() {
        storeStockManager();
        // the logout icon is tapped before the token fetch that onCreate starts has answered
        Activity list = Robolectric.buildActivity(ArticleListActivity.class).create().start().resume().get();
        // No registration token is stored yet, so logout must fetch one before asking the server
        // to delete it.
        assertNull(session.getRegistrationToken());

        list.findViewById(R.id.logout).performClick();
        Backend.await(() -> shadowOf(list).peekNextStartedActivity() != null);
        assertEquals(LoginActivity2.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        assertTrue(server.state.registrationKeys.isEmpty());
        // The key deleted on the server must be the token Firebase reports.
        String token = FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken();
        assertEquals(token, server.state.deletedKeys.get(0).get("registrationId").getAsString());
        assertNull(session.getUserName());
    }

    @Test
    public void autoLogoutAlarmDeletesKeyClearsDataAndClosesList() {
        storeStockManager();
        session.setRegistrationToken("fcm-token-1");
        push("006", "searched");
        Activity list = AppRunner.launch();

        // Firing the scheduled alarm by hand runs the auto-logout. It deletes the key, clears the
        // stored login and the alerts, and finishes the open list.
        Utils.setAutoLogoutAlarm(app);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        Backend.await(list::isFinishing);
        assertTrue(server.state.registrationKeys.isEmpty());
        assertNull(session.getUserName());
        assertTrue(alerts().isEmpty());
    }

    @Test
    public void oldStockManagerLoginDeletesKeyAtLaunch() {
        // new Date(0) is a login of an earlier day, so launch must delete the stored key and end
        // on sign-in.
        storeStockManager(new Date(0));
        session.setRegistrationToken("fcm-token-1");

        Activity shown = AppRunner.launch();
        // The waiting condition allows for launch either showing sign-in directly or starting it
        // from another screen.
        Backend.await(() -> shown instanceof LoginActivity2 || shadowOf(shown).peekNextStartedActivity() != null);
        assertEquals(LoginActivity2.class, AppRunner.follow(shown).getClass());
        assertEquals("fcm-token-1", server.state.deletedKeys.get(0).get("registrationId").getAsString());
        assertNull(session.getUserName());
    }
}
