// Stand-in for Cloud Storage for Firebase's StorageReference: one gs://bucket/path object.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;

import java.io.IOException;

import app.api.ApiRequestParams;
import app.media.MediaRequest;
import app.storage.CallbackExecutor;
import app.storage.StorageLocation;
import app.storage.StorageTaskScheduler;

public class StorageReference {

  private final Uri gsUri;
  private final FirebaseApp app;

  StorageReference(Uri gsUri, FirebaseApp app) {
    this.gsUri = gsUri;
    this.app = app;
  }

  /**
   * Downloads the whole object on a storage worker thread and completes the task on the main
   * thread. It fails on an HTTP error, an unreachable server or an object larger than the limit.
   */
  public Task<byte[]> getBytes(long maxDownloadSizeBytes) {
    TaskCompletionSource<byte[]> source = new TaskCompletionSource<>();
    CallbackExecutor callbacks = new CallbackExecutor(null);
    StorageTaskScheduler.getInstance().scheduleDownload(() -> {
      try {
        byte[] bytes = new MediaRequest(new StorageLocation(gsUri, app), new ApiRequestParams(app), 0).perform();
        // The size is checked only after the whole object is downloaded, where the library's
        // getBytes stops once the limit is passed.
        if (bytes.length > maxDownloadSizeBytes) {
          throw new IOException("Object " + gsUri + " is larger than " + maxDownloadSizeBytes + " bytes");
        }
        callbacks.execute(() -> source.setResult(bytes));
      } catch (IOException e) {
        callbacks.execute(() -> source.setException(e));
      }
    });
    return source.getTask();
  }
}
