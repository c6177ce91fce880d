// Stand-in for Firebase's ChildEventListener.
package com.google.firebase.database;

public interface ChildEventListener {
}
