package com.mivaro.mobile.epa.account.myaccount;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.net.AccountFreezeRecordNetHelper;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.model.account.AmountFreezeBean;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.base.BaseFragment;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;

import java.util.ArrayList;

/**
 * The frozen part of the balance, record by record (opened from the balance page's frozen amount):
 * what froze it, the amount, when, the amount thawed so far and the note. The records come from
 * AccountFreezeRecordNetHelper; with none, or when the query fails, the page says there are none.
 */
public class AccountAmountFreezeRecordActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle(R.string.account_freeze_record_title);
        initFragment(new RecordFragment());
    }

    public static class RecordFragment extends BaseFragment {
        private final AccountFreezeRecordNetHelper netHelper = new AccountFreezeRecordNetHelper();
        private final ArrayList<AmountFreezeBean.FreezeRecord> records = new ArrayList<>();
        private TextView emptyText;
        private RecordAdapter adapter;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_account_freeze_record, container, false);
            ListView listView = (ListView) view.findViewById(R.id.freeze_record_list);
            emptyText = (TextView) view.findViewById(R.id.freeze_record_empty);
            adapter = new RecordAdapter(inflater);
            listView.setAdapter(adapter);
            netHelper.setmQueryFreezeRecordListener(new UpdateCallback<ApiResponse>() {
                @Override
                public void onUpdate(ApiResponse response) {
                    ProgressDialogManager.getInstance().dismissProgress();
                    if (CommonUtils2.isActivityOrFragmentInvalid(getActivity(), RecordFragment.this)) {
                        return;
                    }
                    records.clear();
                    if (response != null && response.getData() instanceof AmountFreezeBean) {
                        records.addAll(((AmountFreezeBean) response.getData()).getList());
                    }
                    emptyText.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
                    adapter.notifyDataSetChanged();
                }
            });
            ProgressDialogManager.getInstance().showProgress(getActivity());
            netHelper.sendFreezeRecordRequest();
            return view;
        }

        private class RecordAdapter extends BaseAdapter {
            private final LayoutInflater inflater;

            RecordAdapter(LayoutInflater inflater) {
                this.inflater = inflater;
            }

            @Override
            public int getCount() {
                return records.size();
            }

            @Override
            public AmountFreezeBean.FreezeRecord getItem(int position) {
                return records.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_account_freeze_record, parent, false);
                }
                AmountFreezeBean.FreezeRecord record = getItem(position);
                ((TextView) convertView.findViewById(R.id.freeze_record_item_title)).setText(record.title);
                ((TextView) convertView.findViewById(R.id.freeze_record_item_amount))
                        .setText(CommonUtils2.formatAmountWithCommas(record.amount));
                ((TextView) convertView.findViewById(R.id.freeze_record_item_time)).setText(record.tradeTime);
                TextView thawed = (TextView) convertView.findViewById(R.id.freeze_record_item_unfreeze);
                if (record.unFreezeAmount == null) {
                    thawed.setVisibility(View.GONE);
                } else {
                    thawed.setVisibility(View.VISIBLE);
                    thawed.setText(getString(R.string.account_freeze_record_unfreeze,
                            CommonUtils2.formatAmountWithCommas(record.unFreezeAmount)));
                }
                ((TextView) convertView.findViewById(R.id.freeze_record_item_remark)).setText(record.remark);
                return convertView;
            }
        }
    }
}
