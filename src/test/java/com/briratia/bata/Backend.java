package com.briratia.bata;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import localserver.LocalServer;

/** Starts the replacement server (stubs/server) on the port the app's URLs name, and waits for its replies. */
public final class Backend {

    private Backend() {
    }

    public static LocalServer start() throws IOException {
        String url = RuntimeEnvironment.getApplication().getString(R.string.strTokenAPI);
        return LocalServer.start(Uri.parse(url).getPort(), "stubs/server/seed.json");
    }

    /** Runs the main looper (where Retrofit delivers replies) until the condition holds, for 15 s at most. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the awaited reply did not come");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
