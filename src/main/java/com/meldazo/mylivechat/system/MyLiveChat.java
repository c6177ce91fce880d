/*
 * Application subclass that builds the shared database and network managers as static fields at
 * startup and then starts syncing the constants.
 */
package com.meldazo.mylivechat.system;

import android.app.Application;

import com.meldazo.mylivechat.database.MyLC_DBManager;
import com.meldazo.mylivechat.network.MyLC_NetworkManager;

public class MyLiveChat extends Application {

    public static MyLC_NetworkManager networkManager;
    public static MyLC_DBManager dbManager;

    @Override public void onCreate() {

        super.onCreate();

        // These static fields stay null until onCreate runs, and both exist before syncing begins.
        dbManager = new MyLC_DBManager();
        networkManager = new MyLC_NetworkManager();
        networkManager.constantsNetworkManager.synchConstants();
    }
}
