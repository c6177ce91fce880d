/*
 * Holds one constant's id and its field map, kept as given rather than copied.
 */
package com.meldazo.mylivechat.data.elements.constants;

import java.util.Map;

public class MyLC_Constant {

    public String constantId;
    public Map<String,Object> fields;

    public MyLC_Constant(String constantId, Map<String,Object> fields) {

        this.constantId = constantId;
        this.fields = fields;
    }
}
