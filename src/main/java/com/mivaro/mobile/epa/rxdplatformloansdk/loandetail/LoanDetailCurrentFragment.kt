package com.mivaro.mobile.epa.rxdplatformloansdk.loandetail

import android.app.Fragment
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import com.mivaro.mobile.epa.kits.safekeyboard.NewSafeKeyboardPopWindow
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil
import com.mivaro.mobile.epa.kits.utils.AmountUtils
import com.mivaro.mobile.epa.kits.utils.ResUtil
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.kits.view.CommEdit
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog
import com.mivaro.mobile.epa.rxdplatformloansdk.R
import com.mivaro.mobile.epa.rxdplatformloansdk.repayment.RepaymentPresenter
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy

import org.json.JSONObject

/**
 * 借据还款详情
 *
 */
class LoanDetailCurrentFragment : Fragment(), LoanDetailView {

  private var rootView: View? = null
  private var loanDetailHead: RxdPLLoanDetailHead? = null//头部信息内容
  private var contentView: View? = null//输入框的布局
  internal var amountEditText: EditText? = null//金额输入框
  private var keyboardPopWindow: NewSafeKeyboardPopWindow? = null//键盘展示
  private var interestView: TextView? = null//利息金额
  private var overdueAmerceLayout: View? = null//逾期罚息布局
  private var overdueAmerceView: TextView? = null//逾期罚息金额
  internal var totalView: TextView? = null//总计金额
  private var confirmButton: Button? = null//还款按钮
  internal var loanData: LoanDetailCommonModel? = null//借据参数
  private var presenter: LoanDetailPresenter? = null//查询presenter
  private var repaymentPresenter: RepaymentPresenter? = null//还款presenter
  private var loanDetailInfo: LoanDetailInfo? = null//查询返回结果
  private var loanDetailItem: LoanDetailInfo.LoanDetailItem? = null//查询返回分期还款信息
  internal var payableAmount = "0.00"//应还利息总额(包括罚息)

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    rootView = inflater.inflate(R.layout.fragment_rxdpl_loan_detail_current, container, false)
    // Throws if the "loan_data" argument is missing or has another type; later code relies on
    // loanData being set.
    loanData = arguments.getSerializable("loan_data") as LoanDetailCommonModel
    presenter = LoanDetailPresenter(this)
    repaymentPresenter = RepaymentPresenter(activity)
    contentView = rootView!!.findViewById(R.id.loan_current_detail_content)
    loanDetailHead = rootView!!.findViewById(R.id.loan_detail_head) as RxdPLLoanDetailHead
    val edit = rootView!!.findViewById(R.id.return_amount) as CommEdit
    amountEditText = edit.editText
    val editDelImg = edit.editDelImg
    //设置数字键盘
    keyboardPopWindow = NewSafeKeyboardPopWindow(activity, amountEditText, 2)
    keyboardPopWindow!!.setOnPopWindowsDismissListener(NoOpDismissListener())
    //设置输入框焦点改变事件 来控制删除图标的显示与否
    amountEditText!!.onFocusChangeListener = AmountFocusChangeListener(this@LoanDetailCurrentFragment, editDelImg)
    //设置输入框输入监听事件
    amountEditText!!.addTextChangedListener(AmountTextWatcher(this@LoanDetailCurrentFragment))
    interestView = rootView!!.findViewById(R.id.return_interest) as TextView
    overdueAmerceLayout = rootView!!.findViewById(R.id.loan_current_overdueAmerce)
    overdueAmerceView = rootView!!.findViewById(R.id.return_overdueAmerce) as TextView
    // The penalty row starts hidden at 0.00 and appears only when showLoanDetail finds a nonzero
    // fee.
    overdueAmerceView!!.text = "0.00"
    overdueAmerceLayout!!.visibility = View.GONE
    totalView = rootView!!.findViewById(R.id.return_total) as TextView
    confirmButton = rootView!!.findViewById(R.id.return_confirm) as Button
    confirmButton!!.setOnClickListener(RepayClickListener(this))
    // showLoanDetail dismisses this dialog once the query returns.
    ProgressViewDialog.getInstance().showProgressDialog(activity)
    //查询借据信息
    presenter!!.queryLoanDetail(loanData!!.loanNo, loanData!!.loanSource)
    return rootView
  }

  override fun onPause() {
    super.onPause()
    CustomStatisticsProxy.onPause(this)
  }

  override fun onResume() {
    super.onResume()
    CustomStatisticsProxy.onResume(this, ResUtil.getString(activity, R.string.rxd_page_platform_loan_detail))
  }

  /**
   * 发起还款请求
   */
  internal fun submitRepayment(repayType: String) {
    val returnAmount = totalView!!.text.toString()
    if (!TextUtils.isEmpty(returnAmount) || "0.00" != returnAmount) {
      CustomStatisticsProxy.setCustomEventOnClick("clickno", ResUtil.getString(activity, R.string.platformloan_statistic_detail_current_repay))
      val repayInfo = JSONObject()
      repayInfo.put("loanNo", loanData!!.loanNo)
      // repayAmount goes into the JSON as a number, while submitRepay also gets the original text.
      repayInfo.put("repayAmount", returnAmount.toDouble())
      repayInfo.put("loanType", loanData!!.loanSource)
      ProgressViewDialog.getInstance().showProgressDialog(activity)
      repaymentPresenter!!.submitRepay(repayInfo, returnAmount, repayType)
    }
  }

  /**
   * 更新还款按钮
   */
  internal fun updateConfirmButton() {
    val currentAmount = amountEditText!!.text?.toString()
    val totalAmount = totalView!!.text.toString()

    // The button is enabled only when the input is non-empty, not above the unpaid principal, and
    // both the input and the total are above 0.00.
    val result = !TextUtils.isEmpty(currentAmount)
    val enable: Boolean
    if (result) {
      // Needs loanDetailInfo, which is set only by showLoanDetail.
      val unPayPrincipal = AmountUtils.amountFormat(loanDetailInfo!!.unpaidPrincipal.toString())
      if (AmountUtils.compare(currentAmount, unPayPrincipal) > 0) {
        // Entering more than the unpaid principal shows a toast and disables the button.
        ToastUtil.showMessage(activity, ResUtil.getString(activity, R.string.loan_detail_current_amount_error), Toast.LENGTH_LONG)
        enable = false
      } else {
        enable = AmountUtils.compare(currentAmount, "0.00") >= 1 && AmountUtils.compare(totalAmount, "0.00") >= 1
      }
    } else {
      enable = false
    }
    confirmButton!!.isEnabled = enable
  }

  override fun showError(failMsg: String) {
    // The result can arrive after the fragment is gone, so UI work is skipped then.
    if (ActivityLifeCycleUtil.isFragmentDestory(activity, this)) {
      return
    }
    if (!e.a.a.a.a_2.h(failMsg)) {
      ToastUtil.showMessage(activity, failMsg, Toast.LENGTH_LONG)
    } else {
      ToastUtil.showMessage(activity, R.string.rxd_network_busy, Toast.LENGTH_LONG)
    }
    // Either branch closes the screen, so any query failure ends the page.
    activity.finish()
  }

  override fun showLoanDetail(rxdPLLoanDetailModel: LoanDetailInfo) {
    if (ActivityLifeCycleUtil.isFragmentDestory(activity, this)) {
      return
    }
    ProgressViewDialog.getInstance().dismissProgressDialog()
    loanDetailInfo = rxdPLLoanDetailModel
    // With no items, the dialog is dismissed but the form stays unfilled and the button keeps its
    // current state.
    if (loanDetailInfo!!.loanDetailItems.isEmpty()) {
      return
    }
    // 填充头部
    loanDetailHead!!.bindData(loanDetailInfo!!, loanData!!)
    // 当状态为结清
    if ("04" == loanDetailInfo!!.status) {
      contentView!!.visibility = View.GONE
    } else {
      contentView!!.visibility = View.VISIBLE
    }

    // 填充利息金额、罚息金额、总金额
    loanDetailItem = loanDetailInfo!!.loanDetailItems[0]
    interestView!!.text = AmountUtils.amountFormat(loanDetailItem!!.interestAmount.toString())
    // Only an exact 0.0 fee hides the penalty row.
    if (loanDetailItem!!.feeAmount != 0.0) {
      overdueAmerceView!!.text = AmountUtils.amountFormat(loanDetailItem!!.feeAmount.toString())
      overdueAmerceLayout!!.visibility = View.VISIBLE
      // payableAmount is interest plus fee, for example 12.5 + 3.0 = 15.5, before formatting.
      payableAmount = AmountUtils.amountFormat((loanDetailItem!!.interestAmount + loanDetailItem!!.feeAmount).toString())
    } else {
      overdueAmerceLayout!!.visibility = View.GONE
      payableAmount = AmountUtils.amountFormat(loanDetailItem!!.interestAmount.toString())
    }
    amountEditText!!.hint = ResUtil.getString(activity, R.string.loan_detail_current_cap_hint, loanDetailInfo!!.unpaidPrincipal)
    // The total is reset to 0.00, so the button stays disabled until it is updated.
    totalView!!.text = "0.00"
    updateConfirmButton()
  }


}
