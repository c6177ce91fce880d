// Stand-in for Firebase's ChildEventListener; nothing here adds one.
package com.google.firebase.database;

public interface ChildEventListener {
}
