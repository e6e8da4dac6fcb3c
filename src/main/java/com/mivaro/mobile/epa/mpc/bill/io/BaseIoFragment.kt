package com.mivaro.mobile.epa.mpc.bill.io

import android.content.Context
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.mpc.base.BaseFragment

/**
 * Fragment基类
 *
 */
open class BaseIoFragment : BaseFragment() {
  override fun onDestroy() {
    // The context is null once detached, so cancelling is skipped then.
    val context: Context? = context
    if (context != null) {
      VolleyRequestController.getInstance().cancelPendingRequests(context)
    }
    super.onDestroy()
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }
}
