package com.mivaro.mobile.epa.unionpay.code.widget

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import com.mivaro.mobile.epa.unionpay.code.ActionCallback
import com.mivaro.mobile.epa.unionpay.code.R
import com.mivaro.mobile.epa.unionpay.code.adapter.PayMethodAdapter
import com.mivaro.mobile.epa.unionpay.code.base.BaseDialogFragment
import com.mivaro.mobile.epa.unionpay.code.home.PayMethodController
import com.mivaro.mobile.epa.unionpay.code.response.SortedPayTypesResponse

/**
 * PayMethodListener declares nothing. Every callback goes through a cast to PayMethodController,
 * so a listener of any other type throws ClassCastException when used.
 */
class PayMethodDialog : BaseDialogFragment(), View.OnClickListener {

    private var listener: PayMethodListener? = null
    /**
     * Positions in this list must match the adapter rows. The adapter gets the list once in
     * initView, while item clicks read this field at the time of the tap.
     */
    private var methods: ArrayList<SortedPayTypesResponse.PayTypeItem>? = null

    override fun initView() {
        requireView().findViewById<ImageView>(R.id.unionPayCode_method_close).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.unionPayCode_method_add).setOnClickListener(this)
        val adapter = PayMethodAdapter(requireContext())
        requireView().findViewById<ListView>(R.id.unionPayCode_method_listView).adapter = adapter

        adapter.setData(this.methods)
        requireView().findViewById<ListView>(R.id.unionPayCode_method_listView).onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The dialog stays open until the controller reports success, so after a failed
                // selection the user can pick again.
                listener?.let {
                    (it as PayMethodController).onMethodSelected(position, methods?.get(position), object : ActionCallback {
                        override fun onResult(success: Boolean, code: String?, message: String?, data: Bundle?) {
                            if (success) {
                                dismissAllowingStateLoss()
                            }
                        }

                    })
                }
            }

        }

    }

    /**
     * Back behaves like the close button: it dismisses and reports onClose.
     */
    override fun onBackPressed() {
        dismissAllowingStateLoss()
        listener?.let {
            (it as PayMethodController).onClose()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.unionPayCode_method_close -> {
                dismissAllowingStateLoss()
                listener?.let {
                    (it as PayMethodController).onClose()
                }
            }
            R.id.unionPayCode_method_add -> {
                // Dismisses before handing off to onAddMethod.
                dismissAllowingStateLoss()
                listener?.let {
                    (it as PayMethodController).onAddMethod()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog.window?.apply {
            requestFeature(Window.FEATURE_NO_TITLE)
            setWindowAnimations(R.style.union_pay_code_anim_from_bottom)
        }
        initDialog()
        return inflater.inflate(R.layout.union_pay_code_pay_method, container, false)
    }

    override fun onStart() {
        val params = dialog.window!!.attributes
        params.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        dialog.window!!.attributes = params
        super.onStart()
    }

    fun showDialog(manager: FragmentManager): PayMethodDialog {
        show(manager, "UnionPayCodeHomeMoreDialog")
        return this
    }

    fun setListener(listener: PayMethodListener?): PayMethodDialog {
        this.listener = listener
        return this
    }

    fun setMethods(methods: ArrayList<SortedPayTypesResponse.PayTypeItem>?): PayMethodDialog {
        this.methods = methods
        return this
    }

    interface PayMethodListener {

    }

    companion object DialogFactory {
        fun create(): PayMethodDialog {
            val dialog = PayMethodDialog()
            // Not cancelable, so closing is handled by the close button, onBackPressed or a
            // successful selection.
            dialog.isCancelable = false
            dialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.union_pay_code_dialog)
            return dialog
        }
    }
}
