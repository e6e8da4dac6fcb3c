package com.mivaro.mobile.epa.ui.mybills;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.view.TitleBar;
import com.mivaro.mobile.epa.adapter.bill.RefundDetailAdapter;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.model.bill.RefundDetailBean;
import com.mivaro.mobile.epa.model.bill.RefundListBean;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.mybills.net.RefundDetailNetHelper;
import com.mivaro.mobile.epa.dialog.CrossProgressDialog;

import java.util.List;

/**
 * Shows the refund list for one order. Any click handled here comes from the title bar back button
 * and finishes the activity.
 */
public class RefundDetailActivity extends BaseActivity implements View.OnClickListener {

    private String orderNo;
    private String orderCreateTime;
    private String merchantNo;

    private TitleBar titleBar;
    private ListView listView;
    private RefundDetailNetHelper netHelper;
    private RefundDetailAdapter adapter;
    private RefundDetailCallback callback;

    @Override
    public void onClick(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_detail);
        // Without extras the three order fields stay null, and the request is still sent with
        // them.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            this.orderNo = CommonUtils2.getBundleString(bundle, "orderNo", "");
            this.orderCreateTime = CommonUtils2.getBundleString(bundle, "orderCreateTime", "");
            this.merchantNo = CommonUtils2.getBundleString(bundle, "merchantNo", "");
        }
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setBackClickListener(this);
        listView = (ListView) findViewById(R.id.refund_list);
        adapter = new RefundDetailAdapter(this);
        listView.setAdapter(adapter);
        netHelper = new RefundDetailNetHelper();
        callback = new RefundDetailCallback();
        netHelper.setmRefundDetail(callback);
        // The progress dialog shown here is dismissed either by the callback or by onPause,
        // whichever comes first.
        CrossProgressDialog.show(getSupportFragmentManager());
        netHelper.sendRefundDetailRequest(orderNo, orderCreateTime, merchantNo);
    }

    @Override
    protected void onDestroy() {
        // Pending requests are cancelled before teardown.
        if (netHelper != null) {
            netHelper.cancelPendingRequests();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Leaving the screen removes the progress dialog even while the request is still running.
        CrossProgressDialog.dismissProgress();
        super.onPause();
    }

    private class RefundDetailCallback implements UpdateCallback {

        @Override
        public void onUpdate(Object result) {
            ApiResponse response = (ApiResponse) result;
            // The dialog closes before any checks, so a null response still clears it.
            CrossProgressDialog.dismissProgress();
            if (null == response) {
                return;
            }
            // The response data must be a RefundListBean. Only code "0000" counts as success.
            RefundListBean refundListBean = (RefundListBean) response.getData();
            if ("0000".equals(refundListBean.getResponseCode())) {
                List<RefundDetailBean> datas = refundListBean.getDetailList();
                // A null or empty list leaves the adapter unchanged and shows no message.
                if (datas != null && datas.size() > 0) {
                    adapter.addAll(datas);
                    adapter.notifyDataSetChanged();
                }
            } else {
                String msg = refundListBean.getResponseMsg();
                // Falls back to the generic server-busy text when the server sends no message.
                ToastUtil.showMessage(TextUtils.isEmpty(msg) ? CommonUtils2.getAppStringById(R.string.serverBusy) : msg);
            }
        }
    }
}
