/*
 * Drives the employee-code screen against the replacement server. Each test stores today's login
 * with no code, launches the app and types a code. It then presses Next, or picks No first, and
 * checks which activity is started, what the session holds and how many EmpCode requests the
 * server logged.
 */
package com.briratia.bata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.briratia.bata.activity.NavigationActivity;
import com.briratia.bata.emp_code.EmpCodeActivity;
import com.briratia.bata.selectionActivity.SelectionActivity;
import com.briratia.bata.utils.SessionManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

/** The employee-code screen, reached from the launcher with today's login and no answer yet. */
public class EmpCodeTest extends ServerTest {

    /**
     * The stored login is dated now with a null code, so the launch must stop on EmpCodeActivity.
     * The assertion fails the test early if routing goes anywhere else.
     */
    private Activity empCodeScreen(String code) {
        StoredLogin.save(server, new Date(), null);
        Activity screen = AppRunner.launch();
        assertEquals(EmpCodeActivity.class, screen.getClass());
        ((EditText) screen.findViewById(R.id.edit_text)).setText(code);
        return screen;
    }

    /**
     * This takes the next started intent off the shadow's queue. It throws a NullPointerException
     * when nothing was started.
     */
    private static String started(Activity screen) {
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void yesWithValidCodeStoresNameAndOpensModuleSelection() {
        Activity screen = empCodeScreen("E101");
        screen.findViewById(R.id.btn_nxt).performClick();
        // peek leaves the intent queued, so started can still take it on the next line.
        Backend.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(SelectionActivity.class.getName(), started(screen));
        SessionManager session = new SessionManager(screen);
        assertEquals("Ravi Kumar", session.getEmpName());
        assertEquals("E101", session.getEmpCode());
        // Exactly one EmpCode entry in the log shows that the click sent the code once.
        assertEquals(1, server.state.logs.stream().filter(l -> l.get("requestType").getAsString().equals("EmpCode")).count());
    }

    @Test
    public void refusedCodeStaysOnTheScreenUntilAValidOneIsTyped() {
        Activity screen = empCodeScreen("E999");
        screen.findViewById(R.id.btn_nxt).performClick();
        // The toast marks the refusal of E999. The field stays on screen, so a second code can be
        // typed into it.
        Backend.await(() -> ShadowToast.getLatestToast() != null);
        ((EditText) screen.findViewById(R.id.edit_text)).setText("E101");
        screen.findViewById(R.id.btn_nxt).performClick();
        Backend.await(() -> server.state.logs.stream().anyMatch(l -> l.get("empCode").getAsString().equals("E101")));
        // The wait ends once some log entry carries E101; across both presses the log then holds a
        // single EmpCode entry.
        assertEquals(1, server.state.logs.stream().filter(l -> l.get("requestType").getAsString().equals("EmpCode")).count());
    }

    @Test
    public void noOpensMainScreenWithEmptyCode() {
        Activity screen = empCodeScreen("E101");
        // The No path needs no server reply, so the started activity is checked right after the
        // click, and the session code is empty.
        screen.findViewById(R.id.radio_no).performClick();
        screen.findViewById(R.id.btn_nxt).performClick();
        assertEquals(NavigationActivity.class.getName(), started(screen));
        assertEquals("", new SessionManager(screen).getEmpCode());
    }

    @Test
    public void codeUnderThreeCharactersIsRefusedOnTheField() {
        // E1 has two characters, so the field error is set at once on the click and no activity is
        // started.
        Activity screen = empCodeScreen("E1");
        screen.findViewById(R.id.btn_nxt).performClick();
        assertEquals("Please enter employee code", ((EditText) screen.findViewById(R.id.edit_text)).getError().toString());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
