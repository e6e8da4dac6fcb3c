package com.mivaro.mobile.epa.mpc.addition

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.mivaro.mobile.epa.mpc.base.MpcBaseActivityWithTitle
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy

class MpcAdditionActivity : MpcBaseActivityWithTitle() {

    companion object {

        /**
         * If context is null, the intent is built but no activity is started.
         */
        fun start(context: Context?, cityNo: String, tripType: String, acqId: String) {
            val intent = Intent(context, MpcAdditionActivity::class.java)
            intent.putExtra("cityNo", cityNo)
            intent.putExtra("tripType", tripType)
            intent.putExtra("acqId", acqId)
            context?.startActivity(intent)
        }
    }

    override fun initView() {
        super.initView()
        // All intent extras (cityNo, tripType, acqId) become the fragment's arguments unchanged.
        // With no extras the arguments are null.
        var fragment = SupplyDetailFragment()
        var bundle = intent.extras
        fragment.arguments = bundle
        initFragment(fragment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Pause and resume report the same page code and title, so the statistics service can pair
        // them.
        CustomStatisticsProxy.onPauseForSA(
            this,
            "补录",
            "",
            CustomStatisticsProxy.getSANewPageName(
                "JR010505002100090047",
                "补录",
                null
            ),
            "",
            null
        )
    }

    override fun onResume() {
        super.onResume()
        CustomStatisticsProxy.onResumeForSA(
            this,
            "补录",
            CustomStatisticsProxy.getSANewPageName(
                "JR010505002100090047",
                "补录",
                null
            ),
            null
        )
    }


}
