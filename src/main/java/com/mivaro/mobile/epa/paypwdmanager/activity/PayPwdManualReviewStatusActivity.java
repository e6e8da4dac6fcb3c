package com.mivaro.mobile.epa.paypwdmanager.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.FunctionUtil;
import com.mivaro.mobile.epa.paypwdmanager.PayPwdManager;
import com.mivaro.mobile.epa.paypwdmanager.R;
import com.mivaro.mobile.epa.paypwdmanager.c.PayPwdConfig;

/**
 * 申请单审核未完成状态页面
 */
public class PayPwdManualReviewStatusActivity extends Activity implements View.OnClickListener{
    private TextView tipsView;

    private Button confirmButton;

    private ImageView backIcon;


    /**
     * Shows the formatted logon id in the tip text, then wires both buttons.
     */
    private void initViews(){
        tipsView = (TextView)findViewById(R.id.manual_review_account_tips);
        String showAccount = FunctionUtil.getFormatLogonId(PayPwdConfig.getSourceCode());
        tipsView.setText(new StringBuilder("您的账号").append(showAccount).append("\n有未完成的申请单，请耐心等待").toString());
        confirmButton = (Button)findViewById(R.id.manual_review_confirm_btn);
        confirmButton.setOnClickListener(this);
        backIcon = (ImageView)findViewById(R.id.back_icon);
        backIcon.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual_review_status);
        initViews();
    }

    @Override
    public void onBackPressed() {
        // Every exit from this page, button or back key, ends here and reports CANCEL to the
        // listener.
        super.onBackPressed();
        PayPwdManager.SetPayPwdListener listener = PayPwdManager.getInstance().getSetPayPwdListener();
        if(listener != null){
            listener.callBack(PayPwdManager.SetPayPwdResult.CANCEL, "");
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The confirm button and the back icon share the same exit path.
        if(R.id.manual_review_confirm_btn == id){
            onBackPressed();
        } else if(R.id.back_icon == id){
            onBackPressed();
        }

    }
}
