/*
 * Builds a String-to-String parameter map through chained put calls. generate hands back the live
 * map, so later puts still change it, while clone copies the map so the copy and the original can
 * diverge.
 */
package com.velvitor.app.utils;

import java.util.HashMap;

public class ParamMap implements Cloneable {

    private HashMap<String, String> params = new HashMap<>();

    public static ParamMap newInstance() {

        return new ParamMap();
    }

    public ParamMap put(String key, String value) {
        params.put(key, value);
        return this;
    }

    public HashMap<String, String> generate() {
        return params;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        ParamMap copy = (ParamMap) super.clone();
        // A HashMap clone copies the entries but shares the key and value strings, which is enough
        // because the strings cannot change.
        copy.params = (HashMap<String, String>) this.params.clone();
        return copy;
    }
}
