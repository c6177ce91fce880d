/*
 * Static helpers that log under one fixed debug tag and return a snapshot's raw value untyped, as
 * an Object.
 */
package com.meldazo.mylivechat.utils;

import android.util.Log;

import com.google.firebase.database.DataSnapshot;

public class MyLC_Utils {

    public static void logCurrentMethod(String method) {

        Log.d("dermalive", method);
    }

    public static Object getMapFromSnapshot(DataSnapshot dataSnapshot) {

        return dataSnapshot.getValue();
    }
}
