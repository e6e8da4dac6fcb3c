package com.mivaro.mobile.paysdk.kernel.password.model;

import java.util.ArrayList;

/**
 * 功能：支付开关配置（cashierConfig/getSignatureConfigInfo 的返回数据）
 */
public class PaySwitchBean {

    private boolean stateSecretAlgorithm;  // 国密非对称算法开关
    private boolean symmetrySecretAlgorithm;  // 国密对称算法开关
    private ArrayList<PermissionConfigInfo> configInfo;  // 权限配置
    private boolean permissionFlag;  // 权限开关
    private boolean silenceFlag;  // 静默支付开关
    private String signatureConfig;  // 签名配置
    private String supportSecurityKeyboard;  // 服务端是否支持安全键盘，"0"为不支持
    private String kbType;  // 安全键盘类型，"1"为打开
    private String suningPayLoadTips;  // 收银台加载提示
    private String singleClickPayLoadTips;  // 一键支付加载提示
    private String encryptAlgorithm;  // 签名算法
    private boolean shuMeiFlag;  // 数美设备指纹开关
    private String cardFourMessagePag;  // 卡四要素页文案
    private String enterCardNumPag;  // 输入卡号页文案
    private String modifyCardPhonenumPag;  // 修改银行预留手机号页文案
    private String usbKeyPag;  // 数字证书页文案

    public boolean isStateSecretAlgorithm() {
        return stateSecretAlgorithm;
    }

    public void setStateSecretAlgorithm(boolean stateSecretAlgorithm) {
        this.stateSecretAlgorithm = stateSecretAlgorithm;
    }

    public boolean isSymmetrySecretAlgorithm() {
        return symmetrySecretAlgorithm;
    }

    public void setSymmetrySecretAlgorithm(boolean symmetrySecretAlgorithm) {
        this.symmetrySecretAlgorithm = symmetrySecretAlgorithm;
    }

    public ArrayList<PermissionConfigInfo> getConfigInfo() {
        return configInfo;
    }

    public void setConfigInfo(ArrayList<PermissionConfigInfo> configInfo) {
        this.configInfo = configInfo;
    }

    public boolean isPermissionFlag() {
        return permissionFlag;
    }

    public void setPermissionFlag(boolean permissionFlag) {
        this.permissionFlag = permissionFlag;
    }

    public boolean isSilenceFlag() {
        return silenceFlag;
    }

    public void setSilenceFlag(boolean silenceFlag) {
        this.silenceFlag = silenceFlag;
    }

    public String getSignatureConfig() {
        return signatureConfig;
    }

    public void setSignatureConfig(String signatureConfig) {
        this.signatureConfig = signatureConfig;
    }

    public String getSupportSecurityKeyboard() {
        return supportSecurityKeyboard;
    }

    public void setSupportSecurityKeyboard(String supportSecurityKeyboard) {
        this.supportSecurityKeyboard = supportSecurityKeyboard;
    }

    public String getKbType() {
        return kbType;
    }

    public void setKbType(String kbType) {
        this.kbType = kbType;
    }

    public String getSuningPayLoadTips() {
        return suningPayLoadTips;
    }

    public void setSuningPayLoadTips(String suningPayLoadTips) {
        this.suningPayLoadTips = suningPayLoadTips;
    }

    public String getSingleClickPayLoadTips() {
        return singleClickPayLoadTips;
    }

    public void setSingleClickPayLoadTips(String singleClickPayLoadTips) {
        this.singleClickPayLoadTips = singleClickPayLoadTips;
    }

    public String getEncryptAlgorithm() {
        return encryptAlgorithm;
    }

    public void setEncryptAlgorithm(String encryptAlgorithm) {
        this.encryptAlgorithm = encryptAlgorithm;
    }

    public boolean isShuMeiFlag() {
        return shuMeiFlag;
    }

    public void setShuMeiFlag(boolean shuMeiFlag) {
        this.shuMeiFlag = shuMeiFlag;
    }

    public String getCardFourMessagePag() {
        return cardFourMessagePag;
    }

    public void setCardFourMessagePag(String cardFourMessagePag) {
        this.cardFourMessagePag = cardFourMessagePag;
    }

    public String getEnterCardNumPag() {
        return enterCardNumPag;
    }

    public void setEnterCardNumPag(String enterCardNumPag) {
        this.enterCardNumPag = enterCardNumPag;
    }

    public String getModifyCardPhonenumPag() {
        return modifyCardPhonenumPag;
    }

    public void setModifyCardPhonenumPag(String modifyCardPhonenumPag) {
        this.modifyCardPhonenumPag = modifyCardPhonenumPag;
    }

    public String getUsbKeyPag() {
        return usbKeyPag;
    }

    public void setUsbKeyPag(String usbKeyPag) {
        this.usbKeyPag = usbKeyPag;
    }

    @Override
    public String toString() {
        return "PaySwitchBean{stateSecretAlgorithm=" + stateSecretAlgorithm
                + ", symmetrySecretAlgorithm=" + symmetrySecretAlgorithm
                + ", signatureConfig=" + signatureConfig
                + ", supportSecurityKeyboard=" + supportSecurityKeyboard
                + ", kbType=" + kbType
                + ", encryptAlgorithm=" + encryptAlgorithm
                + ", shuMeiFlag=" + shuMeiFlag + "}";
    }
}
