package com.mivaro.mobile.epa.mpc.bill.billdetail

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.android.volley.Response
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean
import com.mivaro.mobile.epa.exchangerandomnum.session.ExchangeRmdNumUtil
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog
import com.mivaro.mobile.epa.mpc.MpcConfig
import com.mivaro.mobile.epa.mpc.R
import com.mivaro.mobile.epa.mpc.TransitType
import com.mivaro.mobile.epa.mpc.advert.banner.AdvertList
import com.mivaro.mobile.epa.mpc.advert.banner.AdvertView
import com.mivaro.mobile.epa.mpc.api.RequestParams
import com.mivaro.mobile.epa.mpc.base.MpcBaseActivityWithTitle
import com.mivaro.mobile.epa.mpc.net.ApiConfig
import org.greenrobot.eventbus.EventBus

/**
 * 地铁乘车记录详情：按订单号查询行程详情，按订单状态放入对应的详情页（待支付、已完成、退款、
 * 出站异常、行程中、行程取消、订单关闭）。详情以粘性事件 BillDetailData 交给各页面。
 * 启动参数：type（来源）、orderId。
 */
class MpcBillDetailActivity : MpcBaseActivityWithTitle() {

    private var orderId = ""
    private var billDetail = BillDetailData()

    /**
     * The detail shown now; an empty one until the first reply.
     */
    fun getBillDetail(): BillDetailData = billDetail

    override fun initView() {
        super.initView()
        setTitleText(R.string.mpc_bill_detail_title)
        orderId = intent.getStringExtra("orderId") ?: ""
        queryBillDetail(this, intent.getStringExtra("type") ?: "", orderId)
    }

    override fun onBackPressed() {
        // The list that started this screen for a result reloads when NEEDFRESH is "01".
        val intent = Intent()
        intent.putExtra("NEEDFRESH", "01")
        setResult(Activity.RESULT_OK, intent)
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().removeStickyEvent(BillDetailData::class.java)
    }

    private fun showDetail(detail: BillDetailData) {
        billDetail = detail
        EventBus.getDefault().postSticky(detail)
        initFragment(fragmentFor(detail.getStatus()))
    }

    private fun showFailed(detail: BillDetailData) {
        EventBus.getDefault().postSticky(detail)
        initFragment(RequestFailedFragment())
    }

    private fun showNetworkError() {
        initFragment(BillDetailNetworkErrorFragment())
    }

    /**
     * Advert area of a bill detail page, filled by AdvertPresenter.
     */
    interface BillDetailAdvertView : AdvertView {
        fun showError(message: String)

        fun showAdverts(adverts: AdvertList)

        fun showEmpty()
    }

    /**
     * Expands and collapses a detail section and turns its arrow.
     */
    object AnimationHelper {
        fun setLayoutVisible(view: View, visible: Boolean) {
            view.visibility = if (visible) View.VISIBLE else View.GONE
        }

        fun rotateArrow(arrow: ImageView, expanded: Boolean): ObjectAnimator {
            return if (expanded) {
                ObjectAnimator.ofFloat(arrow, "rotation", 0f, 180f)
            } else {
                ObjectAnimator.ofFloat(arrow, "rotation", 180f, 0f)
            }
        }
    }

    companion object {
        val animationHelper = AnimationHelper

        fun start(context: Context?, type: String, orderId: String) {
            val intent = Intent(context, MpcBillDetailActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("orderId", orderId)
            context?.startActivity(intent)
        }

        fun startForResult(activity: Activity?, type: String, orderId: String, requestCode: Int) {
            val intent = Intent(activity, MpcBillDetailActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("orderId", orderId)
            activity?.startActivityForResult(intent, requestCode)
        }

        /**
         * Queries the trip record of orderId and shows it on the detail screen. From any other
         * activity the detail screen is started first, and it queries on its own.
         */
        fun queryBillDetail(activity: Activity?, type: String, orderId: String) {
            if (activity !is MpcBillDetailActivity) {
                start(activity, type, orderId)
                return
            }
            val failed = BillDetailData()
            failed.setPayType(orderId)
            val user = ExchangeRmdNumUtil.getUser() as? ExchangeRmdNumBean
            val userNo = user?.accountNo ?: ""
            if (TextUtils.isEmpty(orderId) || TextUtils.isEmpty(userNo)) {
                activity.showFailed(failed)
                return
            }
            ProgressViewDialog.getInstance().showProgressDialog(activity)
            val params = RequestParams()
            params.put("tripType", TransitType.METRO.typeCode)
            params.put("cityNo", MpcConfig.cityCode)
            params.put("userNo", userNo)
            params.put("acqId", orderId)
            val url = ApiConfig.getInstance().getBaseUrl() + "trip/queryTripRecordDetail?"
            val request = NetworkBeanRequest(params.encryptUrl(url), Response.Listener<NetworkBean> { bean ->
                ProgressViewDialog.getInstance().dismissProgressDialog()
                if (activity.isFinishing) {
                    return@Listener
                }
                if (bean != null && "0000" == bean.responseCode && bean.result != null) {
                    activity.showDetail(toDetailData(orderId, BillDetailInfo(bean.result)))
                } else {
                    if (bean != null && !TextUtils.isEmpty(bean.responseMsg)) {
                        ToastUtil.showMessage(bean.responseMsg)
                    }
                    activity.showFailed(failed)
                }
            }, Response.ErrorListener { error ->
                ProgressViewDialog.getInstance().dismissProgressDialog()
                if (activity.isFinishing) {
                    return@ErrorListener
                }
                // Only the no-connection message leads to the settings page.
                if ("网络未连接" == VolleyErrorHelper.getMessage(error)) {
                    activity.showNetworkError()
                } else {
                    activity.showFailed(failed)
                }
            })
            VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, activity)
        }

        /**
         * The detail pages read the entry station from amount, the exit station from cardNo, the
         * hint from extraInfo, the tip from remark, the status icon from bankName and the order
         * number from payType.
         */
        fun toDetailData(orderId: String, info: BillDetailInfo): BillDetailData {
            val data = BillDetailData()
            data.setPayType(orderId)
            data.setTitle(info.getOrderStatus())
            data.setStatus(info.getOrderStatusCd())
            data.setAmount(info.getEntryStationName())
            data.setCardNo(info.getExitStationName())
            data.setExtraInfo(info.getSubTitle())
            data.setRemark(info.getSignTxt())
            data.setBankName(info.getIconUrl())
            info.getOrderDetailInfo()?.infos?.forEach {
                data.getKeyValueItems().add(BillDetailData.KeyValuePair(it.name, it.svalue))
            }
            info.getPayInfo()?.infos?.forEach {
                data.getDetailItems().add(BillDetailData.CheckedKeyValuePair(it.name, it.svalue, false))
            }
            info.getRefundInfo()?.infos?.forEach {
                data.getRefundItems().add(BillDetailData.KeyValuePair(it.name, it.svalue))
            }
            return data
        }

        fun fragmentFor(status: String): Fragment {
            return when (status) {
                "01" -> WaitPayBillDetailFragment()
                "04", "06" -> RefundDetailFragment()
                "05" -> BillDetailOutboundFragment()
                "10", "14", "17" -> TravellingDetailFragment()
                "15" -> TravelCancelDetailFragment()
                "13", "16" -> BillDetailOrderCloseFragment()
                else -> BillDetailAccomplishedFragment()
            }
        }

        fun buildTravelItems(detail: BillDetailData): List<BillDetailItem> {
            return detail.getKeyValueItems().map { BillDetailItem(it.getKey(), it.getValue(), false) }
        }

        fun buildPayItems(detail: BillDetailData): List<BillDetailItem> {
            return detail.getDetailItems().map { BillDetailItem(it.getKey(), it.getValue(), it.isChecked()) }
        }

        fun buildDetailItems(detail: BillDetailData): List<BillDetailItem> {
            return buildTravelItems(detail) + buildPayItems(detail)
        }

        fun getTravelInfoList(detail: BillDetailData): List<BillDetailItem> = buildTravelItems(detail)

        fun getPayInfoList(detail: BillDetailData): List<BillDetailItem> = buildPayItems(detail)

        /**
         * The refund amount is highlighted while the refund is still running (status "06").
         */
        fun getRefundInfoList(detail: BillDetailData, status: String): List<BillDetailItem> {
            return detail.getRefundItems().map { BillDetailItem(it.getKey(), it.getValue(), "06" == status) }
        }

        fun setListExpanded(list: View, expanded: Boolean) {
            AnimationHelper.setLayoutVisible(list, expanded)
        }

        fun setRecyclerExpanded(list: AutoHeightRecyclerView, expanded: Boolean) {
            AnimationHelper.setLayoutVisible(list, expanded)
        }

        fun createArrowAnimator(arrow: ImageView, expanded: Boolean): ObjectAnimator {
            return AnimationHelper.rotateArrow(arrow, expanded)
        }
    }
}
