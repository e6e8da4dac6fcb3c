package com.mivaro.mobile.epa.paymentcode.main

import android.content.Intent
import android.view.View
import com.mivaro.mobile.epa.paymentcode.big.PaymentCodeBigActivity

class GotoBigCodeClickListener(private val host: PaymentCodeMainFragment) : View.OnClickListener{
    override fun onClick(v: View) {
        val intent = Intent(host.activity, PaymentCodeBigActivity::class.java)
        intent.putExtra("codetype", 1)
        intent.putExtra("payAuthId", host.payAuthId)
        intent.putExtra("imei", host.imei)
        // The result returns to the fragment under bigCodeRequestCode. The big-code screen
        // receives code type 1, the auth id and the imei.
        host.startActivityForResult(intent, host.bigCodeRequestCode)
    }
}
