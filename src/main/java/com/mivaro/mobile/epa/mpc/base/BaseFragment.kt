package com.mivaro.mobile.epa.mpc.base

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * mpc 页面的 Fragment 基类：创建时读参数（initArguments），给了布局（getLayoutId）就由它填充，
 * 视图建好后 initViews、initData。标题栏在所在的 MpcBaseActivityWithTitle 上。
 */
abstract class BaseFragment : Fragment() {

    open fun getLayoutId(): Int = 0

    open fun initArguments() {
    }

    open fun initViews() {
    }

    open fun initData() {
    }

    /**
     * 子类在 onDestroyView 里丢掉缓存的视图。
     */
    open fun clearViewCache() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initArguments()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layoutId = getLayoutId()
        return if (layoutId != 0) inflater.inflate(layoutId, container, false) else super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initData()
    }

    fun requireView(): View = view ?: throw IllegalStateException("Fragment $this did not return a View from onCreateView()")

    fun setTitleText(resId: Int) {
        (activity as? MpcBaseActivityWithTitle)?.setTitleText(resId)
    }

    fun setTitle(title: String) {
        (activity as? MpcBaseActivityWithTitle)?.setTitleText(title)
    }

    fun setBackListener(listener: View.OnClickListener) {
        (activity as? MpcBaseActivityWithTitle)?.setBackListener(listener)
    }

    fun setRightText(resId: Int, listener: View.OnClickListener) {
        (activity as? MpcBaseActivityWithTitle)?.setRightText(resId, listener)
    }
}
