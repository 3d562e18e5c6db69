/*
 * Builds and sends one HTTP request per instance with HttpURLConnection. The URL is the
 * StorageLocation's URI with getParams appended as its query, the app id header is set first, and
 * then come the headers that subclasses add. perform blocks until the whole body is in memory and
 * always disconnects. Subclasses supply getMethod, and may override getParams and call addHeader
 * before perform runs.
 */
package app.media;

import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

import app.api.ApiRequestParams;
import app.storage.StorageLocation;

/**
 * One HTTP request to the storage service for one object; subclasses give the method, the query
 * parameters and any headers.
 */
public abstract class BaseRequest {

    /**
     * The storage service's base URI, read by StorageLocation. A setting: the system property
     * storage.base.uri, read when this class loads; by default the storage server on this machine.
     */
    public static Uri baseUri = Uri.parse(System.getProperty("storage.base.uri", "http://localhost:9199/v0"));

    private final StorageLocation location;
    private final ApiRequestParams apiParams;
    /**
     * A LinkedHashMap keeps headers in the order they were added; adding a name again replaces its
     * value.
     */
    private final Map<String, String> headers = new LinkedHashMap<>();

    protected BaseRequest(StorageLocation location, ApiRequestParams apiParams) {
        this.location = location;
        this.apiParams = apiParams;
    }

    protected void addHeader(String name, String value) {
        headers.put(name, value);
    }

    protected abstract String getMethod();

    protected Map<String, String> getParams() {
        // Null means the request has no query parameters.
        return null;
    }

    /** The object's URI with getParams as its query. */
    public Uri getUrl() {
        Uri.Builder builder = location.getUri().buildUpon();
        Map<String, String> params = getParams();
        // Parameters are appended in the map's iteration order, and Uri.Builder encodes each key
        // and value.
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                builder.appendQueryParameter(param.getKey(), param.getValue());
            }
        }
        return builder.build();
    }

    /**
     * Sends the request and returns the response body. A status other than 2xx throws an
     * IOException naming the status and the URL.
     */
    public byte[] perform() throws IOException {
        Uri url = getUrl();
        HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
        try {
            connection.setRequestMethod(getMethod());
            // Set before the custom headers, so a subclass header with the same name replaces this
            // value.
            connection.setRequestProperty("X-Firebase-GMPID", apiParams.getAppId());
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            // Sends the request and waits for the status line.
            int status = connection.getResponseCode();
            // Example: 204 / 100 is 2, so it passes, while 304 gives 3 and 404 gives 4, so both
            // throw.
            if (status / 100 != 2) {
                throw new IOException("HTTP " + status + " for " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                // Reads 8 KB at a time until end of stream, keeping the whole body in memory.
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
                return body.toByteArray();
            }
        } finally {
            // Runs after success and after every exception, so the connection is always released.
            connection.disconnect();
        }
    }
}
