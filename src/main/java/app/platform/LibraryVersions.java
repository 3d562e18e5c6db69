package app.platform;

import kotlin.KotlinVersion;

public final class LibraryVersions {
    public static String getVersion() {
        String version = null;
        try {
            // Returns null instead of failing when KotlinVersion cannot be loaded at run time.
            version = KotlinVersion.CURRENT.toString();
        } catch (NoClassDefFoundError t) {
            // swallow
        }
        return version;
    }
}
