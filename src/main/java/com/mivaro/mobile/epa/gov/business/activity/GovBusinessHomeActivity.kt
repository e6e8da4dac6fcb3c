package com.mivaro.mobile.epa.gov.business.activity

import android.os.Bundle
import com.mivaro.mobile.epa.gov.business.base.BaseActivity
import com.mivaro.mobile.epa.gov.business.home.HomeFragment

/**
 * 政务服务首页
 */
class GovBusinessHomeActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showFragment(HomeFragment())
    }
}
