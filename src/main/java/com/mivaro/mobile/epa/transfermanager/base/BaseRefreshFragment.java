package com.mivaro.mobile.epa.transfermanager.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.transfermanager.R;
import com.mivaro.mobile.epa.transfermanager.paging.counter.PageCounter;
import com.mivaro.mobile.epa.transfermanager.widget.ptr.PullDownView;

/**
 * Pull-to-refresh list screen. Subclasses supply the pull listener and adapter, each requested
 * once in onActivityCreated.
 */
public abstract class BaseRefreshFragment extends BaseFragment {

    public View rootView;

    public DataSource dataSource;

    public com.mivaro.mobile.epa.kits.view.ScrollOverListView listView;
    public PullDownView pullDownView;

    public LinearLayout noDataLayout;

    public TextView noDataView;

    public LinearLayout netErrorLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.transfer_manager_frag_base_refresh, container, false);
        interceptViewClickListener(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Depends on rootView having been inflated in onCreateView first.
        pullDownView = (PullDownView) rootView.findViewById(R.id.refresh_listview);
        listView = pullDownView.getListView();
        pullDownView.setLoadingMore(true, 1);
        pullDownView.setOnRefreshListener(setOnPullDownListener());

        // Runs before the adapter is set, so subclass setup sees the list with no adapter yet.
        initListView();

        listView.setAdapter(setListAdapter());
        // A new counter each time the activity is created, so paging starts from a fresh state.
        dataSource = new PageCounter();

        noDataLayout = (LinearLayout) rootView.findViewById(R.id.no_datalayout);
        noDataView = (TextView) rootView.findViewById(R.id.no_dataview);

        netErrorLayout = (LinearLayout) rootView.findViewById(R.id.neterror_layout);
        netErrorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the network-error area retries through onRefresh. The base version only
                // shows the progress dialog and leaves loading to overrides.
                onRefresh();
            }
        });
    }

    protected void onRefresh(){
        ProgressViewDialog.getInstance().showProgressDialog(getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only listView is released. The other view fields keep pointing at the old views until
        // onActivityCreated runs again.
        listView = null;
    }

    public void showNoData() {
        noDataLayout.setVisibility(View.GONE);
        netErrorLayout.setVisibility(View.VISIBLE);
    }

    public abstract PullDownView.OnPullDownListener setOnPullDownListener();

    public abstract BaseAdapter setListAdapter();

    public void initListView() {

    }

    /**
     * Marker type with no members; dataSource is assigned a PageCounter.
     */
    public interface DataSource {


    }
}
