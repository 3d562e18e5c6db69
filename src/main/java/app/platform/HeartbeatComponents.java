package app.platform;

import android.content.Context;

import i9.d_2;
import i9.e_2;
import i9.q_2;

public class HeartbeatComponents {
    /**
     * Name and version are fixed at the moment this is called.
     */
    public static d_2<?> libraryComponent(String libName, String version) {
        LibraryComponent libraryComponent = LibraryComponent.create(libName, version);
        return d_2.i(libraryComponent,LibraryComponent.class);
    }

    /**
     * The version is read from the Context each time the component is created, not at
     * registration. The extractor alone decides its value.
     */
    public static d_2<?> contextComponent(String libName, ValueExtractor<Context> versionExtractor) {
        return d_2.j(LibraryComponent.class)
                .b(q_2.j(Context.class))
                .f(c->create(libName, versionExtractor, c)).d();
    }

    private static LibraryComponent create(String name, ValueExtractor<Context> extractor, e_2 c) {
        return LibraryComponent.create(name,extractor.extract(c.a(Context.class)));
    }

    public interface ValueExtractor<T> {
        String extract(T value);
    }
}
