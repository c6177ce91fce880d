/*
 * Wraps the numeric code of an error passed to completion listeners.
 */
package com.meldazo.mylivechat.constants;

public class MyLC_Error {

    public int code;

    public MyLC_Error(int code) {

        this.code = code;
    }
}
