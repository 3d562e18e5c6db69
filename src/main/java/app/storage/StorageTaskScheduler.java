/*
 * Two executors are created once, when the class loads, and every caller shares them through
 * getInstance. scheduleCallback queues work on a single thread, so callbacks run one at a time in
 * the order they were submitted. scheduleDownload spreads work over three threads, with no order
 * kept between tasks.
 */
package app.storage;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Storage's shared worker threads: one for callbacks, which keeps them in order, and a small pool
 * for downloads. The threads are daemons, so they never hold the process open.
 */
public class StorageTaskScheduler {

    private static final StorageTaskScheduler INSTANCE = new StorageTaskScheduler();

    private final Executor callbackExecutor = Executors.newSingleThreadExecutor(daemon("storage-callback"));
    private final Executor downloadExecutor = Executors.newFixedThreadPool(3, daemon("storage-download"));

    private StorageTaskScheduler() {}

    public static StorageTaskScheduler getInstance() {
        return INSTANCE;
    }

    public void scheduleCallback(Runnable runnable) {
        callbackExecutor.execute(runnable);
    }

    public void scheduleDownload(Runnable runnable) {
        downloadExecutor.execute(runnable);
    }

    /**
     * Every thread made by one factory gets the same name.
     */
    private static ThreadFactory daemon(String name) {
        return runnable -> {
            Thread thread = new Thread(runnable, name);
            thread.setDaemon(true);
            return thread;
        };
    }
}
