package com.mivaro.mobile.yunxin.ui.bean.feedback;

/**
 * 说明：网络访问返回数据的基类
 * class <code>BaseNetEntity</code>
 */
public class BaseNetEntity {

    /**
     * resCode stays 0 until it is set, so an unset code cannot be told apart from a code of 0.
     */
    private int resCode;
    private String resMsg;
    
    public int getResCode() {
        return resCode;
    }

    public String getResMsg() {
        return resMsg;
    }

    public void setResCode(int resCode) {
        this.resCode = resCode;
    }

    public void setResMsg(String resMsg) {
        this.resMsg = resMsg;
    }
    

    @Override
    public String toString() {
        return "BaseNetEntity{" +
                "resCode='" + resCode + '\'' +
                ", resMsg='" + resMsg + '\'' +
                '}';
    }
}
