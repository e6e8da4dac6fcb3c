package com.mivaro.mobile.epa.transfermanager.ui.tocard;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.mivaro.mobile.epa.transfermanager.R;
import com.mivaro.mobile.epa.transfermanager.base.BaseActivity;

/**
 * 转账到银行卡主Activity
 */
public class TransferToCardActivity extends BaseActivity {

    /**
     * Static handle to the live instance; set in onCreate and cleared in onDestroy, so it is null
     * once destroyed.
     */
    public static TransferToCardActivity instance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setHeadTitle("转账到银行卡");
        setHeadLeftBtn(R.drawable.transfer_manager_title_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TransferToCardActivity.this.onBackPressed();
            }
        }, "");
        // The history button appears only when extras exist and bankdetail_to_transfer is false;
        // with no extras, or when the flag is true, help center is shown.
        if (getIntent().getExtras() != null && !getIntent().getExtras().getBoolean("bankdetail_to_transfer")) {
            setHeadRightBtn(R.string.transfer_to_card_history_list, new TransferToCardHistoryClickListener(this));
        } else {
            setHeadRightBtn(R.string.transfer_to_card_help_center, new TransferToCardHelpClickListener(this));
        }
        TransferToCardFillInfoFragment transferToCardFragment = new TransferToCardFillInfoFragment();
        if (getIntent() != null) {
            transferToCardFragment.setArguments(getIntent().getExtras());
        }
        initFragment(transferToCardFragment, "FillInInfoFragment");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
