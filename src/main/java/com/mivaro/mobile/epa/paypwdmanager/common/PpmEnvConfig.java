package com.mivaro.mobile.epa.paypwdmanager.common;

import com.mivaro.mobile.epa.kits.common.Environment_Config;

import text.CommonUtils2;

/**
 * Holds service URLs derived from Environment_Config; they are computed once, in the constructor,
 * so each instance reflects the environment at the time it was built.
 */
public final class PpmEnvConfig {

    private static PpmEnvConfig instance;
    private static Object lock = new Object();

    public String ftisUrl;
    public String fitsHttpsUrl;
    public String ftis2basicUrl;

    public String ppmPayPwdVerifyRuleUrl;
    public String ppmPayTypeUrl;

    public String ppmPwdApplyStatusUrl;

    public String ppmQueryJotPayUrl;

    public String ppmManualVerifySmsUrl;
    public String ppmManualPayPwdSubmitUrl;

    public String ppmUploadIdCardUrl;
    public String ppmUploadFacePicUrl;

    private PpmEnvConfig() {
        setUrl();
    }

    /**
     * The second null check inside the lock keeps two threads that both passed the first check
     * from building two instances.
     */
    public static PpmEnvConfig getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new PpmEnvConfig();
                }
            }
        }
        return instance;
    }

    /**
     * The environment is switched first because the new instance's setUrl reads
     * Environment_Config; reversing the two lines would rebuild the URLs from the old environment.
     */
    public static void initNetWork(Environment_Config.NetType type) {
        Environment_Config.initNetWord(type);
        instance = new PpmEnvConfig();
    }

    private void setUrl(){

        ftisUrl = Environment_Config.getInstance().ftisUrl;
        fitsHttpsUrl = Environment_Config.getInstance().fitsHttpsUrl;
        // Must be set before the updatePayPwd URLs below, which all append their paths to it.
        ftis2basicUrl = Environment_Config.getInstance().getFTIS2Url(true, Environment_Config.FTIS2ServerName.basic);
        StringBuilder stringBuilder = new StringBuilder();
        ppmPayPwdVerifyRuleUrl = CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true,
                Environment_Config.FTIS2ServerName.trade, stringBuilder, "paytype/getSimplepwdReg");
        /* 获取sdk相关支付方式 */
        ppmPayTypeUrl = CommonUtils2.appendTwoReturn(new StringBuilder(), ftisUrl,
                "paytype/paytypeHandler.do?");
        StringBuilder stringBuilder4 = new StringBuilder();
        ppmQueryJotPayUrl = CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true,
                Environment_Config.FTIS2ServerName.trade, stringBuilder4, "payment/queryJotPay");
        /* 查询支付密码重置状态 */
        ppmPwdApplyStatusUrl = CommonUtils2.appendTwoReturn(new StringBuilder(), ftis2basicUrl,
                "updatePayPwd/getPwdApplyStatus.do?");
        /* 新手机验证短信 */
        ppmManualVerifySmsUrl = CommonUtils2.appendTwoReturn(new StringBuilder(), ftis2basicUrl,
                "updatePayPwd/validateNewMobileSmsCode.do?");
        /* 提交人工审核 */
        ppmManualPayPwdSubmitUrl = CommonUtils2.appendTwoReturn(new StringBuilder(), ftis2basicUrl,
                "updatePayPwd/changePayPwdApply.do?");
        /* 上传身份证信息 */
        ppmUploadIdCardUrl = CommonUtils2.appendTwoReturn(new StringBuilder(), ftis2basicUrl,
                "updatePayPwd/uploadIDCardFile.do?");
        /* 上传 人脸图片 */
        ppmUploadFacePicUrl = CommonUtils2.appendTwoReturn(new StringBuilder(), ftis2basicUrl,
                "updatePayPwd/uploadFacePhotoFile.do?");
    }
}
