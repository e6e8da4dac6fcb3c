package com.mivaro.mobile.epa.gov.business.activity

import android.os.Bundle
import com.mivaro.mobile.epa.gov.business.base.BaseActivity
import com.mivaro.mobile.epa.gov.business.home.SearchFragment

/**
 * 政务服务搜索：the home's extras (cityCode, appTypeName, appTypeId) are the fragment's arguments.
 */
class GovBusinessSearchActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragment = SearchFragment()
        fragment.arguments = intent.extras ?: Bundle()
        showFragment(fragment)
    }
}
