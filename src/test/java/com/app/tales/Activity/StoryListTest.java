/*
 * Drives the story list screens under Robolectric against the server from TalesTest, using its
 * start, follow and settle helpers. The tests cover the launcher, the first page of cards, paging
 * on scroll and the empty panel. They also cover tapping a card to archive and open it, the menu,
 * offline mode and an unreachable server. The helper text flattens a card into the visible strings
 * in layout order, so one string comparison checks a whole card. The helper clickNavigation
 * presses the toolbar's navigation button.
 */
package com.app.tales.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.app.tales.Model.Story;
import com.app.tales.Process.ProcessServices;
import com.app.tales.R;
import com.app.tales.Service.InternetCheck;
import com.app.tales.TalesTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class StoryListTest extends TalesTest {

    /**
     * Tests AND an intent's flags with this mask. The result equals the mask only when both flags
     * are set, whatever other flags are present.
     */
    private static final int CLEAR_TASK = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;

    /** The texts of the visible TextViews under the view, joined with " | ". */
    static String text(View view) {
        // A hidden view adds nothing, and neither do its children. That is why the second card's
        // text has no "Featured".
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            // Every TextView, Buttons included, ends with " | ", so each expected string has a
            // trailing separator.
            return ((TextView) view).getText() + " | ";
        }
        StringBuilder texts = new StringBuilder();
        // A view that is neither a TextView nor a ViewGroup gives "".
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    static void clickNavigation(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // Every ImageButton child is clicked; the toolbar's navigation button is one of them.
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
    }

    @Test
    public void launcherRegistersTheReceiverAndOpensTheList() throws Exception {
        SplashScreenAct splash = Robolectric.buildActivity(SplashScreenAct.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();

        assertEquals(StoryPageAct.class.getName(), next.getComponent().getClassName());
        assertEquals(CLEAR_TASK, next.getFlags() & CLEAR_TASK);
        // The receiver is registered at run time, so it is looked up among the application's
        // registered receivers.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .anyMatch(r -> r.broadcastReceiver instanceof InternetCheck));
    }

    @Test
    public void listShowsACardForEachUnseenStory() throws Exception {
        StoryPageAct list = start();
        RecyclerView cards = list._binding.recycleViewStoryPage;

        // The action bar's title is hidden.
        assertEquals(0, list.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_SHOW_TITLE);
        assertNotNull(list._binding.storyPageHeader.myToolbar.getNavigationIcon());
        assertEquals(3, cards.getAdapter().getItemCount());
        // A card reads title, category, formatted likes, the Featured label when shown, and
        // author; 1.5k comes from a count in the thousands.
        assertEquals("The Last Train | Mystery | 1.5k | Featured | M. Reyes | ", text(cards.getChildAt(0)));
        assertEquals("Night Shift | Drama | 312 | E. Novak | ", text(cards.getChildAt(1)));
        assertEquals(View.GONE, list._binding.viewStoryPageNoStories.getVisibility());
    }

    @Test
    public void anEmptyAnswerShowsTheNoStoriesPanel() throws Exception {
        // Archiving ids 1 to 7 beforehand, the seven stories the paging test ends with, leaves no
        // unseen story to list.
        for (long id = 1; id <= 7; id++) {
            Story story = new Story();
            story.setIdStoryPk(id);
            ProcessServices.archiveStory(story, RuntimeEnvironment.getApplication());
        }
        StoryPageAct list = start();

        assertEquals(View.VISIBLE, list._binding.viewStoryPageNoStories.getVisibility());
        assertEquals(View.GONE, list._binding.recycleViewStoryPage.getVisibility());
    }

    @Test
    public void scrollingToTheEndAppendsTheNextPage() throws Exception {
        StoryPageAct list = start();
        RecyclerView cards = list._binding.recycleViewStoryPage;

        // Scrolling past the end loads the next page: 3 cards grow to 6, and the next scroll adds
        // the single remaining card for 7.
        cards.scrollBy(0, 5000);
        settle();
        assertEquals(6, cards.getAdapter().getItemCount());
        // Index 3 is the first story of the second page.
        assertEquals("Message in a Bottle", list._listStory.get(3).getTitle());

        cards.scrollBy(0, 5000);
        settle();
        assertEquals(7, cards.getAdapter().getItemCount());
    }

    @Test
    public void tappingACardArchivesItAndOpensTheStory() throws Exception {
        StoryPageAct list = start();
        // The second card is "Night Shift", with id 6, so the archived ids become "6".
        list._binding.recycleViewStoryPage.getChildAt(1).performClick();

        assertEquals("6", ProcessServices.getMyArchiveStoriesIds(list));
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(StoryDetailAct.class.getName(), open.getComponent().getClassName());
        assertEquals(6, open.getLongExtra("idStory", 0));
        assertEquals("Night Shift", open.getStringExtra("title"));
        assertFalse(open.getBooleanExtra("archive", true));
        // Only the suffix is checked, because the server's address changes from run to run.
        assertTrue(open.getStringExtra("urlBackground").endsWith("/TalesServer/img/background.png"));
    }

    @Test
    public void archiveListsTheOpenedStoriesAndDoesNotArchiveThemAgain() throws Exception {
        StoryPageAct list = start();
        list._binding.recycleViewStoryPage.getChildAt(0).performClick();
        // Pops the story's intent off the list's started activities, leaving the menu's to be
        // followed next.
        shadowOf(list).getNextStartedActivity();
        clickNavigation(list._binding.storyPageHeader.myToolbar);
        MenuAct menu = follow(list);
        menu._binding.btnArchive.performClick();
        StoryPageAct archive = follow(menu);

        assertEquals(1, archive._binding.recycleViewStoryPage.getAdapter().getItemCount());
        assertEquals("The Last Train | Mystery | 1.5k | Featured | M. Reyes | ",
                text(archive._binding.recycleViewStoryPage.getChildAt(0)));
        archive._binding.recycleViewStoryPage.getChildAt(0).performClick();
        assertTrue(shadowOf(archive).getNextStartedActivity().getBooleanExtra("archive", false));
        // Opening the story again from the archive leaves the ids at "7" instead of adding a
        // second entry.
        assertEquals("7", ProcessServices.getMyArchiveStoriesIds(archive));
    }

    @Test
    public void menuOpensStoriesOrArchiveAndItsBackArrowClosesIt() throws Exception {
        StoryPageAct list = start();
        clickNavigation(list._binding.storyPageHeader.myToolbar);
        MenuAct menu = follow(list);

        menu._binding.btnStories.performClick();
        Intent stories = shadowOf(menu).getNextStartedActivity();
        assertEquals(StoryPageAct.class.getName(), stories.getComponent().getClassName());
        // Stories starts a new task in place of the menu's, while the archive below stacks on top
        // with no clearing flags.
        assertEquals(CLEAR_TASK, stories.getFlags() & CLEAR_TASK);
        assertFalse(stories.getBooleanExtra("archive", false));

        menu._binding.btnArchive.performClick();
        Intent archive = shadowOf(menu).getNextStartedActivity();
        assertTrue(archive.getBooleanExtra("archive", false));
        assertEquals(0, archive.getFlags() & CLEAR_TASK);

        clickNavigation(menu._binding.menuHeader.myToolbar);
        // The menu's back arrow finishes it.
        assertTrue(menu.isFinishing());
    }

    @Test
    public void offlineShowsTheWarningAndLoadsNothing() throws Exception {
        StoryPageAct list = start();
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saves the real network so it can be restored at the end.
        NetworkInfo network = connectivity.getActiveNetworkInfo();

        // With no active network, InternetCheck sets isOnline to false when it receives the
        // broadcast.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        settle();
        assertFalse(ProcessServices.isOnline);
        assertEquals(View.VISIBLE, list.findViewById(R.id.no_internet).getVisibility());

        clickNavigation(list._binding.storyPageHeader.myToolbar);
        MenuAct menu = follow(list);
        menu._binding.btnStories.performClick();
        StoryPageAct offline = follow(menu);
        // A list opened while offline creates no adapter and loads nothing.
        assertNull(offline._binding.recycleViewStoryPage.getAdapter());
        assertEquals(View.VISIBLE, offline.findViewById(R.id.no_internet).getVisibility());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        settle();
        assertTrue(ProcessServices.isOnline);
        // Restoring the network and broadcasting again hides the warning on the list that was
        // opened offline.
        assertEquals(View.GONE, offline.findViewById(R.id.no_internet).getVisibility());
    }

    @Test
    public void unreachableServerToastsOnListAndStory() throws Exception {
        StoryPageAct list = start();
        list._binding.recycleViewStoryPage.getChildAt(0).performClick();
        // The server is stopped after the tap and before the story screen is followed, so the
        // story's load fails.
        server.stop();

        follow(list);
        assertEquals("Error, try load the page", ShadowToast.getTextOfLatestToast());
        // Clearing the toasts makes the next check see only the toast from the new list.
        ShadowToast.reset();
        start();
        assertEquals("Error, try load the page", ShadowToast.getTextOfLatestToast());
    }
}
