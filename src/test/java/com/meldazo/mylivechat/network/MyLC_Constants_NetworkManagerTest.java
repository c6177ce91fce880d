/*
 * Tests the constants network manager against the in-memory database stub. checkConstant should
 * report a stored constant through onDone. For an unknown id it should call onDoneWithError with
 * code 0 and store nothing. synchConstants should copy database writes into the shared store and
 * post one notification per change. removeAllHandlers should stop that copying until
 * synchConstants is called again. The fields read the app's static managers, so every test shares
 * one store and one database tree.
 */
package com.meldazo.mylivechat.network;

import static org.junit.Assert.*;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.meldazo.mylivechat.constants.MyLC_Error;
import com.meldazo.mylivechat.data.elements.constants.MyLC_Constant;
import com.meldazo.mylivechat.interfaces.CompletionListenerWithDataAndError;
import com.meldazo.mylivechat.notifications.NotificationConstantsUpdated;
import com.meldazo.mylivechat.system.MyLiveChat;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyLC_Constants_NetworkManagerTest {

    /**
     * Points at prod_derma/constants in the stub's static tree, which keeps its contents between
     * tests in the same process.
     */
    DatabaseReference constants = FirebaseDatabase.getInstance().getReference().child("prod_derma").child("constants");
    Map<String,MyLC_Constant> store = MyLiveChat.dbManager.constantsDBManager.constants;
    MyLC_Constants_NetworkManager manager = MyLiveChat.networkManager.constantsNetworkManager;
    int notices;
    /**
     * Holds what the last callback received: the fields and the constant on success, or the data
     * and the error code on failure.
     */
    Object[] result;

    @Subscribe public void onUpdated(NotificationConstantsUpdated notification) {
        notices++;
    }

    @After public void tearDown() {
        // Detaching here stops listeners from one test from updating the store or posting notices
        // in later tests.
        manager.removeAllHandlers();
        EventBus.getDefault().unregister(this);
    }

    @Test public void checkConstant() {
        constants.setValue(Map.of("a", Map.of("v", 1L), "b", Map.of("v", 2L)));
        var completion = new CompletionListenerWithDataAndError<MyLC_Constant,MyLC_Error>() {
            public void onDone(MyLC_Constant data) { result = new Object[] {data.fields, data}; }
            public void onDoneWithError(MyLC_Constant data, MyLC_Error error) { result = new Object[] {data, error.code}; }
        };
        manager.checkConstant("b", completion);
        // MyLC_Constant does not override equals, so the second element compares by identity and
        // the callback must pass the instance that is stored under "b".
        assertArrayEquals(new Object[] {Map.of("v", 2L), store.get("b")}, result);
        manager.checkConstant("none", completion);
        // An unknown id gives null data and error code 0.
        assertArrayEquals(new Object[] {null, 0}, result);
        assertFalse(store.containsKey("none"));
    }

    @Test public void synchConstantsTwiceNotifiesOncePerChange() {
        // synchConstants may already be running from onCreate, and the count of 2 below still
        // requires one notice per write, not one per listener.
        manager.synchConstants();
        // Registering after the sync keeps the snapshot delivered at attach time out of the count.
        EventBus.getDefault().register(this);
        // The stub delivers to listeners synchronously, so the store is already updated when the
        // next line asserts.
        constants.setValue(Map.of("c", Map.of("v", 1L), "d", Map.of("v", 2L)));
        assertEquals(Map.of("v", 2L), store.get("d").fields);
        // The write lies below the constants node, so the stub delivers the whole constants node
        // to its listener again.
        constants.child("c").child("v").setValue(3L);
        assertEquals(Map.of("v", 3L), store.get("c").fields);
        assertEquals(2, notices);
    }

    @Test public void removeAllHandlers() {
        manager.removeAllHandlers();
        EventBus.getDefault().register(this);
        // With no handlers attached, this write reaches neither the store nor the subscriber.
        constants.child("e").setValue(Map.of("v", "x"));
        assertFalse(store.containsKey("e"));
        assertEquals(0, notices);
        // The stub delivers the current tree as soon as a listener is attached, so "e" appears
        // without another write.
        manager.synchConstants();
        assertTrue(store.containsKey("e"));
    }
}
