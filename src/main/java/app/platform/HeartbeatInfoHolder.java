/*
 * A single instance for the whole process, created when the class loads and holding a set of
 * LibraryComponent entries; getInfos returns a read-only view, so callers cannot change the set.
 */
package app.platform;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Library components registered for the whole process, outside any component container.
 */
public class HeartbeatInfoHolder {
    private static final HeartbeatInfoHolder INSTANCE = new HeartbeatInfoHolder();
    private final Set<LibraryComponent> infos = new HashSet<>();

    public static HeartbeatInfoHolder getInstance() {
        return INSTANCE;
    }

    public Set<LibraryComponent> getInfos() {
        return Collections.unmodifiableSet(infos);
    }
}
