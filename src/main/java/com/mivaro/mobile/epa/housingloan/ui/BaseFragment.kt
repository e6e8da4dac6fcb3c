package com.mivaro.mobile.epa.housingloan.ui

import android.os.Bundle
import android.os.Message
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mivaro.mobile.epa.housingloan.calc.WeakHandler
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.kits.utils.StatisticsProcessorUtil

/**
 * Base for screens. Subclasses supply getLayoutId and may override initData, initView and
 * handleMessage, which does nothing here.
 */
abstract class BaseFragment : Fragment(), WeakHandler.MessageListener {

    private val tag = "AbstractFragment"

    private var rootView: View? = null

    @Suppress("UNCHECKED_CAST")
    fun <T : View> findView(id: Int): T = rootView?.findViewById<View>(id) as T

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        LogUtils.i(tag, String.format("onActivityCreated %s", tag))
    }

    fun onBackPressed() {
        if (activity != null) {
            activity.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WeakHandler(this, this)
        // initData runs in onCreate, before onCreateView, so no views exist yet and findView
        // cannot be used here.
        initData()
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater?.inflate(getLayoutId(), container, false)
        // initView runs after inflation but before the view is returned, so findView works here.
        initView()
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Statistics follow both visibility changes and pause/resume, and are skipped once the
        // activity is destroyed.
        if (!ActivityLifeCycleUtil.isActivityDestory(activity)) {
            if (!hidden) {
                StatisticsProcessorUtil.onResume(activity, javaClass.name)
            } else {
                StatisticsProcessorUtil.onPause(activity)
            }
        }

    }

    override fun onPause() {
        super.onPause()
        if (!ActivityLifeCycleUtil.isActivityDestory(activity)) {
            StatisticsProcessorUtil.onPause(activity)
        }
    }

    override fun onResume() {
        super.onResume()
        if (!ActivityLifeCycleUtil.isActivityDestory(activity)) {
            StatisticsProcessorUtil.onResume(activity, javaClass.name)
        }
    }

    abstract fun getLayoutId(): Int

    open fun initData() {}

    open fun initView() {}

    override fun handleMessage(msg: Message) {}

}
