package com.mivaro.mobile.epa.sncard.home;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.paypwdinputview.PayPwdInputDialog;
import com.mivaro.mobile.epa.paypwdinputview.PwdInputDialogFragment;
import com.mivaro.mobile.epa.paypwdmanager.PayPwdManager;
import com.mivaro.mobile.epa.sncard.Payload;
import com.mivaro.mobile.epa.sncard.R;
import com.mivaro.mobile.epa.sncard.activity.ContainerActivity;
import com.mivaro.mobile.epa.sncard.barcode.BarcodeGenerator;
import com.mivaro.mobile.epa.sncard.barcode.FragmentDialogHelper;
import com.mivaro.mobile.epa.sncard.barcode.ServerUrls;
import com.mivaro.mobile.epa.sncard.contract.CardChooseListener;
import com.mivaro.mobile.epa.sncard.contract.CardChooseView;
import com.mivaro.mobile.epa.sncard.contract.CardListView;
import com.mivaro.mobile.epa.sncard.model.CardAllocateResponse;
import com.mivaro.mobile.epa.sncard.model.ScanOrderBalanceResponse;
import com.mivaro.mobile.epa.sncard.model.ScanOrderPayResponse;
import com.mivaro.mobile.epa.sncard.scanpay.CardCalculatePresenterImpl;
import com.mivaro.mobile.epa.sncard.scanpay.ScanPayPresenter;
import com.mivaro.mobile.epa.sncard.util.PayPwdHelper;
import com.mivaro.mobile.epa.sncard.util.SnCardUtils;
import com.mivaro.mobile.epa.sncard.view.SnCardDialog;

import java.util.ArrayList;
import java.util.List;

import text.CommonUtils2;

/**
 * 首页
 */

public class HomeFragment extends BaseFragment implements CardChooseListener, CardChooseView {

    private View codeLayout, errorLayout, bindEbuyLayout, bindEbuyButton;
    private View barCodeLayout;
    private ImageView barCodeImage;
    private TextView barCodeText;
    private ImageView qrCodeImage;
    private TextView amountText;
    private View refreshLayout;
    private ImageView refreshImage;
    private TextView refreshText;

    private boolean needRefresh = true;
    private boolean pwdDialogShowing = false;
    private boolean paused = false;
    private DialogFragment payPwdDialog;

    private SnCardDialog dialog;
    CardListView presenter3;
    FragmentDialogHelper dialogHelper;
    private CardAllocateResponse cardCalculate;

    private int barCodeWidth, barCodeHeight, qrCodeSize;
    private Bitmap barCodeBitmap, qrCodeBitmap;

    String currentCode, orderNo;
    private String phoneNo;
    private List<String> cardNoList;

    private void clearCodeRefreshMessage() {
        presenter.removeMessages(1);
    }

    private void cancelPayPolling() {
        presenter.removeMessages(3);
        dialogHelper.dismissPayResult();
    }

    private void clearQueryMessage() {
        presenter.removeMessages(2);
    }

    private void showPayPwdDialog() {

        if (payPwdDialog == null) {
            ExchangeRmdNumBean exchangeRmdNumBean = (ExchangeRmdNumBean) RandomPassManager.getCurrentInfo();
            if("1".equals(exchangeRmdNumBean.getSimplepwdStatus())) {
                payPwdDialog = PayPwdInputDialog.getInstance();
            } else {
                payPwdDialog = PwdInputDialogFragment.getInstance();
            }
        }
        if (payPwdDialog instanceof PayPwdInputDialog) {
            ((PayPwdInputDialog) payPwdDialog).show(getActivity().getFragmentManager(),
                new PayPwdInputDialog.CloseListener() {
                    @Override
                    public void close() {
                        dismissPwdDialog();
                    }
                }, new PayPwdInputDialog.PasswordInputListener() {
                    @Override
                    public void onPasswordInput(String password) {
                        ((ScanPayPresenter) presenter3).confirmPayAgain(orderNo, password, true);
                    }
                }, new PayPwdInputDialog.OnPwdFinishListener() {
                    @Override
                    public void onDismissed() {
                        setPayPassword();
                    }
                });
        } else if (payPwdDialog instanceof PwdInputDialogFragment) {
            ((PwdInputDialogFragment) payPwdDialog).showPwdDialog(getActivity().getFragmentManager(),
                new PwdInputDialogFragment.OnCloseListener() {
                    @Override
                    public void close() {
                        dismissPwdDialog();
                    }
                }, new PwdInputDialogFragment.OnPasswordSubmitListener() {
                    @Override
                    public void onPasswordSubmit(String password) {
                        ((ScanPayPresenter) presenter3).confirmPayAgain(orderNo, password, false);
                    }
                },
                new PwdInputDialogFragment.OnResetCallback() {
                    @Override
                    public void onReset() {
                        setPayPassword();
                    }
                });
        }

        pwdDialogShowing = true;
    }

    private void dismissPwdDialog() {
        if (payPwdDialog != null) {
            payPwdDialog.dismissAllowingStateLoss();
            payPwdDialog = null;
        }
        pwdDialogShowing = false;
    }

    /**
     * 渲染条形码、二维码
     */
    private void renderCode(String code) {

        Bitmap qrBitmap = qrCodeBitmap;
        barCodeBitmap = BarcodeGenerator.createCode128(code, barCodeWidth, barCodeHeight);
        if (barCodeBitmap != null && isAdded()) {
            barCodeImage.setImageBitmap(barCodeBitmap);
            String formattedCode = CommonUtils2.appendSubstring(code, 0, 4, new StringBuilder(), "");
            barCodeText.setText(formattedCode);
            if (qrBitmap != barCodeBitmap ) {
                recycledBitmap(qrBitmap);
            }
        }

        qrBitmap = qrCodeBitmap;
        qrCodeBitmap = BarcodeGenerator.createQrCode(code, qrCodeSize, qrCodeSize);
        if (qrCodeBitmap != null && isAdded()) {
            qrCodeImage.setImageBitmap(qrCodeBitmap);
            if (qrBitmap != barCodeBitmap) {
                recycledBitmap(qrBitmap);
            }
        }

        setRefreshEnabled(true);

        Bitmap code2;
        if (dialogHelper.isCodeDialogShowing()) {
            code2 = qrCodeBitmap;
        } else {
            code2 = barCodeBitmap;
        }

        if (code2 != null) {
            dialogHelper.updateCode(code2, currentCode);
        }

    }

    private void requestVerifyCode(String phoneNo) {

        dialogHelper.showVerifyCodeDialog(phoneNo, new RefreshClickListener(this), new PasswordListener(this));
    }

    private void recycledBitmap(Bitmap bitmap) {

        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    private void openCardDetail() {

        Bundle bundle = new Bundle();
        bundle.putString("orderNo", orderNo);
        bundle.putSerializable("cardCalculate", cardCalculate);
        ContainerActivity.start(getActivity(), PaySuccessFragment.class, bundle, 10001);
    }

    private void resetCodeState() {

        ProgressViewDialog.getInstance().dismissProgressDialog();
        cancelPayPolling();
        clearQueryMessage();
        clearCodeRefreshMessage();

        if (dialogHelper != null) {
            needRefresh = !pwdDialogShowing && !dialogHelper.isPayDialogShowing() && !dialogHelper.isVerifyCodeShowing() && !dialogHelper.isPayResultShowing();
            // 没有支付弹窗，清空条形码
            if (needRefresh ) {
                barCodeBitmap = null;
                qrCodeBitmap = null;
            }
        }

        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * 支付密码重置
     */
    private void setPayPassword() {

        if ("01".equals(SnCardUtils.tag)) {
            PayPwdHelper.startSetPayPwd(getActivity(), "", "", new PayPwdManager.SetPayPwdListener() {
                @Override
                public void callBack(PayPwdManager.SetPayPwdResult payPwdResult, String temp) {
                }
            });
        } else {
            SnCardUtils.sendGotoHost(getContext(), ServerUrls.getInstance().payPwdUrl);
        }
    }

    final void requestCode() {

        if (paused) {
            // 页面已在后台，停止轮询
            resetCodeState();
            return;
        }

        cancelPayPolling();
        clearQueryMessage();
        clearCodeRefreshMessage();

        presenter.sendEmptyMessage(1);
    }

    private void startPayPolling() {

        if (paused) {
            resetCodeState();
            return;
        }

        presenter.removeMessages(3);
        presenter.sendEmptyMessage(3);

        if (cardCalculate != null) {
            dialogHelper.showPayResult(cardCalculate.getTotalAllocateAmount(),
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        cancelPayPolling();
                        requestCode();
                    }
                });
        }
    }

    /**
     * 处理轮询消息
     */
    @Override
    public void handleMessage(Message msg) {

        super.handleMessage(msg);

        // 页面已结束时不再处理
        if (getActivity() == null) {
            return;
        }

        switch (msg.what) {
            case 1:
                ((ScanPayPresenter)presenter3).createScanOrder(currentCode);
                currentCode = null;
                break;
            case 2:
                orderNo = currentCode;
                if (orderNo != null) {
                    ((ScanPayPresenter)presenter3).pollToPay(orderNo);
                }
                break;
            case 3:
                if (orderNo != null) {
                    ((ScanPayPresenter)presenter3).pollPayResult(orderNo);
                }
                break;
            default:
                if (msg.what == R.id.sncard_home_code_refresh_layout) {
                    setRefreshEnabled(false);
                }
                break;
        }
    }

    /**
     * 失败提示弹框，关闭后根据错误码（errorCode）操作
     */
    private void showErrorDialog(final String errorCode, String errorMessage) {

        if ("-2".equals(errorCode)) {
            errorMessage = "无法连接到服务器(-1009),请检查你的网络或者稍后再试";
        }

        if (getActivity() == null || getResources() == null) {
            return;
        }

        dialogHelper.showMessage(null, errorMessage,
                null, null,
                new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                        // 直接返回给宿主
                        if ("5015".equals(errorCode)) {
                            if (SnCardUtils.callback != null) {
                                SnCardUtils.callback.accept(new Payload() {
                                });
                            }
                            return;
                        }
                        requestCode();
                    }
                }
        );
    }

    /**
     * 查询支付结果
     */
    public void onPayQueryResult(ScanOrderPayResponse scanOrderPayResponse,String errorCode, String errorMessage){

        if (paused) {
            resetCodeState();
            return;
        }

        if (getActivity() == null) {
            return;
        }

        if("0000".equals(errorCode)) {
            cancelPayPolling();
            dialogHelper.dismissPayResult();

            FragmentActivity activity = getActivity();
            String tag = SnCardUtils.tag;
            String uri = ServerUrls.getInstance().successUrl + scanOrderPayResponse.getScanOrderNo() + "&storeCode=" + scanOrderPayResponse.getStoreCode() + "&storeName="
                + scanOrderPayResponse.getStoreName() + "&payAmount=" + scanOrderPayResponse.getPayAmount() + "&payTime=" + scanOrderPayResponse.getPayTime()+"&channelCode="+tag;
            SnCardUtils.sendGotoHost(activity, uri);

        } else if ("0002".equals(errorCode)) { // 支付结果未返回，继续轮询支付结果
            presenter.sendEmptyMessageDelayed(3, 1000);

        } else {
            cancelPayPolling();
            dialogHelper.dismissPayResult();
            showErrorDialog(errorCode, SnCardUtils.isBlank(errorMessage) ? getStringOrEmpty(R.string.sncard_fail_pay_result) : errorMessage);
        }
    }

    /**
     * 支付密码校验
     */
    public void onPayPwdResult(String errorCode, String errorMessage) {

        if (getActivity() == null) {
            return;
        }
        // 支付成功
        if ("0000".equals(errorCode)) {

            dialogHelper.dismissPayDialog();
            dismissPwdDialog();
            startPayPolling();
        } else if ("0003".equals(errorCode)) { // 需要短信验证码
            dialogHelper.dismissPayDialog();
            dismissPwdDialog();
            phoneNo = errorMessage;
            requestVerifyCode(phoneNo);
        } else if ("4001".equals(errorCode)
                || "4002".equals(errorCode)
                || "7404".equals(errorCode)
                || "7405".equals(errorCode)){
            if (payPwdDialog instanceof PayPwdInputDialog) {
                ((PayPwdInputDialog)payPwdDialog).resetState();
            } else if (payPwdDialog instanceof PwdInputDialogFragment) {
                ((PwdInputDialogFragment)payPwdDialog).reset();
            }
            ToastUtil.showMessage(getActivity(), errorMessage);
        } else {
            dialogHelper.dismissPayDialog();
            dismissPwdDialog();
            showErrorDialog(errorCode, SnCardUtils.isBlank(errorMessage) ? getStringOrEmpty(R.string.sncard_fail_pay_confirm) : errorMessage);
        }

    }

    /**
     * 确认支付结果
     */
    public void onPayConfirmResult(String errorCode, String errorMessage) {

        ProgressViewDialog.getInstance().dismissProgressDialog();
        if (getActivity() == null) {
            return;
        }
        if ("0000".equals(errorCode)) {
            dialogHelper.dismissPayDialog();
            startPayPolling();
        } else if ("0002".equals(errorCode)) { // 弹支付密码框
            showPayPwdDialog();
        } else if ("0003".equals(errorCode)) { // 需要短信验证码
            dialogHelper.dismissPayDialog();
            phoneNo = errorMessage;
            requestVerifyCode(phoneNo);
        } else {
            dialogHelper.dismissPayDialog();
            showErrorDialog(errorCode, SnCardUtils.isBlank(errorMessage) ? getStringOrEmpty(R.string.sncard_fail_pay_submit) : errorMessage);
        }
    }

    /**
     * 支付短信验证码校验
     */
    public void onVerifyResult(String errorCode, String errorMessage) {

        ProgressViewDialog.getInstance().dismissProgressDialog();
        if (getActivity() == null) {
            return;
        }
        // 支付成功
        if ("0000".equals(errorCode)) {
            dialogHelper.dismissVerifyCodeDialog();
            startPayPolling();
        } else if ("0001".equals(errorCode)) { // 短信验证码错误
            if (getActivity() == null || getResources() == null) {
                return;
            }
            dialogHelper.showMessageConfirm(null,
                    getString(R.string.sncard_dialog_verify_code_error_msg),
                    getString(R.string.sncard_btn_cancel),
                    getString(R.string.sncard_btn_try),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogHelper.dismissVerifyCodeDialog();
                            requestCode();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requestVerifyCode(phoneNo);
                        }
                    });
        } else if ("0002".equals(errorCode)) { // 短信验证码错误,次数过多
            dialogHelper.dismissVerifyCodeDialog();
            if (getActivity() == null || getResources() == null) {
                return;
            }
            dialogHelper.showMessage(getString(R.string.sncard_dialog_verify_code_error_title),
                    getString(R.string.sncard_dialog_verify_code_error_limit),
                    getString(R.string.sncard_pub_confirm), null,
                    new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            requestCode();
                        }
                    });
        } else {
            dialogHelper.dismissVerifyCodeDialog();
            showErrorDialog(errorCode, SnCardUtils.isBlank(errorMessage) ? getStringOrEmpty(R.string.sncard_fail_verify_code_confirm) : errorMessage);
        }

    }

    public void onVerifyCodeSent(String errorCode, String errorMessage) {

        if (getActivity() == null) {
            return;
        }
        // 再次获取验证码失败
        if (!"0000".equals(errorCode)) {
            String message = SnCardUtils.isBlank(errorMessage) ? getStringOrEmpty(R.string.sncard_fail_verify_code_get) : errorMessage;
            dialogHelper.showMessage(null, message,
                    null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requestVerifyCode(phoneNo);
                        }
                    }, null);
        }

    }

    /**
     * 扫码结果
     */
    public void onCardInfoResult(ScanOrderBalanceResponse scanOrderBalanceResponse, String errorCode, String errorMessage) {

        ProgressViewDialog.getInstance().dismissProgressDialog();
        if (paused) {
            resetCodeState();
            return;
        }

        if (getActivity() == null) {
            return;
        }

        if (scanOrderBalanceResponse != null) {

            double mount = 0;
            if (!TextUtils.isEmpty(scanOrderBalanceResponse.getCardBalance()))
            try {
                mount = Double.parseDouble(scanOrderBalanceResponse.getCardBalance());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(scanOrderBalanceResponse.getCardBalance()) && mount <= 0.00) {
                codeLayout.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
                bindEbuyLayout.setVisibility(View.GONE);

                renderCode("");
                amountText.setText(String.format("", "0.00"));
                int  notEnoughText = R.string.sncard_dialog_buy_card_amount_none;
                ProgressViewDialog.getInstance().dismissProgressDialog();

                if (getActivity() != null && getResources() != null) {
                    dialog = dialogHelper.showMessageConfirm(null,
                            getString(notEnoughText),
                            getString(R.string.sncard_dialog_buy_card_cancel),
                            getString(R.string.sncard_dialog_buy_card_go),
                            new FinishClickListener(this), new OpenUrlClickListener(this));
                }
            } else {
                codeLayout.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
                bindEbuyLayout.setVisibility(View.GONE);
                currentCode = scanOrderBalanceResponse.getScanOrderNo();
                renderCode(currentCode);
                presenter.sendEmptyMessageDelayed(1, 60000);

                if (paused) {
                    resetCodeState();
                } else {
                    clearQueryMessage();
                    presenter.sendEmptyMessage(2);
                }
            }

            if (scanOrderBalanceResponse.getCardBalance() != null) {
                amountText.setText(String.format("", scanOrderBalanceResponse.getCardBalance()));
            }

        } else {
            cancelPayPolling();
            clearQueryMessage();
            clearCodeRefreshMessage();
            codeLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            errorLayout.setOnClickListener(new ReloadClickListener(this));

            if ("5015".equals(errorCode)) {
                if (SnCardUtils.callback != null) {
                    SnCardUtils.callback.accept(new Payload() {
                    });
                }
            }
        }
    }

    /**
     * 接口错误码提示默认文字
     */
    private String getStringOrEmpty(int id) {
        if (getActivity() == null || getResources() == null) {
            return "";
        } else {
            return getString(id);
        }
    }

    @Override
    public void onCalculateResult(CardAllocateResponse cardCalculate, String errorCode,String errorMessage,boolean flag) {
        if (getActivity() == null) {
            return;
        }
        // 交易成功
        if ("0000".equals(errorCode)) {
            clearCodeRefreshMessage();
            clearQueryMessage();

            dialogHelper.dismissCodeDialog();
            if (cardCalculate == null) {
                return;
            }
            showCardCalculate(cardCalculate, false);
        } else if ("0001".equals(errorCode)) { // 结果未返回,继续轮询交易结果
            presenter.sendEmptyMessageDelayed(2, 1000);
        } else { // 交易失败
            showErrorDialog(errorCode, SnCardUtils.isBlank(errorMessage) ? getStringOrEmpty(R.string.sncard_fail_poll_result) : errorMessage);
        }
    }

    public void onPaySubmitted(CardAllocateResponse cardCalculate, String errorCode, String errorMessage) {

        clearQueryMessage();
        if (paused) {
            resetCodeState();
            return;
        }

        if (getActivity() == null) {
            return;
        }
        if (!"0005".equals(errorCode)) {
            clearCodeRefreshMessage();
            dialogHelper.dismissCodeDialog();
        }

        this.cardCalculate = cardCalculate;

        // 支付结果未返回，继续轮询结果
        if ("0000".equals(errorCode)) {

            startPayPolling();
        } else if ("0002".equals(errorCode)) { // 弹支付密码框
            showPayPwdDialog();
        } else if ("0003".equals(errorCode)) { // 需要短信验证码
            phoneNo = errorMessage;
            requestVerifyCode(phoneNo);
        } else if ("0005".equals(errorCode)) { // 轮询结果
            presenter.sendEmptyMessageDelayed(2, 1000);
        } else {
            showErrorDialog(errorCode, SnCardUtils.isBlank(errorMessage) ? getStringOrEmpty(R.string.sncard_fail_pay_submit) : errorMessage);
        }
    }

    @Override
    protected void initData() {

        cardNoList = new ArrayList<>();
        presenter3 = new ScanPayPresenter(getActivity(),this);
        new CardCalculatePresenterImpl(this);
        dialogHelper = new FragmentDialogHelper(this);
        if (getArguments() != null) {
            getArguments().clear();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sncard_fragment_home;
    }

    @Override
    protected void initView() {

        // 提升屏幕亮度
        Activity activity = getActivity();
        if (activity != null) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.screenBrightness = 0.8f;
            activity.getWindow().setAttributes(lp);
        }

        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // 初始化标题栏
        setTitleRes(R.string.sncard_home_title);
        setTitleRightListener(new CloseClickListener(this));

        final int sncard_title_more = R.drawable.sncard_title_more;
        DualActionClickListener dualActionListener = new DualActionClickListener(this);

        if (getActivity() instanceof ContainerActivity) {
            ContainerActivity activityImpl = (ContainerActivity) getActivity();
            activityImpl.setRightIcon(sncard_title_more, dualActionListener);
        }

        // 初始化布局
        codeLayout = findView(R.id.sncard_home_code_layout);
        errorLayout = findView(R.id.sncard_home_error_view);

        bindEbuyLayout = findView(R.id.sncard_home_bind_ebuy_view);
        bindEbuyButton = findView(R.id.sncard_home_bind_ebuy_btn);

        barCodeLayout = findView(R.id.sncard_home_bar_code_layout);
        barCodeImage = findView(R.id.sncard_home_bar_code);
        barCodeText = findView(R.id.sncard_home_bar_code_content);
        qrCodeImage = findView(R.id.sncard_home_qr_code);
        refreshLayout = findView(R.id.sncard_home_code_refresh_layout);
        refreshImage = findView(R.id.sncard_home_code_refresh_img);
        refreshText = findView(R.id.sncard_home_code_refresh_text);
        amountText = findView(R.id.sncard_home_amount);

        if (isAdded()) {
            barCodeWidth = 600 * getResources().getDisplayMetrics().widthPixels / 750;
            barCodeHeight = 140 * getResources().getDisplayMetrics().heightPixels / 1334;
            barCodeImage.setLayoutParams(new LinearLayout.LayoutParams(barCodeWidth, barCodeHeight));

            qrCodeSize = 364 * getResources().getDisplayMetrics().widthPixels / 750;
            qrCodeImage.setLayoutParams(new LinearLayout.LayoutParams(qrCodeSize, qrCodeSize));
        }

        refreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentCode = null;
                orderNo = null;
                requestCode();
            }
        });

        barCodeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (getActivity() == null || getResources() == null) {
                    return;
                }
                dialogHelper.showMessage(null, getString(R.string.sncard_home_code_scan_tip),
                        getString(R.string.sncard_btn_known),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogHelper.showCodeDialog(false, barCodeBitmap, currentCode);
                            }
                        }, null
                );
            }
        });

        qrCodeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogHelper.showCodeDialog(true, qrCodeBitmap, currentCode);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 页面已结束时不再处理
        if (getActivity() == null) {
            return;
        }

        if (Activity.RESULT_OK == resultCode && 10001 == requestCode) {

            needRefresh = false;
            boolean isConfirmClick = data.getBooleanExtra("confirmClick",false);

            if (isConfirmClick) {
                CardAllocateResponse response = (CardAllocateResponse) data.getSerializableExtra("cardCalculate");
                showCardCalculate(response, true);
            } else {
                showCardCalculate(cardCalculate, true);
            }
        }
    }

    @Override
    public void onBackPressed() {

        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SnCardUtils.application = getActivity().getApplication();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // 销毁前清空消息列表
        presenter.removeCallbacksAndMessages(null);
        recycledBitmap(barCodeBitmap);
        recycledBitmap(qrCodeBitmap);
    }

    @Override
    public void onPause() {
        super.onPause();

        paused = true;
        resetCodeState();
    }

    @Override
    public void onResume() {
        super.onResume();

        paused = false;
        if(RandomPassManager.getCurrentInfo() == null
                || TextUtils.isEmpty(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo())
                .getCustNo())){
            // 没有绑定易购卡
            cancelPayPolling();
            clearQueryMessage();
            clearCodeRefreshMessage();
            codeLayout.setVisibility(View.GONE);
            bindEbuyLayout.setVisibility(View.VISIBLE);
            bindEbuyButton.setOnClickListener(new HelpClickListener(this));
        } else {
            if (needRefresh) {
                currentCode = null;
                orderNo = null;
                ProgressViewDialog.getInstance().showProgressDialog(getActivity());
                requestCode();
            }
        }
    }

    /*刷新码*/
    private void setRefreshEnabled(boolean enabled) {

        if (enabled) {
            refreshLayout.setClickable(false);
        } else {
            refreshLayout.setClickable(true);
        }
        refreshText.setText(enabled ? R.string.sncard_home_code_refreshed : R.string.sncard_home_code_refresh);
        refreshImage.setImageResource(enabled ? R.drawable.sncard_code_refreshed : R.drawable.sncard_code_refresh);

        if (enabled) {
            presenter.sendEmptyMessageDelayed(R.id.sncard_home_code_refresh_layout, 5000);
        }
    }

    private void showCardCalculate(CardAllocateResponse cardCalculate, final boolean autoSubmit) {

        if (cardCalculate == null) {
            return;
        }

        this.cardCalculate = cardCalculate;
        this.cardNoList = cardCalculate.getAvailableCardNos();

        dialogHelper.showPayDialog(cardCalculate.getTotalAllocateAmount(), autoSubmit,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestCode();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openCardDetail();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        ProgressViewDialog.getInstance().showProgressDialog(getActivity());
                        ((ScanPayPresenter)(presenter3)).confirmPay(currentCode, cardNoList);
                    }
                });
    }
}
