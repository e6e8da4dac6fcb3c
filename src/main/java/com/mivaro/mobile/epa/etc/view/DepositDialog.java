package com.mivaro.mobile.epa.etc.view;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.epa.etc.R;
import com.mivaro.mobile.epa.etc.ui.CommonDialog;

public class DepositDialog {

    private CommonDialog dialog;
    private TextView numberView;
    private TextView amountView;
    private TextView cancelView;
    private TextView confirmView;
    private CommonDialog.ConfirmListener confirmListener;

    private DepositDialog(Context context) {
        CommonDialog.CommonDialogBuilder dialogBuilder = new CommonDialog.CommonDialogBuilder(context);
        dialogBuilder.setContentView(R.layout.snetc_dialog_deposit);
        dialogBuilder.setWidth(context.getResources().getDisplayMetrics().widthPixels * 3 / 4);
        dialogBuilder.setCenterGravity();
        dialog = dialogBuilder.build();
        amountView = (TextView) dialog.findView(R.id.snetc_deposit_dialog_amount);
        numberView = (TextView) dialog.findView(R.id.snetc_deposit_dialog_number);
        TextView descriptionView = (TextView) dialog.findView(R.id.snetc_deposit_dialog_description);
        cancelView = (TextView) dialog.findView(R.id.snetc_deposit_dialog_cancel);
        confirmView = (TextView) dialog.findView(R.id.snetc_deposit_dialog_confirm);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
            }
        });
    }


    public static DepositDialog create(Context context) {
        return new DepositDialog(context);
    }

    public DepositDialog setNumber(String number) {
        numberView.setText(number);
        return this;
    }

    public DepositDialog setAmount(String amount) {
        amountView.setText(amount);
        return this;
    }

    public DepositDialog setConfirmListener(CommonDialog.ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    public DepositDialog show(FragmentManager manager) {

        boolean isShowing = dialog.getDialog() != null && dialog.getDialog().isShowing();
        if (!isShowing) {
            dialog.show(manager, "DialogDeposit");
        }
        return this;
    }

}
