package com.mivaro.mobile.epa.gov.business.home

import android.view.View
import android.widget.FrameLayout
import android.widget.ListView
import com.mivaro.mobile.epa.gov.business.R
import com.mivaro.mobile.epa.gov.business.widget.GovBusinessFooterView

/**
 * Chooses between the fixed bottom bar and the list footer by comparing the rows' total height
 * with the container height.
 */
internal class FooterVisibilityTask(private val owner: SearchFragment) : Runnable {
        override fun run() {
            // The page may have closed in the delay since the search result came.
            if (owner.view == null) return
            val count = owner.searchResultAdapter.count
            var totalHeight = 0
            for (i in 0 until count) {
                // A null convertView asks for a fresh row each time, measured with no size limit,
                // so the cost grows with the result count.
                val view = owner.searchResultAdapter.getView(i, null, owner.view!!.findViewById<ListView>(R.id.gov_business_list))
                view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                totalHeight += view.measuredHeight
            }
            val waterfallHeight = owner.view!!.findViewById<FrameLayout>(R.id.gov_business_list_layout).height
            // E.g. container 1200, rows 900 leaves 300: a 200-high bar stays visible, a 400-high
            // bar is hidden and the footer shown.
            val footerHeight = waterfallHeight - totalHeight
            val govBusinessFooterView = owner.view!!.findViewById<GovBusinessFooterView>(R.id.gov_business_bottom)

            // 剩余高度放不下底部栏时改用列表尾部视图
            if (footerHeight < govBusinessFooterView.height) {
                govBusinessFooterView.visibility = View.GONE
                owner.bottomView?.visibility = View.VISIBLE
            } else {
                govBusinessFooterView.visibility = View.VISIBLE
                owner.bottomView?.visibility = View.GONE

            }
        }

    }
