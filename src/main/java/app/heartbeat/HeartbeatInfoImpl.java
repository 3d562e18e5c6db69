/*
 * Answers which heartbeat kinds apply to a tag at the current moment by querying a storage object
 * reached through a provider, and defines a component the dependency container can build. The
 * container's factory passes the Context and consumer set to the private constructor. That
 * constructor wraps the storage lookup in a Lazy, which defers HeartbeatStorage.getInstance until
 * storage is first requested, and sets up a single-thread executor for the package constructor.
 */
package app.heartbeat;

import android.content.Context;

import com.google.firebase.inject.Provider;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;
import com.google.firebase.components.Lazy;
import com.google.firebase.heartbeatinfo.HeartBeatConsumer;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class HeartbeatInfoImpl implements HeartbeatInfo {
    /**
     * Gives every executor thread the same fixed name through newHeartbeatThread.
     */
    private static final ThreadFactory threadFactory = runnable -> newHeartbeatThread(runnable);
    private Provider<HeartbeatStorage> storageProvider;
    private final Executor executor;

    private HeartbeatInfoImpl(Context context, Set<HeartBeatConsumer> registeredObservers) {
        this(
                new Lazy<>(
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
            Provider<HeartbeatStorage> storageProvider,
            Set<HeartBeatConsumer> registeredObservers,
            Executor executor) {
        this.storageProvider = storageProvider;
        this.executor = executor;
    }

    public static Component<HeartbeatInfo> getComponent() {
        return Component.builder(HeartbeatInfo.class)
                .add(Dependency.required(Context.class))
                .add(Dependency.setOf(HeartBeatConsumer.class))
                .factory(c -> {
                    return new HeartbeatInfoImpl(c.get(Context.class),c.setOf(HeartBeatConsumer.class));
                })
                .build();
    }

    private static Thread newHeartbeatThread(Runnable runnable) {
        return new Thread(runnable, "heartbeat-information-executor");
    }


    @Override
    public HeartbeatType getHeartbeatType(String heartbeatTag) {
        // One timestamp is shared by both storage checks so that they judge the same instant.
        long now = System.currentTimeMillis();
        boolean sdkHeartbeat = storageProvider.get().hasSdkHeartbeat(heartbeatTag,now);
        boolean globalHeartbeat = storageProvider.get().hasGlobalHeartbeat(now);
        // When both flags hold the result is COMBINED, whose code 3 is SDK's 1 plus GLOBAL's 2.
        // Global alone is tested before the SDK-only case.
        if(sdkHeartbeat && globalHeartbeat)
            return HeartbeatType.COMBINED;
        if(globalHeartbeat)
            return HeartbeatType.GLOBAL;
        if(sdkHeartbeat)
            return HeartbeatType.SDK;
        return HeartbeatType.NONE;
    }
}
