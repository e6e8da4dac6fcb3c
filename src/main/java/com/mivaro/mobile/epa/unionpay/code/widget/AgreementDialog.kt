package com.mivaro.mobile.epa.unionpay.code.widget

import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.mivaro.mobile.epa.unionpay.code.R
import com.mivaro.mobile.epa.unionpay.code.authflow.UnionPayCodeHelper
import com.mivaro.mobile.epa.unionpay.code.base.BaseDialogFragment
import com.mivaro.mobile.epa.unionpay.code.qrcode.UrlConfig

class AgreementDialog : BaseDialogFragment(), View.OnClickListener {

    companion object {
        /**
         * The dialog can be dismissed by back or by an outside tap, unlike MessageDialog.
         */
        fun newInstance(): AgreementDialog {
            return AgreementDialog().also {
                it.isCancelable = true
                it.setStyle(STYLE_NO_FRAME, R.style.union_pay_code_dialog)
            }
        }
    }

    fun showAgreement(fragmentManager: FragmentManager): AgreementDialog {
        show(fragmentManager, "UnionPayCodeAgreementDialog")
        return this
    }

    override fun initView() {

        requireView().findViewById<TextView>(R.id.unionPayCode_agreement_epa).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.unionPayCode_agreement_bank).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.unionPayCode_agreement_cancel).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.unionPayCode_agreement_epa ->{
                // dismissAllowingStateLoss avoids IllegalStateException after the host's state is
                // saved. The removal is committed, not run at once, so requireActivity() still
                // returns the host on the next line.
                dismissAllowingStateLoss()
                UnionPayCodeHelper.instance.gotoPageRouter3(requireActivity(),UrlConfig.instance.unionPayProtocolUrl)
            }

            R.id.unionPayCode_agreement_bank ->{
                dismissAllowingStateLoss()
                UnionPayCodeHelper.instance.gotoPageRouter3(requireActivity(),UrlConfig.instance.bankServiceProtocolUrl)
            }
            R.id.unionPayCode_agreement_cancel ->{
                dismissAllowingStateLoss()
            }

        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // requestFeature must be called before the dialog gets its content. This runs before the
        // inflated view is attached.
        requireDialog().window?.let {
            it.requestFeature(Window.FEATURE_NO_TITLE)
            it.setWindowAnimations(R.style.union_pay_code_anim_from_bottom)
        }
        return inflater.inflate(R.layout.union_pay_code_agreement_dialog, container, false)
    }

    override fun onStart() {
        // The attributes are set before super.onStart() shows the dialog: full width, anchored to
        // the bottom.
        val params = requireDialog().window!!.attributes
        params.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        requireDialog().window!!.attributes = params
        super.onStart()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
