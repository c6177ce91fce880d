/*
 * Groups the database managers and creates the constants manager with the instance.
 */
package com.meldazo.mylivechat.database;

public class MyLC_DBManager {

    public MyLC_Constants_DBManager constantsDBManager = new MyLC_Constants_DBManager();
}
