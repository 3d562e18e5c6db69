package app.storage;

import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.common.internal.Preconditions;

public class StoragePaths {

    /**
     * Trims leading and trailing "/" characters from a String
     * paths to consumable form that does not contain any leading or trailing slashes or sequential
     * slashes.
     */
    public static String normalizePath(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        // A path with no leading, trailing or doubled slash is returned unchanged.
        if (!path.startsWith("/") && !path.endsWith("/") && !path.contains("//")) {
            return path;
        }
        // Limit -1 keeps empty segments, which the loop then drops, so "/a//b/" becomes "a/b".
        String[] segments = path.split("/", -1);
        StringBuilder normalized = new StringBuilder();
        for (String segment : segments) {
            if (!TextUtils.isEmpty(segment)) {
                if (normalized.length() > 0) {
                    normalized.append("/");
                }
                normalized.append(segment);
            }
        }
        return normalized.toString();
    }

    /** Encodes a path, leaving the "/" separators unescaped. */
    public static String encodePath(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }

        // Uri.encode also escapes "/", turning "a b/c" into "a%20b%2Fc"; decodeSlashes then
        // restores it to "a%20b/c".
        return decodeSlashes(Uri.encode(path));
    }

    public static String decodeSlashes(String path) {
        Preconditions.checkNotNull(path);
        return path.replace("%2F", "/");
    }
}
