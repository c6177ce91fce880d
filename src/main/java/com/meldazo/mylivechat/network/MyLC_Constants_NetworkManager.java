/*
 * Keeps the app's local constants store in step with the constants node ("prod_derma/constants")
 * of the Firebase Realtime Database, writing each constant through insertUpdateConstant.
 * checkConstant reads one constant once and hands the stored result, or an error, to its
 * completion listener. synchConstants attaches a lasting value listener to the whole node,
 * rewrites every child on each change and posts NotificationConstantsUpdated on EventBus. That
 * listener is recorded in the handlers list under the node's path and the type
 * "MyLC_HANDLER_TYPE_UPDATE", so a repeat call can see it is already attached and onCancelled can
 * drop the record.
 */
package com.meldazo.mylivechat.network;

import android.util.Log;

import androidx.annotation.NonNull;

import com.meldazo.mylivechat.constants.MyLC_Error;
import com.meldazo.mylivechat.data.elements.constants.MyLC_Constant;
import com.meldazo.mylivechat.interfaces.CompletionListenerWithDataAndError;
import com.meldazo.mylivechat.notifications.NotificationConstantsUpdated;
import com.meldazo.mylivechat.system.MyLiveChat;
import com.meldazo.mylivechat.utils.MyLC_Utils;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MyLC_Constants_NetworkManager {

    /**
     * Records of the listeners this manager has attached; the shared networkManager helpers
     * search, add to and remove from it by path and type.
     */
    private List<MyLC_NetworkData_Handler> handlers;
    /**
     * Lock held around the existing-handler check in synchConstants.
     */
    private Object synchObject;

    public MyLC_Constants_NetworkManager() {

        synchObject = new Object();
        handlers = new ArrayList<MyLC_NetworkData_Handler>();
    }

    //PRIVATE HANDLERS FUNCTIONS
    private MyLC_NetworkData_Handler getHandlerForPath(String path, final String type) {

        return MyLiveChat.networkManager.getHandlerFromList(handlers, path, type);
    }

    private MyLC_NetworkData_Handler addHandler(ChildEventListener listener, DatabaseReference ref, String type) {

        return MyLiveChat.networkManager.addHandlerToList(handlers, listener, ref, type);
    }

    private MyLC_NetworkData_Handler addHandler(ValueEventListener listener, DatabaseReference ref, String type) {

        return MyLiveChat.networkManager.addHandlerToList(handlers, listener, ref, type);
    }

    private void removeHandlerForPath(String path) {

        MyLiveChat.networkManager.removeHandlerFromList(handlers, path);
    }

    private void removeHandlerForPath(String path, String type) {

        MyLiveChat.networkManager.removeHandlerFromList(handlers, path, type);
    }

    public void removeAllHandlers() {

        MyLiveChat.networkManager.removeAllHandlers(handlers);
    }

    //CONSTANTS PATH REFERENCE

    private DatabaseReference getConstants() {

        // Both methods build their references from this root, so a constant id is a direct child
        // key of it.
        return FirebaseDatabase.getInstance().getReference().child("prod_derma").child("constants");
    }

    private DatabaseReference getConstantPath(final String constantId) {

        return getConstants().child(constantId);
    }

    public void checkConstant(final String constantId, final CompletionListenerWithDataAndError<MyLC_Constant,MyLC_Error> completion) {

        MyLC_Utils.logCurrentMethod("MyLC_Constants_NetworkManager:checkConstant");

        DatabaseReference constantRef = getConstantPath(constantId);

        // A single-value read fires once and is never added to handlers, so removeAllHandlers has
        // nothing to detach for it.
        constantRef.addListenerForSingleValueEvent(new ValueEventListener() {

            @Override public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                MyLC_Utils.logCurrentMethod("MyLC_Constants_NetworkManager:checkConstant:response");

                // A constant id with no data in the database gives a null value and goes to the
                // error branch.
                if (dataSnapshot != null && dataSnapshot.getValue() != null) {

                    Map<String,Object> map = (Map<String,Object>)MyLC_Utils.getMapFromSnapshot(dataSnapshot);

                    // The object returned by the local store, not the raw map, is what the caller
                    // receives.
                    MyLC_Constant constant = MyLiveChat.dbManager.constantsDBManager.insertUpdateConstant(constantId, map);

                    if (completion != null)
                        completion.onDone(constant);
                } else {

                    // On failure the data argument is null, so callers must check for the error
                    // rather than read the constant.
                    if (completion != null)
                        completion.onDoneWithError(null, new MyLC_Error(0));

                    Log.d("dermalive", "MyLC_Constants_NetworkManager:checkConstant "+constantId+" with ERROR");
                }
            }

            @Override public void onCancelled(@NonNull DatabaseError error) {

                if (completion != null)
                    completion.onDoneWithError(null, new MyLC_Error(0));

                Log.d("dermalive", "MyLC_Constants_NetworkManager:checkConstant "+constantId+" with ERROR: "+error.getDetails());
            }
        });
    }

    public void synchConstants() {

        MyLC_Utils.logCurrentMethod("MyLC_Constants_NetworkManager:synchConstants");

        final DatabaseReference constantsRef = getConstants();

        // The path string used as the key here is the same one used when the listener is recorded
        // and when it is removed on cancel.
        synchronized (synchObject) {

            // An existing update handler means a listener is already attached, so returning here
            // stops repeated calls from stacking duplicate listeners.
            if (getHandlerForPath(constantsRef.getPath().toString(), "MyLC_HANDLER_TYPE_UPDATE") != null)
                return;
        }

        ValueEventListener valueEventListener = new ValueEventListener() {

            @Override public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                MyLC_Utils.logCurrentMethod("MyLC_Constants_NetworkManager:synchConstant:response");

                if (dataSnapshot != null && dataSnapshot.getValue() != null) {

                    Map<String,Object> map = (Map<String,Object>)MyLC_Utils.getMapFromSnapshot(dataSnapshot);

                    // Each child key is taken as a constant id and its value as that constant's
                    // field map; for example two children write two constants, then one
                    // notification is posted.
                    for (Map.Entry<String,Object> entry : map.entrySet()) {

                        System.out.println(entry.getKey() + "/" + entry.getValue());
                        String constantKey = entry.getKey();
                        Map<String,Object> constantFields = (Map<String,Object>)entry.getValue();

                        MyLiveChat.dbManager.constantsDBManager.insertUpdateConstant(constantKey, constantFields);
                    }

                    // No notification is posted when the node has no children, so subscribers hear
                    // only when at least one constant was written.
                    if (map.size() > 0)
                        EventBus.getDefault().post(new NotificationConstantsUpdated());

                } else {

                    Log.d("dermalive", "MyLC_Constants_NetworkManager:synchConstant with ERROR");
                }
            }

            @Override public void onCancelled(@NonNull DatabaseError error) {

                Log.d("dermalive", "MyLC_Constants_NetworkManager:synchConstant with ERROR: "+error.getDetails());
                // Dropping the record lets a later synchConstants call pass the check above and
                // attach a fresh listener.
                removeHandlerForPath(constantsRef.getPath().toString(), "MyLC_HANDLER_TYPE_UPDATE");
            }
        };

        constantsRef.addValueEventListener(valueEventListener);
        // The type string must match the one checked in synchConstants and removed in onCancelled,
        // or the duplicate check and cleanup would not find this record.
        addHandler(valueEventListener, constantsRef, "MyLC_HANDLER_TYPE_UPDATE");
    }
}
