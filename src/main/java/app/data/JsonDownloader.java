/*
 * Fetches six fixed JSON files from Firebase Storage and hands each one, decoded to a String, to
 * one DownloadListener along with the LocationConfig path it belongs to. Each public method only
 * picks a path and URL pair. download() starts the asynchronous fetch, and onDownloaded() runs
 * when it succeeds. The listener is read when each download completes, so setListener must be
 * called before then for that result to be delivered. Failures are only logged, and the listener
 * is never told about them.
 */
package app.data;

import com.google.firebase.storage.FirebaseStorage;

import app.media.DownloadListener;
import logging.Logger;

public class JsonDownloader {

    private DownloadListener listener;

    public void downloadAqi() {
        download(LocationConfig.aqiFile, "gs://storage-bucket.example/json/aqi.json");
    }

    public void downloadStations() {
        download(LocationConfig.stationsFile, "gs://storage-bucket.example/json/stations.json");
    }

    public void downloadDayWeatherReport() {
        download(LocationConfig.dayWeatherReportFile, "gs://storage-bucket.example/json/dayWeatherReport.json");
    }

    public void downloadUvi() {
        download(LocationConfig.uviFile, "gs://storage-bucket.example/json/uvi.json");
    }

    public void downloadWeatherHelper() {
        download(LocationConfig.weatherHelperFile, "gs://storage-bucket.example/json/weatherHelper.json");
    }

    public void downloadWeekWeatherReport() {
        download(LocationConfig.weekWeatherReportFile, "gs://storage-bucket.example/json/weekWeatherReport.json");
    }

    private void download(String savePath, String url) {
        // getBytes(Long.MAX_VALUE) sets no practical size cap, so the whole file is read into
        // memory. The success and failure listeners run asynchronously after this method has
        // returned.
        FirebaseStorage.getInstance()
                .getReferenceFromUrl(url)
                .getBytes(Long.MAX_VALUE)
                .addOnSuccessListener(bytes -> {
                    onDownloaded(savePath, bytes);
                })
                .addOnFailureListener(e -> Logger.e(e));
    }

    private void onDownloaded(String savePath, byte[] bytes) {
        // Decoding errors and any exception thrown by the listener are caught here and logged, so
        // one bad file does not stop later downloads.
        try {
            String result = WeatherUtils.bytesToString(bytes);
            Logger.log("download " + savePath + " success.");
            listener.onDownloaded(savePath, result);
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

}
