/*
 * Runs callbacks either on a supplied Executor or, when none is given, on the main thread through
 * a Handler. The static forceSameThread switch turns off the main-thread path for instances built
 * while it is set. Those instances send their callbacks to StorageTaskScheduler instead.
 */
package app.storage;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.Executor;

public class CallbackExecutor {

    static boolean forceSameThread;

    private final Executor executor;
    private final Handler handler;

    public CallbackExecutor(Executor executor) {
        this.executor = executor;
        // The route is fixed at construction, so changing forceSameThread later does not affect
        // instances that already exist.
        if (executor == null && !forceSameThread) {
            handler = new Handler(Looper.getMainLooper());
        } else {
            handler = null;
        }
    }

    public void execute(Runnable runnable) {
        Preconditions.checkNotNull(runnable);

        if (handler == null) {
            if (executor != null) {
                executor.execute(runnable);
            } else {
                // No executor and no main-thread handler: hand it to the shared scheduler.
                StorageTaskScheduler.getInstance().scheduleCallback(runnable);
            }
        } else {
            handler.post(runnable);
        }
    }

}
