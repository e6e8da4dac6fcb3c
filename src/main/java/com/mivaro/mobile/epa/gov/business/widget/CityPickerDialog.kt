package com.mivaro.mobile.epa.gov.business.widget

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
import com.mivaro.mobile.epa.gov.business.R
import com.mivaro.mobile.epa.gov.business.adapter.CityListAdapter
import com.mivaro.mobile.epa.gov.business.model.CityInfo

/**
 * Bottom city list. Items, selected index and listener are plain fields read only when the view is
 * created, so set them before show.
 */
class CityPickerDialog : DialogFragment() {

    companion object {
        fun newInstance(): CityPickerDialog {
            val dialog = CityPickerDialog()
            // 通过参数设置是否可以按返回键关闭弹框，默认允许
            dialog.isCancelable = true
            // 无边框样式，使用弹框主题
            dialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.gov_business_dialog_picker_list)
            return dialog
        }
    }

    internal var listener: OnCitySelectedListener? = null
    /**
     * Defaults to the first row and is passed to the adapter as the highlighted position.
     */
    private var selectedIndex: Int = 0
    internal var items: List<CityInfo>? = null
    private lateinit var mAdapter: CityListAdapter

    interface OnCitySelectedListener {
        fun onBind(position: Int, model: CityInfo)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        var window = dialog.window


        // 去掉标题栏
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE)

            // 设置弹窗的展现动画
            window.setWindowAnimations(R.style.gov_business_anim_from_bottom)
        }

        val view = inflater.inflate(R.layout.gov_business_dialog_city, container, false)

        val closeView = view.findViewById<ImageView>(R.id.gov_business_dialog_close)
        val listView = view.findViewById<ListView>(R.id.gov_business_dialog_list)
        closeView.setOnClickListener(DismissOnClickListener(this))
        // context is non-null here because onCreateView runs only while the fragment is attached.
        mAdapter = CityListAdapter(context!!)

        mAdapter.setSelectedPosition(selectedIndex)
        mAdapter.setDataList(items)
        listView.adapter = mAdapter
        // 选择列表项监听
        listView.onItemClickListener = CityItemClickListener(this)

        return view
    }

    override fun onStart() {
        var attrs = dialog.window!!.attributes



        // 弹框位置在屏幕底部并水平居中
        attrs.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        // 宽度全屏
        attrs.width = WindowManager.LayoutParams.MATCH_PARENT
        dialog.window!!.attributes = attrs

        super.onStart()

    }

    fun setOnSelectedListener(onSelectedListener: OnCitySelectedListener): CityPickerDialog {
        listener = onSelectedListener
        return this
    }

    fun setSelectedIndex(index: Int): CityPickerDialog {
        selectedIndex = index
        return this
    }

    fun setItems(items: List<CityInfo>?): CityPickerDialog {
        this.items = items
        return this
    }
}
