package com.mivaro.mobile.epa.account.myaccount.withdraw;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.net.WithdrawResultTimelineNetDataHelper;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.ui.base.BaseActivity;

/**
 * The page after a withdraw is accepted: the card it goes to, the amount asked for and the amount
 * that arrives, and the server's word on it; the order is then asked for again
 * (WithdrawResultTimelineNetDataHelper) and a newer word replaces the first. "Done" closes the
 * page with RESULT_OK, and the withdraw page goes back to the balance.
 */
public class WithdrawResultTimelineActivity extends BaseActivity {
    private TextView statusText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle(R.string.withdraw_result_title);
        View content = getLayoutInflater().inflate(R.layout.activity_withdraw_result_timeline, null);
        ((android.view.ViewGroup) findViewById(R.id.layout_frament)).addView(content);
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();

        String cardNo = extras.getString("cardNo", "");
        String tail = cardNo.length() > 4 ? cardNo.substring(cardNo.length() - 4) : cardNo;
        ((TextView) content.findViewById(R.id.withdraw_result_card)).setText(
                getString(R.string.withdraw_result_card, extras.getString("bankName", ""), tail));
        ((TextView) content.findViewById(R.id.withdraw_result_amount)).setText(
                CommonUtils2.fenToYuan(extras.getString("withdrawnAmountInCent", "0")));
        TextView actualText = (TextView) content.findViewById(R.id.withdraw_result_actual);
        String actual = extras.getString("actualAmount");
        if (TextUtils.isEmpty(actual)) {
            actualText.setVisibility(View.GONE);
        } else {
            actualText.setText(getString(R.string.withdraw_result_actual, actual));
        }
        statusText = (TextView) content.findViewById(R.id.withdraw_result_status);
        statusText.setText(extras.getString("responseDesc", ""));
        Button doneButton = (Button) content.findViewById(R.id.withdraw_result_done);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        });

        String orderId = extras.getString("");
        if (!TextUtils.isEmpty(orderId)) {
            WithdrawResultTimelineNetDataHelper helper = WithdrawResultTimelineNetDataHelper.getInstance();
            helper.setThisRequestWithdrawResultNDL(new UpdateCallback<ApiResponse>() {
                @Override
                public void onUpdate(ApiResponse response) {
                    if (isFinishing() || response == null || TextUtils.isEmpty(response.getResponseMsg())) {
                        return;
                    }
                    statusText.setText(response.getResponseMsg());
                }
            });
            helper.requestWithdrawResult(orderId);
        }
    }
}
