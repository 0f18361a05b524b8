package com.app.tales;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import br.com.galvira.commons.android.ThreadPool;

import com.app.tales.Activity.SplashScreenAct;
import com.app.tales.Activity.StoryPageAct;
import com.app.tales.Process.ProcessServices;
import com.app.tales.Service.InternetCheck;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.URI;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import server.TalesServer;

/**
 * Runs the app against the stand-in server on a port of this machine, from a clean wait timer
 * and archive; helpers drive it as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TalesTest {

    static {
        // The port is chosen once per JVM, and a tales.ws value set beforehand is kept.
        if (System.getProperty("tales.ws") == null) {
            // Port 0 makes the system pick a free port, which is freed again when the socket
            // closes.
            try (ServerSocket free = new ServerSocket(0)) {
                System.setProperty("tales.ws", "http://127.0.0.1:" + free.getLocalPort() + "/TalesServer/ws/User/");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    protected TalesServer server;

    @Before
    public void cleanStart() throws Exception {
        // This drains work left by the previous test before the state below is reset.
        settle();
        // Cancelling clears the stored timer and restart clears the in-memory copies, so both are
        // needed for a clean start.
        ProcessServices.cancelCountDown(RuntimeEnvironment.getApplication());
        restart();
        // These static flags carry over between tests, so they are reset to online with no list
        // screen held.
        ProcessServices.isOnline = true;
        InternetCheck.storyPageAct = null;
        server = new TalesServer(URI.create(System.getProperty("tales.ws")).getPort()).start();
    }

    /** Drops what ProcessServices keeps in memory, as a restart of the app does. */
    protected static void restart() throws Exception {
        // These names must match the fields in ProcessServices, since a rename makes
        // getDeclaredField throw.
        for (String cache : new String[] {"timeAd", "archivedStories"}) {
            Field field = ProcessServices.class.getDeclaredField(cache);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Lets the ThreadPool worker finish what is queued, then runs what it posted to the UI. */
    protected static void settle() throws InterruptedException {
        // Three rounds are run because UI callbacks run in one round may queue more work for the
        // next.
        for (int i = 0; i < 3; i++) {
            CountDownLatch done = new CountDownLatch(1);
            // The latch counts down only after the work queued ahead of it.
            ThreadPool.queue(done::countDown);
            // This fails the test if the worker stays busy for 20 seconds.
            assertTrue(done.await(20, TimeUnit.SECONDS));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Waits, idling the main looper, until the condition holds (the reader's one-second timer). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The loop gives at most 100 × 50 ms, about 5 seconds of real time, before the assert
        // fails.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Builds the activity that the given screen started last, with the Intent that it sent. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from) throws Exception {
        // This throws NullPointerException when the screen started nothing.
        Intent next = shadowOf(from).getNextStartedActivity();
        Class<T> type = (Class<T>) Class.forName(next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, next).setup().get();
        settle();
        return activity;
    }

    /** Starts the app from its launcher and follows it to the story list. */
    protected static StoryPageAct start() throws Exception {
        return follow(Robolectric.buildActivity(SplashScreenAct.class).setup().get());
    }

    protected static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent, at (1, 1) and with no UP, so the tapped view must act on the
        // down event.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }
}
