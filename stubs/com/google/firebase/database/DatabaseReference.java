/*
 * Replacement for the Firebase Realtime Database client: a path in the data file's JSON tree (see
 * FirebaseDatabase). A listener gets the value there when it is added, read from the file then, and
 * again, until it is removed, whenever a later read finds that value changed.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public class DatabaseReference {

    /** The listeners added and not removed, each with its path and the value it was last handed. */
    private static final Map<ValueEventListener, DatabaseReference> listening = new LinkedHashMap<>();
    private static final Map<ValueEventListener, Object> handed = new HashMap<>();

    private final String[] path;

    DatabaseReference(String[] path) {
        this.path = path;
    }

    /** A path that does not exist is still a reference; its snapshot holds null. */
    public DatabaseReference child(String name) {
        String[] childPath = Arrays.copyOf(path, path.length + 1);
        childPath[path.length] = name;
        return new DatabaseReference(childPath);
    }

    /**
     * Reads the data file now and hands this path's snapshot to onDataChange, and the new snapshot to
     * each listener already added whose value has changed since, or the reason that the file could
     * not be read or parsed to onCancelled, which ends this listener; posted to the main thread as
     * the real client does, and not handed to a listener removed by then.
     */
    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        String file = System.getProperty(FirebaseDatabase.FILE_PROPERTY, "stubs/firebase-database.json");
        try {
            DataSnapshot root = new DataSnapshot(new JSONObject(
                    new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)));
            // Listeners are keyed alone, so adding one at a second path moves it and any reference
            // removes it; the real client keeps each path's registration apart.
            listening.put(listener, this);
            for (Map.Entry<ValueEventListener, DatabaseReference> entry : new ArrayList<>(listening.entrySet())) {
                DataSnapshot snapshot = root;
                for (String name : entry.getValue().path) {
                    snapshot = snapshot.child(name);
                }
                final DataSnapshot data = snapshot;
                final ValueEventListener each = entry.getKey();
                Object value = data.getValue();
                if (!handed.containsKey(each) || !Objects.equals(handed.get(each), value)) {
                    handed.put(each, value);
                    main.post(() -> {
                        if (listening.containsKey(each)) {
                            each.onDataChange(data);
                        }
                    });
                }
            }
        } catch (IOException | JSONException e) {
            final DatabaseError error = new DatabaseError("Cannot read " + file + ": " + e, e);
            main.post(() -> listener.onCancelled(error));
        }
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        listening.remove(listener);
        handed.remove(listener);
    }

    public OnDisconnect onDisconnect() {
        return new OnDisconnect();
    }
}
