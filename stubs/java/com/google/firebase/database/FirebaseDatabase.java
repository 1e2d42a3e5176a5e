/* Stand-in for Firebase Realtime Database (a server that cannot be had): reads the tree over HTTP
 * as <url>/<path>.json from the URL in the system property "firebase.database.url", off the main
 * thread, and delivers on the main looper; an unreachable server gives onCancelled. */
package com.google.firebase.database;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(System.getProperty("firebase.database.url"), "");
    }
}
