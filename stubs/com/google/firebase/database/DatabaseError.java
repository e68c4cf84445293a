/* Replacement for the Firebase Realtime Database client: why a read failed. */
package com.google.firebase.database;

public class DatabaseError {

    private final String message;
    private final Throwable cause;

    DatabaseError(String message, Throwable cause) {
        this.message = message;
        this.cause = cause;
    }

    public RuntimeException toException() {
        // A plain RuntimeException here, not the real DatabaseException.
        return new RuntimeException(message, cause);
    }
}
