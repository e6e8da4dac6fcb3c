package com.mivaro.mobile.epa.messagecenter;

public class StringHolder {

    /**
     * The argument is ignored; instances carry no state.
     */
    public StringHolder(String data){
    }
}
