package com.mivaro.mobile.epa.ui.moreinfo.account;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.auth.AuthManager;
import com.mivaro.mobile.epa.account.auth.AuthManager2;
import com.mivaro.mobile.epa.account.auth.AuthNetHelper;
import com.mivaro.mobile.epa.account.auth.AuthStatusRequest;
import com.mivaro.mobile.epa.account.pwdsetting.PayPwdDialogHelper;
import com.mivaro.mobile.epa.aml.ResultCallback;
import com.mivaro.mobile.epa.aml.ResultCode2;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.info.RandomPassInfo;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.common.SourceConfig;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.launcher.home.net.LoadImageSetBackground;
import com.mivaro.mobile.epa.logon.auth.LogonUserInfoUtil;
import com.mivaro.mobile.epa.model.moreinfo.SwitchConfigManager2;
import com.mivaro.mobile.epa.picker.AddressPickerPopup;
import com.mivaro.mobile.epa.picker.CareerPickerPopup;
import com.mivaro.mobile.epa.paymentsetting.FacePayInfoNet;
import com.mivaro.mobile.epa.paymentsetting.UserInfoService;
import com.mivaro.mobile.epa.net.request.PreferenceUtil;
import com.mivaro.mobile.epa.net.request.VolleyErrorHelper2;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.amlhelper.AmlVerifyHelper;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.ui.base.BaseFragment;
import com.mivaro.mobile.epa.ui.datepicker.widget.PickerCallback;
import com.mivaro.mobile.epa.ui.moreinfo.setheadimage.SetHeadImageActivity;
import com.mivaro.mobile.epa.utils.EpaUtils;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;


public class AccountInfoFragment extends BaseFragment implements View.OnClickListener {

    private TextView nameText;
    private TextView accountText;
    private TextView addressInfoText;
    private TextView addressDetailText;
    private TextView careerText;
    private TextView idText;
    TextView aliasText;


    private TextView idPeriodText;
    private TextView authStatusText;
    private TextView authStatusDescText;
    private TextView authUpdateTipsText;
    private int authStatus;
    private ImageView authGotoImage;


    private LinearLayout nameLayout;
    private LinearLayout addressInfoLayout;
    private LinearLayout addressDetailLayout;
    private LinearLayout careerLayout;

    private LinearLayout deleteLayout;
    private LinearLayout idLayout;

    LinearLayout aliasLayout;

    private AuthNetHelper authHelper;

    private AddressPickerPopup addressPopup;
    private CareerPickerPopup careerPopup;
    String province;
    String city;
    String county;
    String occupation;
    String addressDetail;
    UserInfoService accountInfoPresenter;
    private ImageView avatarView;

    ValueCallback2 authCallback = new ValueCallback2() {
        @Override
        public void onValueChanged(String flag, int status) {
            if (ActivityLifeCycleUtil.isActivityDestory(getActivity())) {
                return;
            }
            authStatus = status;
            updateAuthStatusView(flag, status);
        }
    };

    Response.Listener<ApiResponse> addressDetailListener = new Response.Listener<ApiResponse>() {
        @Override
        public void onResponse(ApiResponse response) {
            NetworkBean bean = response;
            ProgressViewDialog.getInstance().dismissProgressDialog();
            if (!CommonUtils2.isActivityInvalid(getActivity())) {
                AddressDialogFragment.dismissAddressDialog();
                if ("0000".equals(bean.getResponseCode())) {
                    addressDetailText.setText(addressDetail);
                    saveAddressDetail(addressDetail);
                    ToastUtil.showMessage("\u5730\u5740\u4fe1\u606f\u4fee\u6539\u6210\u529f");
                } else {
                    ToastUtil.showMessage(bean.getResponseMsg());
                }
            }
        }
    };

    Response.ErrorListener addressDetailErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            ProgressViewDialog.getInstance().dismissProgressDialog();
            AddressDialogFragment.dismissAddressDialog();
            ToastUtil.showMessage(VolleyErrorHelper2.getErrorMessage(error));
        }
    };

    final void saveAccountName(String accountName) {
        ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).setAuthInfo(accountName);
    }

    private void saveAddressDetail(String detail) {
        ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).setAddressDetail(detail);
    }

    final void saveAddress(String cardNo, String code, String realName) {
        ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).setRealName(cardNo);
        ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).setBankCardNo(code);
        ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).setAccountStatus(realName);
    }

    final void loadAuthStatus() {

        try {
            authHelper.queryAuthStatus(this.getClass().getPackage().getName(),
                    new AuthStatusRequest(authCallback, new TextCallback() {
                        @Override
                        public void onTextChanged(String expireDate) {
                            if (ActivityLifeCycleUtil.isActivityDestory(getActivity())) {
                                return;
                            }
                            if ("-1".equals(expireDate)) {
                                idPeriodText.setText("");
                            } else {
                                idPeriodText.setText(expireDate);
                            }
                        }
                    })
            );
        } catch (Exception e) {
            e.toString();
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        setHeadTitle(R.string.settings_account_info);
        View view = inflater.inflate(R.layout.fragment_account_info, container, false);

        LinearLayout authLayout = (LinearLayout) view.findViewById(R.id.auth_status_layout);
        authLayout.setOnClickListener(this);
        authGotoImage = (ImageView) view.findViewById(R.id.auth_goto_img);
        authStatusText = (TextView) view.findViewById(R.id.info_auth_status);

        String authFlagSimple = ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAuthFlagSimple() == null ? "" :
                ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAuthFlagSimple();
        String authFlagText = "";
        String goToUpgradeAuth = "";

        if (authFlagSimple.equals("01")) {
            authGotoImage.setVisibility(View.VISIBLE);
        } else if (authFlagSimple.equals("02")) {
            authGotoImage.setVisibility(View.VISIBLE);
        } else if (authFlagSimple.equals("03")) {
            authGotoImage.setVisibility(View.GONE);
        }


        if (!authFlagSimple.equals("01") && (("").equals(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getIdType())
                || "".equals(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getIdType())
                || "".equals(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getIdType()))) {
            authLayout.setVisibility(View.GONE);
            view.findViewById(R.id.ic_id_period_layout).setVisibility(View.GONE);
        }

        if (((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).isUserInfoFull() && !((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).isAuthStatus())
            view.findViewById(R.id.ic_id_period_layout).setVisibility(View.GONE);

        authStatusText.setText(authFlagText);
        authStatusDescText = (TextView) view.findViewById(R.id.info_auth_status_desc);
        authStatusDescText.setText(goToUpgradeAuth);
        authUpdateTipsText = (TextView) view.findViewById(R.id.info_auth_update_tips);


        nameText = (TextView) view.findViewById(R.id.name);
        accountText = (TextView) view.findViewById(R.id.account);

        nameLayout = (LinearLayout) view.findViewById(R.id.account_info_name_layout);

        addressInfoText = (TextView) view.findViewById(R.id.tv_address_info);
        addressDetailText = (TextView) view.findViewById(R.id.tv_address_detail);
        careerText = (TextView) view.findViewById(R.id.tv_career_info);
        addressInfoLayout = (LinearLayout) view.findViewById(R.id.ll_address_info);
        addressDetailLayout = (LinearLayout) view.findViewById(R.id.ll_address_detail);
        careerLayout = (LinearLayout) view.findViewById(R.id.ll_career_info);

        idLayout = (LinearLayout) view.findViewById(R.id.ic_id_layout);
        idText = (TextView) view.findViewById(R.id.ic_id);

        View headLayout = view.findViewById(R.id.avatar_layout);
        avatarView = (ImageView) view.findViewById(R.id.avatar);
        headLayout.setOnClickListener(this);

        aliasLayout = (LinearLayout) view.findViewById(R.id.cust_alias_layout);
        aliasText = (TextView) view.findViewById(R.id.cust_alias_txt);

        idPeriodText = (TextView) view.findViewById(R.id.ic_id_period);
        view.findViewById(R.id.ic_id_period_layout).setOnClickListener(this);

        deleteLayout = (LinearLayout) view.findViewById(R.id.ll_delete_account_info);
        if (SwitchConfigManager2.getInstance().isItemOpen("infodelete", false)) {
            deleteLayout.setVisibility(View.VISIBLE);
        } else {
            deleteLayout.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getUserName())) {
            nameText.setText("——");
        } else {
            String userNameNow = ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getUserName();
            if (userNameNow.length() > 8) {
                userNameNow = text.CommonUtils2.appendSubstringThen(userNameNow, 0, 8, new StringBuilder(), "");
            }
            String maskName = maskName(userNameNow);
            nameText.setText(maskName);

            if (!TextUtils.isEmpty(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getRealName()) && !TextUtils.isEmpty(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getBankCardNo()) && !TextUtils.isEmpty(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountStatus())) {
                addressInfoLayout.setVisibility(View.VISIBLE);
                if (!"-".equals(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getRealName()) && !"-".equals(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getBankCardNo()) && !"-".equals(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountStatus())) {
                    addressInfoText.setText("");
                    addressInfoText.setText(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getRealName() + ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getBankCardNo() + ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountStatus());
                } else {
                    addressInfoText.setText("");
                }
            } else {
                addressInfoText.setText("");
                addressInfoLayout.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAuthInfo())) {
                careerLayout.setVisibility(View.VISIBLE);
                careerText.setText("");
            } else {
                careerLayout.setVisibility(View.VISIBLE);
                if ("---".equals(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAuthInfo())) {
                    careerText.setText("");
                } else {
                    careerText.setText("");
                    careerText.setText(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAuthInfo());
                    careerLayout.setVisibility(View.VISIBLE);
                }
            }
            if (!TextUtils.isEmpty(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getIdNo())) {
                idLayout.setVisibility(View.VISIBLE);
                if ("".equals(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getIdType())) {
                    String bdCard = com.mivaro.mobile.epa.utils.CommonUtils2.maskBankCard(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getIdNo());
                    idText.setText(bdCard);
                } else if ("".equals(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getIdType())) {
                    String bdCard = com.mivaro.mobile.epa.utils.CommonUtils2.maskBankCard(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getIdNo());
                    idText.setText(bdCard);

                } else if ("".equals(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getIdType())) {
                    String bdCard = com.mivaro.mobile.epa.utils.CommonUtils2.maskBankCard(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getIdNo());
                    idText.setText(bdCard);

                } else {
                    String maskIdNo = com.mivaro.mobile.epa.utils.CommonUtils2.maskIdCard(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getIdNo());
                    idText.setText(maskIdNo);
                }
            } else {
                idLayout.setVisibility(View.GONE);
                nameLayout.setBackgroundResource(R.drawable.text_view_bg_bottom);
            }

            String userId = "";
            if (LogonUserInfoUtil.getUserLogonInfo() != null) {
                 userId = LogonUserInfoUtil.getUserLogonInfo().getUserId();
            } else {
                userId = "";
            }
            LoadImageSetBackground.loadHeadImageByVolley(avatarView, PreferenceUtil.getHeadImageUrl(userId), R.drawable.sc_head_image_add);

            if(!TextUtils.isEmpty(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getNickName())){
                addressDetailText.setText(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getNickName());
            }

        }
        addressInfoLayout.setOnClickListener(this);
        addressDetailLayout.setOnClickListener(this);
        careerLayout.setOnClickListener(this);
        deleteLayout.setOnClickListener(this);

        this.authHelper = new AuthNetHelper();
        loadAuthStatus();

        accountInfoPresenter = new UserInfoService();
        accountInfoPresenter.setUpdateCallback(new AddressUpdateListener(this));
        accountInfoPresenter.setSecondaryCallback(new JobInfoUpdateListener(this));

        FacePayInfoNet custAliasQueryService = new FacePayInfoNet();
        custAliasQueryService.setQueryListener(new CustAliasListener(this));
        custAliasQueryService.queryFacePayInfo();

        accountInfoPresenter.setSecondaryCallback(new NationalitySexListener(this));

        return view;
    }


    @Override
    public void onResume() {
        CustomStatisticsProxy.onResume(getActivity(), CommonUtils2.getAppStringById(R.string.account_person_info));
        ExchangeRmdNumBean bean = (ExchangeRmdNumBean) RandomPassManager.getCurrentInfo();
        String account = com.mivaro.mobile.epa.utils.CommonUtils2.maskEmail(bean.getLogonId());
        accountText.setText(account);
        String nameMasked = maskName(bean.getUserName());
        nameText.setText(nameMasked);
        super.onResume();
    }

    @Override
    public void onPause() {
        CustomStatisticsProxy.onPause(getActivity());
        super.onPause();
    }

    private String maskName(String source) {
        StringBuilder username = new StringBuilder();
        if (TextUtils.isEmpty(source)) {
            return "";
        }
        if (source.length() > 3) {
            text.CommonUtils2.appendSubstringFrom(username, "", source, 2);
        } else if (source.length() > 1) {
            text.CommonUtils2.appendSubstringFrom(username, "", source, 1);
        } else {
            username.append("*");
        }
        return username.toString();
    }

    final void doAdvancedAuth() {
        AuthManager.startAuth(getActivity(), SourceConfig.SourceType.EPP_ANDROID, "2", null, new AuthResultCallback(AccountInfoFragment.this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (Activity.RESULT_OK == resultCode && 1 == requestCode) {
            if (data != null) {
                String headImageFile = data.getStringExtra("url");
                LoadImageSetBackground.loadHeadImageByVolley(avatarView, headImageFile, R.drawable.sc_head_image_add);
            }
        }
    }

    @Override
    public void onClick(final View v) {

        switch (v.getId()) {
            case R.id.auth_status_layout:
                CustomStatisticsProxy.setCustomEvent("click", "clickno", getString(R.string.statistics_account_auth_status));
                Intent authIntent = new Intent();
                authIntent.putExtra("authFlag", authStatus);
                if (authStatus == 1) {
                    AuthManager2 authManager2 = AuthManager2.getInstance();
                    FragmentActivity fa = this.getActivity();
                    AuthManager2.AuthSource authSource = AuthManager2.AuthSource.SOURCE_USER_INFO;
                    authManager2.startAuth(fa, authSource, authSource, true,
                            new AuthManager2.AuthCallback() {
                                @Override
                                public void onResponse() {
                                    if (ActivityLifeCycleUtil.isActivityDestory(getActivity())) {
                                        return;
                                    }

                                    AccountInfoFragment.this.getView().findViewById(R.id.ic_id_period_layout).setVisibility(View.VISIBLE);
                                    loadAuthStatus();
                                }
                            }, null);

                } else if (authStatus == 2 || authStatus == 6 ) {
                    CommonUtils2.trackCommonClick(getActivity().getString(R.string.accountinfo_pageid),
                            getActivity().getString(R.string.accountinfo_modid),
                            getActivity().getString(R.string.accountinfo_eleid_identity),
                            "", "", "", "");
                    final RandomPassInfo passInfo = RandomPassManager.getCurrentInfo();
                    if (EPApp.instance.isLoggedIn()) {
                        if (PayPwdDialogHelper.getInstance().shouldShowSetPwdSwitch(passInfo)) {
                            PayPwdDialogHelper.getInstance().showSetPayPwdDialog(getActivity(), new PayPasswordResultListener(this, passInfo));
                        } else {
                            doAdvancedAuth();
                        }
                    }
                } else if (authStatus == 5) {
                    AmlVerifyHelper.launchAmlWithChannel(getActivity(), new ResultCallback() {
                        @Override
                        public void onResult(ResultCode2 resultCode, String s) {
                            if (resultCode.ordinal() != 0) {
                                ToastUtil.showMessage(s);
                            } else {
                                loadAuthStatus();
                            }
                        }
                    }, "");
                } else {
                    if (authStatus == 3) {
                        ToastUtil.showMessage(getActivity(), CommonUtils2.getAppStringById(R.string.advanced_review_toast));
                    } else if (authStatus == 9) {
                        ToastUtil.showMessage(getActivity(), CommonUtils2.getAppStringById(R.string.refresh_remain_review_toast));
                    }

                }

                break;

            case R.id.avatar_layout:
                CustomStatisticsProxy.setCustomEventOnClick("clickno", getString(R.string.statistics_avatar_click));
                CommonUtils2.trackCommonClick(getActivity().getString(R.string.accountinfo_pageid),
                        getActivity().getString(R.string.accountinfo_modid),
                        getActivity().getString(R.string.accountinfo_eleid_sztx),
                        "", "", "", "");
                //跳转到设置头像
                FragmentActivity originActivity = getActivity();
                boolean isUpdateOpen = SwitchConfigManager2.getInstance().isItemOpen("headImgSet", true);
                if (isUpdateOpen) {
                    Intent intent = new Intent(originActivity, SetHeadImageActivity.class);
                    intent.putExtra("isUpHeadImg", true);
                    originActivity.startActivityForResult(intent, 1);
                }
                break;
            case R.id.ic_id_period_layout:
                CommonUtils2.trackCommonClick(getActivity().getString(R.string.accountinfo_pageid),
                        getActivity().getString(R.string.accountinfo_modid),
                        getActivity().getString(R.string.accountinfo_eleid_zjyxq),
                        "", "", "", "");
                AmlVerifyHelper.launchAmlWithChannel(getActivity(), new ResultCallback() {
                    @Override
                    public void onResult(ResultCode2 resultCode, String s) {
                        if (resultCode.ordinal() != 0) {
                            ToastUtil.showMessage(s);
                        } else {
                            loadAuthStatus();
                        }
                    }
                }, "");

                break;
            case R.id.ll_address_info:
                CommonUtils2.trackCommonClick(getActivity().getString(R.string.accountinfo_pageid),
                        getActivity().getString(R.string.accountinfo_modid),
                        getActivity().getString(R.string.accountinfo_eleid_address),
                        "", "", "", "");
                EpaUtils.hideSoftInput(getActivity());
                if (addressPopup == null || !addressPopup.isShowing()) {
                    addressPopup = new AddressPickerPopup(getActivity(), new PickerCallback() {
                        @Override
                        public void onPicked(Map<String, String> map) {

                            province = map.get("province");
                            city = map.get("city");
                            county = map.get("county");
                            addressInfoText.setText(province + city + county);
                            Bundle paramsBundle = new Bundle();
                            paramsBundle.putString("province", province);
                            paramsBundle.putString("city", city);
                            paramsBundle.putString("district", county);
                            accountInfoPresenter.updateAddress(paramsBundle);
                        }

                    });
                    addressPopup.showAtLocation((View) getActivity().findViewById(R.id.sv_account_info), Gravity.BOTTOM, 0, 0);

                }
                break;


            case R.id.ll_address_detail:
                AddressDialogFragment.setCallback(new AddressDialogFragment.AccountInfoCallback() {
                    @Override
                    public void responseSuccess(String address) {
                        addressDetail = address;
                        accountInfoPresenter.updateAddressDetail(address, addressDetailListener, addressDetailErrorListener);
                    }
                });
                AddressDialogFragment.showAddressDialog(getFragmentManager(), addressDetailText.getText());
                break;
            case R.id.ll_career_info:
                EpaUtils.hideSoftInput(getActivity());
                final List<String> options = Arrays.asList(EPApp.instance.getResources().getStringArray(R.array.career_category));

                List<List<String>> options2 = new LinkedList<>();
                String[] one = EPApp.instance.getResources().getStringArray(R.array.career_category_common);
                String[] two = EPApp.instance.getResources().getStringArray(R.array.career_category_it);
                String[] three = EPApp.instance.getResources().getStringArray(R.array.career_category_whcm);
                String[] four = EPApp.instance.getResources().getStringArray(R.array.career_category_finance);
                String[] five = EPApp.instance.getResources().getStringArray(R.array.career_category_education);
                String[] six = EPApp.instance.getResources().getStringArray(R.array.career_category_ylsw);
                String[] seven = EPApp.instance.getResources().getStringArray(R.array.career_category_goverment);
                String[] eight = EPApp.instance.getResources().getStringArray(R.array.career_category_gyzz);
                String[] nine = EPApp.instance.getResources().getStringArray(R.array.career_category_cycx);
                String[] ten = EPApp.instance.getResources().getStringArray(R.array.career_category_fwy);
                String[] eleven = EPApp.instance.getResources().getStringArray(R.array.career_category_retired);
                String[] twelve = EPApp.instance.getResources().getStringArray(R.array.career_category_other);

                options2.add(Arrays.asList(one));
                options2.add(Arrays.asList(two));
                options2.add(Arrays.asList(three));
                options2.add(Arrays.asList(four));
                options2.add(Arrays.asList(five));
                options2.add(Arrays.asList(six));
                options2.add(Arrays.asList(seven));
                options2.add(Arrays.asList(eight));
                options2.add(Arrays.asList(nine));
                options2.add(Arrays.asList(ten));
                options2.add(Arrays.asList(eleven));
                options2.add(Arrays.asList(twelve));

                if (options.size() != options2.size()) {
                    return;
                }
                if (careerPopup == null || !careerPopup.isShowing()) {
                    careerPopup = new CareerPickerPopup(getActivity(), options, options2, 0, new PickerCallback() {
                        @Override
                        public void onPicked(Map<String, String> map) {

                            occupation = map.get("data");
                            careerText.setText(occupation);
                            Bundle paramsBundle = new Bundle();
                            paramsBundle.putString("occupation", occupation);
                            accountInfoPresenter.updateOccupation(paramsBundle);
                        }
                    });
                    careerPopup.setTitle("");
                    careerPopup.showAtLocation((View) getActivity().findViewById(R.id.sv_account_info), Gravity.BOTTOM, 0, 0);
                    CommonUtils2.trackCommonClick(getActivity().getString(R.string.accountinfo_pageid),
                            getActivity().getString(R.string.accountinfo_modid),
                            getActivity().getString(R.string.accountinfo_eleid_occpation),
                            "", "", "", "");
                }
                break;
            case R.id.ll_delete_account_info:
                CustomAlertDialog.showNoTitleTwoBtn(getActivity().getFragmentManager(),
                        CommonUtils2.getAppStringById(R.string.account_delete_tips), "",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ProgressViewDialog.getInstance().showProgressDialog(getActivity());
                                accountInfoPresenter.deleteUserHead(new Response.Listener() {
                                    @Override
                                    public void onResponse(Object response) {
                                        ApiResponse sendSmsBean = (ApiResponse) response;
                                        ProgressViewDialog.getInstance().dismissProgressDialog();
                                        if (ActivityLifeCycleUtil.isFragmentDestory(getActivity(), AccountInfoFragment.this))
                                            return;
                                        String userId = "";
                                        if (LogonUserInfoUtil.getUserLogonInfo() != null) {
                                            userId = LogonUserInfoUtil.getUserLogonInfo().getUserId();
                                        } else {
                                            userId = "";
                                        }
                                        ContextWrapper activity = getActivity();
                                        if (activity == null) {
                                            activity = EPApp.instance;
                                        }
                                        if (!TextUtils.isEmpty(PreferenceUtil.getHeadImageUrl(userId)) && activity != null && !TextUtils.isEmpty(userId)) {
                                            PreferenceUtil.putString(activity, userId + "headImageUrl", "");
                                        }
                                        avatarView.setImageResource(R.drawable.sc_head_image_add);
                                        ToastUtil.showMessage(CommonUtils2.getAppStringById(R.string.account_delete_all_success));
                                    }
                                });

                            }
                        }, "", null, false);
                break;

            default:
                break;
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void updateAuthStatusView(String flag, int status) {
        switch (flag) {
            case "00":
                authStatusText.setText(R.string.go_to_primary_auth);
                authStatusDescText.setText(R.string.enjoy_more_benefits);
                authGotoImage.setVisibility(View.VISIBLE);
                authUpdateTipsText.setVisibility(View.GONE);
                break;
            case "01":
                authStatusText.setText(R.string.go_to_advanced_auth);

                if (3 == status) {
                    authStatusDescText.setText(R.string.under_review);
                    authUpdateTipsText.setVisibility(View.GONE);
                } else if (6 == status) {
                    authStatusDescText.setText(R.string.enjoy_more_benefits);
                    authUpdateTipsText.setVisibility(View.VISIBLE);
                    authUpdateTipsText.setText(R.string.identity_card_expired);
                } else {
                    authStatusDescText.setText(R.string.enjoy_more_benefits);
                    authUpdateTipsText.setVisibility(View.GONE);
                }

                authGotoImage.setVisibility(View.VISIBLE);
                break;
            case "02":
                if (9 == status) {
                    authStatusText.setText(R.string.idpics);
                    authStatusDescText.setText(R.string.under_review);
                    authGotoImage.setVisibility(View.VISIBLE);
                    authUpdateTipsText.setVisibility(View.GONE);
                } else if (5 == status) {
                    authStatusText.setText(R.string.idpics);
                    authStatusDescText.setText(R.string.expired_soon);
                    authGotoImage.setVisibility(View.VISIBLE);
                    authUpdateTipsText.setVisibility(View.VISIBLE);
                    authUpdateTipsText.setText(R.string.update_id_info_tips);
                } else if (4 == status) {
                    authStatusText.setText(R.string.advance_realname);
                    authStatusDescText.setText("");
                    authGotoImage.setVisibility(View.GONE);
                    authUpdateTipsText.setVisibility(View.GONE);
                }
                break;
            default:
                break;

        }

    }

}
