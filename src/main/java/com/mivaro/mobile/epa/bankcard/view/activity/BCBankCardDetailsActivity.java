/*
 * Shows one bank card's details and deletes the card after the payment password is validated.
 * onCreate reads the card from the intent, and CardDetailsFragment reaches it through getCardInfo
 * and the card-title accessors. Deletion runs as a chain: showDeleteDialog asks for confirmation
 * and showPwdInput opens one of two password dialogs chosen by session flags. The chosen listener
 * sends the password to PayPwdService, validateCallback passes the returned validation id to
 * CardDeleteService, and deleteCallback closes the progress dialog and either finishes the screen
 * or shows the error. presenter and cardManager are created in onCreate and must exist before any
 * listener fires.
 */
package com.mivaro.mobile.epa.bankcard.view.activity;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.bankcard.R;
import com.mivaro.mobile.epa.bankcard.model.BankCardListResponse;
import com.mivaro.mobile.epa.bankcard.request.CardDeleteService;
import com.mivaro.mobile.epa.bankcard.request.PayPwdService;
import com.mivaro.mobile.epa.bankcard.util.BankcardSession;
import com.mivaro.mobile.epa.bankcard.util.PayPwdLauncher;
import com.mivaro.mobile.epa.bankcard.view.BCBaseActivity;
import com.mivaro.mobile.epa.bankcard.view.card.CardDetailsFragment;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.paypwdinputview.PayPwdInputDialog;
import com.mivaro.mobile.epa.paypwdinputview.PwdInputDialogFragment;
import com.mivaro.mobile.epaencryption.Md5Encrypt;

import text.CommonUtils2;

import org.json.JSONException;
import org.json.JSONObject;

public class BCBankCardDetailsActivity extends BCBaseActivity implements View.OnClickListener {

    PayPwdService presenter;
    private CardDeleteService cardManager;
    private String cardTitle;
    BankCardListResponse.BankCardInfo2 cardInfo;


    PayPwdInputDialog.PasswordInputListener payPwdListener = new PayPwdInputDialog.PasswordInputListener() {
        @Override
        public void onPasswordInput(String password) {
            ProgressViewDialog.getInstance().showProgressDialog(BCBankCardDetailsActivity.this);
            // The typed password is sent as a lowercase MD5 hex string with type "1", whereas
            // pwdListener sends its submitted value unchanged with type "0".
            presenter.validatePayPwd("1", Md5Encrypt.getMD5HexStr(password).toLowerCase(), validateCallback);
        }
    };
    PwdInputDialogFragment.OnPasswordSubmitListener pwdListener = new PwdInputDialogFragment.OnPasswordSubmitListener() {

        @Override
        public void onPasswordSubmit(String zpwd) {
            ProgressViewDialog.getInstance().showProgressDialog(BCBankCardDetailsActivity.this);
            presenter.validatePayPwd("0", zpwd, validateCallback);
        }
    };
    PayPwdService.PayPwdCallback validateCallback = new PayPwdService.PayPwdCallback() {

        @Override
        public void onSuccess(NetworkBean response) {
            // A destroyed activity or a null response ends the chain here without further calls.
            if (ActivityLifeCycleUtil.isActivityDestory(BCBankCardDetailsActivity.this)) {
                return;
            }
            if (response == null) {
                return;
            }
            JSONObject result = response.getResult();
            try {
                // Deletion starts only when the result carries payPwdValidateId, passing the
                // card's quickAuthId and quickAuthType with that id; a JSONException is only
                // logged.
                if (result.has("payPwdValidateId")) {
                    String payPwdValidateId = result.getString("payPwdValidateId");
                    cardManager.deleteCard("A", cardInfo.quickAuthId, cardInfo.quickAuthType, "",
                            payPwdValidateId, deleteCallback);
                }
            } catch (JSONException e) {
                LogUtils.e(e.getMessage());
            }

        }

        @Override
        public void onFail(String errCode, String errMsg) {
            // On validation failure the message is shown and the password dialog is reset, so the
            // user can type again.
            CommonUtils2.showToastDismiss(errMsg);
            dismissPwdInput();
        }
    };
    CardDeleteService.DeleteCallback deleteCallback = new CardDeleteService.DeleteCallback() {
        @Override
        public void onSuccess(NetworkBean response) {
            // Dismissed before the destroyed check, so the shared progress dialog is closed even
            // when the activity is gone.
            ProgressViewDialog.getInstance().dismissProgressDialog();
            if (ActivityLifeCycleUtil.isActivityDestory(BCBankCardDetailsActivity.this)) {
                return;
            }
            // On success the password dialog state is reset and the screen finishes, returning to
            // the previous screen.
            dismissPwdInput();
            finish();
        }

        @Override
        public void onFail(String errCode, String errMsg) {
            ProgressViewDialog.getInstance().dismissProgressDialog();
            if (ActivityLifeCycleUtil.isActivityDestory(BCBankCardDetailsActivity.this)) {
                return;
            }
            dismissPwdInput();
            ToastUtil.showMessage(errMsg);
        }
    };

    public BankCardListResponse.BankCardInfo2 getCardInfo() {
        return cardInfo;
    }

    public String getCardTitle() {
        return cardTitle;
    }

    public void showDeleteDialog() {
        String tips;
        // The tip is chosen from the card flags: both set gives the all-services tip, only
        // quickPayFlag the quick-pay tip, only entrustFlag the large-payment tip, and neither an
        // empty message.
        if (cardInfo.quickPayFlag && cardInfo.entrustFlag) {
            tips = getString(R.string.bc_delete_all_tips);
        } else if (cardInfo.quickPayFlag) {
            tips = getString(R.string.bc_delete_quick_pay_tips);
        } else if (cardInfo.entrustFlag) {
            tips = getString(R.string.bc_delete_large_pay_tips);
        } else {
            tips = "";
        }
        // Cancel has a null listener; the confirm button opens the password input with both
        // listeners.
        CustomAlertDialog.showNoTitleTwoBtn(getFragmentManager(), tips, "取消", Color.parseColor("#ff000000"),
                null, "确认删除", Color.parseColor("#ffff3535"), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPwdInput(payPwdListener, pwdListener);
                    }
                }, true
        );
    }

    @Override
    public void onBackPressed() {
        // With exactly two back-stack entries, back pops the top one and shows btn_right again;
        // with any other count the activity finishes.
        if (getFragmentManager().getBackStackEntryCount() == 2) {
            getFragmentManager().popBackStack();
            findViewById(R.id.btn_right).setVisibility(View.VISIBLE);
        } else {
            finish();
        }

    }

    @Override
    public void onClick(View v) {
        // Registered as the header left button's listener in onCreate, so every click on it is
        // treated as back.
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launching intent must carry extras holding a serialized BankCardInfo2 under this
        // key; getCardInfo returns this field.
        cardInfo = (BankCardListResponse.BankCardInfo2) getIntent().getExtras().getSerializable("bankcard_bundle_key");
        presenter = new PayPwdService();
        cardManager = new CardDeleteService();
        Fragment fragment = new CardDetailsFragment();
        replaceFragment(fragment, "", true);
        setLeftButton(R.drawable.bc_btn_back, this, "");
    }

    public void setCardTitle(String cardTitle) {
        this.cardTitle = cardTitle;
    }

    /**
     * 输入或重置密码
     */
    private void showPwdInput(PayPwdInputDialog.PasswordInputListener payPwdListener, PwdInputDialogFragment.OnPasswordSubmitListener pwdListener) {
        // Both values come from the session's random-number helper cast to ExchangeRmdNumBean. The
        // simple-password status is checked first and selects PayPwdInputDialog; otherwise an auth
        // level of "1" selects PwdInputDialogFragment; otherwise only a toast appears. Each
        // dialog's reset path dismisses it and opens the payment-password flow.
        String authLevel= ((ExchangeRmdNumBean) BankcardSession.getRandomNumHelper()).getAuthLevel();
        String simplePwd= ((ExchangeRmdNumBean) BankcardSession.getRandomNumHelper()).getSimplepwdStatus();
        if ("1".equals(simplePwd)) {
            PayPwdInputDialog.getInstance().show(getFragmentManager(), null, payPwdListener, new PayPwdInputDialog.OnPwdFinishListener() {

                @Override
                public void onDismissed() {
                    PayPwdInputDialog.getInstance().dismiss();
                    PayPwdLauncher.startPayPwd(BCBankCardDetailsActivity.this);

                }
            });
        } else if ("1".equals(authLevel)) {
            PwdInputDialogFragment.getInstance().showPwdDialog(getFragmentManager(), null, pwdListener, new PwdInputDialogFragment.OnResetCallback() {
                @Override
                public void onReset() {
                    PwdInputDialogFragment.getInstance().dismissDialog();
                    PayPwdLauncher.startPayPwd(BCBankCardDetailsActivity.this);
                }
            });
        } else {
            ToastUtil.showMessage(R.string.bc_bankcard_no_pwd_alert);
        }
    }

    private void dismissPwdInput() {
        // Checks the flags in the same order as showPwdInput, so the dialog that was opened is the
        // one reset; when neither flag matches nothing happens.
        if ("1".equals(((ExchangeRmdNumBean) BankcardSession.getRandomNumHelper()).getSimplepwdStatus())) {
            PayPwdInputDialog.getInstance().resetState();
        } else if ("1".equals(((ExchangeRmdNumBean) BankcardSession.getRandomNumHelper()).getAuthLevel())) {
            PwdInputDialogFragment.getInstance().reset();
        }
    }
}
