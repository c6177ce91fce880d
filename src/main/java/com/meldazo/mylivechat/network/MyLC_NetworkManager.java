/*
 * Owns the constants network manager and provides helpers over a list of listener handlers that
 * the caller owns. The helpers find a handler by path and an optional type, append a handler, and
 * detach and drop handlers. Lookup scans the list in order and returns the first match.
 */
package com.meldazo.mylivechat.network;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import java.util.List;

public class MyLC_NetworkManager {

    public MyLC_Constants_NetworkManager constantsNetworkManager = new MyLC_Constants_NetworkManager();

    public MyLC_NetworkData_Handler getHandlerFromList(List<MyLC_NetworkData_Handler> handlers, String path, String type) {

        // A null type matches a handler of any type, and the path must match exactly.
        for (MyLC_NetworkData_Handler handler : handlers)
            if (handler.path.equals(path) && (type == null || handler.type.equals(type)))
                return handler;
        return null;
    }

    /**
     * There are two overloads, so a handler can only be built from one of the two listener kinds
     * that removeListener casts back to.
     */
    public MyLC_NetworkData_Handler addHandlerToList(List<MyLC_NetworkData_Handler> handlers, ChildEventListener listener, DatabaseReference ref, String type) {

        handlers.add(new MyLC_NetworkData_Handler(ref, type, listener));
        // Returns the handler just appended, which is the last element of the list.
        return handlers.get(handlers.size() - 1);
    }

    public MyLC_NetworkData_Handler addHandlerToList(List<MyLC_NetworkData_Handler> handlers, ValueEventListener listener, DatabaseReference ref, String type) {

        handlers.add(new MyLC_NetworkData_Handler(ref, type, listener));
        return handlers.get(handlers.size() - 1);
    }

    public void removeHandlerFromList(List<MyLC_NetworkData_Handler> handlers, String path) {

        // With a null type, every handler at the path is removed, whatever its type.
        removeHandlerFromList(handlers, path, null);
    }

    public void removeHandlerFromList(List<MyLC_NetworkData_Handler> handlers, String path, String type) {

        MyLC_NetworkData_Handler handler;
        // The lookup repeats until nothing matches, so every handler with this path (and this
        // type, if given) is detached, not only the first one. Each pass restarts the scan from
        // the start of the list.
        while ((handler = getHandlerFromList(handlers, path, type)) != null) {
            handler.removeListener();
            handlers.remove(handler);
        }
    }

    public void removeAllHandlers(List<MyLC_NetworkData_Handler> handlers) {

        // Each handler is taken off the front of the list before it is detached.
        while (!handlers.isEmpty())
            handlers.remove(0).removeListener();
    }
}
