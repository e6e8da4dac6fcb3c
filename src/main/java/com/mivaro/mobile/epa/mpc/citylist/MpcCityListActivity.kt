package com.mivaro.mobile.epa.mpc.citylist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil
import com.mivaro.mobile.epa.mpc.base.MpcBaseActivityWithTitle
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy

/**
 * 描述: 城市列表入口
 */
class MpcCityListActivity: MpcBaseActivityWithTitle() {

    /**
     * Holds the last created screen so other code can close the city list through
     * finishActivity(); onCreate sets it and onDestroy clears it.
     */
    companion object Navigator {
        private var instance:  MpcCityListActivity? = null

        /**
         * The valid and open flags go under the keys "mpcIsValid" and "mpcIsOpen", not under their
         * parameter names. With a null context nothing is started.
         */
        fun start(context: Context?, source: String, cityNo: String, cityName: String, mpcCardType: Int , mpcCardValid: String , mpcCardIsOpen: String) {
            val intent = Intent(context, MpcCityListActivity::class.java)
            intent.putExtra("source", source)
            intent.putExtra("cityNo", cityNo)
            intent.putExtra("cityName", cityName)
            intent.putExtra("mpcCardType", mpcCardType)
            intent.putExtra("mpcIsValid", mpcCardValid)
            intent.putExtra("mpcIsOpen", mpcCardIsOpen)
            context?.startActivity(intent)
        }
        /**
         * Same extras as start() plus "mpcIsDefault".
         */
        fun startWithDefault(context: Context?, source: String, cityNo: String, cityName: String, mpcCardType: Int , mpcCardValid: String , mpcCardIsOpen: String ,mpcCardIsDefault:String) {
            val intent = Intent(context, MpcCityListActivity::class.java)
            intent.putExtra("source", source)
            intent.putExtra("cityNo", cityNo)
            intent.putExtra("cityName", cityName)
            intent.putExtra("mpcCardType", mpcCardType)
            intent.putExtra("mpcIsValid", mpcCardValid)
            intent.putExtra("mpcIsOpen", mpcCardIsOpen)
            intent.putExtra("mpcIsDefault",mpcCardIsDefault)
            context?.startActivity(intent)
        }

        /**
         * Finishes only a screen that is not yet destroyed, then drops the reference.
         */
        fun finishActivity() {
            if (!ActivityLifeCycleUtil.isActivityDestory(instance)) {
                instance!!.finish()
                instance = null
            }
        }
    }

    override fun initView() {
        super.initView()
        val fragment = CityListFragment()
        // Every launch extra reaches the fragment unchanged as its arguments.
        fragment.arguments = intent.extras
        initFragment(fragment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        instance = this
    }
    override fun onDestroy() {
        // Cleared before super so the static field never points at a destroyed screen.
        instance = null
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        CustomStatisticsProxy.onPauseForSA(this, "城市列表", "", CustomStatisticsProxy.getSANewPageName("JR010505002100090047", "城市列表", null), "", null);
    }

    override fun onResume() {
        super.onResume()
        CustomStatisticsProxy.onResumeForSA(this, "城市列表", CustomStatisticsProxy.getSANewPageName("JR010505002100090047", "城市列表", null), null);
    }
}
