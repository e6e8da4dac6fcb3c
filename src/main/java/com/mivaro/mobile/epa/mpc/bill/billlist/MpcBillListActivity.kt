package com.mivaro.mobile.epa.mpc.bill.billlist

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.mivaro.mobile.epa.mpc.base.MpcBaseActivityWithTitle
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy

class MpcBillListActivity : MpcBaseActivityWithTitle() {
    companion object {
        /**
         * Shorter overload: passes empty cityNo and tripType, so the fragment always receives all
         * four extras.
         */
        fun start(context: Context?, source: String, travelStatus: String) {
            MpcBillListActivity.start(context, source, travelStatus, "", "")
        }

        fun start(context: Context?, source: String, travelStatus: String, cityNo: String, tripType: String) {
            val starter = Intent(context, MpcBillListActivity::class.java)
            starter.putExtra("source", source)
            starter.putExtra("travelStatus", travelStatus)
            starter.putExtra("cityNo", cityNo)
            starter.putExtra("tripType", tripType)
            // With a null context the Intent is built but nothing starts, and no error is raised.
            context?.startActivity(starter)
        }

        fun startForResult(activity: Activity?, source: String, travelStatus: String, cityNo: String, tripType: String, requestCode: Int) {
            val starter = Intent(activity, MpcBillListActivity::class.java)
            starter.putExtra("source", source)
            starter.putExtra("travelStatus", travelStatus)
            starter.putExtra("cityNo", cityNo)
            starter.putExtra("tripType", tripType)
            activity?.startActivityForResult(starter, requestCode)
        }
    }

    override fun initView() {
        super.initView()
        val fragment = BillListFragment()
        // The fragment reads the extras under the keys written in start/startForResult, so those
        // key names must stay in step.
        fragment.arguments = intent.extras
        initFragment(fragment)
    }

    override fun onPause() {
        super.onPause()
        // Uses the same page name arguments as onResume, so pause and resume pair up in
        // statistics.
        CustomStatisticsProxy.onPauseForSA(this, "乘车记录", "", CustomStatisticsProxy.getSANewPageName("JR01050500210009004C", "乘车记录", null), "", null)
    }

    override fun onResume() {
        super.onResume()
        CustomStatisticsProxy.onResumeForSA(this, "乘车记录", CustomStatisticsProxy.getSANewPageName("JR01050500210009004C", "乘车记录", null), null)
    }
}
