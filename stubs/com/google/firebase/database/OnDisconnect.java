/*
 * Replacement for the Firebase Realtime Database client: the writes queued for a disconnect. This
 * client queues none, so there is nothing to cancel.
 */
package com.google.firebase.database;

public class OnDisconnect {

    /**
     * Returns itself here; the real client returns a Task.
     */
    public Object cancel() {
        return this;
    }
}
