package com.mivaro.mobile.epa.ui.moreinfo.account.bean;

import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountInfoBean2 extends NetworkBean {

    //民族
    private String nationality;
    //性别
    private String sex;

    /**
     * A null json leaves both fields null. A field is set only when its key is present, so a
     * missing "sex" key leaves sex null.
     */
    public AccountInfoBean2(JSONObject json) {
        if (json == null) {
            return;
        }
        try {

            if (json.has("nationality")) {
                nationality = json.getString("nationality");
            }
            if (json.has("sex")) {
                String gender = json.getString("sex");
                // "1" maps to male and "2" to female. Any other value gives an empty string, not
                // null.
                if ("1".equals(gender)) {
                    sex = "男";
                } else if ("2".equals(gender)) {
                    sex = "女";
                } else {
                    sex = "";
                }
            }
            if (json.has("address")) {
                json.getString("address");
            }

        } catch (JSONException e) {
        }
    }

    public String getNationality() {
        return nationality;
    }


    public String getSex() {
        return sex;
    }
}
