package com.mivaro.mobile.epa.NetworkKits.net.util;

import android.net.Uri;
import android.text.TextUtils;

import com.mivaro.mobile.epa.NetworkKits.net.NetKitApplication;
import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.NetworkKits.net.other.NetkitConfig;

public class UomUtil {

  /**
   * Reports only for calls with UI, a non-null bean and a retCode other than "0000"; a null
   * retCode is reported.
   */
  public static void uomHandle(boolean isHasUI, String pageCode, UomBean bean, String retCode, String netUrl) {
    if (isHasUI && !TextUtils.equals(retCode, "0000") && null != bean) {
      // 非成功，埋码
      NetKitApplication.INetKitCallback callback =
          NetkitConfig.getConfigNetwork().getNetKitCallback();
      if (null != callback) {
        callback.onUomUpdate(bean.getProductId(), bean.getActivityName(), pageCode, netUrl, bean.getPageId(), retCode);
      }
    }
  }


  /**
   * 解析url
   */
  public static String urlParse(String netUrl) {
    if (TextUtils.isEmpty(netUrl))
      return "";
    try {
      Uri uri = Uri.parse(netUrl);
      if (TextUtils.isEmpty(uri.getScheme())) {
        int i = netUrl.indexOf("?");
        if (i < 0)
          return netUrl;
        netUrl = netUrl.substring(0, i);
      } else
        netUrl = uri.getScheme() + "://" + uri.getHost() + uri.getPath();
    } catch (Exception e) {
      netUrl = "";
    }

    return netUrl;
  }
}
