package com.mivaro.mobile.epa.unionpay.code.home

import android.view.View
import com.mivaro.mobile.epa.unionpay.code.authflow.UnionPayCodeHelper

/**
 * Opens the card page for the card number fixed when this listener was built.
 */
class CardClickListener(private val owner: UnionPayCodeHomeFragment, private val cardNo: String) : View.OnClickListener {

    override fun onClick(v: View?) {
        UnionPayCodeHelper.instance.gotoPageRouter3(owner.activity!!, cardNo)
    }
}
