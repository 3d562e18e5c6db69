/*
 * Turns a storage URI into a REST-style Uri under BaseRequest.baseUri. The URI's authority becomes
 * the bucket after a "b" segment, and a non-empty path is normalized and added after an "o"
 * segment.
 */
package app.storage;

import android.net.Uri;

import com.google.firebase.FirebaseApp;
import app.media.BaseRequest;

public class StorageLocation {

    private final Uri BASE_URI = BaseRequest.baseUri;
    private final Uri location;

    public StorageLocation(Uri uri, FirebaseApp app) {
        String bucket = uri.getAuthority();
        Uri.Builder uriBuilder = BASE_URI.buildUpon().appendPath("b").appendEncodedPath(bucket);
        String path = StoragePaths.normalizePath(uri.getPath());
        if (path.length() > 0 && !"/".equals(path)) {
            // appendPath encodes the whole path as one segment, so "folder/file" becomes
            // "folder%2Ffile" rather than two segments.
            uriBuilder.appendPath("o").appendPath(path);
        }
        location = uriBuilder.build();
    }

    public Uri getUri() {
        return location;
    }
}
