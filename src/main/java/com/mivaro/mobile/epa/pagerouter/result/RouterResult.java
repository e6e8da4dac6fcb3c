package com.mivaro.mobile.epa.pagerouter.result;

import android.text.TextUtils;

import com.mivaro.mobile.epa.pagerouter.connector.ICallBack;

/**
 * 回调数据
 */
public class RouterResult implements ICallBack {
    private String code;
    private String msg;

    /**
     * Leaves code and msg null; the getters then return "".
     */
    public RouterResult(){

    }

    public RouterResult(String code, String msg){
        this.code = code;
        this.msg = msg;
    }

    public void setMsg(String msg){
        this.msg = msg;
    }

    @Override
    public String getCode() {
        // Null or empty is turned into "", so this getter never returns null.
        if(TextUtils.isEmpty(code)){
            return "";
        }
        return code;
    }

    @Override
    public String getMsg() {
        // Same rule as getCode: null or empty comes back as "".
        if(TextUtils.isEmpty(msg)){
            return "";
        }
        return msg;
    }


}
