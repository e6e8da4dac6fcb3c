package com.mivaro.mobile.epa.ui.mybills;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.mybills.net.SendBillEmailPresenter;

/**
 * Sends the receipt of a bill to an e-mail address. The bill detail opens it with the bill's
 * acqId, acqType and orderShardTime.
 */
public class SendEmailActivity extends BaseActivity implements View.OnClickListener,
        SendBillEmailPresenter.sendBillEmailCallBack {

    private String acqId;
    private String acqType;
    private String orderShardTime;
    private EditText emailEdit;
    private SendBillEmailPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_bill_email);
        setHeadTitle(R.string.bill_send_email_title);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            acqId = bundle.getString("acqId");
            acqType = bundle.getString("acqType");
            orderShardTime = bundle.getString("orderShardTime");
        }
        emailEdit = (EditText) findViewById(R.id.bill_email_edit);
        findViewById(R.id.bill_email_send).setOnClickListener(this);
        presenter = new SendBillEmailPresenter();
    }

    @Override
    public void onClick(View v) {
        String email = emailEdit.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            ToastUtil.showMessage(R.string.bill_send_email_empty);
            return;
        }
        presenter.sendBillEmailReq(acqId, acqType, email, orderShardTime, this);
    }

    @Override
    public void sendSuccess() {
        ToastUtil.showMessage(R.string.bill_send_email_success);
        finish();
    }

    @Override
    public void sendFail(String responseCode, String responseMsg) {
        if (!TextUtils.isEmpty(responseMsg)) {
            ToastUtil.showMessage(responseMsg);
        }
    }
}
