package com.mivaro.mobile.epa.rxdplatformloansdk.loanrecord

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.view.ViewGroup

import java.util.ArrayList

class LoanRecordPagerAdapter(fm: FragmentManager, // 查询列表fragment
                             list: ArrayList<LoanRecordFragment>,
                             // 展示标签
                             pageTitlelist: ArrayList<String>)// 标签

    : FragmentPagerAdapter(fm) {

    /**
     * Both lists are kept by reference. With more than one fragment, pageTitles needs an entry for
     * each fragment position.
     */
    private val fragments: ArrayList<LoanRecordFragment>
    private val pageTitles: ArrayList<String>

    init {
        fragments = list
        pageTitles = pageTitlelist
    }

    override fun destroyItem(container: ViewGroup?, position: Int, `object`: Any) {
        super.destroyItem(container, position, `object`)
    }


    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment? {
        return fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // With only one fragment the tab title is blank.
        return if (fragments.size > 1) {
            pageTitles[position]
        } else ""
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        return super.instantiateItem(container, position) as Fragment
    }

    /**
     * POSITION_NONE makes ViewPager recreate every page on notifyDataSetChanged, so replaced
     * fragments are shown.
     */
    override fun getItemPosition(`object`: Any?): Int {
        return POSITION_NONE
    }
}
