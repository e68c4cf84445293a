/*
 * Replacement for the Firebase Realtime Database client: a path in the data file's JSON tree (see
 * FirebaseDatabase). A listener gets the value there when it is added, read from the file then.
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
import java.util.Arrays;

public class DatabaseReference {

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
     * Reads the data file now and hands this path's snapshot to onDataChange, or the reason that
     * the file could not be read or parsed to onCancelled, posted to the main thread as the real
     * client does.
     */
    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        String file = System.getProperty(FirebaseDatabase.FILE_PROPERTY, "stubs/firebase-database.json");
        try {
            DataSnapshot snapshot = new DataSnapshot(new JSONObject(
                    new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)));
            for (String name : path) {
                snapshot = snapshot.child(name);
            }
            final DataSnapshot data = snapshot;
            main.post(() -> listener.onDataChange(data));
        } catch (IOException | JSONException e) {
            final DatabaseError error = new DatabaseError("Cannot read " + file + ": " + e, e);
            main.post(() -> listener.onCancelled(error));
        }
        return listener;
    }

    public OnDisconnect onDisconnect() {
        return new OnDisconnect();
    }
}
