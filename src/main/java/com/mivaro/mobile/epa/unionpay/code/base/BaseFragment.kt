package com.mivaro.mobile.epa.unionpay.code.base

import android.support.v4.app.Fragment
import android.view.View

/**
 * 银联二维码页面的 Fragment 基类
 */
open class BaseFragment : Fragment() {

    fun requireView(): View {
        return view ?: throw IllegalStateException("Fragment $this did not return a View from onCreateView")
    }
}
