package com.mivaro.mobile.epa.creditcard.widget;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {

    final PickerDialog dialog;

    ConfirmClickListener(PickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Reports current indices and names; unused columns pass a null name but their index is
        // still passed. Each index must be in range at its level.
        dialog.dismissAllowingStateLoss();
        if (null != dialog.resultListener) {
            String col2 = null;
            String col3 = null;
            if (dialog.columns > 1) {
                col2 = dialog.items.get(dialog.firstIndex).children.get(dialog.secondIndex).name;
            }
            if (dialog.columns > 2) {
                col3 = dialog.items.get(dialog.firstIndex).children.get(dialog.secondIndex).children.get(dialog.thirdIndex).name;
            }
            dialog.resultListener.onPicked(dialog.firstIndex, dialog.items.get(dialog.firstIndex).name, dialog.secondIndex, col2, dialog.thirdIndex, col3);
        }
    }

}
