package com.mivaro.mobile.epa.collectmoney;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.base.BaseFragment;
import com.mivaro.mobile.epa.dialog.HotLineDialog;

public class CollectMoneyPayActivity extends BaseActivity {

    BaseFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = new CollectMoneyPayFragment();
        Intent intent = this.getIntent();
        Bundle bundle = intent.getExtras();

        String str = intent.getExtras().getString("amount");
        if (TextUtils.isEmpty(str)) {
            bundle.putBoolean("hasAmount", false);
        } else {
            bundle.putBoolean("hasAmount", true);
        }
        // Account not activated yet: show the hotline dialog
        if(bundle.containsKey("authFlag")) {
        	if (bundle.get("authFlag").equals("4")) {
        		Bundle hotLineBundle = new Bundle();
                hotLineBundle.putString("content", CommonUtils2.getAppStringById(R.string.transfer_efubao_weijihuo));
                hotLineBundle.putString("leftBtnTxt", "");

                HotLineDialog.setLeftClickListener(new ActivationClickListener(this));
                HotLineDialog.showHotLine(getSupportFragmentManager(), hotLineBundle);
        	}
        }
        fragment.setArguments(bundle);
        initFragment(fragment, "transfer_qrcode");

    }

}
