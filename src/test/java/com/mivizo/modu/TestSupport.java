package com.mivizo.modu;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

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

    /** Runs the main looper until every AsyncTask started so far has delivered its result. */
    public static void finishTasks() {
        AtomicBoolean done = new AtomicBoolean();
        AsyncTask.SERIAL_EXECUTOR.execute(() -> done.set(true));
        waitFor("the background tasks", done::get);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs start with the network down for every HTTP client made meanwhile (OkHttp takes the
     * default ProxySelector when built): their connections go to a closed port and fail.
     */
    public static <T> T offline(Supplier<T> start) {
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Proxy nowhere = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", closedPort));
        ProxySelector online = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return List.of(nowhere);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        try {
            return start.get();
        } finally {
            ProxySelector.setDefault(online);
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
