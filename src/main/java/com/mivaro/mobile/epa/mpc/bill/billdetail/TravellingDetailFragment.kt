package com.mivaro.mobile.epa.mpc.bill.billdetail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.mivaro.mobile.epa.kits.EpaKitsApplication
import com.mivaro.mobile.epa.mpc.MpcConfig
import com.mivaro.mobile.epa.mpc.MpcEntry
import com.mivaro.mobile.epa.mpc.R
import com.mivaro.mobile.epa.mpc.base.BaseFragment
import com.mivaro.mobile.epa.mpc.home.MpcHomeV2Activity
import com.mivaro.mobile.epa.mpc.station.StationLoader
import com.mivaro.mobile.epa.mpc.util.ImageLoader2
import com.mivaro.mobile.epa.mpc.view.MpcServePointView
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy
import java.net.URLEncoder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Shows an in-progress trip bill from the sticky BillDetailData. It also reports exposure statistics
 * and offers a button back to the scanning screen.
 */
class TravellingDetailFragment : BaseFragment() {

    private var billDetail = BillDetailData()
    private lateinit var rootView: View

    private val clickListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(view: View) {
            when (view.id) {
                R.id.tvTravellingTip -> {
                }
                // Reuses the home activity when one is running. Otherwise it enters through
                // MpcEntry, which checks permissions first.
                R.id.btnTravellingScanOutbound -> {
                    val context = activity as Activity
                    if (MpcHomeV2Activity.isRunning()) {
                        context.startActivity(Intent(context, MpcHomeV2Activity::class.java))
                    } else {
                        MpcEntry.enterWithPermissionCheck(context, null)
                    }
                }
            }
        }
    }

    /**
     * Sticky main-thread delivery sets billDetail inside register(), before onViewCreated reads
     * it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun getBillDetail(billDetail: BillDetailData) {
        this.billDetail = billDetail
        StationLoader.findStation(EpaKitsApplication.getInstance(), this.billDetail.getAmount())
    }

    @Override
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Registration happens before the view exists so the sticky detail is in place when
        // onViewCreated runs. It is undone in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        rootView = inflater.inflate(R.layout.mpc_fragment_bill_detail_travelling, container, false) ?: rootView
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Paired with onResume so the statistics page session closes whenever the page stops being
     * active.
     */
    override fun onPause() {
        super.onPause()
        CustomStatisticsProxy.onPause(activity as Activity)
    }

    override fun onResume() {
        super.onResume()
        // This label names the page in the statistics report.
        CustomStatisticsProxy.onResume(activity as Activity,"地铁码-进站页")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.tvTravellingTip).setOnClickListener(clickListener)
        requireView().findViewById<Button>(R.id.btnTravellingScanOutbound).setOnClickListener(clickListener)
        // One exposure event per element id is sent each time the view is created. Each event
        // carries pageid, modid and eleid.
        var customStatisticsParams = HashMap<String, String?>()
        if(!TextUtils.isEmpty("NSM")) customStatisticsParams.put("pageid", "NSM")
        if(!TextUtils.isEmpty("NQ9sc")) customStatisticsParams.put("modid", "NQ9sc")
        if(!TextUtils.isEmpty(null)) customStatisticsParams.put("adid", "945019")
        if(!TextUtils.isEmpty(null)) customStatisticsParams.put("text", URLEncoder.encode(null))
        if(!TextUtils.isEmpty(null)) customStatisticsParams.put("contentid", null)
        if(!TextUtils.isEmpty(null)) customStatisticsParams.put("guestid", null)
        if(!TextUtils.isEmpty("945019")){
            customStatisticsParams.put("eleid", "945019")
            CustomStatisticsProxy.setCustomEvent("exposure", customStatisticsParams)
        }
        // A fresh map for each event keeps one element's eleid from carrying into the next.
        customStatisticsParams = HashMap<String, String?>()
        if(!TextUtils.isEmpty("NSM")) customStatisticsParams.put("pageid", "NSM")
        if(!TextUtils.isEmpty("NQ9sc")) customStatisticsParams.put("modid", "NQ9sc")
        if(!TextUtils.isEmpty(null)) customStatisticsParams.put("adid", "945020")
        if(!TextUtils.isEmpty(null)) customStatisticsParams.put("text", URLEncoder.encode(null))
        if(!TextUtils.isEmpty(null)) customStatisticsParams.put("contentid", null)
        if(!TextUtils.isEmpty(null)) customStatisticsParams.put("guestid", null)
        if(!TextUtils.isEmpty("945020")){
            customStatisticsParams.put("eleid", "945020")
            CustomStatisticsProxy.setCustomEvent("exposure", customStatisticsParams)
        }
        // The third element is reported only when isEpaChannel is true.
        if(MpcConfig.isEpaChannel) {
            customStatisticsParams = HashMap<String, String?>()
            if(!TextUtils.isEmpty("NSM")) customStatisticsParams.put("pageid", "NSM")
            if(!TextUtils.isEmpty("NQ9sc")) customStatisticsParams.put("modid", "NQ9sc")
            if(!TextUtils.isEmpty(null)) customStatisticsParams.put("adid", "945021")
            if(!TextUtils.isEmpty(null)) customStatisticsParams.put("text", URLEncoder.encode(null))
            if(!TextUtils.isEmpty(null)) customStatisticsParams.put("contentid", null)
            if(!TextUtils.isEmpty(null)) customStatisticsParams.put("guestid", null)
            if(!TextUtils.isEmpty("945021")){
                customStatisticsParams.put("eleid", "945021")
                CustomStatisticsProxy.setCustomEvent("exposure", customStatisticsParams)
            }
        }
        // The departure row always stays visible. The amount is appended when present, e.g. "A"
        // gives "已进站-A".
        if (!TextUtils.isEmpty(billDetail.getAmount())) {
            requireView().findViewById<TextView>(R.id.tvTravellingDeparture).text = "已进站-${billDetail.getAmount()}"
        } else {
            requireView().findViewById<TextView>(R.id.tvTravellingDeparture).text = "已进站"
        }
        // The ok drawable is the placeholder until the bankName2 image loads.
        ImageLoader2.loadWithPlaceholder(billDetail.getBankName(), R.drawable.mpc_bill_detail_ok, requireView().findViewById<ImageView>(R.id.detailStatusIv))
        // Visibility is set in both branches so it never depends on the layout default.
        if (!TextUtils.isEmpty(billDetail.getExtraInfo())) {
            requireView().findViewById<TextView>(R.id.tvTravellingTitle).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvTravellingTitle).text = billDetail.getExtraInfo()
        } else {
            requireView().findViewById<TextView>(R.id.tvTravellingTitle).visibility = View.GONE
        }

        if (!TextUtils.isEmpty(billDetail.getRemark())) {
            requireView().findViewById<TextView>(R.id.tvTravellingTip).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvTravellingTip).text = billDetail.getRemark()
        } else {
            requireView().findViewById<TextView>(R.id.tvTravellingTip).visibility = View.GONE
        }
        requireView().findViewById<MpcServePointView>(R.id.servePointViewTravelling).setServePoints(false, false, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        val TAG = TravellingDetailFragment::class.java.simpleName
    }
}
