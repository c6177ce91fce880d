// Stand-in for Firebase's FirebaseDatabase.
package com.google.firebase.database;

public class FirebaseDatabase {

    public static FirebaseDatabase getInstance() {

        // Gives a new object on each call, unlike Firebase's shared instance.
        return new FirebaseDatabase();
    }

    public DatabaseReference getReference() {

        return new DatabaseReference("");
    }
}
