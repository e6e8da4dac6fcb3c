package com.mivaro.mobile.epa.rxdplatformloansdk.loanrecord

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.mivaro.mobile.epa.kits.utils.AmountUtils
import com.mivaro.mobile.epa.rxdplatformloansdk.R

import java.util.ArrayList

/**
 * 我的贷款列表adapter
 */
class RxdPLRecordListAdapter(ctx: Context) : BaseAdapter() {

    private var mMyLoanListModel: ArrayList<LoanRecord> = ArrayList<LoanRecord>()
    private var inflater: LayoutInflater = ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    var listener: LoanRecordCallback? = null

    override fun getCount(): Int {
        return mMyLoanListModel.size
    }

    /**
     * The id is just the position, so ids are not stable across clear and add.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val holder: ViewHolderChild
        // A new row inflates the layout and caches its views in the tag. A recycled row reuses
        // that holder, so every field shown must be set again for each position.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listview_rxdpl_record_item, parent, false)
            holder = ViewHolderChild()
            holder.statusText = convertView.findViewById<View>(R.id.loan_status_txt) as TextView
            holder.timeText = convertView.findViewById<View>(R.id.loan_time_txt) as TextView
            holder.amountText = convertView.findViewById<View>(R.id.loan_amount_txt) as TextView
            holder.quotaTypeText = convertView.findViewById<View>(R.id.loan_quto_type_txt) as TextView
            holder.itemLayout = convertView.findViewById<View>(R.id.rl_listview_myloan_item) as ViewGroup
            convertView.tag = holder
        } else {
            holder = convertView.tag as ViewHolderChild
        }
        val record = mMyLoanListModel[position]
        // The amount is formatted and then "元" is appended.
        holder.amountText!!.text = AmountUtils.amountFormat(record.amount) + "元"
        // Empty text and the literal string "null" both count as no quota type, and the label is
        // then hidden.
        if (!TextUtils.isEmpty(record.quotaType) && !record.quotaType.equals("null", ignoreCase = true)) {
            holder.quotaTypeText!!.text = record.quotaType
            holder.quotaTypeText!!.visibility = View.VISIBLE
        } else {
            holder.quotaTypeText!!.visibility = View.GONE
        }
        holder.timeText!!.text = record.startDate
        if (record.status == "01") {
            holder.statusText!!.text = "放款中"
        } else if (record.status == "03") {
            holder.statusText!!.text = "逾期未还"
        } else if (record.status == "02") {
            holder.statusText!!.text = "使用中"
        } else if (record.status == "04") {
            holder.statusText!!.text = "已结清"
        }
        // Only R9925, R9926, R9927 and R9929 have their own suffix. Any other value, including an
        // empty one, is labelled 随借随还. For example, R9926 appends "(等额本息)" after the start date.
        if ("R9925" == record.repayWay) {
            holder.timeText!!.text = record.startDate + "(等本等息)"
        } else if ("R9926" == record.repayWay) {
            holder.timeText!!.text = record.startDate + "(等额本息)"
        } else if ("R9927" == record.repayWay) {
            holder.timeText!!.text = record.startDate + "(等额本金)"
        } else if ("R9929" == record.repayWay) {
            holder.timeText!!.text = record.startDate + "(按月付息,到期还本)"
        } else {
            holder.timeText!!.text = record.startDate + "(随借随还)"
        }
        // The click handler is replaced on each bind, so a recycled row reports its current
        // position.
        holder.itemLayout!!.setOnClickListener {
            // The cast requires the listener to be a LoanRecordFragment.LoanRecordClickHandler.
            if (listener != null) {
                (listener as LoanRecordFragment.LoanRecordClickHandler)
                        .onLoanDetailClick(position)
            }
        }
        return convertView
    }

    /**
     * The new rows appear only after the caller calls notifyDataSetChanged.
     */
    fun addLoanRecords(models: ArrayList<LoanRecord>) {
        mMyLoanListModel.addAll(models)
    }

    fun clearLoanRecords() {
        mMyLoanListModel.clear()
    }

    override fun getItem(position: Int): LoanRecord {
        return mMyLoanListModel[position]
    }

    private class ViewHolderChild {
        var timeText: TextView? = null
        var amountText: TextView? = null
        var statusText: TextView? = null
        var quotaTypeText: TextView? = null
        var itemLayout: ViewGroup? = null
    }

}
