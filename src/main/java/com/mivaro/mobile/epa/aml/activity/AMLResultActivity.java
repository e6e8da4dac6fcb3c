package com.mivaro.mobile.epa.aml.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.epa.aml.AmlManager;
import com.mivaro.mobile.epa.aml.R;
import com.mivaro.mobile.epa.aml.ResultCode2;

/**
 * 反洗钱结果页
 */

public class AMLResultActivity extends Activity {

    @Override
    public void onBackPressed() {
        if (AmlManager.callback != null) {
            if ("1".equals(getIntent().getStringExtra("RESULT_KEY"))) {
                showFragment(new SuccessFragment());
                AmlManager.callback.onResult(ResultCode2.SUCCESS, "");
            } else if ("2".equals(getIntent().getStringExtra("RESULT_KEY"))) {
                showFragment(new PendingFragment());
                AmlManager.callback.onResult(ResultCode2.PENDING, "");
            } else if ("0".equals(getIntent().getStringExtra("RESULT_KEY"))) {
                AmlManager.callback.onResult(ResultCode2.PENDING, "");
            }
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(resultReceiver);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aml_activity_result);

        if (getIntent().getExtras() != null){
            if ("0".equals(getIntent().getStringExtra("RESULT_KEY"))){
                showFragment(new RemainFragment());
            }else if ("1".equals(getIntent().getStringExtra("RESULT_KEY"))){
                showFragment(new SuccessFragment());
            }else if ("2".equals(getIntent().getStringExtra("RESULT_KEY"))){
                showFragment(new PendingFragment());
            }
        }

        findViewById(R.id.aml_img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        ((TextView)findViewById(R.id.aml_title)).setText("");
        LocalBroadcastManager.getInstance(this).registerReceiver(resultReceiver, new IntentFilter("AML_RESULT_CLOSING"));
    }

    private void showFragment(Fragment fragment){
        FragmentManager manager = getFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.aml_layout_frament, fragment, "");
        transaction.commitAllowingStateLoss();
    }

    private BroadcastReceiver resultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(null != intent && "AML_RESULT_CLOSING".equals(intent.getAction())) {
                onBackPressed();
            }
        }
    };
}
