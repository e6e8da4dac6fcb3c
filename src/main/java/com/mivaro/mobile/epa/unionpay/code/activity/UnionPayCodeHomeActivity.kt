package com.mivaro.mobile.epa.unionpay.code.activity

import com.mivaro.mobile.epa.unionpay.code.base.BaseActivity
import com.mivaro.mobile.epa.unionpay.code.home.UnionPayCodeHomeFragment

/**
 * 银联二维码首页
 */
class UnionPayCodeHomeActivity : BaseActivity() {

    override fun onSwitchLoaded() {
        if (supportFragmentManager.findFragmentById(com.mivaro.mobile.epa.unionpay.code.R.id.unionPayCode_content_layout) == null) {
            showFragment(UnionPayCodeHomeFragment())
        }
    }
}
