package com.mivaro.mobile.epa.gov.business.license

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.eldero.android.jssdklib.intent.WebviewCountActivity
import com.eldero.android.utilslibrary.SpHelper
import com.mivaro.mobile.epa.gov.business.env.AppConfig
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.pagerouter.PageRouterProxy

/**
 * Process-wide singleton. The licensed flag is held only in memory, so it starts false again
 * whenever the process restarts.
 */
class LicenseManager private constructor() {
    companion object GovRouterHolder {
        fun getInstance() = InstanceHolder.instance
    }

    private object InstanceHolder {
        val instance = LicenseManager()
    }

    private var licensed = false

    fun openHomePage(context: Context) {
        PageRouterProxy.getInstance().gotoPageRouter(context as Activity, AppConfig.getInstance().getHomeConfig(), null)
    }

    fun saveLicenseInfo(authorizeInfo: String?) {
        LogUtils.e("setLicenseInfo:   $authorizeInfo")
        licensed = true
        SpHelper.getInstance("user_info").putString("userinfo", authorizeInfo)
        SpHelper.getInstance("user_info").putInt("type", 2)
    }

    /**
     * The page opens only after saveLicenseInfo has run in this process. A null or empty url does
     * nothing and shows no message.
     */
    fun openAuthorizedPage(activity: Activity?, url: String?, name:String?, userInfo:String?) {
        if (!licensed) {
            ToastUtil.showMessage("获取用户信息失败，请重试")
        } else if (!TextUtils.isEmpty(url)) {
            WebviewCountActivity.open(activity, url, name, userInfo, "0", "0")
        }
    }
}
