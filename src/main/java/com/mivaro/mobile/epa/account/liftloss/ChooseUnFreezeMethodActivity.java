package com.mivaro.mobile.epa.account.liftloss;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.liftloss.net.CardInfoRepository;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.utils.H5Launcher;

/**
 * Lets a self-frozen user pick how to prove who they are: the bank card (InputBankCardActivity) or
 * the unfreeze page. The server says which methods the account may use (ChooseMethodResultCallback);
 * the second, the KBA questions that KbaResultCallback answers, has no row on this screen. A finished
 * unfreeze answers 301 to the screen that started this one.
 */
public class ChooseUnFreezeMethodActivity extends BaseActivity implements View.OnClickListener {
    boolean firstMethodEnabled = true;
    boolean secondMethodEnabled;
    boolean thirdMethodEnabled;
    final CardInfoRepository unfreezeHelper = new CardInfoRepository();

    private View cardMethod;
    private View pageMethod;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_unfreeze_method);
        cardMethod = findViewById(R.id.unfreeze_method_card);
        pageMethod = findViewById(R.id.unfreeze_method_page);
        cardMethod.setOnClickListener(this);
        pageMethod.setOnClickListener(this);
        refreshMethodList();
        unfreezeHelper.queryUnfreezeMethods(new ChooseMethodResultCallback(this));
    }

    /** Shows the methods the flags allow. */
    void refreshMethodList() {
        cardMethod.setVisibility(firstMethodEnabled ? View.VISIBLE : View.GONE);
        pageMethod.setVisibility(thirdMethodEnabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.unfreeze_method_card:
                startActivityForResult(new Intent(this, InputBankCardActivity.class), 300);
                break;
            case R.id.unfreeze_method_page:
                H5Launcher.getInstance().openH5WithTicket(this, null);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 301: the card way unfroze the account (SmsVerifyFragment.finishUnfreezeFlow).
        if (requestCode == 300 && resultCode == 301) {
            setResult(301);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        unfreezeHelper.cancelPendingRequests();
        super.onDestroy();
    }
}
