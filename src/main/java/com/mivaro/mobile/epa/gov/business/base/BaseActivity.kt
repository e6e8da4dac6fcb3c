package com.mivaro.mobile.epa.gov.business.base

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.view.View
import android.widget.TextView
import com.mivaro.mobile.epa.gov.business.R

/**
 * Host of the gov business fragments: a head bar (back and title) above the fragment container.
 */
open class BaseActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.gov_business_activity_base)
        findViewById<View>(R.id.gov_business_head_back).setOnClickListener { finish() }
    }

    fun setHeadTitle(title: String?) {
        findViewById<TextView>(R.id.gov_business_head_title).text = title
    }

    fun setHeadVisible(visible: Boolean) {
        findViewById<View>(R.id.gov_business_head).visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Shows the fragment in the container, unless one is there already (a restored state).
     */
    protected fun showFragment(fragment: Fragment) {
        if (supportFragmentManager.findFragmentById(R.id.gov_business_container) == null) {
            supportFragmentManager.beginTransaction().add(R.id.gov_business_container, fragment).commit()
        }
    }
}
