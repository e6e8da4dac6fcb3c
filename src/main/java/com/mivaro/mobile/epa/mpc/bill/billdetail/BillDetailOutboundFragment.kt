package com.mivaro.mobile.epa.mpc.bill.billdetail

import android.app.Activity
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.mivaro.mobile.epa.kits.EpaKitsApplication
import com.mivaro.mobile.epa.mpc.R
import com.mivaro.mobile.epa.mpc.base.BaseFragment
import com.mivaro.mobile.epa.mpc.MpcConfig
import com.mivaro.mobile.epa.mpc.station.StationLoader
import com.mivaro.mobile.epa.mpc.station.SurroundingAdapter
import com.mivaro.mobile.epa.mpc.station.SurroundingItem
import com.mivaro.mobile.epa.mpc.util.ImageLoader2
import com.mivaro.mobile.epa.mpc.view.MpcServePointView
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.net.URLEncoder

/**
 * Outbound bill detail page. Its data arrives as a sticky EventBus event, and its route list can
 * be folded to maxVisibleCount rows.
 */
class BillDetailOutboundFragment : BaseFragment() {

    private var billDetail: BillDetailData = BillDetailData()

    internal var adapter: SurroundingAdapter? = null
    private lateinit var rootView: View

    /**
     * allItems is the full route list. The adapter toggles between the other two lists, which
     * getBillDetail derives from allItems.
     */
    private var allItems: ArrayList<SurroundingItem> = ArrayList()
    internal var expandedItems: ArrayList<SurroundingItem> = ArrayList()
    internal var visibleItems: ArrayList<SurroundingItem> = ArrayList()

    /**
     * Example: with 5 routes, visibleItems holds 3 rows (2 routes plus "展开更多") and expandedItems
     * holds 6 rows (5 routes plus "收起").
     */
    private val maxVisibleCount = 2

    /**
     * The event is sticky and registration happens in onCreateView on the main thread, so a
     * previously posted event is delivered during register(). That fills the lists before
     * onViewCreated reads them.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun getBillDetail(billDetail: BillDetailData) {
        this.billDetail = billDetail
        StationLoader.findStation(EpaKitsApplication.getInstance(), billDetail.getCardNo())
        allItems = StationLoader.findRoutes(EpaKitsApplication.getInstance(), billDetail.getCardNo())
        // An empty route list leaves expandedItems and visibleItems empty.
        allItems.takeIf { it.isNotEmpty() }?.let {
            // At most maxVisibleCount routes need no toggle row, so both lists get the same items.
            if (it.size <= maxVisibleCount) {
                expandedItems.addAll(it)
                visibleItems.addAll(it)
            } else {
                expandedItems.addAll(it)
                // 展开状态列表，末尾为收起按钮
                expandedItems.add(SurroundingItem("收起", null, true, 2, 2))

                // The indexes stay in range because this branch only runs when size exceeds
                // maxVisibleCount.
                for (i in 0 until maxVisibleCount) {
                    visibleItems.add(it[i])
                }
                // 展开更多
                visibleItems.add(SurroundingItem("展开更多", null, false, 2, 2))
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Must happen before the view is built so the sticky event lands first. It is paired with
        // unregister in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        rootView = inflater.inflate(R.layout.mpc_fragment_bill_detail_outbound, container, false) ?: rootView
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        CustomStatisticsProxy.onPause(activity as Activity)
    }

    override fun onResume() {
        super.onResume()
        CustomStatisticsProxy.onResume(activity as Activity, "地铁码-出站页")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.tvOutboundTip)
            .setOnClickListener(tipClickListener)
        if (allItems.size == 0) {
            val llOutboundSurroundingContainer =
                requireView().findViewById<LinearLayout>(R.id.llOutboundSurroundingContainer)
            llOutboundSurroundingContainer.visibility = View.GONE
        } else {
            val llOutboundSurroundingContainer =
                requireView().findViewById<LinearLayout>(R.id.llOutboundSurroundingContainer)
            llOutboundSurroundingContainer.visibility = View.VISIBLE
        }
        adapter = SurroundingAdapter(allItems)
        // The callback lets the adapter's toggle rows swap between visibleItems and expandedItems
        // held by this fragment.
        adapter?.callback = SurroundingCallback2(this)
        val rvOutboundSurrounding =
            requireView().findViewById<AutoHeightRecyclerView>(R.id.rvOutboundSurrounding)
        rvOutboundSurrounding.layoutManager = LinearLayoutManager(activity)
        val rvOutboundSurrounding3 =
            requireView().findViewById<AutoHeightRecyclerView>(R.id.rvOutboundSurrounding)
        rvOutboundSurrounding3.adapter = adapter

        // Exposure events for page c70, module JzOw. A key is added only when its value is
        // non-empty.
        val GUEST_NEARBY: String = "945023"
        val GUEST_NEARBY2: String = "945024"
        val customEventMap: HashMap<String, String?> = HashMap()
        val customPageId = "c70"
        val customModId = "JzOw"
        val customEleId = GUEST_NEARBY
        val customText = null
        val customContentId = null
        val customGuestId = null
        // With text, content id and guest id all null, the map ends up holding only pageid, modid
        // and eleid.
        if (!TextUtils.isEmpty(customPageId)) {
            customEventMap.put("pageid", customPageId)
        }
        if (!TextUtils.isEmpty(customModId)) {
            customEventMap.put("modid", customModId)
        }
        if (!TextUtils.isEmpty(customText)) {
            customEventMap.put("adid", GUEST_NEARBY)
        }
        if (!TextUtils.isEmpty(customText)) {
            customEventMap.put("text", URLEncoder.encode(customText))
        }
        if (!TextUtils.isEmpty(customContentId)) {
            customEventMap.put("contentid", customContentId)
        }
        if (!TextUtils.isEmpty(customGuestId)) {
            customEventMap.put("guestid", customGuestId)
        }
        if (!TextUtils.isEmpty(customEleId)) {
            customEventMap.put("eleid", customEleId)
            // Sent once, after every non-empty key is in the map.
            CustomStatisticsProxy.setCustomEvent("exposure", customEventMap)
        }
        // A second exposure, with element GUEST_NEARBY2, is sent only in the Epa channel.
        if (MpcConfig.isEpaChannel) {
            val customEventMap2: HashMap<String, String?> = HashMap()
            val customPageId2 = "c70"
            val customModId2 = "JzOw"
            val customEleId2 = GUEST_NEARBY2
            val customText2 = null
            val customContentId2 = null
            val customGuestId2 = null
            if (!TextUtils.isEmpty(customPageId2)) {
                customEventMap2.put("pageid", customPageId2)
            }
            if (!TextUtils.isEmpty(customModId2)) {
                customEventMap2.put("modid", customModId2)
            }
            if (!TextUtils.isEmpty(customText2)) {
                customEventMap2.put("adid", GUEST_NEARBY2)
            }
            if (!TextUtils.isEmpty(customText2)) {
                customEventMap2.put("text", URLEncoder.encode(customText2))
            }
            if (!TextUtils.isEmpty(customContentId2)) {
                customEventMap2.put("contentid", customContentId2)
            }
            if (!TextUtils.isEmpty(customGuestId2)) {
                customEventMap2.put("guestid", customGuestId2)
            }
            if (!TextUtils.isEmpty(customEleId2)) {
                customEventMap2.put("eleid", customEleId2)
                CustomStatisticsProxy.setCustomEvent("exposure", customEventMap2)
            }
        }

        val imageUrl = billDetail.getBankName()
        val placeholderRes = R.drawable.mpc_bill_detail_ok
        val statusView = requireView().findViewById<ImageView>(R.id.detailStatusIv)
        ImageLoader2.loadWithPlaceholder(imageUrl, placeholderRes, statusView)
        // With a card number the title reads "已出站-" followed by that number; otherwise just "已出站".
        if (!TextUtils.isEmpty(billDetail.getCardNo())) {
            val tvTravellingDeparture = requireView().findViewById<TextView>(R.id.tvTravellingDeparture)
            tvTravellingDeparture.text = "已出站-" + billDetail.getCardNo()
        } else {
            val tvTravellingDeparture2 = requireView().findViewById<TextView>(R.id.tvTravellingDeparture)
            tvTravellingDeparture2.text = "已出站"
        }
        // The hint line is shown only when extraInfo is non-empty and hidden otherwise.
        if (!TextUtils.isEmpty(billDetail.getExtraInfo())) {
            val tvOutboundHint = requireView().findViewById<TextView>(R.id.tvOutboundHint)
            tvOutboundHint.visibility = View.VISIBLE
            val tvOutboundHint2 = requireView().findViewById<TextView>(R.id.tvOutboundHint)
            tvOutboundHint2.text = billDetail.getExtraInfo()
        } else {
            val tvOutboundHint3 = requireView().findViewById<TextView>(R.id.tvOutboundHint)
            tvOutboundHint3.visibility = View.GONE
        }
        // The tip text is shown only when remark is non-empty and hidden otherwise.
        if (!TextUtils.isEmpty(billDetail.getRemark())) {
            val tvOutboundTip = requireView().findViewById<TextView>(R.id.tvOutboundTip)
            tvOutboundTip.visibility = View.VISIBLE
            val tvOutboundTip2 = requireView().findViewById<TextView>(R.id.tvOutboundTip)
            tvOutboundTip2.text = billDetail.getRemark()
        } else {
            val tvOutboundTip3 = requireView().findViewById<TextView>(R.id.tvOutboundTip)
            tvOutboundTip3.visibility = View.GONE
        }
        // Runs after the adapter is attached to the RecyclerView. The collapsed list holds at most
        // maxVisibleCount routes plus the expand row.
        adapter?.showCollapsedItems(visibleItems) // 第一次进入只显示maxVisibleCount条
        requireView().findViewById<MpcServePointView>(R.id.servePointViewOutbound)
            .setServePoints(false, false, false)
    }

    /**
     * One shared stateless object, so the listener keeps no reference to this fragment.
     */
    private val tipClickListener = OutboundTipClickListener

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        val tag: String = BillDetailOutboundFragment::class.java.simpleName
    }
}
