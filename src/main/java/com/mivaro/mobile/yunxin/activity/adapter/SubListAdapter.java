package com.mivaro.mobile.yunxin.activity.adapter;

import android.widget.ListAdapter;

import com.mivaro.mobile.yunxin.view.orderview.PullUploadListViewOrder;

/**
 * 分页加载的列表适配器：按页取数据，末尾一行显示“加载中”或“重试”
 */
public interface SubListAdapter extends ListAdapter {

    void cancelLoad();

    boolean isCancelLoad();

    int getFirstPageNum();

    /** The page the next loadPage asks for. */
    int getLoadPageNum();

    boolean hasMore();

    void loadPage();

    void notifyDataSetChanged();

    void setOnLoadCompletedListener(PullUploadListViewOrder.OnLoadCompletedListener listener);

    void showLoadingView();

    void showRetryView();

    void hideLoadRetryView();

    boolean isRetryLoadInvisible();
}
