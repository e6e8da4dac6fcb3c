package com.mivaro.mobile.epa.primaryrealname.g;

import org.json.JSONObject;

public class BankInfo2{

    public String bankNameCn;

    public String iconUrl;

    public String transactionLimit;

    public String dayLimit;

    public String label;

    public boolean enabled;


    /**
     * Creates an entry that carries only a label; all bank fields stay null.
     */
    public BankInfo2(String label){
        this.label = label;
    }

    /**
     * Each key is copied only when present, otherwise it stays null; a null object throws inside
     * the try and leaves every field null. enabled stays false.
     */
    public BankInfo2(JSONObject jsonObject) {
        label = "";
        try{
            if(jsonObject.has("bankNameCn")) {
                bankNameCn = jsonObject.getString("bankNameCn");
            }
            if(jsonObject.has("iconUrl")) {
                iconUrl = jsonObject.getString("iconUrl");
            }
            if(jsonObject.has("transactionLimit")) {
                transactionLimit = jsonObject.getString("transactionLimit");
            }
            if(jsonObject.has("dayLimit")) {
                dayLimit = jsonObject.getString("dayLimit");
            }
        }catch (Exception e){

        }
    }


}
