package com.mivaro.mobile.mp.snview.sform;

import com.mivaro.mobile.mp.snview.base.SBaseViewTag;

import java.util.LinkedHashMap;
import java.util.Map;

public class SFormTag extends SBaseViewTag {
    /**
     * Keeps insertion order. A repeated name replaces the value but keeps its first position.
     */
    private Map<String, Object> childValues = new LinkedHashMap<String, Object>();

    public void addChildValue(String name, Object value) {
        this.childValues.put(name, value);
    }

    public void clear(){
        this.childValues.clear();
    }

    public Map<String, Object> getChildValues(){
        return this.childValues;
    }
}
