package app.heartbeat;

import android.content.Context;

import hb.b_2;

import i9.d_2;
import i9.q_2;
import i9.w_2;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Reports which heartbeats are due for a tag. Storage is reached only through storageProvider and
 * is never held directly.
 */
public class HeartbeatInfoImpl implements HeartbeatInfo {
    private static final ThreadFactory threadFactory = runnable -> newHeartbeatThread(runnable);
    private b_2<HeartbeatStorage> storageProvider;
    private final Executor executor;

    private HeartbeatInfoImpl(Context context, Set<HeartbeatObserver> registeredObservers) {
        this(
                new w_2<>(
                        () -> HeartbeatStorage.getInstance(context)),
                registeredObservers,
                new ThreadPoolExecutor(
                        0,  // core threads
                        1,  // max thread
                        30L, TimeUnit.SECONDS,
                        new LinkedBlockingQueue<>(),
                        threadFactory));
    }

    HeartbeatInfoImpl(
            b_2<HeartbeatStorage> storageProvider,
            Set<HeartbeatObserver> registeredObservers,
            Executor executor) {
        this.storageProvider = storageProvider;
        this.executor = executor;
    }

    public static d_2<HeartbeatInfo> getComponent() {
        return d_2.c(HeartbeatInfo.class)
                .b(q_2.j(Context.class))
                .b(q_2.k(HeartbeatObserver.class))
                .f(c -> {
                    return new HeartbeatInfoImpl(c.a(Context.class),c.d(HeartbeatObserver.class));
                })
                .d();
    }

    /**
     * A fixed name makes this executor's worker easy to spot in thread dumps.
     */
    private static Thread newHeartbeatThread(Runnable runnable) {
        return new Thread(runnable, "heartbeat-information-executor");
    }


    @Override
    public HeartbeatType getHeartbeatType(String heartbeatTag) {
        // One timestamp feeds both checks so they judge the same instant.
        long now = System.currentTimeMillis();
        boolean sdkHearbeat = storageProvider.get().hasSdkHeartbeat(heartbeatTag,now);
        boolean globalHearbeat = storageProvider.get().hasGlobalHeartbeat(now);
        // COMBINED must be tested first, or either single-flag branch would return before it.
        if(sdkHearbeat && globalHearbeat)
            return HeartbeatType.COMBINED;
        if(globalHearbeat)
            return HeartbeatType.GLOBAL;
        if(sdkHearbeat)
            return HeartbeatType.SDK;
        return HeartbeatType.NONE;
    }
}
