package com.mivizo.modu;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Starts the backend replacement once for the whole run on this machine and points the app's
 * app.api.host setting at it, before any class of the app reads it.
 */
public final class TestSupport {

    public static final BackendServer server;

    static {
        if (System.getProperty("app.api.host") == null) {
            server = BackendServer.start(0);
            System.setProperty("app.api.host", server.baseUrl());
        } else {
            server = null;
        }
    }

    private TestSupport() {
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds; fails after about 10 s. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Stores a signed-in user the way LoginActivity does after a successful sign-in. */
    public static void signedIn(String name, String email) {
        Utils.setString("userName", name, context());
        Utils.setString("userEmail", email, context());
        Utils.setBoolean("userRegistered", true, context());
    }

    /** A GET to the backend replacement, for setting up users as the app's server calls would. */
    public static String call(String pathAndQuery) {
        try {
            return new PostClass().run(Utils.APP_API_HOST + pathAndQuery);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
