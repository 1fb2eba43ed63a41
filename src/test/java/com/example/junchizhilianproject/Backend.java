package com.example.junchizhilianproject;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import backend.BackendServer;
import com.example.junchizhilianproject.api.ApiRetrofit;
import com.example.junchizhilianproject.base.App;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** A fresh backend stand-in (seeded state) per test, with the app's address setting pointed at it. */
public class Backend extends ExternalResource {
    public BackendServer server;

    @Override
    protected void before() throws Throwable {
        server = new BackendServer(0, Paths.get("stubs/server/seed.json"));
        server.start();
        System.setProperty(ApiRetrofit.BACKEND_PROPERTY, "http://127.0.0.1:" + server.port() + "/");
        App.setUserInfo(null);
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Runs the main looper (and its clock) until the condition holds; fails after 10 s. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Clicks the view and waits until a toast with that text shows. */
    public static void clickExpectToast(View view, String text) {
        view.performClick();
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for the next activity the app starts and returns its intent. */
    public static Intent awaitStarted(Class<? extends Activity> cls) {
        Intent[] started = new Intent[1];
        await(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(cls.getName())) {
                started[0] = next;
            }
            return started[0] != null;
        });
        return started[0];
    }

    public static void idle(Duration d) {
        ShadowLooper.idleMainLooper(d.toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
    }
}
