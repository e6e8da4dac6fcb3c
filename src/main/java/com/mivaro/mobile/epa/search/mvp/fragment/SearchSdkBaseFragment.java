package com.mivaro.mobile.epa.search.mvp.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.mivaro.mobile.epa.search.R;
import com.mivaro.mobile.epa.search.manager.SearchStatistics;
import com.mivaro.mobile.epa.search.mvp.presenter.BasePresenter;
import com.mivaro.mobile.epa.search.widget.view.SearchVoiceTextView;

/**
 * Lifecycle order: onCreate caches the activity, creates the presenter, then reads arguments.
 * onCreateView inflates, binds views, then runs initData and initView.
 */
public abstract class SearchSdkBaseFragment extends Fragment {

    protected Activity activity;

    @LayoutRes
    @NonNull
    protected abstract int getLayoutId();

    protected abstract void bindViews(View contentView);

    protected abstract void initData();

    protected abstract void initPresenter();

    protected abstract void initView();

    protected abstract void onReleaseResources();

    protected void initArguments(Bundle arguments) {
    }

    /**
     * Shows the voice entry only while the container is much shorter than the root view. Exposure
     * is reported only on the change from GONE to VISIBLE, so repeated layout passes do not report
     * again.
     */
    protected void setupVoiceEntry(final SearchVoiceTextView voiceTextView, final RelativeLayout rltContainer) {
        rltContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int rootHeight = rltContainer.getRootView().getHeight();
                int entryHeight = rltContainer.getHeight();
                // Example: root 1920, threshold 1920 / 5 = 384 (integer division); container 1400
                // gives diff 520, so the entry is shown; container 1700 gives diff 220, so it is
                // hidden.
                int diff = rootHeight - entryHeight;
                // the container is more than a fifth shorter than the root view, e.g. while the soft keyboard is up
                if (diff > rootHeight / 5) {
                    if (voiceTextView.getVisibility() == View.GONE) {
                        voiceTextView.setVisibility(View.VISIBLE);
                        SearchStatistics.reportExposure(activity, R.string.search_sdk_statistics_pageid_main, R.string.search_sdk_statistics_modid_voice,
                                R.string.search_sdk_statistics_voice, null);
                    }
                } else {
                    // Hiding happens on every qualifying layout pass, without any report.
                    voiceTextView.setVisibility(View.GONE);
                }
            }
        });
        voiceTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // The click is reported before the target class is looked up, so it is counted
                    // even if the lookup fails.
                    SearchStatistics.reportClick(activity, R.string.search_sdk_statistics_pageid_main, R.string.search_sdk_statistics_modid_voice,
                            R.string.search_sdk_statistics_voice, null);
                    // The target is resolved by name at runtime; if that class is absent, the
                    // click only prints a stack trace and nothing opens.
                    Intent intent = new Intent(activity, Class.forName("com.mivaro.mobile.epa.voice.VoiceHelperActivity"));
                    startActivity(intent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        getResources().getString(R.string.search_sdk_statistics_voice);
        // The presenter exists before arguments are read and before any view is created.
        initPresenter();
        initArguments(getArguments());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached to the container here; the fragment framework attaches the returned view.
        View contentView = inflater.inflate(getLayoutId(), container, false);
        bindViews(contentView);
        initData();
        initView();

        return contentView;
    }

    @Override
    public void onDestroy() {
        // Every subclass must extend SearchSdkBaseMvpFragment, or this cast throws. The presenter
        // is detached before subclass resources are released.
        BasePresenter presenter = ((SearchSdkBaseMvpFragment) this).presenter;
        if (presenter != null) {
            presenter.detachView();
        }
        onReleaseResources();
        super.onDestroy();
    }

}
