package com.mivaro.mobile.epa.search.ui.home.main;

import android.os.Handler;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;
import com.mivaro.mobile.epa.search.R;
import com.mivaro.mobile.epa.search.callback2.SearchTextListener;
import com.mivaro.mobile.epa.search.manager.SearchStatistics;
import com.mivaro.mobile.epa.search.mvp.fragment.SearchSdkBaseMvpFragment;
import com.mivaro.mobile.epa.search.mvp.presenter.BasePresenter;
import com.mivaro.mobile.epa.search.model.HotWords;
import com.mivaro.mobile.epa.search.ui.home.HomeMainView;
import com.mivaro.mobile.epa.search.widget.view.SearchFlowLayout;
import com.mivaro.mobile.epa.search.widget.view.SearchVoiceTextView;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

import java.util.LinkedList;
import java.util.List;

/**
 * 功能 搜索
 */

public class HomeMainFragment extends SearchSdkBaseMvpFragment implements HomeMainView {
    private SearchFlowLayout hotWordsView;
    private SearchFlowLayout historyWordsView;
    private ImageView clearHistoryButton;
    private RelativeLayout historyLayout;
    private RelativeLayout mainView;
    private TextView hotWordsTitle;
    private SearchTextListener searchListener;
    private Handler handler;
    /**
     * In-memory history, newest first and capped at 10 by recordHistory; showHistory replaces it
     * with the list it is given.
     */
    private List<String> historyWords = new LinkedList<>();
    private SearchVoiceTextView voiceView;
    private String pageName = CustomStatisticsProxy.getSANewPageName("JR010505002100080001", "搜索主页", null);
    private ViewStub emptyViewStub;

    /**
     * Posted through a main-thread Handler in onResume, so the history query starts only after the
     * current resume pass has finished.
     */
    private Runnable loadHistoryTask = new Runnable() {
        public void run() {
            ((HomePresenter) presenter).loadHistory();
        }
    };
    private boolean needsRefresh = true;

    @Override
    protected int getLayoutId() {
        return R.layout.search_sdk_fragment_home_main;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected BasePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    protected void initView() {
        clearHistoryButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                showDialog();
            }
        });
    }

    /**
     * On confirm, this hides the history section, clears the stored records through the presenter
     * and empties the in-memory list, so later keywords start a fresh history. Cancel leaves
     * everything unchanged.
     */
    private void showDialog() {
        CustomAlertDialog.showNoTitleTwoBtn(activity.getFragmentManager(), getResources().getString(R.string.search_sdk_remind_dialog), "确定", new View.OnClickListener() {
            public void onClick(View v) {
                SearchStatistics.reportClick(activity, R.string.search_sdk_statistics_pageid_main, R.string.search_sdk_statistics_modid_history, R.string.search_sdk_statistics_clear_history, null);
                historyLayout.setVisibility(View.GONE);
                historyWordsView.setVisibility(View.GONE);
                ((HomePresenter) presenter).clearHistory();
                historyWords.clear();
            }
        }, "取消", new View.OnClickListener() {
            public void onClick(View v) {

            }
        }, false);
    }

    @Override
    protected void bindViews(View view) {
        historyWordsView = (SearchFlowLayout) view.findViewById(R.id.search_sdk_flow_history_words);
        hotWordsView = (SearchFlowLayout) view.findViewById(R.id.search_sdk_flow_hot_words);
        clearHistoryButton = (ImageView) view.findViewById(R.id.search_sdk_iv_clear_history);
        historyLayout = (RelativeLayout) view.findViewById(R.id.search_sdk_rl_history);
        voiceView = (SearchVoiceTextView) view.findViewById(R.id.search_sdk_voice_view);
        hotWordsTitle = (TextView) view.findViewById(R.id.search_sdk_Hot_words);
        mainView = (RelativeLayout) view.findViewById(R.id.search_sdk_main_view);
        emptyViewStub = (ViewStub) view.findViewById(R.id.search_sdk_ll_main_viewstub);
    }

    public void setSearchListener(SearchTextListener searchTextListener) {
        searchListener = searchTextListener;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isHidden()) {
            CustomStatisticsProxy.onPauseForSA(this, getString(R.string.search_sdk_statistics_fragment_main), "", pageName, "");
            String anotherName = toString() + "onPause了: ";
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        super.setupVoiceEntry(voiceView, mainView);
        // Loads run only while the fragment is visible. A hidden fragment is refreshed from
        // onHiddenChanged when it is shown again.
        if (!isHidden()) {
            // A new Handler is created on every visible resume.
            handler = new Handler();
            handler.post(loadHistoryTask);
            ((HomePresenter) presenter).loadHotWords();
            CustomStatisticsProxy.onResumeForSA(this, getString(R.string.search_sdk_statistics_fragment_main), pageName, null);
            String anotherName = toString() + "onResume了: ";
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        needsRefresh = true;
        // The empty-state stub is hidden on every show or hide, so it never survives a visibility
        // change.
        emptyViewStub.setVisibility(View.GONE);
        if (!hidden) {
            if (needsRefresh) {
                ((HomePresenter) presenter).loadHotWords();
                // Redraws from the in-memory list rather than querying storage again.
                showHistory(historyWords);
            }
        }
    }

    @Override
    protected void onReleaseResources() {
    }


    @Override
    public Boolean isViewAttached() {
        return ActivityLifeCycleUtil.isFragmentDestory(activity, this);
    }

    public void showHotWords(HotWords hotWords) {
        hotWordsTitle.setVisibility(View.VISIBLE);
        hotWordsView.setVisibility(View.VISIBLE);
        // Exposure is reported only for positions 0 to 9, matching the click reporting below.
        for (int i = 0; i < hotWords.getHotWords().size(); i++) {
            if (i < 10) {
                SearchStatistics.reportExposure(activity, R.string.search_sdk_statistics_pageid_main, R.string.search_sdk_statistics_modid_hot, R.array.search_sdk_statistics_hot_word_arrays, i, (String) hotWords.getHotWords().get(i));
            }
        }
        hotWordsView.setItems(hotWords.getHotWords(), new SearchFlowLayout.OnItemClickListener() {
            public void onItemClick(String content, int position) {
                SearchStatistics.currentSearchType = "热搜词搜索";
                searchListener.onTextChanged(content);
                ((HomePresenter) presenter).saveKeyword(content);
                recordHistory(content);
                if (position < 10) {
                    SearchStatistics.reportClick(activity, R.string.search_sdk_statistics_pageid_main, R.string.search_sdk_statistics_modid_hot, R.array.search_sdk_statistics_hot_word_arrays, position, content);
                }
            }
        });
    }


    /**
     * Moves the keyword to the front and trims to 10 entries. For example, [a, b, c] plus b gives
     * [b, a, c], and an eleventh distinct keyword drops the last one. This updates memory only;
     * saveKeyword persists it.
     */
    public void recordHistory(String keyword) {
        if (null != historyWords) {
            if (historyWords.contains(keyword)) {
                int index = historyWords.indexOf(keyword);
                historyWords.remove(index);
                historyWords.add(0, keyword);
            } else {
                historyWords.add(0, keyword);
            }
            if (historyWords.size() > 10) {
                historyWords.remove(historyWords.size() - 1);
            }
        }
    }

    public void hideHotWords() {
        hotWordsTitle.setVisibility(View.GONE);
        hotWordsView.setVisibility(View.GONE);
    }

    public void hideHistory() {
        // The null check lets this run before bindViews has set the views.
        if (historyLayout != null) {
            historyLayout.setVisibility(View.GONE);
            historyWordsView.setVisibility(View.GONE);
        }
    }

    /**
     * A null or empty list hides the section. Otherwise the fragment keeps this same list object
     * as its history, so recordHistory later edits the caller's list.
     */
    public void showHistory(List<String> words) {
        if (RechargeUtil.isNotEmptyList(words)) {
            historyWords = words;
            historyLayout.setVisibility(View.VISIBLE);
            historyWordsView.setVisibility(View.VISIBLE);
            for (int i = 0; i < historyWords.size(); i++) {
                SearchStatistics.reportExposure(activity, R.string.search_sdk_statistics_pageid_main, R.string.search_sdk_statistics_modid_history, R.array.search_sdk_statistics_history_word_arrays, i, historyWords.get(i));
            }
            // The clear button's exposure is reported once each time the list is shown.
            SearchStatistics.reportExposure(activity, R.string.search_sdk_statistics_pageid_main, R.string.search_sdk_statistics_modid_history, R.string.search_sdk_statistics_clear_history, null);
            historyWordsView.setItems(words, new SearchFlowLayout.OnItemClickListener() {
                public void onItemClick(String content, int position) {
                    SearchStatistics.currentSearchType = "历史记录搜索";
                    searchListener.onTextChanged(content);
                    ((HomePresenter) presenter).saveKeyword(content);
                    recordHistory(content);
                    SearchStatistics.reportClick(activity, R.string.search_sdk_statistics_pageid_main, R.string.search_sdk_statistics_modid_history, R.array.search_sdk_statistics_history_word_arrays, position, content);
                }
            });
        } else {
            historyLayout.setVisibility(View.GONE);
            historyWordsView.setVisibility(View.GONE);
        }
    }

    /**
     * Swaps the history section for the empty-state stub. The hot-word callback calls this for
     * error code GS_0008.
     */
    public void showEmptyStub() {
        needsRefresh = false;
        hideHistory();
        emptyViewStub.setVisibility(View.VISIBLE);
    }
}
