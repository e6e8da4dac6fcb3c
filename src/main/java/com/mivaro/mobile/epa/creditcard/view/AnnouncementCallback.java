package com.mivaro.mobile.epa.creditcard.view;

import com.mivaro.mobile.epa.creditcard.R;
import com.mivaro.mobile.epa.creditcard.model.CreditAnnouncementModel;
import com.mivaro.mobile.epa.creditcard.reminder.ResultCallback;
import com.mivaro.mobile.epa.creditcard.widget.CreditAnnouncementDialog;

class AnnouncementCallback implements ResultCallback<CreditAnnouncementModel> {
    final CreditCardPresenter presenter;

    AnnouncementCallback(CreditCardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(final CreditAnnouncementModel model, String code, String message) {
        if(this.presenter.activity != null && model != null) {
            if(this.presenter.listener != null) {
                boolean enabled = "1".equals(model.getRepayTaskSwitch());
                ((CreditCardRepaymentFragment.RepayTaskHandler)this.presenter.listener).fragment.appointEnabled = enabled;
                ((CreditCardRepaymentFragment.RepayTaskHandler)this.presenter.listener).fragment.updateAppointVisibility();
            }

            if(model.isSuccess() && (this.presenter.announcementDialog == null || this.presenter.announcementDialog.getDialog() == null || !this.presenter.announcementDialog.getDialog().isShowing())) {
                CreditCardPresenter owner = this.presenter;
                CreditAnnouncementDialog dialog = new CreditAnnouncementDialog();
                dialog.setCancelable(false);
                dialog.setStyle(2, R.style.credit_card_dialog_picker_list);
                dialog.setAnnouncement(model);
                dialog.setConfirmClickListener(new AnnouncementConfirmListener(this, model));
                dialog.show(this.presenter.activity.getSupportFragmentManager());
                owner.announcementDialog = dialog;
            }
        }

    }
}
