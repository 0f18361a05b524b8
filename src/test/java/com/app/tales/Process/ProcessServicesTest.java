/*
 * Checks that ProcessServices keeps the archive and the wait timer in storage as well as in
 * memory. restart() clears the in-memory fields, so each read after it has to come from storage.
 */
package com.app.tales.Process;

import static org.junit.Assert.*;

import android.content.Context;

import com.app.tales.Model.Story;
import com.app.tales.TalesTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

public class ProcessServicesTest extends TalesTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void theArchiveIsKeptSortedByIdAndSentAsCommaJoinedIds() throws Exception {
        // An empty archive is sent as "0".
        assertEquals("0", ProcessServices.getMyArchiveStoriesIds(app));
        // The ids are archived out of order (7, 3, 5) but read back sorted, so the joined string
        // is "3,5,7" and index 1 holds Story 5.
        for (long id : new long[] {7, 3, 5}) {
            Story story = new Story();
            story.setIdStoryPk(id);
            story.setTitle("Story " + id);
            ProcessServices.archiveStory(story, app);
        }
        restart();

        assertEquals("3,5,7", ProcessServices.getMyArchiveStoriesIds(app));
        assertEquals("Story 5", ProcessServices.getArchiveStories(app).get(1).getTitle());
    }

    @Test
    public void theWaitTimerOutlivesARestartUntilCancelled() throws Exception {
        assertNull(ProcessServices.getTimerAd(app));
        ProcessServices.setTimerAd(app);
        Date start = ProcessServices.getTimerAd(app);
        restart();

        // The stored start time comes back equal after a restart.
        assertEquals(start, ProcessServices.getTimerAd(app));
        ProcessServices.cancelCountDown(app);
        assertNull(ProcessServices.getTimerAd(app));
        // cancelCountDown clears the stored copy too, since the timer is still null after a second
        // restart.
        restart();
        assertNull(ProcessServices.getTimerAd(app));
    }
}
