package com.mivaro.mobile.epa.mpc.bill.billdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.mivaro.mobile.epa.mpc.R
import com.mivaro.mobile.epa.mpc.base.BaseFragment

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Shown when the bill detail request fails. It keeps the last received detail so the refresh
 * button can query again.
 */
class RequestFailedFragment : BaseFragment() {

    private lateinit var rootView: View
    private var billDetail = BillDetailData()

    /**
     * Keeps the latest sticky detail. Until one arrives, billDetail is a default BillDetailData
     * and its payType is what the retry sends.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun getBillDetail(billDetail: BillDetailData) {
        this.billDetail = billDetail
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Registering here delivers the sticky detail before the refresh button is wired up in
        // onViewCreated.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.mpc_fragment_bill_detail_request_failed, container, false)
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private val clickListener = View.OnClickListener {
        when (it.id) {
            // Queries again with "01" and the payType of the last received detail.
            R.id.btnRequestFailedRefresh -> {
                //重新请求账单详情
                MpcBillDetailActivity.queryBillDetail(activity, "01", billDetail.getPayType())
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Button>(R.id.btnRequestFailedRefresh).setOnClickListener(clickListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        val TAG: String = RequestFailedFragment::class.java.simpleName
    }
}
