package com.mivaro.mobile.epa.mpc.bill.billdetail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.mpc.base.MpcBaseActivityWithTitle

/**
 * 公交交易详情
 */
class MpcBillDetailBusActivity : MpcBaseActivityWithTitle() {

    override fun initView() {
        super.initView()
        detailFragment = BusBillDetailFragment()
        // The launch extras acqId, tripType and cityNo are handed to the fragment unchanged as its
        // arguments.
        detailFragment.setArguments(intent.extras)
        initFragment(detailFragment)
    }

    override fun onBackPressed() {
        LogUtils.e("BusDetailBack")
        val intent = Intent()
        // setResult must run before super.onBackPressed finishes the activity, otherwise a caller
        // using startForResult would not receive the NEEDFRESH flag.
        intent.putExtra("NEEDFRESH", "01")
        setResult(Activity.RESULT_OK, intent)
        super.onBackPressed()
    }

    private var viewCache: HashMap<Int, View?>? = null
    lateinit private var detailFragment: BusBillDetailFragment

    /**
     * The first lookup of an id calls findViewById and stores the result. A null result is looked
     * up again on the next call.
     */
    override fun findCachedView(resId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![resId]
        if (view == null) {
            view = findViewById(resId)
            viewCache!![resId] = view
        }
        return view
    }

    companion object {
        /**
         * The three extra keys must match the ones initView forwards as fragment arguments.
         */
        fun start(context: Context?, acqId: String, tripType: String, cityNo: String) {
            val intent = Intent(context, MpcBillDetailBusActivity::class.java)
            intent.putExtra("acqId", acqId)
            intent.putExtra("tripType", tripType)
            intent.putExtra("cityNo", cityNo)
            context?.startActivity(intent)
        }

        /**
         * The caller's onActivityResult gets RESULT_OK with NEEDFRESH "01" when the user presses
         * back.
         */
        fun startForResult(activity: Activity?, acqId: String, tripType: String, cityNo: String, requestCode: Int) {
            val intent = Intent(activity, MpcBillDetailBusActivity::class.java)
            intent.putExtra("acqId", acqId)
            intent.putExtra("tripType", tripType)
            intent.putExtra("cityNo", cityNo)
            activity?.startActivityForResult(intent, requestCode)
        }
    }
}
