package com.mivaro.mobile.epa.mobilerecharge.view.recycleview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mivaro.mobile.epa.ui.view.progress.CircularProgressView;
import com.mivaro.mobile.epa.mobilerecharge.R;
import com.mivaro.mobile.epa.mobilerecharge.view.recycleview.refresh.RefreshHeader;

public class CureHeaderView extends LinearLayout implements RefreshHeader {
    private ViewGroup container;
    private CircularProgressView progressView;

    public CureHeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CureHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With a non-null root, inflate attaches the layout to this view and returns that root, so
        // container is this view itself.
        container = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.mobile_charge_spell_charge_fresh_header, this);
        progressView = (CircularProgressView) container.findViewById(R.id.mobile_charge_circularprogressview);
    }

    @Override
    public void onDuration(long duration) {

    }

    @Override
    public void hideProgress() {
        // INVISIBLE hides the spinner but keeps its space, so the header height stays the same.
        progressView.setVisibility(INVISIBLE);
    }

    @Override
    public void showProgress() {
        progressView.setVisibility(VISIBLE);
    }

    @Override
    public void finishProgress() {
        progressView.setVisibility(INVISIBLE);
    }

    @Override
    public void onProgress(double residue, int touchSlop, int totalDistance) {

    }

    @Override
    public void onRefreshEnd(boolean refreshSuccess) {
        progressView.setVisibility(INVISIBLE);
    }

    @Override
    public int getHeaderHeight() {
        // Reads 0 until this view has been measured.
        return getMeasuredHeight();
    }

    @Override
    public void hide() {
        // GONE removes the whole header from layout, unlike the spinner's INVISIBLE.
        setVisibility(GONE);
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }
}
