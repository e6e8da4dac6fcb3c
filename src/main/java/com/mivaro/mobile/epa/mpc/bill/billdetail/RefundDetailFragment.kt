package com.mivaro.mobile.epa.mpc.bill.billdetail

import android.animation.ObjectAnimator
import android.graphics.Typeface
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.mivaro.mobile.epa.kits.EpaKitsApplication
import com.mivaro.mobile.epa.kits.utils.ResUtil
import com.mivaro.mobile.epa.mpc.MpcConfig
import com.mivaro.mobile.epa.mpc.R
import com.mivaro.mobile.epa.mpc.base.BaseFragment
import com.mivaro.mobile.epa.mpc.status.RefundStatusMap
import com.mivaro.mobile.epa.mpc.util.ImageLoader2
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy

import java.net.URLEncoder

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Shows a refund's status, amounts and info lists. All content comes from the sticky
 * BillDetailData event and is rendered once, in onViewCreated.
 */
class RefundDetailFragment : BaseFragment() {
    private lateinit var rootView: View
    private var travelAdapter: BillDetailAdapter? = null
    private var payInfoAdapter: BillDetailAdapter? = null
    private var refundInfoAdapter: BillDetailAdapter? = null
    private var arrowAnimator: ObjectAnimator? = null
    private var payInfoExpanded = false
    private var refundInfoExpanded = false
    private var billDetail = BillDetailData()
    private val travelInfoList = ArrayList<BillDetailItem>()
    private val payInfoList = ArrayList<BillDetailItem>()
    private val refundInfoList = ArrayList<BillDetailItem>()

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun getBillDetail(billDetail: BillDetailData) {
        this.billDetail = billDetail
        travelInfoList.addAll(MpcBillDetailActivity.getTravelInfoList(this.billDetail))
        payInfoList.addAll(MpcBillDetailActivity.getPayInfoList(this.billDetail))
        refundInfoList.addAll(MpcBillDetailActivity.getRefundInfoList(this.billDetail, this.billDetail.getStatus()))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Registering here, before the view exists, lets the sticky MAIN-thread event be delivered
        // during register on the main thread. That fills billDetail and the lists before
        // onViewCreated reads them.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.mpc_fragment_bill_detail_refund, container, false)
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with the register in onCreateView.
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        CustomStatisticsProxy.onPauseForSA(requireContext(), "已退款", "", CustomStatisticsProxy.getSANewPageName("JR01050500210009004F", "已退款", null), "",null)
        // Only the most recent arrow animator is kept, so only that one is cancelled when the page
        // is left.
        if (arrowAnimator != null) {
            arrowAnimator!!.cancel()
        }
    }

    override fun onResume() {
        super.onResume()
        CustomStatisticsProxy.onResumeForSA(requireContext(), "已退款", CustomStatisticsProxy.getSANewPageName("JR01050500210009004F", "已退款", null),null)
    }

    /**
     * Each header click flips its section's flag, then shows or hides the list and rotates the
     * arrow to match the new state.
     */
    private val clickListener = View.OnClickListener {
        when (it.id) {
            R.id.llRefundPayInfo -> {
                payInfoExpanded = !payInfoExpanded
                MpcBillDetailActivity.setListExpanded(requireView().findViewById(R.id.rvRefundPayInfo), payInfoExpanded)
                arrowAnimator = MpcBillDetailActivity.createArrowAnimator(requireView().findViewById(R.id.ivRefundPayInfo), payInfoExpanded)
                arrowAnimator?.start()
            }
            R.id.llRefundRefundInfo -> {
                refundInfoExpanded = !refundInfoExpanded
                MpcBillDetailActivity.setListExpanded(requireView().findViewById(R.id.rvRefundRefundInfo), refundInfoExpanded)
                arrowAnimator = MpcBillDetailActivity.createArrowAnimator(requireView().findViewById(R.id.ivRefundRefundInfo), refundInfoExpanded)
                arrowAnimator?.start()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<LinearLayout>(R.id.llRefundPayInfo).setOnClickListener(clickListener)
        requireView().findViewById<LinearLayout>(R.id.llRefundRefundInfo).setOnClickListener(clickListener)
        travelAdapter = BillDetailAdapter(travelInfoList)
        payInfoAdapter = BillDetailAdapter(payInfoList)
        refundInfoAdapter = BillDetailAdapter(refundInfoList)
        requireView().findViewById<RecyclerView>(R.id.rvRefundTravelInfo).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<AutoHeightRecyclerView>(R.id.rvRefundPayInfo).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<AutoHeightRecyclerView>(R.id.rvRefundRefundInfo).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.rvRefundTravelInfo).adapter = travelAdapter
        requireView().findViewById<AutoHeightRecyclerView>(R.id.rvRefundPayInfo).adapter = payInfoAdapter
        requireView().findViewById<AutoHeightRecyclerView>(R.id.rvRefundRefundInfo).adapter = refundInfoAdapter
        // Applies the starting state of both flags (false), so the pay and refund lists begin
        // collapsed.
        MpcBillDetailActivity.setListExpanded(requireView().findViewById(R.id.rvRefundPayInfo), payInfoExpanded)
        MpcBillDetailActivity.setListExpanded(requireView().findViewById(R.id.rvRefundRefundInfo), refundInfoExpanded)

        val mPageId = "4qI"
        val mModId = "DSXmc"

        // Only non-empty values are put in the map. With the constants below, the exposure event
        // carries {pageid=4qI, modid=DSXmc, eleid=945038}.
        val appointMap = HashMap<String, String?>()
        if (!TextUtils.isEmpty(mPageId)) appointMap["pageid"] = mPageId
        if (!TextUtils.isEmpty(mModId)) appointMap["modid"] = mModId
        if (!TextUtils.isEmpty(null)) appointMap["adid"] = "945038"
        if (!TextUtils.isEmpty(null)) appointMap["text"] = URLEncoder.encode(null)
        if (!TextUtils.isEmpty(null)) appointMap["contentid"] = null
        if (!TextUtils.isEmpty(null)) appointMap["guestid"] = null

        if (!TextUtils.isEmpty("945038")) {
            appointMap["eleid"] = "945038"
            CustomStatisticsProxy.setCustomEvent("exposure",appointMap)
        }

        // In the Epa channel, a second exposure event is sent with the same page and module ids
        // but eleid 945037.
        if (MpcConfig.isEpaChannel) {
            val epaAppMap = HashMap<String, String?>()
            if (!TextUtils.isEmpty(mPageId)) epaAppMap["pageid"] = mPageId
            if (!TextUtils.isEmpty(mModId)) epaAppMap["modid"] = mModId
            if (!TextUtils.isEmpty(null)) epaAppMap["adid"] = "945037"
            if (!TextUtils.isEmpty(null)) epaAppMap["text"] = URLEncoder.encode(null)
            if (!TextUtils.isEmpty(null)) epaAppMap["contentid"] = null
            if (!TextUtils.isEmpty(null)) epaAppMap["guestid"] = null

            if (!TextUtils.isEmpty("945037")) {
                epaAppMap["eleid"] = "945037"
                CustomStatisticsProxy.setCustomEvent("exposure",epaAppMap)
            }
        }


        //按状态显示文案和图标
        requireView().findViewById<TextView>(R.id.tvRefundStatus).text = RefundStatusMap.getStatusMap()[billDetail.getStatus()]

        // Only statuses 04 and 06 load an icon. Any other status leaves the icon view as the
        // layout defines it.
        when (billDetail.getStatus()) {
            //04：图标为正常
            "04" -> ImageLoader2.loadWithPlaceholder(billDetail.getBankName(), R.drawable.mpc_bill_detail_ok, requireView().findViewById(R.id.ivRefundIcon))
            //06：图标为待处理
            "06" -> ImageLoader2.loadWithPlaceholder(billDetail.getBankName(), R.drawable.mpc_bill_detail_wait, requireView().findViewById(R.id.ivRefundIcon))
        }

        // When both amount and cardNo are empty, the destination line is hidden. The branches
        // below hide it again unless both values are present.
        if (TextUtils.isEmpty(billDetail.getAmount()) && TextUtils.isEmpty(billDetail.getCardNo())) {
            requireView().findViewById<TextView>(R.id.tvRefundDestination).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tvRefundDestination).visibility = View.VISIBLE
        }

        if (!TextUtils.isEmpty(billDetail.getExtraInfo())) {
            requireView().findViewById<TextView>(R.id.tvRefundHint).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvRefundHint).text = billDetail.getExtraInfo()
        } else {
            requireView().findViewById<TextView>(R.id.tvRefundHint).visibility = View.GONE
        }

        // With both values, the departure line shows the amount and the destination line shows the
        // card. With only one value, it goes on the departure line and the destination is hidden.
        // With neither, both lines are hidden.
        if (!TextUtils.isEmpty(billDetail.getAmount()) && !TextUtils.isEmpty(billDetail.getCardNo())) {
            requireView().findViewById<TextView>(R.id.tvRefundDeparture).text = billDetail.getAmount()
            requireView().findViewById<TextView>(R.id.tvRefundDeparture).setTextColor(ResUtil.getColor(EpaKitsApplication.getInstance(), R.color.color_333333))
            requireView().findViewById<TextView>(R.id.tvRefundDeparture).typeface = Typeface.DEFAULT

            requireView().findViewById<TextView>(R.id.tvRefundDestination).text = billDetail.getCardNo()
            requireView().findViewById<TextView>(R.id.tvRefundDestination).setTextColor(ResUtil.getColor(EpaKitsApplication.getInstance(), R.color.color_333333))
            requireView().findViewById<TextView>(R.id.tvRefundDestination).typeface = Typeface.DEFAULT
        } else if (!TextUtils.isEmpty(billDetail.getAmount())) {
            requireView().findViewById<TextView>(R.id.tvRefundDeparture).text = billDetail.getAmount()
            requireView().findViewById<TextView>(R.id.tvRefundDeparture).setTextColor(ResUtil.getColor(EpaKitsApplication.getInstance(), R.color.color_333333))
            requireView().findViewById<TextView>(R.id.tvRefundDeparture).typeface = Typeface.DEFAULT
            requireView().findViewById<TextView>(R.id.tvRefundDestination).visibility = View.GONE
        } else if (!TextUtils.isEmpty(billDetail.getCardNo())) {
            requireView().findViewById<TextView>(R.id.tvRefundDeparture).text = billDetail.getCardNo()
            requireView().findViewById<TextView>(R.id.tvRefundDeparture).setTextColor(ResUtil.getColor(EpaKitsApplication.getInstance(), R.color.color_333333))
            requireView().findViewById<TextView>(R.id.tvRefundDeparture).typeface = Typeface.DEFAULT
            requireView().findViewById<TextView>(R.id.tvRefundDestination).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tvRefundDeparture).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvRefundDestination).visibility = View.GONE
        }

        // The adapters already wrap these same lists. This hands them the filled lists again so
        // they redraw.
        travelAdapter?.setData(travelInfoList)
        payInfoAdapter?.setData(payInfoList)
        refundInfoAdapter?.setData(refundInfoList)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        val TAG: String = RefundDetailFragment::class.java.simpleName
    }
}
