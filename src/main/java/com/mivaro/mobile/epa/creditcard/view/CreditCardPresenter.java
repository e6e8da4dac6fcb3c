package com.mivaro.mobile.epa.creditcard.view;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.mivaro.mobile.epa.creditcard.R;
import com.mivaro.mobile.epa.creditcard.model.CreditQuotaModel;
import com.mivaro.mobile.epa.creditcard.model.CreditUpdateModel;
import com.mivaro.mobile.epa.creditcard.reminder.CreditInfoApi;
import com.mivaro.mobile.epa.creditcard.reminder.CreditInfoRequest;
import com.mivaro.mobile.epa.creditcard.reminder.ResultCallback;
import com.mivaro.mobile.epa.creditcard.widget.CreditAnnouncementDialog;
import com.mivaro.mobile.epa.creditcard.widget.UpdateDialog;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;

public class CreditCardPresenter {
    FragmentActivity activity;
    private UpdateDialog updateDialog;
    CreditAnnouncementDialog announcementDialog;
    CreditInfoApi repository;
    RepayTaskSwitchListener listener;

    public CreditCardPresenter(FragmentActivity activity) {
        this.activity = activity;
        this.repository = new CreditInfoRequest();
    }

    static void loadAnnouncement(CreditCardPresenter presenter) {
        CreditInfoApi api = presenter.repository;
        AnnouncementCallback callback = new AnnouncementCallback(presenter);
        ((CreditInfoRequest)api).queryCreditAnnouncement(callback);
    }

    public void checkUpdate() {
        CreditInfoApi api = this.repository;
        CreditUpdateCallback callback = new CreditUpdateCallback();
        ((CreditInfoRequest)api).queryCreditUpdate(callback);
    }

    public void queryQuota(String cardId, final ResultCallback<CreditQuotaModel> callback) {
        ProgressViewDialog.getInstance().showProgressDialog(this.activity);
        CreditInfoApi api = this.repository;
        ResultCallback<CreditQuotaModel> quotaCallback = new ResultCallback<CreditQuotaModel>() {
            @Override
            public void onResult(CreditQuotaModel model, String code, String message) {
                ProgressViewDialog.getInstance().dismissProgressDialog();
                if(callback != null) {
                    if(model != null && "0000".equals(code)) {
                        model.setStatus(1);
                    } else {
                        model = new CreditQuotaModel();
                        model.setStatus(0);
                    }

                    callback.onResult(model, code, message);
                }

            }
        };
        ((CreditInfoRequest)api).queryCreditQuota(cardId, quotaCallback);
    }

    /**
     * The page came to the front: ask for its announcement and for a newer version.
     */
    public void resume() {
        loadAnnouncement(this);
        checkUpdate();
    }

    /**
     * The page left the front: its dialogs go.
     */
    public void pause() {
        dismissDialogs();
    }

    public void dismissDialogs() {
        if(this.updateDialog != null) {
            this.updateDialog.dismissAllowingStateLoss();
        }

        if(this.announcementDialog != null) {
            this.announcementDialog.dismissAllowingStateLoss();
        }

    }

    public void setListener(RepayTaskSwitchListener listener) {
        this.listener = listener;
    }

    public interface RepayTaskSwitchListener {
    }

    // Shows a blocking update dialog when a new version is required, otherwise loads the announcement.
    class CreditUpdateCallback implements ResultCallback<CreditUpdateModel> {
        final CreditCardPresenter presenter = CreditCardPresenter.this;

        @Override
        public void onResult(CreditUpdateModel model, String code, String message) {
            if(CreditCardPresenter.this.activity != null) {
                if(model != null && model.isSuccess()) {
                    if(model.isNeedUpdate()) {
                        if(CreditCardPresenter.this.updateDialog == null || CreditCardPresenter.this.updateDialog.getDialog() == null || !CreditCardPresenter.this.updateDialog.getDialog().isShowing()) {
                            CreditCardPresenter owner = CreditCardPresenter.this;
                            UpdateDialog dialog = new UpdateDialog();
                            dialog.setCancelable(false);
                            dialog.setStyle(2, R.style.credit_card_dialog_picker_list);
                            dialog.setUpdateContent(model.getVersionDesc());
                            dialog.setCloseClickListener(new DialogCloseListener(this));
                            dialog.show(CreditCardPresenter.this.activity.getSupportFragmentManager());
                            owner.updateDialog = dialog;
                        }
                    } else {
                        CreditCardPresenter.loadAnnouncement(CreditCardPresenter.this);
                    }
                } else if(!TextUtils.isEmpty(message)) {
                    ToastUtil.showMessage(message);
                }
            }
        }
    }
}
