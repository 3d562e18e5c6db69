/*
 * Builds set-contributing components that each add one LibraryComponent, a library name paired
 * with its version, to the container's LibraryComponent set, which UserAgentProvider collects
 * through setOf.
 */
package app.platform;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;
import com.google.firebase.platforminfo.LibraryVersionComponent.VersionExtractor;

public class HeartbeatComponents {
    public static Component<?> libraryComponent(String libName, String version) {
        LibraryComponent libraryComponent = LibraryComponent.create(libName, version);
        return Component.intoSet(libraryComponent,LibraryComponent.class);
    }

    /**
     * Here the version is not fixed. The extractor reads it from the Context each time the
     * container creates this entry, so a Context must be available.
     */
    public static Component<?> contextComponent(String libName, VersionExtractor<Context> versionExtractor) {
        return Component.intoSetBuilder(LibraryComponent.class)
                .add(Dependency.required(Context.class))
                .factory(c->create(libName, versionExtractor, c)).build();
    }

    private static LibraryComponent create(String name, VersionExtractor<Context> extractor, ComponentContainer c) {
        return LibraryComponent.create(name,extractor.extract(c.get(Context.class)));
    }
}
