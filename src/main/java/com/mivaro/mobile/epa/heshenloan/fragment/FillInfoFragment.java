package com.mivaro.mobile.epa.heshenloan.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sensetime.sample.common.idcard.precheck.ConfirmCallback;
import com.sensetime.sample.common.idcard.precheck.PreCheckManager;
import com.sensetime.senseid.sdk.ocr.id.IdCardInfo;
import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard.NewSafeKeyboard;
import com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard.SafeKeyboardPopup;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.info.RandomPassInfo;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.heshenloan.ui.HSLoanActivity;
import com.mivaro.mobile.epa.hsloan.LoanResult;
import com.mivaro.mobile.epa.hsloan.bean.BaseResponseBean;
import com.mivaro.mobile.epa.hsloan.request.IdentityRequests;
import com.mivaro.mobile.epa.hsloan.request.IdentityRequests.VerifyCallback;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.IdCardValidator;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.oss.OssManager;
import com.mivaro.mobile.heshenloan.R;

import text.CommonUtils2;

import java.util.ArrayList;
import java.util.HashMap;

public class FillInfoFragment extends BaseStatisticsFragment implements View.OnClickListener {
    private TextView submitButton;
    private EditText nameEdit;
    private EditText idEdit;
    private ImageView nameClearButton;
    private ImageView idClearButton;
    private ImageView ocrButton;
    private SafeKeyboardPopup safeKeyboard;
    IdentityRequests submitter;
    private boolean ocrFilled = false;
    UomBean uomBean = new UomBean("","", "HSLoanFillInfoFragment");
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            String name = nameEdit.getEditableText().toString().trim();
            boolean enable = false;
            if(!TextUtils.isEmpty(name) && CommonUtils2.matchesPattern("",name)){
                String id = idEdit.getEditableText().toString().trim();
                if(!TextUtils.isEmpty(id) && id.length() == 18){
                    enable = true;
                }
            }
            submitButton.setEnabled(enable);
            if(nameEdit.hasFocus()){
                if (!CommonUtils2.isTextEmpty(nameEdit))
                    nameClearButton.setVisibility(View.VISIBLE);
                else
                    nameClearButton.setVisibility(View.INVISIBLE);
            }else if(idEdit.hasFocus()){
                if (!CommonUtils2.isTextEmpty(idEdit))
                    idClearButton.setVisibility(View.VISIBLE);
                else
                    idClearButton.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            ocrFilled = false;
        }
    };
    VerifyCallback submitCallback = new VerifyCallback() {
        @Override
        public void onSuccess(BaseResponseBean response) {
            ProgressViewDialog.getInstance().dismissProgressDialog();
            if(ActivityLifeCycleUtil.isFragmentDestory(FillInfoFragment.this.getActivity(),FillInfoFragment.this)){
                return;
            }
            if("0000".equals(response.getResponseCode())){
                IdCheckedFragment fragment = new IdCheckedFragment();
                ((HSLoanActivity)FillInfoFragment.this.getActivity()).showFragment(fragment, "BACKGUIDE",true);
            }else{
                goToNextStep();
            }
        }

        @Override
        public void fail(String errorMsg) {
            if(ActivityLifeCycleUtil.isFragmentDestory(FillInfoFragment.this.getActivity(),FillInfoFragment.this)){
                return;
            }
            ProgressViewDialog.getInstance().dismissProgressDialog();
            goToNextStep();
        }
    };

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.hsloan_fillinfo) {
            EpaCommonUtils.trackClick(getString(R.string.hsloan_statistics_page_fillInfo),getString(R.string.hsloan_modid_fillInfo),getString(R.string.hsloan_click_page_fillInfo));
            String idNumber = idEdit.getEditableText().toString().trim();
            if(!IdCardValidator.getInstance().validateIdCardNo(idNumber)){
                CustomAlertDialog.showNoTitleRightBtn(getFragmentManager(),IdCardValidator.getInstance().getCodeError(),"",null,false);
                return;
            }
            ProgressViewDialog.getInstance().showProgressDialog(getActivity());
            submitter.completeUserInfo(nameEdit.getEditableText().toString(), idEdit.getEditableText().toString(), new FinanceFragment(this), new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    ProgressViewDialog.getInstance().dismissProgressDialog();
                    ToastUtil.showMessage(VolleyErrorHelper.getMessage(error));
                }
            },uomBean);
        } else if(v.getId() == R.id.hsloan_edit_del1) {
            nameEdit.getEditableText().clear();
            nameClearButton.setVisibility(View.INVISIBLE);
            ocrFilled = false;
        }else if(v.getId() == R.id.hsloan_edit_del2){
            idEdit.getEditableText().clear();
            idClearButton.setVisibility(View.INVISIBLE);
            ocrFilled = false;
        }else if(v.getId() == R.id.hsloan_OCR){
            EpaCommonUtils.trackClick(getString(R.string.hsloan_statistics_page_fillInfo),getString(R.string.hsloan_modid_fillInfo),getString(R.string.hsloan_click_page_fillInfo_ocr));
            PreCheckManager.getInstance().start(getActivity(), new ConfirmCallback() {
                @Override
                public void confirm() {
                    PreCheckManager.getInstance().notifyClosing((Context) getActivity());
                    IdCardInfo info = PreCheckManager.getInstance().idCardInfo;
                    if(info != null){
                        nameEdit.setText(info.getName());
                        idEdit.setText(info.getNumber());
                        ocrFilled = true;
                    }else{
                        ToastUtil.showMessage("");
                    }
                }
            });
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        initPageName(getString(R.string.hsloan_statistics_page_fillInfo),getString(R.string.hsloan_statistics_page_fillInfo_title));
        View root = inflater.inflate(R.layout.heloan_fragment_fill_info, null);
        submitButton = (TextView) root.findViewById(R.id.hsloan_fillinfo);
        submitButton.setOnClickListener(this);
        nameEdit = (EditText) root.findViewById(R.id.hsloan_edit_name);
        idEdit = (EditText) root.findViewById(R.id.hsloan_edit_id);

        nameEdit.addTextChangedListener(textWatcher);
        idEdit.addTextChangedListener(textWatcher);

        nameClearButton = (ImageView)root.findViewById(R.id.hsloan_edit_del1);
        nameClearButton.setOnClickListener(this);

        idClearButton = (ImageView)root.findViewById(R.id.hsloan_edit_del2);
        idClearButton.setOnClickListener(this);

        ocrButton = (ImageView)root.findViewById(R.id.hsloan_OCR);
        ocrButton.setOnClickListener(this);

        safeKeyboard = new SafeKeyboardPopup(getActivity(), idEdit, 1);
        safeKeyboard.setInputListener(new NewSafeKeyboard.ConfirmListener() {
            @Override
            public void OnConfirmClicked() {
                safeKeyboard.dismiss(true);
            }
        });

        idEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus)
                {
                    safeKeyboard.dismiss(true);
                    idClearButton.setVisibility(View.INVISIBLE);
                } else {
                    if (!CommonUtils2.isTextEmpty(idEdit))
                        idClearButton.setVisibility(View.VISIBLE);
                }
            }
        });

        nameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus)
                {
                    nameClearButton.setVisibility(View.INVISIBLE);
                }else {
                    if (!CommonUtils2.isTextEmpty(nameEdit))
                        nameClearButton.setVisibility(View.VISIBLE);
                }
            }
        });

        submitter = new IdentityRequests();
        //埋点
        EpaCommonUtils.trackPageEvent(getActivity().getString(R.string.identityverify_pagecode01));

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean shouldOpenOcr = !(com.mivaro.mobile.epa.hsloan.cache.SwitchCache.getSwitch("HS_fillinfoOcr") != null &&
                "close".equals(com.mivaro.mobile.epa.hsloan.cache.SwitchCache.getSwitch("HS_fillinfoOcr").getStatus()));
        if (shouldOpenOcr) {
            ocrButton.setVisibility(View.VISIBLE);
        }else {
            ocrButton.setVisibility(View.GONE);
        }
    }


    final void goToNextStep(){
        NoneCheckedFragment fragment = new NoneCheckedFragment();
        ((HSLoanActivity)getActivity()).showFragment(fragment, "",true);
        saveInputs(true);
    }

    static class FinanceFragment implements Response.Listener{

        final FillInfoFragment fillInfoFragment;
        FinanceFragment(FillInfoFragment fragment) {
            this.fillInfoFragment = fragment;
        }
        @Override
        public void onResponse(Object o) {
            ProgressViewDialog.getInstance().dismissProgressDialog();
            NetworkBean bean = (NetworkBean) o;
            if(ActivityLifeCycleUtil.isActivityDestory(fillInfoFragment.getActivity()))
                return;
            if(CommonUtils2.isResponseCode(bean,"") || "7521".equals(bean.getResponseCode())){
                if(fillInfoFragment.ocrFilled){
                    ArrayList<String> pathList = new ArrayList<>();
                    pathList.add(".jpeg");
                    pathList.add(".jpeg");
                    HashMap bytes = new HashMap<>();
                    bytes.put("frontObjectId",EpaCommonUtils.encodeImage(PreCheckManager.getInstance().idCardInfo.getOriginalFrontImage()));
                    bytes.put("backObjectId",EpaCommonUtils.encodeImage(PreCheckManager.getInstance().idCardInfo.getOriginalBackImage()));
                    ProgressViewDialog.getInstance().showProgressDialog(fillInfoFragment.getActivity());
                    OssManager.getInstance().uploadBatch("", pathList, bytes, new OssSuccessListener(this), new OssFailListener(this));
                }else{
                    fillInfoFragment.goToNextStep();
                }
            }else if("5015".equals(bean.getResponseCode())){
                ((HSLoanActivity) fillInfoFragment.getActivity()).setResultCode(LoanResult.NEED_LOGON);
                fillInfoFragment.getActivity().finish();
            }else if ("7601".equals(bean.getResponseCode())){
                CustomAlertDialog.showNoTitleRightBtn(fillInfoFragment.getFragmentManager(),bean.getResponseMsg(),"",null,false);
            }else if("7603".equals(bean.getResponseCode())){
                CustomAlertDialog.showNoTitleRightBtn(fillInfoFragment.getFragmentManager(),bean.getResponseMsg(),"",null,false);
                fillInfoFragment.saveInputs(false);
            }else{
                ToastUtil.showMessage(bean.getResponseMsg());
            }
        }
    }

    private void saveInputs(boolean isUserInfoFull) {
        RandomPassInfo currentInfo = RandomPassManager.getCurrentInfo();
        ((ExchangeRmdNumBean) currentInfo).setUserName(nameEdit.getEditableText().toString());
        ((ExchangeRmdNumBean)RandomPassManager.getCurrentInfo()).setIdNo(idEdit.getEditableText().toString());
        if(isUserInfoFull){
            ((ExchangeRmdNumBean)RandomPassManager.getCurrentInfo()).setUserInfoFull(true);
        }else{
            ((ExchangeRmdNumBean)RandomPassManager.getCurrentInfo()).setCompleteInfo(true);
        }
    }
}
