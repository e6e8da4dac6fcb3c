package com.mivaro.mobile.epa.housingloan.view.dialog

import android.app.DialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import com.mivaro.mobile.epa.housingloan.R
import com.mivaro.mobile.epa.housingloan.adapter.TipAdapter
import com.mivaro.mobile.epa.housingloan.model.LoanParams

/**
 * A bottom dialog listing rate rows; set the adapter and items before it is shown.
 */
class TipListDialog : DialogFragment() {

    private var items: List<LoanParams>? = null

    private var adapter: TipAdapter? = null

    fun setItems(items: List<LoanParams>?): TipListDialog {
        this.items = items
        return this
    }

    fun setAdapter(adapter: TipAdapter): TipListDialog {
        this.adapter = adapter
        return this
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater!!.inflate(R.layout.housing_loan_list_dialog, container, false)
        val titleView = view.findViewById<View>(R.id.housing_loan_list_dialog_title) as TextView
        val closeBtn = view.findViewById<View>(R.id.housing_loan_list_dialog_close_btn) as ImageView
        val listView = view.findViewById<View>(R.id.housing_loan_rate_list) as ListView
        titleView.text = "央行最新利率表"
        closeBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                close()
            }
        })

        // Without an adapter the list stays empty. With one, items must be non-null, because
        // items!! throws otherwise.
        adapter?.let { listAdapter ->
            listView.adapter = listAdapter
            adapter?.setItems(items!!)
            adapter?.notifyDataSetChanged()
        }
        return view
    }

    /**
     * Drops the items and adapter so the dialog keeps no reference to them after dismissal.
     */
    fun close() {
        dismissAllowingStateLoss()
        items = null
        adapter = null
    }

    companion object {
        fun newInstance(): TipListDialog {
            val dialog = TipListDialog()
            // Back and outside taps do not dismiss it; the close button does.
            dialog.isCancelable = false
            dialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.housing_loan_bottom_dialog)
            return dialog
        }
    }

}
