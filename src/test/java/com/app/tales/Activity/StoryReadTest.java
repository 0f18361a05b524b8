/*
 * Drives the story reader the way a user would, using the shared harness: each test launches the
 * app against the local server, opens a story from the list, and then taps, clicks or goes back.
 * It then checks the chat, action and end views, the reader's step list, the server's counters,
 * toasts and started intents. Messages can appear some time after a tap, so the helpers poll with
 * waitFor and then settle the worker thread and the main looper before asserting.
 */
package com.app.tales.Activity;

import static com.app.tales.Activity.StoryListTest.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.app.tales.Model.Step;
import com.app.tales.Process.StoryProcess;
import com.app.tales.R;
import com.app.tales.TalesTest;
import com.app.tales.databinding.LiStoryDetailChatBinding;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class StoryReadTest extends TalesTest {

    /** Starts the app and opens the story on the list's card at that position. */
    private StoryDetailAct open(int card) throws Exception {
        StoryPageAct list = start();
        RecyclerView cards = list._binding.recycleViewStoryPage;
        // The card has to be laid out before the click, because findViewHolderForAdapterPosition
        // gives null for a position that has no view holder on screen.
        cards.scrollToPosition(card);
        settle();
        cards.findViewHolderForAdapterPosition(card).itemView.performClick();
        // follow builds the reader from the Intent that the list started, so the story's extras
        // reach it just as they would on a device.
        return follow(list);
    }

    /** Taps the screen and waits until that many messages show. */
    private static void reveal(StoryDetailAct detail, int shown) throws Exception {
        touch(detail._binding.viewScreenToTap);
        // The count must reach exactly the given number within waitFor's 100 polls of 50 ms each
        // (about five seconds), or the test fails.
        waitFor(() -> detail._binding.recycleViewChat.getAdapter().getItemCount() == shown);
        settle();
    }

    private static LiStoryDetailChatBinding row(StoryDetailAct detail, int position) {
        // getChildAt takes the on-screen child index, so it matches an adapter position only while
        // the chat's first row sits at index 0.
        return DataBindingUtil.getBinding(detail._binding.recycleViewChat.getChildAt(position));
    }

    @Test
    public void eachTapRevealsTheNextMessageWithItsSpeakersColours() throws Exception {
        StoryDetailAct detail = open(1);
        RecyclerView chat = detail._binding.recycleViewChat;

        // The first tap shows the opening message at once, coloured for its speaker.
        touch(detail._binding.viewScreenToTap);
        settle();
        assertEquals(1, chat.getAdapter().getItemCount());
        assertEquals("Clara | Shift starts in five minutes. | ", text(chat.getChildAt(0)));
        assertEquals(Color.rgb(20, 140, 60), row(detail, 0).textAuthorName.getCurrentTextColor());

        // The second tap first shows typing dots on the last row while the count stays at 1, and
        // the next message arrives only after the reader's delay.
        touch(detail._binding.viewScreenToTap);
        settle();
        assertEquals(1, chat.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, row(detail, 0).btnDetailChatDotsTyp.getVisibility());
        waitFor(() -> chat.getAdapter().getItemCount() == 2);
        settle();
        assertEquals("Ben | I'll bring coffee. | ", text(chat.getChildAt(1)));
        assertEquals(Color.rgb(30, 90, 200), row(detail, 1).textAuthorName.getCurrentTextColor());
        // Card backgrounds alternate between Odd and Even as the speaker changes from Clara to
        // Ben.
        assertEquals(ContextCompat.getColor(detail, R.color.chatBackgroundOdd),
                row(detail, 0).cardView.getCardBackgroundColor().getDefaultColor());
        assertEquals(ContextCompat.getColor(detail, R.color.chatBackgroundEven),
                row(detail, 1).cardView.getCardBackgroundColor().getDefaultColor());
        assertEquals(View.GONE, row(detail, 1).btnDetailChatDotsTyp.getVisibility());
    }

    @Test
    public void theCardColourSwitchesOnlyWhenTheSpeakerChangesAndNotForAWait() throws Exception {
        StoryDetailAct detail = open(1);
        List<Step> steps = detail._listStep;

        // Step 2 has type 3, the wait step. It keeps step 1's Even colour, and step 3 switches
        // back to Odd, so the sequence is Odd, Even, Even, Odd.
        assertEquals(3, steps.get(2).getStepType().getIdStepTypePk());
        assertEquals(R.color.chatBackgroundOdd, steps.get(0).getStepBackColor());
        assertEquals(R.color.chatBackgroundEven, steps.get(1).getStepBackColor());
        assertEquals(R.color.chatBackgroundEven, steps.get(2).getStepBackColor());
        assertEquals(R.color.chatBackgroundOdd, steps.get(3).getStepBackColor());
    }

    @Test
    public void choosingAnActionAppendsItsChainAndRevealsItsFirstStep() throws Exception {
        StoryDetailAct detail = open(0);
        // Three taps show three messages, and the story then offers its actions.
        for (int shown = 1; shown <= 3; shown++) {
            reveal(detail, shown);
        }
        RecyclerView actions = detail._binding.recycleViewAction;
        assertEquals(View.VISIBLE, detail._binding.viewAction.getVisibility());
        assertEquals("Walk home | ", text(actions.getChildAt(0)));
        assertEquals("Keep waiting | ", text(actions.getChildAt(1)));

        // Choosing "Walk home" adds that action's chain to _listStep, which then holds five steps
        // while four are shown. The action panel hides again.
        actions.getChildAt(0).performClick();
        waitFor(() -> detail._binding.recycleViewChat.getAdapter().getItemCount() == 4);
        settle();
        assertEquals("Ben | I'm walking. The fog is thick. | ", text(detail._binding.recycleViewChat.getChildAt(3)));
        assertEquals(5, detail._listStep.size());
        assertEquals(View.GONE, detail._binding.viewAction.getVisibility());
    }

    @Test
    public void theLastStepShowsTheEndAndPostsCompleted() throws Exception {
        // Card 2's story has two messages. The end view appears only with the last one, and the
        // server then counts one completion for story id 5.
        StoryDetailAct detail = open(2);
        reveal(detail, 1);
        assertEquals(View.GONE, detail._binding.viewStoryEnd.getVisibility());
        reveal(detail, 2);

        assertEquals(View.VISIBLE, detail._binding.viewStoryEnd.getVisibility());
        assertEquals(View.GONE, detail._binding.storyContinue.getVisibility());
        assertEquals(1, server.completions(5));
    }

    @Test
    public void theHeartPostsALikeOrToastsWhenItFails() throws Exception {
        StoryDetailAct detail = open(2);
        detail._binding.btnStoryDetailHeart.performClick();
        settle();

        // After a successful like the icon switches to the filled heart. Reloading the first page
        // shows the seeded count plus the one like the server added (2300000 + 1).
        assertEquals(R.drawable.heart_filled,
                shadowOf(detail._binding.btnStoryDetailHeart.getDrawable()).getCreatedFromResId());
        assertEquals(2300001, StoryProcess.list(0, "0").get(2).getQuantityLikes());

        // Once the server is down, the second like fails and a toast reports it.
        server.stop();
        detail._binding.btnStoryDetailHeart.performClick();
        settle();
        assertEquals("Error, try like again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theHeartOfAStoryThatFailedToLoadLeavesTheReaderRunning() throws Exception {
        StoryPageAct list = start();
        list._binding.recycleViewStoryPage.getChildAt(1).performClick();
        // Stopping the server after the click but before the reader is built makes the story load
        // fail. The heart then shows a load error and keeps its empty icon, without the screen
        // crashing.
        server.stop();
        StoryDetailAct detail = follow(list);
        detail._binding.btnStoryDetailHeart.performClick();
        settle();

        assertEquals("Error, try load the page", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.heart, shadowOf(detail._binding.btnStoryDetailHeart.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aStoryWithNoBackgroundOpensAndReads() throws Exception {
        StoryPageAct list = start();
        list._binding.recycleViewStoryPage.getChildAt(1).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        // Removing urlBackground from the Intent checks that the reader still opens and reads when
        // no background is given.
        open.removeExtra("urlBackground");
        StoryDetailAct detail = Robolectric.buildActivity(StoryDetailAct.class, open).setup().get();
        settle();

        reveal(detail, 1);
        assertEquals("Clara | Shift starts in five minutes. | ", text(detail._binding.recycleViewChat.getChildAt(0)));
    }

    @Test
    public void shareOpensAChooserWithTheStorysTitle() throws Exception {
        StoryDetailAct detail = open(2);
        detail._binding.btnStoryDetailShare.performClick();

        // Share starts a chooser that wraps an ACTION_SEND whose text names the story.
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share the story", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("I just finished reading Signal Lost"));
    }

    @Test
    public void backReturnsToTheListInTheSameModeWithTheTaskCleared() throws Exception {
        StoryDetailAct detail = open(0);
        detail.onBackPressed();

        Intent back = shadowOf(detail).getNextStartedActivity();
        assertEquals(StoryPageAct.class.getName(), back.getComponent().getClassName());
        // The default here is true, so this assertion proves the extra is present and set to
        // false, which is the normal list mode for card 0.
        assertFalse(back.getBooleanExtra("archive", true));
        // The flags must be exactly NEW_TASK and CLEAR_TASK, with no others.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, back.getFlags());
    }
}
