package com.mivaro.mobile.epa.mpc.addition

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ListView
import com.mivaro.mobile.epa.mpc.R

// 站点选择弹窗
class SiteSelectDialog : DialogFragment() {

    private lateinit var mAdapter: LoanDetailCommonModel
    /**
     * Passed to the adapter as the highlighted position. Starts at 0.
     */
    private var selectedIndex: Int = 0

    /**
     * Set this before the dialog is shown. It is handed to the adapter only in onCreateView.
     */
    internal var items: List<LineStation>? = null
    fun setItems(items: List<LineStation>?): SiteSelectDialog {
        this.items = items
        return this
    }

    internal var listener: OnSiteSelectedListener? = null
    fun setOnSelectedListener(onSelectedListener: OnSiteSelectedListener): SiteSelectDialog {
        this.listener = onSelectedListener
        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // requestFeature must run before the window's content is added, so it happens before the
        // layout is inflated.
        dialog.window?.apply {
            requestFeature(Window.FEATURE_NO_TITLE)
            setWindowAnimations(R.style.gov_business_anim_from_bottom)
        }

        val view = inflater.inflate(R.layout.mpc_addition_dialog_site, container, false)
        val closeView = view.findViewById<ImageView>(R.id.gov_business_dialog_close)
        val listView = view.findViewById<ListView>(R.id.gov_business_dialog_list)

        closeView.setOnClickListener(DismissClickListener(this))
        mAdapter = LoanDetailCommonModel(context!!)
        mAdapter.setSelectedIndex(selectedIndex)
        mAdapter.setItems(items)
        listView.adapter = mAdapter
        listView.onItemClickListener = ItemClickListener(this)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        // Anchors the dialog to the bottom edge at full screen width.
        val layoutParams = dialog.window!!.attributes.apply {
            gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            width = WindowManager.LayoutParams.MATCH_PARENT
        }
        dialog.window!!.attributes = layoutParams
        super.onStart()
    }

    /**
     * The index is the list position, and item is the entry at that index in items.
     */
    interface OnSiteSelectedListener {
        fun onSiteSelected(index: Int, item: LineStation)
    }

    companion object SiteDialogFactory {
        /**
         * Builds a frameless, cancelable dialog. Items and listener are chained on afterwards.
         */
        fun newInstance(): SiteSelectDialog {
            return SiteSelectDialog().apply {
                isCancelable = true
                setStyle(DialogFragment.STYLE_NO_FRAME, R.style.gov_business_dialog_picker_list)
            }
        }
    }
}
