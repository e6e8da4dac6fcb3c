package com.mivaro.mobile.epa.unionpay.code.base

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.unionpay.code.R
import com.mivaro.mobile.epa.unionpay.code.authflow.SwitchConfigManager2

/**
 * 银联二维码页面的 Activity 基类：先取功能开关，取完（成功与否）再显示内容
 */
abstract class BaseActivity : FragmentActivity() {

    interface SwitchCompleteListener {
        fun onComplete()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.union_pay_code_activity_base)
        SwitchConfigManager2.loadSwitches(this, VolleyRequestController.getInstance().cookieStore, SwitchLoadListener(this))
    }

    /**
     * 开关取完后调用
     */
    protected abstract fun onSwitchLoaded()

    protected fun showFragment(fragment: Fragment) {
        if (isFinishing || supportFragmentManager.isStateSaved) {
            return
        }
        supportFragmentManager.beginTransaction()
                .replace(R.id.unionPayCode_content_layout, fragment)
                .commit()
    }

    private class SwitchLoadListener(private val activity: BaseActivity) : SwitchConfigManager2.SwitchConfigListener, SwitchCompleteListener {
        override fun onComplete() {
            if (!activity.isFinishing) {
                activity.onSwitchLoaded()
            }
        }
    }
}
