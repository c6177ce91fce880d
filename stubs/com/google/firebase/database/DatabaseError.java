// Stand-in for Firebase's DatabaseError: the in-memory tree makes none.
package com.google.firebase.database;

public class DatabaseError {

    public String getDetails() {

        return "";
    }
}
