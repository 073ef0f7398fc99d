package com.pelteren.supremefurniture;

import android.os.Looper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.Callable;

import stubs.server.CatalogueServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the catalogue server stand-in, which the api.endpoint
 * setting points it at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class CatalogueTest {
    protected static CatalogueServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = CatalogueServer.start(0);
        System.setProperty("api.endpoint", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds: network answers arrive on other threads. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + Long.getLong("waitMs", 20000); System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) return;
        }
        fail("timed out");
    }
}
