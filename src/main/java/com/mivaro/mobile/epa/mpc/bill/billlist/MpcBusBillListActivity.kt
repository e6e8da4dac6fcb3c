package com.mivaro.mobile.epa.mpc.bill.billlist

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.mivaro.mobile.epa.mpc.base.MpcBaseActivityWithTitle

class MpcBusBillListActivity : MpcBaseActivityWithTitle() {
    companion object {
        /**
         * Unlike startForResult, this puts no travelStatus extra, so the fragment finds it absent.
         */
        fun start(context: Context?, tripType: String, cityNo: String) {
            val starter = Intent(context, MpcBusBillListActivity::class.java)
            starter.putExtra("tripType", tripType)
            starter.putExtra("cityNo", cityNo)
            context?.startActivity(starter)
        }

        fun startForResult(activity: Activity?, travelStatus: String, tripType: String, cityNo: String, requestCode: Int) {
            val starter = Intent(activity, MpcBusBillListActivity::class.java)
            starter.putExtra("travelStatus", travelStatus)
            starter.putExtra("tripType", tripType)
            starter.putExtra("cityNo", cityNo)
            // A null activity skips the launch silently.
            activity?.startActivityForResult(starter, requestCode)
        }
    }

    override fun initView() {
        super.initView()
        val fragment = RideBillListFragment()
        // Extras are handed to RideBillListFragment unchanged.
        fragment.arguments = intent.extras
        initFragment(fragment)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }
}
