package com.mivaro.mobile.epa.bankcard.view.card;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.NetworkKits.net.NetKitApplication;
import com.mivaro.mobile.epa.advancedauth.ui.AdvancedAuthHelper;
import com.mivaro.mobile.epa.advancedauth.ui.AuthResult2;
import com.mivaro.mobile.epa.bankcard.GoBankcardProxy;
import com.mivaro.mobile.epa.bankcard.R;
import com.mivaro.mobile.epa.bankcard.model.BankCardListResponse;
import com.mivaro.mobile.epa.bankcard.model.RealAuthInfo;
import com.mivaro.mobile.epa.bankcard.request.BankCardSmsService;
import com.mivaro.mobile.epa.bankcard.request.CardActionService;
import com.mivaro.mobile.epa.bankcard.util.BankcardSession;
import com.mivaro.mobile.epa.bankcard.view.BCBaseActivity;
import com.mivaro.mobile.epa.bankcard.view.BCBaseFragment;
import com.mivaro.mobile.epa.bankcard.view.activity.BCBankCardDetailsActivity;
import com.mivaro.mobile.epa.bankcard.view.activity.BCSNSMSVerifyActivity;
import com.mivaro.mobile.epa.bankcard.view.f.BankcardServicePopup;
import com.mivaro.mobile.epa.bankcard.view.f.BasePopup;
import com.mivaro.mobile.epa.creditcard.helper.CreditCardHelper;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.common.SourceConfig;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.kits.utils.RiskTokenUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.transfermanager.proxy.TransferManagerProxy;

import text.CommonUtils2;

/**
 * 银行卡列表中卡详情界面
 */
public class CardDetailsFragment extends BCBaseFragment implements View.OnClickListener {

    private ImageView cardIcon;// 银行图标
    private TextView cardName; // 银行卡名字
    private TextView cardType;// 卡类型

    private TextView tailNum; // 卡号后四位
    private TextView cardHolder; // 持卡人
    private LinearLayout shortcutLayout;// 快捷支付信息
    private TextView shortcutSingleLimit;// 快捷单笔限额
    private TextView shortcutDayLimit; // 快捷单日限额
    private LinearLayout largeAmountLayout; // 大额信息
    private TextView largeSingleLimit; // 大额单笔限额
    private TextView largeDayLimit; // 大额单日限额

    private TextView repaymentView; // 信用卡还款TextView
    private TextView transferView;// 转账TextView

    private View depositView;// 银行相关服务

    private View balanceQueryView;// 余额查询
    private View billQueryView; // 账单查询


    private BankCardListResponse.BankCardInfo2 cardInfo;

    private BCBaseActivity activity;

    private BankCardSmsService queryManager;// 余额/账单查询service

    private CardActionService actionService;// 解绑service

    /**
     * 查询类型，1余额，2账单
     */
    private String queryType;

    BasePopup morePopup;

    private String pageName;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.text_credit_repayment) { // 信用卡还款
            EpaCommonUtils.trackClick(getString(R.string.bc_sa_detial_pageId),getString(R.string.bc_sa_detial_modid),getString(R.string.bc_sa_detial_eleid5));
            Bundle bundle = new Bundle();
            bundle.putString("remindId", cardInfo.remindId);

            bundle.putString("bankName",cardInfo.bankName);
            bundle.putString("cardHolderName",cardInfo.cardHolderName);
            String cardNo = cardInfo.cardNo;
            bundle.putString("cardNoLast",cardNo.substring(cardNo.length()-4));

            bundle.putString("remindDay",cardInfo.remindDay);
            bundle.putString("bankCode","");// 银行简码
            bundle.putString("productId", cardInfo.productId);// 产品简码
            bundle.putString("cardNo", cardInfo.cardNo);// 银行卡号
            bundle.putString("iconUrl", cardInfo.iconUrl);// 银行图标
            bundle.putString("","5");
            CreditCardHelper.startRepayment(getActivity(),bundle);

            // 转账到银行卡
        } else if (id == R.id.text_transfer_tobankcard) {
            EpaCommonUtils.trackClick(getString(R.string.bc_sa_detial_pageId),getString(R.string.bc_sa_detial_modid),getString(R.string.bc_sa_detial_eleid1));
            Bundle bundle = new Bundle();
            bundle.putString("cardNo",cardInfo.cardNo);
            bundle.putString("bankName",cardInfo.bankName);
            bundle.putString("",cardInfo.productId);
            bundle.putString("iconUrl",cardInfo.iconUrl);
            bundle.putString("cardHoldName",cardInfo.cardHolderName);
            bundle.putBoolean("bankdetail_to_transfer",true);
            bundle.putString("","5");
            TransferManagerProxy.openTransferToCard(getActivity(), bundle);

            // 余额查询
        } else if (id == R.id.snCard_balance_query) {
            queryCardByType("1");
            //账单查询
        } else if (id == R.id.snCard_bill_query) {
            queryCardByType("2");
        }
    }

    /**
     * @param inflater           LayoutInflater组件
     * @param container          ViewGroup组件
     * @param savedInstanceState Bundle
     * @return 返回连接绑定的view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bc_fragment_bankcard_details, container, false);
        setActivityTitle(ResUtil.getString(EpaKitsApplication.getInstance(),R.string.bc_card_details));
        activity = (BCBaseActivity) getActivity();
        // 赋值
        cardIcon = (ImageView) view.findViewById(R.id.card_details_cardicon);
        cardName = (TextView) view.findViewById(R.id.card_details_cardname);
        cardType = (TextView) view.findViewById(R.id.card_details_cardtype);

        tailNum = (TextView) view.findViewById(R.id.card_details_tailnum);
        cardHolder = (TextView) view.findViewById(R.id.card_details_cardholder);
        shortcutLayout = (LinearLayout) view.findViewById(R.id.shortcut_layout);
        shortcutSingleLimit = (TextView) view.findViewById(R.id.text_shotcut_single_limit);
        shortcutDayLimit = (TextView) view.findViewById(R.id.text_shortcut_day_limit);
        largeAmountLayout = (LinearLayout) view.findViewById(R.id.large_amount_layout);
        largeSingleLimit = (TextView) view.findViewById(R.id.text_large_single_limit);
        largeDayLimit = (TextView) view.findViewById(R.id.text_large_day_limit);
        repaymentView = (TextView) view.findViewById(R.id.text_credit_repayment);
        transferView = (TextView) view.findViewById(R.id.text_transfer_tobankcard);
        depositView = view.findViewById(R.id.snbankcard_deposit);
        balanceQueryView = view.findViewById(R.id.snCard_balance_query);
        billQueryView = view.findViewById(R.id.snCard_bill_query);

        cardInfo = ((BCBankCardDetailsActivity) getActivity()).getCardInfo();
        // 显示
        if (cardInfo != null) {
            cardName.setText(cardInfo.bankName);
            if ("2".equals(cardInfo.cardType)) {
                cardType.setText(ResUtil.getString(getActivity(), R.string.bc_credit_card_head));
                if(cardInfo.productId!=null && !TextUtils.isEmpty(cardInfo.productId)){
                    repaymentView.setVisibility(View.VISIBLE);
                }
            } else if(cardInfo.isSNBankEA){
                transferView.setVisibility(View.GONE);
                cardType.setText(cardInfo.cardTypeMsg);
            } else{
                cardType.setText(ResUtil.getString(getActivity(), R.string.bc_deposit_card_head));
                transferView.setVisibility(View.VISIBLE);
            }
            if (cardInfo.cardNo.length() > 4) {
                tailNum.setText(cardInfo.cardNo.substring(cardInfo.cardNo.length() - 4));
            }

            String holderName = cardInfo.cardHolderName;
            StringBuilder sb = new StringBuilder();
            if (holderName.length() > 3) {
                CommonUtils2.appendSubstringFrom(sb, "", holderName, 2);
            } else if (holderName.length() > 1) {
                CommonUtils2.appendSubstringFrom(sb, "", holderName, 1);
            } else {
                sb.append("*");
            }
            cardHolder.setText(sb.toString());
            if (cardInfo.quickPayFlag) {// 是否快捷
                shortcutLayout.setVisibility(View.VISIBLE);
                sb = CommonUtils2.newBuilderString("");
                CommonUtils2.setTextFromBuilder(sb, this.cardInfo.quickSingleTranLimit, shortcutSingleLimit);
                sb = CommonUtils2.newBuilderString("");
                CommonUtils2.setTextFromBuilder(sb, this.cardInfo.quickDayTranLimit, shortcutDayLimit);
            } else {
                shortcutLayout.setVisibility(View.GONE);
            }
            if (cardInfo.entrustFlag) { // 是否大额
                largeAmountLayout.setVisibility(View.VISIBLE);
                sb = CommonUtils2.newBuilderString("");
                CommonUtils2.setTextFromBuilder(sb,this.cardInfo.merchantSingleTranLimit, largeSingleLimit);
                sb = CommonUtils2.newBuilderString("");
                CommonUtils2.setTextFromBuilder(sb,this.cardInfo.merchantDayTranLimit, largeDayLimit);
            } else {
                largeAmountLayout.setVisibility(View.GONE);
            }
            // load 图片
            NetKitApplication.getInstance().getImageLoader()
                    .loadImageIgnoreCache(cardInfo.iconUrl, cardIcon, R.drawable.bc_bank_default);

            activity.showRightButton(R.string.bc_bank_detail_manager, manageClickListener);
            repaymentView.setOnClickListener(this);
            transferView.setOnClickListener(this);

            // 支持余额、账单查询的银行卡
            if (cardInfo.isSNBank) {
                depositView.setVisibility(View.VISIBLE);
                balanceQueryView.setOnClickListener(this);
                billQueryView.setOnClickListener(this);
            } else {
                depositView.setVisibility(View.GONE);
            }

            // SN_ANDROID 来源下隐藏转账与还款
            if(SourceConfig.SourceType.SN_ANDROID == BankcardSession.getSourceType()){
                transferView.setVisibility(View.GONE);
                repaymentView.setVisibility(View.GONE);
            }

        }
        queryManager = new BankCardSmsService();
        actionService = new CardActionService();

        pageName = CustomStatisticsProxy.getSANewPageName(getString(R.string.bc_sa_detial_pageId),
                getString(R.string.bc_sa_detial_pagetitle), null);

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        CustomStatisticsProxy.onPauseForSA(getActivity(), "", "", pageName, "");
    }

    @Override
    public void onResume() {
        super.onResume();
        CustomStatisticsProxy.onResumeForSA(getActivity(), "", pageName,null);
    }

    // 跳转到高级实名认证
    private void startAdvancedAuth() {
        AdvancedAuthHelper.instance.doAdvancedRealName(getActivity(), null, SourceConfig.SourceType.EPP_ANDROID, BankcardSession.getChannelId(), null, null, null, new AdvancedAuthHelper.AuthStatusCallback() {
            @Override
            public void update(AuthResult2 result) {// 认证后回调,跳到之前选的那个
                if (CardDetailsFragment.this.getActivity() == null || CardDetailsFragment.this.isDetached())
                    return;

                if (result.ordinal() == 0) {
                    if ("1".equals(queryType)) {
                        queryCardByType("1");
                    } else {
                        queryCardByType("2");
                    }
                }
            }
        });
    }

    /**
     * 设置rightButton点击监听
     */
    private View.OnClickListener manageClickListener = new View.OnClickListener() {
        // 右button监听，操作弹出框
        @Override
        public void onClick(View v) {
            EpaCommonUtils.trackClick(getString(R.string.bc_sa_detial_pageId),getString(R.string.bc_sa_detial_modid),getString(R.string.bc_sa_detial_eleid2));
            morePopup = new BankcardServicePopup(getActivity(), popupClickListener);
            morePopup.showAtLocation((View) getActivity().findViewById(R.id.card_details_linear), Gravity.BOTTOM, 0, 0);
        }
    };

    /**
     * 弹窗的监听，处理删除与取消
     */
    private View.OnClickListener popupClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            morePopup.dismiss();
            // 删除
            if (v.getId() == R.id.pop_btn_second){
                actionService.requestCardAction(new CardActionService.CardActionCallback() {
                    @Override
                    public void onSuccess(String title) {
                        if (ActivityLifeCycleUtil.isActivityDestory(getActivity()))
                            return;
                        BCBankCardDetailsActivity activity = (BCBankCardDetailsActivity) getActivity();
                        activity.replaceFragment(new DeleteReasonFragment(), "TAG", true);
                        activity.setCardTitle(title);
                        getActivity().findViewById(R.id.btn_right).setVisibility(View.GONE);
                    }

                    @Override
                    public void fail() {
                        if (ActivityLifeCycleUtil.isActivityDestory(getActivity()))
                            return;
                        BCBankCardDetailsActivity activity = (BCBankCardDetailsActivity) getActivity();
                        activity.showDeleteDialog();
                    }
                });
                EpaCommonUtils.trackClick(getString(R.string.bc_sa_detial_pageId),getString(R.string.bc_sa_detial_modid),getString(R.string.bc_sa_detial_eleid3));
            //取消
            }else{
                EpaCommonUtils.trackClick(getString(R.string.bc_sa_detial_pageId),getString(R.string.bc_sa_detial_modid),getString(R.string.bc_sa_detial_eleid4));
            }

        }
    };

    /**
     * 查询余额和账单
     *
     * @param type 1-余额,2-账单
     */
    private void queryCardByType(String type) {
        ProgressViewDialog.getInstance().showProgressDialog(getActivity());
        queryType = "";
        queryManager.queryBalance(RiskTokenUtil.getInstance().getToken(), cardInfo.quickAuthId, type, queryCallback);
    }

    /**
     * 余额/账单查询的监听回调
     */
    private BankCardSmsService.QueryCallback queryCallback = new BankCardSmsService.QueryCallback() {
        @Override
        public void querySuccessToAdvancedAuth(String type) {
            if (ActivityLifeCycleUtil.isActivityDestory(getActivity()))
                return;
            ProgressViewDialog.getInstance().dismissProgressDialog();
            String content = "1".equals(type) ? ResUtil.getString(getActivity(), R.string.bc_snbc_advancedauth_banlance) : ResUtil.getString(getActivity(), R.string.bc_snbc_advancedauth_bill);
            queryType = type;
            CustomAlertDialog.showNoTitleTwoBtn(getFragmentManager(), content, ResUtil.getString(getActivity(), R.string.bc_dialog_cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }, ResUtil.getString(getActivity(), R.string.bc_snbc_advancedauth_go), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(SourceConfig.SourceType.SN_ANDROID == BankcardSession.getSourceType()){
                        BankcardSession.notifyJumpFunction(GoBankcardProxy.JumpType.TOADVANCED,null);
                    }else{
                        startAdvancedAuth();
                    }
                }
            }, true);
        }

        @Override
        public void querySuccessToWaitAdvancedAuth() {
            if (ActivityLifeCycleUtil.isActivityDestory(getActivity()))
                return;
            ProgressViewDialog.getInstance().dismissProgressDialog();
            ToastUtil.showMessage(getActivity(), R.string.bc_snbc_advancedauth_reviewing, Toast.LENGTH_LONG);
        }

        @Override
        public void queryFail(String msg) {
            if (ActivityLifeCycleUtil.isActivityDestory(getActivity()))
                return;
            if (!CommonUtils2.isEmptyAfterDismiss(msg)) {
                ToastUtil.showMessage(getActivity(), msg, Toast.LENGTH_LONG);
            } else {
                ToastUtil.showMessage(getActivity(), R.string.networkerror, Toast.LENGTH_LONG);
            }
        }

        @Override
        public void onBankCardInfo(RealAuthInfo realAuthInfo) {
            if (ActivityLifeCycleUtil.isActivityDestory(getActivity()))
                return;
            ProgressViewDialog.getInstance().dismissProgressDialog();
            BankcardSession.notifyJumpFunction(GoBankcardProxy.JumpType.TOH5, realAuthInfo.getQueryUrl());
        }

        @Override
        public void onBankCardInfoWithMessage(RealAuthInfo realAuthInfo, String type) {
            if (ActivityLifeCycleUtil.isActivityDestory(getActivity()))
                return;
            ProgressViewDialog.getInstance().dismissProgressDialog();
            openSmsVerify(realAuthInfo, type);
        }
    };

    private void openSmsVerify(RealAuthInfo realAuthInfo, String type) {
        Intent intent = new Intent(getActivity(), BCSNSMSVerifyActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("snbc_sms_phoneno", realAuthInfo.getHidePhone());
        bundle.putString("snbc_sms_verifyid", realAuthInfo.getVerifieId());
        bundle.putString("snbc_sms_type", type);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
