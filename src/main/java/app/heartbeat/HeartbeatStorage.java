/*
 * Two separate preference files keep separate clocks, so each per-tag heartbeat and the global one
 * are judged independently. Both checks share isDue, which tests and records in a single step.
 * getInstance ties the single instance to the application context, and every check runs under the
 * class's lock.
 */
package app.heartbeat;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateUtils;

/**
 * Keeps the time of the last heartbeat per tag, and of the last one of any tag, in
 * SharedPreferences. A heartbeat is due when the last one is a day or more before now.
 */
class HeartbeatStorage {
    private static final String SDK_PREFERENCES = "heartbeat.sdk";
    private static final String GLOBAL_PREFERENCES = "heartbeat.global";
    private static final String GLOBAL_KEY = "global";

    private static HeartbeatStorage instance;

    private final SharedPreferences sdkPreferences;
    private final SharedPreferences globalPreferences;

    private HeartbeatStorage(Context context) {
        sdkPreferences = context.getSharedPreferences(SDK_PREFERENCES, Context.MODE_PRIVATE);
        globalPreferences = context.getSharedPreferences(GLOBAL_PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * The application context is kept so the singleton holds no activity; later calls ignore their
     * context argument.
     */
    static synchronized HeartbeatStorage getInstance(Context context) {
        if (instance == null) {
            instance = new HeartbeatStorage(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * True, with millis stored, when heartbeatTag has no entry yet or its last entry is at least a
     * day old.
     */
    synchronized boolean hasSdkHeartbeat(String heartbeatTag, long millis) {
        return isDue(sdkPreferences, heartbeatTag, millis);
    }

    synchronized boolean hasGlobalHeartbeat(long millis) {
        return isDue(globalPreferences, GLOBAL_KEY, millis);
    }

    /**
     * Records millis as the last heartbeat when one is due.
     */
    private static boolean isDue(SharedPreferences preferences, String key, long millis) {
        // Example: with 1,000 stored, a call at 1,000 plus DAY_IN_MILLIS minus 1 returns false and
        // one at 1,000 plus DAY_IN_MILLIS returns true. A false result writes nothing, so the
        // stored time stays at the last true one.
        if (preferences.contains(key) && millis - preferences.getLong(key, -1) < DateUtils.DAY_IN_MILLIS) {
            return false;
        }
        // apply writes to disk asynchronously, but the in-memory value changes at once, so the
        // next check already sees it.
        preferences.edit().putLong(key, millis).apply();
        return true;
    }
}
