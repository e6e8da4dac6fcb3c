package com.mivaro.mobile.epa.gov.business.home

import android.view.View

/**
 * A click calls the owner's finishHost; no request is repeated here.
 */
internal class RetryClickListener(private val owner: HomeFragment) : View.OnClickListener {
        override fun onClick(v: View?) {
            HomeFragment.finishHost(owner)
        }
    }
