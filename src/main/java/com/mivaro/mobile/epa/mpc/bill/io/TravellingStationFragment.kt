package com.mivaro.mobile.epa.mpc.bill.io

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.mivaro.mobile.epa.kits.EpaKitsApplication
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.mpc.MpcConfig
import com.mivaro.mobile.epa.mpc.MpcEntry
import com.mivaro.mobile.epa.mpc.R
import com.mivaro.mobile.epa.mpc.bill.billdetail.BillDetailData
import com.mivaro.mobile.epa.mpc.home.MpcHomeV2Activity
import com.mivaro.mobile.epa.mpc.station.StationLoader
import com.mivaro.mobile.epa.mpc.util.StatisticsReporter
import com.mivaro.mobile.epa.mpc.view.MpcServePointView
import com.mivaro.mobile.epa.mpc.view.ui.banner.BannerPager
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy
import com.mivaro.mobile.epa.mpc.api.TripApi

/**
 *乘车过程中状态
 */
class TravellingStationFragment : BaseIoFragment() {
    private lateinit var rootView: View
    private var billDetail = BillDetailData()
    // 三个站点按钮的状态
    val selectStates = arrayOf(0, 0, 0)

    /**
     * The tip and the scan-outbound button share this listener; a tap on the tip does nothing.
     */
    private val clickListener = View.OnClickListener { v ->
        when (v.id) {
            R.id.tvTravellingTip -> {
            }
            R.id.btnTravellingScanOutbound -> {
                StatisticsReporter.reportClick("JR010505002100090048", "NQ9sc", "945020")

                val activity = activity as Activity
                // If the home activity is still alive, it is started directly. Otherwise entry
                // goes through MpcEntry's permission check.
                if (MpcHomeV2Activity.isRunning()) {
                    if (activity != null) {
                        activity.startActivity(Intent(activity, MpcHomeV2Activity::class.java))
                    }
                } else {
                    MpcEntry.enterWithPermissionCheck(activity, null)
                }
            }
            else -> {
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.mpc_fragment_station_status_travelling, container, false) ?: rootView
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LogUtils.d(BillDetailConstants.getLogTag(), "onDestroyView")
        // This runs after super, while the view is still reachable, so the banner stops
        // auto-playing once its view is torn down.
        requireView().findViewById<BannerPager>(R.id.banner_page_in).stopAutoPlay()
    }


    override fun onPause() {
        super.onPause()

        val mContext = context!!
        // Pause and resume use the same page name so the analytics page session pairs up.
        CustomStatisticsProxy.onPauseForSA(mContext, "进站页", "",
                CustomStatisticsProxy.getSANewPageName("JR010505002100090048", "进站页", null),
                "", null)
    }

    override fun onResume() {
        super.onResume()

        val mContext = context!!
        CustomStatisticsProxy.onResumeForSA(mContext, "进站页",
                CustomStatisticsProxy.getSANewPageName("JR010505002100090048", "进站页", null),
                null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.tvTravellingTip).setOnClickListener(clickListener)
        requireView().findViewById<View>(R.id.btnTravellingScanOutbound).setOnClickListener(clickListener)

        //咨询客服
        if (MpcConfig.isEpaChannel) {
            requireView().findViewById<View>(R.id.consumerTv).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.consumerTv).setOnClickListener(ConsumerClickListener(this))
        } else {
            requireView().findViewById<View>(R.id.consumerTv).visibility = View.GONE
        }

        // Exposure events are sent for the tip (945019) and the scan-outbound button (945020),
        // whose click reports the same id.
        val ccReportMap = HashMap<String, String>()
        ccReportMap.put("pageid", "NSM")
        ccReportMap.put("modid", "NQ9sc")
        ccReportMap.put("eleid", "945019")
        CustomStatisticsProxy.setCustomEvent("exposure", ccReportMap)

        val ccReportMapScan = HashMap<String, String>()
        ccReportMapScan.put("pageid", "NSM")
        ccReportMapScan.put("modid", "NQ9sc")
        ccReportMapScan.put("eleid", "945020")
        CustomStatisticsProxy.setCustomEvent("exposure", ccReportMapScan)

        // 945021 matches the customer-service element, which is only visible on the EPA channel,
        // so it is only exposed there.
        if (MpcConfig.isEpaChannel) {
            val ccReportMapService = HashMap<String, String>()
            ccReportMapService.put("pageid", "NSM")
            ccReportMapService.put("modid", "NQ9sc")
            ccReportMapService.put("eleid", "945021")
            CustomStatisticsProxy.setCustomEvent("exposure", ccReportMapService)
        }
        // This uses whatever billDetail holds now: the value from setBillDetail if it was called
        // before the view was created, otherwise a default BillDetailData. The key is "dtin" +
        // bankName + "01", e.g. bankName "X" gives "dtinX01".
        TripApi.queryOrderDetail(activity as Context, billDetail.getPayType(), "dtin" + billDetail.getBankName() + "01", BillDetailResponseHandler(this))

        val ipccReportMap = HashMap<String, String>()
        ipccReportMap.put("estatus", "0")
        ipccReportMap.put("emodule", TAG ?: "MPC")
        ipccReportMap.put("ecost", 0L.toString())
        ipccReportMap.put("eif", "")
        ipccReportMap.put("eerrcode", "")
        ipccReportMap.put("eerrdetail", billDetail.getAmount().toString())
        ipccReportMap.put("erouterip", "")
        CustomStatisticsProxy.setCustomData("IPCC", "SNmobile4", ipccReportMap, true)

        /**进站显示*/
        if (!TextUtils.isEmpty(billDetail.getAmount())) {
            requireView().findViewById<TextView>(R.id.tvTravellingDeparture).text = "已进站" + "-" + billDetail.getAmount()
        } else {
            requireView().findViewById<TextView>(R.id.tvTravellingDeparture).text = "已进站"
        }

        /**进站陈列*/
        requireView().findViewById<MpcServePointView>(R.id.servePointViewTravelling).setServePoints(false, false, false)
    }

    /**
     * The view text is built in onViewCreated, so this must run before that for the screen to
     * reflect it. The station lookup uses the application context, so it works before the fragment
     * is attached.
     */
    fun setBillDetail(billDetail: BillDetailData) {
        this.billDetail = billDetail
        StationLoader.findStation(EpaKitsApplication.getInstance(), billDetail.getAmount())
    }

    /**
     * In selectStates, 1 marks a selected button, which is never changed; 2 marks a greyed one,
     * and 0 is the start value. Any number > 0 leaves everything unchanged.
     */
    private fun setButtonStates(number: Int, status: Int, tollDirection: Int) {
        if (number > 0) {
        } else {
            if (status == 3) {
                if (tollDirection == 1) {
                    // `when` stops at the first match, so only the first button not selected is
                    // greyed.
                    when {
                        selectStates[0] != 1 -> {
                            requireView().findViewById<Button>(R.id.btn_nm1_in).setTextColor(resources.getColor(R.color.color_WHITE))
                            requireView().findViewById<Button>(R.id.btn_nm1_in).setBackground(resources.getDrawable(R.drawable.mpc_bg_n_select_m_gray_btn))
                            selectStates[0] = 2
                        }
                        selectStates[1] != 1 -> {
                            requireView().findViewById<Button>(R.id.btn_nm2_in).setTextColor(resources.getColor(R.color.color_WHITE))
                            requireView().findViewById<Button>(R.id.btn_nm2_in).setBackground(resources.getDrawable(R.drawable.mpc_bg_n_select_m_gray_btn))
                            selectStates[1] = 2
                        }
                        selectStates[2] != 1 -> {
                            requireView().findViewById<Button>(R.id.btn_nm3_in).setTextColor(resources.getColor(R.color.color_WHITE))
                            requireView().findViewById<Button>(R.id.btn_nm3_in).setBackground(resources.getDrawable(R.drawable.mpc_bg_n_select_m_gray_btn))
                            selectStates[2] = 2
                        }
                    }

                } else if (tollDirection == 2) {
                    // Independent ifs, so every button not selected is greyed.
                    if (selectStates[0] != 1) {
                        requireView().findViewById<Button>(R.id.btn_nm1_in).setTextColor(resources.getColor(R.color.color_WHITE))
                        requireView().findViewById<Button>(R.id.btn_nm1_in).setBackground(resources.getDrawable(R.drawable.mpc_bg_n_select_m_gray_btn))
                        selectStates[0] = 2
                    }

                    if (selectStates[1] != 1) {
                        requireView().findViewById<Button>(R.id.btn_nm2_in).setTextColor(resources.getColor(R.color.color_WHITE))
                        requireView().findViewById<Button>(R.id.btn_nm2_in).setBackground(resources.getDrawable(R.drawable.mpc_bg_n_select_m_gray_btn))
                        selectStates[1] = 2
                    }

                    if (selectStates[2] != 1) {
                        requireView().findViewById<Button>(R.id.btn_nm3_in).setTextColor(resources.getColor(R.color.color_WHITE))
                        requireView().findViewById<Button>(R.id.btn_nm3_in).setBackground(resources.getDrawable(R.drawable.mpc_bg_n_select_m_gray_btn))
                        selectStates[2] = 2
                    }
                }
            } else if (status == 2) {
                // Like status 3 with direction 1, only the first button not selected is greyed.
                // Other status or direction values change nothing.
                if (tollDirection == 1) {
                    if (selectStates[0] != 1) {
                        requireView().findViewById<Button>(R.id.btn_nm1_in).setTextColor(resources.getColor(R.color.color_WHITE))
                        requireView().findViewById<Button>(R.id.btn_nm1_in).setBackground(resources.getDrawable(R.drawable.mpc_bg_n_select_m_gray_btn))
                        selectStates[0] = 2
                    } else if (selectStates[1] != 1) {
                        requireView().findViewById<Button>(R.id.btn_nm2_in).setTextColor(resources.getColor(R.color.color_WHITE))
                        requireView().findViewById<Button>(R.id.btn_nm2_in).setBackground(resources.getDrawable(R.drawable.mpc_bg_n_select_m_gray_btn))
                        selectStates[1] = 2
                    } else if (selectStates[2] != 1) {
                        requireView().findViewById<Button>(R.id.btn_nm3_in).setTextColor(resources.getColor(R.color.color_WHITE))
                        requireView().findViewById<Button>(R.id.btn_nm3_in).setBackground(resources.getDrawable(R.drawable.mpc_bg_n_select_m_gray_btn))
                        selectStates[2] = 2
                    }
                }
            }
        }
    }

    companion object {
        private val TAG = TravellingStationFragment::class.java.simpleName

        fun getLogTag(): String {
            return TAG
        }
    }
}
