/*
 * Replacement for the Firebase Realtime Database client: the value at one path of the data file's
 * JSON tree (see FirebaseDatabase).
 */
package com.google.firebase.database;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class DataSnapshot {

    /** A JSONObject, String, Number or Boolean, or null where nothing is. */
    private final Object json;

    DataSnapshot(Object json) {
        this.json = json == JSONObject.NULL ? null : json;
    }

    public DataSnapshot child(String name) {
        return new DataSnapshot(json instanceof JSONObject ? ((JSONObject) json).opt(name) : null);
    }

    /** String, Long, Double or Boolean for a leaf, a Map for an object, or null where nothing is. */
    public Object getValue() {
        return toValue(json);
    }

    private static Object toValue(Object json) {
        if (json instanceof JSONObject) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> keys = ((JSONObject) json).keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, new DataSnapshot(((JSONObject) json).opt(key)).getValue());
            }
            return map;
        }
        if (json instanceof Integer || json instanceof Long) {
            return ((Number) json).longValue();
        }
        if (json instanceof Number) {
            return ((Number) json).doubleValue();
        }
        // A JSON array comes back as a JSONArray here; the real client gives a List.
        return json;
    }
}
