/*
 * Publishes a user-agent string made of space-separated name/version tokens. The part built from
 * the container's LibraryComponent set is computed once, at construction. Each getUserAgent call
 * then appends tokens for whatever the shared HeartbeatInfoHolder reports at that moment.
 */
package app.platform;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;
import com.google.firebase.platforminfo.UserAgentPublisher;

import java.util.Iterator;
import java.util.Set;

public class UserAgentProvider implements UserAgentPublisher {
    private final String userAgent;
    private final HeartbeatInfoHolder heartbeatInfo;

    UserAgentProvider(Set<LibraryComponent> libraryComponents, HeartbeatInfoHolder heartbeatInfo) {
        this.userAgent = buildUserAgent(libraryComponents);
        this.heartbeatInfo = heartbeatInfo;
    }

    public static Component<UserAgentPublisher> component() {
        return Component.builder(UserAgentPublisher.class)
                .add(Dependency.setOf(LibraryComponent.class))
                .factory(c->{
                    return new UserAgentProvider(c.setOf(LibraryComponent.class),HeartbeatInfoHolder.getInstance());
                })
                .build();
    }

    /**
     * Each component yields name/version, with a single space only between tokens. For entries a
     * 1.0 and b 2.0 in set order this gives "a/1.0 b/2.0", and an empty set gives an empty string.
     */
    private static String buildUserAgent(Set<LibraryComponent> components) {
        StringBuilder sb = new StringBuilder();
        Iterator<LibraryComponent> it = components.iterator();
        while(it.hasNext()) {
            LibraryComponent lc = it.next();
            sb.append(lc.getName())
                    .append('/')
                    .append(lc.getVersion());
            if(it.hasNext())
                sb.append(' ');
        }
        return sb.toString();
    }


    @Override
    public String getUserAgent() {
        Set<LibraryComponent> infos = heartbeatInfo.getInfos();
        // When the holder has no entries, the cached string is returned unchanged.
        if(infos.isEmpty()) {
            return userAgent;
        } else {
            return userAgent+' '+buildUserAgent(heartbeatInfo.getInfos());
        }
    }
}
