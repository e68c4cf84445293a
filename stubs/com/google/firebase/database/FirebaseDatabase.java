/*
 * Replacement for the Firebase Realtime Database client (com.google.firebase:firebase-database),
 * which cannot be had here, nor its server. The server's data is the JSON tree of one file:
 * stubs/firebase-database.json, or the file that the system property firebase.database.file names.
 */
package com.google.firebase.database;

public class FirebaseDatabase {

    /** The system property that points the replacement at another data file. */
    public static final String FILE_PROPERTY = "firebase.database.file";

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    /** The root of the tree. */
    public DatabaseReference getReference() {
        return new DatabaseReference(new String[0]);
    }
}
