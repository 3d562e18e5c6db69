package app.storage;

import android.os.Handler;
import android.os.Looper;

import g6.j_2;

import java.util.concurrent.Executor;

import rb.m_2;

public class CallbackExecutor {

    static boolean forceSameThread;

    private final Executor executor;
    private final Handler handler;

    public CallbackExecutor(Executor executor) {
        this.executor = executor;
        // forceSameThread is read only here, so changing it affects only instances created
        // afterwards. A main-looper handler is made only when no executor is given.
        if (executor == null && !forceSameThread) {
            handler = new Handler(Looper.getMainLooper());
        } else {
            handler = null;
        }
    }

    public void execute(Runnable runnable) {
        j_2.j(runnable);

        // Only one route applies: the handler exists only when executor is null.
        if (handler == null) {
            if (executor != null) {
                executor.execute(runnable);
            } else {
                // No executor and no main-thread handler: hand it to the shared scheduler.
                m_2.a().b(runnable);
            }
        } else {
            handler.post(runnable);
        }
    }

}
