package com.mivaro.mobile.epa.mpc.bill.billdetail

import android.app.Activity
import android.graphics.Typeface
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.mivaro.mobile.epa.kits.EpaKitsApplication
import com.mivaro.mobile.epa.kits.utils.ResUtil
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.mpc.MpcConfig
import com.mivaro.mobile.epa.mpc.R
import com.mivaro.mobile.epa.mpc.base.BaseFragment
import com.mivaro.mobile.epa.mpc.util.ImageLoader2
import com.mivaro.mobile.epa.mpc.util.PaymentHelper
import com.mivaro.mobile.epa.mpc.util.StatisticsReporter
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Shows a bill waiting for payment. Its data arrives only through the sticky BillDetailData event,
 * not through arguments.
 */
class WaitPayBillDetailFragment : BaseFragment() {

    private lateinit var rootView: View
    private var billDetail = BillDetailData()
    private var adapter: BillDetailAdapter? = null
    private var travelItems = arrayListOf<BillDetailItem>()
    private val payClickListener = object: View.OnClickListener {
        override fun onClick(v: View) {
            if (v.id == R.id.btnWaitPayPayNow) {
                // Reports the same eleid, 945032, that onViewCreated sends as an exposure event,
                // so clicks and exposures for this button can be matched.
                StatisticsReporter.reportClick("JR01050500210009004D", "mYp6u", "945032")
                // On success this opens the bill detail screen with "01" and the bill's payType.
                // On failure it only toasts, and only when a message is present.
                PaymentHelper.payOrder(activity as Activity, billDetail.getPayType()) { result, msg ->
                    if (result) {
                        MpcBillDetailActivity.start(activity, "01", billDetail.getPayType())
                    } else {
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtil.showMessage(msg)
                        }
                    }
                }
            }
        }

    }

    /**
     * This is sticky and registered in onCreateView on the main thread, so an event posted earlier
     * is delivered right away during register. That sets billDetail and travelItems before
     * onViewCreated reads them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun getBillDetail(billDetail: BillDetailData) {

        this.billDetail = billDetail
        // Items are appended, not replaced, so every delivery adds rows to the list the adapter
        // shows.
        travelItems.addAll(MpcBillDetailActivity.buildDetailItems(this.billDetail))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This is paired with the unregister in onDestroy, not onDestroyView.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        rootView = inflater.inflate(R.layout.mpc_fragment_bill_detail_wait_pay, container, false) ?:rootView
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
    companion object {
        private val TAG = WaitPayBillDetailFragment::class.java.simpleName
        fun getTag(): String {
            return TAG
        }
    }

    override fun onPause() {
        super.onPause()
        // Uses the same page name as onResume so the pause and resume records pair up.
        CustomStatisticsProxy.onPauseForSA(context!!,
                "待支付页面",
                "",
                CustomStatisticsProxy.getSANewPageName("JR01050500210009004D",
                        "待支付页面", null),
                "",
                null);
    }

    override fun onResume() {
        super.onResume()
        CustomStatisticsProxy.onResumeForSA(context!!,
                "待支付页面",
                CustomStatisticsProxy.getSANewPageName("JR01050500210009004D",
                        "待支付页面", null),
                null);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Button>(R.id.btnWaitPayPayNow).setOnClickListener(payClickListener)
        // The adapter wraps travelItems, which the sticky event has already filled.
        adapter = BillDetailAdapter(travelItems)
        requireView().findViewById<AutoHeightRecyclerView>(R.id.rvWaitPayTravelInfo).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<AutoHeightRecyclerView>(R.id.rvWaitPayTravelInfo).adapter = adapter

        // Exposure events for the page's elements
        CustomStatisticsProxy.setCustomEvent("exposure", hashMapOf("pageid" to "EvUR", "modid" to "mYp6u", "eleid" to "945032"))
        // Element 945033 is exposed only in the Epa channel. The other two are exposed on every
        // channel.
        if (MpcConfig.isEpaChannel) {
            CustomStatisticsProxy.setCustomEvent("exposure", hashMapOf("pageid" to "EvUR", "modid" to "mYp6u", "eleid" to "945033"))
        }
        CustomStatisticsProxy.setCustomEvent("exposure", hashMapOf("pageid" to "EvUR", "modid" to "mYp6u", "eleid" to "945034"))

        // Destination stays visible when either field is set. The branches below then hide it
        // again unless both amount and cardNo are present.
        if (TextUtils.isEmpty(billDetail.getAmount()) && TextUtils.isEmpty(billDetail.getCardNo())) {
            requireView().findViewById<TextView>(R.id.tvWaitPayDestination).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tvWaitPayDestination).visibility = View.VISIBLE

        }
        ImageLoader2.loadWithPlaceholder(billDetail.getBankName(), R.drawable.mpc_bill_detail_wait, requireView().findViewById<ImageView>(R.id.detailStatusIv))
        if (!TextUtils.isEmpty(billDetail.getExtraInfo())) {
            requireView().findViewById<TextView>(R.id.tvWaitPayHint).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvWaitPayHint).text = billDetail.getExtraInfo()
        } else {
            requireView().findViewById<TextView>(R.id.tvWaitPayHint).visibility = View.GONE
        }
        // With both values, departure shows amount and destination shows cardNo. With only one,
        // that value moves into departure and destination is hidden. With neither, both rows are
        // hidden.
        if (!TextUtils.isEmpty(billDetail.getAmount()) && !TextUtils.isEmpty(billDetail.getCardNo())) {
            requireView().findViewById<TextView>(R.id.tvWaitPayDeparture).text = billDetail.getAmount()
            requireView().findViewById<TextView>(R.id.tvWaitPayDeparture).setTextColor(ResUtil.getColor(EpaKitsApplication.getInstance(), R.color.color_333333))
            requireView().findViewById<TextView>(R.id.tvWaitPayDeparture).typeface = Typeface.DEFAULT
            requireView().findViewById<TextView>(R.id.tvWaitPayDestination).text = billDetail.getCardNo()
            requireView().findViewById<TextView>(R.id.tvWaitPayDestination).setTextColor(ResUtil.getColor(EpaKitsApplication.getInstance(), R.color.color_333333))
            requireView().findViewById<TextView>(R.id.tvWaitPayDestination).typeface = Typeface.DEFAULT
        } else if (!TextUtils.isEmpty(billDetail.getAmount())) {
            requireView().findViewById<TextView>(R.id.tvWaitPayDeparture).text = billDetail.getAmount()
            requireView().findViewById<TextView>(R.id.tvWaitPayDeparture).setTextColor(ResUtil.getColor(EpaKitsApplication.getInstance(), R.color.color_333333))
            requireView().findViewById<TextView>(R.id.tvWaitPayDeparture).typeface = Typeface.DEFAULT
            requireView().findViewById<TextView>(R.id.tvWaitPayDestination).visibility = View.GONE
        } else if (!TextUtils.isEmpty(billDetail.getCardNo())) {
            requireView().findViewById<TextView>(R.id.tvWaitPayDeparture).text = billDetail.getCardNo()
            requireView().findViewById<TextView>(R.id.tvWaitPayDeparture).setTextColor(ResUtil.getColor(EpaKitsApplication.getInstance(), R.color.color_333333))
            requireView().findViewById<TextView>(R.id.tvWaitPayDeparture).typeface = Typeface.DEFAULT
            requireView().findViewById<TextView>(R.id.tvWaitPayDestination).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tvWaitPayDeparture).visibility = View.GONE
        }
        // Passes the same list the adapter was built with.
        adapter?.setData(travelItems)



    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
