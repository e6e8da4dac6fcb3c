package com.mivaro.mobile.epa.paypwdmanager.model;

/**
 * 密码管家自定义参数
 */
public class PpmCustomParamBean {
    /**
     * Public and also exposed through the accessor pair; defaults to false.
     */
    public boolean fpPayGuideFlag;

    public boolean isFpPayGuideFlag() {
        return fpPayGuideFlag;
    }

    public void setFpPayGuideFlag(boolean fpPayGuideFlag) {
        this.fpPayGuideFlag = fpPayGuideFlag;
    }
}
