package com.mivaro.mobile.epa.paypwdmanager.c;

/**
 *
 * 支付密码入参信息
 *
 */
public class PayPwdParams {

    private static String sceneCode;

    private static String bizCode;

    private static String subCode;

    private static String sourceTag;

    /**
     * 赋值
     *
     * @param sceneCode 场景
     * @param bizCode   业务号
     * @param subCode   子业务
     */
    public static void setParams(String sceneCode, String bizCode, String subCode,String sourceTag) {
        // All four process-wide values are replaced together on each call. Passing null for one
        // clears it rather than keeping the previous value.
        PayPwdParams.sceneCode = sceneCode;
        PayPwdParams.bizCode = bizCode;
        PayPwdParams.subCode = subCode;
        PayPwdParams.sourceTag = sourceTag;
    }


    public static String getBizCode() {
        return bizCode;
    }

    public static String getSubCode() {
        return subCode;
    }

    public static String getSourceTag() {
        return sourceTag;
    }
}
