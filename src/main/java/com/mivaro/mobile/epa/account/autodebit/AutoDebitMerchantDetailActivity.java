package com.mivaro.mobile.epa.account.autodebit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.autodebit.adapter.DebitTypeAdapter;
import com.mivaro.mobile.epa.account.autodebit.model.DebitTypeModel;
import com.mivaro.mobile.epa.account.autodebit.model.MerchantModel;
import com.mivaro.mobile.epa.account.autodebit.model.PayChannelModel;
import com.mivaro.mobile.epa.account.myaccount.bankcardmanage.BankCardProxy;
import com.mivaro.mobile.epa.account.net.AutoDebitNetHelper;
import com.mivaro.mobile.epa.bankcard.GoBankcardProxy;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.launcher.home.net.LoadImageSetBackground;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.ui.moreinfo.pwdManager.mobilePwdManager.SimplePasswordEditText;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;
import com.mivaro.mobile.epa.dialog.SimplePwdDialog;

import util.text.builder.helper.StringBuilderHelper;

import java.util.List;

import org.json.JSONObject;

/**
 * Shows one contract passed in as the "data" extra, lets the user unsign it or change its debit
 * method, and after unsigning returns RESULT_OK to the list.
 */
public class AutoDebitMerchantDetailActivity extends FragmentActivity implements View.OnClickListener {

    private Button backButton;
    private TextView titleView;
    private ConstraintLayout detailLayout;
    private TextView introView;

    private ImageView iconView;
    private TextView merchantNameView;
    private TextView signDateView;
    private TextView agreementNumView;
    private TextView debitTypeView;
    private TextView changeDebitTypeView;
    private TextView debitContentView;
    private TextView debitUnsignView;

    private MerchantModel merchant;

    private AutoDebitNetHelper netHelper;

    private DebitTypeDialog payMethodDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auto_debit_merchant_detail);
        initView();
    }

    private void initView() {
        backButton = findViewById(R.id.btn_back);
        titleView = findViewById(R.id.title);
        detailLayout = findViewById(R.id.merchant_detail_layout);
        introView = findViewById(R.id.merchant_intro);

        iconView = findViewById(R.id.merchant_icon);
        merchantNameView = findViewById(R.id.merchant_name);
        signDateView = findViewById(R.id.sign_date);
        agreementNumView = findViewById(R.id.agreement_num);
        debitTypeView = findViewById(R.id.debit_type);
        changeDebitTypeView = findViewById(R.id.change_debit_type);
        debitContentView = findViewById(R.id.debit_content);
        debitUnsignView = findViewById(R.id.debit_unsign);

        titleView.setText(R.string.auto_debit_title);

        backButton.setText("");
        backButton.setVisibility(View.VISIBLE);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.icon_back);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        backButton.setCompoundDrawables(drawable, null, null, null);

        Intent intent = getIntent();
        // The instanceof check covers a missing or wrong-typed extra. merchant then stays null, no
        // detail request is sent, and the unsign confirm sends nothing.
        if (intent.getSerializableExtra("data") instanceof MerchantModel) {
            merchant = (MerchantModel) intent.getSerializableExtra("data");
        }

        netHelper = new AutoDebitNetHelper();

        backButton.setOnClickListener(this);
        changeDebitTypeView.setOnClickListener(this);
        debitUnsignView.setOnClickListener(this);

        loadContractDetail();
    }

    @Override
    protected void onDestroy() {
        // Without this, the delayed message 3 could call setResult and finish after the activity
        // is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Both the progress dialog and the unsign window are singletons. They are closed on pause
        // so they are not left over a paused page.
        ProgressDialogManager.getInstance().dismissProgress();
        UnsignDialogWindow.getInstance().dismiss();
        super.onPause();
        CustomStatisticsProxy.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        CustomStatisticsProxy.onResume(this, CommonUtils2.getAppStringById(R.string.auto_debit_detail_page));
    }

    @Override
    public void onClick(View view) {
    	int id = view.getId();
        if (id == R.id.btn_back) {
            finish();
        } else if (id == R.id.debit_unsign) {
            String traceValue = merchant != null ? merchant.signTitle : null;
            CommonUtils2.trackCommonClick("SimpleSignFacade", "remove", "remove",
                    null, traceValue, null, null);
            CustomAlertDialog.showNoTitleTwoBtn(this, getFragmentManager(), R.string.debit_unsign_dialog_content, R.string.cancel,
                    R.color.color_333333, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CommonUtils2.trackCommonClick("SimpleSignFacade", "remove", "cancel",
                                    null, null, null, null);
                        }
                    }, R.string.ok, R.color.color_247CF0,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CommonUtils2.trackCommonClick("SimpleSignFacade", "remove", "confirm",
                                    null, null, null, null);
                            if (merchant != null) {
                                ProgressDialogManager.getInstance().showProgress(AutoDebitMerchantDetailActivity.this);
                                netHelper.cancelContractRequest(merchant.merchantNo, merchant.contractNo, cancelContractCallback);
                            }
                        }
                    }, false);
        } else if (id == R.id.change_debit_type) {
            ProgressDialogManager.getInstance().showProgressDialog(this, -1, true);
            netHelper.queryPayMethodsRequest(merchant.merchantNo, merchant.contractNo, merchant.mContractNo, queryPayMethodsCallback);
        }
    }

    private void loadContractDetail() {
        ProgressDialogManager.getInstance().showProgressDialog(this, -1, true);
        if (merchant != null) {
            netHelper.queryContractDetailRequest(merchant.merchantNo, merchant.contractNo, contractDetailCallback);
        }
    }

    private AutoDebitNetHelper.CancelContract cancelContractCallback = new AutoDebitNetHelper.CancelContract() {

        @Override
        public void cancelContractSuccess() {
            if (isFinishing()) {
                return;
            }
            ProgressDialogManager.getInstance().dismissProgress();
            UnsignDialogWindow.getInstance().show(AutoDebitMerchantDetailActivity.this, R.string.debit_unsign_success, R.drawable.auto_debit_unsign_success);
            // The 1000 ms delay keeps the success window visible for a second before the result is
            // set and the page finishes.
            handler.sendEmptyMessageDelayed(3, 1000);
        }

        @Override
        public void cancelContractFail(String msg) {
            if (isFinishing()) {
                return;
            }
            ProgressDialogManager.getInstance().dismissProgress();
            // A null message shows no toast.
            if (msg != null) {
                ToastUtil.showMessage(msg);
            }
        }

        @Override
        public void cancelContractError() {
            if (isFinishing()) {
                return;
            }
            ProgressDialogManager.getInstance().dismissProgress();
            ToastUtil.showMessage(R.string.debit_network_error);
        }
    };

    private AutoDebitNetHelper.GetContractDetail contractDetailCallback = new AutoDebitNetHelper.GetContractDetail() {

        @Override
        public void getContractDetailSuccess(String merchantName, List<PayChannelModel> payChannels) {
            if (isFinishing()) {
                return;
            }
            ProgressDialogManager.getInstance().dismissProgress();
            if (merchant != null) {
                // The server's name and channels overwrite the fields on the local copy only.
                // Message 1 then renders them.
                merchant.merchantName = merchantName;
                merchant.payChannels = payChannels;
            }
            handler.sendEmptyMessage(1);
        }

        @Override
        public void getContractDetailFail(String msg) {
            if (isFinishing()) {
                return;
            }
            ProgressDialogManager.getInstance().dismissProgress();
            ToastUtil.showMessage(msg);
            // A fail reply hides the detail but keeps the page open. A network error closes the
            // page through message 4.
            handler.sendEmptyMessage(2);
        }

        @Override
        public void getContractDetailError() {
            if (isFinishing()) {
                return;
            }
            ProgressDialogManager.getInstance().dismissProgress();
            ToastUtil.showMessage(R.string.debit_network_error);
            handler.sendEmptyMessage(4);
        }
    };

    // 1: show the detail, 2: hide the detail, 3: return the result after unsigning, 4: close the page
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (merchant != null) {
                        introView.setText(merchant.signTitle);
                        merchantNameView.setText(merchant.merchantName);
                        signDateView.setText(merchant.signTime);
                        agreementNumView.setText(merchant.contractNo);
                        debitContentView.setText(merchant.signContent);
                        // Only the first pay channel is shown. If the list is null or empty, the
                        // debit type text keeps whatever it had before.
                        if (merchant.payChannels != null && !merchant.payChannels.isEmpty()) {
                            StringBuilder debitName = new StringBuilder();
                            PayChannelModel channel = merchant.payChannels.get(0);
                            // A disabled channel shows a fixed label instead of the channel name.
                            if (channel.disabled) {
                                debitName.append("支付卡已解绑");
                            } else {
                                String channelName = channel.payChannelName;
                                // The card number is appended only after a name. For example, a
                                // name "Card" and card number "1234" give "Card (1234)". With no
                                // name, the text is empty.
                                if (!TextUtils.isEmpty(channelName)) {
                                    debitName.append(channelName);
                                    String cardNo = channel.lastCardNo;
                                    if (!TextUtils.isEmpty(cardNo)) {
                                        StringBuilderHelper.appendThreeStrings(debitName, " (", cardNo, ")");
                                    }
                                }
                            }
                            debitTypeView.setText(debitName.toString());
                        }
                        LoadImageSetBackground.loadGridImageByVolley(iconView, merchant.signLogo, R.drawable.merchant);
                        detailLayout.setVisibility(View.VISIBLE);
                    } else {
                        detailLayout.setVisibility(View.GONE);
                    }
                    break;
                case 2:
                    detailLayout.setVisibility(View.GONE);
                    break;
                case 3:
                    // The launch intent is sent back unchanged, so the caller gets its own
                    // "position" extra and can remove that row.
                    setResult(Activity.RESULT_OK, getIntent());
                    finish();
                    break;
                case 4:
                    finish();
                    break;
            }
        }
    };

    private AutoDebitNetHelper.QueryPayMethods queryPayMethodsCallback = new AutoDebitNetHelper.QueryPayMethods() {

        @Override
        public void queryPayMethodsSuccess(List<DebitTypeModel> debitTypes) {
            if (isFinishing()) {
                return;
            }
            ProgressDialogManager.getInstance().dismissProgress();
            // The dialog is built once and reused on later queries, keeping its listener.
            if (payMethodDialog == null) {
                payMethodDialog = new DebitTypeDialog(AutoDebitMerchantDetailActivity.this);
                payMethodDialog.setOnDebitTypeClickListener(payMethodListener);
            }

            PayChannelModel channel = null;
            if (merchant != null && merchant.payChannels != null && merchant.payChannels.size() > 0) {
                channel = merchant.payChannels.get(0);
            }
            // The current channel is matched by cardToken first, then by payChannelCode. If both
            // are null, nothing is checked. If there is no current channel, each isChecked keeps
            // the value it arrived with.
            if (channel != null) {
                for (DebitTypeModel debitType : debitTypes) {
                    if (channel.cardToken != null) {
                        debitType.isChecked = channel.cardToken.equals(debitType.cardToken);
                    } else if (channel.payChannelCode != null) {
                        debitType.isChecked = channel.payChannelCode.equals(debitType.payChannelCode);
                    } else {
                        debitType.isChecked = false;
                    }
                }
            }

            payMethodDialog.setDebitTypes(debitTypes);
        }

        @Override
        public void queryPayMethodsFail(String msg) {
            if (isFinishing()) {
                return;
            }
            ProgressDialogManager.getInstance().dismissProgress();
            ToastUtil.showMessage(msg);
        }

        @Override
        public void queryPayMethodsError() {
            if (isFinishing()) {
                return;
            }
            // A network error here only closes the progress dialog and shows no message.
            ProgressDialogManager.getInstance().dismissProgress();
        }
    };

    private AutoDebitNetHelper.ModifyPayMethod modifyPayMethodCallback = new AutoDebitNetHelper.ModifyPayMethod() {

        @Override
        public void modifyPayMethodSuccess() {
            if (isFinishing()) {
                return;
            }
            ProgressDialogManager.getInstance().dismissProgress();
            // After a successful change, both dialogs close and the detail is queried again so the
            // new method is shown.
            if (payMethodDialog != null && payMethodDialog.isShowing()) {
                payMethodDialog.dismiss();
            }
            SimplePwdDialog.getInstance().dissmissDialog();
            loadContractDetail();
        }

        @Override
        public void modifyPayMethodFail(ApiResponse apiResponse) {
            if (isFinishing()) {
                return;
            }
            ProgressDialogManager.getInstance().dismissProgress();
            if (apiResponse != null) {
                switch (apiResponse.getResponseCode()) {
                    // wrong password
                    case "7421":
                        // With no server message, the toast is built from the retry counts. For
                        // example, remainCount 2 and maxRetryCount 5 give "3" and "5". If either
                        // field is missing, no toast appears.
                        if (TextUtils.isEmpty(apiResponse.getResponseMsg())) {
                            JSONObject response = apiResponse.getJSONObjectData();
                            if (response != null && response.has("data")) {
                                JSONObject data = response.optJSONObject("data");
                                if (data != null && data.has("remainCount") && data.has("maxRetryCount")) {
                                    int remainCount = CommonUtils2.getJsonInt(data, "remainCount");
                                    int maxRetryCount = CommonUtils2.getJsonInt(data, "maxRetryCount");
                                    ToastUtil.showMessage(String.format(CommonUtils2.getAppStringById(
                                            R.string.change_debit_type_pwd_error),
                                            String.valueOf(maxRetryCount - remainCount), String.valueOf(maxRetryCount)));
                                }
                            }
                        } else {
                            ToastUtil.showMessage(apiResponse.getResponseMsg());
                        }
                        break;
                    // password locked
                    case "7422":
                        // Once the password is locked, the password dialog is closed because
                        // further input cannot succeed.
                        SimplePwdDialog.getInstance().dissmissDialog();
                        ToastUtil.showMessage(CommonUtils2.getAppStringById(
                                R.string.change_debit_type_pwd_locked));
                        break;
                    default:
                        ToastUtil.showMessage(apiResponse.getResponseMsg());
                        break;
                }
            }
        }

        @Override
        public void modifyPayMethodError() {

        }
    };

    private DebitTypeAdapter.DebitTypeClickListener payMethodListener = new DebitTypeAdapter.DebitTypeClickListener() {

        @Override
        public void onAddCardClick() {
            BankCardProxy.goBankCard(AutoDebitMerchantDetailActivity.this, true, new GoBankcardProxy.ProxyCallback() {
                @Override
                public void callBack(GoBankcardProxy.ResultCode2 resultCode, String phoneNo) {
                    // the first result code means a card was added, so reload the pay methods
                    if (resultCode.ordinal() == 0) {
                        ProgressDialogManager.getInstance().showProgress(AutoDebitMerchantDetailActivity.this);
                        netHelper.queryPayMethodsRequest(merchant.merchantNo, merchant.contractNo, merchant.mContractNo, queryPayMethodsCallback);
                    }
                }

                @Override
                public void jumpFunction(GoBankcardProxy.JumpType jumpType, String bankCard) {

                }
            });
        }

        @Override
        public void onDebitTypeClick(final DebitTypeModel debitType) {
            // Choosing the method already in use only closes the dialog, with no request or
            // password.
            if (debitType.isChecked) {
                payMethodDialog.dismiss();
            } else {
                // This stops a second password dialog from opening while one is already added.
                if (SimplePwdDialog.getInstance().isAdded()) {
                    return;
                }
                SimplePwdDialog.getInstance().showSimplePwd(null, getSupportFragmentManager(), false);
                SimplePwdDialog.getInstance().clearHintText();
                // The listener keeps the debitType that was tapped and sends it with the entered
                // password.
                SimplePwdDialog.setPayPwdListener(new SimplePasswordEditText.PasswordCompleteListener() {
                    @Override
                    public void onNumCompleted(String password) {
                        ProgressDialogManager.getInstance().showProgress(AutoDebitMerchantDetailActivity.this);
                        netHelper.modifyPayMethodRequest(merchant.merchantNo, merchant.contractNo, merchant.mContractNo, password, debitType, modifyPayMethodCallback);
                        // The input is cleared after each submit so a retry after a wrong password
                        // starts empty.
                        SimplePwdDialog.clearEdittext();
                    }
                });
                SimplePwdDialog.setCancelListener(null);
            }
        }

    };
}
