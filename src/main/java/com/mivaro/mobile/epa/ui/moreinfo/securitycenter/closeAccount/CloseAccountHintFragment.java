package com.mivaro.mobile.epa.ui.moreinfo.securitycenter.closeAccount;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.logon.auth.LogonUserInfoUtil;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.ui.base.BaseFragment;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;
import com.mivaro.mobile.epa.utils.PageRouterUtil;
import com.mivaro.mobile.epa.kits.utils.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

/**
 * First step of closing the account. It shows the bound mobile number and the terms, checks
 * whether the account can be closed, then asks for a reason through CloseAccountReasonActivity.
 */
public class CloseAccountHintFragment extends BaseFragment implements CloseAccountApi.CloseAccountCallback, View.OnClickListener {
    public static final String TAG = CloseAccountHintFragment.class.getSimpleName();
    /**
     * Package-visible because CloseAccountRequestListener calls queryCancelParams on it, together
     * with uomBean.
     */
    CloseAccountApi presenter;

    String pageName;

    private TextView mobileText;

    private TextView nextButton;

    private ImageView protocolCheck;
    private TextView protocolText;

    public UomBean uomBean;

    @Override
    public void onCanClose() {
        if(CommonUtils2.isActivityOrFragmentInvalid(getActivity(), this)){
            return;
        }
        Intent reasonIntent = new Intent(getActivity(),CloseAccountReasonActivity.class);
        // Request code 1000 must match the check in onActivityResult.
        startActivityForResult(reasonIntent,1000);
    }

    @Override
    public void onNeedConfirm() {
        if(CommonUtils2.isActivityOrFragmentInvalid(getActivity(), this)){
            return;
        }
        EventBus.getDefault().post(new CloseAccountEvent(2));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode == Activity.RESULT_OK && requestCode == 1000){
            // Only an OK result with a non-empty "reason" extra continues; any other result leaves
            // this screen as it is.
            if(TextUtils.isEmpty(data.getStringExtra("reason")))
                return;

            String reason = data.getStringExtra("reason");
            // With mobile verification, the reason is handed to CloseAccountCheckFragment. Without
            // it, closing is requested at once with an empty id, password type and password.
            if(((ExchangeRmdNumBean)RandomPassManager.getCurrentInfo()).hasBindMobile()){//需要手机校验
                setHeadTitle(R.string.mobileverify);
                CloseAccountCheckFragment checkFragment = new CloseAccountCheckFragment();
                checkFragment.setReason(reason);
                ((CloseAccountActivity)getActivity()).initFragment(checkFragment, CloseAccountCheckFragment.TAG);

            }else{//无需手机校验
                ProgressDialogManager.getInstance().showProgress(getActivity());
                presenter.logoutAccount(this,"","","",reason,uomBean);
            }

        }

    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.ca_hint_next){
            CustomStatisticsProxy.setCustomEvent("click", "clickno",CommonUtils2.getAppStringById(R.string.statistics_setting_sc_toclose));
            CommonUtils2.trackCommonClick(getString(R.string.unregister_hint_pageid), getString(R.string.unregister_hint_modid),getString(R.string.unregister_hint_eleid),"","","","");
            presenter.queryCancelAccountParam(new CloseAccountRequestListener(this),uomBean);

        }else if(v.getId() == R.id.close_protocal_check){
            // Tag 0 means unchecked and 1 means checked. onCreateView sets 0, and the next button
            // is enabled only while the box is checked.
            if((int)(Integer) v.getTag() == 0){//未选中
                protocolCheck.setTag(1);
                protocolCheck.setImageResource(R.drawable.closeaccount_checked);
                nextButton.setEnabled(true);
            }else if((int)(Integer) v.getTag() == 1){//选中
                protocolCheck.setTag(0);
                protocolCheck.setImageResource(R.drawable.closeaccount_unchecked);
                nextButton.setEnabled(false);
            }
        }else if(v.getId() == R.id.close_protocal){
            PageRouterUtil.getInstance().gotoPageWithFlag(getActivity(),PageRouterUtil.getInstance().getPageRouterUrl("https://docs.example/clientApp/accountDoc/AccountLogout.html"),true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v =  inflater.inflate(R.layout.fragment_closeaccount_hint, container, false);

        uomBean = new UomBean("zhzx", "JR010505005100090023", getActivity().getClass().getName());
        pageName = CustomStatisticsProxy.getSANewPageName(getString(R.string.unregister_hint_pageid), getString(R.string.unregister_hint_pagetitle),null);
        nextButton = (TextView) v.findViewById(R.id.ca_hint_next);
        mobileText = (TextView) v.findViewById(R.id.ca_hint_mobile);

        nextButton.setOnClickListener(this);

        protocolCheck = (ImageView) v.findViewById(R.id.close_protocal_check);
        protocolCheck.setTag(0);
        protocolCheck.setOnClickListener(this);
        protocolText = (TextView) v.findViewById(R.id.close_protocal);
        protocolText.setOnClickListener(this);
        presenter = new CloseAccountApi();
        // Shows an empty number when there is no logon info.
        mobileText.setText(LogonUserInfoUtil.getUserLogonInfo()==null?"":StringUtil.formatPhoneNumWithSpace(LogonUserInfoUtil.getUserLogonInfo().getMobileNo()));
        return v;
    }

    @Override
    public void showErrors(JSONArray errors) {
        if(CommonUtils2.isActivityOrFragmentInvalid(getActivity(), this)){
            return;
        }
        EventBus.getDefault().post(new CloseAccountEvent(1,errors));
    }

    @Override
    public void onPause() {
        super.onPause();
        CustomStatisticsProxy.onPauseForSA(this,"","",pageName,"");
    }

    @Override
    public void onResume() {
        super.onResume();
        CustomStatisticsProxy.onResumeForSA(this,"",pageName,null);
    }


}
