/*
 * Shows the user's red-packet balance and drives its withdrawal or conversion. Each onResume
 * queries the balance, and the success callback stores envelopeDetail, amountValue and finishKey,
 * then binds the view. The main button branches on the icon type. Types 0 and 1 create a consume
 * order, whose reply stores payInfo, orderNo and consumeNo and opens one of two password dialogs.
 * The password goes to validatePassword, and that reply opens the finish screen or, for code A003,
 * the SMS screen. Type 4 checks unclaimed packets before real-name auth, and other types open the
 * detail's URL. Request codes 121, 131 and 1024 join the returning screens back into this flow.
 */
package com.mivaro.mobile.epa.redpacketenvelope.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt;
import com.mivaro.mobile.epa.accountmodule.accountdagger.AccountAutoLoginListener;
import com.mivaro.mobile.epa.accountmodule.accountdagger.EPAModule;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.info.RandomPassInfo;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.utils.AmountUtils;
import com.mivaro.mobile.epa.kits.utils.PreferencesUtils;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.ui.view.RoundImageView;
import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;
import com.mivaro.mobile.epa.paypwdinputview.PayPwdInputDialog;
import com.mivaro.mobile.epa.paypwdinputview.PwdInputDialogFragment;
import com.mivaro.mobile.epa.redpacketenvelope.R;
import com.mivaro.mobile.epa.redpacketenvelope.auth.PrimaryRealNameAuth;
import com.mivaro.mobile.epa.redpacketenvelope.base.RedPacketEnvelopeBaseFragment;
import com.mivaro.mobile.epa.redpacketenvelope.d.ConsumeResponse;
import com.mivaro.mobile.epa.redpacketenvelope.d.RedPacketInfoResponse;
import com.mivaro.mobile.epa.redpacketenvelope.net.RedPacketApi;
import com.mivaro.mobile.epa.redpacketenvelope.utils.PayPwdDialogHelper;
import com.mivaro.mobile.epa.redpacketenvelope.utils.RedEnvelopeHelper;
import com.mivaro.mobile.epa.redpacketenvelope.widget.HintDialogFragment;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

/**
 * 红包详情页
 */
public class RedEnvelopeMainFragment extends RedPacketEnvelopeBaseFragment implements View.OnClickListener {

    /**
     * 需要短信验证时返回的响应码
     */
    String smsResponseCode = "A003";
    /**
     * 领取状态
     */
    String finishKey;
    /**
     * 提现ID
     */
    String orderNo;
    /**
     * 业务唯一码ID
     */
    String consumeNo;
    /**
     * 提现金额
     */
    String amountValue;
    /**
     * 请求参数
     */
    Bundle arguments;
    /**
     * 红包账户类型
     */
    String faresAccountType = "";
    /**
     * 红包金额文本
     */
    TextView amountText;
    /**
     * 存储当前的支付方式详情
     */
    private ConsumeResponse payInfo;
    /**
     * 头像
     */
    RoundImageView headImage;
    /**
     * 红包标题
     */
    TextView titleText;
    /**
     * 提现按钮
     */
    Button snatchButton;
    /**
     * 查看按钮
     */
    TextView myEnvelopeText;
    /**
     * 返回按钮
     */
    Button backButton;
    /**
     * 红包转账时间
     */
    TextView convertText;
    /**
     * 请求API
     */
    private RedPacketApi presenter;
    /**
     * 红包详情
     */
    RedPacketInfoResponse envelopeDetail;
    /**
     * 防止重复点击，延时恢复按钮状态
     */
    Handler resultHandler = new Handler() {
        // The click handler sends a what-0 message after 1000 ms, so the snatch button stays
        // disabled for about one second after a tap. Other values of what are ignored.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                RechargeUtil.setRechargeButtonState(snatchButton, true);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.red_envelope_main_fragment, null, true);
        // arguments may be null here. In that case faresAccountType keeps its "" default, and
        // onClick later skips forwarding the bundle.
        arguments = getArguments();
        if (arguments != null && arguments.containsKey("faresAccountType")) {
            faresAccountType = arguments.getString("faresAccountType");
        }
        amountText = (TextView) view.findViewById(R.id.redenvelope_amount);
        headImage = (RoundImageView) view.findViewById(R.id.head_image_red_envelope);
        titleText = (TextView) view.findViewById(R.id.title);
        titleText.setText(ResUtil.getString(getActivity(), R.string.my_red_envelope));

        backButton = (Button) view.findViewById(R.id.btn_back);
        backButton.setBackgroundResource(R.drawable.rp_btn_webview_back);
        backButton.setOnClickListener(this);
        snatchButton = (Button) view.findViewById(R.id.snatch_red_envelope);
        snatchButton.setOnClickListener(this);
        myEnvelopeText = (TextView) view.findViewById(R.id.go2my_red_envelope);
        myEnvelopeText.setOnClickListener(this);
        // The button starts disabled. It is enabled only when a successful balance reply reaches
        // bindEnvelopeInfo with an icon type other than "2", or one second after a tap through
        // resultHandler.
        RechargeUtil.setRechargeButtonState(snatchButton, false);
        convertText = (TextView) view.findViewById(R.id.convert_text);
        //世界杯红包账户隐藏兑换说明
        if (!TextUtils.isEmpty(faresAccountType) && "05".equals(faresAccountType)) {
            convertText.setVisibility(View.GONE);
        }
        dismissHeadTitle();
        // With no current info, no avatar is loaded. The cast assumes the current info is an
        // ExchangeRmdNumBean.
        RandomPassInfo info = RandomPassManager.getCurrentInfo();
        if (info != null) {
            String userNm = ((ExchangeRmdNumBean) info).getLogonId();
            // The image URL is read from preferences under the logon id followed by
            // "headImageUrl". With an empty id or no stored value, "" is passed instead.
            RedEnvelopeHelper.loadImage(headImage, !TextUtils.isEmpty(userNm) ? PreferencesUtils.getString(getActivity(), userNm + "headImageUrl", "") : "");
        }
        // The presenter is created here, before onResume first uses it, because the fragment
        // lifecycle runs onCreateView ahead of onResume.
        presenter = new RedPacketApi(getActivity());
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the onResume call below, so the statistics proxy sees each visible span of
        // this page.
        CustomStatisticsProxy.onPause(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        CustomStatisticsProxy.onResume(getActivity(), ResUtil.getString(getActivity(), R.string.red_envelope_home));
        // The balance is queried again on every resume, including a return from the finish, SMS or
        // password screens. envelopeInfoCallback dismisses this progress dialog on both of its
        // paths.
        ProgressViewDialog.getInstance().showProgressDialog(getActivity());
        presenter.queryBalance(faresAccountType, envelopeInfoCallback);
    }

    /**
     * 获取未领取红包列表结果回调
     */
    RedPacketApi.UnclaimedCallback envelopeStatusCallback = new RedPacketApi.UnclaimedCallback() {
        @Override
        public void onSuccess(EPABean result) {
            // When the host is no longer valid, this returns before the progress dialog is
            // dismissed.
            if (RechargeUtil.isActivityOrFragmentInvalid(getActivity(), RedEnvelopeMainFragment.this))
                return;
            if (null == result) {
                return;
            }
            ProgressViewDialog.getInstance().dismissProgressDialog();
            // Real-name auth starts only when the code is "0000" and redPacketStatus is "1". Every
            // other reply falls back to the detail URL, when one is set.
            if ("0000".equals(result.getResponseCode()) && "1".equals(RechargeUtil.getJsonStringSafe(result.getJSONObjectData(), "redPacketStatus"))) {
                // Both callbacks passed here open the detail URL only for icon type "4". The fail
                // callback does so only when authResult is "1".
                PrimaryRealNameAuth.getInstance().startRealNameAuth(getActivity(), PrimaryRealNameAuth.AuthSource.SOURCE_RED_ENVELOPE, PrimaryRealNameAuth.AuthSource.SOURCE_RED_ENVELOPE, true,
                        successCallback, failCallback);
            } else {
                if (!TextUtils.isEmpty(envelopeDetail.getUrl())) {
                    RedEnvelopeHelper.gotoPage(getActivity(), envelopeDetail.getUrl());
                }
            }
        }

        @Override
        public void onFailure(String s, String result) {
            ProgressViewDialog.getInstance().dismissProgressDialog();
            if (RechargeUtil.isActivityOrFragmentInvalid(getActivity(), RedEnvelopeMainFragment.this))
                return;
            // A failure still prefers opening the detail URL. The error text is shown only when
            // there is no URL and the text is non-empty.
            if (!TextUtils.isEmpty(envelopeDetail.getUrl())) {
                RedEnvelopeHelper.gotoPage(getActivity(), envelopeDetail.getUrl());
            } else {
                if (!TextUtils.isEmpty(result)) {
                    ToastUtil.showMessage(result);
                }
            }
        }
    };

    /**
     * 支付回调
     */
    PayPwdInputDialog.PasswordInputListener pwdInputCallback = new PayPwdInputDialog.PasswordInputListener() {
        @Override
        public void onPasswordInput(String pwd) {
            // Used for pwdType "1". The password is MD5-hashed with EpaEncrypt and sent with mode
            // "1". orderNo and consumeNo come from the last consume-order reply.
            CustomStatisticsProxy.setCustomEventOnClick("clickno", ResUtil.getString(getActivity(), R.string.statistics_withdraw_confirm_simple));
            if (!TextUtils.isEmpty(pwd)) {
                ProgressViewDialog.getInstance().showProgressDialog(getActivity());
                presenter.validatePassword("1", orderNo, EpaEncrypt.getMD5Str(pwd), consumeNo, envelopeSubmitCallback);
            }
            // Runs even when the input was empty, so the dialog is always cleared and its keyboard
            // hidden.
            PayPwdInputDialog.getInstance().hideKeyboard();
            PayPwdInputDialog.getInstance().clearPassword();
        }
    };
    /**
     * 支付密码调起
     */
    PwdInputDialogFragment.OnPasswordSubmitListener payPwdCallback = new PwdInputDialogFragment.OnPasswordSubmitListener() {
        @Override
        public void onPasswordSubmit(String s) {
            // Used for pwdType "0". The string from the dialog is sent as given, with mode "0".
            if (!TextUtils.isEmpty(s)) {
                ProgressViewDialog.getInstance().showProgressDialog(getActivity());
                presenter.validatePassword("0", orderNo, s, consumeNo, envelopeSubmitCallback);
            }
        }
    };

    private PayPwdInputDialog.OnPwdFinishListener pwdCancelCallback = new PayPwdInputDialog.OnPwdFinishListener() {
        @Override
        public void onDismissed() {
            // Dismissing the pwdType "1" dialog this way opens the pay-password screen with
            // request 1024. onActivityResult then resets whichever dialog exists.
            startPayPwdActivity();
        }
    };
    private PwdInputDialogFragment.OnResetCallback payPwdCancelCallback = new PwdInputDialogFragment.OnResetCallback() {
        @Override
        public void onReset() {
            // The reset action of the pwdType "0" dialog leads to the same 1024 screen.
            startPayPwdActivity();
        }
    };

    /**
     * 查询红包余额结果回调
     */
    RedPacketApi.BalanceCallback envelopeInfoCallback = new RedPacketApi.BalanceCallback() {
        @Override
        public void onSuccess(EPABean result) {
            // The dialog is dismissed before the validity check, so it closes even if the host is
            // gone.
            ProgressViewDialog.getInstance().dismissProgressDialog();
            if (RechargeUtil.isActivityOrFragmentInvalid(getActivity(), RedEnvelopeMainFragment.this))
                return;
            if (null == result) {
                return;
            }
            if ("0000".equals(result.getResponseCode())) {
                // The stored detail is read later by onClick, the submit callbacks, the auth
                // callbacks and onActivityResult. finishKey, taken from the icon type, is later
                // sent with the consume order and picks the text of the real-name dialog.
                envelopeDetail = new RedPacketInfoResponse(result.getJSONObjectData());
                amountValue = envelopeDetail.getRedPacketAmount();
                finishKey = envelopeDetail.getIconType();
                bindEnvelopeInfo(envelopeDetail);
            } else {
                if (!TextUtils.isEmpty(result.getResponseMsg())) {
                    // The button is hidden and disabled only when the error has a message. An
                    // error with an empty message leaves the button as it was.
                    snatchButton.setVisibility(View.INVISIBLE);
                    ToastUtil.showMessage(result.getResponseMsg());
                    snatchButton.setEnabled(false);
                }
            }
        }

        @Override
        public void onFailure(String errorCode, String errorMsg) {
            ProgressViewDialog.getInstance().dismissProgressDialog();
            if (RechargeUtil.isActivityOrFragmentInvalid(getActivity(), RedEnvelopeMainFragment.this))
                return;
            // For code "5015" the logon flow runs. After a successful auto-login, the balance is
            // queried again with this same callback.
            if ("5015".equals(errorCode)) {
                EPAModule.getIntance(getActivity()).getAccount_interface().gotoNeedLogon(getActivity(), new AccountAutoLoginListener() {
                    @Override
                    public void autoLoginCallBack(boolean isLoginIn) {
                        if (isLoginIn)
                            presenter.queryBalance(faresAccountType, envelopeInfoCallback);
                    }
                });
            } else {
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtil.showMessage(errorMsg);
                }
            }
        }
    };
    /**
     * 拆包订单提交回调
     */
    RedPacketApi.ConsumeOrderCallback payTypeCallback = new RedPacketApi.ConsumeOrderCallback() {
        @Override
        public void onSuccess(EPABean result) {
            ProgressViewDialog.getInstance().dismissProgressDialog();
            if (RechargeUtil.isActivityOrFragmentInvalid(getActivity(), RedEnvelopeMainFragment.this))
                return;
            if (null == result) {
                return;
            }
            // payInfo is rebuilt from every non-null reply, even a failing one.
            // envelopeSubmitCallback later reads its pwdType to pick which dialog to dismiss.
            payInfo = new ConsumeResponse(result.getJSONObjectData());
            if ("0000".equals(result.getResponseCode())) {
                orderNo = payInfo.getConsumeValidateId();
                consumeNo = payInfo.getConsumeNo();
                // pwdType "1" uses PayPwdInputDialog and the MD5 path. "0" uses
                // PwdInputDialogFragment. Any other value shows no dialog, so no password is
                // submitted.
                if ("1".equals(payInfo.getPwdType())) {
                    PayPwdInputDialog.getInstance().show(getActivity().getFragmentManager(), null, pwdInputCallback, pwdCancelCallback);
                } else if ("0".equals(payInfo.getPwdType())
                        ) {
                    PwdInputDialogFragment.getInstance().showPwdDialog(getActivity().getFragmentManager(), null, payPwdCallback, payPwdCancelCallback);
                }

            } else if ("P003".equals(result.getResponseCode())) {
                //没通过一次实名
                showRealNameDialog(finishKey);
            } else {
                // Any code other than "0000" and "P003" only shows the server message, and only
                // when that message is non-empty.
                if (!TextUtils.isEmpty(result.getResponseMsg())) {
                    ToastUtil.showMessage(result.getResponseMsg());
                }
            }

        }

        @Override
        public void onFailure(String errorCode, String errorMsg) {
            ProgressViewDialog.getInstance().dismissProgressDialog();
            if (RechargeUtil.isActivityOrFragmentInvalid(getActivity(), RedEnvelopeMainFragment.this))
                return;
            if (!TextUtils.isEmpty(errorMsg)) {
                ToastUtil.showMessage(errorMsg);
            }

        }
    };
    /**
     * 密码提交回调
     */
    RedPacketApi.PasswordCallback envelopeSubmitCallback = new RedPacketApi.PasswordCallback() {
        @Override
        public void onSuccess(EPABean result) {
            ProgressViewDialog.getInstance().dismissProgressDialog();
            if (RechargeUtil.isActivityOrFragmentInvalid(getActivity(), RedEnvelopeMainFragment.this))
                return;
            if (null == result) {
                return;
            }
            // Closes the dialog matching the last order's pwdType. Any value other than "1" closes
            // the fragment dialog.
            if ("1".equals(payInfo.getPwdType())) {
                PayPwdInputDialog.getInstance().dismiss();
            } else {
                PwdInputDialogFragment.getInstance().dismissDialog();
            }
            if ("0000".equals(result.getResponseCode())) {
                Intent intent = new Intent(getActivity(), RedEnvelopeFinishActivity.class);
                // The extras are added only when the icon type is non-empty. The amount passed is
                // the raw value from the balance reply. Request 131 triggers a balance refresh on
                // RESULT_OK.
                if (!TextUtils.isEmpty(envelopeDetail.getIconType())) {
                    intent.putExtra("finish_key", envelopeDetail.getIconType());
                    intent.putExtra("amount", envelopeDetail.getRedPacketAmount());
                }
                startActivityForResult(intent, 131);
            }
        }

        @Override
        public void onFailure(EPABean result) {
            ProgressViewDialog.getInstance().dismissProgressDialog();
            if (RechargeUtil.isActivityOrFragmentInvalid(getActivity(), RedEnvelopeMainFragment.this))
                return;
            if (null == result) {
                return;
            }
            if ("1".equals(payInfo.getPwdType())) {
                PayPwdInputDialog.getInstance().dismiss();
            } else {
                PwdInputDialogFragment.getInstance().dismissDialog();
            }
            String responseCode = result.getResponseCode();
            String responseMsg = result.getResponseMsg();
            // Code "A003" means an SMS check is needed. The SMS screen gets consumeNo, the reply's
            // redPacketSmgValidateId and finishKey. On RESULT_OK, request 121 continues to the
            // finish screen.
            if (smsResponseCode.equals(responseCode)) {
                Bundle bundle = new Bundle();
                bundle.putString("consumeNo", consumeNo);
                bundle.putString("consumeValidateId", RechargeUtil.getJsonStringSafe(result.getJSONObjectData(), "redPacketSmgValidateId"));
                bundle.putString("finish_key", finishKey);
                Intent intent = new Intent(getActivity(), RedEnvelopeSmsActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, 121);
            } else if ("5015".equals(responseCode)) {
                // Code "5015" sends the user to logon, and no retry is made here.
                RechargeUtil.gotoLogon(getActivity());
            } else {
                if (!TextUtils.isEmpty(responseMsg)) {
                    ToastUtil.showMessage(responseMsg);
                } else {
                    // With no server message, the code is embedded in a fixed text, so code 9999
                    // shows "（E9999）".
                    ToastUtil.showMessage("抱歉，服务器繁忙请稍后再试（E" + responseCode + "）");
                }
            }
        }
    };

    /**
     * 实名成功回调
     */
    PrimaryRealNameAuth.AuthSuccessCallback successCallback = new PrimaryRealNameAuth.AuthSuccessCallback() {
        @Override
        public void onResponse() {
            // Only icon type "4" with a non-empty URL navigates after a successful auth. Other
            // types do nothing.
            if ("4".equals(envelopeDetail.getIconType()) && !TextUtils.isEmpty(envelopeDetail.getUrl())) {
                RedEnvelopeHelper.gotoPage(getActivity(), envelopeDetail.getUrl());
            }

        }
    };
    /**
     * 实名失败回调
     */
    PrimaryRealNameAuth.AuthFailCallback failCallback = new PrimaryRealNameAuth.AuthFailCallback() {
        @Override
        public void onFail(String authResult, String strMsg) {
            // Only authResult "1" leads on to the URL, under the same icon-type rule as
            // successCallback.
            if ("1".equals(authResult)) {
                if ("4".equals(envelopeDetail.getIconType()) && !TextUtils.isEmpty(envelopeDetail.getUrl())) {
                    RedEnvelopeHelper.gotoPage(getActivity(), envelopeDetail.getUrl());
                }
            }
        }
    };

    /**
     * 显示二次实名提示
     */
    private void showRealNameDialog(String finishKey) {
        // For finishKey values other than "0" and "1", the dialog is shown with empty content.
        String content = "";
        if ("0".equals(finishKey)) {
            content = ResUtil.getString(getActivity(), R.string.dialog_withdraw_content);
        } else if ("1".equals(finishKey)) {
            content = ResUtil.getString(getActivity(), R.string.dialog_convert_content);
        }

        HintDialogFragment.showHintDialog(content,
                "去实名", "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CustomStatisticsProxy.setCustomEventOnClick("clickno", ResUtil.getString(getActivity(), R.string.statistics_red_envelope_dialog_realname));
                        // Account type "05" starts auth with the world-cup source, and every other
                        // type uses the convert source. No fail callback is passed, so a failed
                        // auth takes no action here.
                        PrimaryRealNameAuth.AuthSource eventFromFares =
                                !TextUtils.isEmpty(faresAccountType) && faresAccountType.equals("05") ?
                                        PrimaryRealNameAuth.AuthSource.SOURCE_WORLD_CUP : PrimaryRealNameAuth.AuthSource.SOURCE_RED_CONVERT;
                        PrimaryRealNameAuth.getInstance().startRealNameAuth(getActivity(), eventFromFares, eventFromFares, true, successCallback, null);
                        HintDialogFragment.dismissInstance();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HintDialogFragment.dismissInstance();
                    }
                }, getFragmentManager(), false);
    }

    /**
     * 跳转到设置支付密码页面
     */
    private void startPayPwdActivity() {
        Intent intent = new Intent(getActivity(), PayPwdTransferActivity.class);
        // Request code 1024 is handled in onActivityResult, which resets the password dialogs.
        startActivityForResult(intent, 1024);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A successful SMS check opens the finish screen with the same extras and request code as
        // a direct password success.
        if (Activity.RESULT_OK == resultCode && requestCode == 121) {
            Intent finishIntent = new Intent(getActivity(), RedEnvelopeFinishActivity.class);
            if (!TextUtils.isEmpty(envelopeDetail.getIconType())) {
                finishIntent.putExtra("finish_key", envelopeDetail.getIconType());
                finishIntent.putExtra("amount", envelopeDetail.getRedPacketAmount());
            }
            startActivityForResult(finishIntent, 131);
        }
        //提现成功后刷新余额
        if (Activity.RESULT_OK == resultCode && requestCode == 131) {
            presenter.queryBalance(faresAccountType, envelopeInfoCallback);
        }
        // Runs whatever the result code. On RESULT_OK the fragment dialog is dismissed, and
        // otherwise it is reset. PayPwdInputDialog is reset in both cases and is checked first.
        if (requestCode == 1024) {
            if (Activity.RESULT_OK == resultCode) {
                if (PayPwdInputDialog.getInstance() != null) {
                    PayPwdInputDialog.getInstance().resetState();
                } else if (PwdInputDialogFragment.getInstance() != null) {
                    PwdInputDialogFragment.getInstance().dismissDialog();
                }
            } else {
                if (PayPwdInputDialog.getInstance() != null) {
                    PayPwdInputDialog.getInstance().resetState();
                } else if (PwdInputDialogFragment.getInstance() != null) {
                    PwdInputDialogFragment.getInstance().reset();
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.go2my_red_envelope) {
            CustomStatisticsProxy.setCustomEventOnClick("clickno", ResUtil.getString(getActivity(), R.string.statistics_red_envelope_check));
            Intent intent = new Intent(getActivity(), MyRedEnvelopeActivity.class);
            // The whole bundle is forwarded only when it carries faresAccountType, so the list
            // screen queries the same account type.
            if (arguments != null && arguments.containsKey("faresAccountType")) {
                intent.putExtras(arguments);
            }
            startActivity(intent);

        } else if (id == R.id.snatch_red_envelope) {
            // envelopeDetail is set only by a successful balance reply, and this branch reads it.
            // Types "1" and "0" start the order flow and log the convert or withdraw event
            // accordingly.
            if ("1".equals(envelopeDetail.getIconType())
                    || "0".equals(envelopeDetail.getIconType())) {
                CustomStatisticsProxy.setCustomEventOnClick("clickno", "1".equals(envelopeDetail.getIconType()) ? ResUtil.getString(getActivity(), R.string.statistics_red_envelope_convert) : ResUtil.getString(getActivity(), R.string.statistics_red_envelope_withdraw));
                // When the current user still needs a pay password, the setup dialog is shown and
                // no order is created.
                if (PayPwdDialogHelper.getInstance().needsSetPayPwd(RandomPassManager.getCurrentInfo())) {
                    PayPwdDialogHelper.getInstance().showPayPwdDialog(getActivity(), new PayPasswordCallback(this));
                } else {
                    // The button is disabled and scheduled to re-enable after 1000 ms before the
                    // request goes out. This blocks a second order from a quick double tap.
                    RechargeUtil.setRechargeButtonState(snatchButton, false);
                    resultHandler.sendEmptyMessageDelayed(0, 1000);
                    ProgressViewDialog.getInstance().showProgressDialog(getActivity());
                    // Sends the account type, finishKey and amountValue from the last balance
                    // reply. payTypeCallback opens the password step.
                    presenter.createConsumeOrder(faresAccountType, finishKey, amountValue, payTypeCallback);
                }
            } else if ("4".equals(envelopeDetail.getIconType())) {
                CustomStatisticsProxy.setCustomEventOnClick("clickno", ResUtil.getString(getActivity(), R.string.statistics_red_envelope_realname));
                ProgressViewDialog.getInstance().showProgressDialog(getActivity());
                // Type "4" first checks unclaimed packets. envelopeStatusCallback then decides
                // between real-name auth and the URL.
                presenter.queryUnclaimedRedPackets(envelopeStatusCallback);
            } else {
                // Every other type, such as "2" or "5", only opens the detail URL, and only when
                // that URL is non-empty.
                if (!TextUtils.isEmpty(envelopeDetail.getUrl())) {
                    CustomStatisticsProxy.setCustomEventOnClick("clickno", ResUtil.getString(getActivity(), R.string.statistics_red_envelope_snatch));
                    RedEnvelopeHelper.gotoPage(getActivity(), envelopeDetail.getUrl());
                }
            }

        } else if (id == R.id.btn_back) {
            getActivity().finish();
        }
    }

    /**
     * 绑定界面数据
     *
     * @param detail 红包详情
     */

    private void bindEnvelopeInfo(RedPacketInfoResponse detail) {
        // Type "5" hides the button but keeps its layout space. Every other type shows it.
        if ("5".equals(detail.getIconType())) {
            snatchButton.setVisibility(View.INVISIBLE);
        } else {
            snatchButton.setVisibility(View.VISIBLE);
        }
        // Reads the envelopeDetail field rather than the parameter. The only caller passes that
        // same field, so both are the same object.
        convertText.setText(envelopeDetail.getCashStartTime() + " - " + envelopeDetail.getCashEndTime() + ResUtil.getString(getActivity(), R.string.convert_text));
        // An empty amount shows the "- - -" placeholder instead of a formatted value.
        String amountText = !TextUtils.isEmpty(detail.getRedPacketAmount()) ? AmountUtils.convertF2Y(detail.getRedPacketAmount()) : "- - -";
        this.amountText.setText(amountText);

        if (!TextUtils.isEmpty(detail.getIconMessage())) {
            // The button keeps its layout text when the reply has no icon message.
            snatchButton.setText(detail.getIconMessage());
        }
        // Type "2" keeps the button disabled. Every other type enables it, which lifts the initial
        // disabled state from onCreateView.
        if ("2".equals(detail.getIconType())) {
            RechargeUtil.setRechargeButtonState(snatchButton, false);
        } else {
            RechargeUtil.setRechargeButtonState(snatchButton, true);
        }
    }

}
