package com.mivaro.mobile.paysdk.kernel.utils.network;

import com.android.volley.VolleyError;

/**
 * 收银台专用异常类，用来标识服务端返回登录状态失效时。
 *
 */
public class NeedLogonError extends VolleyError {

}
