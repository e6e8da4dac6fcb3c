package com.mivaro.mobile.epa.mpc.base

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.view.View
import android.widget.TextView
import com.mivaro.mobile.epa.mpc.R

/**
 * mpc 带标题栏的页面：标题栏下放一个 Fragment（initView 里由子类 initFragment 放入）。
 * 返回键默认关闭页面，Fragment 可改写标题、返回与右侧按钮。
 */
open class MpcBaseActivityWithTitle : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mpc_activity_with_title)
        findCachedView(R.id.mLeftBtn)?.setOnClickListener { onBackPressed() }
        initView()
    }

    open fun initView() {
    }

    fun initFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.mpc_fragment_container, fragment).commitAllowingStateLoss()
    }

    open fun findCachedView(resId: Int): View? = findViewById(resId)

    fun setTitleText(resId: Int) {
        (findCachedView(R.id.mpc_title_text) as TextView?)?.setText(resId)
    }

    fun setTitleText(title: String) {
        (findCachedView(R.id.mpc_title_text) as TextView?)?.text = title
    }

    fun setBackListener(listener: View.OnClickListener) {
        findCachedView(R.id.mLeftBtn)?.setOnClickListener(listener)
    }

    fun setRightText(resId: Int, listener: View.OnClickListener) {
        val right = findCachedView(R.id.mpc_title_right) as TextView? ?: return
        right.setText(resId)
        right.visibility = View.VISIBLE
        right.setOnClickListener(listener)
    }
}
