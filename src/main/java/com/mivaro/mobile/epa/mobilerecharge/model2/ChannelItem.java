package com.mivaro.mobile.epa.mobilerecharge.model2;

public class ChannelItem {

    public String name;

    public String code;

    public String value;

    /**
     * Defaults to true, so a new item counts as selected until cleared.
     */
    public boolean selected = true;

}
