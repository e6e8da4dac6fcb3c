package com.mivaro.mobile.epa.mpc.bill.billdetail

import android.animation.ObjectAnimator
import android.graphics.Typeface
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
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
import com.mivaro.mobile.epa.mpc.station.SurroundingAdapter
import com.mivaro.mobile.epa.mpc.station.SurroundingItem
import com.mivaro.mobile.epa.mpc.station.StationLoader
import com.mivaro.mobile.epa.mpc.util.ImageLoader2
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * "已完成"详情页
 */
class BillDetailAccomplishedFragment : BaseFragment() {

    companion object {
        val LOG_TAG = BillDetailAccomplishedFragment::class.java.simpleName
    }

    // 行程信息
    private val travelItems: ArrayList<BillDetailItem> = ArrayList()
    private val payItems: ArrayList<BillDetailItem> = ArrayList()
    private lateinit var rootView: View
    private var travelAdapter: BillDetailAdapter? = null
    private var payAdapter: BillDetailAdapter? = null
    private var mSurroundingAdapter: SurroundingAdapter? = null
    private var billDetail: BillDetailData = BillDetailData()
    private var surroundingData: ArrayList<SurroundingItem> = arrayListOf()
    private var arrowAnimator: ObjectAnimator? = null
    private var payInfoExpanded = false
    private var viewCache: HashMap<Int, View?>? = null

    //周边线路
    private val expandedItems = ArrayList<SurroundingItem>()
    private val collapsedItems = ArrayList<SurroundingItem>()

    /**
     * Number of surrounding routes shown before the list is expanded.
     */
    private val collapsedCount = 2

    private val mOnClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            when (v.id) {
                R.id.llAccomplishedPayInfo -> {
                    payInfoExpanded = !payInfoExpanded
                    // Clicking toggles the pay info list and rotates its arrow. The animator is
                    // kept so onPause can cancel a running rotation.
                    MpcBillDetailActivity.setRecyclerExpanded(findChildView(R.id.rvAccomplishedPayInfo) as AutoHeightRecyclerView, payInfoExpanded)
                    arrowAnimator = MpcBillDetailActivity.createArrowAnimator(findChildView(R.id.ivAccomplishedPayInfo) as ImageView, payInfoExpanded)
                    arrowAnimator?.start()
                }
            }
        }
    }

    /**
     * Registration happens in onCreateView, so a sticky BillDetailData posted earlier is delivered
     * during that call on the main thread. That means these lists are filled before onViewCreated
     * hands them to the adapters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun getBillDetail(billDetail: BillDetailData) {
        this.billDetail = billDetail
        travelItems.addAll(MpcBillDetailActivity.buildTravelItems(this.billDetail))
        payItems.addAll(MpcBillDetailActivity.buildPayItems(this.billDetail))
        surroundingData = StationLoader.findRoutes(EpaKitsApplication.getInstance(), this.billDetail.getCardNo())
        // With collapsedCount 2, three routes give collapsed = routes 1 and 2 plus a "展开更多" row,
        // and expanded = all three plus a "收起" row. With two routes or fewer, both lists hold the
        // same items and no toggle row.
        if (surroundingData.size <= collapsedCount) {
            expandedItems.addAll(surroundingData)
            collapsedItems.addAll(surroundingData)
        } else {
            for (i in surroundingData) {
                expandedItems.add(i)
            }
            expandedItems.add(SurroundingItem("收起",null,true,2,2))
            for (i in 0 until collapsedCount) {
                collapsedItems.add(surroundingData.get(i))
            }
            collapsedItems.add(SurroundingItem("展开更多",null,false,2,2))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        rootView = inflater.inflate(R.layout.mpc_fragment_bill_detail_accomplished, container, false) ?: rootView
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        CustomStatisticsProxy.onPauseForSA(context!!, "已完成页面","", CustomStatisticsProxy.getSANewPageName("JR01050500210009004E","已完成页面",null),"",null)
        arrowAnimator?.cancel()
    }

    override fun onResume() {
        super.onResume()
        CustomStatisticsProxy.onResumeForSA(context!!, "已完成页面", CustomStatisticsProxy.getSANewPageName("JR01050500210009004E","已完成页面",null),null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val payInfoContainer = findChildView(R.id.llAccomplishedPayInfo) as LinearLayout
        payInfoContainer.setOnClickListener(mOnClickListener)
        travelAdapter = BillDetailAdapter(travelItems)
        payAdapter = BillDetailAdapter(payItems)
        (findChildView(R.id.rvAccomplishedTravelInfo) as AutoHeightRecyclerView).setLayoutManager(LinearLayoutManager(activity))
        (findChildView(R.id.rvAccomplishedPayInfo) as AutoHeightRecyclerView).setLayoutManager(LinearLayoutManager(activity))
        (findChildView(R.id.rvAccomplishedTravelInfo) as AutoHeightRecyclerView).adapter = travelAdapter
        (findChildView(R.id.rvAccomplishedPayInfo) as AutoHeightRecyclerView).adapter = payAdapter
        if (surroundingData.size == 0) {
            (findChildView(R.id.llAccomplishedSurroundingContainer) as LinearLayout).visibility = View.GONE
        } else {
            (findChildView(R.id.llAccomplishedSurroundingContainer) as LinearLayout).visibility = View.VISIBLE
        }
        // The adapter starts with the raw route list. Line 243 replaces that with collapsedItems
        // once the view is set up.
        mSurroundingAdapter = SurroundingAdapter(surroundingData)
        // The toggle rows switch the adapter between the two lists prepared in getBillDetail.
        mSurroundingAdapter?.callback = (object : SurroundingAdapter.Callback2 {
            override fun showCollapsed() {
                mSurroundingAdapter?.showCollapsedItems(collapsedItems)
            }

            override fun showExpanded() {
                mSurroundingAdapter?.showExpandedItems(expandedItems)
            }
        })
        (findChildView(R.id.rvAccomplishedSurrounding) as AutoHeightRecyclerView).setLayoutManager(LinearLayoutManager(activity))
        (findChildView(R.id.rvAccomplishedSurrounding) as AutoHeightRecyclerView).adapter = mSurroundingAdapter

        // Applies the starting state, collapsed because payInfoExpanded is false, before any click
        // happens.
        MpcBillDetailActivity.setRecyclerExpanded(findChildView(R.id.rvAccomplishedPayInfo) as AutoHeightRecyclerView, payInfoExpanded)
        CustomStatisticsProxy.setCustomEvent("exposure", hashMapOf("pageid" to "eR6dT", "modid" to "yJc5", "eleid" to "945036"))
        // The first exposure event is always sent. This second one is sent only on the EPA
        // channel.
        if (MpcConfig.isEpaChannel) {
            CustomStatisticsProxy.setCustomEvent("exposure", hashMapOf("pageid" to "eR6dT", "modid" to "yJc5", "eleid" to "945035"))
        }
        // The destination view is hidden when amount and cardNo are both empty. The branches below
        // decide the text in every other case.
        if (billDetail.getAmount().isNullOrEmpty() && billDetail.getCardNo().isNullOrEmpty()) {
            (findChildView(R.id.tvAccomplishedDestination) as TextView).visibility = View.GONE
        } else {
            (findChildView(R.id.tvAccomplishedDestination) as TextView).visibility = View.VISIBLE
        }
        ImageLoader2.loadWithPlaceholder(billDetail.getBankName(), R.drawable.mpc_bill_detail_ok, findChildView(R.id.detailStatusIv) as ImageView)
        if (!billDetail.getExtraInfo().isNullOrEmpty()) {
            (findChildView(R.id.tvAccomplishedHint) as TextView).visibility = View.VISIBLE
            (findChildView(R.id.tvAccomplishedHint) as TextView).text = billDetail.getExtraInfo()
        } else {
            (findChildView(R.id.tvAccomplishedHint) as TextView).visibility = View.GONE
        }
        // If both values are present, departure shows amount and destination shows cardNo. If only
        // one is present, it goes into departure and destination is hidden. If neither is present,
        // both views are hidden.
        if (!billDetail.getAmount().isNullOrEmpty() && !billDetail.getCardNo().isNullOrEmpty()) {
            (findChildView(R.id.tvAccomplishedDeparture) as TextView).text = billDetail.getAmount()
            (findChildView(R.id.tvAccomplishedDeparture) as TextView).setTextColor(ResUtil.getColor(EpaKitsApplication.getInstance(), R.color.color_333333))
            (findChildView(R.id.tvAccomplishedDeparture) as TextView).setTypeface(Typeface.DEFAULT)
            (findChildView(R.id.tvAccomplishedDestination) as TextView).text = billDetail.getCardNo()
            (findChildView(R.id.tvAccomplishedDestination) as TextView).setTextColor(ResUtil.getColor(EpaKitsApplication.getInstance(), R.color.color_333333))
            (findChildView(R.id.tvAccomplishedDestination) as TextView).setTypeface(Typeface.DEFAULT)
        } else if (!billDetail.getAmount().isNullOrEmpty()) {
            (findChildView(R.id.tvAccomplishedDeparture) as TextView).text = billDetail.getAmount()
            (findChildView(R.id.tvAccomplishedDeparture) as TextView).setTextColor(ResUtil.getColor(EpaKitsApplication.getInstance(), R.color.color_333333))
            (findChildView(R.id.tvAccomplishedDeparture) as TextView).setTypeface(Typeface.DEFAULT)
            (findChildView(R.id.tvAccomplishedDestination) as TextView).visibility = View.GONE
        } else if (!billDetail.getCardNo().isNullOrEmpty()) {
            (findChildView(R.id.tvAccomplishedDeparture) as TextView).text = billDetail.getCardNo()
            (findChildView(R.id.tvAccomplishedDeparture) as TextView).setTextColor(ResUtil.getColor(EpaKitsApplication.getInstance(), R.color.color_333333))
            (findChildView(R.id.tvAccomplishedDeparture) as TextView).setTypeface(Typeface.DEFAULT)
            (findChildView(R.id.tvAccomplishedDestination) as TextView).visibility = View.GONE
        } else {
            (findChildView(R.id.tvAccomplishedDeparture) as TextView).visibility = View.GONE
            (findChildView(R.id.tvAccomplishedDestination) as TextView).visibility = View.GONE
        }
        // The adapters are given the filled lists again, and the surrounding list always opens
        // collapsed.
        this.travelAdapter?.setData(travelItems)
        this.payAdapter?.setData(payItems)
        this.mSurroundingAdapter?.showCollapsedItems(collapsedItems)
    }

    /**
     * Returns null before the view exists or after it is destroyed. Null results are not cached,
     * so the id is looked up again later.
     */
    fun findChildView(resId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![resId]
        if (view == null) {
            if (getView() == null) return null
            view = getView()!!.findViewById(resId)
            viewCache!![resId] = view
        }
        return view
    }

    /**
     * Clearing the cache keeps a recreated view from getting views out of the destroyed hierarchy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun clearViewCache() {
        viewCache?.clear()
    }
}
