package com.mivaro.mobile.epa.creditcard.view;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.creditcard.R;
import com.mivaro.mobile.epa.creditcard.adapter.CardPagerAdapter;
import com.mivaro.mobile.epa.creditcard.base.CreditCardBaseActivity;
import com.mivaro.mobile.epa.creditcard.base.CreditCardBaseFragment;
import com.mivaro.mobile.epa.creditcard.config.UrlConfig;
import com.mivaro.mobile.epa.creditcard.helper.ActionDialogHelper;
import com.mivaro.mobile.epa.creditcard.helper.BankIconLoader;
import com.mivaro.mobile.epa.creditcard.model.CardInfoModel;
import com.mivaro.mobile.epa.creditcard.model.CreditQuotaModel;
import com.mivaro.mobile.epa.creditcard.model.NoticeBean;
import com.mivaro.mobile.epa.creditcard.model.UserProtocolModel;
import com.mivaro.mobile.epa.creditcard.network.NoticeNetHelper;
import com.mivaro.mobile.epa.creditcard.network.RepayNetHelper;
import com.mivaro.mobile.epa.creditcard.reminder.BillQueryApi;
import com.mivaro.mobile.epa.creditcard.reminder.BillQueryPresenter;
import com.mivaro.mobile.epa.creditcard.reminder.CardApi;
import com.mivaro.mobile.epa.creditcard.reminder.CardRequest;
import com.mivaro.mobile.epa.creditcard.reminder.ResultCallback;
import com.mivaro.mobile.epa.creditcard.widget.FeeConfirmDialog;
import com.mivaro.mobile.epa.creditcard.widget.TipDialog;
import com.mivaro.mobile.epa.kits.utils.AmountUtils;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import text.CommonUtils2;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 信用卡还款fragment类
 */
public class CreditCardRepaymentFragment extends CreditCardBaseFragment {
    /**
     * 根布局
     */
    private View rootView;
    /**
     * 金额输入框
     */
    EditText amountEdit;
    /**
     * 输入框单位文本
     */
    TextView unitText;
    /**
     * 时间显示文本
     */
    TextView costTimeText;
    /**
     * 服务协议选择框
     */
    CheckBox agreementCheckBox;
    /**
     * 服务协议链接
     */
    private TextView protocolLinkText;
    /**
     * 提交按钮
     */
    Button confirmButton;
    /**
     * 预约还款按钮
     */
    private Button appointButton;
    /**
     * 费用提示文本
     */
    TextView feeTipText;
    /**
     * 手续费提示文本
     */
    TextView chargeFeeTipText;
    /**
     * 手续费内容布局
     */
    View chargeLayout;
    /**
     * 手续费文本
     */
    TextView chargeFeeText;
    /**
     * 应付总额文本
     */
    TextView chargePayText;
    /**
     * 信用卡选择列表pager
     */
    ViewPager cardPager;
    /**
     * 服务协议模型
     */
    UserProtocolModel protocolModel;
    /**
     * 信用卡列表pager数据adapter
     */
    CardPagerAdapter cardAdapter;
    /**
     * 用户服务协议存储
     */
    ProtocolPreferences protocolPrefs;
    /**
     * 额度查询业务
     */
    CreditCardPresenter quotaQuery;
    /**
     * 额度信息
     */
    CreditQuotaModel quotaModel;
    /**
     * 还款结果回调监听器
     */
    private RepaymentResponseListener responseListener;
    /**
     * 宿主activity
     */
    private CreditCardBaseActivity hostActivity;
    /**
     * 信用卡列表及服务协议业务
     */
    private CardApi protocolService;
    /**
     * 还款下单请求
     */
    private RepayNetHelper repaymentApi;
    BillQueryApi repayService;
    /**
     * 为false时跳过下一次onResume的列表刷新
     */
    private boolean skipResume = true;
    /**
     * 公告信息
     */
    NoticeBean noticeBean;
    /**
     * 是否允许显示预约还款按钮
     */
    boolean appointEnabled = false;
    /** false once the user typed or focused the amount */
    boolean isDefaultAmount = true;
    /**
     * 切换卡片时填入的还款金额
     */
    String inputAmount = "";
    /**
     * 当前卡片产品ID
     */
    String productId;
    /**
     * 卡片提醒ID
     */
    String remindId;
    /**
     * 手续费金额(分)
     */
    String feeText;
    /**
     * 还款订单号
     */
    String orderNo;

    boolean pendingRefresh;
    /**
     * 额度查询回调监听器
     */
    ResultCallback<CreditQuotaModel> quotaCallback = new ResultCallback<CreditQuotaModel>() {
        @Override
        public void onResult(CreditQuotaModel result, String errorNo, String errorInfo) {
            // The result is stored as given, even when null. With null, updateRepayFee skips the
            // fee display and only re-lays out the tip.
            quotaModel = result;
            updateRepayFee(CreditCardRepaymentFragment.this, amountEdit.getText().toString());
        }
    };
    /**
     * 费用说明点击监听器
     */
    private View.OnClickListener infoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            EpaCommonUtils.gotoPage(getActivity(), UrlConfig.getInstance().helpRouteUrl);
        }
    };
    /**
     * 还款下单网络回调，整理订单数据后交给还款结果监听器
     */
    Response.Listener<EPABean> repaymentListener = new Response.Listener<EPABean>() {
        @Override
        public void onResponse(EPABean bean) {
            // A null bean is shown as a network problem and never reaches responseListener.
            if (bean == null) {
                ToastUtil.showMessage(getActivity().getResources().getString(R.string.network_not_normal));
            } else if (responseListener != null) {
                try {
                    // Turns the reply into the HashMap that RepaymentResponseListener casts
                    // getData() to. It holds orderInfo plus outOrderNo, or orderNo only when
                    // outOrderNo is absent.
                    if (BankIconLoader.isResponseValid(bean, getActivity())) {
                        // This code stops here with a tip dialog, and responseListener is not
                        // called for it.
                        if ("CR_0195".equals(bean.getResponseCode())) {
                            ProgressViewDialog.getInstance().dismissProgressDialog();
                            showTipDialog(bean.getResponseMsg());
                            return;
                        }
                        JSONObject jsonObjectData = bean.getJSONObjectData();
                        LogUtils.e("mRepaymentListener---->", jsonObjectData.toString());
                        if (jsonObjectData.has("response")) {
                            JSONObject jsonObject = jsonObjectData.getJSONObject("response");
                            HashMap<String, String> map = new HashMap<>();
                            if (jsonObject.has("orderInfo")) {
                                map.put("orderInfo", jsonObject.getString("orderInfo"));
                            }
                            if (jsonObject.has("outOrderNo")) {
                                map.put("outOrderNo", jsonObject.getString("outOrderNo"));
                            } else if (jsonObject.has("orderNo")) {
                                map.put("orderNo", jsonObject.getString("orderNo"));
                            }
                            bean.setData(map);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs whether or not parsing succeeded, so the listener also receives replies
                // whose data was left unchanged.
                responseListener.onUpdate(bean);
            }
        }
    };
    /**
     * Content block and bottom tip that updateTipLayout measures to place the tip.
     */
    private View repaymentLayout;
    private View tipBottomView;

    /**
     * TipDialog takes its settings through static fields. All four are set on every call so no
     * value carries over from an earlier use.
     */
    private void showTipDialog(String message) {
        TipDialog.title = null;
        TipDialog.confirmText = "确定";
        TipDialog.content = message;
        TipDialog.hideCancel = true;
        TipDialog.show(getFragmentManager());
    }

    /**
     * Appends the order number kept from the last successful reply to the result page address.
     * FinishActivityRunnable is posted 500 ms later on the calling thread's looper.
     */
    static void onPayFinished(CreditCardRepaymentFragment fragment) {
        EpaCommonUtils.gotoPage(fragment.getActivity(), UrlConfig.getInstance().repaySuccessUrl + fragment.orderNo);
        new Handler().postDelayed(new FinishActivityRunnable(fragment), 500L);
    }

    /**
     * Does nothing until the notice query has filled noticeBean. The callback is held in a static
     * field and cleared in onDestroyView.
     */
    static void showNotice(CreditCardRepaymentFragment fragment) {
        if (fragment.noticeBean != null) {
            ActionDialogHelper.showNotice(fragment.getActivity(), fragment.noticeBean, R.id.credit_repayment_layout);
            ActionDialogHelper.noticeCallback = new RetryCallback(fragment);
        }
    }

    static void openCardManage(CreditCardRepaymentFragment fragment) {
        Bundle bundle = fragment.buildRepayBundle();
        // With no selected card, buildRepayBundle has already shown a toast and nothing is
        // started.
        if (bundle != null) {
            Intent intent = new Intent(fragment.getActivity(), CreditCardManageActivity.class);
            intent.putExtras(bundle);
            fragment.startActivityForResult(intent, 5);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 7 from any started activity closes the host; the request code is not
        // checked.
        if (resultCode == 7) {
            getActivity().finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        protocolPrefs = new ProtocolPreferences(getActivity());
        protocolService = new CardRequest();
        repayService = new BillQueryPresenter(getActivity());
        quotaQuery = new CreditCardPresenter(getActivity());
        quotaQuery.setListener(new RepayTaskHandler(this));
        // Arguments are required, because getArguments() is dereferenced without a null check here
        // and in submitRepayment.
        remindId = getArguments().getString("remindId");
        NoticeNetHelper noticeNetHelper = new NoticeNetHelper(getContext());
        noticeNetHelper.setNoticeListener(new NoticeCallback(this));
        noticeNetHelper.queryNotice("repayment_creditcard");
        // Started before the view exists. Its callback writes protocolLinkText and
        // agreementCheckBox, so it relies on the reply arriving after onCreateView.
        loadProtocol();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.creditcard_repayment_fragment_repayment, container, false);
        rootView = root;
        interceptViewClickListener(root);
        hostActivity = (CreditCardBaseActivity) getActivity();
        // 标题
        setHeadTitle(R.string.card_pay_title);
        // 管理卡
        hostActivity.setHeadRightBtn(R.string.pcc_card_manage, new ManageCardClickListener(this));
        // 控件初始化
        agreementCheckBox = (CheckBox) root.findViewById(R.id.pcc_repayment_checkbox);
        LinearLayout agreementLayout = (LinearLayout) root.findViewById(R.id.layout_agreement);
        chargeLayout = root.findViewById(R.id.credit_repayment_charge_layout);
        chargeLayout.setVisibility(View.GONE);
        chargeFeeText = (TextView) root.findViewById(R.id.credit_repayment_charge_fee);
        chargePayText = (TextView) root.findViewById(R.id.credit_repayment_charge_pay);
        // 还款金额输入框
        amountEdit = (EditText) root.findViewById(R.id.pcc_repayment_edit);
        unitText = (TextView) root.findViewById(R.id.pcc_repayment_edit_unit);
        costTimeText = (TextView) root.findViewById(R.id.pcc_repayment_hint);
        protocolLinkText = (TextView) root.findViewById(R.id.pcc_repayment_treaty_link);
        confirmButton = (Button) root.findViewById(R.id.pcc_repayment_confirm_btn);
        appointButton = (Button) root.findViewById(R.id.pcc_repayment_appoint_btn);
        feeTipText = (TextView) root.findViewById(R.id.credit_card_repayment_fee_tip);
        chargeFeeTipText = (TextView) root.findViewById(R.id.credit_card_repayment_charge_fee_tip);
        feeTipText.setOnClickListener(infoClickListener);
        chargeFeeTipText.setOnClickListener(infoClickListener);
        root.findViewById(R.id.credit_card_repayment_charge_fee_tip_img).setOnClickListener(infoClickListener);
        repaymentApi = new RepayNetHelper(getActivity());
        responseListener = new RepaymentResponseListener();
        repaymentApi.setRepayListener(responseListener);
        // Starts disabled. updateConfirmButton enables it only for a valid amount with the
        // agreement box checked.
        EpaCommonUtils.setButtonEnabledWhite(getActivity(), confirmButton, false);
        amountEdit.addTextChangedListener(new AmountInputWatcher(this, 8));
        amountEdit.setOnFocusChangeListener(new AmountFocusListener(this));
        agreementCheckBox.setOnCheckedChangeListener(new AutoRepayCheckedListener(this));
        // 服务协议
        protocolLinkText.setOnClickListener(new ProtocolLinkClickListener(this));

        confirmButton.setOnClickListener(new CommitClickListener(this));

        appointButton.setOnClickListener(new AppointClickListener(this));
        View limitLink = root.findViewById(R.id.select_to_limit);
        limitLink.setOnClickListener(new LimitExplainClickListener(this));
        cardPager = (ViewPager) root.findViewById(R.id.pcc_repayment_viewPager);
        cardAdapter = new CardPagerAdapter(getContext());
        cardAdapter.setOnSmsClickListener(new SmsQueryClickListener(this));
        cardAdapter.setOnItemClickListener(new SubmitClickListener(this));
        cardPager.setAdapter(cardAdapter);
        cardPager.addOnPageChangeListener(new CardPageChangeListener(this));
        repaymentLayout = root.findViewById(R.id.credit_repayment_layout);
        tipBottomView = root.findViewById(R.id.credit_repayment_tip_bottom_text);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the static reference set in showNotice so it no longer points at this fragment
        // once its views are gone.
        ActionDialogHelper.noticeCallback = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (quotaQuery != null) {
            quotaQuery.dismissDialogs();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the one that skips the card list reload.
        quotaQuery.checkUpdate();
        // The first resume after startPay only resets the flag. Every other resume reloads the
        // card list behind a progress dialog.
        if (!skipResume) {
            skipResume = true;
            return;
        }
        ProgressViewDialog.getInstance().showProgressDialog(getActivity());
        ((CardRequest) protocolService).queryCardList(new CardListCallback(this));
    }

    static void openProtocol(CreditCardRepaymentFragment fragment) {
        if (fragment.protocolModel != null) {
            EpaCommonUtils.gotoPage(fragment.getActivity(), fragment.protocolModel.getProtocolUrl());
        }
    }

    static void startPay(CreditCardRepaymentFragment fragment, String orderInfo) {
        // Set before the payment starts so that coming back from it does not reload the card list
        // once.
        fragment.skipResume = false;
        BankIconLoader.startPay(orderInfo, new AgreementUpdateCallback(fragment), fragment.getActivity(), fragment);
    }

    static void showErrorDialog(CreditCardRepaymentFragment fragment, String message) {
        CustomAlertDialog.showNoTitleRightBtn(fragment.getActivity().getFragmentManager(), message, "确定", null, false);
    }

    /**
     * 创建还款订单
     */
    final void submitRepayment(String handingFee) {
        // handingFee is sent exactly as passed; the fee dialog passes the fee from the CR_0198
        // reply. With no selected card, only the amount, OCR and fee are sent.
        ProgressViewDialog.getInstance().showProgressDialog(getActivity());
        // 当前选中的信用卡
        CardInfoModel current = cardAdapter.getSelectedCard();
        // 参数准备
        Bundle params = new Bundle();
        if (current != null) {
            if (current.remindId != null) {
                params.putString("remindId", current.remindId);
            }
            params.putString("cardNo", current.cardNo);
            // productId comes from the field set in selectCard, not from the card model.
            params.putString("productId", productId);
            params.putString("cardHolderName", current.cardHolderName);
        }
        // The amount is sent in fen, converted from the yuan text. For example, 12.34 becomes
        // 1234.
        params.putString("repayAmount", AmountUtils.convertY2F(amountEdit.getText().toString()));
        // An OCR value from the arguments is forwarded; without one, 1 is sent.
        if (getArguments().containsKey("OCR")) {
            params.putString("OCR", getArguments().getString("OCR"));
        } else {
            params.putString("OCR", "1");
        }
        params.putString("handingFee", handingFee);
        repaymentApi.createRepayOrder(params, repaymentListener);
    }

    final void loadProtocol() {
        // With no stored version, 1.0 is requested.
        String version = protocolPrefs.getProtocolVersion();
        if (TextUtils.isEmpty(version)) {
            version = "1.0";
        }
        ((CardRequest) protocolService).queryUserProtocol(version, new ResultCallback<UserProtocolModel>() {
            @Override
            public void onResult(UserProtocolModel result, String errorNo, String errorInfo) {
                // The reply can arrive after the host is gone, and views are then left untouched.
                if (getActivity() == null || getActivity().isFinishing() || isDetached()) {
                    return;
                }
                if (result == null || !result.isSuccess()) {
                    CustomAlertDialog.showNoTitleTwoBtn(getActivity().getFragmentManager(), "未获取服务协议，请刷新页面重试", "退出", new ActivityFinishListener(CreditCardRepaymentFragment.this),
                            "刷新", new ActivityCallbackListener(CreditCardRepaymentFragment.this), false);
                } else {
                    protocolModel = result;
                    protocolLinkText.setText(protocolModel.getProtocolName());
                    // Compared before the new version is saved below. A changed version clears the
                    // stored agreement, so the box has to be ticked again.
                    if (protocolPrefs.getProtocolVersion().equals(result.getProtocolVersion())) {
                        // Agreement to this same version is already stored. The box is hidden but
                        // checked, so updateConfirmButton still sees it as ticked.
                        if (protocolPrefs.isProtocolAgreed()) {
                            agreementCheckBox.setVisibility(View.GONE);
                            agreementCheckBox.setChecked(true);
                        } else {
                            agreementCheckBox.setVisibility(View.VISIBLE);
                            agreementCheckBox.setChecked(false);
                        }
                    } else {
                        agreementCheckBox.setVisibility(View.VISIBLE);
                        agreementCheckBox.setChecked(false);
                        protocolPrefs.setProtocolAgreed(false);
                    }
                    protocolPrefs.saveProtocolVersion(protocolModel.getProtocolVersion());
                }
            }
        });
    }

    final Bundle buildRepayBundle() {
        CardInfoModel selModel = cardAdapter.getSelectedCard();
        if (selModel == null) {
            ToastUtil.showMessage("获取数据失败，请稍后重试");
            return null;
        }
        Bundle data = new Bundle();
        data.putString("remindId", selModel.remindId);
        data.putString("bankName", selModel.bankName);
        data.putString("cardHolderName", selModel.cardHolderName);
        // cardNo must have at least 4 characters, otherwise substring throws.
        data.putString("cardNoLast", selModel.cardNo.substring(selModel.cardNo.length() - 4));
        data.putString("remindDay", selModel.remindDay);
        data.putString("bankCode", selModel.bankCode);
        data.putString("productId", selModel.productId);
        data.putString("cardNo", selModel.cardNo);
        data.putString("iconUrl", selModel.bankUrl);
        // The manage page always receives OCR 4, unlike the default of 1 in submitRepayment.
        data.putString("OCR", "4");
        // Passes the displayed arrival time text unchanged.
        data.putString("repayFinishDate", costTimeText.getText().toString());
        return data;
    }

    final void updateAppointVisibility() {
        // The old visibility is kept so the tip is re-laid out only when it changes.
        int visibility = appointButton.getVisibility();
        CardInfoModel selModel = cardAdapter.getSelectedCard();
        // Shown only when enabled, a card is selected, and its taskStatus is neither 1 nor 3.
        if (appointEnabled && selModel != null && selModel.taskStatus != 1 && selModel.taskStatus != 3) {
            appointButton.setVisibility(View.VISIBLE);
        } else {
            appointButton.setVisibility(View.GONE);
        }
        // 重新调整布局位置
        if (visibility != appointButton.getVisibility()) {
            updateTipLayout();
        }
    }


    /**
     * 还款响应监听器
     */
    private class RepaymentResponseListener implements NetDataListener<EPABean> {
        @Override
        public void onUpdate(EPABean result) {
            // Dismissed before the host checks, so the progress dialog is closed even when the
            // fragment is gone.
            ProgressViewDialog.getInstance().dismissProgressDialog();
            if (getActivity() == null || isDetached()) {
                return;
            }
            if (getActivity().isFinishing()) {
                return;
            }
            // getData() must be the HashMap built in repaymentListener. orderInfo is handed to the
            // payment unchanged and may be empty.
            if ("0000".equals(result.getResponseCode())) {
                String bankType = "";
                HashMap<String, Object> responseData = (HashMap<String, Object>) result.getData();
                if (responseData.containsKey("orderInfo")) {
                    bankType = (String) responseData.get("orderInfo");
                }
                try {
                    if (responseData.containsKey("outOrderNo")) {
                        String tempOrderNo = (String) responseData.get("outOrderNo");
                        // When PCR appears, the first three characters are dropped. For example,
                        // PCR12345 becomes 12345.
                        if (tempOrderNo.contains("PCR")) {
                            orderNo = tempOrderNo.substring(3);
                        } else {
                            orderNo = tempOrderNo;
                        }
                    }

                    // If both keys exist, orderNo wins. Errors while reading them are ignored, and
                    // the payment still starts.
                    if (responseData.containsKey("orderNo")) {
                        orderNo = (String) responseData.get("orderNo");
                    }
                } catch (Exception e) {
                }

                startPay(CreditCardRepaymentFragment.this, bankType);
            } else if ("CR_0198".equals(result.getErrorCode())) {
                JSONObject data = result.getJSONObjectData();
                final String handingFee = EpaCommonUtils.getJsonString(data, "handingFee");
                final FeeConfirmDialog feeDialog = new FeeConfirmDialog();
                feeDialog.setCancelable(true);
                feeDialog.setStyle(2, R.style.credit_card_dialog_picker_list);
                feeDialog.setRepayAmount(AmountUtils.amountFormatString(amountEdit.getText().toString()));
                feeDialog.setFee(AmountUtils.convertF2Y(handingFee));
                // Total is the entered amount converted to fen plus the fee in fen.
                feeDialog.setTotal(AmountUtils.addAmount(AmountUtils.convertY2F(amountEdit.getText().toString()), handingFee));
                feeDialog.setOnConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        submitRepayment(handingFee);
                    }
                });
                feeDialog.setOnDissmissListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        quotaQuery.queryQuota(cardAdapter.getSelectedCard().productId, quotaCallback);
                    }
                });
                feeDialog.show(getFragmentManager(), "");
            } else {
                JSONObject data = result.getJSONObjectData();
                boolean flag = true;
                // The error dialog is suppressed only for a failed reply that carries
                // overLimitCode.
                if ("F".equals(result.getIsSuccess()) && data.has("overLimitCode")) {
                    flag = false;
                }
                if (flag) {
                    showErrorDialog(CreditCardRepaymentFragment.this, result.getErrorMessage());
                }
            }
        }
    }


    final void updateTipLayout(){
        // The listener removes itself on the first layout pass, so each call measures once, after
        // the pending layout.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int sdkInt = Build.VERSION.SDK_INT;
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The 13 dp side margins apply in both cases.
                params.leftMargin = dpToPx(13);
                params.rightMargin = dpToPx(13);
                int totalHeight = rootView.getHeight();
                int contentHeight = repaymentLayout.getHeight();
                int msgHeight = tipBottomView.getHeight() + contentHeight;
                // If the content, the tip and 16 dp do not fit, the tip follows the content with 8
                // dp above and below. Otherwise the top margin pushes it to the bottom with 8 dp
                // to spare. For example, at density 2 with root 1000 px, content 700 and tip 100:
                // 1000 is not below 832, so topMargin = 1000 − 700 − 100 − 16 = 184 px.
                if (totalHeight < msgHeight + dpToPx(16)) {
                    params.bottomMargin = dpToPx(8);
                    params.topMargin = dpToPx(8);
                } else {
                    params.bottomMargin = dpToPx(0);
                    params.topMargin = rootView.getHeight() - repaymentLayout.getHeight() - tipBottomView.getHeight() - dpToPx(8);
                }
                tipBottomView.setLayoutParams(params);
            }
        });
    }

    /**
     * 校验输入金额(不超过50000)，并结合协议勾选状态设置提交按钮是否可用
     */
    static void updateConfirmButton(CreditCardRepaymentFragment fragment, boolean showToast) {
        String amount = fragment.amountEdit.getText().toString();
        boolean valid;
        // Empty text and a lone "." are excluded before parsing because parseDouble throws on
        // them. Zero also counts as invalid.
        if (!TextUtils.isEmpty(amount) && !".".equals(amount) && 0.0 != Double.parseDouble(amount)) {
            // Exactly 50000 is allowed, and the toast shows only when the caller asks for it.
            if (!(Double.parseDouble(amount) > 50000.0)) {
                valid = true;
            } else {
                if (showToast) {
                    ToastUtil.showMessage(R.string.creditcard_repay_limit);
                }
                valid = false;
            }
        } else {
            valid = false;
        }
        // Enabling needs both a valid amount and a checked agreement box.
        if (valid && fragment.agreementCheckBox.isChecked()) {
            EpaCommonUtils.setButtonEnabledWhite(fragment.getActivity(), fragment.confirmButton, true);
        } else {
            EpaCommonUtils.setButtonEnabledWhite(fragment.getActivity(), fragment.confirmButton, false);
        }
    }

    /**
     * 根据额度信息刷新手续费展示
     */
    static void updateRepayFee(CreditCardRepaymentFragment fragment, String repayAmount) {
        boolean needUpdate = false;
        CreditQuotaModel quotaModel = fragment.quotaModel;
        if (quotaModel != null) {
            // Fee is in fen. A positive fee shows the fee row and the total; zero hides that row
            // and shows the plain fee tip instead.
            int fee = quotaModel.getRepayFee(repayAmount);
            fragment.feeText = CommonUtils2.concatIntString(fee, "");
            int visibility = fragment.feeTipText.getVisibility();
            if (fee > 0) {
                fragment.feeTipText.setVisibility(View.GONE);
                String strMoneyY = AmountUtils.convertF2Y("" + fee);
                fragment.chargeLayout.setVisibility(View.VISIBLE);
                fragment.setTipText(fragment.chargeFeeTipText, fragment.quotaModel.getTipFee(repayAmount));
                fragment.chargeFeeText.setText(String.format("%1$s 元", strMoneyY));
                fragment.chargePayText.setText(String.format("%1$s 元", AmountUtils.addAmount(AmountUtils.convertY2F(fragment.amountEdit.getText().toString()), "" + fee)));
            } else {
                fragment.feeTipText.setVisibility(View.VISIBLE);
                fragment.setTipText(fragment.feeTipText, fragment.quotaModel.getTipFee(repayAmount));
                fragment.chargeLayout.setVisibility(View.GONE);
            }
            // updateTipLayout runs once per call, whichever branch is taken, including when no
            // quota is loaded.
            if (visibility != fragment.feeTipText.getVisibility()) {
                needUpdate = true;
                fragment.updateTipLayout();
            }
        }
        if (!needUpdate) {
            fragment.updateTipLayout();
        }
    }

    private void setTipText(TextView view, String text) {
        // Empty text hides the view rather than leaving a blank line.
        if (TextUtils.isEmpty(text)){
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        }
    }

    /**
     * 切换到指定位置的信用卡
     */
    static void selectCard(CreditCardRepaymentFragment fragment, int position) {
        // The selection is stored first so getSelectedCard matches the card whose quota is
        // queried.
        fragment.cardAdapter.setSelectedPosition(position);
        CardInfoModel model = fragment.cardAdapter.getCard(position);
        // The quota query is asynchronous, and the fee display updates in quotaCallback.
        fragment.quotaQuery.queryQuota(model.productId, fragment.quotaCallback);
        fragment.costTimeText.setText(model.costTime);
        fragment.amountEdit.setHint("请输入还款金额");
        // Restores the shared inputAmount, which also fires the amount watcher for the new card.
        fragment.amountEdit.setText(fragment.inputAmount);
        fragment.productId = model.productId;
        // Replaces the remindId taken from the arguments in onCreate.
        fragment.remindId = model.remindId;
        fragment.updateAppointVisibility();
    }

    public int dpToPx(int dp) {
        Resources r = getResources();
        // The int cast rounds down. For example, 13 dp at density 2.75 is 35.75 px, which gives
        // 35.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }


    /**
     * Hears for the page whether booked repayments are offered.
     */
    static class RepayTaskHandler implements CreditCardPresenter.RepayTaskSwitchListener {
        final CreditCardRepaymentFragment fragment;

        RepayTaskHandler(CreditCardRepaymentFragment fragment) {
            this.fragment = fragment;
        }
    }
}
