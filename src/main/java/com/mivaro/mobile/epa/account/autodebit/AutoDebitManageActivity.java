package com.mivaro.mobile.epa.account.autodebit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.autodebit.adapter.MerchantAdapter;
import com.mivaro.mobile.epa.account.autodebit.model.MerchantModel;
import com.mivaro.mobile.epa.account.net.AutoDebitNetHelper;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;
import com.mivaro.mobile.epa.utils.NetworkUtils;
import com.mivaro.mobile.epa.dialog.HintDialog2;


import java.util.List;

public class AutoDebitManageActivity extends Activity implements View.OnClickListener {

    private Button backButton;
    private TextView titleView;
    private RecyclerView recyclerView;
    private ConstraintLayout noDataLayout;
    private MerchantAdapter adapter;

    private AutoDebitNetHelper netHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_debit_manager);
        initView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the launch in onMerchantClick. The detail page returns its own
        // launch intent, so "position" is the row index put there; -1 means it is missing.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            int position = data.getIntExtra("position", -1);
            if (position != -1) {
                // Removing the row locally hides it at once. onResume runs after this and queries
                // the list again anyway.
                adapter.removeItem(position);
                adapter.notifyDataSetChanged();
                updateEmptyView();
            }
        }
    }

    private MerchantAdapter.MerchantClickListener merchantClickListener = new MerchantAdapter.MerchantClickListener() {

        @Override
        public void onMerchantClick(MerchantModel merchant, int position) {
            if (!NetworkUtils.isNetworkConnected()) {
                ToastUtil.showMessage(CommonUtils2.getAppStringById(R.string.no_network));
                return;
            }

            CommonUtils2.trackCommonClick("SimpleSignFacadelist", "list",
                    text.CommonUtils2.appendSum(position, 1, text.CommonUtils2.newBuilder("agreement")),
                    null, merchant.signTitle, null, null);
            Intent intent = new Intent(AutoDebitManageActivity.this, AutoDebitMerchantDetailActivity.class);
            intent.putExtra("data", merchant);
            intent.putExtra("position", position);
            startActivityForResult(intent, 1);
        }
    };

    private void initView() {
        backButton = findViewById(R.id.btn_back);
        titleView = findViewById(R.id.title);
        recyclerView = findViewById(R.id.merchant_rv);
        noDataLayout = findViewById(R.id.auto_debit_no_data_layout);

        titleView.setText(R.string.auto_debit_title);

        backButton.setText("");
        backButton.setVisibility(View.VISIBLE);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.icon_back);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        backButton.setCompoundDrawables(drawable, null, null, null);

        adapter = new MerchantAdapter();
        adapter.setOnMerchantClickListener(merchantClickListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        netHelper = new AutoDebitNetHelper();

        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
    	int id = view.getId();
        if (id == R.id.btn_back) {
            onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Pending messages are dropped so a queued message 1 or 2 cannot touch views or call
        // onBackPressed after destroy.
        handler.removeCallbacksAndMessages(null);
        // ProgressDialogManager is a shared instance, so its dialog is closed here so it does not
        // outlive this page.
        ProgressDialogManager.getInstance().dismissProgress();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        CustomStatisticsProxy.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Querying on every resume also covers the return from the detail page, so contracts
        // changed there are re-read.
        ProgressDialogManager.getInstance().showProgressDialog(this, -1, true);
        netHelper.querySignContractsRequest(signContractsCallback);
        CustomStatisticsProxy.onResume(this, CommonUtils2.getAppStringById(R.string.auto_debit_list_page));
    }

    private AutoDebitNetHelper.GetSignContracts signContractsCallback = new AutoDebitNetHelper.GetSignContracts() {

        @Override
        public void getSignContractsSuccess(List<MerchantModel> merchants) {
            // Replies can arrive after finish() has been called, and then no UI is touched.
            if (isFinishing()) {
                return;
            }
            ProgressDialogManager.getInstance().dismissProgress();

            // A null or empty reply clears the adapter, so rows from an earlier query vanish and
            // updateEmptyView shows the empty layout.
            if (merchants != null && merchants.size() > 0) {
                adapter.setItems(merchants);
            } else {
            	adapter.clearItems();
            }
            adapter.notifyDataSetChanged();
            // The empty-view switch goes through the handler after notifyDataSetChanged, on the
            // handler's thread.
            handler.sendEmptyMessage(1);
        }

        @Override
        public void getSignContractsFail(String msg) {
            if (isFinishing()) {
                return;
            }
            ProgressDialogManager.getInstance().dismissProgress();
            ToastUtil.showMessage(msg);
        }

        @Override
        public void getSignContractsError() {
            if (isFinishing()) {
                return;
            }
            ProgressDialogManager.getInstance().dismissProgress();
            showRetryDialog();
        }
    };

    private void showRetryDialog() {
        Bundle bundle = new Bundle();
        bundle.putString("content", CommonUtils2.getAppStringById(R.string.payment_code_net_error_tip));
        bundle.putString("leftBtnTxt", CommonUtils2.getAppStringById(R.string.dialog_cancel));
        bundle.putString("rightBtnTxt", CommonUtils2.getAppStringById(R.string.retry));
        bundle.putBoolean("leftGray", true);
        HintDialog2.showHintDialog(getFragmentManager(), bundle, false);
        HintDialog2.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HintDialog2.dismissDialog();
                // Cancelling the retry dialog leaves the page through message 2.
                handler.sendEmptyMessage(2);
            }
        });
        HintDialog2.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HintDialog2.dismissDialog();
                ProgressDialogManager.getInstance().showProgress(AutoDebitManageActivity.this);
                // The retry reuses the same callback, so another failure shows this dialog again.
                netHelper.querySignContractsRequest(signContractsCallback);
            }
        });
    }

    // 1: refresh the empty view, 2: leave the page
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    updateEmptyView();
                    break;
                case 2:
                    onBackPressed();
                    break;
            }
        }
    };

    private void updateEmptyView() {
        // A count of zero or less shows the no-data layout instead of the list.
        if (adapter.getItemCount() <= 0) {
            noDataLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            noDataLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

}
