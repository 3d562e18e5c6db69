package app.platform;

import de.a_2;

public final class LibraryVersions {
    public static String getVersion() {
        String version = null;
        try {
            // Returns null instead of failing when a_2 cannot be loaded at run time.
            version = a_2.r.toString();
        } catch (NoClassDefFoundError t) {
            // swallow
        }
        return version;
    }
}
