// Stand-in for Firebase's DataSnapshot: a copy of one node's value.
package com.google.firebase.database;

public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {

        this.value = value;
    }

    public Object getValue() {

        return value;
    }
}
