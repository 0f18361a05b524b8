package br.com.galvira.commons.android;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Runs every queued task in order on one shared worker thread.
 */
public abstract class ThreadPool {

    private static boolean isStarted = false;
    private static Queue<Runnable> queue;

    /**
     * WORKER_THREAD also serves as the lock and wait monitor guarding the queue.
     */
    private final static Thread WORKER_THREAD = new Thread(new Runnable() {
        @Override
        public void run() {
            process();
        }
    });

    /**
     * Synchronized so the queue is created and the thread started exactly once, even when several
     * callers queue concurrently.
     */
    private static synchronized void checkAndInit() {
        if (!isStarted) {
            isStarted = true;
            queue = new LinkedList<>();
            WORKER_THREAD.setPriority(Thread.MAX_PRIORITY);
            WORKER_THREAD.start();
        }
    }

    private static void process() {
        do {
            // Read outside the lock; only the worker removes items, so a non-empty queue stays
            // non-empty until the poll below.
            if(!queue.isEmpty()) {
                final Runnable r;
                synchronized (WORKER_THREAD) {
                    r = queue.poll();
                }
                // Runs outside the lock so queue() callers are not blocked; an exception here ends
                // the worker and later tasks never run.
                r.run();
            } else {
                try {
                    synchronized (WORKER_THREAD) {
                        // re-check under the lock so a notify between the check and the wait is not lost
                        if (queue.isEmpty()) {
                            WORKER_THREAD.wait();
                        }
                    }
                } catch (InterruptedException e) {
                    // An interrupt is logged and the loop keeps going.
                    e.printStackTrace();
                }
            }
        } while(true);
    }

    /**
     * Queue a runnable and append it to a Single Thread Pool system with a LinkedList auto growing
     * @param r The runnable to be runned
     */
    public static void queue(final Runnable r) {
        checkAndInit();

        synchronized (WORKER_THREAD) {
            queue.add(r);
            // Wakes the worker if it is waiting on an empty queue.
            WORKER_THREAD.notifyAll();
        }
    }
}
