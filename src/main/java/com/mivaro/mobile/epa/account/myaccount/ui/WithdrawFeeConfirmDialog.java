package com.mivaro.mobile.epa.account.myaccount.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;

/**
 * Fee confirmation sheet at the bottom of the screen. Confirm calls onConfirmListener. Every other
 * dismissal (close icon, back, outside touch) calls onDismissListener with a null view.
 */
public class WithdrawFeeConfirmDialog extends DialogFragment {

    private View.OnClickListener onConfirmListener;

    private View.OnClickListener onDismissListener;

    private String mWithDrawActualMoney;

    private String mWithDrawFreeMoney;

    private String mWithDrawFeeMoney;

    private String mWithDrawMoney;

    private String mWithDrawNotice;

    /**
     * Tells onDismiss whether the dismissal came from the confirm button.
     */
    private boolean isDismissByConfirm = false;

    public static WithdrawFeeConfirmDialog newInstance() {
        WithdrawFeeConfirmDialog dialog = new WithdrawFeeConfirmDialog();
        // Cancelable, so back and outside touches reach onDismiss as non-confirm dismissals.
        dialog.setCancelable(true);
        dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.withdraw_dialog_picker_list);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final Window window = getDialog().getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.withdraw_anim_from_bottom);
        }
        final View view
                = inflater.inflate(R.layout.withdraw_dialog_fee_confirm, container, false);
        ImageView close = (ImageView) view.findViewById(R.id.withdraw_dialog_fee_close);
        TextView withdrawMoney = (TextView) view.findViewById(R.id.tv_withdraw_money);
        TextView withdrawFreeMoney = (TextView) view.findViewById(R.id.tv_withdraw_free_money);
        TextView withdrawActualMoney = (TextView) view.findViewById(R.id.tv_withdraw_actual_money);
        TextView withdrawFeeMoney = (TextView) view.findViewById(R.id.tv_withdraw_fee_money);
        TextView withdrawNotice = (TextView) view.findViewById(R.id.tv_withdraw_notice);
        Button confirm
                = (Button) view.findViewById(R.id.withdraw_dialog_fee_confirm);
        View withdrawFeeParent = view.findViewById(R.id.withdraw_fee_money_parent);
        // Each amount gets the 元 suffix, so "100.00" shows as "100.00元". An empty value keeps the
        // layout's text.
        if (!TextUtils.isEmpty(mWithDrawMoney)) {
            withdrawMoney.setText(String.format("%1$s元", mWithDrawMoney));
        }
        if (!TextUtils.isEmpty(mWithDrawFreeMoney)) {
            // The fee row shows only when the free amount is above zero: "0" hides it and "5.00"
            // shows it. An empty amount leaves the layout's visibility.
            if (CommonUtils2.parseDoubleOrZero(mWithDrawFreeMoney) <= 0) {
                withdrawFeeParent.setVisibility(View.GONE);
            }else{
                withdrawFeeParent.setVisibility(View.VISIBLE);
            }
            withdrawFreeMoney.setText(String.format("%1$s元", mWithDrawFreeMoney));
        }
        if (!TextUtils.isEmpty(mWithDrawActualMoney)) {
            withdrawActualMoney.setText(String.format("%1$s元", mWithDrawActualMoney));
        }
        if (!TextUtils.isEmpty(mWithDrawFeeMoney)) {
            withdrawFeeMoney.setText(String.format("%1$s元", mWithDrawFeeMoney));
        }
        if (!TextUtils.isEmpty(mWithDrawNotice)) {
            withdrawNotice.setText(mWithDrawNotice);
        }

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves the flag false, so onDismissListener fires.
                dismissAllowingStateLoss();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before dismissing so onDismiss sees it and skips onDismissListener.
                isDismissByConfirm = true;
                dismissAllowingStateLoss();
                if (onConfirmListener != null) {
                    onConfirmListener.onClick(v);
                }
            }
        });
        // Reset each time the view is created, so a new view starts as not confirmed.
        isDismissByConfirm = false;
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (!isDismissByConfirm && onDismissListener != null) {
            // The argument is null, so this listener must not use its view.
            onDismissListener.onClick(null);
        }
    }

    @Override
    public void onStart() {
        WindowManager.LayoutParams p = getDialog().getWindow().getAttributes();
        // Bottom-anchored and full width to match the from-bottom animation. Set before
        // super.onStart shows the window.
        p.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(p);
        super.onStart();
    }


    public WithdrawFeeConfirmDialog setOnConfirmListener(View.OnClickListener listener) {
        this.onConfirmListener = listener;
        return this;
    }

    public WithdrawFeeConfirmDialog setOnDissmissListener(View.OnClickListener listener) {
        this.onDismissListener = listener;
        return this;
    }

    public WithdrawFeeConfirmDialog setWithDrawActualMoney(String mWithDrawActualMoney) {
        this.mWithDrawActualMoney = mWithDrawActualMoney;
        return this;
    }

    public WithdrawFeeConfirmDialog setWithDrawFeeMoney(String mWithDrawFeeMoney) {
        this.mWithDrawFeeMoney = mWithDrawFeeMoney;
        return this;
    }

    public WithdrawFeeConfirmDialog setWithDrawFreeMoney(String mWithDrawFreeMoney) {
        this.mWithDrawFreeMoney = mWithDrawFreeMoney;
        return this;
    }

    public WithdrawFeeConfirmDialog setWithDrawMoney(String mWithDrawMoney) {
        this.mWithDrawMoney = mWithDrawMoney;
        return this;
    }

    public WithdrawFeeConfirmDialog setWithDrawNotice(String mWithDrawNotice) {
        this.mWithDrawNotice = mWithDrawNotice;
        return this;
    }
}
