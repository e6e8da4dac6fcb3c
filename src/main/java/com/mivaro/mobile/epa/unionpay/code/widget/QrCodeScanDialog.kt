package com.mivaro.mobile.epa.unionpay.code.widget

import android.content.DialogInterface
import android.graphics.Bitmap
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.mivaro.mobile.epa.unionpay.code.R
import com.mivaro.mobile.epa.unionpay.code.base.BaseDialogFragment

/**
 * Full-screen, cancelable dialog that shows a QR bitmap. A tap anywhere on the root view closes
 * it.
 */
class QrCodeScanDialog : BaseDialogFragment() {
    companion object {
        fun newInstance(): QrCodeScanDialog {
            val dialog = QrCodeScanDialog()
            dialog.isCancelable = true
            dialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.union_pay_code_dialog_fullscreen)
            return dialog
        }
    }

    private var dismissListener: DialogInterface.OnDismissListener? = null
    private var orderNo: String? = null
    private var bitmap: Bitmap? = null

    override fun dismiss() {
        // Only dismisses while the host activity exists and is not finishing. The state-loss
        // variant avoids an exception when the state has already been saved.
        if (activity != null && !activity!!.isFinishing) {
            dismissAllowingStateLoss()
        }
    }

    //控件的初始化以及监听的设置
    override fun initView() {
        // Applies the bitmap stored by setData. setData can run before the view exists, when
        // setBitmap finds no ImageView.
        setBitmap(bitmap)
        view!!.findViewById<FrameLayout>(R.id.dialog_code_scan_root).setOnClickListener {
            this@QrCodeScanDialog.dismissAllowingStateLoss()
            if (null != dismissListener) dismissListener!!.onDismiss(dialog)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (dialog != null && dialog!!.window != null && activity != null) {
            activity!!.window
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.union_pay_code_scan_qr, container, false)
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        if (null != dismissListener)
            dismissListener!!.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        if (dialog == null || dialog!!.window == null)
            return
        // Stretches the window to fill the screen on every start. It is skipped while there is no
        // dialog window.
        dialog!!.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    fun setOnDismissListener(listener: DialogInterface.OnDismissListener?): QrCodeScanDialog {
        this.dismissListener = listener
        return this
    }

    fun setBitmap(bitmap: Bitmap?) {
        // The view is null before onCreateView, so the call then does nothing.
        val image = view?.findViewById<ImageView>(R.id.dialog_code_scan_img)
        image?.apply { setImageBitmap(bitmap) }
    }

    /**
     * Only stores the values. The bitmap reaches the ImageView in initView.
     */
    fun setData(bitmap: Bitmap, orderNo: String): QrCodeScanDialog {
        this.orderNo = orderNo
        this.bitmap = bitmap
        return this
    }
}
