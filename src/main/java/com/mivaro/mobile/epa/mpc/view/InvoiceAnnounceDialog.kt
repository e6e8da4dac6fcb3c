package com.mivaro.mobile.epa.mpc.view

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import com.mivaro.epa.sminip.proxy.SNFMPProxy
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager
import com.mivaro.mobile.epa.kits.common.Environment_Config
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.kits.utils.ResUtil
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.mpc.R
import com.mivaro.mobile.epa.mpc.card.CardSessionHelper
import com.mivaro.mobile.epa.mpc.util.MpcPrefs
import kotlinx.android.synthetic.main.mpc_invoice_announce.*

/**
 *  * Description: 开票须知dialog
 */
class InvoiceAnnounceDialog(context: Context, theme: Int) : Dialog(context, theme) {

    private var announceContent: String = ""

    private var hostContext: Context = context

    init {
        setContentView(R.layout.mpc_invoice_announce)
    }

    fun setAnnouncement(input: String) {
        announceContent = input
    }

    fun showAnnouncement() {
        // Taps outside do not close the dialog; only the buttons or the back key do.
        setCanceledOnTouchOutside(false)
        show()

        tv_announce_reject.setOnClickListener { dismiss() }
        tv_announce_agree.setOnClickListener {
            if (cb_announce_is_agree.isChecked) {
                val accountNo = (RandomPassManager.getCurrentInfo() as ExchangeRmdNumBean?)?.accountNo
                // Acceptance is saved only when the box is ticked; with no account number it is
                // stored under an empty key.
                MpcPrefs.setInvoiceProtocolAccepted(hostContext, accountNo ?: "", true)

                dismiss()
                val sdkVersion = Build.VERSION.SDK_INT
                val netType = SNFMPProxy.getInstance().netType.toLowerCase()
                // PREJB and PREXG both open the pre mini-program path; every other net type opens
                // the prd path.
                if (netType == Environment_Config.NetType.PREJB.toString().toLowerCase()) {
                    LogUtils.e("MpcLogger", "MpcMetroCardDetailFragment" + " " + "prejb->invoice")
                    // The URL is host + path resource + session + announceContent joined with no
                    // separator.
                    SNFMPProxy.getInstance().loadSMP(hostContext, "${SNFMPProxy.getInstance().smpHost}${hostContext?.resources?.getString(R.string.mpc_invoice_minip_pre)}${CardSessionHelper.getPath()}$announceContent")
                } else if (netType == Environment_Config.NetType.PREXG.toString().toLowerCase()) {
                    LogUtils.e("MpcLogger", "MpcMetroCardDetailFragment" + " " + "pre->invoice")
                    SNFMPProxy.getInstance().loadSMP(hostContext, "${SNFMPProxy.getInstance().smpHost}${hostContext?.resources?.getString(R.string.mpc_invoice_minip_pre)}${CardSessionHelper.getPath()}$announceContent")
                } else {
                    LogUtils.e("MpcLogger", "MpcMetroCardDetailFragment" + " " + "prd->invoice")
                    SNFMPProxy.getInstance().loadSMP(context, "${SNFMPProxy.getInstance().smpHost}${hostContext?.resources?.getString(R.string.mpc_invoice_minip_prd)}${CardSessionHelper.getPath()}$announceContent")
                }
            } else {
                ToastUtil.showMessage("请认真阅读并同意勾选《用户使用须知》，方可申请开票")
            }
        }
        val protocolTip = hostContext
        tv_announce_protocol.text = SpannableString(tv_announce_protocol.text).apply {
            // Only characters from index 5 to the end are clickable. Text shorter than 5
            // characters makes setSpan throw.
            setSpan(ProtocolClickableSpan(protocolTip), 5, tv_announce_protocol.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Without LinkMovementMethod the clickable span never receives taps.
        tv_announce_protocol.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight stops the tapped span from flashing a colour.
        tv_announce_protocol.highlightColor = ResUtil.getColor(hostContext, R.color.color_Transparent)
    }
}
