package com.mivaro.mobile.epa.mpc.view

import android.content.Context
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.mivaro.mobile.epa.kits.EpaKitsApplication
import com.mivaro.mobile.epa.kits.utils.ResUtil
import com.mivaro.mobile.epa.mpc.R
import kotlinx.android.synthetic.main.mpc_view_serve_point.view.*

class MpcServePointView : LinearLayout{

    // The shorter constructors delegate with defStyle 0, so inflation happens once, in the
    // three-argument constructor.
    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle){
        View.inflate(context, R.layout.mpc_view_serve_point, this)
    }

    // The container hides only when all three flags are false. For example, (false, false, false)
    // gives GONE, and (true, false, false) shows washroom normally with recharge and transfer
    // greyed.
    fun setServePoints(hasWashroom: Boolean, hasRecharge: Boolean, hasTransfer: Boolean) {
        if (hasWashroom || hasRecharge || hasTransfer) {
            llServePointContainer.visibility = View.VISIBLE
        } else {
            llServePointContainer.visibility = View.GONE
        }

        // Each flag picks the normal or the greyed text colour and icon for its own item.
        if (hasWashroom){
            // Colours and drawables are loaded from the application instance, not from this view's
            // context.
            tvWashroom.setTextColor(ResUtil.getColor(EpaKitsApplication.getInstance(), R.color.color_333333))
            ivWashroom.setImageDrawable(ContextCompat.getDrawable(EpaKitsApplication.getInstance(),R.drawable.mpc_bill_detail_serve_point_washroom))
        } else {
            tvWashroom.setTextColor(ResUtil.getColor(EpaKitsApplication.getInstance(), R.color.color_E8E8E8))
            ivWashroom.setImageDrawable(ContextCompat.getDrawable(EpaKitsApplication.getInstance(),R.drawable.mpc_bill_detail_serve_point_washroom_false))
        }

        if (hasRecharge){
            tvRecharge.setTextColor(ResUtil.getColor(EpaKitsApplication.getInstance(), R.color.color_333333))
            ivRecharge.setImageDrawable(ContextCompat.getDrawable(EpaKitsApplication.getInstance(),R.drawable.mpc_bill_detail_serve_point_recharge))
        } else {
            tvRecharge.setTextColor(ResUtil.getColor(EpaKitsApplication.getInstance(), R.color.color_E8E8E8))
            ivRecharge.setImageDrawable(ContextCompat.getDrawable(EpaKitsApplication.getInstance(),R.drawable.mpc_bill_detail_serve_point_recharge_false))
        }

        if (hasTransfer){
            tvTransfer.setTextColor(ResUtil.getColor(EpaKitsApplication.getInstance(), R.color.color_333333))
            ivTransfer.setImageDrawable(ContextCompat.getDrawable(EpaKitsApplication.getInstance(),R.drawable.mpc_bill_detail_serve_point_transfer))
        } else {
            tvTransfer.setTextColor(ResUtil.getColor(EpaKitsApplication.getInstance(), R.color.color_E8E8E8))
            ivTransfer.setImageDrawable(ContextCompat.getDrawable(EpaKitsApplication.getInstance(),R.drawable.mpc_bill_detail_serve_point_transfer_false))
        }
    }
}
