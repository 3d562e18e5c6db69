// Stand-in for Cloud Firestore (not served): collections of documents read from a local JSON file.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The data file is named by the system property firestore.data.file. It holds one JSON object:
 * {"collection": {"documentId": {"field": value, ...}, ...}, ...}; a timestamp is written
 * {"_seconds": n, "_nanoseconds": 0}. The file is read anew for every get and every new listener,
 * and each read also tells the live listeners of that collection of that file what changed since
 * they last heard.
 */
public class FirebaseFirestore {

  public static final String DATA_FILE_PROPERTY = "firestore.data.file";

  private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

  private final List<Listen> listens = new ArrayList<>();
  private final Handler mainHandler = new Handler(Looper.getMainLooper());

  private FirebaseFirestore() {}

  public static FirebaseFirestore getInstance() {
    return INSTANCE;
  }

  /**
   * Any string is taken as a key of the file's top-level object, where the library rejects a path
   * with an even number of segments.
   */
  public CollectionReference collection(String collectionPath) {
    return new CollectionReference(this, collectionPath);
  }

  /** The collection's documents in file order; a collection the file lacks is empty. */
  List<DocumentSnapshot> readCollection(String collectionPath) throws FirebaseFirestoreException {
    String file = System.getProperty(DATA_FILE_PROPERTY);
    if (file == null) {
      throw new FirebaseFirestoreException(
          "No Firestore data file: set " + DATA_FILE_PROPERTY, FirebaseFirestoreException.Code.UNAVAILABLE, null);
    }
    JsonElement collection;
    try (Reader reader = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
      collection = JsonParser.parseReader(reader).getAsJsonObject().get(collectionPath);
    } catch (IOException | RuntimeException e) {
      throw new FirebaseFirestoreException(
          "Cannot read " + file, FirebaseFirestoreException.Code.UNAVAILABLE, e);
    }
    List<DocumentSnapshot> documents = new ArrayList<>();
    if (collection != null) {
      // Documents keep the file's order, where the library orders a collection by document ID.
      for (Map.Entry<String, JsonElement> entry : collection.getAsJsonObject().entrySet()) {
        documents.add(new DocumentSnapshot(entry.getKey(), entry.getValue().getAsJsonObject()));
      }
    }
    List<Listen> current;
    synchronized (listens) {
      current = new ArrayList<>(listens);
    }
    for (Listen listen : current) {
      if (listen.path.equals(collectionPath) && listen.file.equals(file)) {
        mainHandler.post(() -> listen.deliver(documents));
      }
    }
    return documents;
  }

  /** The listener's first snapshot, read on the main thread, holds every document as ADDED. */
  ListenerRegistration listen(String collectionPath, EventListener<QuerySnapshot> listener) {
    Listen listen = new Listen(String.valueOf(System.getProperty(DATA_FILE_PROPERTY)), collectionPath, listener);
    synchronized (listens) {
      listens.add(listen);
    }
    mainHandler.post(() -> {
      try {
        readCollection(collectionPath);
      } catch (FirebaseFirestoreException e) {
        listen.remove();
        listener.onEvent(null, e);
      }
    });
    return listen;
  }

  private class Listen implements ListenerRegistration {
    final String file;
    final String path;
    final EventListener<QuerySnapshot> listener;
    /** The documents last delivered, null before the first snapshot. Main thread only. */
    Map<String, DocumentSnapshot> seen;
    volatile boolean removed;

    Listen(String file, String path, EventListener<QuerySnapshot> listener) {
      this.file = file;
      this.path = path;
      this.listener = listener;
    }

    void deliver(List<DocumentSnapshot> documents) {
      if (removed) {
        return;
      }
      Map<String, DocumentSnapshot> now = new LinkedHashMap<>();
      List<DocumentChange> changes = new ArrayList<>();
      for (DocumentSnapshot document : documents) {
        now.put(document.getId(), document);
        DocumentSnapshot before = seen == null ? null : seen.get(document.getId());
        if (before == null) {
          changes.add(new DocumentChange(DocumentChange.Type.ADDED, document));
        } else if (!before.sameData(document)) {
          changes.add(new DocumentChange(DocumentChange.Type.MODIFIED, document));
        }
      }
      if (seen != null) {
        for (DocumentSnapshot before : seen.values()) {
          if (!now.containsKey(before.getId())) {
            changes.add(new DocumentChange(DocumentChange.Type.REMOVED, before));
          }
        }
        if (changes.isEmpty()) {
          return;
        }
      }
      seen = now;
      listener.onEvent(new QuerySnapshot(documents, changes), null);
    }

    @Override
    public void remove() {
      removed = true;
      synchronized (listens) {
        listens.remove(this);
      }
    }
  }
}
