/*
 * Keeps, for each activity, a list of callbacks to run when that activity stops, using a
 * LifecycleFragment-based hook attached to the activity. subscribe records each subscription both
 * in the keyed map and in the activity's ActivityStopCallback. onStop drains that list, runs each
 * callback, then calls unsubscribe with its key. unsubscribe finds a subscription by key and
 * removes it from its activity's pending list. Two monitors are involved: lock for the map, and
 * each activity's pending list for that list.
 */
package app.storage;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.LifecycleActivity;
import com.google.android.gms.common.api.internal.LifecycleFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Process-wide registry that ties a callback to an activity. The callback runs once when that
 * activity's ActivityStopCallback runs onStop(), and is then dropped from the pending list.
 */
public class LifecycleSubscriptionCache {

    private final static LifecycleSubscriptionCache INSTANCE = new LifecycleSubscriptionCache();
    /**
     * Keyed by the caller's key. Subscribing again with the same key replaces the map entry, while
     * the earlier subscription stays in its activity's pending list.
     */
    private final Map<Object, Subscription> subscriptions = new HashMap<>();
    private final Object lock = new Object();

    private LifecycleSubscriptionCache() {}

    public static LifecycleSubscriptionCache getInstance() {
        return INSTANCE;
    }

    /**
     * Starts observing the life-cycle of a subscription.
     */
    public void subscribe(Activity activity, Object key, Runnable callback) {
        // lock guards the map, and pendingSubscriptions is taken inside it. onStop() never holds
        // pendingSubscriptions while taking lock, so the two locks cannot deadlock.
        synchronized (lock) {
            Subscription subscription = new Subscription(activity, callback, key);
            ActivityStopCallback
                    .getOrCreateFor(activity)
                    .addSubscription(subscription);
            subscriptions.put(key, subscription);
        }
    }

    /**
     * Unknown keys are ignored. Removal from the pending list relies on Subscription.equals, so it
     * targets the exact entry stored under this key. If no ActivityStopCallback exists yet for
     * that activity, getOrCreateFor makes one and nothing is removed.
     */
    public void unsubscribe(Object key) {
        synchronized (lock) {
            Subscription subscription = subscriptions.get(key);
            if (subscription != null) {
                ActivityStopCallback
                        .getOrCreateFor(subscription.getActivity())
                        .removeSubscription(subscription);
            }
        }
    }

    /**
     * Immutable record of one activity, callback and key.
     */
    private static class Subscription {
        private final Activity activity;
        private final Runnable callback;
        private final Object key;

        public Subscription(Activity activity, Runnable callback, Object key) {
            this.activity = activity;
            this.callback = callback;
            this.key = key;
        }

        public Activity getActivity() {
            return activity;
        }

        public Object getKey() {
            return key;
        }

        public Runnable getCallback() {
            return callback;
        }

        /**
         * Define hashcode and equals to guarantee it is unique per activity/cache key list.
         */
        @Override
        public boolean equals(Object other) {
            // Equal subscriptions need an equal key and the very same callback and activity
            // instances. hashCode uses only the key, which stays consistent with this because
            // equal subscriptions always have equal keys.
            if (!(other instanceof Subscription)) {
                return false;
            }
            Subscription otherSubscription = (Subscription) other;
            return otherSubscription.key.equals(key)
                    && otherSubscription.callback == callback
                    && otherSubscription.activity == activity;
        }

        @Override
        public int hashCode() {
            // The key must be non-null, or this throws.
            return key.hashCode();
        }
    }

    private static class ActivityStopCallback extends LifecycleCallback {

        private final List<Subscription> pendingSubscriptions = new ArrayList<>();

        private ActivityStopCallback(LifecycleFragment fragment) {
            super(fragment);
            // Registering under a fixed tag lets getOrCreateFor find this same instance again for
            // the activity.
            fragment.addCallback("StorageOnStopCallback", this);
        }

        public static ActivityStopCallback getOrCreateFor(Activity activity) {
            // Because the tag lookup comes first, each activity's fragment holds at most one
            // ActivityStopCallback.
            LifecycleFragment fragment = getFragment(new LifecycleActivity(activity));
            ActivityStopCallback callback =
                    fragment.getCallbackOrNull("StorageOnStopCallback", ActivityStopCallback.class);
            if (callback == null) {
                return new ActivityStopCallback(fragment);
            }
            return callback;
        }

        @Override
        public void onStop() {
            // Copying and then clearing under the list monitor lets the callbacks run without
            // holding it, so a callback can subscribe or unsubscribe without blocking on this
            // list.
            final ArrayList<Subscription> oldSubs;
            synchronized (pendingSubscriptions) {
                oldSubs = new ArrayList<>(pendingSubscriptions);
                pendingSubscriptions.clear();
            }
            for (Subscription sub : oldSubs) {
                if (sub != null) {
                    Log.d("StorageOnStopCallback", "removing subscription from activity.");
                    // Runs on the thread that delivers onStop, which for activity lifecycle events
                    // is the main thread.
                    sub.getCallback().run();
                    LifecycleSubscriptionCache.getInstance().unsubscribe(sub.getKey());
                }
            }
        }

        public void addSubscription(Subscription subscription) {
            synchronized (pendingSubscriptions) {
                pendingSubscriptions.add(subscription);
            }
        }

        public void removeSubscription(Subscription subscription) {
            synchronized (pendingSubscriptions) {
                // ArrayList.remove takes out only the first equal entry.
                pendingSubscriptions.remove(subscription);
            }
        }
    }
}
