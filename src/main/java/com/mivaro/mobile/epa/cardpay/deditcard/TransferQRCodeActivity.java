package com.mivaro.mobile.epa.cardpay.deditcard;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.dialog.HotLineDialog;

/**
 * Hosts the QR-code transfer form. The launching intent's extras become the fragment's arguments.
 */
public class TransferQRCodeActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstance){
        super.onCreate(savedInstance);
        Fragment transferQRCodeFragment = new TransferQRCodeFragment();
        // Without extras the fragment still gets added, but it has no arguments.
        if (getIntent().getExtras() != null) {
            transferQRCodeFragment.setArguments(getIntent().getExtras());
            // authFlag "4" is the same value that makes the fragment show the payer mobile field.
            // Here it also shows a notice dialog with one confirm button over the form.
            if (getIntent().getExtras().get("authFlag").equals("4")) {
                Bundle bundle = new Bundle();
                String contentText = CommonUtils2.getAppStringById(R.string.transfer_efubao_weijihuo);
                bundle.putString("content", contentText);
                String leftButtonText = "确定";
                bundle.putString("leftBtnTxt", leftButtonText);
                // The listener only dismisses the dialog.
                HotLineDialog.setLeftClickListener(new DialogConfirmListener(TransferQRCodeActivity.this));
                HotLineDialog.showHotLine(getSupportFragmentManager(), bundle);
            }
        }
        // Added in both cases, so the form stays underneath the notice dialog.
        initFragment(transferQRCodeFragment, "transfer_qrcode");

    }
}
