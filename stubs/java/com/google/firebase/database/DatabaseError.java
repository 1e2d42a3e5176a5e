/* Stand-in for Firebase Realtime Database (a server that cannot be had): reads the tree over HTTP
 * as <url>/<path>.json from the URL in the system property "firebase.database.url", off the main
 * thread, and delivers on the main looper; an unreachable server gives onCancelled. */
package com.google.firebase.database;

public class DatabaseError {

    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
