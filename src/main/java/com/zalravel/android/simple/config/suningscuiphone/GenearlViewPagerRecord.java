package com.zalravel.android.simple.config.suningscuiphone;

import android.view.View;

import com.zalravel.android.simple.app.AppContext;
import com.zalravel.android.simple.base.BoundsRect;
import com.zalravel.android.simple.layout.GjscStyleHq.flow.GjscHqFlow;
import com.zalravel.android.simple.layout.GjscStyleHq.viewpager.TztViewPager;
import com.zalravel.android.simple.layout.GjscStyleHq.viewpager.ViewPagerRecord;
import com.zalravel.android.simple.layout.market.StockParams;

/**
 * Builds the trend page shown on each page of the view pager.
 */
public class GenearlViewPagerRecord extends ViewPagerRecord {

    public GenearlViewPagerRecord() {

    }

    public GenearlViewPagerRecord(TztViewPager uiViewPager, GjscHqFlow pGjscHqViewFlow, StockParams[] pStockStruct, int nPageType, int nDefSel) {
        super(uiViewPager, pGjscHqViewFlow, pStockStruct, nPageType, nDefSel);
    }

    @Override
    protected View OnGetHqTrendLayout(BoundsRect rcView, int pageIndex) {
        // The stock shown wraps around the array. For example, with stockindex 5, nDefSel 2,
        // pageIndex 1 and a length of 4, the index is (5 - 2 + 1) % 4 = 0.
        StockParams tmp = pStockStruct[((stockindex - nDefSel + pageIndex) % pStockStruct.length + pStockStruct.length) % pStockStruct.length];
        HqTrendPage pageview = new HqTrendPage(AppContext.mainActivity, _vViewGroupBase, pGjscHqViewFlow, 1600, rcView, tmp);
        // Only the default-selected page sends its data request when it is built.
        if (nDefSel == pageIndex) {
            pageview.createReq(false);
        }
        return pageview;
    }

}
