package com.mivaro.mobile.epa.mpc.bill.billdetail

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.mivaro.mobile.epa.kits.EpaKitsApplication
import com.mivaro.mobile.epa.mpc.R
import com.mivaro.mobile.epa.mpc.base.BaseFragment
import com.mivaro.mobile.epa.mpc.station.StationLoader
import com.mivaro.mobile.epa.mpc.util.ImageLoader2
import com.mivaro.mobile.epa.mpc.view.MpcServePointView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Shows a cancelled-trip bill from the BillDetailData received as a sticky event. Rows whose field is
 * empty are hidden.
 */
class TravelCancelDetailFragment : BaseFragment() {
    /**
     * This default instance is rendered when no sticky event was posted before the view is built.
     */
    private var billDetail = BillDetailData()
    private val tipClickListener: View.OnClickListener = EmptyClickListener
    private lateinit var rootView: View

    /**
     * Because the event is sticky and delivered on the main thread, the last posted BillDetailData
     * arrives during register(). It is therefore already set when onViewCreated fills the views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun getBillDetail(billDetail: BillDetailData) {
        this.billDetail = billDetail
        StationLoader.findStation(EpaKitsApplication.getInstance(), this.billDetail.getAmount())
    }

    @Override
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Must run before onViewCreated so the sticky detail is delivered before the views read
        // it. It is paired with unregister in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        rootView = inflater.inflate(R.layout.mpc_fragment_bill_detail_travel_cancel, container, false) ?: rootView
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.tvTravelCancelTip).setOnClickListener(tipClickListener)

        // A non-empty amount is shown after the station prefix, e.g. "A" becomes "进站：A". Otherwise
        // the row is removed.
        if (!TextUtils.isEmpty(billDetail.getAmount())) {
            requireView().findViewById<TextView>(R.id.tvTravelCancelDeparture).text = "进站：${billDetail.getAmount()}"
        } else {
            requireView().findViewById<TextView>(R.id.tvTravelCancelDeparture).visibility = View.GONE
        }
        // bankName2 is the image source, and the cancel drawable shows until it loads.
        ImageLoader2.loadWithPlaceholder(billDetail.getBankName(), R.drawable.mpc_bill_detail_cancel, requireView().findViewById<ImageView>(R.id.detailStatusIv))

        // Visibility is set in both branches so the result never depends on the layout default.
        if (!TextUtils.isEmpty(billDetail.getExtraInfo())) {
            requireView().findViewById<TextView>(R.id.tvTravelCancelSubTitle).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvTravelCancelSubTitle).text = billDetail.getExtraInfo()
        } else {
            requireView().findViewById<TextView>(R.id.tvTravelCancelSubTitle).visibility = View.GONE
        }
        if (!TextUtils.isEmpty(billDetail.getRemark())) {
            requireView().findViewById<TextView>(R.id.tvTravelCancelTip).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvTravelCancelTip).text = billDetail.getRemark()
        } else {
            requireView().findViewById<TextView>(R.id.tvTravelCancelTip).visibility = View.GONE
        }
        requireView().findViewById<MpcServePointView>(R.id.servePointViewTravelCancel).setServePoints(false, false, false)

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        val TAG = TravelCancelDetailFragment::class.java.simpleName
    }

    /**
     * A shared stateless listener: tip clicks are consumed with no action.
     */
    internal object EmptyClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            when (view.id) {
                R.id.tvTravelCancelTip -> {
                }
            }
        }
    }
}
