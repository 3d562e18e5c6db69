/*
 * Builds a GET request for a remote file's raw content by adding the query parameter alt=media,
 * and resumes from a byte offset when one is given.
 */
package app.media;

import app.api.ApiRequestParams;

import java.util.Collections;
import java.util.Map;

import app.storage.StorageLocation;

public class MediaRequest extends BaseRequest {

    public MediaRequest(StorageLocation remoteFile, ApiRequestParams apiParams, long start) {
        super(remoteFile, apiParams);
        // A start of 0 sends no Range header, so the whole file is fetched; a start of 500 sends
        // "bytes=500-", which asks for everything from byte 500 to the end.
        if (start != 0) {
            addHeader("Range", "bytes=" + start + "-");
        }
    }

    @Override
    protected String getMethod() {
        return "GET";
    }

    @Override
    protected Map<String, String> getParams() {
        return Collections.singletonMap("alt", "media");
    }
}
