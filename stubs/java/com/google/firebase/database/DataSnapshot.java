/* Stand-in for Firebase Realtime Database (a server that cannot be had): reads the tree over HTTP
 * as <url>/<path>.json from the URL in the system property "firebase.database.url", off the main
 * thread, and delivers on the main looper; an unreachable server gives onCancelled. */
package com.google.firebase.database;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public Iterable<DataSnapshot> getChildren() {
        // Children come in JSONObject key order, unlike Firebase, which orders them by key.
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof JSONObject) {
            for (Iterator<String> keys = ((JSONObject) value).keys(); keys.hasNext(); ) {
                children.add(child(keys.next()));
            }
        }
        return children;
    }

    public DataSnapshot child(String key) {
        return new DataSnapshot(value instanceof JSONObject ? ((JSONObject) value).opt(key) : null);
    }

    public <T> T getValue(Class<T> type) {
        return value == null || value == JSONObject.NULL ? null : type.cast(type == String.class ? String.valueOf(value) : value);
    }
}
