package com.mivaro.mobile.epa.ui.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.counter.PageCounter;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.transfermanager.widget.ptr.PullDownView;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;
import com.mivaro.mobile.epa.kits.view.ScrollOverListView;

/**
 * @describe 可拖动刷新的fragment
 */
public abstract class RefreshListFragment extends BaseFragment {

    public ScrollOverListView mListView;
    public LinearLayout mNodataLayout;
    public LinearLayout mNoNetLayout;
    public TextView mNodataView;
    public NextPageMarker mHasNextPage;
    public View mView;
    public PullDownView mPullDownView;

    public interface NextPageMarker {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Relies on onCreateView having already inflated mView. The pull-down view and the layouts
        // looked up below must exist in fragment_base_refresh.
        mPullDownView = (PullDownView) mView.findViewById(R.id.refresh_listview);
        mListView = mPullDownView.getListView();
        mPullDownView.setLoadingMore(true, 1);
        mPullDownView.setOnRefreshListener(setOnPullDownListener());

        // This subclass hook runs before the adapter is attached, so list setup that has to come
        // before setAdapter belongs there.
        initListView();

        mListView.setAdapter(setListAdapter());
        setHasNextPage();

        mNodataLayout = (LinearLayout)mView.findViewById(R.id.no_datalayout);
        mNodataView = (TextView) mView.findViewById(R.id.no_dataview);
        mNoNetLayout = (LinearLayout) mView.findViewById(R.id.neterror_layout);
        // Tapping the network-error layout goes through onRefresh, so a subclass override also
        // handles retry taps.
        mNoNetLayout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View arg0) {
                onRefresh();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        mView = inflater.inflate(R.layout.fragment_base_refresh,container,false);
        interceptViewClickListener(mView);//屏蔽点击事件 防止穿透现象发生
        return mView;
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        mListView = null;
    }

    public abstract BaseAdapter setListAdapter();

    public abstract PullDownView.OnPullDownListener setOnPullDownListener();

    /**
     * The base version only shows the progress dialog. Subclasses override it to reload.
     */
    protected void onRefresh(){
        ProgressDialogManager.getInstance().showProgress(getActivity());
    }

    public void initListView(){}

    /**
     * The default stores a new PageCounter in mHasNextPage on every call. onActivityCreated calls
     * it once, after the adapter is set.
     */
    public NextPageMarker setHasNextPage() {
        mHasNextPage = new PageCounter();
        return mHasNextPage;
    }

    public void showListView() {
        mNodataLayout.setVisibility(View.GONE);
        mNoNetLayout.setVisibility(View.GONE);
    }

    public void showNoNetView(int errorId) {
        showNoNetView(CommonUtils2.getAppStringById(errorId), 0);
    }

    public void showNodataView() {
        showNodataView("");
    }

    public void showNoNetView(int ErrorId, int paramInt) {
        showNoNetView(CommonUtils2.getAppStringById(ErrorId), paramInt);
    }

    public void showNodataView(int errorId) {
        showNodataView(CommonUtils2.getAppStringById(errorId));
    }

    /**
     * Only the two layouts change visibility. The list view is not touched.
     */
    public void showNoNetView(String errorMsg, int paramInt) {
        mNodataLayout.setVisibility(View.GONE);
        mNoNetLayout.setVisibility(View.VISIBLE);
    }

    /**
     * An empty or null message keeps whatever text mNodataView already shows.
     */
    public void showNodataView(String errorMsg) {
        mNodataLayout.setVisibility(View.VISIBLE);
        mNodataView.setVisibility(View.VISIBLE);
        mNoNetLayout.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(errorMsg)){
            mNodataView.setText(errorMsg);
        }
    }

    /**
     * Replaces every child of mNodataLayout, including mNodataView, with the given view. After
     * this call mNodataView is no longer inside the layout.
     */
    public void showNodataView(View noDataView){
        mNodataLayout.setVisibility(View.VISIBLE);
        mNodataView.setVisibility(View.GONE);
        mNodataLayout.removeAllViews();
        mNodataLayout.addView(noDataView);
    }

}
