/*
 * An immutable pair of name and version strings, built only through create; neither value is
 * checked, so null or empty strings are kept as given.
 */
package app.platform;

/**
 * A library's name and version, as one entry of the user agent.
 */
public final class LibraryComponent {
    private final String name;
    private final String version;

    private LibraryComponent(String name, String version) {
        this.name = name;
        this.version = version;
    }

    public static LibraryComponent create(String name, String version) {
        return new LibraryComponent(name, version);
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }
}
