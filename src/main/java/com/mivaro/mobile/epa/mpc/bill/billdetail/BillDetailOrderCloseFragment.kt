package com.mivaro.mobile.epa.mpc.bill.billdetail

import android.app.Activity
import android.graphics.Typeface
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.mivaro.mobile.epa.kits.EpaKitsApplication
import com.mivaro.mobile.epa.kits.utils.ResUtil
import com.mivaro.mobile.epa.mpc.R
import com.mivaro.mobile.epa.mpc.base.BaseFragment
import com.mivaro.mobile.epa.mpc.util.ImageLoader2
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 账单详情 订单关闭页面
 */
class BillDetailOrderCloseFragment : BaseFragment() {

    private lateinit var rootView: View

    private var billDetail = BillDetailData()

    private var detailItems = ArrayList<BillDetailItem>()

    private var adapter: BillDetailAdapter? = null

    /**
     * Sticky delivery: registering in onCreateView hands over the last posted BillDetailData on
     * the main thread at once, so billDetail and detailItems are filled before onViewCreated reads
     * them.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun getBillDetail(billDetail: BillDetailData) {
        this.billDetail = billDetail
        // Items are appended and never cleared, so each delivery adds its rows to those already
        // held.
        detailItems.addAll(MpcBillDetailActivity.buildDetailItems(this.billDetail))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Must run before onViewCreated. Registering later would leave billDetail as the default
        // BillDetailData() when the views are filled.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        rootView = inflater.inflate(R.layout.mpc_fragment_bill_detail_order_close, container, false) ?: rootView
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        // Assumes the fragment is attached while pausing and resuming. A null activity would throw
        // on this cast.
        CustomStatisticsProxy.onPause(activity as Activity)
    }

    override fun onResume() {
        super.onResume()
        CustomStatisticsProxy.onResume(activity as Activity, "地铁码-待支付页")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = BillDetailAdapter(detailItems)
        view.findViewById<AutoHeightRecyclerView>(R.id.rvOrderCancelTravelInfo).layoutManager = LinearLayoutManager(activity)
        view.findViewById<AutoHeightRecyclerView>(R.id.rvOrderCancelTravelInfo).adapter = adapter

        // Shown when either amount or cardNo is present. The branches below hide it again when
        // only one of them is.
        if (!TextUtils.isEmpty(billDetail.getAmount()) || !TextUtils.isEmpty(billDetail.getCardNo())) {
            view.findViewById<TextView>(R.id.tvOrderCancelDestination).visibility = View.VISIBLE
        } else {
            view.findViewById<TextView>(R.id.tvOrderCancelDestination).visibility = View.GONE
        }

        ImageLoader2.loadWithPlaceholder(
            billDetail.getBankName(),
            R.drawable.mpc_bill_detail_close,
            view.findViewById<ImageView>(R.id.detailStatusIv))

        if (!TextUtils.isEmpty(billDetail.getExtraInfo())) {
            view.findViewById<TextView>(R.id.tvOrderCancelHint).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tvOrderCancelHint).text = billDetail.getExtraInfo()
        } else {
            view.findViewById<TextView>(R.id.tvOrderCancelHint).visibility = View.GONE
        }

        // 两项都有时分两行显示，只有一项时显示在第一行并隐藏第二行
        if (!TextUtils.isEmpty(billDetail.getAmount()) && !TextUtils.isEmpty(billDetail.getCardNo())) {
            view.findViewById<TextView>(R.id.tvOrderCancelDeparture).text = billDetail.getAmount()
            view.findViewById<TextView>(R.id.tvOrderCancelDeparture).setTextColor(ResUtil.getColor(EpaKitsApplication.getInstance(), R.color.color_333333))
            view.findViewById<TextView>(R.id.tvOrderCancelDeparture).typeface = Typeface.DEFAULT
            view.findViewById<TextView>(R.id.tvOrderCancelDestination).text = billDetail.getCardNo()
            view.findViewById<TextView>(R.id.tvOrderCancelDestination).setTextColor(ResUtil.getColor(EpaKitsApplication.getInstance(), R.color.color_333333))
            view.findViewById<TextView>(R.id.tvOrderCancelDestination).typeface = Typeface.DEFAULT
        } else if (!TextUtils.isEmpty(billDetail.getAmount())) {
            view.findViewById<TextView>(R.id.tvOrderCancelDeparture).text = billDetail.getAmount()
            view.findViewById<TextView>(R.id.tvOrderCancelDeparture).setTextColor(ResUtil.getColor(EpaKitsApplication.getInstance(), R.color.color_333333))
            view.findViewById<TextView>(R.id.tvOrderCancelDeparture).typeface = Typeface.DEFAULT
            view.findViewById<TextView>(R.id.tvOrderCancelDestination).visibility = View.GONE
        } else if (!TextUtils.isEmpty(billDetail.getCardNo())) {
            view.findViewById<TextView>(R.id.tvOrderCancelDeparture).text = billDetail.getCardNo()
            view.findViewById<TextView>(R.id.tvOrderCancelDeparture).setTextColor(ResUtil.getColor(EpaKitsApplication.getInstance(), R.color.color_333333))
            view.findViewById<TextView>(R.id.tvOrderCancelDeparture).typeface = Typeface.DEFAULT
            view.findViewById<TextView>(R.id.tvOrderCancelDestination).visibility = View.GONE
        } else {
            // With neither value present, both rows are hidden, leaving the status icon, the
            // optional hint and the item list.
            view.findViewById<TextView>(R.id.tvOrderCancelDeparture).visibility = View.GONE
            view.findViewById<TextView>(R.id.tvOrderCancelDestination).visibility = View.GONE
        }

        // The adapter was built from this same list. setData hands the list over again once the
        // header views are set.
        adapter?.setData(detailItems)
    }

    companion object {
        val TAG = BillDetailOrderCloseFragment::class.java.simpleName
    }
}
