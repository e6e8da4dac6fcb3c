package com.mivaro.mobile.epa.mpc.bill.billdetail

import android.app.Activity
import android.graphics.Typeface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import com.android.volley.Response
import com.android.volley.VolleyError
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean
import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog
import com.mivaro.mobile.epa.mpc.R
import com.mivaro.mobile.epa.mpc.addition.MpcAdditionActivity
import com.mivaro.mobile.epa.mpc.api.RequestParams
import com.mivaro.mobile.epa.mpc.net.ApiConfig
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest
import com.mivaro.mobile.epa.mpc.util.ImageLoader2
import com.mivaro.mobile.epa.mpc.util.PaymentHelper
import com.mivaro.mobile.epa.mpc.view.FloatingBusView
import com.mivaro.mobile.epa.mpc.MpcConfig
import com.mivaro.mobile.epa.exchangerandomnum.session.ExchangeRmdNumUtil
import com.mivaro.mobile.epa.mpc.base.BaseFragment

/**
 * Bill detail screen for one bus trip. It reloads the trip on every resume and shows exactly one
 * of three states: the detail scroll view, the network-error page or the request-failed page.
 */
class BusBillDetailFragment : BaseFragment(), View.OnClickListener {
    private var tripType: String? = ""
    private var userNo = ""
    private var cityNo: String? = ""
    private var acqId: String? = ""
    private var floatingWindow: FloatingBusView? = null
    private lateinit var currentModel: BillDetailInfo

    override fun getLayoutId(): Int = R.layout.mpc_fragment_bill_detail_bus

    override fun initArguments() {
        val bundle = arguments
        if (bundle != null) {
            acqId = bundle.getString("acqId")
            tripType = bundle.getString("tripType")
            cityNo = bundle.getString("cityNo")
        }
    }

    override fun initViews() {
        setTitleText(R.string.mpc_bill_detail_title)
        setBackListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                (activity as MpcBillDetailBusActivity).onBackPressed()
            }
        })
        setRightText(R.string.mpc_bill_detail_yunxin, object : View.OnClickListener {
            override fun onClick(v: View?) {
                val errorHandler = MpcConfig.errorHandler
                if (errorHandler != null) {
                    // Customer service is reached by handing a scheme URI to the configured error
                    // handler. Nothing happens when no handler is set.
                    errorHandler.onResult(activity as Activity, "com.mivaro.jr://?key=customerService")
                }
            }
        })

        // userNo stays empty when no user or account number is available, which blocks the detail
        // request.
        if (ExchangeRmdNumUtil.getUser() != null) {
            if (ExchangeRmdNumUtil.getUser().accountNo != null) {
                userNo = ExchangeRmdNumUtil.getUser().accountNo
            }
        }
        requireView().findViewById<TextView>(R.id.mBillDetailBusPayText).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.mBillDetailBusWaitTrackText).setOnClickListener(this)
    }

    private var viewCache: HashMap<Int, View?>? = null

    /**
     * The first lookup of an id searches the fragment's view and keeps the result. A null result
     * is looked up again on the next call; the cache goes with the view.
     */
    fun findViewCached(resId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![resId]
        if (view == null) {
            view = getView()?.findViewById(resId)
            viewCache!![resId] = view
        }
        return view
    }

    override fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    private fun dismissFloatingWindow() {
        floatingWindow?.hide()
    }

    override fun onResume() {
        super.onResume()
        // Reloading here means that coming back from payment or the addition screen refreshes the
        // status and buttons.
        retryRequest()
    }

    fun retryRequest() {
        // Without an acqId or a logged-in account number no request is made, no progress dialog
        // appears and no state page is switched.
        if (!TextUtils.isEmpty(acqId) && !TextUtils.isEmpty(userNo)) {
            ProgressViewDialog.getInstance().showProgressDialog(activity)
            val params = RequestParams()
            // tripType and cityNo must be present in the arguments; the not-null assertions throw
            // if either is missing.
            params.put("tripType", tripType!!)
            params.put("cityNo", cityNo!!)
            params.put("userNo", userNo)
            params.put("acqId", acqId!!)
            val url = ApiConfig.getInstance().getBaseUrl() + "trip/queryTripRecordDetail?"
            val request = NetworkBeanRequest(params.encryptUrl(url), Response.Listener { response ->
                val bean = response as NetworkBean?
                ProgressViewDialog.getInstance().dismissProgressDialog()
                // The response can arrive after the screen has gone away. The dialog is dismissed
                // first, but views are only touched while the activity is alive and the fragment
                // is attached.
                if (activity != null && !activity!!.isFinishing && !isDetached) {
                    if (bean != null) {
                        try {
                            if ("0000" == bean.responseCode) {
                                // A success code with an empty result still counts as a failure.
                                if (!TextUtils.isEmpty(bean.result.toString())) {
                                    // currentModel is only set on success. The pay button reads
                                    // it, and only showDetail makes that button visible.
                                    currentModel = BillDetailInfo(bean.result)
                                    showDetail(currentModel)
                                } else {
                                    showRequestFailed()
                                }
                            } else {
                                ToastUtil.showMessage(bean.responseMsg)
                                showRequestFailed()
                            }
                        } catch (e: Exception) {
                            showRequestFailed()
                        }
                    } else {
                        showRequestFailed()
                    }
                }
            }, Response.ErrorListener { error ->
                ProgressViewDialog.getInstance().dismissProgressDialog()
                // Only the helper's no-connection message leads to the settings page. Every other
                // Volley error shows the retry page.
                if (activity != null && !activity!!.isFinishing && !isDetached && view != null) {
                    if ("网络未连接" == VolleyErrorHelper.getMessage(error)) {
                        showNetworkError()
                    } else {
                        showRequestFailed()
                    }
                }
            })
            VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this)
        }
    }

    override fun onPause() {
        super.onPause()
        // The floating bus view is hidden while paused. The reload in onResume shows it again if
        // the status still calls for it.
        dismissFloatingWindow()
    }

    private fun setViewVisibility(id: Int, visibility: Int) {
        requireView().findViewById<View>(id).visibility = visibility
    }

    private fun showNetworkError() {
        val contentView = requireView()
        val scrollView = contentView.findViewById(R.id.mBillBusDetailLayout) as ScrollView
        scrollView.setVisibility(View.GONE)
        setViewVisibility(R.id.mBillBusNetErrorLayout, View.VISIBLE)
        setViewVisibility(R.id.mBillBusRequestFailLayout, View.GONE)
        val settings = contentView.findViewById(R.id.btnNetworkErrorSetting) as Button
        // The listener is rebound each time the error page is shown, so the latest fragment
        // instance handles the click.
        settings.setOnClickListener(SettingsNavigationListener(this))
    }

    private fun showRequestFailed() {
        val contentView = requireView()
        val scrollView = contentView.findViewById(R.id.mBillBusDetailLayout) as ScrollView
        scrollView.setVisibility(View.GONE)
        setViewVisibility(R.id.mBillBusNetErrorLayout, View.GONE)
        setViewVisibility(R.id.mBillBusRequestFailLayout, View.VISIBLE)
        val refresh = contentView.findViewById(R.id.btnRequestFailedRefresh) as Button
        refresh.setOnClickListener(ReloadClickListener(this))
    }

    /**
     * This runs after every successful reload. Each section therefore resets its own visibility,
     * and each list container is cleared before rows are added.
     */
    private fun showDetail(model: BillDetailInfo) {
        val parent = requireView()
        val contentView = parent.findViewById(R.id.mBillBusDetailLayout) as ScrollView
        contentView.setVisibility(View.VISIBLE)
        setViewVisibility(R.id.mBillBusNetErrorLayout, View.GONE)
        setViewVisibility(R.id.mBillBusRequestFailLayout, View.GONE)
        ImageLoader2.loadWithPlaceholder(model.getIconUrl(), R.drawable.mpc_bill_detail_cancel, parent.findViewById(R.id.mBillDetailBusIcon) as ImageView)
        var busTitle = parent.findViewById(R.id.mBillDetailBusTitleText) as TextView
        busTitle.setText(model.getOrderStatus())
        if (!TextUtils.isEmpty(model.getSubTitle())) {
            parent.findViewById<TextView>(R.id.mBillDetailBusSubTitleText).visibility = View.VISIBLE
            parent.findViewById<TextView>(R.id.mBillDetailBusSubTitleText).text = model.getSubTitle()
        } else {
            parent.findViewById<TextView>(R.id.mBillDetailBusSubTitleText).visibility = View.GONE
        }

        if (!TextUtils.isEmpty(model.getSignTxt())) {
            parent.findViewById<TextView>(R.id.mBillDetailBusSignText).visibility = View.VISIBLE
            parent.findViewById<TextView>(R.id.mBillDetailBusSignText).text = model.getSignTxt()
        } else {
            parent.findViewById<TextView>(R.id.mBillDetailBusSignText).visibility = View.GONE
        }

        // Both stations show both names with the arrow. Entry only shows just the entry name. Exit
        // without entry hides the whole station row.
        if (!TextUtils.isEmpty(model.getEntryStationName()) && !TextUtils.isEmpty(model.getExitStationName())) {
            parent.findViewById<LinearLayout>(R.id.mBillBusStationParent).visibility = View.VISIBLE
            parent.findViewById<TextView>(R.id.mBillDetailBusStationIn).text = model.getEntryStationName()
            parent.findViewById<TextView>(R.id.mBillDetailBusStationOut).text = model.getExitStationName()
            parent.findViewById<ImageView>(R.id.mBillDetailBusStationIcon).visibility = View.VISIBLE
        } else if (!TextUtils.isEmpty(model.getEntryStationName())) {
            parent.findViewById<LinearLayout>(R.id.mBillBusStationParent).visibility = View.VISIBLE
            parent.findViewById<TextView>(R.id.mBillDetailBusStationIn).text = model.getEntryStationName()
            parent.findViewById<TextView>(R.id.mBillDetailBusStationOut).visibility = View.GONE
            parent.findViewById<ImageView>(R.id.mBillDetailBusStationIcon).visibility = View.GONE
        } else {
            parent.findViewById<LinearLayout>(R.id.mBillBusStationParent).visibility = View.GONE
        }

        if (model.getOrderDetailInfo() != null) {
            parent.findViewById<LinearLayout>(R.id.mBillBusItemFirstLayout).visibility = View.VISIBLE
            val orderInfo = model.getOrderDetailInfo()!!
            // Clearing first stops rows from piling up on repeated reloads.
            parent.findViewById<LinearLayout>(R.id.mBillBusItemFirstLayout).removeAllViews()
            val orderInfos = orderInfo.infos
            if (orderInfos != null && orderInfos.size > 0) {
                for (item in orderInfos) {
                    // Order rows with both name and value empty are skipped. Pay and refund rows
                    // below are added unfiltered.
                    if (!TextUtils.isEmpty(item.name) || !TextUtils.isEmpty(item.svalue)) {
                        addItemView(item.name, item.svalue, parent.findViewById<LinearLayout>(R.id.mBillBusItemFirstLayout))
                    }
                }
            }

            setViewVisibility(R.id.mBillDetailBusSplitTwo, View.VISIBLE)
        } else {
            parent.findViewById<LinearLayout>(R.id.mBillBusItemFirstLayout).visibility = View.GONE
            setViewVisibility(R.id.mBillDetailBusSplitTwo, View.GONE)
        }

        if (model.getPayInfo() != null) {
            parent.findViewById<LinearLayout>(R.id.mBillBusPayInfoLayout).visibility = View.VISIBLE
            val payInfo = model.getPayInfo()!!
            if (!TextUtils.isEmpty(payInfo.name)) {
                parent.findViewById<RelativeLayout>(R.id.mBillBusPayInfoBar).visibility = View.VISIBLE
                parent.findViewById<TextView>(R.id.mBillBusPayInfoTitle).text = payInfo.name
                parent.findViewById<ImageView>(R.id.mBillBusPayInfoArrow).setOnClickListener(BusPayInfoToggleListener(this))
            }

            parent.findViewById<LinearLayout>(R.id.mBillBusItemPayInfoLayout).removeAllViews()
            val orderInfos = payInfo.infos
            if (orderInfos != null && orderInfos.size > 0) {
                for (item in orderInfos) {
                    addItemView(item.name, item.svalue, parent.findViewById<LinearLayout>(R.id.mBillBusItemPayInfoLayout))
                }
            }

            setViewVisibility(R.id.mBillDetailBusSplitThree, View.VISIBLE)
        } else {
            parent.findViewById<LinearLayout>(R.id.mBillBusPayInfoLayout).visibility = View.GONE
            setViewVisibility(R.id.mBillDetailBusSplitThree, View.GONE)
        }
        if (model.getRefundInfo() != null) {
            parent.findViewById<LinearLayout>(R.id.mBillBusRefundLayout).visibility = View.VISIBLE
            val refundInfo = model.getRefundInfo()!!
            if (!TextUtils.isEmpty(refundInfo.name)) {
                parent.findViewById<RelativeLayout>(R.id.mBillBusRefundBar).visibility = View.VISIBLE
                parent.findViewById<TextView>(R.id.mBillBusRefundTitle).text = refundInfo.name
                parent.findViewById<ImageView>(R.id.mBillBusRefundArrow).setOnClickListener(BusRefundToggleListener(this))
            }

            parent.findViewById<LinearLayout>(R.id.mBillBusItemRefundLayout).removeAllViews()
            val orderInfos = refundInfo.infos
            if (orderInfos != null && orderInfos.size > 0) {
                for (item in orderInfos) {
                    addItemView(item.name, item.svalue, parent.findViewById<LinearLayout>(R.id.mBillBusItemRefundLayout))
                }
            }
        } else {
            parent.findViewById<LinearLayout>(R.id.mBillBusRefundLayout).visibility = View.GONE
        }

        // Status "01" shows the pay button and "22" shows the wait-track button. Any other status
        // shows the floating bus view instead of either button.
        if ("01" == model.getOrderStatusCd()) {
            parent.findViewById<TextView>(R.id.mBillDetailBusPayText).visibility = View.VISIBLE
            parent.findViewById<TextView>(R.id.mBillDetailBusWaitTrackText).visibility = View.GONE
            dismissFloatingWindow()
        } else if ("22" == model.getOrderStatusCd()) {
            parent.findViewById<TextView>(R.id.mBillDetailBusWaitTrackText).visibility = View.VISIBLE
            parent.findViewById<TextView>(R.id.mBillDetailBusPayText).visibility = View.GONE
            dismissFloatingWindow()
        } else {
            parent.findViewById<TextView>(R.id.mBillDetailBusWaitTrackText).visibility = View.GONE
            parent.findViewById<TextView>(R.id.mBillDetailBusPayText).visibility = View.GONE
            // One floating view is created lazily and reused across reloads. It is hidden before
            // show is called again.
            floatingWindow?.hide()
            if (floatingWindow == null) {
                floatingWindow = FloatingBusView(activity as Activity)
            }
            floatingWindow?.setListener(HomeNavigationListener(this))
            floatingWindow?.show(activity as Activity)
            floatingWindow?.setImageResource(R.drawable.mpc_icon_bus_floating)
        }
    }

    private object NetworkErrorListener : Response.ErrorListener {
        override fun onErrorResponse(volleyError: VolleyError?) {
            if ("网络未连接" == VolleyErrorHelper.getMessage(volleyError)) {
            }
        }
    }

    /**
     * Adds one title/value row to the given container. Inflating with attachToRoot false and then
     * calling addView keeps the container's layout params.
     */
    private fun addItemView(parent: String?, child: String?, view: LinearLayout) {
        val itemView = LayoutInflater.from(context).inflate(R.layout.mpc_fragment_bill_detail_bus_item, view, false)
        val busItemTitle = itemView.findViewById(R.id.mBillDetailBusItemTitleText) as TextView
        busItemTitle.text = parent
        val busItemContent = itemView.findViewById(R.id.mBillDetailBusItemContentText) as TextView
        val busItemImage = itemView.findViewById(R.id.mBillDetailBusItemImage) as ImageView
        // A value of exactly "0000" means the row shows an image instead of text, with a bold
        // title (style 1 is bold).
        if ("0000" == child) {
            busItemContent.visibility = View.GONE
            busItemImage.visibility = View.VISIBLE
            busItemTitle.typeface = Typeface.defaultFromStyle(1)
        } else {
            busItemContent.visibility = View.VISIBLE
            busItemContent.text = child
            busItemImage.visibility = View.GONE
            busItemTitle.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }

        view.addView(itemView)
    }

    /**
     * The pay button first creates an arrears pay order for repayOrderId, then starts payment with
     * the returned acqPaymentId. If the response has no acqPaymentId, nothing happens.
     */
    override fun onClick(v: View?) {
        val viewId = v!!.id
        if (viewId == R.id.mBillDetailBusPayText) {
            val params = RequestParams()
            params.put("userNo", userNo)
            val orderNo = currentModel.getRepayOrderId()
            params.put("orderNo", orderNo)
            val url2 = ApiConfig.getInstance().getBaseUrl() + "trip/createPayOrderForArrears?"
            // No progress dialog is shown for this request. A failed code only toasts the server
            // message, and exceptions are swallowed.
            val request = NetworkBeanRequest(params.encryptUrl(url2), Response.Listener { response ->
                val responseObject = response as NetworkBean?
                if (responseObject != null) {
                    try {
                        if ("0000" == responseObject.responseCode) {
                            if (!TextUtils.isEmpty(responseObject.result.toString())) {
                                val acqPaymentId = GetJsonAttributeUtil.getString(responseObject.result, "acqPaymentId")
                                if (!TextUtils.isEmpty(acqPaymentId)) {
                                    PaymentHelper.payOrder(activity as Activity, acqPaymentId, MessageResultHandler(this))
                                }
                            }
                        } else {
                            ToastUtil.showMessage(responseObject.responseMsg)
                        }
                    } catch (e: Exception) {
                    }
                }
            }, NetworkErrorListener)
            VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this)
        } else if (viewId == R.id.mBillDetailBusWaitTrackText) {
            // Relies on the same arguments as the detail request; a missing value throws through
            // the not-null assertions.
            MpcAdditionActivity.start(activity, cityNo!!, tripType!!, acqId!!)
        }
    }
}
