package com.mivaro.mobile.epa.gov.business.home

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import com.mivaro.mobile.epa.gov.business.R
import com.mivaro.mobile.epa.gov.business.adapter.SearchResultAdapter
import com.mivaro.mobile.epa.gov.business.base.BaseActivity
import com.mivaro.mobile.epa.gov.business.base.BaseFragment
import com.mivaro.mobile.epa.gov.business.license.LicenseManager
import com.mivaro.mobile.epa.gov.business.model.AppList
import com.mivaro.mobile.epa.gov.business.presenter.GovBusinessContract
import com.mivaro.mobile.epa.gov.business.presenter.GovBusinessPresenter
import com.mivaro.mobile.epa.gov.business.presenter.ResultCallback
import com.mivaro.mobile.epa.gov.business.widget.ClearEditText
import com.mivaro.mobile.epa.kits.utils.ToastUtil

class SearchFragment : BaseFragment() {

    private var searchKeyword = ""
    private lateinit var homePresenter: GovBusinessContract
    /**
     * Not private because FooterVisibilityTask reads the adapter count and rows; bottomView is
     * internal for the same reason.
     */
    lateinit var searchResultAdapter: SearchResultAdapter
    internal var bottomView: View? = null
    private var appTypeId = ""

    override fun getLayoutId(): Int = R.layout.gov_business_search

    override fun initView() {
        if (activity is BaseActivity)
            (activity as BaseActivity).setHeadTitle("江苏政务服务")
        // appTypeId is only filled in initData, so the search bar is hidden here only if initData
        // has already run.
        if (!TextUtils.isEmpty(appTypeId)) {
               view!!.findViewById<LinearLayout>(R.id.gov_business_search_view).visibility = View.GONE
        }

        view!!.findViewById<ClearEditText>(R.id.gov_business_search_edit).requestFocus()
         view!!.findViewById<TextView>(R.id.gov_business_search_btn).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                   view!!.findViewById<ClearEditText>(R.id.gov_business_search_edit).clearFocus()
                    val editText = view!!.findViewById<EditText>(R.id.gov_business_search_edit)
                    search(editText.text.toString())
                }
            })

        searchResultAdapter = SearchResultAdapter(activity!!)
        // The list is passed as parent for layout params only; addFooterView does the attaching.
        bottomView = LayoutInflater.from(activity).inflate(R.layout.gov_business_layout_bottom, view!!.findViewById<ListView>(R.id.gov_business_list), false)
        // INVISIBLE keeps the footer's space until FooterVisibilityTask picks GONE or VISIBLE.
        bottomView?.visibility = View.INVISIBLE
        // The footer is added before the adapter is set, as older platform ListViews require.
        view!!.findViewById<ListView>(R.id.gov_business_list).addFooterView(bottomView)
        view!!.findViewById<ListView>(R.id.gov_business_list).adapter = searchResultAdapter
        view!!.findViewById<ListView>(R.id.gov_business_list).setOnItemClickListener(object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                LicenseManager.getInstance().openAuthorizedPage(activity, searchResultAdapter.getResultItem(position).appUrl,
                        searchResultAdapter.getResultItem(position).appName, searchResultAdapter.getResultItem(position).appCode)
            }

        })
    }

    override fun initData() {
             arguments?.let {
            it.getString("appTypeName", "")
            appTypeId = it.getString("appTypeId", "")
        }
        homePresenter = GovBusinessPresenter()
        // Runs once on load with an empty keyword, before anything is typed.
        search("")

    }

    private fun search(keyword: String?) {
        val resultCallback = object : ResultCallback<Any?> {
            override fun onResult(data: Any?, success: Boolean, retCode: String, errMsg: String) {
                if (success) {
                    if (view == null) return
                    // A null result or null list is passed on to the adapter as null.
                    searchResultAdapter.setDataList((data as AppList?)?.appList)
                    // An empty result swaps the list for the empty-state layout.
                    if (searchResultAdapter.count > 0) {
                        view!!.findViewById<ListView>(R.id.gov_business_list).visibility = View.VISIBLE
                        view!!.findViewById<LinearLayout>(R.id.gov_business_empty).visibility = View.GONE
                    } else {
                        view!!.findViewById<ListView>(R.id.gov_business_list).visibility = View.GONE
                        view!!.findViewById<LinearLayout>(R.id.gov_business_empty).visibility = View.VISIBLE
                    }
                    // The delay lets a layout pass run first, so container and bar heights are no
                    // longer zero when measured.
                    view!!.findViewById<ListView>(R.id.gov_business_list).postDelayed(FooterVisibilityTask(this@SearchFragment), 100)
                } else {
                    ToastUtil.showMessage(errMsg)
                }
            }

        }
       (homePresenter as GovBusinessPresenter).getAppList(keyword, searchKeyword, appTypeId, resultCallback)
    }
}
