package com.mivaro.mobile.epa.gov.business.license

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.eldero.android.jssdklib.a_2
import com.eldero.android.jssdklib.intent.WebviewCountActivity
import com.eldero.android.utilslibrary.c_2
import com.mivaro.mobile.epa.gov.business.env.AppConfig
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.kits.utils.ToastUtil

/**
 * Process-wide singleton. The licensed flag is held only in memory, so it starts false again
 * whenever the process restarts.
 */
class LicenseManager private constructor() {
    companion object {
        fun getInstance() = InstanceHolder.instance
    }

    private object InstanceHolder {
        val instance = LicenseManager()
    }

    private var licensed = false

    fun openHomePage(context: Context) {
        a_2.a(context, AppConfig.getInstance().getHomeConfig())
    }

    fun saveLicenseInfo(authorizeInfo: String?) {
        LogUtils.e("setLicenseInfo:   $authorizeInfo")
        licensed = true
        c_2.b("user_info").b("userinfo", authorizeInfo)
        c_2.b("user_info").a("type", 2)
    }

    /**
     * The page opens only after saveLicenseInfo has run in this process. A null or empty url does
     * nothing and shows no message.
     */
    fun openAuthorizedPage(activity: Activity?, url: String?, name:String?, userInfo:String?) {
        if (!licensed) {
            ToastUtil.showMessage("获取用户信息失败，请重试")
        } else if (!TextUtils.isEmpty(url)) {
            WebviewCountActivity.a(activity, url, name, userInfo, "0", "0")
        }
    }
}
