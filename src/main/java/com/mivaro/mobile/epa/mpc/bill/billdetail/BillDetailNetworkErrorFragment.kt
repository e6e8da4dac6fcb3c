package com.mivaro.mobile.epa.mpc.bill.billdetail

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.mivaro.mobile.epa.mpc.R
import com.mivaro.mobile.epa.mpc.base.BaseFragment

/**
 * 账单详情 网络异常页面，点击按钮跳转系统设置
 */
class BillDetailNetworkErrorFragment : BaseFragment() {

    private lateinit var rootView: View

    private val settingClickListener = View.OnClickListener { v ->
        when (v.id) {
            R.id.btnNetworkErrorSetting -> {
                // activity is null once the fragment is detached, so a late click does nothing.
                // ACTION_SETTINGS opens the top-level system settings screen.
                activity?.startActivity(Intent(Settings.ACTION_SETTINGS))
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.mpc_fragment_bill_detail_network_error, container, false) ?: rootView
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The shared listener dispatches on view id, and only this button reaches the settings
        // branch.
        view.findViewById<Button>(R.id.btnNetworkErrorSetting).setOnClickListener(settingClickListener)
    }

    companion object {
        val TAG = BillDetailNetworkErrorFragment::class.java.simpleName
    }
}
