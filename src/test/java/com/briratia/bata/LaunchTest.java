/*
 * With nothing stored and no ServerTest setup, a fresh launch must land on the sign-in screen.
 */
package com.briratia.bata;

import static org.junit.Assert.assertEquals;

import com.briratia.bata.a_login.LoginActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void freshInstallOpensSignIn() {
        assertEquals(LoginActivity2.class, AppRunner.launch().getClass());
    }
}
