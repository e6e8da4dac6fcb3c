package com.mivaro.mobile.epa.mpc.bill.billlist

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.pal.oa.nzl.util.ui.taskmodel.UpLoadPinnedHeaderListView
import com.mivaro.epa.sminip.proxy.SNFMPProxy
import com.mivaro.mobile.epa.NetworkKits.net.util.SyncServerTimeUtil
import com.mivaro.mobile.epa.kits.common.Environment_Config
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.mpc.MpcEntry
import com.mivaro.mobile.epa.mpc.R
import com.mivaro.mobile.epa.mpc.TransitType
import com.mivaro.mobile.epa.mpc.base.BaseFragment
import com.mivaro.mobile.epa.mpc.billinfo.data.BillList
import com.mivaro.mobile.epa.mpc.billinfo.data.LabeledList
import com.mivaro.mobile.epa.mpc.billinfo.data.OrderQuery
import com.mivaro.mobile.epa.mpc.order.presenter.OrderListPresenter
import com.mivaro.mobile.epa.mpc.order.presenter.Presenter
import com.mivaro.mobile.epa.mpc.order.presenter.ResultCallback
import com.mivaro.mobile.epa.mpc.card.CardSessionHelper
import com.mivaro.mobile.epa.mpc.status.RefundStatusMap
import com.mivaro.mobile.epa.mpc.home.MpcHomeV2Activity
import com.mivaro.mobile.epa.mpc.util.DateUtil
import com.mivaro.mobile.epa.mpc.util.MpcPrefs
import com.mivaro.mobile.epa.mpc.view.FloatingBusView
import com.mivaro.mobile.epa.mpc.view.InvoiceAnnounceDialog
import com.mivaro.mobile.epa.mpc.view.dropdown.DropDownItem
import com.mivaro.mobile.epa.mpc.view.dropdown.DropDownMenu
import com.mivaro.mobile.epa.mpc.view.picker.DatePopupWindow
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean
import com.mivaro.mobile.epa.exchangerandomnum.session.ExchangeRmdNumUtil
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy
import java.net.URLEncoder
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap

/**
 * @describe 乘车记录
 */
class BillListFragment: BaseFragment(),View.OnClickListener,UpLoadPinnedHeaderListView.OnPullListener {
    private var datePopup: DatePopupWindow? = null
    private var statusPopup: DropDownMenu? = null
    lateinit var reqModel: OrderQuery
    private lateinit var listAdapter: MpcBillListBaseAdapter<BillList.Order>
    private lateinit var billPresenter: Presenter
    private var cardType = TransitType.METRO.type
    var travelStatus = "-1"
    private var cityNo = ""
    private var tripType = ""
    private var needRefresh = false
    private var loadingDialog: FloatingBusView? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 9999 is the one used when opening system settings from the network-error
        // view; coming back from there reloads page 1 here, unless onResume will already do so.
        if (requestCode == 9999 && !needRefresh) {//从系统设置页返回
            loadFirstPage()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.mBillFilterDateView -> {
                if (datePopup == null) {
                    // Created lazily and reused. The initial month comes from server-synced time,
                    // not the device clock.
                    datePopup = DatePopupWindow(context, DateUtil.formatYearMonth(SyncServerTimeUtil.getSyncServerTime()), DateSelectListener(this@BillListFragment))
                    datePopup?.setOnDismissListener(DateDismissListener(this))
                }
                // Only the y coordinate of computePopupPosition is used. The filter view is passed
                // as both anchor and content, so the popup sits just below the filter bar, or
                // above it when space runs out.
                datePopup?.showAtLocation(requireView().findViewById<LinearLayout>(R.id.mBillFilterDateView), Gravity.TOP, 0, computePopupPosition(requireView().findViewById(R.id.mBillFilterDateView),requireView().findViewById(R.id.mBillFilterDateView))[1])

                // The label turns blue and the cover view is shown while the popup is open.
                requireView().findViewById<TextView>(R.id.mBillFilterDateText).setTextColor(Color.parseColor("#247CF0"))
                val arrowDate = requireView().findViewById<ImageView>(R.id.mBillFilterDateImg)
                setArrowState(arrowDate, true)

                val coverView = requireView().findViewById<View>(R.id.mBillListCoverView)
                coverView.visibility = View.VISIBLE
            }
            R.id.mBillFilterStatusView -> {
                val statusText = requireView().findViewById<TextView>(R.id.mBillFilterStatusText)
                val s = statusText.text.toString()
                if (statusPopup == null) {
                    val mData = ArrayList<DropDownItem>()
                    // Menu entries appear in this order. "-1" is the all-statuses entry, matching
                    // the check in initData. A code with no label in the map shows an empty label.
                    mData.add(DropDownItem("-1", RefundStatusMap.getStatusMap()["-1"] ?: "", false))
                    mData.add(DropDownItem("01", RefundStatusMap.getStatusMap()["01"] ?: "", false))
                    mData.add(DropDownItem("03", RefundStatusMap.getStatusMap()["03"] ?: "", false))
                    mData.add(DropDownItem("10", RefundStatusMap.getStatusMap()["10"] ?: "", false))
                    mData.add(DropDownItem("16", RefundStatusMap.getStatusMap()["16"] ?: "", false))
                    mData.add(DropDownItem("06", RefundStatusMap.getStatusMap()["06"] ?: "", false))
                    mData.add(DropDownItem("04", RefundStatusMap.getStatusMap()["04"] ?: "", false))
                    mData.add(DropDownItem("15", RefundStatusMap.getStatusMap()["15"] ?: "", false))
                    mData.add(DropDownItem("05", RefundStatusMap.getStatusMap()["05"] ?: "", false))
                    // The menu is built once with the label shown at first open; later opens reuse
                    // it.
                    statusPopup = DropDownMenu(s, context!!, mData, onDataUpdateListener = StatusSelectListener(this@BillListFragment))
                    statusPopup?.setOnDismissListener(StatusDismissListener(this))
                }
                statusPopup?.showAtLocation(requireView().findViewById<LinearLayout>(R.id.mBillFilterStatusView), Gravity.TOP, 0, computePopupPosition(requireView().findViewById(R.id.mBillFilterStatusView),requireView().findViewById(R.id.mBillFilterStatusView))[1])

                requireView().findViewById<TextView>(R.id.mBillFilterStatusText).setTextColor(Color.parseColor("#247CF0"))
                val arrowStatus = requireView().findViewById<ImageView>(R.id.mBillFilterStatusImg)
                setArrowState(arrowStatus, true)


                val coverView = requireView().findViewById<View>(R.id.mBillListCoverView)
                coverView.visibility =View.VISIBLE
            }
            R.id.mBillListFailRefreshText -> {
                // Also set so that onResume reloads page 1. Only a successful response in
                // requestBills clears it, so a failed load is retried on every resume.
                needRefresh = true
                startActivityForResult(Intent(Settings.ACTION_SETTINGS), 9999)
            }
            R.id.btnRequestFailedRefresh -> {
                loadFirstPage()
            }
            R.id.tv_invoice -> {
                // The whole query is encoded as one value, so its & and = survive when appended
                // after the mini-program path.
                val encode = URLEncoder.encode("cityNo=${cityNo}&tripType=${tripType}", "UTF-8")
                var account: String? = null
                val ireModel = ExchangeRmdNumUtil.getUser()
                if (ireModel != null) {
                    account = (ireModel as ExchangeRmdNumBean).accountNo
                }
                // Protocol acceptance is stored per account. With no logged-in user the empty
                // account is used.
                if (MpcPrefs.isInvoiceProtocolAccepted(activity as Context, account ?: "")) {
                    // This matches initView, which only makes the invoice entry visible on
                    // JELLY_BEAN and above.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        // Both pre environments load the pre mini-program resource; any other net
                        // type loads the prd one.
                        if (SNFMPProxy.getInstance().netType.toLowerCase() == Environment_Config.NetType.PREJB.toString().toLowerCase()) {
                            LogUtils.e("MpcLogger", "MpcMetroCardDetailFragment" + " " + "prejb->invoice")
                            SNFMPProxy.getInstance().loadSMP(activity,
                                    "${SNFMPProxy.getInstance().getSMPHost()}${activity?.resources?.getString(R.string.mpc_invoice_minip_pre)}${CardSessionHelper.getPath()}${encode}")
                        } else if (SNFMPProxy.getInstance().netType.toLowerCase()
                            == Environment_Config.NetType.PREXG.toString().toLowerCase()) {
                            LogUtils.e("MpcLogger", "MpcMetroCardDetailFragment" + " " + "pre->invoice")
                            SNFMPProxy.getInstance().loadSMP(activity,
                                    "${SNFMPProxy.getInstance().getSMPHost()}${activity?.resources?.getString(R.string.mpc_invoice_minip_pre)}${CardSessionHelper.getPath()}${encode}")
                        } else {
                            LogUtils.e("MpcLogger", "MpcMetroCardDetailFragment" + " " + "prd->invoice")

                            SNFMPProxy.getInstance().loadSMP(activity,
                                    "${SNFMPProxy.getInstance().getSMPHost()}${activity?.resources?.getString(R.string.mpc_invoice_minip_prd)}${CardSessionHelper.getPath()}${encode}")
                        }
                    }
                } else {
                    // Until the protocol is accepted, the announcement dialog is shown instead and
                    // receives the same encoded parameters.
                    val dialog = InvoiceAnnounceDialog(activity as Context, R.style.mpc_translucent_noTitle)
                    dialog.setAnnouncement(encode)
                    dialog.showAnnouncement()
                }
            }
        }
    }

    override fun onLoadMore() {
        requestBills()
    }

    override fun onRefresh() {
        loadFirstPage()
    }

    override fun onResume() {
        super.onResume()
        if (needRefresh) {
            loadFirstPage()
        }
    }

    override fun initData() {
        arguments?.run {
            // The current cardType is kept when the argument is absent.
            cardType = getInt("cardType", cardType)
            travelStatus = getString("travelStatus")
            cityNo = getString("cityNo")
            tripType = getString("tripType")
        }
        // The account number of the current user, or empty when nobody is logged in.
        reqModel = OrderQuery(ExchangeRmdNumUtil.getUser()?.run {
            (ExchangeRmdNumUtil.getUser() as ExchangeRmdNumBean).accountNo
        } ?: "")
        if (!TextUtils.isEmpty(travelStatus)) {
            // "-1" stands for all statuses and is sent as an empty extraInfo. An empty or missing
            // argument leaves extraInfo untouched.
            reqModel.extraInfo = if (travelStatus == "-1") "" else travelStatus
        }
        billPresenter = OrderListPresenter()
        (billPresenter as OrderListPresenter).setListener(object : ResultCallback<List<LabeledList<BillList.Order>>> {
            override fun onSuccess(dataList: List<LabeledList<BillList.Order>>) {
                // The presenter's listener fills the adapter. updateListState relies on the
                // adapter's emptiness to choose between the list and the empty view.
                listAdapter.setData(dataList)
            }

            override fun onFailure(code: String, msg: String) {

            }

        })
        // Makes the first onResume load page 1.
        needRefresh = true
    }

    override fun initViews() {

        setTitle("乘车记录")
        if (!TextUtils.isEmpty(travelStatus)) {
            val statusText = requireView().findViewById<TextView>(R.id.mBillFilterStatusText)

            // Preselects the status label from the travelStatus argument.
            statusText.text = RefundStatusMap.getStatusMap()[travelStatus]
        }

        listAdapter = MpcBillListMetroAdapter(activity)
        requireView().findViewById<com.pal.oa.nzl.util.ui.taskmodel.UpLoadPinnedHeaderListView>(R.id.mBillPinnedListView).adapter = listAdapter
        requireView().findViewById<com.pal.oa.nzl.util.ui.taskmodel.UpLoadPinnedHeaderListView>(R.id.mBillPinnedListView).setLoadMoreEndText("已经没有更多了")
        requireView().findViewById<com.pal.oa.nzl.util.ui.taskmodel.UpLoadPinnedHeaderListView>(R.id.mBillPinnedListView).setOnPullListener(this)
        requireView().findViewById<com.pal.oa.nzl.util.ui.taskmodel.UpLoadPinnedHeaderListView>(R.id.mBillPinnedListView).setVerticalScrollBarEnabled(false)

        requireView().findViewById<LinearLayout>(R.id.mBillFilterDateView).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.mBillFilterStatusView).setOnClickListener(this)

        requireView().findViewById<TextView>(R.id.mBillListFailRefreshText).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_invoice).setOnClickListener(this)
        // The invoice entry needs both cityNo and tripType for its query. Below JELLY_BEAN it
        // keeps the layout's default visibility.
        if (TextUtils.isEmpty(cityNo) || TextUtils.isEmpty(tripType)) {
            requireView().findViewById<TextView>(R.id.tv_invoice).visibility = View.GONE
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                requireView().findViewById<TextView>(R.id.tv_invoice).visibility = View.VISIBLE
            }
        }

        requireView().findViewById<Button>(R.id.btnRequestFailedRefresh).setOnClickListener(this)


        // Exposure event for element 945030. Only pageid, modid and eleid are filled in.
        val params = HashMap<String, String?>()
        if (!TextUtils.isEmpty("BgwP")) {
            params["pageid"] = "BgwP"
        }
        if (!TextUtils.isEmpty("W1jQ")) {
            params["modid"] = "W1jQ"
        }
        if (!TextUtils.isEmpty(null)) {
            params["adid"] = "945030"
        }
        if (!TextUtils.isEmpty(null)) {
            params["text"] = URLEncoder.encode(null)
        }
        if (!TextUtils.isEmpty(null)) {
            params["contentid"] = null
        }
        if (!TextUtils.isEmpty(null)) {
            params["guestid"] = null
        }
        if (!TextUtils.isEmpty("945030")) {
            params["eleid"] = "945030"
            CustomStatisticsProxy.setCustomEvent("exposure", params)
        }

        // Second exposure event, for element 945031, with the same page and module ids.
        val params8 = HashMap<String, String?>()
        if (!TextUtils.isEmpty("BgwP")) {
            params8["pageid"] = "BgwP"
        }
        if (!TextUtils.isEmpty("W1jQ")) {
            params8["modid"] = "W1jQ"
        }
        if (!TextUtils.isEmpty(null)) {
            params8["adid"] = "945031"
        }
        if (!TextUtils.isEmpty(null)) {
            params8["text"] = URLEncoder.encode(null)
        }
        if (!TextUtils.isEmpty(null)) {
            params8["contentid"] = null
        }
        if (!TextUtils.isEmpty(null)) {
            params8["guestid"] = null
        }
        if (!TextUtils.isEmpty("945031")) {
            params8["eleid"] = "945031"
            CustomStatisticsProxy.setCustomEvent("exposure", params8)
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.mpc_fragment_bill_list
    }

    private fun requestBills() {
        (billPresenter as OrderListPresenter).queryOrders(reqModel, object : ResultCallback<BillList> {
            override fun onSuccess(t: BillList) {
                val orderListRes: BillList = t
                needRefresh = false
                // A full page means more may follow. For example, with pageSize 20, 20 orders
                // enable pull-to-load-more and 13 disable it.
                updateListState(true, orderListRes.orders.size == reqModel.pageSize, "0000")
                // Incremented after updateListState, so that call still sees the page just loaded.
                // It is incremented only on success, so a failed request retries the same page
                // number.
                reqModel.pageNo = reqModel.pageNo + 1
            }

            override fun onFailure(code: String, msg: String) {
                updateListState(false, false, code)
            }
        })
    }

    /**
     * The page number must be reset before requesting, or a refresh would continue from the last
     * loaded page.
     */
    fun loadFirstPage() {
        reqModel.pageNo = 1
        requestBills()
    }

    // 显示悬浮的乘车入口，点击后进入乘车首页
    private fun showLoading() {
        // This reuses one FloatingBusView per fragment, hiding it before reattaching it with a
        // fresh listener.
        if (activity == null) {
            return
        }
        loadingDialog?.hide()
        if (loadingDialog == null) {
            loadingDialog = FloatingBusView(activity!!)
        }
        loadingDialog?.loadImage(R.drawable.mpc_icon_metro_2)
        loadingDialog?.setListener(object : FloatingBusView.OnActionClickListener {
            override fun onClick() {
                // When the card is already shown in the phone, go straight to the home page;
                // otherwise enter through the permission check.
                if (MpcHomeV2Activity.bShowCardInPhone) {
                    activity?.startActivity(Intent(activity, MpcHomeV2Activity::class.java))
                } else {
                    MpcEntry.enterWithPermissionCheck(activity!!, null)
                }
            }
        })
        loadingDialog?.show(activity!!)
    }

    private fun updateListState(success: Boolean, canLoadMore: Boolean, resCode: String?) {
        // The response can arrive after the fragment's view is gone; without this guard every
        // requireView() below would throw.
        if (view?.findViewById<com.pal.oa.nzl.util.ui.taskmodel.UpLoadPinnedHeaderListView>(R.id.mBillPinnedListView) == null) {
            return
        }
        // pageNo is still the page that was just requested here. Page 1 came from a refresh, so
        // stop the refresh header; later pages stop the load-more footer.
        if (reqModel.pageNo == 1) {
            requireView().findViewById<com.pal.oa.nzl.util.ui.taskmodel.UpLoadPinnedHeaderListView>(R.id.mBillPinnedListView).stopRefresh()
        } else {
            requireView().findViewById<com.pal.oa.nzl.util.ui.taskmodel.UpLoadPinnedHeaderListView>(R.id.mBillPinnedListView).stopLoadMore()
        }
        requireView().findViewById<com.pal.oa.nzl.util.ui.taskmodel.UpLoadPinnedHeaderListView>(R.id.mBillPinnedListView).setPullRefreshEnable(true)
        requireView().findViewById<com.pal.oa.nzl.util.ui.taskmodel.UpLoadPinnedHeaderListView>(R.id.mBillPinnedListView).setPullLoadEnable(canLoadMore)
        // On success the filter bar comes back and both failure views are hidden.
        if (success) {
            showLoading()
            requireView().findViewById<LinearLayout>(R.id.mBillListFailView).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.mBillListFailNetErrorView).visibility = View.GONE

            requireView().findViewById<LinearLayout>(R.id.mBillFilterView).visibility = View.VISIBLE
            val bills = listAdapter

            if (bills.isEmpty) {
                requireView().findViewById<com.pal.oa.nzl.util.ui.taskmodel.UpLoadPinnedHeaderListView>(R.id.mBillPinnedListView).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.mBillListEmptyView).visibility = View.VISIBLE
                // The empty message reflects which filter is active. A status filter alone gives
                // the status message, a month filter alone gives the month message, and both or
                // neither give the general one.
                if ("全部状态" != requireView().findViewById<TextView>(R.id.mBillFilterStatusText).text.trim()
                    && "全部时间" == requireView().findViewById<TextView>(R.id.mBillFilterDateText).text.trim()) {
                    requireView().findViewById<TextView>(R.id.mBillListEmptyText).text = "当前状态下无乘车记录哦"
                } else if ("全部状态" == requireView().findViewById<TextView>(R.id.mBillFilterStatusText).text.trim()
                    && "全部时间" != requireView().findViewById<TextView>(R.id.mBillFilterDateText).text.trim()) {
                    requireView().findViewById<TextView>(R.id.mBillListEmptyText).text = "当前月份下无乘车记录哦"
                } else {
                    requireView().findViewById<TextView>(R.id.mBillListEmptyText).text = "暂无乘车记录"
                }
            } else {
                requireView().findViewById<com.pal.oa.nzl.util.ui.taskmodel.UpLoadPinnedHeaderListView>(R.id.mBillPinnedListView).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.mBillListEmptyView).visibility = View.GONE
            }

        } else {
            requireView().findViewById<LinearLayout>(R.id.mBillFilterView).visibility = View.GONE
            requireView().findViewById<com.pal.oa.nzl.util.ui.taskmodel.UpLoadPinnedHeaderListView>(R.id.mBillPinnedListView).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.mBillListEmptyView).visibility = View.GONE
            // "-2" is treated as a network error: the floating entry is hidden and the view with
            // the settings link is shown. Any other code shows the generic failure view with its
            // retry button.
            if ("-2" == resCode) {
                loadingDialog?.hide()
                requireView().findViewById<LinearLayout>(R.id.mBillListFailNetErrorView).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.mBillListFailView).visibility = View.GONE
            } else {
                showLoading()
                requireView().findViewById<LinearLayout>(R.id.mBillListFailNetErrorView).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.mBillListFailView).visibility = View.VISIBLE
            }
        }
    }

    /**
     * A 200 ms rotation. Up uses the blue icon and turns 0 to 180 degrees; down uses the gray icon
     * and turns back.
     */
    fun setArrowState(arrow: ImageView, isUp: Boolean) {
        if (isUp) {
            arrow.setImageResource(R.drawable.mpc_triangle_blue_up)
            val anim = ObjectAnimator.ofFloat(arrow, "rotation", 0f, 180f)
            anim.duration = 200
            anim.start()
        } else {
            arrow.setImageResource(R.drawable.mpc_triangle_gray)
            val anim = ObjectAnimator.ofFloat(arrow, "rotation", 180f, 0f)
            anim.duration = 200
            anim.start()
        }
    }

    private fun computePopupPosition(anchorView: View, contentView: View): IntArray {
        val pos = IntArray(2)
        val anchorLoc = IntArray(2)
        anchorView.getLocationOnScreen(anchorLoc)
        val anchorHeight = anchorView.height
        val screenHeight = anchorView.context.resources.displayMetrics.heightPixels
        val screenWidth = anchorView.context.resources.displayMetrics.widthPixels
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val measureHeight = contentView.measuredHeight
        val measuredWidth = contentView.measuredWidth
        // If the room below the anchor is smaller than the content, place it above. For example,
        // screen 1920, anchor top 1700 and height 100 leave 120 px; a 300 px content then goes to
        // y = 1400. Otherwise y = 1800. In both cases x right-aligns the content to the screen
        // edge.
        if (screenHeight - anchorLoc[1] - anchorHeight < measureHeight) {
            pos[0] = screenWidth - measuredWidth
            pos[1] = anchorLoc[1] - measureHeight
        } else {
            pos[0] = screenWidth - measuredWidth
            pos[1] = anchorLoc[1] + anchorHeight
        }
        return pos
    }

    /**
     * Moves the date to the last day of its month and keeps the time of day; for example, a date
     * in a 30-day month gets day 30. Returns null for null.
     */
    fun monthEnd(date: Date?): Date? {
        val cal = Calendar.getInstance()
        date?.run {
            cal.time = this
            cal[Calendar.DAY_OF_MONTH] = cal.getActualMaximum(Calendar.DAY_OF_MONTH)
            return cal.time
        }
        return null
    }
}
