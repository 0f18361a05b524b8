/*
 * Runs the app end to end off the device. main starts a TalesServer with port 0, puts what
 * server.ws() returns in the tales.ws system property, runs the nested App test through JUnit and
 * stops the server whatever the outcome. App launches the launcher activity under Robolectric,
 * then starts the activity it asked for with the same intent. It waits for the background worker
 * to finish and prints the screen, the latest toast and each card's story. The exit status is 0
 * only when the test passed.
 */
package com.app.tales;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import br.com.galvira.commons.android.ThreadPool;

import com.app.tales.Activity.SplashScreenAct;
import com.app.tales.Model.Story;
import com.app.tales.databinding.LiCardStoryBinding;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import server.TalesServer;

/**
 * Starts the stand-in story server and the app from its launcher activity under Robolectric, the
 * app's host here; follows the activity that the launcher starts, waits for its load and prints
 * the screen reached and the cards that it shows.
 */
public class Start {

    public static void main(String[] args) throws Exception {
        TalesServer server = new TalesServer(0).start();
        System.setProperty("tales.ws", server.ws());
        // Makes Robolectric instrument the Android classes itself instead of using prebuilt
        // instrumented jars.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result;
        try {
            // runClasses records failures in Result instead of throwing, so the server is stopped
            // only after the test finishes.
            result = JUnitCore.runClasses(App.class);
        } finally {
            server.stop();
        }
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * The tall h1200dp screen lets more cards be laid out as children, and only laid-out rows are
     * printed.
     */
    @RunWith(RobolectricTestRunner.class)
    @Config(qualifiers = "h1200dp")
    public static class App {

        @Test
        public void run() throws Exception {
            Activity splash = Robolectric.buildActivity(SplashScreenAct.class).setup().get();
            // Robolectric only records the started intent. It is read here and launched by hand
            // with the same intent, so its extras and flags reach the screen.
            Intent next = shadowOf(splash).getNextStartedActivity();
            Activity screen = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();

            CountDownLatch loaded = new CountDownLatch(1);
            // ThreadPool runs tasks in order on one worker, as CommonsTest checks. The latch
            // therefore opens only after every earlier task is done. await's result is ignored:
            // after 30 s, whatever has loaded is printed.
            ThreadPool.queue(loaded::countDown);
            loaded.await(30, TimeUnit.SECONDS);
            // Runs UI work that the worker posted, such as adapter updates and toasts.
            shadowOf(Looper.getMainLooper()).idle();

            System.out.println("Screen: " + screen.getClass().getSimpleName());
            if (ShadowToast.getTextOfLatestToast() != null) {
                System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
            }
            RecyclerView cards = (RecyclerView) screen.findViewById(R.id.recycleViewStoryPage);
            // A screen without that RecyclerView prints no cards.
            for (int i = 0; cards != null && i < cards.getChildCount(); i++) {
                // Works because each row's binding is stored on its root view.
                Story story = DataBindingUtil.<LiCardStoryBinding>getBinding(cards.getChildAt(i)).getObj();
                System.out.println("  " + story.getTitle() + " | " + story.getCategory().getTitle()
                        + " | " + story.getFormatedQuantityLikes() + " likes | by " + story.getAuthorName()
                        + (story.isFeatured() ? " | featured" : ""));
            }
        }
    }
}
