/*
 * Covers the wait timer that a wait step starts. Reading "Night Shift" up to its wait step opens
 * AdAct and stores a start time in ProcessServices. While that time is set, the splash, menu, list
 * and reader screens each start AdAct instead of their usual screen. Showing the ad, a reward, or
 * the end of the 45-minute countdown clears the timer and sends the reader back to the story or
 * the list.
 */
package com.app.tales.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.app.tales.Process.ProcessServices;
import com.app.tales.TalesTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class WaitTest extends TalesTest {

    /** Reads "Night Shift" up to its wait step, which opens the wait screen. */
    private StoryDetailAct readToTheWait() throws Exception {
        StoryPageAct list = start();
        list._binding.recycleViewStoryPage.getChildAt(1).performClick();
        StoryDetailAct detail = follow(list);
        for (int shown = 1; shown <= 3; shown++) {
            touch(detail._binding.viewScreenToTap);
            int step = shown;
            // The third tap reaches the wait step, which opens AdAct instead of adding a third
            // message, so either outcome ends the wait. peek leaves the started Intent in place
            // for the test to take afterwards.
            waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null
                    || detail._binding.recycleViewChat.getAdapter().getItemCount() == step);
            settle();
        }
        return detail;
    }

    private static String startedBy(Class<? extends Activity> screen, Intent intent) {
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Returns the class of the first screen that the newly built screen started.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void aWaitStepOpensTheWaitScreenWhichEveryScreenReturnsToWhileItLasts() throws Exception {
        StoryDetailAct detail = readToTheWait();

        Intent wait = shadowOf(detail).getNextStartedActivity();
        assertEquals(AdAct.class.getName(), wait.getComponent().getClassName());
        assertTrue(wait.getBooleanExtra("isFromStoryDetail", false));
        assertNotNull(ProcessServices.getTimerAd(detail));
        // The wait step itself adds no message, so the chat still holds two.
        assertEquals(2, detail._binding.recycleViewChat.getAdapter().getItemCount());

        AdAct ad = Robolectric.buildActivity(AdAct.class, wait).setup().get();
        // The countdown starts at 45:00, and a few seconds may pass before it is read, so anything
        // from 44:50 to 45:00 is accepted.
        assertTrue(ad._binding.txtAdCountDown.getText().toString().matches("44:5\\d|45:00"));
        ad.onBackPressed();
        // Back does not close the wait screen while the wait lasts.
        assertFalse(ad.isFinishing());

        assertEquals(AdAct.class.getName(), startedBy(SplashScreenAct.class, null));
        assertEquals(AdAct.class.getName(), startedBy(MenuAct.class, null));
        assertEquals(AdAct.class.getName(), startedBy(StoryPageAct.class, null));
        // Reopening the reader with its own Intent is also redirected to the wait screen.
        assertEquals(AdAct.class.getName(), startedBy(StoryDetailAct.class, detail.getIntent()));
    }

    @Test
    public void theSkipButtonShowsTheAdWhoseCloseReturnsToTheStory() throws Exception {
        StoryDetailAct detail = readToTheWait();
        Intent wait = shadowOf(detail).getNextStartedActivity();
        AdAct ad = Robolectric.buildActivity(AdAct.class, wait).create().get();

        // The skip button starts hidden, but performClick still runs its listener.
        assertEquals(View.GONE, ad._binding.btnAdSpeedTime.getVisibility());
        ad._binding.btnAdSpeedTime.performClick();
        settle();
        // The first press comes before the rewarded ad has loaded. It shows a toast and reveals
        // the button.
        assertEquals("Ad not loaded yet", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, ad._binding.btnAdSpeedTime.getVisibility());

        // Once the ad is loaded, the press shows it, and closing the ad finishes AdAct and clears
        // the timer.
        ad._binding.btnAdSpeedTime.performClick();
        assertTrue(ad.isFinishing());
        assertNull(ProcessServices.getTimerAd(ad));

        // The story then goes on past the wait with its third message.
        touch(detail._binding.viewScreenToTap);
        waitFor(() -> detail._binding.recycleViewChat.getAdapter().getItemCount() == 3);
        assertEquals("Clara | You took forever! | ", StoryListTest.text(detail._binding.recycleViewChat.getChildAt(2)));
    }

    @Test
    public void theRewardOrTheCountdownsEndReturnsToTheList() throws Exception {
        // Setting the timer directly makes the splash screen route straight to AdAct.
        ProcessServices.setTimerAd(RuntimeEnvironment.getApplication());
        AdAct rewarded = follow(Robolectric.buildActivity(SplashScreenAct.class).setup().get());
        rewarded.onRewarded(null);
        Intent list = shadowOf(rewarded).getNextStartedActivity();
        assertEquals(StoryPageAct.class.getName(), list.getComponent().getClassName());
        assertNull(ProcessServices.getTimerAd(rewarded));

        ProcessServices.setTimerAd(RuntimeEnvironment.getApplication());
        AdAct waiting = follow(Robolectric.buildActivity(SplashScreenAct.class).setup().get());
        // After 44 minutes the timer is still set, and one more minute ends the 45-minute
        // countdown, which opens the list and clears the timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(44));
        assertNotNull(ProcessServices.getTimerAd(waiting));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals(StoryPageAct.class.getName(), shadowOf(waiting).getNextStartedActivity().getComponent().getClassName());
        assertNull(ProcessServices.getTimerAd(waiting));
    }
}
