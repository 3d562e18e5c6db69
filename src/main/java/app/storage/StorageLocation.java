package app.storage;

import android.net.Uri;

import ba.a_2;
import app.media.b_2;

public class StorageLocation {

    private final Uri BASE_URI = b_2.k;
    private final Uri location;

    public StorageLocation(Uri uri, a_2 app) {
        String bucket = uri.getAuthority();
        // The bucket is appended unencoded, while appendPath escapes "/" so the whole object path
        // becomes one segment. For example, bucket "bk" with path "a/b" gives ".../b/bk/o/a%2Fb".
        Uri.Builder uriBuilder = BASE_URI.buildUpon().appendPath("b").appendEncodedPath(bucket);
        String path = StoragePaths.normalizePath(uri.getPath());
        // With no object path, the URI ends at the bucket.
        if (path.length() > 0 && !"/".equals(path)) {
            uriBuilder.appendPath("o").appendPath(path);
        }
        location = uriBuilder.build();
    }

    public Uri getUri() {
        return location;
    }
}
