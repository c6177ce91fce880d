/*
 * Keeps constants in memory, keyed by id, in a public map that other code reads directly.
 */
package com.meldazo.mylivechat.database;

import com.meldazo.mylivechat.data.elements.constants.MyLC_Constant;

import java.util.HashMap;
import java.util.Map;

public class MyLC_Constants_DBManager {

    public Map<String,MyLC_Constant> constants = new HashMap<>();

    public MyLC_Constant insertUpdateConstant(String constantId, Map<String,Object> fields) {

        MyLC_Constant constant = new MyLC_Constant(constantId, fields);
        // A repeated id replaces the earlier entry, so each id keeps only its latest fields.
        constants.put(constantId, constant);
        return constant;
    }
}
