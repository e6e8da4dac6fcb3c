package com.mivaro.mobile.epa.creditcard.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.epa.creditcard.R;
import com.mivaro.mobile.epa.creditcard.widget.DeleteConfirmDialog;
import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;

class DeleteCardClickListener implements View.OnClickListener {
    final CardDetailFragment fragment;

    DeleteCardClickListener(CardDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        View contentView = LayoutInflater.from(this.fragment.getContext()).inflate(R.layout.creditcard_repayment_dialog_delete, (ViewGroup)null);
        final DeleteConfirmDialog dialog = new DeleteConfirmDialog();
        dialog.setCancelable(false);
        dialog.setStyle(2, R.style.credit_card_dialog_picker_list);
        dialog.setContentView(contentView);
        dialog.setBottomStyle();
        dialog.show(this.fragment.getFragmentManager(), "");
        contentView.findViewById(R.id.credit_card_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View cancelView) {
                dialog.dismissAllowingStateLoss();
            }
        });
        contentView.findViewById(R.id.credit_card_dialog_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View deleteView) {
                dialog.dismissAllowingStateLoss();
                DeleteCardClickListener.this.fragment.deleteCreditCard();
                EpaCommonUtils.trackClickSimple("", "", "");
            }
        });
        EpaCommonUtils.trackClickSimple("", "", "");
    }
}
