package com.mivaro.mobile.epa.mpc.citylist

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.support.v4.app.ActivityCompat
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.baidu.location.BDLocation
import com.mivaro.mobile.epa.common.helper.CommonUtils2
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.kits.utils.PermissionUtil
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog
import com.mivaro.mobile.epa.mpc.BillActionHandlerHolder
import com.mivaro.mobile.epa.mpc.MpcConfig
import com.mivaro.mobile.epa.mpc.R
import com.mivaro.mobile.epa.mpc.base.BaseFragment
import com.mivaro.mobile.epa.mpc.util.MpcPrefs
import com.mivaro.mobile.epa.mpc.logging.MpcLogger
import com.mivaro.mobile.epa.mpc.view.MpcCardView
import com.mivaro.mobile.epa.mpc.view.ui.picker.widget.CustomExpandableListView
import com.mivaro.mobile.epa.mpc.view.ui.picker.widget.SideLetterBar
import com.mivaro.mobile.epa.riskinfomodule.RiskInfoProxy
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy

open class CityListFragment : BaseFragment() {

    var needRefresh = false

    private val locationPermission = Manifest.permission.ACCESS_FINE_LOCATION
    private val permissionRequestCode = 2
    private var locationRequested = false // 是否已经请求过默认城市
    private var locationTimedOut = false // 定位是否超时
    private var source = ""
    private var cityName = ""
    private var cardType = 0
    private var cardStyle = "1"
    private var cardCode = "1"
    private var cardMode = "0"
    private var adapter: CityListAdapter? = null
    private var showProgress = true

    private val clickListener = View.OnClickListener { v ->
        val id = v.id
        when (id) {
            R.id.btnCloseHomeCancel -> {
            }
            R.id.btnCloseHomeConfirm -> {
            }
            R.id.mLeftBtn -> activity!!.finish()
            else -> {
            }
        }
    }
    private lateinit var rootView: View
    private lateinit var cityListContractIPresenter: CityListView

    private val callback = object : CityListPresenter {
        override fun showMessage(msg: String) {
            ToastUtil.showMessage(msg)
        }

        override fun showCityList(supported: Boolean, defaultCity: CityListData.CityItem?, otherCityInfo: ArrayList<CityListData.CityItem>) {
            if (context == null || CommonUtils2.isActivityFinished(activity)) {
                return
            }
            ProgressViewDialog.getInstance().dismissProgressDialog()
            val isShowCityInfo = otherCityInfo.size > 0
            requireView().findViewById<RelativeLayout>(R.id.relative_online).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.default_view).visibility = View.GONE
            if (isShowCityInfo) {
                requireView().findViewById<SideLetterBar>(R.id.side_letter_bar).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.mpc_logo).visibility = View.GONE
            } else {
                requireView().findViewById<SideLetterBar>(R.id.side_letter_bar).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.mpc_logo).visibility = View.VISIBLE
            }

            if (adapter == null) {
                adapter = CityListAdapter(context, supported, cityName, defaultCity, otherCityInfo)
                requireView().findViewById<CustomExpandableListView>(R.id.city_list).setAdapter(adapter)
            } else {
                adapter?.run {
                    setSupported(supported)
                    setDefaultCityItem(defaultCity)
                    setCityList(otherCityInfo)
                    setCityName(this@CityListFragment.cityName)
                    rebuildIndex()
                    notifyDataSetChanged()
                }
            }
            requireView().findViewById<SideLetterBar>(R.id.side_letter_bar).letters = adapter!!.getLetters()

            requireView().findViewById<SideLetterBar>(R.id.side_letter_bar).setLetterChangeListener(object : SideLetterBar.LetterChangeListener {
                override fun onLetterChanged(s: String) {
                    requireView().findViewById<CustomExpandableListView>(R.id.city_list).setSelection(adapter!!.getPositionForLetter(s))
                }
            })
        }

        override fun setPresenter(iPresenter: CityListView) {
            cityListContractIPresenter = iPresenter
        }

        override fun showDefaultCard() {
            if (context == null || CommonUtils2.isActivityFinished(activity)) {
                return
            }
            ProgressViewDialog.getInstance().dismissProgressDialog()
            requireView().findViewById<RelativeLayout>(R.id.relative_online).visibility = View.GONE
            requireView().findViewById<View>(R.id.default_view).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.mpc_logo).visibility = View.VISIBLE
            if ("1" == cardMode) {
                requireView().findViewById<MpcCardView>(R.id.default_card).bindCard("025", cardType.toString(), "", cardStyle, cardCode)
            } else {
                requireView().findViewById<TextView>(R.id.default_location).text = cityName
                requireView().findViewById<MpcCardView>(R.id.default_card).bindCard("025", cardType.toString(), cityName, cardStyle, cardCode)
            }
        }
    }

    companion object {

        private val TAG = CityListFragment::class.java.simpleName
    }

    private fun getLocationInfo() {
        LogUtils.e(TAG, "getLocationInfo")
        if (MpcConfig.channel != BillActionHandlerHolder.MpcChannel.MpcChannelEpa) {
            val code = RiskInfoProxy.getLocationAddress()
            val mCity = RiskInfoProxy.getLocationCity()
            MpcLogger.logError("city list loc: code:$code  name:$mCity")
            if (TextUtils.isEmpty(mCity)) {
                requestDefaultCity()
            } else if (TextUtils.isEmpty(cityName)) {
                cityName = if (mCity.contains("")) mCity.replace("", "") else mCity
                if (!TextUtils.isEmpty(cityName)) {
                    (cityListContractIPresenter as CityListPresenter2).requestCityList(cityName, source, MpcConfig.token)
                    showProgressDialog()
                }
            }
            return
        }
        try {
            val bdLocationClass = Class.forName("com.baidu.location.BDLocation")
            if (bdLocationClass != null) {
                showProgressDialog()
                RiskInfoProxy.fetchLocation(activity, object : RiskInfoProxy.LocationCallback {
                    override fun success(bdLocation: BDLocation) {
                        RiskInfoProxy.uploadRiskLog()
                        ProgressViewDialog.getInstance().dismissProgressDialog()
                        if (locationTimedOut) {
                            return
                        }
                        if (TextUtils.isEmpty(cityName)) {
                            val mCity = bdLocation.city
                            cityName = if (mCity.contains("")) mCity.replace("", "") else mCity
                            if (!TextUtils.isEmpty(cityName)) {
                                (cityListContractIPresenter as CityListPresenter2).requestCityList(cityName, source, MpcConfig.token)
                                showProgressDialog()
                            }
                        }
                    }

                    override fun fail() {
                        RiskInfoProxy.uploadRiskLog()
                        ProgressViewDialog.getInstance().dismissProgressDialog()
                        if (locationTimedOut) {
                            return
                        }
                        requestDefaultCity()
                    }
                })
                val handler = Handler()
                handler.postDelayed({
                    if (activity != null && !CommonUtils2.isActivityFinished(activity)) {
                        RiskInfoProxy.uploadRiskLog()
                        ProgressViewDialog.getInstance().dismissProgressDialog()
                        if (TextUtils.isEmpty(cityName)) {
                            requestDefaultCity()
                            locationTimedOut = true
                        }
                    }
                }, 2000)
            }
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
    }

    private fun showProgressDialog() {
        if (showProgress) {
            ProgressViewDialog.getInstance().showProgressDialog(context as Activity)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.mpc_fragment_city_list, container, false)
        rootView = view ?: rootView
        return rootView
    }

    override fun onPause() {
        super.onPause()
        CustomStatisticsProxy.onPause(activity as Activity)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        LogUtils.e(TAG, "")
        if (grantResults.isEmpty()) {
            return
        }

        LogUtils.e(TAG, "")

        if (requestCode == permissionRequestCode && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            MpcPrefs.setPermissionRequested(false)
            getLocationInfo()
        } else {
            requestDefaultCity()
            val requested = MpcPrefs.isPermissionRequested()
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity!!, locationPermission)) {
                MpcPrefs.setPermissionRequested(true)
                if (requested) {
                    LogUtils.e(TAG, "权限申请，不再询问，弹出去允许弹框")
                    CustomAlertDialog.showNoTitleTwoBtn(activity!!.fragmentManager,
                            "您未开通定位权限，请先在系统设置中开启权限才能使用哦",
                            "", FragmentClickListener(this),
                            "", PermissionClickListener(this), true)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        CustomStatisticsProxy.onResume(activity as Activity, "地铁码-城市列表页")
    }

    override fun onStart() {
        super.onStart()
        if (needRefresh) {
            LogUtils.e(TAG, "需要重新刷新数据")
            if (TextUtils.isEmpty(cityName) && PermissionUtil.hasSelfPermissions(activity!!, locationPermission)) {
                getLocationInfo()
            }
        }
        needRefresh = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle("")
        setBackListener(clickListener)
        CityListPresenter2(callback)
        showProgress = !(cityListContractIPresenter as CityListPresenter2).matchCachedCity(cityName)
        if (TextUtils.isEmpty(cityName)) {
            if (MpcPrefs.hasPermission()) {
                LogUtils.e(TAG, "")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (activity!!.checkSelfPermission(locationPermission) != PackageManager.PERMISSION_GRANTED) {
                        LogUtils.e(TAG, "开始申请权限")
                        requestPermissions(arrayOf(locationPermission), permissionRequestCode)
                    } else {
                        getLocationInfo()
                    }
                } else {
                    getLocationInfo()
                }
            } else {
                requestDefaultCity()
            }
        } else {
            (cityListContractIPresenter as CityListPresenter2).requestCityList(cityName, source, MpcConfig.token)
            showProgressDialog()
        }
    }

    override fun initArguments() {
        val arguments = arguments
        source = arguments?.getString("source") ?: ""
        cityName = arguments?.getString("cityName") ?: ""
        if (cityName.contains("")) {
            cityName = cityName.replace("", "")
        }
        cardType = arguments?.getInt("mpcCardType") ?: 0
        cardStyle = arguments?.getString("") ?: "1"
        cardCode = arguments?.getString("") ?: ""
        cardMode = arguments?.getString("") ?: "0"
    }

    fun requestDefaultCity() {
        if (locationRequested) {
            return
        }

        cityName = ""
        (cityListContractIPresenter as CityListPresenter2).requestCityList(cityName, source, MpcConfig.token)
        showProgressDialog()

        locationRequested = true
    }
}
