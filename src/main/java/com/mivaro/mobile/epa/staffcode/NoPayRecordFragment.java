package com.mivaro.mobile.epa.staffcode;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.staffcode.adapter.NoPayRecordAdapter;
import com.mivaro.mobile.epa.staffcode.contract.NoPayRecordView;
import com.mivaro.mobile.epa.staffcode.contract.StaffCodeUpdateListener;
import com.mivaro.mobile.epa.staffcode.model.NoPayRecordItem;
import com.mivaro.mobile.epa.staffcode.model.NoPayRecordResult;
import com.mivaro.mobile.epa.staffcode.presenter.NoPayRecordLoader;
import com.mivaro.mobile.epa.ui.base.BaseFragment;
import com.mivaro.mobile.epa.ui.view.AdaptiveWidthListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Lists the staff member's unpaid records and closes itself once none remain.
 */
public class NoPayRecordFragment extends BaseFragment implements NoPayRecordView {

    private AdaptiveWidthListView recordListView;
    private NoPayRecordAdapter recordAdapter;
    private NoPayRecordLoader recordPresenter;
    private List<NoPayRecordItem> records;
    private StaffCodeUpdateListener adapterUpdateListener;

    public NoPayRecordFragment() {
        // Runs when the adapter reports a change, and reloads the records. recordPresenter is set
        // only in onCreateView, so this must not fire before the view exists.
        adapterUpdateListener = new StaffCodeUpdateListener() {

            @Override
            public void onUpdate() {
                recordPresenter.queryRecords();
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fragment_staff_code_no_pay_record, container, false);

        recordListView = (AdaptiveWidthListView) view.findViewById(R.id.staff_code_no_pay_record);
        // The whole footer opens the help page.
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_staff_code_nopay_list_footer, null);
        recordListView.addFooterView(footerView);
        footerView.setOnClickListener(new OpenHelpClickListener2(this));

        recordPresenter = new NoPayRecordLoader(this);
        // Starts with an empty list, so the adapter has data before the first load returns.
        records = new ArrayList<NoPayRecordItem>();
        recordAdapter = new NoPayRecordAdapter(getActivity());
        recordAdapter.setRecords(records);
        recordAdapter.setUpdateListener(adapterUpdateListener);
        recordListView.setAdapter(recordAdapter);
        recordAdapter.notifyDataSetChanged();

        recordPresenter.queryRecords();

        return view;
    }

    @Override
    public void showErrorMessage(String s, String error) {

        // An empty error message shows nothing.
        if (!StringUtils.isEmpty(error)) {
            ToastUtil.showMessage(error);
        }
    }

    public void onRecordsLoaded(NoPayRecordResult result) {
        // A null result leaves the current list unchanged.
        if (result != null) {
            records = result.getRecords();
            recordAdapter.setRecords(records);
            recordAdapter.notifyDataSetChanged();
            // Nothing left unpaid: report back and close
            if (records.size() == 0) {
                // Result code 1 is the only result this fragment sets.
                getActivity().setResult(1);
                getActivity().finish();
            }
        }
    }
}
