package com.mivaro.service.ebuy.service.base;

import text.CommonUtils2;

public class SuningEvent {
    public int id;
    public Object data;

    public SuningEvent() {
    }

    public SuningEvent(int id) {
        this(id, null);
    }

    public SuningEvent(int id, Object data) {
        this.id = id;
        this.data = data;
    }

    @Override
    public String toString() {
        // Only the id is printed. The data payload never appears in the string.
        StringBuilder nBuilder = CommonUtils2.newBuilderString("SuningEvent: ").append(String.valueOf(id));
        return nBuilder.toString();
    }
}
