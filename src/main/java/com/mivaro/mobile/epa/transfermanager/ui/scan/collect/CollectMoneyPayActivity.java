package com.mivaro.mobile.epa.transfermanager.ui.scan.collect;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.transfermanager.R;
import com.mivaro.mobile.epa.transfermanager.base.BaseActivity;
import com.mivaro.mobile.epa.transfermanager.base.BaseFragment;
import com.mivaro.mobile.epa.transfermanager.widget.dialog.MyHintDialog;

public class CollectMoneyPayActivity extends BaseActivity {

    BaseFragment payFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        payFragment = new CollectMoneyPayFragment();
        Intent intent = getIntent();
        Bundle intentBundle = intent.getExtras();
        //根据金额是否为空判断是否显示传过来的金额
        String intentBundleAmount = intent.getExtras().getString("amount");
        if (TextUtils.isEmpty(intentBundleAmount)) {
            intentBundle.putBoolean("hasAmount", false);
        }
        else {
            intentBundle.putBoolean("hasAmount", true);
        }

        if (intentBundle.containsKey("authFlag")) {
            Object authFlag = intentBundle.get("authFlag");
            if (authFlag.equals("4")) {
                Bundle bundle=new Bundle();
                bundle.putString("content", CommonUtils2.getStringById(R.string.transfer_efubao_weijihuo));
                bundle.putString("leftBtnTxt", "");
                MyHintDialog.setLeftClickListener(new DialogCloseListener(this));

                MyHintDialog.showHintDialog(getSupportFragmentManager(), bundle);
            }
        }
        payFragment.setArguments(intentBundle);
        initFragment(payFragment, "transfer_qrcode");

    }
}
