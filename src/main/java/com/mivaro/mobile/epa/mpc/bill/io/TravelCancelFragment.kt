package com.mivaro.mobile.epa.mpc.bill.io

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.mivaro.mobile.epa.kits.EpaKitsApplication
import com.mivaro.mobile.epa.mpc.R
import com.mivaro.mobile.epa.mpc.api.TripApi
import com.mivaro.mobile.epa.mpc.bill.billdetail.BillDetailData
import com.mivaro.mobile.epa.mpc.MpcConfig
import com.mivaro.mobile.epa.mpc.station.StationLoader
import com.mivaro.mobile.epa.mpc.view.MpcServePointView

class TravelCancelFragment : BaseIoFragment() {

    private lateinit var rootView: View
    /**
     * Starts empty so onViewCreated can read amount even if setBillDetail is never called.
     */
    private var billDetail = BillDetailData()
    /**
     * Call before the view is created, or the title shows no amount.
     */
    fun setBillDetail(billDetail: BillDetailData) {
        this.billDetail = billDetail
        StationLoader.findStation(EpaKitsApplication.getInstance(), billDetail.getAmount())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(
            R.layout.mpc_fragment_station_status_travel_cancel,
            container,
            false
        ) ?: rootView
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The consumer entry is shown and clickable only in the Epa channel; elsewhere it is
        // hidden with no listener.
        if (MpcConfig.isEpaChannel) {
            requireView().findViewById<TextView>(R.id.consumerTv).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.consumerTv).setOnClickListener(
                TravelCancelActionListener(
                    this
                )
            )
        } else {
            requireView().findViewById<TextView>(R.id.consumerTv).visibility = View.GONE
        }
        requireView().findViewById<TextView>(R.id.tvTravelCancelTip)
            .setOnClickListener(tipClickListener)
        val listener = AdvertLoadListener(this)
        // The response fills this fragment's views later, so it arrives after the view exists.
        TripApi.queryPlanDetail(context, "momentMetroAct", listener)
        // With amount "5" the title reads "行程取消-5"; a null or empty amount gives plain "行程取消".
        if (!TextUtils.isEmpty(billDetail.getAmount())) {
            requireView().findViewById<TextView>(R.id.tvTravelCancelDeparture).setText(
                "行程取消" + '-' + billDetail.getAmount()
            )
        } else {
            requireView().findViewById<TextView>(R.id.tvTravelCancelDeparture).setText("行程取消")
        }
        (requireView().findViewById<View>(R.id.servePointViewTravelCancel) as MpcServePointView).setServePoints(
            false,
            false,
            false
        )
    }

    /**
     * A single shared instance that keeps no reference to any fragment.
     */
    object TipClickListener : View.OnClickListener {

        override fun onClick(v: View) {
            when (v.id) {
                R.id.tvTravelCancelTip -> {

                }
            }
        }

    }

    override fun onDestroyView() {

        super.onDestroyView()
    }

    private val tipClickListener: View.OnClickListener = TipClickListener

    companion object {

        /**
         * Yields the simple class name, "TravelCancelFragment".
         */
        private val TAG = TravelCancelFragment::class.java!!.getSimpleName()
        val tag: String
            get() = TAG
    }
}
