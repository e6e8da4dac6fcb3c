package com.mivaro.mobile.epa.creditcard.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.creditcard.R;

// 还款手续费确认弹出框
public class FeeConfirmDialog extends DialogFragment {

    /**
     * Plain display strings; each is shown followed by 元, and null shows as "null元".
     */
    private String repayAmount;
    private String fee;
    /**
     * Set only by the confirm button so onDismiss can tell a confirmed close from any other
     * dismissal.
     */
    private boolean confirmed = false;
    private String total;
    private View.OnClickListener confirmListener;
    private View.OnClickListener dismissListener;

    public FeeConfirmDialog setFee(String fee) {
        this.fee = fee;
        return this;
    }

    public FeeConfirmDialog setRepayAmount(String repayAmount) {
        this.repayAmount = repayAmount;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (null != window) {
            window.setWindowAnimations(R.style.credit_card_anim_from_bottom);
        }

        View view = inflater.inflate(R.layout.creditcard_repayment_dialog_fee_confirm, container, false);
        ImageView close = (ImageView) view.findViewById(R.id.credit_card_dialog_fee_close);
        TextView repay = (TextView) view.findViewById(R.id.credit_card_dialog_fee_repay);
        TextView serviceFee = (TextView) view.findViewById(R.id.credit_card_dialog_fee_fee);
        TextView totalPrice = (TextView) view.findViewById(R.id.credit_card_dialog_fee_total);
        Button confirm = (Button) view.findViewById(R.id.credit_card_dialog_fee_confirm);

        // String.format turns a null amount into the text "null".
        repay.setText(String.format("%1$s元", repayAmount));
        serviceFee.setText(String.format("%1$s元", fee));
        totalPrice.setText(String.format("%1$s元", total));

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before dismissing so onDismiss sees it and skips dismissListener.
                confirmed = true;
                dismissAllowingStateLoss();
                if (null != confirmListener) {
                    confirmListener.onClick(v);
                }
            }
        });

        // Reset on every view creation so a reshown dialog starts unconfirmed.
        confirmed = false;
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (!confirmed) {
            if (null != dismissListener) {
                dismissListener.onClick(null);
            }
        }
    }

    @Override
    public void onStart() {
        // Pins the dialog to the bottom at full width; attributes are applied before super.onStart
        // shows the window.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(params);
        super.onStart();
    }

    public FeeConfirmDialog setTotal(String total) {
        this.total = total;
        return this;
    }

    public FeeConfirmDialog setOnConfirmListener(View.OnClickListener listener) {
        this.confirmListener = listener;
        return this;
    }

    public FeeConfirmDialog setOnDissmissListener(View.OnClickListener listener) {
        this.dismissListener = listener;
        return this;
    }
}
