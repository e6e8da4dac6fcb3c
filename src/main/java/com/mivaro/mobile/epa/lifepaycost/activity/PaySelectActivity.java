package com.mivaro.mobile.epa.lifepaycost.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.epa.lifepaycost.R;
import com.mivaro.mobile.epa.lifepaycost.dialog.SelectPayModeFragment;

import java.util.List;

/**
 * 非统一支付选择
 */
public class PaySelectActivity extends BaseActivity {
    private Bundle arguments;
    Intent intent;
    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A Bundle saved under "key" takes priority over the intent, so a recreated screen reuses
        // the same arguments instead of reading the extras again.
        if (savedInstanceState != null && savedInstanceState.containsKey("key")) {
            arguments = savedInstanceState.getBundle("key");
        } else if (getIntent() != null) {
            intent = getIntent();
            arguments = intent.getExtras();
            if (arguments == null) {
                // Falls back to an empty Bundle so the fragment gets non-null arguments when the
                // intent has no extras.
                arguments = new Bundle();
            }
            if (intent.hasExtra("ext1List")) {
                arguments.putParcelableArrayList("ext1List", getIntent().getParcelableArrayListExtra("ext1List"));
            }
        }
        findViewById(R.id.goBack).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        SelectPayModeFragment selectModeFragment = new SelectPayModeFragment();
        selectModeFragment.activity = this;
        selectModeFragment.setArguments(arguments);
        // The payment list is always read from the current intent, even when the arguments were
        // restored from saved state.
        selectModeFragment.setPaymentList((List) getIntent().getSerializableExtra("accountInfoBeanList"));
        replaceFragment(selectModeFragment, "paySelect");
        setHeadTitle(R.string.lifepayment_payselect_title_name);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (outState == null) {
            outState = new Bundle();
        }
        // Saved under "key", which onCreate checks first when the activity is recreated.
        if (arguments != null) {
            outState.putBundle("key", arguments);
        }
        super.onSaveInstanceState(outState);
    }
}
