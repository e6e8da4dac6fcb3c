package com.mivaro.mobile.epa.transfermanager.ui.toEfb;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pal.oa.nzl.util.ui.taskmodel.UpLoadPinnedHeaderListView;
import com.mivaro.mobile.epa.transfermanager.R;
import com.mivaro.mobile.epa.transfermanager.base.BaseFragment;
import com.mivaro.mobile.epa.transfermanager.base.BaseRefreshFragment;
import com.mivaro.mobile.epa.transfermanager.paging.counter.PageCounter;

/**
 * Base for a pinned-header list with no-data and no-network panels. Subclasses must override
 * initListView and onRefresh, because the base versions throw NullPointerException.
 */
public class PullRefreshFragment extends BaseFragment {

    public BaseRefreshFragment.DataSource presenter;
    public View rootView;
    public UpLoadPinnedHeaderListView listView;
    public LinearLayout noNetworkLayout;
    public LinearLayout noDataLayout;
    public TextView noNetworkView;
    public TextView noNetworkNotiView;
    public TextView noDataView;

    /**
     * The panels are bound in onActivityCreated, so calling this earlier throws. A null or empty
     * message leaves the current text in place.
     */
    public void showNodataView(String noDataMessage) {

        noDataLayout.setVisibility(View.VISIBLE);
        noDataView.setVisibility(View.VISIBLE);
        noNetworkLayout.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(noDataMessage)) {
            noDataView.setText(noDataMessage);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.transfer_manager_frag_refresh_new, container, false);
        interceptViewClickListener(rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        // listView is bound before initListView runs. presenter is created only afterwards, so
        // initListView cannot use it.
        listView = (UpLoadPinnedHeaderListView) rootView.findViewById(R.id.pinnedListView);

        initListView();

        presenter = new PageCounter();

        noDataLayout = (LinearLayout) rootView.findViewById(R.id.no_datalayout);
        noDataView = (TextView) rootView.findViewById(R.id.no_dataview);


        noNetworkLayout = (LinearLayout) rootView.findViewById(R.id.no_network_layout);
        noNetworkView = (TextView) rootView.findViewById(R.id.no_network_view);
        noNetworkNotiView = (TextView) rootView.findViewById(R.id.no_network_noti_view);


        // Tapping the no-network panel retries the load through onRefresh.
        noNetworkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
    }

    public void initListView() {
        throw null;
    }

    protected void onRefresh() {
        throw null;
    }
}
