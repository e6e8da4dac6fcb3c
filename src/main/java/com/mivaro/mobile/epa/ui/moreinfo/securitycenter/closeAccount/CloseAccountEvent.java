package com.mivaro.mobile.epa.ui.moreinfo.securitycenter.closeAccount;

import org.json.JSONArray;

/**
 * Type 1 is posted with an error array. Type 2 is posted without one, so array stays null.
 */
public class CloseAccountEvent {

    private int type;
    private JSONArray array;

    public CloseAccountEvent(int type){
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public JSONArray getArray() {
        return array;
    }

    public CloseAccountEvent(int type, JSONArray array){
        this.type = type;
        this.array = array;
    }
}
