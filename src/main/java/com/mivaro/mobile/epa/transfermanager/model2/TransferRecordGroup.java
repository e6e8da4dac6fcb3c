package com.mivaro.mobile.epa.transfermanager.model2;

import java.util.ArrayList;
import java.util.List;

public class TransferRecordGroup {

    private String name;
    /**
     * getItems returns this list itself. Callers fill it directly, since there is no setter.
     */
    private List<TransferRecordItem> items = new ArrayList<>();

    public TransferRecordGroup(){

    }

    public List<TransferRecordItem> getItems() {
        return items;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
