/*
 * Tests the shared helpers against TalesTest's setup and its server field. The tests check that
 * ThreadPool keeps order on one worker and how MLSwipeRefreshLayout uses its refresh checker. They
 * also check that Req2 fails with RespException and that SnappyWrapper returns null for a missing
 * key.
 */
package br.com.galvira.commons.android;

import static org.junit.Assert.*;

import com.app.tales.Process.StoryProcess;
import com.app.tales.TalesTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class CommonsTest extends TalesTest {

    @Test
    public void threadPoolRunsTasksInOrderOnOneWorker() throws Exception {
        // Plain ArrayLists are enough here: only the worker writes them, and they are read after
        // the latch opens.
        List<Integer> order = new ArrayList<>();
        List<Thread> threads = new ArrayList<>();
        CountDownLatch done = new CountDownLatch(1);
        for (int i = 0; i < 50; i++) {
            int task = i;
            ThreadPool.queue(() -> {
                order.add(task);
                threads.add(Thread.currentThread());
            });
        }
        // Queued last, so in-order execution opens the latch only after all 50 tasks ran.
        ThreadPool.queue(done::countDown);

        assertTrue(done.await(10, TimeUnit.SECONDS));
        for (int i = 0; i < 50; i++) {
            assertEquals(i, (int) order.get(i));
            // The same thread for all 50 shows a single worker; the next check shows it is not the
            // test thread.
            assertSame(threads.get(0), threads.get(i));
        }
        assertNotSame(Thread.currentThread(), threads.get(0));
    }

    @Test
    public void swipeRefreshAsksTheCheckerWhetherItMayStart() {
        MLSwipeRefreshLayout layout = new MLSwipeRefreshLayout(RuntimeEnvironment.getApplication());

        // A checker answering true makes canChildScrollUp false, which lets a pull start a
        // refresh. False blocks the pull by reporting that the child can still scroll.
        layout.onTryToRefresh(() -> true);
        assertFalse(layout.canChildScrollUp());
        layout.onTryToRefresh(() -> false);
        assertTrue(layout.canChildScrollUp());
    }

    @Test
    public void req2FailsWithRespExceptionOnAnErrorStatusOrNoServer() {
        // The first call fails while the server is running; the second fails after server.stop,
        // when no connection can be made.
        assertThrows(RespException.class, () -> StoryProcess.listStep(99));
        server.stop();
        assertThrows(RespException.class, () -> StoryProcess.list(0, "0"));
    }

    @Test
    public void snappyWrapperGivesNullForAKeyThatIsNotStored() {
        // db.get throws SnappydbException for the absent key, which open turns into null.
        assertNull(SnappyWrapper.open(RuntimeEnvironment.getApplication(), db -> db.get("missing", Date.class)));
    }
}
