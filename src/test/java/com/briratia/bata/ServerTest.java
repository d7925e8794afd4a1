package com.briratia.bata;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import localserver.LocalServer;

/** A test of the app against the replacement server, which starts afresh, from its seed, for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    protected LocalServer server;

    @Before
    public void startServer() throws Exception {
        server = Backend.start();
    }

    /**
     * Lets a Snackbar still on screen run out first. Robolectric empties the main looper between tests, which would drop
     * its time-out, while Material's Snackbar queue lives on: the next test's Snackbar would wait behind it, held only
     * weakly, and could be collected before it shows.
     */
    @After
    public void stopServer() {
        AppRunner.idle(Duration.ofSeconds(4));
        server.stop();
    }
}
