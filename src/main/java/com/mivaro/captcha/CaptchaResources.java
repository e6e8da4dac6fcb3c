package com.mivaro.captcha;

import com.mivaro.mobile.epa.R;

/**
 * Supplies the logo drawable that CaptchaDialog shows in its progress view.
 */
public class CaptchaResources {
    private static String primaryText = "正在检测";
    private static String secondaryText = "您的系统操作环境";

    private static int logoResId = R.drawable.rc_iar_captcha_snlogo;

    public int getLogoResId() {
        return logoResId;
    }
}
