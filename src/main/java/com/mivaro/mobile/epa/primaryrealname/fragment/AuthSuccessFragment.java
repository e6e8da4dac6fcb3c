package com.mivaro.mobile.epa.primaryrealname.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.advancedauth.ui.AdvancedAuthHelper;
import com.mivaro.mobile.epa.advancedauth.ui.AuthResult2;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.fingerprintsdk.util.FpProxyUtils;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;
import com.mivaro.mobile.epa.primaryrealname.PrimaryRealNameProxy;
import com.mivaro.mobile.epa.primaryrealname.R;
import com.mivaro.mobile.epa.primaryrealname.activity.PrnFPOpenActivity;
import com.mivaro.mobile.epa.primaryrealname.activity.PrnH5Activity;
import com.mivaro.mobile.epa.primaryrealname.base.BaseFragment;
import com.mivaro.mobile.epa.primaryrealname.g.AuthInfo;
import com.mivaro.mobile.epa.primaryrealname.presenter.AccountAuthQuery;
import com.mivaro.mobile.epa.primaryrealname.presenter.BankOpenRequester;
import com.mivaro.mobile.epa.primaryrealname.url.UrlConfig;
import com.mivaro.mobile.epa.primaryrealname.util.FingerprintPayStatus;
import com.mivaro.mobile.epa.primaryrealname.util.PrnViewUtils;
import com.mivaro.mobile.epa.primaryrealname.util.RealNameConfig;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.switchmodule.bean.ModuleSwitchBean;

import org.json.JSONObject;

/**
 * 实名认证成功
 */
public class AuthSuccessFragment extends BaseFragment {

    private View noAdvanceArea;
    private View advanceArea;
    private TextView confirmButton;
    private CheckBox agreeProtocolBox;
    private View protocolArea;
    private TextView protocolContent;
    private TextView advancedAuthDesc;
    private View gotoAdvancedAuthView;
    private boolean advancedAuthDone = false;
    private boolean showFpPay;
    private boolean snBankShown = true;
    private BankOpenRequester authPresenter;
    private String targetClassName;
    private String quickAuthId;
    private UomBean uomBean = new UomBean("cjsmx", "2010","PrnAuthSuccessFragment");
    private View snBankAdArea;
    private CheckBox snBankAgreeBox;
    private TextView snBankProtocolContent;
    private ImageView snBankAdImage;
    private RelativeLayout snBankAdLayout;
    private String snBankAdUrl;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2 is passed up to the host and ends it. Request 1002 (the fingerprint-open
        // page) then also runs initTitle. Both can happen on the same return.
        if (resultCode == 2) {
            activity.setResult(2, data);
            activity.finish();
        }
        if (1002 == requestCode) {
            initTitle();
        }
    }

    /**
     * Despite the name, this ends the flow. It reports SUCCESS only when a callback is registered,
     * then always finishes the host.
     */
    private void initTitle() {
        if (RealNameConfig.getCallback() != null) {
            RealNameConfig.notifyResult(PrimaryRealNameProxy.ProcessResult.SUCCESS, RealNameConfig.isLoggedIn(), RealNameConfig.getConfigText());
        }
        finishHostActivity();
    }

    private void gotoAdvancedAuth() {
        LogUtils.d(getFragmentTag(), "primary real name finish and goto advanced real name");
        AdvancedAuthHelper.instance.doAdvancedRealName(activity, null, RealNameConfig.getSourceType(), RealNameConfig
                .getAppKey(), "1", null, VolleyRequestController.getInstance().getCookieStore(), new AdvancedAuthHelper.AuthStatusCallback() {
            @Override
            public void update(AuthResult2 result) {
                LogUtils.d("AuthSuccessFragment", "result: " + result.toString());
                // The advanced-auth flow can return after this page is gone, so stop before
                // touching views or the activity.
                if (ActivityLifeCycleUtil.isFragmentDestory(activity, AuthSuccessFragment.this)) {
                    return;
                }
                switch (result) {
                    case SUCCESS:
                    case PENGDING_REVIEW:
                        // Result 2 is set before initTitle finishes the host, so the caller sees
                        // that advanced auth succeeded or is under review.
                        activity.setResult(2);
                        initTitle();
                        break;
                    case ABORT:
                    case FAILURE:
                        initTitle();
                        break;
                    case NEEDLOGON:
                        // Falls through to default without finishing, so the page stays open while
                        // logon is requested.
                        RealNameConfig.requestLogon();
                        //不要调finish，告知
                    default:
                }
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.prn_sdk_fragment_sms_auth_success;
    }

    @Override
    protected int getTitleRes() {
        return R.string.prn_sdk_auth_success;
    }

    @Override
    protected void goBack() {
        RechargeUtil.reportClickWithPgcate(getString(R.string.prn_sa_pageid_success), getString(R.string.prn_sa_modid_success), getString
                (R.string.prn_sa_eleid_success_back));
        finishHostActivity();
        RealNameConfig.notifyResult(PrimaryRealNameProxy.ProcessResult.SUCCESS, RealNameConfig.isLoggedIn(), RealNameConfig.getConfigText());
    }

    @Override
    protected void initViews() {
        setPageName(getString(R.string.prn_sa_pageid_success), getString(R.string.prn_sa_pagetitle_success));
    }

    @Override
    protected void initData() {
        noAdvanceArea = findView(R.id.auth_result_area_no_advance);
        advanceArea = findView(R.id.auth_result_area_advance);
        // Start with the non-advanced layout. advancedInfoListener swaps it once the query
        // confirms level "02".
        noAdvanceArea.setVisibility(View.VISIBLE);
        advanceArea.setVisibility(View.GONE);

        confirmButton = (TextView) findView(R.id.auth_confirm);

        protocolArea = findView(R.id.protocol_area);
        protocolContent = (TextView) findView(R.id.protocol_content);
        agreeProtocolBox = (CheckBox) findView(R.id.agree_protocol);
        agreeProtocolBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                RechargeUtil.reportClickWithPgcate(getString(R.string.prn_sa_pageid_success), getString(R.string.prn_sa_modid_success),
                        getString(R.string.prn_sa_eleid_success_checkbox));
            }
        });

        //SNBank ad area
        snBankAdArea = findView(R.id.snbank_ad_rl);
        snBankAgreeBox = (CheckBox) findView(R.id.snbank_agree_protocol);
        snBankProtocolContent = (TextView) findView(R.id.snbank_protocol_content);
        snBankAdImage = (ImageView) findView(R.id.snbank_ad_img);
        // Same view id as snBankAdArea; the click listener is set on this reference.
        snBankAdLayout = (RelativeLayout) findView(R.id.snbank_ad_rl);
        // snBankAdUrl comes from the "snBankAdStr" argument. When empty, the bank protocol goes
        // into the shared agree line instead of the ad area.
        if (!TextUtils.isEmpty(snBankAdUrl)) {
            snBankAdArea.setVisibility(View.VISIBLE);
            VolleyRequestController.getInstance().getImageLoader().get(snBankAdUrl, new ImageLoader.ImageListener() {
                @Override
                public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                    Bitmap bitmap = response.getBitmap();
                    if (bitmap != null) {
                        snBankAdImage.setImageBitmap(bitmap);
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });
            snBankAgreeBox.setChecked(false);
            snBankAdLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping anywhere on the ad counts as agreeing to the bank protocol.
                    snBankAgreeBox.setChecked(true);
                }
            });
        }

        //have already opened finger switch
        ModuleSwitchBean fsbFingerSwitch = PrnViewUtils.getSwitch("guideFingerSwitchPRN");
        //set fingerprint status
        if (RealNameConfig.isEppOrSnSource()) {
            // Computed only for Epp/Sn sources. Otherwise it keeps its default false, and the
            // fingerprint protocol and query are skipped.
            showFpPay = FpProxyUtils.getInstance().isSupported() && FpProxyUtils.getInstance().hasEnrolled() &&
                    fsbFingerSwitch != null && "open".equals(fsbFingerSwitch.getStatus());
        }
        LogUtils.d(getFragmentTag(), "mIsShowFPPay: " + showFpPay);
        SpannableStringBuilder protocol = new SpannableStringBuilder(ResUtil.getString(activity, R.string.prn_sdk_i_agree));
        // Drops any styling carried by the string resource, so only spans added below apply.
        protocol.clearSpans();
        // Start offset of the next protocol link. Each link is appended as "name、", and its span
        // ends one char early to leave out the "、". Example: prefix length 4 and a 6-char name
        // gives span 4..10, separator at 10, next start 11.
        int locLastSplitter = protocol.length();
        //追加银行卡协议
        if (snBankShown) {
            if (TextUtils.isEmpty(snBankAdUrl)) {
                protocol.append(Html.fromHtml("<font color='#1F86ED'>" + ResUtil.getString(activity, R.string.prn_sdk_snbank_protocol)
                        + "</font>、"));
                setProtocolSpan(protocol, locLastSplitter, protocol.length() - 1, UrlConfig.getInstance().getBankProtocolUrl(), 2);
                locLastSplitter = protocol.length();
            } else {
                //snbank
                String preBankStatement = ResUtil.getString(activity, R.string.prn_sdk_snbank_agree);
                StringBuilder text = new StringBuilder(preBankStatement).append
                        ("<font color='#D8D8D8'>" + ResUtil.getString(activity, R.string.prn_sdk_snbank_protocol) +
                                "</font>");
                SpannableStringBuilder snBank = new SpannableStringBuilder(Html.fromHtml(text.toString()));
                // Removes the grey font span from Html.fromHtml, so the link shows in the blue set
                // by setProtocolSpan. The span starts at preBankStatement.length(), which only
                // lines up if that string parses to the same length, so it must hold no markup or
                // entities.
                snBank.clearSpans();
                setProtocolSpan(snBank, preBankStatement.length(), snBank.length(), UrlConfig.getInstance().getBankProtocolUrl(), 2);
                snBank.setSpan(new NoUnderlineSpan(), 0, snBank.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                snBankProtocolContent.setText(snBank);
                snBankProtocolContent.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
        //追加指纹支付协议
        if (showFpPay) {
            protocol.append(Html.fromHtml("<font color='#1F86ED'>" + ResUtil.getString(activity, R.string.prn_sdk_fp_protocol) + "</font>、"));
            setProtocolSpan(protocol, locLastSplitter, protocol.length() - 1, UrlConfig.getInstance().getFingerprintProtocolUrl(), 3);
            locLastSplitter = protocol.length();
        }
        //无开通标准，就把checkbox和协议部分也隐藏掉
        if (protocol.toString().equals(ResUtil.getString(activity, R.string.prn_sdk_i_agree))) {
            protocolArea.setVisibility(View.GONE);
        } else {
            protocol.setSpan(new NoUnderlineSpan(), 0, protocol.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Drops the trailing "、" left by the last appended link.
            protocol.replace(protocol.length() - 1, protocol.length(), "");
            protocolContent.setText(protocol);
            protocolContent.setMovementMethod(LinkMovementMethod.getInstance());
            PrnViewUtils.syncProtocolSwitch(agreeProtocolBox);
        }

        gotoAdvancedAuthView = findView(R.id.goto_advanced_auth);
        gotoAdvancedAuthView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RechargeUtil.reportClickWithPgcate(getString(R.string.prn_sa_pageid_success), getString(R.string.prn_sa_modid_success),
                        getString(R.string.prn_sa_eleid_success_toadvan));
                //判断是否已完成高级实名认证 是，进入指定页面，否，跳高级实名
                if (advancedAuthDone) {
                    // targetClassName is the "fromTag" extra. An unknown class name still finishes
                    // the host, just without a result.
                    if (!TextUtils.isEmpty(targetClassName)) {
                        try {
                            activity.setResult(2, new Intent(activity, Class.forName(targetClassName)));
                            finishHostActivity();
                        } catch (ClassNotFoundException e) {
                            finishHostActivity();
                        }
                    } else {
                        activity.setResult(Activity.RESULT_OK);
                        finishHostActivity();
                    }
                } else {
                    gotoAdvancedAuth();
                }
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RechargeUtil.reportClickWithPgcate(getString(R.string.prn_sa_pageid_success), getString(R.string.prn_sa_modid_success),
                        getString(R.string.prn_sa_eleid_success_confirm));
                //判断限制登录状态， 是，显示高级实真，否，显示完成吧
                if ("0".equals(((ExchangeRmdNumBean) RealNameConfig.getUserInfo()).getLimitLoginStatus())) {
                    //限制转入账与提现账户，跳转高级实名弹窗
                    CustomAlertDialog.showNoTitleTwoBtn(activity, getFragmentManager(), R.string
                                    .prn_sdk_need_finish_advance_for_wealth_locked,

                            R.string.prn_sdk_goto_advance_real_name, new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    //跳转高级实名
                                    gotoAdvancedAuth();
                                }
                            }, R.string.prn_sdk_cancel, new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    initTitle();
                                }
                            }, true);
                } else {
                    String snBankOpen = "0";
                    // With no ad URL, the shared checkbox covers the bank protocol; with an ad,
                    // its own checkbox does.
                    if (snBankShown && ((TextUtils.isEmpty(snBankAdUrl) && agreeProtocolBox.isChecked()) || snBankAgreeBox.isChecked())) {
                        snBankOpen = "1";
                    }
                    if ("1".equals(snBankOpen)) {
                        LogUtils.d(getFragmentTag(), ", snBankOpen: " + snBankOpen);
                        ProgressViewDialog.getInstance().showProgressDialog(activity);
                        // Not awaited. The fingerprint step or initTitle below may finish the host
                        // first; authListener returns early if the fragment is gone.
                        authPresenter.openBofSnBank("0", snBankOpen, quickAuthId, authListener, uomBean);
                    }
                    //指纹支付
                    if (showFpPay && agreeProtocolBox.isChecked() && RealNameConfig.isEppOrSnSource()) {
                        ProgressViewDialog.getInstance().showProgressDialog(activity);
                        FingerprintPayStatus.getInstance().queryStatus(activity, fpPayListener);
                    } else {
                        initTitle();
                    }
                }
            }
        });

        advancedAuthDesc = (TextView) findView(R.id.text_advanced_auth_desc);

        if (activity.getIntent().getExtras() != null && activity.getIntent().getExtras().getString("fromTag") != null) {
            targetClassName = activity.getIntent().getExtras().getString("fromTag");
        }

        // Built here but only used on confirm click, which comes after initData.
        authPresenter = new BankOpenRequester(activity);

        //查询是否高级实名,若是则展示信息，不可再申请
        AccountAuthQuery advancedAuthInfoQuery = new AccountAuthQuery(activity);
        // Until this returns, advancedAuthDone is false, so the advanced-auth entry launches the
        // advanced flow.
        advancedAuthInfoQuery.queryAccountAuthInfo(advancedInfoListener, uomBean);
    }

    @Override
    protected void initArguments(Bundle argument) {
        // Missing keys default to "open", so the bank protocol is shown. quickAuthId defaults to
        // "00000", and snBankAdUrl to null (no ad).
        boolean snBankProtocolStatus = "open".equals(argument.getString("snBankProtocolStatus", "open"));
        snBankShown = "open".equals(argument.getString("snBankShowStatus", "open"));
        quickAuthId = argument.getString("quickAuthId", "00000");
        snBankAdUrl = argument.getString("snBankAdStr", null);
    }

    /**
     * tag picks the analytics element reported on click: 2 for bank, 3 for fingerprint.
     * INCLUSIVE_INCLUSIVE spans grow with text inserted at their edges.
     */
    private void setProtocolSpan(SpannableStringBuilder protocol, int start, int end, String url, int tag) {
        protocol.setSpan(new ProtocolSpan(url, tag), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        protocol.setSpan(new ForegroundColorSpan(Color.parseColor("#1F86ED")), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

    }

    /**
     * 查询是否高级实名，展示信息
     */
    private AccountAuthQuery.AuthInfoCallback advancedInfoListener = new AccountAuthQuery.AuthInfoCallback() {

        @Override
        public void onAuthInfo(AuthInfo authInfo) {
            if (ActivityLifeCycleUtil.isFragmentDestory(activity, AuthSuccessFragment.this)) {
                return;
            }
            // Runs even when the level is not "02", so any progress dialog is cleared.
            ProgressViewDialog.getInstance().dismissProgressDialog();
            //02 高级实名
            if ("02".equals(authInfo.authLevel)) {
                advancedAuthDone = true;
            }
            //是高级实名，不能重复申请
            if (advancedAuthDone) {//02 高级实名
                CustomStatisticsProxy.onResume(AuthSuccessFragment.this, ResUtil.getString(activity, R.string
                        .prn_sdk_real_name_auth_success_to_advance));
                noAdvanceArea.setVisibility(View.GONE);
                advanceArea.setVisibility(View.VISIBLE);
                SpannableString colorString = new SpannableString(getString(R.string.prn_sdk_already_remain_info_and_finish_advance_auth));
                // Offsets 15..20 are fixed character positions in the string resource. Any
                // translation or rewording must keep the highlighted words there and the text at
                // least 20 chars long, or setSpan throws.
                colorString.setSpan(new ForegroundColorSpan(ResUtil.getColor(activity, R.color.prn_sdk_color_FF5A00)), 15, 20, Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
                advancedAuthDesc.setText(colorString);
            } else {
                CustomStatisticsProxy.onResume(AuthSuccessFragment.this, ResUtil.getString(activity, R.string
                        .prn_sdk_real_name_version_5point6_success));
            }
        }

        @Override
        public void fail(String message) {
            if (ActivityLifeCycleUtil.isFragmentDestory(activity, AuthSuccessFragment.this)) {
                return;
            }
            ProgressViewDialog.getInstance().dismissProgressDialog();
            ToastUtil.showMessage(activity, message);
            LogUtils.e(getFragmentTag(), "AdvancedAuthInfoQueryListener err: " + message);
        }
    };

    private FingerprintPayStatus.StatusCallback fpPayListener = new FingerprintPayStatus.StatusCallback() {
        @Override
        public void onStatusLoaded(FingerprintPayStatus.StatusData status) {
            if (ActivityLifeCycleUtil.isFragmentDestory(activity, AuthSuccessFragment.this)) {
                return;
            }
            ProgressViewDialog.getInstance().dismissProgressDialog();
            // Feature switch "0" means fingerprint pay is off, so just finish. isOpen "-1" opens
            // the enable page, whose return reaches onActivityResult as 1002 and then finishes.
            if ("0".equals(status.ftrSwitchStatus)) {
                initTitle();
            } else if ("-1".equals(status.isOpen)) {
                Intent intent = new Intent(activity, PrnFPOpenActivity.class);
                startActivityForResult(intent, 1002);
            } else {
                initTitle();
            }
        }

        @Override
        public void onStatusError(String errorMsg) {
            if (ActivityLifeCycleUtil.isFragmentDestory(activity, AuthSuccessFragment.this)) {
                return;
            }
            ProgressViewDialog.getInstance().dismissProgressDialog();
            LogUtils.e(getFragmentTag(), "QueryFpPayListener err: " + errorMsg);
            // A failed status query must not leave the user stuck, so it finishes like success.
            initTitle();
        }
    };

    /**
     * 协议跳转
     */
    private class ProtocolSpan extends ClickableSpan {
        private String url;
        private int linkType;

        public ProtocolSpan(String url, int type) {
            this.url = url;
            this.linkType = type;
        }

        @Override
        public void onClick(View widget) {
            // Reports the click under its analytics id, then opens the protocol URL in
            // PrnH5Activity whatever the type.
            switch (linkType) {
                case 1:
                    RechargeUtil.reportClickWithPgcate(getString(R.string.prn_sa_pageid_success), getString(R.string.prn_sa_modid_success),
                            getString(R.string.prn_sa_eleid_success_yuebao));
                    break;
                case 2:
                    RechargeUtil.reportClickWithPgcate(getString(R.string.prn_sa_pageid_success), getString(R.string.prn_sa_modid_success),
                            getString(R.string.prn_sa_eleid_success_snbank));
                    break;
                case 3:
                    RechargeUtil.reportClickWithPgcate(getString(R.string.prn_sa_pageid_success), getString(R.string.prn_sa_modid_success),
                            getString(R.string.prn_sa_eleid_success_facepay));
                    break;
                default:
            }
            openH5Page(url);
        }
    }

    /**
     * Laid over the whole protocol text so links draw without the underline ClickableSpan normally
     * adds.
     */
    public static class NoUnderlineSpan extends UnderlineSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }

    private void openH5Page(String url) {
        Intent intent = new Intent(activity, PrnH5Activity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    private BankOpenRequester.BankOpenCallback authListener = new BankOpenRequester.BankOpenCallback() {
        @Override
        public void onBankOpen(JSONObject data) {
            if (ActivityLifeCycleUtil.isFragmentDestory(activity, AuthSuccessFragment.this)) {
                return;
            }
            // Success only clears the progress dialog; the page's exit is handled by the confirm
            // flow.
            ProgressViewDialog.getInstance().dismissProgressDialog();
        }

        @Override
        public void fail(String errorMsg) {
            if (ActivityLifeCycleUtil.isFragmentDestory(activity, AuthSuccessFragment.this)) {
                return;
            }
            ProgressViewDialog.getInstance().dismissProgressDialog();
            ToastUtil.showMessage(activity, errorMsg);
        }
    };

    @Override
    public String getFragmentTag() {
        return "PrnAuthSuccessFragment";
    }
}
