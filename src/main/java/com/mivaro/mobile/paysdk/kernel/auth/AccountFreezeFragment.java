package com.mivaro.mobile.paysdk.kernel.auth;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.base.BaseFragment;

public class AccountFreezeFragment extends BaseFragment {

    private TextView messageView;
    private Button actionButton;
    private ImageView iconView;
    private TextView useOldView;

    boolean needChangePhone;
    boolean toPcUnfreeze;
    boolean isEpaApp;

    private boolean isOpen;
    private String guideText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        isOpen = getActivity().getIntent().getBooleanExtra("isOpen", false);
        if (isOpen) {
            view = inflater.inflate(R.layout.pay_kernel_fragment_account_freeze,null);
        } else {
            view = inflater.inflate(R.layout.pay_kernel_fragment_old_account_freeze,null);
        }

        needChangePhone = getActivity().getIntent().getBooleanExtra("needChangePhone", false);
        toPcUnfreeze = getActivity().getIntent().getBooleanExtra("toPcUnfreeze", false);
        isEpaApp = PayKernelApplication.getApplication().getPackageName().equals("com.mivaro.mobile.epa");
        guideText = getActivity().getIntent().getStringExtra("");
        if (isOpen) {
            iconView = (ImageView) view.findViewById(R.id.paysdk_account_freeze_image);
            messageView = (TextView) view.findViewById(R.id.paysdk_account_freeze_text);
            actionButton = (Button) view.findViewById(R.id.paysdk_account_freeze_button);
            actionButton.setOnClickListener(new FreezeActionListener(this));
            if (needChangePhone) {
                iconView.setImageResource(R.drawable.paysdk_phone_freeze);
                actionButton.setText(R.string.paysdk_kernel_account_freeze_change_phone);
                if (guideText != null) {
                    messageView.setText(guideText);
                } else if (isEpaApp) {
                    messageView.setText(R.string.paysdk_kernel_account_freeze_phone_guide);
                } else{
                    messageView.setText(R.string.paysdk_kernel_account_freeze_phone_guide_other);
                }
            } else {
                iconView.setImageResource(R.drawable.paysdk_account_freeze);
                if (guideText != null) {
                    messageView.setText(guideText);
                } else {
                    messageView.setText(R.string.paysdk_kernel_account_freeze_no_trade_guide);
                }
                if (toPcUnfreeze) {
                    actionButton.setText(R.string.paysdk_kernel_back_text);
                } else {
                    actionButton.setText("");
                }
            }
        } else {
            iconView = (ImageView) view.findViewById(R.id.paysdk_account_freeze_image);
            messageView = (TextView) view.findViewById(R.id.paysdk_account_freeze_text);
            actionButton = (Button) view.findViewById(R.id.paysdk_account_freeze_button);
            actionButton.setOnClickListener(new FreezeAbortListener(this));
            useOldView = (TextView) view.findViewById(R.id.paysdk_account_freeze_use_old);
            useOldView.setOnClickListener(new FreezeHelpListener(this));
            if (needChangePhone) {
                iconView.setImageResource(R.drawable.paysdk_old_phone_freeze);
                if (guideText != null) {
                    messageView.setText(guideText);
                } else if (isEpaApp) {
                    messageView.setText(R.string.paysdk_kernel_account_freeze_phone_guide);
                } else{
                    messageView.setText(R.string.paysdk_kernel_account_freeze_phone_guide_other);
                }
                if(isEpaApp){
                    actionButton.setText(R.string.paysdk_kernel_old_account_freeze_change_phone);
                    useOldView.setVisibility(View.VISIBLE);
                }else{
                    actionButton.setText(R.string.paysdk_kernel_back_text);
                    useOldView.setVisibility(View.INVISIBLE);
                }
            } else {
                iconView.setImageResource(R.drawable.paysdk_old_account_freeze);
                if (guideText != null) {
                    messageView.setText(guideText);
                } else {
                    messageView.setText(R.string.paysdk_kernel_account_freeze_no_trade_guide);
                }
                actionButton.setText(R.string.paysdk_kernel_back_text);
                useOldView.setVisibility(View.INVISIBLE);
            }
        }
        return view;
    }
}
