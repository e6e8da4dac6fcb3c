package com.mivaro.mobile.epa.paypwdmanager.c;

import com.mivaro.mobile.epa.paypwdmanager.model.PpmCustomParamBean;

/**
 * 自定义参数传递类;
 *
 */
public class CustomParamHolder {

    private static PpmCustomParamBean customParams;


    public static void setCustomParams(PpmCustomParamBean customParams) {
        CustomParamHolder.customParams = customParams;
    }


    public static  boolean shouldShowFpPayGuide(){
        // When no custom params are set, the fingerprint-pay guide is shown by default.
        return  customParams == null || customParams.isFpPayGuideFlag();
    }


}
