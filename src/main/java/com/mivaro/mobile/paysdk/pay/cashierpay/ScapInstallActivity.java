package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;

import java.util.ArrayList;

public class ScapInstallActivity extends BaseActivity {
    private Bundle arguments;


    /**
     * 退出支付
     */
    private void showExitDialog() {
        Bundle bundle = new Bundle();
        bundle.putString("content", VoiceUtils.getPayString(R.string.paysdk_pay_not_complete));
        bundle.putString("leftTxt", VoiceUtils.getPayString(R.string.paysdk_no));
        bundle.putString("rightTxt", VoiceUtils.getPayString(R.string.paysdk_yes));
        CustomDialog2.putLeftBtnText(bundle, VoiceUtils.getPayString(R.string.paysdk_no));
        bundle.putString("rightBtnTxt", VoiceUtils.getPayString(R.string.paysdk_yes));
        CustomDialog2.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog2.dismissDialog();
            }
        });
        CustomDialog2.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog2.dismissDialog();
                PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
            }
        });
        CustomDialog2.showDialog(getSupportFragmentManager(), bundle);
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation, the fragment receives only what onSaveInstanceState wrote, not the
        // original intent extras.
        if (savedInstanceState == null) {
            arguments = getIntent().getExtras();
        } else {
            arguments = savedInstanceState;
        }
        Fragment fragment = new ScapInstallFragment();
        fragment.setArguments(arguments);
        initFragment(fragment);
        setHeadLeftBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (arguments != null) {
            // The two bean variants are exclusive. If both are present, only cashierBean with
            // orderType is saved, and loanCashierBean and payModeKey are dropped.
            if (arguments.getParcelable("cashierBean") != null) {
                outState.putParcelable("cashierBean", arguments.getParcelable("cashierBean"));
                outState.putString("orderType", arguments.getString("orderType"));
            } else if (arguments.getParcelable("loanCashierBean") != null) {
                outState.putParcelable("loanCashierBean", arguments.getParcelable("loanCashierBean"));
                outState.putString("payModeKey", arguments.getString("payModeKey"));
            }
            outState.putString("payOrderId", arguments.getString("payOrderId"));
            outState.putString("installment", arguments.getString("installment"));
            outState.putString("payPwd", arguments.getString("payPwd"));
            outState.putString("simplePass", arguments.getString("simplePass"));
            outState.putString("uuidStr", arguments.getString("uuidStr"));
            outState.putString("signature", arguments.getString("signature"));
            outState.putString("signTime", arguments.getString("signTime"));
            outState.putInt("checkedModel", arguments.getInt("checkedModel"));

            // An empty or absent merchantOrderIds array is left out, so the key stays absent after
            // restore.
            if (arguments.getStringArray("merchantOrderIds") != null && arguments.getStringArray("merchantOrderIds").length > 0) {
                outState.putStringArray("merchantOrderIds", arguments.getStringArray("merchantOrderIds"));
            }
            // The provider, pay type, channel and amount fields are saved only when rcsCode is
            // present. Without rcsCode, all of them, including the lists below, are dropped.
            if (arguments.getString("rcsCode") != null) {
                outState.putString("rcsCode", arguments.getString("rcsCode"));
                outState.putString("providerCode", arguments.getString("providerCode"));
                outState.putString("payTypeCode", arguments.getString("payTypeCode"));
                outState.putString("payChannelCode", arguments.getString("payChannelCode"));
                // If payMoney is missing it is saved as 0.
                outState.putLong("payMoney", arguments.getLong("payMoney"));

                // bankName is saved only together with quickAuthId.
                if (arguments.getString("quickAuthId") != null) {
                    outState.putString("quickAuthId", arguments.getString("quickAuthId"));
                    outState.putString("bankName", arguments.getString("bankName"));
                }

                // Each list is copied only when present, so an absent list stays absent rather
                // than becoming a null entry.
                if ((ArrayList) arguments.getParcelableArrayList("salesModeStamp") != null) {
                    outState.putParcelableArrayList("salesModeStamp", arguments.getParcelableArrayList("salesModeStamp"));
                }

                if ((ArrayList) arguments.getParcelableArrayList("selectedCoupons") != null) {
                    outState.putParcelableArrayList("selectedCoupons", arguments.getParcelableArrayList("selectedCoupons"));
                }
                if ((ArrayList) arguments.getParcelableArrayList("coupondsSalses") != null) {
                    outState.putParcelableArrayList("coupondsSalses", arguments.getParcelableArrayList("coupondsSalses"));
                }
                if ((ArrayList) arguments.getParcelableArrayList("otherCombPayInfo") != null) {
                    outState.putParcelableArrayList("otherCombPayInfo", arguments.getParcelableArrayList("otherCombPayInfo"));
                }
            }
        }
    }
}
