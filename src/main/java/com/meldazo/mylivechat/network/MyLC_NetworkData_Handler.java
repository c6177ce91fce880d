/*
 * Records one Firebase listener attached to a database reference, with a type tag and the
 * reference's path as a string, so the listener can be found later by path and detached. The
 * listener is held as a plain Object and cast back to its listener kind when removed.
 */
package com.meldazo.mylivechat.network;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

public class MyLC_NetworkData_Handler {

    public String path;
    public String type;
    public DatabaseReference ref;
    public Object listener;

    public MyLC_NetworkData_Handler(DatabaseReference ref, String type, Object listener) {

        this.path = ref.getPath().toString();
        this.type = type;
        this.ref = ref;
        this.listener = listener;
    }

    public void removeListener() {

        // Any listener that is not a ValueEventListener is cast to ChildEventListener.
        if (listener instanceof ValueEventListener)
            ref.removeEventListener((ValueEventListener) listener);
        else
            ref.removeEventListener((ChildEventListener) listener);
    }
}
