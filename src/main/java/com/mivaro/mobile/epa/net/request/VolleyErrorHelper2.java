package com.mivaro.mobile.epa.net.request;

import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;

/**
 * 网络错误的提示文本：文本规则即 VolleyErrorHelper.getMessage，这里是应用各处用到的几个叫法。
 */
public class VolleyErrorHelper2 extends VolleyErrorHelper {

    public static String getErrorMessage(Object error) {
        return getMessage(error);
    }

    public static String parseErrorMessage(Object error) {
        return getMessage(error);
    }

    public static String showVolleyError(Object error) {
        return getMessage(error);
    }

    /** 以提示的方式告诉用户这次请求的错误。 */
    public static void handleError(Object error) {
        ToastUtil.showMessage(getMessage(error));
    }
}
