package com.briratia.bata;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import localserver.LocalServer;

/** A test of the app against the replacement server, which starts afresh, from its seed, for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    protected LocalServer server;

    @Before
    public void startServer() throws Exception {
        server = Backend.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }
}
