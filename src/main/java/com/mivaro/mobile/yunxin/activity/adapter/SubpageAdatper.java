package com.mivaro.mobile.yunxin.activity.adapter;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SpinnerAdapter;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.view.orderview.PullUploadListViewOrder;

import java.util.ArrayList;
import java.util.List;

/**
 * Base adapter for paged lists. One footer row always follows the data and shows the loading or
 * retry state. Subclasses supply rows through the getSP* methods and fetch pages in loadPageData.
 */
public abstract class SubpageAdatper<T> implements SubListAdapter, SpinnerAdapter {

    private static final int TYPE_LOAD_RETRY = 0;
    private static final int TYPE_ITEM = 1;

    private final DataSetObservable mDataSetObservable = new DataSetObservable();

    /**
     * Page numbers start at mFirstPageNum, which is 1 by default. mLoadPageNum is the next page to
     * request.
     */
    private final int mFirstPageNum;
    private int mLoadPageNum;
    protected final List<T> mDataList;
    /**
     * A finished page waits here until notifyDataSetChanged merges it into mDataList.
     */
    private List<T> mUpdateList;

    private View mLoadRetryLayout;
    private View mRetryView;
    private View mLoadingView;

    private boolean mCancel;

    private PullUploadListViewOrder.OnLoadCompletedListener mOnLoadCompletedListener;

    public SubpageAdatper(final Context context) {
        this(context, 1);
    }

    public SubpageAdatper(final Context context, final int firstPageNum) {
        mFirstPageNum = firstPageNum;
        mLoadPageNum = mFirstPageNum;

        mDataList = new ArrayList<T>();

        // The footer is inflated once and returned for every footer position.
        mLoadRetryLayout = LayoutInflater.from(context).inflate(R.layout.view_pullupload_footer, null, false);
        mRetryView = mLoadRetryLayout.findViewById(R.id.btn_pul_load);
        mRetryView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                // Retry requests the same page again, because mLoadPageNum only advances after a
                // non-empty successful load.
                loadPage();
                showLoadingView();
            }
        });
        mLoadingView = mLoadRetryLayout.findViewById(R.id.ll_pul_load);
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public void cancelLoad() {
        // The flag makes any late onLoadCompleted be dropped. Data and the pending page are
        // cleared, but the page number is kept; resetLoadPage resets it.
        mCancel = true;
        mDataList.clear();
        if (mUpdateList != null) {
            mUpdateList.clear();
            mUpdateList = null;
        }
    }

    @Override
    public final int getCount() {
        // The count is one more than the data size, for the footer. With no data the count is
        // still 1.
        return getSPCount() + 1;
    }

    public List getDataList() {
        return mDataList;
    }

    @Override
    public View getDropDownView(final int position, final View convertView, final ViewGroup parent) {
        return getView(position, convertView, parent);
    }

    @Override
    public final int getFirstPageNum() {
        return mFirstPageNum;
    }

    @Override
    public final Object getItem(final int position) {
        if (getItemViewType(position) == TYPE_LOAD_RETRY) {
            return null;
        } else {
            return getSPItem(position);
        }
    }

    @Override
    public final long getItemId(final int position) {
        if (getItemViewType(position) == TYPE_LOAD_RETRY) {
            return position;
        } else {
            return getSPItemId(position);
        }
    }

    @Override
    public final int getItemViewType(final int position) {
        // The last position is always the footer. With no data, position 0 is the footer.
        if (getCount() <= 1 || position >= getCount() - 1) {
            return TYPE_LOAD_RETRY;
        }
        return getSPItemViewType(position);
    }

    @Override
    public final int getLoadPageNum() {
        return mLoadPageNum;
    }

    public int getSPCount() {
        return mDataList.size();
    }

    public Object getSPItem(final int position) {
        return mDataList.get(position);
    }

    public long getSPItemId(final int position) {
        return position;
    }

    public int getSPItemViewType(int position) {
        return TYPE_ITEM;
    }

    public abstract View getSPView(int position, View convertView, ViewGroup parent);

    public int getSPViewTypeCount() {
        return 1;
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        if (getItemViewType(position) == TYPE_LOAD_RETRY) {
            return mLoadRetryLayout;
        } else {
            // The footer view is never passed to the subclass as convertView, because it is not
            // the subclass's layout.
            return getSPView(position, convertView == mLoadRetryLayout ? null : convertView, parent);
        }
    }

    @Override
    public final int getViewTypeCount() {
        // One extra type is reserved for the footer, which is type 0. Subclass types must lie in
        // 1..getSPViewTypeCount() to stay below this count.
        return getSPViewTypeCount() + 1;
    }

    @Override
    public abstract boolean hasMore();

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public final void hideLoadRetryView() {
        if (mLoadingView.getVisibility() != View.GONE) {
            mLoadingView.setVisibility(View.GONE);
        }

        if (mRetryView.getVisibility() != View.GONE) {
            mRetryView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isCancelLoad() {
        return mCancel;
    }

    @Override
    public boolean isEmpty() {
        // getCount() is at least 1, so this returns false.
        return getCount() == 0;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public final boolean isRetryLoadInvisible() {
        return mRetryView.getVisibility() == View.GONE && mLoadingView.getVisibility() == View.GONE;
    }

    public abstract void loadPageData(int pageNum);

    @Override
    public final void loadPage() {
        // The flag is cleared so that the result of this load is accepted.
        mCancel = false;
        loadPageData(mLoadPageNum);
    }

    @Override
    public void notifyDataSetChanged() {
        // The pending page is appended before observers are told, so the new rows appear in the
        // same refresh. mUpdateList is nulled, so a second call adds nothing.
        if (mUpdateList != null && !mUpdateList.isEmpty()) {
            mDataList.addAll(mUpdateList);
            mUpdateList.clear();
            mUpdateList = null;
        }
        mDataSetObservable.notifyChanged();
    }

    /**
     * 载入此数据后已结束时调用
     *
     * @param success true:成功；false:失败
     * @param list    载入后更新的数据
     */
    public void onLoadCompleted(final boolean success, final List<T> list) {
        // Results that arrive after cancelLoad are discarded.
        if (isCancelLoad()) {
            return;
        }

        // The page is only stored here. Its rows show up after notifyDataSetChanged.
        mUpdateList = list;

        if (success && mUpdateList != null && !mUpdateList.isEmpty()) {
            // The page number advances only on a success that returned rows. For example, starting
            // at 1, one non-empty success makes the next request page 2, while a failure or an
            // empty load keeps page 1.
            ++mLoadPageNum;
        }

        if (mOnLoadCompletedListener != null) {
            // The listener receives the next page number to load and whether more pages remain.
            mOnLoadCompletedListener.onLoadCompleted(this, success, mLoadPageNum, hasMore());
        }
    }

    @Override
    public void registerDataSetObserver(final DataSetObserver observer) {
        mDataSetObservable.registerObserver(observer);
    }

    /**
     * Only the page number is reset; loaded data stays.
     */
    public final void resetLoadPage() {
        mLoadPageNum = mFirstPageNum;
    }

    @Override
    public void setOnLoadCompletedListener(final PullUploadListViewOrder.OnLoadCompletedListener listener) {
        mOnLoadCompletedListener = listener;
    }

    @Override
    public final void showLoadingView() {
        // This only hides the retry button; the loading view's visibility is left unchanged.
        if (mRetryView.getVisibility() != View.GONE) {
            mRetryView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void showRetryView() {
        if (mLoadingView.getVisibility() != View.GONE) {
            mLoadingView.setVisibility(View.GONE);
        }

        if (mRetryView.getVisibility() != View.VISIBLE) {
            mRetryView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void unregisterDataSetObserver(final DataSetObserver observer) {
        mDataSetObservable.unregisterObserver(observer);
    }
}
