package com.mivaro.mobile.epa.mpc.bill.billlist

import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Color
import android.provider.Settings
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import com.pal.oa.nzl.util.ui.taskmodel.UpLoadPinnedHeaderListView
import com.mivaro.mobile.epa.NetworkKits.net.util.SyncServerTimeUtil
import com.mivaro.mobile.epa.exchangerandomnum.session.ExchangeRmdNumUtil
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog
import com.mivaro.mobile.epa.mpc.R
import com.mivaro.mobile.epa.mpc.base.BaseFragment
import com.mivaro.mobile.epa.mpc.bill.billdetail.MpcBillDetailBusActivity
import com.mivaro.mobile.epa.mpc.status.RefundStatusMap
import com.mivaro.mobile.epa.mpc.billinfo.data.LabeledList
import com.mivaro.mobile.epa.mpc.billinfo.data.OrderItem
import com.mivaro.mobile.epa.mpc.billinfo.data.OrderListResponse
import com.mivaro.mobile.epa.mpc.billinfo.data.TripQuery
import com.mivaro.mobile.epa.mpc.order.presenter.TripRecordCallback
import com.mivaro.mobile.epa.mpc.order.presenter.TripRecordPresenter
import com.mivaro.mobile.epa.mpc.util.DateUtil
import com.mivaro.mobile.epa.mpc.view.FloatingBusView
import com.mivaro.mobile.epa.mpc.view.dropdown.DropDownItem
import com.mivaro.mobile.epa.mpc.view.dropdown.DropDownMenu
import com.mivaro.mobile.epa.mpc.view.picker.DatePopupWindow
import kotlinx.android.synthetic.main.mpc_fragment_ride_bill_list.*

/**
 * 乘车记录Fragment
 */
class RideBillListFragment : BaseFragment(), View.OnClickListener,
        UpLoadPinnedHeaderListView.OnRefreshLoadListener {
    private var initialized: Boolean = false
    //筛选部分
    private var datePopup: DatePopupWindow? = null
    private var statusPopup: DropDownMenu? = null
    //列表控件
    private lateinit var mListAdapterMpc: MpcBillListBaseAdapter<OrderItem>

    private var loadingDialog: FloatingBusView? = null

    private var travelStatus: String? = "-1"

    //模块信息
    private var tripType: String? = ""
    private var cityNo: String? = ""

    //Activity跳转的requestCode
    private var detailRequestCode: Int = 1009
    //请求model
    private lateinit var mMpcBusBillReqModel: TripQuery
    //trip请求
    private lateinit var presenter: TripRecordPresenter

    override fun getLayoutId(): Int {
        return R.layout.mpc_fragment_ride_bill_list
    }

    override fun initData() {
        //获取卡号
        var cardNo: String = if (ExchangeRmdNumUtil.getUser() != null) {
            if (ExchangeRmdNumUtil.getUser().accountNo != null) ExchangeRmdNumUtil.getUser().accountNo else ""
        } else {
            ""
        }

        if (arguments != null) {
            tripType = arguments!!.getString("tripType")
            cityNo = arguments!!.getString("cityNo")
            travelStatus = arguments!!.getString("travelStatus")
        }

        mMpcBusBillReqModel = TripQuery(cardNo)

        if (!TextUtils.isEmpty(tripType)) {
            mMpcBusBillReqModel.tripType = tripType.toString()
        }

        if (!TextUtils.isEmpty(cityNo)) {
            mMpcBusBillReqModel.cityNo = cityNo.toString()
        }

        if (!TextUtils.isEmpty(travelStatus)) {
            // The status filter is sent in endDate. The all-status id "-1" is sent as an empty
            // string.
            mMpcBusBillReqModel.endDate = if (travelStatus == "-1") "" else travelStatus!!
        } else {
            mMpcBusBillReqModel.endDate = ""
        }

        mMpcBusBillReqModel.startDate = ""
    }

    override fun initViews() {
        setTitle("乘车记录")

        //默认显示为全部状态
        if (!TextUtils.isEmpty(travelStatus)) {
            mBillFilterStatusText.text = RefundStatusMap.getStatusMap()[travelStatus]
        }
        mBillFilterDateView.setOnClickListener(this)
        mBillFilterStatusView.setOnClickListener(this)

        mListAdapterMpc = MpcBusBillListAdapter(activity, tripType, cityNo)

        mRideBillListView.setAdapter(mListAdapterMpc)
        //设置加载完成文案
        mRideBillListView.setNoMoreDataText("已经没有更多了")
        mRideBillListView.setOnRefreshLoadListener(this)
        mRideBillListView.isVerticalScrollBarEnabled = false

        (mListAdapterMpc as MpcBusBillListAdapter).setOnItemClickListener(object : MpcBusBillListAdapter.ItemClickListener {
            override fun onBillClick(data: OrderItem) {
                MpcBillDetailBusActivity.startForResult(activity, data.acqId, tripType!!, cityNo!!, detailRequestCode)
            }
        })

        presenter = TripRecordPresenter()
        presenter.setCallback(object : TripRecordCallback<List<LabeledList<OrderItem>>> {
            override fun onResult(result: List<LabeledList<OrderItem>>) {
                mListAdapterMpc.setData(result)
            }

            override fun onFailure(code: String, msg: String) {
            }
        })

        initialized = true

        btnRequestFailedRefresh.setOnClickListener { reloadFromFirstPage() }
        mBillListFailRefreshText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (activity != null) {
                    activity?.startActivity(Intent(Settings.ACTION_SETTINGS))
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The detail screen asks for a refresh by returning NEEDFRESH as "01". Any other result
        // leaves the list as it is.
        if (data != null && data.getStringExtra("NEEDFRESH") == "01") {
            onRefresh()
        }
    }

    override fun onResume() {
        super.onResume()
        // Guards against reloading before initViews has created the presenter and list. It also
        // stops once the first load has succeeded.
        if (initialized) {
            reloadFromFirstPage()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.mBillFilterDateView -> {
                // A new window is created on every tap, seeded with the current dateFilter.
                // Picking a date stores it, sends it as the order date (reset sends "", all time)
                // and reloads from page 1.
                datePopup = DatePopupWindow(context, dateFilter,
                        DatePopupWindow.DateSelectListener { date ->
                            //刷新日期
                            dateFilter = date
                            mMpcBusBillReqModel.startDate = date ?: ""
                            reloadFromFirstPage()
                        })
                datePopup?.setOnDismissListener {
                    updateArrow(mBillFilterDateImg, false)
                    mBillListCoverView.visibility = View.GONE
                }
                datePopup?.showAtLocation(mBillFilterDateView, Gravity.TOP, 0,
                        computePopupOffset(mBillFilterDateView, mBillFilterDateView)[1])
                mBillFilterDateText.setTextColor(Color.parseColor("#247CF0"))
                updateArrow(mBillFilterDateImg, true)
                mBillListCoverView.visibility = View.VISIBLE
            }
            R.id.mBillFilterStatusView -> {
                val typeName = mBillFilterStatusText.text.toString()

                // The menu is built only on the first tap, so its entries come from statusItems as
                // filled by the last successful load before that tap. Statuses returned later do
                // not appear.
                if (statusPopup == null) {
                    val items: ArrayList<DropDownItem> = ArrayList<DropDownItem>()
                    items.add(DropDownItem("-1", RefundStatusMap.getStatusMap()["-1"]
                            ?: "", true))
                    items.addAll(statusItems)
                    statusPopup = DropDownMenu(typeName, context!!, items, onDataUpdateListener = object : DropDownMenu.OnDataUpdateListener {
                        override fun onItemSelected(item: DropDownItem) {
                            val position = items.indexOf(item)
                            travelStatus = item.itemId
                            // Position 0 is always the "-1" all-status entry added first, so
                            // choosing it clears the filter instead of sending "-1".
                            mMpcBusBillReqModel.endDate = if (position == 0) "" else item.itemId
                            //刷新状态
                            reloadFromFirstPage()
                        }

                    })
                    statusPopup?.setOnDismissListener {
                        updateArrow(mBillFilterStatusImg, false)
                        mBillListCoverView.visibility = View.GONE
                    }
                }
                statusPopup?.showAtLocation(mBillFilterStatusView, Gravity.TOP, 0,
                        computePopupOffset(mBillFilterStatusView, mBillFilterStatusView)[1])
                mBillFilterStatusText.setTextColor(Color.parseColor("#247CF0"))
                updateArrow(mBillFilterStatusImg, true)
                mBillListCoverView.visibility = View.VISIBLE
            }
        }
    }

    // Defaults to the server's current year and month rather than the device clock.
    private var dateFilter: String = DateUtil.formatYearMonth(SyncServerTimeUtil.getSyncServerTime())
    private var statusItems: ArrayList<DropDownItem> = ArrayList<DropDownItem>()

    /**
     * 更新箭头样式
     */
    private fun updateArrow(imgView: ImageView, isHighlight: Boolean) {
        if (isHighlight) {
            imgView.setImageResource(R.drawable.mpc_triangle_blue_up)
            // The arrow turns 180° over 200 ms to point up while its popup is open, and back down
            // on dismiss.
            ObjectAnimator.ofFloat(imgView, "rotation", 0f, 180f).setDuration(200).start()
        } else {
            imgView.setImageResource(R.drawable.mpc_triangle_gray)
            ObjectAnimator.ofFloat(imgView, "rotation", 180f, 0f).setDuration(200).start()
        }
    }

    private fun computePopupOffset(anchorView: View, popupView: View): IntArray {
        val result = IntArray(2)
        val viewLocation = IntArray(2)
        anchorView.getLocationOnScreen(viewLocation)
        val anchorHeight = anchorView.height
        val screenHeight = anchorView.context.resources.displayMetrics.heightPixels
        val screenWidth = anchorView.context.resources.displayMetrics.widthPixels
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val popupHeight = popupView.measuredHeight
        val popupWidth = popupView.measuredWidth

        // The popup opens below the anchor when there is room, otherwise above it. For example, on
        // a 1920 px screen with the anchor at y 1700 and 100 px tall, a 300 px popup has only 120
        // px below, so it is placed at y 1400.
        if (screenHeight - viewLocation[1] - anchorHeight < popupHeight) {
            //显示在上面
            result[0] = screenWidth - popupWidth
            result[1] = viewLocation[1] - popupHeight
        } else {
            //显示在下面
            result[0] = screenWidth - popupWidth
            result[1] = viewLocation[1] + anchorHeight
        }
        return result
    }

    private fun loadBills() {
        ProgressViewDialog.getInstance().showProgressDialog(activity)
        presenter.queryTrips(mMpcBusBillReqModel, object : TripRecordCallback<OrderListResponse> {
            override fun onResult(result: OrderListResponse) {
                ProgressViewDialog.getInstance().dismissProgressDialog()
                // Cleared after the first successful load, so later onResume calls stop reloading.
                // Returning from the detail screen then refreshes only when it sends NEEDFRESH.
                initialized = false
                // More pages are assumed only when the page came back full. For example, with
                // pageSize 10, getting 10 items keeps load-more enabled, while getting 7 turns it
                // off.
                showResultState(true, result.orderList.size == mMpcBusBillReqModel.pageSize, "0000")

                // Advanced only after a successful page, so the next onLoadMore asks for the
                // following page. A failure leaves pageNo unchanged, so retrying asks for the same
                // page again.
                mMpcBusBillReqModel.pageNo++

                statusItems.clear()
                // Replaced on every successful page, including load-more pages.
                statusItems.addAll(result.statusList)
            }

            override fun onFailure(code: String, msg: String) {
                ProgressViewDialog.getInstance().dismissProgressDialog()
                showResultState(false, false, code)
            }
        })
    }

    override fun onRefresh() {
        //刷新
        reloadFromFirstPage()
    }

    override fun onLoadMore() {
        //加载更多
        loadBills()
    }

    private fun reloadFromFirstPage() {
        mMpcBusBillReqModel.pageNo = 1
        loadBills()
    }

    private fun showResultState(isSuccess: Boolean, hasMore: Boolean, errorCode: String) {
        // The floating bus view is hidden and shown again on every result. Tapping it closes the
        // whole activity.
        if (activity != null) {
            if (loadingDialog != null) {
                loadingDialog?.hide()
            }
            if (loadingDialog == null) {
                loadingDialog = FloatingBusView(activity!!)
            }
            loadingDialog?.setListener(object : FloatingBusView.OnActionClickListener {
                override fun onClick() {
                    activity?.finish()
                }
            })

            loadingDialog?.show(activity!!)
            loadingDialog?.setImageResource(R.drawable.mpc_icon_bus_floating)
        }
        // The synthetic view can be null once the fragment's view is gone; in that case only the
        // failure state is set, on whichever views are still there.
        if (mRideBillListView != null) {
            // pageNo has not been advanced yet when this runs, so a value of 1 means the result
            // belongs to a pull-to-refresh or filter reload, not to a load-more.
            if (mMpcBusBillReqModel.pageNo == 1) {
                mRideBillListView.stopRefresh()
            } else {
                mRideBillListView.stopLoadMore()
            }
            mRideBillListView.setPullLoadEnable(true)
            mRideBillListView.setHasMore(hasMore)

            if (isSuccess) {
                mBillListFailView.visibility = View.GONE
                mBillListFailNetErrorView.visibility = View.GONE
                mBusBillFilterView.visibility = View.VISIBLE

                if (mListAdapterMpc.isEmpty) {
                    mRideBillListView.visibility = View.GONE
                    mBillListEmptyView.visibility = View.VISIBLE

                    // The empty message names whichever filter is not at its default label. When
                    // both or neither are set, a general message is used.
                    if ("全部状态" != mBillFilterStatusText.text.trim()
                            && "全部时间" == mBillFilterDateText.text.trim()) {
                        mBillListEmptyText.text = "当前状态下无乘车记录哦"
                    } else if ("全部状态" == mBillFilterStatusText.text.trim()
                            && "全部时间" != mBillFilterDateText.text.trim()) {
                        mBillListEmptyText.text = "当前月份下无乘车记录哦"
                    } else {
                        mBillListEmptyText.text = "暂无乘车记录"
                    }
                } else {
                    mRideBillListView.visibility = View.VISIBLE
                    mBillListEmptyView.visibility = View.GONE
                }
            } else {
                mBusBillFilterView.visibility = View.GONE
                mRideBillListView.visibility = View.GONE
                mBillListEmptyView.visibility = View.GONE
                // "-2" shows the network-error view, whose text opens system settings. Every other
                // code shows the generic failure view, whose button reloads page 1.
                if ("-2" == errorCode) {
                    mBillListFailNetErrorView.visibility = View.VISIBLE
                    mBillListFailView.visibility = View.GONE
                } else {
                    mBillListFailNetErrorView.visibility = View.GONE
                    mBillListFailView.visibility = View.VISIBLE
                }
            }
        } else {
            mBusBillFilterView?.visibility = View.GONE
            mRideBillListView?.visibility = View.GONE
            mBillListEmptyView?.visibility = View.GONE
            mBillListFailNetErrorView?.visibility = View.GONE
            mBillListFailView?.visibility = View.VISIBLE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
