/*
 * A single-method callback that receives a finished download's text along with its file name.
 */
package app.media;

/**
 * Receives a downloaded file's text together with the file name it is saved under.
 */
public interface DownloadListener {

    void onDownloaded(String file, String text);
}
