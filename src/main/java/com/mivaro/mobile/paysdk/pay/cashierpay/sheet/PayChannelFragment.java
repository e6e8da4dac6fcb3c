package com.mivaro.mobile.paysdk.pay.cashierpay.sheet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.AccountFreezeManager;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.cashierpay.adapter.ChannelListAdapter;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.NoCardResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.PayChannelInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.UnfreezeInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.service.InstallmentLoader;
import com.mivaro.mobile.paysdk.pay.cashierpay.service.NoCardPayRequester;
import com.mivaro.mobile.paysdk.pay.common.PayRequestCodes;
import com.mivaro.mobile.paysdk.pay.common.result.FunctionUtils2;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;
import com.mivaro.mobile.paysdk.pay.qpayfirst.QPayFirstActivity;
import com.mivaro.mobile.paysdk.pay.setting.SdkPaySettingActivity;

import text.CommonUtils2;

import java.util.ArrayList;
import java.util.Map;

/**
 * Sheet page that lists the pay channels from cashierInfo. The "2007" row asks for no-card data
 * and opens QPayFirstActivity. Any other usable row either opens installments or goes back to
 * NewPayFragment with the chosen index.
 */
public class PayChannelFragment extends BaseSheetFragment {

    /**
     * 订单数据模型
     */
    private CashierResponseInfoBean cashierInfo;
    /**
     * 支付渠道
     */
    private ArrayList<PayChannelInfoBean> payChannels;
    /**
     * rootView
     */
    private View rootView;
    /**
     * 顶部标题条
     */
    private SheetPayTitleBar titleBar;
    /**
     * 支付渠道列表
     */
    private ListView listView;
    /**
     * 分期数
     */
    private String installments;
    /**
     * 记录选择的支付渠道
     */
    int checkedIndex;
    /**
     * 是否开启验密
     */
    private boolean hasVerifyPwd, isFirstVerifyPwd;
    /**
     * 支付渠道适配器
     */
    private ChannelListAdapter channelAdapter;
    /**
     * 支付渠道是否可点击
     */
    private boolean channelEnabled = true;
    /**
     * 当前界面是否可刷
     */
    private boolean canRefresh = true;
    /**
     * 是否是快捷绑卡
     */
    boolean isQuickToAddCard = false;
    /**
     * 是否是签约失败
     */
    boolean isFromSignFailed = false;
    /**
     * 是否为继续支付页面支付
     */
    private boolean isFromCountinuePay = false;
    /**
     * 快捷支付失败
     */
    boolean isFromFastPayFailed = false;

    /**
     * Taps are ignored while channelEnabled is false, which is the case while a "2007" request is
     * in flight.
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (!channelEnabled) {
                return;
            }
            //跳转到新增银行卡页面
            if ("2007".equals(payChannels.get(position).getPayTypeCode())) {
                // These steps lock the page until OrderCallback runs. canRefresh false keeps
                // onResume from re-enabling the list and hiding the loading row too early.
                channelEnabled = false;
                titleBar.setActionsClickable(false);
                channelAdapter.showAddCardLoading();
                canRefresh = false;
                new NoCardPayRequester().requestNoCardResponse(cashierInfo.getOrderInfo(), new OrderCallback());
            } else {
                // 不处理新增银行卡事件
                if (position < parent.getCount() - 1 || RenbeNix.getInstance().isTrans2Account()) {
                    // An unusable channel ignores the tap and leaves checkedIndex unchanged.
                    if (!payChannels.get(position).isIsUsable()) {
                        return;
                    }
                    // 已选择该项
                    boolean selected = checkedIndex == position;
                    // selected must be computed before this assignment, or it would always be
                    // true.
                    checkedIndex = position;
                    PayChannelInfoBean channel = cashierInfo.getPayModeStamp().get(position);
                    // The installment sheet opens when the pay type allows installments and the
                    // channel can use them, or when quick-pay installments are supported.
                    if ((FunctionUtils2.isCreditOrLoanPayment(channel.getPayTypeCode()) && channel.isCanInstallment()) || channel.isSupportQuickPayInstallment()) {
                        // 其他支付渠道支持分期
                        PayResultUtils.resultFlag = false;
                        channelAdapter.hideRedDot(view);
                        InstallmentLoader requester = new InstallmentLoader();
                        // Tapping the channel that is already selected reuses the stored
                        // installments. A newly chosen channel uses its own installments value, or
                        // "1" when that value is empty.
                        if (selected) {
                            requester.setup(sheetActivity, PayChannelFragment.this, cashierInfo, checkedIndex, installments, hasVerifyPwd);
                        } else {
                            String installmentText = channel.getInstallments();
                            LogUtils2.logInfo("NewPayChannelFragment", "otherPayInstallment:" + installmentText);
                            if (TextUtils.isEmpty(installmentText)) {
                                requester.setup(sheetActivity, PayChannelFragment.this, cashierInfo, checkedIndex, "1", hasVerifyPwd);
                            } else {
                                requester.setup(sheetActivity, PayChannelFragment.this, cashierInfo, checkedIndex, installmentText, hasVerifyPwd);
                            }
                        }
                        if ("EPP_CREDITPAYMENT".equals(channel.getPayTypeCode())) {
                            requester.loadInstallments(true);
                        } else {
                            requester.loadInstallments(false);
                        }
                    } else {
                        // This sheet is popped first, then NewPayFragment is shown with the tapped
                        // position under "checkedModel".
                        getFragmentManager().popBackStack();
                        Bundle bundle = new Bundle();
                        bundle.putInt("checkedModel", position);
                        bundle.putParcelable("cashierBean", cashierInfo);
                        bundle.putBoolean("hasVerifyPwd", hasVerifyPwd);
                        NewPayFragment payFragment = new NewPayFragment();
                        payFragment.setArguments(bundle);
                        sheetActivity.replaceFragment(payFragment, NewPayFragment.class.getSimpleName(), false);
                    }
                }
            }
        }
    };

    /**
     * Receives the no-card response that the "2007" row requested.
     */
    public class OrderCallback implements UpdateCallback {

        @Override
        public void onUpdate(Object obj) {
            CashierBean cashierBean = (CashierBean) obj;
            // This is reset before the detach check, so a later onResume can still unlock the page
            // even if this result is dropped.
            canRefresh = true;
            if (VoiceUtils.isActivityOrFragmentDetached(sheetActivity, PayChannelFragment.this)) {
                return;
            }
            // A null response only unlocks the channel list.
            if (cashierBean == null) {
                enableChannels();
            } else {
                NoCardResponseInfoBean info = (NoCardResponseInfoBean) cashierBean.getResponseData();
                if ("0000".equals(cashierBean.getResponseCode())) {
                    Intent intent = new Intent(sheetActivity, QPayFirstActivity.class);
                    // 如果含有身份认证激活入口 就不往下走
                    if (showUnfreezeDialog(info.getUnfreezeInfo())) {
                        enableChannels();
                    } else {
                        // The no-card fields are copied into cashierInfo before it goes into the
                        // intent, so QPayFirstActivity receives both objects.
                        cashierInfo.setAddCardShowCashierStamp(info.getAddCardShowCashierStamp());
                        cashierInfo.setAddCardTipsLabel(info.getAddCardTipsLabel());
                        cashierInfo.setNoCardAddCardInfo(info.getNoCardAddCardInfo());
                        cashierInfo.setNoCardBankInfo(info.getNoCardBankInfo());
                        cashierInfo.setNoCardIdInfo(info.getNoCardIdInfo());
                        cashierInfo.setUnfreezeInfo(info.getUnfreezeInfo());
                        cashierInfo.setJumpNoCardAddCard(info.getJumpNoCardAddCard());
                        intent.putExtra("cashierBean", cashierInfo);
                        intent.putExtra("noCardResponseInfoBean", info);
                        // The channels are not re-enabled here. onResume does that after
                        // returning, because canRefresh is already true.
                        if (getActivity() != null) {
                            PayChannelFragment.this.getActivity().startActivity(intent);
                        }
                    }
                } else {
                    String resultCode = cashierBean.getResponseCode();
                    final String msg = cashierBean.getResponseMsg();
                    // Any other response code only unlocks the list.
                    enableChannels();
                }
            }
        }
    }

    /**
     * 打开支付密码设置页面
     */
    final void openSettings() {
        Intent intent = new Intent(sheetActivity, SdkPaySettingActivity.class);
        if (cashierInfo != null && cashierInfo.getSecurity() != null) {
            intent.putExtra("isOpenJotPay", cashierInfo.getSecurity().isIsOpenJotPay());
        }
        startActivity(intent);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // onCreateView has already run, so titleBar and listView exist. channelAdapter is only
        // built in onCreate when cashierInfo is present.
        super.onActivityCreated(savedInstanceState);
        // The close icon shows when payRequestCode equals checkedIndex, and the back icon
        // otherwise. Both use action code 1001.
        if (PayRequestCodes.payRequestCode != checkedIndex) {
            titleBar.setTitleBar(R.string.paysdk_pay_select, R.drawable.paysdk2_back, 1001);
        } else {
            titleBar.setTitleBar(R.string.paysdk_pay_select, R.drawable.paysdk2_close, 1001);
        }
        // Continue-pay always gets the close icon, whatever the check above chose.
        if (isFromCountinuePay) {
            titleBar.setTitleBar(R.string.paysdk_pay_select, R.drawable.paysdk2_close, 1001);
        }
        titleBar.setOnTitleBarListener(new TitleBarActionListener(this));
        listView.setAdapter(channelAdapter);
        LogUtils2.logDebug("NewPayChannelFragment", "showChannel: " + PayRequestCodes.payRequestCode + "===" + checkedIndex);
        channelAdapter.setSelection(checkedIndex, isFirstVerifyPwd);
        listView.setOnItemClickListener(onItemClickListener);

    }

    /**
     * 页面初始化
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each key overrides a field only when present. Missing keys keep the defaults:
        // checkedIndex 0, flags false, installments and cashierInfo null.
        Bundle args = getArguments();
        if (args != null) {
            if (getArguments().containsKey("checkedModel")) {
                checkedIndex = getArguments().getInt("checkedModel");
            }
            if (getArguments().containsKey("isQuickToAddCard")) {
                isQuickToAddCard = getArguments().getBoolean("isQuickToAddCard");
            }
            if (getArguments().containsKey("isFromSignFailed")) {
                isFromSignFailed = getArguments().getBoolean("isFromSignFailed");
            }
            if (getArguments().containsKey("isFromCountinuePay")) {
                isFromCountinuePay = getArguments().getBoolean("isFromCountinuePay");
            }
            if (getArguments().containsKey("isFromFastPayFailed")) {
                isFromFastPayFailed = getArguments().getBoolean("isFromFastPayFailed");
            }
            if (getArguments().containsKey("mInstallments")) {
                installments = getArguments().getString("mInstallments");
            }
            if (getArguments().containsKey("cashierBean")) {
                cashierInfo = getArguments().getParcelable("cashierBean");
            }
            if (getArguments().containsKey("hasVerifyPwd")) {
                hasVerifyPwd = getArguments().getBoolean("hasVerifyPwd", false);
            }
            if (getArguments().containsKey("isFirstVerifyPwd")) {
                isFirstVerifyPwd = getArguments().getBoolean("isFirstVerifyPwd", false);
            }

        }
        // Without cashierInfo, neither payChannels nor channelAdapter is set.
        if (cashierInfo != null) {
            payChannels = cashierInfo.getPayModeStamp();
            channelAdapter = new ChannelListAdapter(sheetActivity, cashierInfo.getBindCardDocList());
            // 转账模式下移除2007渠道
            if (RenbeNix.getInstance().isTrans2Account()) {
                int bsIndex = -1;
                for (int i = 0; i < payChannels.size(); i++) {
                    if ("2007".equals(payChannels.get(i).getPayTypeCode())) {
                        bsIndex = i;
                        break;
                    }
                }
                if (bsIndex != -1) {
                    payChannels.remove(bsIndex);
                }
            }
            // Items are added after the removal, so the adapter never holds the removed row.
            channelAdapter.addItems(payChannels);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the layout_* attributes on the root of sheet_pay_channel are not
        // applied.
        rootView = inflater.inflate(R.layout.sheet_pay_channel, null);
        interceptViewClickListener(rootView);
        titleBar = (SheetPayTitleBar) rootView.findViewById(R.id.sheet_pay_channel_titlebar);
        listView = (ListView) rootView.findViewById(R.id.sheet_pay_channel_listView);
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        DeviceStatisticsUtil.pauseFragment(this, VoiceUtils.getPayString(R.string.sdk_static_pay_select), "NewPayChannelFragment");
        DeviceStatisticsUtil.pauseFragment(this, VoiceUtils.getPayString(R.string.paysdk_static_ebuy_standard_pay_channel), "NewPayChannelFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        // While an add-card request is pending, the page stays locked with the loading row shown.
        if (canRefresh) {
            channelEnabled = true;
            titleBar.setActionsClickable(true);
            channelAdapter.hideAddCardLoading();
        }
        DeviceStatisticsUtil.onFragmentResume(this, VoiceUtils.getPayString(R.string.sdk_static_pay_select));
        DeviceStatisticsUtil.onFragmentResume(this, VoiceUtils.getPayString(R.string.paysdk_static_ebuy_standard_pay_channel));
    }

    @Override
    public boolean isBusy() {
        // The page reports busy exactly while the channel list is locked.
        return !channelEnabled;
    }


    /**
     * eleid starts empty for the exposure report. The unfreeze dialog buttons overwrite it with
     * their own element ids.
     */
    public Map<String, String> getTrackParams() {
        Map<String, String> trackMap = CommonUtils2.twoEntryMap("pageid", "JR010101003100010001",
                "modid", "div20200220130112235");
        trackMap.put("eleid", "");
        return trackMap;
    }

    /**
     * canRefresh is left as it is; only the callback and the "2007" tap change it.
     */
    private void enableChannels() {
        channelEnabled = true;
        titleBar.setActionsClickable(true);
        channelAdapter.hideAddCardLoading();
    }

    /**
     * 打开验密支付页面
     *
     * @param checked 选中项
     */
    final void openVerifyPwd(int checked) {
        // Unlike a normal channel tap, this sets "isFirst" to true, omits hasVerifyPwd and does
        // not pop this page first.
        Bundle bundle = new Bundle();
        bundle.putParcelable("cashierBean", cashierInfo);
        bundle.putInt("checkedModel", checked);
        bundle.putBoolean("isFirst", true);
        NewPayFragment payFragment = new NewPayFragment();
        payFragment.setArguments(bundle);
        sheetActivity.replaceFragment(payFragment, NewPayFragment.class.getSimpleName(), false);
    }

    /**
     * Returns true and shows a non-cancelable dialog only when unfreeze is non-null with both a
     * URL and a message. Otherwise nothing is shown.
     */
    public boolean showUnfreezeDialog(UnfreezeInfo unfreeze) {
        if (unfreeze != null && !TextUtils.isEmpty(unfreeze.getUnfreezeUrl()) && !TextUtils.isEmpty(unfreeze.getUnfreezeMsg())) {
            DeviceStatisticsUtil.reportExposure(getTrackParams());
            // The activity is captured when the dialog is shown, and the right button uses it
            // later to start the unfreeze flow.
            final Activity activity = getActivity();
            Bundle bundle = CommonUtils2.createBooleanBundle("isCancelable", false);
            CustomDialog2.putTitle(bundle, R.string.paysdk_card_sign_dialog_exit);
            CustomDialog2.putRightBtnTxt(bundle, R.string.paysdk_dialog_user_unfreeze);
            bundle.putInt("backgroundResouse", R.drawable.paysdk_bg_buttongray_normal);
            bundle.putString("content", unfreeze.getUnfreezeMsg());
            //左边按钮
            CustomDialog2.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> params = getTrackParams();
                    params.put("eleid", "pit20200220140425376");
                    DeviceStatisticsUtil.reportClickMap(params);
                    CustomDialog2.dismissDialog();
                }
            });
            //右边按钮
            CustomDialog2.setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> params = getTrackParams();
                    params.put("eleid", "pit20200220130303095");
                    DeviceStatisticsUtil.reportClickMap(params);
                    CustomDialog2.dismissDialog();
                    // The dialog is dismissed before the unfreeze flow starts.
                    AccountFreezeManager.getInstance().startFreeze(activity, unfreeze.getUnfreezeUrl(), new AccountFreezeManager.AccountFreezeCallback() {
                        @Override
                        public void onResult(KernelConfig.PayResult result) {
                        }
                    });
                }
            });
            CustomDialog2.showDialog(getFragmentManager(), bundle);
            return true;
        }
        return false;
    }
}
