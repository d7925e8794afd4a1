package com.briratia.bata;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: launches the app as Android does (its manifest's launcher activity, with its Application) under
 * Robolectric and prints the screen that shows and its texts. Run: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        Activity screen = AppRunner.launch();
        System.out.println("Screen: " + screen.getClass().getSimpleName() + " (" + screen.getTitle() + ")");
        for (String text : AppRunner.texts(screen)) {
            System.out.println("  " + text);
        }
    }
}
