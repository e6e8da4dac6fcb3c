package com.mivaro.mobile.epa.etc.response;

/**
 * 用途: 参数类
 */
public class PayParams {

    /**
     * A plain name, value and type triple with public fields and no parsing.
     */
    public String paramName;
    public String paramValue;
    public String paramType;
}
