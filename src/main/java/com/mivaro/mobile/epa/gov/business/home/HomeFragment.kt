package com.mivaro.mobile.epa.gov.business.home

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.View.OnClickListener
import android.widget.ImageView
import android.widget.TextView
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.basic.components.refresh_layout.SmartRefreshLayout
import com.mivaro.mobile.epa.basic.components.view.banner.BannerStyle
import com.mivaro.mobile.epa.basic.components.view.banner.BannerView
import com.mivaro.mobile.epa.gov.business.R
import com.mivaro.mobile.epa.gov.business.activity.GovBusinessSearchActivity
import com.mivaro.mobile.epa.gov.business.adapter.HomeMenuAdapter
import com.mivaro.mobile.epa.gov.business.adapter.HomeMineAdapter
import com.mivaro.mobile.epa.gov.business.base.BaseFragment
import com.mivaro.mobile.epa.gov.business.base.BaseResponse2
import com.mivaro.mobile.epa.gov.business.license.LicenseManager
import com.mivaro.mobile.epa.gov.business.model.AppHome
import com.mivaro.mobile.epa.gov.business.model.AppInfo
import com.mivaro.mobile.epa.gov.business.model.BannerInfo2
import com.mivaro.mobile.epa.gov.business.model.CityInfo
import com.mivaro.mobile.epa.gov.business.model.CityList2
import com.mivaro.mobile.epa.gov.business.presenter.GovBusinessContract
import com.mivaro.mobile.epa.gov.business.presenter.GovBusinessPresenter
import com.mivaro.mobile.epa.gov.business.presenter.ResultCallback
import com.mivaro.mobile.epa.gov.business.widget.AutoHeightGridView
import com.mivaro.mobile.epa.gov.business.widget.CancelAuthorizeDialog
import com.mivaro.mobile.epa.gov.business.widget.CityPickerDialog
import com.mivaro.mobile.epa.gov.business.widget.NoticeDialog
import com.mivaro.mobile.epa.kits.EpaKitsApplication
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog
import com.mivaro.mobile.epa.primaryrealname.PrimaryRealNameProxy

class HomeFragment : BaseFragment(), OnClickListener {

    private lateinit var mMenuAdapter: HomeMenuAdapter
    private lateinit var mMineAdapter: HomeMineAdapter

    private lateinit var mHomePresenter: GovBusinessContract

    private var cityList: ArrayList<CityInfo>? = null
    private var cityIndex: Int = 0
    private var bannerList: ArrayList<BannerInfo2?> = ArrayList<BannerInfo2?>()

    private var cityDialog: NoticeDialog? = null
    private var actionDialog: CancelAuthorizeDialog? = null

    override fun getLayoutId(): Int {
        return R.layout.gov_business_home
    }

    override fun initView() {
        this.bindListeners()
        this.requireView().findViewById<SmartRefreshLayout>(R.id.gov_business_refresh_layout)
            .setOnRefreshListener(RefreshListener(this))
        this.requireView().findViewById<SmartRefreshLayout>(R.id.gov_business_refresh_layout)
            .setEnableLoadMore(false)
        this.requireView().findViewById<BannerView>(R.id.gov_business_banner_view)
            .setImageLoader(BannerImageLoader())
        this.requireView().findViewById<BannerView>(R.id.gov_business_banner_view)
            .setStyle(BannerStyle.DEFAULT)
        this.requireView().findViewById<BannerView>(R.id.gov_business_banner_view)
            .setMode(6)
        this.requireView().findViewById<BannerView>(R.id.gov_business_banner_view)
            .setOnBannerClickListener(BannerClickListener(this))
        this.requireView().findViewById<TextView>(R.id.gov_business_search)
            .setOnClickListener(this)
        this.requireView().findViewById<TextView>(R.id.gov_business_location_text)
            .setOnClickListener(this)
        this.mMenuAdapter = HomeMenuAdapter(requireContext())
        this.requireView().findViewById<AutoHeightGridView>(R.id.gov_business_menu_grid)
            .setAdapter(this.mMenuAdapter)
        this.requireView().findViewById<AutoHeightGridView>(R.id.gov_business_menu_grid)
            .setOnItemClickListener(MenuItemClickListener(this))
        this.mMineAdapter = HomeMineAdapter(requireContext())
        this.requireView().findViewById<AutoHeightGridView>(R.id.gov_business_mine_grid)
            .setAdapter(mMineAdapter)
        this.requireView().findViewById<AutoHeightGridView>(R.id.gov_business_mine_grid)
            .setOnItemClickListener(MineItemClickListener(this))
    }

    override fun initData() {
        mHomePresenter = GovBusinessPresenter()
        val cityJson =
            getString(R.string.gov_business_bottom_city)
        cityList = CityList2(cityJson).cityList
    }

    override fun onResume() {
        super.onResume()

        subscribePresenter()
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.gov_business_location_text) {
            var dialog = CityPickerDialog.newInstance()
            dialog.setItems(cityList)
            dialog.setSelectedIndex(cityIndex)
            dialog.setOnSelectedListener(LocationSelectListener(this))
            dialog.show(getFragmentManager(), "")
        } else if (v?.id == R.id.gov_business_search) {
            startSearch("", "")
        }
    }

    private fun bindListeners() {
        this.initTitleBar()
        this.requireView().findViewById<ImageView>(R.id.gov_business_title_back)
            .setOnClickListener(object : OnClickListener {
                public override fun onClick(v: View?) {
                    finishHost(this@HomeFragment)
                }
            })

        this.requireView().findViewById<TextView>(R.id.gov_business_title_right)
            .setOnClickListener(object : OnClickListener {
                public override fun onClick(v: View?) {
                    val dialog = CancelAuthorizeDialog.newInstance()
                    dialog.setRightClickListener(object : OnClickListener {
                        public override fun onClick(v: View?) {
                            // 显示加载框
                            ProgressViewDialog.getInstance().showProgressDialog(activity)
                            (getPresenter(this@HomeFragment) as GovBusinessPresenter)
                                .cancelAuthorize(object : ResultCallback<BaseResponse2?> {
                                    public override fun onResult(
                                        result: BaseResponse2?,
                                        isSuccess: Boolean,
                                        code: String,
                                        msg: String
                                    ) {
                                        // 关闭加载框
                                        ProgressViewDialog.getInstance().dismissProgressDialog()

                                        if (ActivityLifeCycleUtil.isActivityDestory(activity) || this@HomeFragment.isDetached) {
                                            finishHost(this@HomeFragment)
                                            return
                                        }

                                        // 关闭取消授权弹窗
                                        getActionDialog(this@HomeFragment)?.dismissAllowingStateLoss()
                                        if (isSuccess) {
                                            finishHost(this@HomeFragment)
                                        } else {
                                            if (TextUtils.isEmpty(msg)) {
                                                ToastUtil.showMessage("")
                                            } else {
                                                ToastUtil.showMessage(msg)
                                            }
                                        }
                                    }
                                })
                        }
                    })

                    dialog.show(fragmentManager!!)
                    setCurrentDialog(this@HomeFragment, dialog)
                }
            })
    }

    private fun startSearch(appTypeName: String?, appTypeId: String?) {
        //跳转至搜索界面
        val intent = Intent(this.activity, GovBusinessSearchActivity::class.java)
        intent.putExtra("cityCode", cityList?.get(cityIndex)?.cityCode)
        intent.putExtra("appTypeName", appTypeName)
        intent.putExtra("appTypeId", appTypeId)
        startActivity(intent)
    }

    private fun requestHomeData() {
        val callback = object : ResultCallback<AppHome?> {
            override fun onResult(
                result: AppHome?,
                isSuccess: Boolean,
                code: String,
                msg: String
            ) {
                if (ActivityLifeCycleUtil.isFragmentDestory(
                        this@HomeFragment.activity,
                        this@HomeFragment
                    )
                ) {
                    return
                }

                if (view?.findViewById<SmartRefreshLayout>(R.id.gov_business_refresh_layout) == null) {
                    ToastUtil.showMessage(if ((!TextUtils.isEmpty(msg))) msg else "")
                    finishHost(this@HomeFragment)
                    return
                }

                requireView().findViewById<SmartRefreshLayout>(R.id.gov_business_refresh_layout)
                    .finishRefresh()

                if (isSuccess) {
                    if (result?.licenseInfo?.licenseFlag == "1") {
                        // 已授权
                        LicenseManager.getInstance()
                            .saveLicenseInfo(result!!.userInfo)
                    } else {
                        // 未授权
                        showCityPicker(
                            this@HomeFragment,
                            result?.userInfo
                        )
                    }
                } else {
                    if ("0001" == code) {
                        startRealNameCheck(this@HomeFragment)
                    } else if ("0002" == code) {
                        showCityPicker(
                            this@HomeFragment,
                            result?.userInfo
                        )
                    } else {
                        ToastUtil.showMessage(msg)
                        finishHost(this@HomeFragment)
                    }
                }

                var menuList = ArrayList<AppInfo>()
                result?.appInfoList?.let {
                    if (0 < it.size) {
                        var subList: MutableList<AppInfo>
                        if (it.size > 11) {
                            subList = it.subList(0, 11)
                        } else {
                            subList = it
                        }
                        menuList.addAll(subList)
                    }
                }

                var moreAppInfo = AppInfo()
                moreAppInfo.id = "-1"
                moreAppInfo.appName = ""
                menuList.add(moreAppInfo)

                getMenuAdapter(this@HomeFragment).setDataList(menuList)
                getMineAdapter(this@HomeFragment).setDataList(result?.appTypeList)
            }
        }

        (mHomePresenter as GovBusinessPresenter).getAppInfo(cityList?.get(cityIndex)?.cityCode, callback)
    }

    private fun subscribePresenter() {
        (mHomePresenter as GovBusinessPresenter).getAdvertList(
            BannerDataCallback(this)
        )

        requestHomeData()
    }

    private fun verifyRealName() {
        PrimaryRealNameProxy.start(
            null, PrimaryRealNameProxy.ClientSource.EPP_ANDROID,
            DeviceInfoUtil.getVerName(EpaKitsApplication.getInstance()),
            getContext(),
            VolleyRequestController.getInstance().cookieStore, "", "", true,
            object : PrimaryRealNameProxy.ResultCallback {
                public override fun callBack(
                    result: PrimaryRealNameProxy.ProcessResult?,
                    isSuccess: Boolean,
                    tips: String?
                ) {
                    if (result == PrimaryRealNameProxy.ProcessResult.SUCCESS) {
                        resubscribe(this@HomeFragment)
                    } else {
                        finishHost(this@HomeFragment)
                    }
                }
            })
    }

    internal companion object {
        fun getPresenter(fragment: HomeFragment): GovBusinessContract {
            return fragment.mHomePresenter
        }

        fun getBannerList(fragment: HomeFragment): ArrayList<BannerInfo2?> {
            return fragment.bannerList
        }

        fun setCityIndex(fragment: HomeFragment, cityIndex: Int) {
            fragment.cityIndex = cityIndex
        }

        fun getMenuAdapter(fragment: HomeFragment): HomeMenuAdapter {
            return fragment.mMenuAdapter
        }

        fun getMineAdapter(fragment: HomeFragment): HomeMineAdapter {
            return fragment.mMineAdapter
        }

        fun requestMenuByCode(fragment: HomeFragment, code: String?) {
            (fragment.mHomePresenter as GovBusinessPresenter).updateAdvertClickCount(code, object : ResultCallback<Any?> {
                public override fun onResult(
                    result: Any?,
                    isSuccess: Boolean,
                    resultCode: String,
                    errorMsg: String
                ) {
                }
            })
        }

        fun refreshHomeData(fragment: HomeFragment) {
            fragment.requestHomeData()
        }

        fun setCurrentDialog(fragment: HomeFragment, dialog: CancelAuthorizeDialog?) {
            fragment.actionDialog = dialog
        }

        fun getActionDialog(fragment: HomeFragment): CancelAuthorizeDialog? {
            return fragment.actionDialog
        }

        fun finishHost(fragment: HomeFragment) {
            fragment.activity?.finish()
        }

        fun showCityPicker(fragment: HomeFragment, userInfo: String?) {
            if (fragment.cityDialog?.getDialog()?.isShowing == true) {
                fragment.cityDialog?.dismissAllowingStateLoss()
            }

            var cityDialog = NoticeDialog.newInstance()
            cityDialog.setLeftClickListener(object : OnClickListener {
                public override fun onClick(v: View) {
                    resubscribe(fragment)
                }
            })

            cityDialog.setRightClickListener(object : OnClickListener {
                public override fun onClick(v: View?) {
                    refreshCityInfo(fragment)
                }
            })

            cityDialog.show(fragment.fragmentManager!!)
            fragment.cityDialog = cityDialog
        }

        fun refreshCityInfo(fragment: HomeFragment) {
            (fragment.mHomePresenter as GovBusinessPresenter).updateLicenseInfo(
                RequestCallback2(fragment)
            )
        }

        fun startRealNameCheck(fragment: HomeFragment) {
            fragment.verifyRealName()
        }

        fun launchSearch(fragment: HomeFragment, text: String?, id: String?) {
            fragment.startSearch(text, id)
        }

        fun resubscribe(fragment: HomeFragment) {
            fragment.subscribePresenter()
        }
    }
}
