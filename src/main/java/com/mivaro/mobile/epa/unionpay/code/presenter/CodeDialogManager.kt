package com.mivaro.mobile.epa.unionpay.code.presenter

import android.app.FragmentManager
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.View
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil
import com.mivaro.mobile.epa.kits.utils.ResUtil
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog
import com.mivaro.mobile.epa.unionpay.code.R
import com.mivaro.mobile.epa.unionpay.code.base.BaseFragment
import com.mivaro.mobile.epa.unionpay.code.home.UnionPayCodeHomeFragment
import com.mivaro.mobile.epa.unionpay.code.widget.AgreementDialog
import com.mivaro.mobile.epa.unionpay.code.widget.MessageDialog
import com.mivaro.mobile.epa.unionpay.code.widget.QrCodeScanDialog
import com.mivaro.mobile.epa.unionpay.code.widget.ScanCodeDialog
import com.mivaro.mobile.epa.unionpay.code.widget.SmsVerifyDialog
import com.mivaro.mobile.epa.unionpay.code.widget.UnionPayCodeMoreDialog

/**
 * Keeps references to the dialogs it opens so dismissAll can close them. Loading, message and
 * two-button or right-button dialogs are not tracked.
 */
class CodeDialogManager(
        private val mHomeFragment: UnionPayCodeHomeFragment
) {
    /**
     * Null once the fragment is detached or has no activity. Methods that check it skip showing
     * anything then.
     */
    private val context: Context?
        get() = if (mHomeFragment.isAdded && mHomeFragment.activity != null)
            mHomeFragment.context
        else
            null

    /**
     * Platform manager used for CustomAlertDialog. The fragment must be attached to an activity,
     * or !! throws.
     */
    private val fragmentManager: FragmentManager
        get() = mHomeFragment.activity!!.fragmentManager

    /**
     * Support manager used for the other dialogs. It throws if the fragment has no manager.
     */
    private val supportFragmentManager: android.support.v4.app.FragmentManager
        get() = mHomeFragment.fragmentManager!!

    private var alertDialog: CustomAlertDialog? = null

    private var statusDialog: UnionPayCodeMoreDialog? = null
    private var barCodeDialog: ScanCodeDialog? = null
    private var qrCodeDialog: QrCodeScanDialog? = null
    private var noticeDialog: SmsVerifyDialog? = null

    fun showLoadingDialog() {
        val loadingDialog = AgreementDialog.newInstance()
        loadingDialog.showAgreement(supportFragmentManager)
    }

    fun showNotReceiveNotice() {
        val dialog = MessageDialog.newInstance()
        dialog.setMessage(ResUtil.getString(context, R.string.union_pay_code_sms_not_receive))
        dialog.show(supportFragmentManager, "UnionPayCodeMessageNoticeDialog")
    }

    /**
     * Returns without showing anything while the fragment is detached.
     */
    fun showStatusDialog(codeStatus: String, isDismissible: Boolean, listener: UnionPayCodeMoreDialog.MoreDialogListener?) {
        if (context == null) {
            return
        }
        statusDialog = UnionPayCodeMoreDialog.create()
                .setCodeStatus(codeStatus)
                .setDismissible(isDismissible)
                .setListener(object : UnionPayCodeMoreDialog.MoreDialogListener {
                    override fun onSwitchClick(codeStatus: String) {
                        if (context == null) {
                            return
                        }
                        // Status "00" needs a confirmation click before the switch is forwarded.
                        // Other statuses are forwarded at once.
                        if ("00" == codeStatus) {
                            alertDialog = CustomAlertDialog.showByMsg(fragmentManager,
                                    "", "",
                                    "\u60a8\u786e\u5b9a\u8981\u6682\u505c\u4f7f\u7528\u94f6\u8054\u4e8c\u7ef4\u7801\uff1f", "",
                                    "\u53d6\u6d88", ContextCompat.getColor(mHomeFragment.activity!!, R.color.color_333333), null,
                                    "\u6682\u505c\u4f7f\u7528", ContextCompat.getColor(mHomeFragment.activity!!, R.color.union_pay_code_F24949),
                                    View.OnClickListener {
                                        // Checked again at click time, because the fragment may
                                        // detach while the confirmation is open.
                                        if (context != null) {
                                            listener?.onSwitchClick(codeStatus)
                                        }
                                    }, true)
                        } else {
                            if (context != null) {
                                listener?.onSwitchClick(codeStatus)
                            }
                        }

                    }

                    override fun onHelp() {
                        listener?.onHelp()
                    }

                    override fun onRefresh() {
                        listener?.onRefresh()
                    }

                    override fun onFeedback() {
                        listener?.onFeedback()
                    }
                })
                .showDialog(supportFragmentManager)
    }

    /**
     * Fields are not cleared here, so a later dismissAll acts on the same instances again.
     */
    fun dismissAll() {
        if (alertDialog != null)
            alertDialog!!.dismissAllowingStateLoss()
        if (statusDialog != null)
            statusDialog!!.dismissAllowingStateLoss()
        if (barCodeDialog != null)
            barCodeDialog!!.dismissAllowingStateLoss()
        if (qrCodeDialog != null)
            qrCodeDialog!!.dismissAllowingStateLoss()
        if (noticeDialog != null)
            noticeDialog!!.dismissAllowingStateLoss()
    }

    fun showPaymentWarning(onClickListener: View.OnClickListener) {
        alertDialog = CustomAlertDialog.showNoTitleRightBtn(fragmentManager,
                "\u8be5\u6570\u5b57\u4ec5\u7528\u4e8e\u4ed8\u6b3e\uff0c\u8bf7\u4e0d\u8981\u53d1\u7ed9\u4ed6\u4eba",
                "\u6211\u77e5\u9053\u4e86", onClickListener, true)
    }

    /**
     * With isUpdate, the open dialog is refreshed in place, and nothing happens if none is active.
     * Otherwise a new dialog replaces the tracked one.
     */
    fun showBarCodeDialog(isUpdate: Boolean, barCode: String, codeBitmap: Bitmap) {
        if (isUpdate) {
            val barCodeDialog = barCodeDialog
            if (barCodeDialog != null && barCodeDialog.isDialogActive!!) {
                barCodeDialog.showCode(codeBitmap, barCode)
            }
        } else {
            // Dismissed first so the old dialog is not left on screen once its reference is
            // dropped.
            if (barCodeDialog != null) {
                barCodeDialog!!.dismissAllowingStateLoss()
                barCodeDialog = null
            }
            val dialog = ScanCodeDialog.create()
            dialog.setData(codeBitmap, barCode)
            dialog.show(supportFragmentManager, "UnionPayCodeScanBarDialog")
            barCodeDialog = dialog
        }
    }

    fun showQrCodeDialog(isUpdate: Boolean, qrCode: String, codeBitmap: Bitmap, listener: DialogInterface.OnDismissListener?) {
        // Unlike the bar code dialog, this returns early while the fragment is detached.
        if (context == null) {
            return
        }
        if (isUpdate) {
            val qrCodeDialog = qrCodeDialog
            if (qrCodeDialog != null && qrCodeDialog.isDialogActive!!) {
                qrCodeDialog.setBitmap(codeBitmap)
            }
        } else {
            if (qrCodeDialog != null) {
                qrCodeDialog!!.dismissAllowingStateLoss()
                qrCodeDialog = null
            }
            val dialog = QrCodeScanDialog.newInstance()
            dialog.setOnDismissListener(listener)
            dialog.setData(codeBitmap, qrCode)
            // Uses the same tag as the bar code dialog.
            dialog.show(supportFragmentManager, "UnionPayCodeScanBarDialog")
            qrCodeDialog = dialog
        }
    }

    fun showAdvertDialog(phoneNumber: String?, listener: SmsVerifyDialog.SmsVerifyListener) {
        // An active dialog only gets the new phone number, and it is not shown again.
        if (noticeDialog != null && noticeDialog!!.isDialogActive!!) {
            noticeDialog!!.setPhoneNumber(phoneNumber)
            return
        }

        // The listener is set only on first creation. A reused dialog keeps its original listener
        // and ignores the one passed now.
        if (noticeDialog == null) {
            noticeDialog = SmsVerifyDialog.newInstance().setPhoneNumber(phoneNumber)
                    .setListener(listener)
        } else {
            noticeDialog!!.setPhoneNumber(phoneNumber)
        }
        noticeDialog!!.showInManager(supportFragmentManager)
    }

    /**
     * 显示两个主按钮的弹框
     */
    fun showFragmentDialog(fragment: BaseFragment, message: String?, cancelText: String? = "\u9000\u51fa", okText: String? = "\u91cd\u8bd5", onCancelClickListener: View.OnClickListener? = null, onOkClickListener: View.OnClickListener? = null) {
        // A null or empty message falls back to a fixed text. Only the left button is wrapped to
        // check the fragment's state.
        val msg = if (TextUtils.isEmpty(message)) "\u51fa\u9519\u4e86\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5" else message!!
        CustomAlertDialog.showNoTitleTwoBtn(fragmentManager, msg,
                cancelText, FragmentClickListener(fragment, onCancelClickListener),
                okText, onOkClickListener, false)
    }

    /**
     * 显示单个主按钮的弹框
     */
    fun showRightButtonDialog(fragment: BaseFragment, message: String?) {
        val msg = if (TextUtils.isEmpty(message)) "\u51fa\u9519\u4e86\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5" else message!!
        // Not kept in alertDialog, so dismissAll does not close it.
        CustomAlertDialog.showNoTitleRightBtn(fragmentManager, msg,
                "\u6211\u77e5\u9053\u4e86", FragmentFinishListener(fragment), false)
    }

    fun showToast(message: String?) {
        if (TextUtils.isEmpty(message)) {
            ToastUtil.showMessage("\u51fa\u9519\u4e86\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5")
        } else {
            ToastUtil.showMessage(message)
        }
    }

    /**
     * Drops clicks once the fragment is destroyed. With no listener, the click finishes the host
     * activity.
     */
    private class FragmentClickListener(private val fragment: BaseFragment,
                                        private val listener: View.OnClickListener?) : View.OnClickListener {
        override fun onClick(v: View) {
            if (ActivityLifeCycleUtil.isFragmentDestory(fragment.activity, fragment)) {
                return
            }

            if (listener == null) {
                fragment.activity!!.finish()
            } else {
                listener.onClick(v)
            }
        }
    }

    /**
     * Finishes the host activity on click unless the fragment is already destroyed.
     */
    private class FragmentFinishListener(private val fragment: BaseFragment) : View.OnClickListener {

        override fun onClick(view: View) {
            if (ActivityLifeCycleUtil.isFragmentDestory(fragment.activity, fragment)) {
                return
            }

            fragment.activity!!.finish()
        }
    }
}
