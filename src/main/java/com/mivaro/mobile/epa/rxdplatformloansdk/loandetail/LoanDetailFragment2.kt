package com.mivaro.mobile.epa.rxdplatformloansdk.loandetail

import android.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.mivaro.mobile.epa.kits.utils.AmountUtils
import com.mivaro.mobile.epa.rxdplatformloansdk.R

class LoanDetailFragment2 : Fragment(){

    private var loanAmountHeadView: TextView? = null
    private var loanDateView: TextView? = null
    private var loanAmountBottomView: TextView? = null
    private var loanTypeView: TextView? = null
    private var loanData: RxdPLLoanDetailCommonModel? = null

    private var rootView: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment's container adds the returned view itself.
        rootView =  inflater.inflate(R.layout.fragment_rxdpl_loaning, container, false)
        // The arguments must hold a RxdPLLoanDetailCommonModel under "loan_data"; otherwise this
        // cast throws.
        loanData = arguments.getSerializable("loan_data") as RxdPLLoanDetailCommonModel
        loanAmountHeadView = rootView!!.findViewById(R.id.loan_amount_head) as TextView
        loanDateView = rootView!!.findViewById(R.id.loan_date) as TextView
        loanAmountBottomView = rootView!!.findViewById(R.id.loan_amount_bottom) as TextView
        loanTypeView = rootView!!.findViewById(R.id.loan_type) as TextView
        // The head view shows the amount through AmountUtils.amountFormat, while the bottom view
        // shows loanAmount as given.
        loanAmountHeadView!!.text = AmountUtils.amountFormat(loanData!!.loanAmount)
        loanDateView!!.text = loanData!!.startDate
        loanAmountBottomView!!.text = loanData!!.loanAmount
        // Unlike LoanDetailInfo, an unknown or missing code falls back to the 等本等息 label instead
        // of leaving the name unset.
        when(loanData!!.repayWay){
            //还款方式 R9925 等本等息 R9926 等额本息 R9927 等额本金 R9928 随借随还 R9929 按月付息,到期还本
            "R9925" -> loanTypeView!!.text = "等本等息"
            "R9926" -> loanTypeView!!.text = "等额本息"
            "R9927" -> loanTypeView!!.text = "等额本金"
            "R9928" -> loanTypeView!!.text = "随借随还"
            "R9929" -> loanTypeView!!.text = "按月付息,到期还本"
            else -> loanTypeView!!.text = "等本等息"
        }

        return rootView
    }


}
