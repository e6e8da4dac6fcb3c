package com.altevan.bean;

import java.io.Serializable;

/**
 * description:用户信息对象
 */

public class OnUerInfo implements Serializable {
    //用户accid
    private String accid;
    //用户类型
    private String uType;

    public String getAccid() {
        return accid;
    }

    /**
     * The accessor names keep the field's lower-case u, as in getuType and setuType.
     */
    public String getuType() {
        return uType;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public void setuType(String uType) {
        this.uType = uType;
    }
}
