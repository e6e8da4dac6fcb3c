package com.mivaro.mobile.epa.redpacket.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.mivaro.mobile.epa.NetworkKits.net.other.DeviceInfoUtil;

import in.srain.cube.views.redpacket.ptr.PtrFrameLayout;
import in.srain.cube.views.redpacket.ptr.PtrUIHandler;
import in.srain.cube.views.redpacket.ptr.indicator.PtrIndicator;

public class RedPacketsDetailPullHeaderView extends FrameLayout implements PtrUIHandler {

    private ProgressBar progressBar;

    public RedPacketsDetailPullHeaderView(Context context) {
        super(context);
        initView();
    }

    public RedPacketsDetailPullHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public RedPacketsDetailPullHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    protected void initView() {
        LinearLayout v = new LinearLayout(getContext());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, DeviceInfoUtil.dip2px(getContext(), 60));
        addView(v, lp);
    }

    @Override
    public void onUIReset(PtrFrameLayout frameLayout) {

    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        if (progressBar != null) {
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        if (progressBar != null) {
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {

    }
}
