// Stand-in for Firestore's DocumentSnapshot: one document read from the local Firestore data file.
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DocumentSnapshot {

  private final String id;
  private final JsonObject fields;

  /** fields is null when the document does not exist. */
  DocumentSnapshot(String id, JsonObject fields) {
    this.id = id;
    this.fields = fields;
  }

  public String getId() {
    return id;
  }

  public boolean exists() {
    return fields != null;
  }

  /** The fields as Firestore gives them: Long or Double numbers, lists, maps and Timestamps. */
  public Map<String, Object> getData() {
    return fields == null ? null : toMap(fields);
  }

  /** Maps the document's fields onto the class's fields of the same names. */
  public <T> T toObject(Class<T> valueType) {
    return fields == null ? null : new Gson().fromJson(fields, valueType);
  }

  boolean sameData(DocumentSnapshot other) {
    return fields == null ? other.fields == null : fields.equals(other.fields);
  }

  private static Map<String, Object> toMap(JsonObject object) {
    Map<String, Object> map = new LinkedHashMap<>();
    for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
      map.put(entry.getKey(), toValue(entry.getValue()));
    }
    return map;
  }

  private static Object toValue(JsonElement element) {
    if (element.isJsonObject()) {
      JsonObject object = element.getAsJsonObject();
      // A timestamp is written {"_seconds": n, "_nanoseconds": m}.
      if (object.size() == 2 && object.has("_seconds") && object.has("_nanoseconds")) {
        // Any map field that has just these two keys becomes a Timestamp here, even one the data
        // meant as a plain map.
        return new Timestamp(object.get("_seconds").getAsLong(), object.get("_nanoseconds").getAsInt());
      }
      return toMap(object);
    }
    if (element.isJsonArray()) {
      List<Object> list = new ArrayList<>();
      for (JsonElement item : (JsonArray) element) {
        list.add(toValue(item));
      }
      return list;
    }
    if (element.isJsonNull()) {
      return null;
    }
    JsonPrimitive primitive = element.getAsJsonPrimitive();
    if (primitive.isBoolean()) {
      return primitive.getAsBoolean();
    }
    if (primitive.isNumber()) {
      // Firestore keeps integers as Long and every other number as Double.
      String text = primitive.getAsString();
      // Only integers of up to 18 digits become Long here: "42" gives 42L and "42.0" a Double, but
      // a 19-digit value such as Long.MAX_VALUE comes back as a Double, where Firestore keeps it a
      // Long.
      if (text.matches("-?\\d{1,18}")) {
        return Long.parseLong(text);
      }
      return primitive.getAsDouble();
    }
    return primitive.getAsString();
  }
}
