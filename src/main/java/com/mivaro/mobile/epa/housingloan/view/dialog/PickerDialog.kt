package com.mivaro.mobile.epa.housingloan.view.dialog

import android.app.DialogFragment
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.mivaro.mobile.epa.housingloan.R

/**
 * A bottom wheel picker over strings; call configure and setListener before showing.
 */
class PickerDialog : DialogFragment(), View.OnClickListener {

    private var title: String? = null
    private var dataList: List<String>? = null
    private var initialIndex: Int = 0
    private var selectedIndex: Int = 0
    private var context: Context? = null
    private var result: String? = null
    private var listener: DialogResultListener? = null

    private var submitButton: Button? = null
    private var cancelButton: Button? = null
    private var titleView: TextView? = null
    private var wheelView: WheelView? = null

    fun setSelectedIndex(index: Int) {
        this.selectedIndex = index
    }

    fun getPickerContext(): Context? = context

    fun getDataList(): List<String>? = dataList

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.housing_loan_pick_submit_btn -> {
                val map = HashMap<String, String>()
                // result and listener must be set, or the !! throws. The listener gets the chosen
                // text under key "data" plus its index.
                map["data"] = result!!
                listener!!.onResult(map, selectedIndex)
                close()
            }
            R.id.housing_loan_pick_cancel_btn -> {
                close()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater!!.inflate(R.layout.housingloan_normal_picker_dialog, container, false)
        if (dataList == null) {
            // Recreated by the system without configure, so there is nothing to pick from.
            dismissAllowingStateLoss()
            return view
        }
        submitButton = view.findViewById<View>(R.id.housing_loan_pick_submit_btn) as Button
        cancelButton = view.findViewById<View>(R.id.housing_loan_pick_cancel_btn) as Button
        titleView = view.findViewById<View>(R.id.housing_loan_pick_title_textview) as TextView
        wheelView = view.findViewById<View>(R.id.housing_loan__picker) as WheelView
        titleView!!.text = title
        submitButton!!.setOnClickListener(this)
        cancelButton!!.setOnClickListener(this)
        wheelView!!.setAdapter(DataAdapter(dataList))
        // initialIndex must be a valid index, e.g. 0 to 4 for five items.
        wheelView!!.setCurrentItem(initialIndex)
        // Seeded here so that submitting without scrolling returns the initial item.
        result = dataList!![initialIndex]

        wheelView!!.addChangedListener(WheelListener(this))
        return view
    }

    fun configure(context: Context, title: String, dataList: List<String>, initialIndex: Int): PickerDialog {
        this.context = context
        this.title = title
        this.dataList = dataList
        this.initialIndex = initialIndex
        // The selection starts at the initial item until the wheel moves.
        this.selectedIndex = this.initialIndex
        return this
    }

    fun setListener(listener: DialogResultListener): PickerDialog {
        this.listener = listener
        return this
    }

    /**
     * Resets the selection to 0 and drops the context and listener. result keeps its last value
     * until the next onCreateView.
     */
    fun close() {
        dismissAllowingStateLoss()
        title = null
        initialIndex = 0
        selectedIndex = initialIndex
        dataList = null
        context = null
        listener = null
    }

    fun setResult(result: String?) {
        this.result = result
    }

    companion object {
        fun newInstance(): PickerDialog {
            val dialog = PickerDialog()
            dialog.isCancelable = false
            dialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.housing_loan_bottom_dialog)
            return dialog
        }
    }

    /**
     * An inner class so it can pass the dialog's context to the base adapter. That context is null
     * unless configure was called.
     */
    private inner class DataAdapter(private var data: List<String>?) : WheelAdapter(getPickerContext()) {
        init {
            setTextSize(14)
        }

        override fun getItemCount(): Int = data?.size ?: 0

        /**
         * data is non-null whenever getItemCount is above zero, so the !! holds for in-range
         * indices.
         */
        override protected fun getItemText(index: Int): CharSequence = data!![index]
    }

}
