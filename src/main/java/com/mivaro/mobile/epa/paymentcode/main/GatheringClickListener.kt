package com.mivaro.mobile.epa.paymentcode.main

import android.view.View
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.paymentcode.fingerprint.PaymentCodeStatistics
import org.greenrobot.eventbus.EventBus

internal class GatheringClickListener(private val activity: PaymentCodeMainActivity) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        PaymentCodeStatistics.reportClick("QyZr", "paytop", "paytopgathering")
        queryUserAuthAndLevel { level, authFlag ->
            if (level == "error" || authFlag == "error") {
                ToastUtil.showMessage("网络不给力,请稍后再试")
            } else {
                // Level "0" with authFlag "4" goes to verification and posts "07". Level "0" with
                // any other flag shows the identity dialog. Any other level opens collect.
                if (level == "0") {
                    if (authFlag == "4") {
                        activity.checkIdentityVerify()
                        EventBus.getDefault().post(PaymentEvent("07", ""))
                    } else {
                        PaymentCodeMainActivity.showIdentityDialog(activity)
                    }
                } else {
                    activity.openCollectMoney()
                }
            }
        }
    }

}
