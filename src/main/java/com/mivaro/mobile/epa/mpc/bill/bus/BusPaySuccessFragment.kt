package com.mivaro.mobile.epa.mpc.bill.bus

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.mpc.R
import com.mivaro.mobile.epa.mpc.TransitType
import com.mivaro.mobile.epa.mpc.api.TripApi
import com.mivaro.mobile.epa.mpc.base.fragment.BaseViewFragment
import com.mivaro.mobile.epa.mpc.bill.billdetail.MpcBillDetailBusActivity
import com.mivaro.mobile.epa.mpc.bill.io.BillDetailConstants
import com.mivaro.mobile.epa.mpc.model.bill.BillDetail2
import com.mivaro.mobile.epa.mpc.logging.MpcLogger
import com.mivaro.mobile.epa.mpc.view.ui.banner.BannerPager
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy

/**
 * Payment-success page for a bus trip, filled from the BillDetail2 passed as the "DETAIL"
 * argument; the order query at the end of initView runs even when that argument is absent.
 */
class BusPaySuccessFragment : BaseViewFragment() {
    /**
     * Maps a view id to its looked-up view, so each findViewById runs once per view hierarchy;
     * releaseViews empties it so views from a destroyed hierarchy are not reused.
     */
    private var viewCache: HashMap<Int, View?>? = null

    private val tag = "MpcPaySuccessFragment"

    lateinit var detail: BillDetail2

    var orderId: String? = ""
        private set
    var cityNo: String? = ""
        private set
    // 0 = untouched, 1 = selected, 2 = greyed out
    private val starts = arrayOf(0, 0, 0)


    override fun getPageName(): String {
        return tag
    }

    override fun getLayoutId(): Int {
        return R.layout.mpc_frag_bus_pay_success
    }

    override fun initView() {
        // page-load statistics event
        val map = HashMap<String, String>()
        map["estatus"] = "0"
        map["emodule"] = pageName ?: "MPC"
        map["ecost"] = 0L.toString()
        map["eif"] = ""
        map["eerrcode"] = ""
        map["eerrdetail"] = "initView"
        map["erouterip"] = ""
        CustomStatisticsProxy.setCustomData("IPCC", "SNmobile4", map, true)

        arguments?.let {
            val serializable = it.getSerializable("DETAIL")
            if (serializable != null) {
                detail = serializable as BillDetail2
                (getCachedView(R.id.statusTv) as TextView).text = detail.status
                (getCachedView(R.id.priceTv) as TextView).text = detail.price
                (getCachedView(R.id.promTv) as TextView).text = detail.promAmount + "元"
                (getCachedView(R.id.productNameTv) as TextView).text = detail.productName
                (getCachedView(R.id.payInfoTv) as TextView).text = detail.payInfo
                (getCachedView(R.id.promInfoTv) as TextView).text = detail.promInfo
                orderId = detail.orderId
                cityNo = it.getString("CITY_NO")
                // promLayout stays visible only when promValue is all digits and not exactly "0";
                // empty, non-digit or "0" hides it, while a value such as "00" still shows it.
                if (!TextUtils.isEmpty(detail.promValue)) {
                    if (!TextUtils.isDigitsOnly(detail.promValue)) {
                        (getCachedView(R.id.promLayout) as LinearLayout).visibility = View.GONE
                    }
                } else {
                    (getCachedView(R.id.promLayout) as LinearLayout).visibility = View.GONE
                }
                if (!TextUtils.isEmpty(detail.promValue)) {
                    if (TextUtils.isDigitsOnly(detail.promValue)) {
                        if ("0" == detail.promValue) {
                            (getCachedView(R.id.promLayout) as LinearLayout).visibility = View.GONE
                        }
                    }
                }
                if (TextUtils.isEmpty(detail.payInfo)) {
                    (getCachedView(R.id.payInfoLayout) as LinearLayout).visibility = View.GONE
                }
                if (TextUtils.isEmpty(detail.promInfo)) {
                    (getCachedView(R.id.promInfoLayout) as LinearLayout).visibility = View.GONE
                }
            }
        }


        (getCachedView(R.id.openDetailTv) as TextView).setOnClickListener {
            MpcLogger.logError("打开账单详情页")
            // Both values must be non-null at click time; a missing "CITY_NO" argument leaves
            // cityNo null and the click throws.
            MpcBillDetailBusActivity.start(activity, orderId!!, TransitType.TRANSIT.typeCode, cityNo!!)
        }


        // Query code is "gj" + cityNo + "02", e.g. cityNo "X" gives "gjX02"; without "DETAIL" the
        // order id sent is "".
        TripApi.queryOrderDetail(
                activity as Context,
                orderId ?: "",
                "gj" + cityNo + "02",
                BillDetailBusCallback(this))
    }


    /**
     * A type above 0 does nothing. With index 1 (status 2 or 3), only the first button not in
     * state 1 is greyed; a button already at 2 still counts, so repeated calls grey the same one.
     * With index 2, only status 3 greys every button not in state 1, and status 2 changes nothing.
     */
    private fun updateButtons(type: Int, status: Int, index: Int) {
        if (type > 0) {
            return
        }
        if (status == 3) {
            if (index == 1) {
                if (starts[0] != 1) {
                    (getCachedView(R.id.btn_nm1_bus) as Button).setTextColor(resources.getColor(R.color.color_WHITE))
                    (getCachedView(R.id.btn_nm1_bus) as Button).background = resources.getDrawable(R.drawable.mpc_bg_n_select_m_gray_btn)
                    starts[0] = 2
                } else if (starts[1] != 1) {
                    (getCachedView(R.id.btn_nm2_bus) as Button).setTextColor(resources.getColor(R.color.color_WHITE))
                    (getCachedView(R.id.btn_nm2_bus) as Button).background = resources.getDrawable(R.drawable.mpc_bg_n_select_m_gray_btn)
                    starts[1] = 2
                } else if (starts[2] != 1) {
                    (getCachedView(R.id.btn_nm3_bus) as Button).setTextColor(resources.getColor(R.color.color_WHITE))
                    (getCachedView(R.id.btn_nm3_bus) as Button).background = resources.getDrawable(R.drawable.mpc_bg_n_select_m_gray_btn)
                    starts[2] = 2
                }
            } else if (index == 2) {
                if (starts[0] != 1) {
                    (getCachedView(R.id.btn_nm1_bus) as Button).setTextColor(resources.getColor(R.color.color_WHITE))
                    (getCachedView(R.id.btn_nm1_bus) as Button).background = resources.getDrawable(R.drawable.mpc_bg_n_select_m_gray_btn)
                    starts[0] = 2
                }
                if (starts[1] != 1) {
                    (getCachedView(R.id.btn_nm2_bus) as Button).setTextColor(resources.getColor(R.color.color_WHITE))
                    (getCachedView(R.id.btn_nm2_bus) as Button).background = resources.getDrawable(R.drawable.mpc_bg_n_select_m_gray_btn)
                    starts[1] = 2
                }
                if (starts[2] != 1) {
                    (getCachedView(R.id.btn_nm3_bus) as Button).setTextColor(resources.getColor(R.color.color_WHITE))
                    (getCachedView(R.id.btn_nm3_bus) as Button).background = resources.getDrawable(R.drawable.mpc_bg_n_select_m_gray_btn)
                    starts[2] = 2
                }
            }
        } else if (status == 2) {
            if (index == 1) {
                if (starts[0] != 1) {
                    (getCachedView(R.id.btn_nm1_bus) as Button).setTextColor(resources.getColor(R.color.color_WHITE))
                    (getCachedView(R.id.btn_nm1_bus) as Button).background = resources.getDrawable(R.drawable.mpc_bg_n_select_m_gray_btn)
                    starts[0] = 2
                } else if (starts[1] != 1) {
                    (getCachedView(R.id.btn_nm2_bus) as Button).setTextColor(resources.getColor(R.color.color_WHITE))
                    (getCachedView(R.id.btn_nm2_bus) as Button).background = resources.getDrawable(R.drawable.mpc_bg_n_select_m_gray_btn)
                    starts[1] = 2
                } else if (starts[2] != 1) {
                    (getCachedView(R.id.btn_nm3_bus) as Button).setTextColor(resources.getColor(R.color.color_WHITE))
                    (getCachedView(R.id.btn_nm3_bus) as Button).background = resources.getDrawable(R.drawable.mpc_bg_n_select_m_gray_btn)
                    starts[2] = 2
                }
            }
        }
    }

    /**
     * Returns null before the view is created or after it is gone; nothing is cached in that case,
     * so a later call looks the view up again.
     */
    fun getCachedView(viewId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var cachedView: View? = viewCache!![viewId]
        if (cachedView == null) {
            if (getView() == null) {
                return null
            }
            cachedView = view?.findViewById(viewId)
            viewCache!![viewId] = cachedView
        }
        return cachedView
    }

    override fun releaseViews() {
        if (null != viewCache) {
            (viewCache as HashMap)?.clear()
        }

    }


    override fun onDestroyView() {
        super.onDestroyView()
        LogUtils.d(BillDetailConstants.TAG, "onDestroyView")
        (getCachedView(R.id.banner_page_bus) as BannerPager).stopAutoPlay()
        releaseViews()

    }
}
