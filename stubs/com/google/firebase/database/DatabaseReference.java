// Stand-in for Firebase's DatabaseReference: a path in the process's in-memory tree.
package com.google.firebase.database;

import java.util.HashMap;
import java.util.Map;

public class DatabaseReference {

    private static final Map<String, Object> root = new HashMap<>();
    private static final Map<ValueEventListener, DatabaseReference> listeners = new HashMap<>();

    private final String path;

    DatabaseReference(String path) {

        this.path = path;
    }

    public DatabaseReference child(String key) {

        return new DatabaseReference(path + "/" + key);
    }

    public String getPath() {

        return path;
    }

    /**
     * Writes and notifies overlapping value listeners before returning; the Firebase SDK delivers
     * callbacks asynchronously.
     */
    public void setValue(Object value) {

        String[] keys = path.split("/");
        Map<String, Object> node = root;
        for (int i = 1; i < keys.length - 1; i++)
            node = (Map<String, Object>) node.computeIfAbsent(keys[i], key -> new HashMap<>());
        node.put(keys[keys.length - 1], copy(value));
        new HashMap<>(listeners).forEach((listener, ref) -> {
            if ((ref.path + "/").startsWith(path + "/") || path.startsWith(ref.path + "/"))
                ref.addListenerForSingleValueEvent(listener);
        });
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {

        String[] keys = path.split("/");
        Object node = root;
        for (int i = 1; i < keys.length; i++)
            node = node instanceof Map ? ((Map<?, ?>) node).get(keys[i]) : null;
        listener.onDataChange(new DataSnapshot(copy(node)));
    }

    public void addValueEventListener(ValueEventListener listener) {

        listeners.put(listener, this);
        addListenerForSingleValueEvent(listener);
    }

    public void removeEventListener(ValueEventListener listener) {

        listeners.remove(listener);
    }

    /**
     * Does nothing in this stub, whereas Firebase removes the child listener.
     */
    public void removeEventListener(ChildEventListener listener) {
    }

    private static Object copy(Object value) {

        if (!(value instanceof Map))
            return value;
        Map<String, Object> map = new HashMap<>();
        ((Map<String, Object>) value).forEach((key, child) -> map.put(key, copy(child)));
        return map;
    }
}
