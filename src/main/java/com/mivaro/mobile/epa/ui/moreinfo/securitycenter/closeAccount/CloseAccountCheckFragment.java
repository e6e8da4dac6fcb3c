package com.mivaro.mobile.epa.ui.moreinfo.securitycenter.closeAccount;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.view.CommEdit;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.ui.base.BaseFragment;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;
import com.mivaro.mobile.epa.utils.EpaUtils;
import com.mivaro.mobile.epa.utils.safekeyboard.SafeKeyboard;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

/**
 * Second step of closing the account. It collects the id number and, when the account has one, a
 * password, then asks CloseAccountApi to close the account. Results are posted as
 * CloseAccountEvents on EventBus; this fragment does not navigate itself.
 */
public class CloseAccountCheckFragment extends BaseFragment implements View.OnClickListener,CloseAccountApi.CloseAccountCallback {
    public static final String TAG = CloseAccountCheckFragment.class.getSimpleName();

    EditText idCardEdit ;
    EditText pwdEdit ;

    private SafeKeyboard idKeyboard;
    SafeKeyboard pwdKeyboard;
    private ImageView pwdVisibleIcon;

    PayPWDEditText payPwdEdit ;

    Button nextButton;

    String idCard;
    String pwd;
    public UomBean uomBean;

    private String pwdType;
    String pageName;

    private CloseAccountApi presenter;
    /**
     * This is false for every id type outside the first branch in onCreateView. In that case
     * neither the 18-character rule nor isValidIdCard applies.
     */
    boolean idCardRequired = true;
    private String reason;

    /**
     * Must be set before the user presses next, because logoutAccount sends whatever is here,
     * including null.
     */
    public void setReason(String reason) {
        this.reason = reason;
    }

    @Override
    public void onNeedConfirm() {
        if(CommonUtils2.isActivityOrFragmentInvalid(getActivity(), this)){
            return;
        }
        // Type 2 carries no error list, unlike the event posted by showErrors.
        EventBus.getDefault().post(new CloseAccountEvent(2));
    }

    @Override
    public void onCanClose() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.next_btn: {
                CustomStatisticsProxy.setCustomEvent("click", "clickno",CommonUtils2.getAppStringById(R.string.statistics_setting_sc_ok));
                CommonUtils2.trackCommonClick(getString(R.string.unregister_vertify_pageid), getString(R.string.unregister_vertify_modid),getString(R.string.unregister_vertify_eleid),"","","","");
                // Both the safe keyboard and the system input method are closed before the request
                // is sent.
                idKeyboard.dismiss();
                InputMethodManager imm=(InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(idCardEdit.getWindowToken(),0);
                // The field is read again here rather than using the watcher's copy. Spaces are
                // removed anywhere in the text, so "12 34 5" becomes "12345".
                idCard = idCardEdit.getText().toString().trim().replaceAll(" ", "");
                // Only the strictly checked id type is validated here. For the other types any
                // text, even an empty one, is sent.
                if(idCardRequired && !EpaUtils.isValidIdCard(idCard)){
                    ToastUtil.showMessage(R.string.error_input_right_id_card);
                    return;
                }
                ProgressDialogManager.getInstance().showProgress(getActivity());
                // pwd and pwdType are both "" when the account has no payment password.
                presenter.logoutAccount(this,idCard,pwdType,pwd,reason,uomBean);

                break;
            }

            case R.id.pwd_visiable:
                // The tag holds the drawable id currently shown. onCreateView sets it to the
                // hidden icon, and an untagged view would fail unboxing here.
                Integer imgTag = (Integer) v.getTag();
                if (R.drawable.logon_pwd_invisible == imgTag) {
                    pwdVisibleIcon.setImageResource(R.drawable.logon_pwd_visible);
                    pwdVisibleIcon.setTag(R.drawable.logon_pwd_visible);
                    pwdEdit.setInputType(InputType.TYPE_CLASS_TEXT);
                    // After the input type changes, the cursor is moved back to the end of the
                    // text.
                    pwdEdit.setSelection(pwdEdit.getText().length());

                } else if (R.drawable.logon_pwd_visible == imgTag) {
                    pwdVisibleIcon.setImageResource(R.drawable.logon_pwd_invisible);
                    pwdVisibleIcon.setTag(R.drawable.logon_pwd_invisible);
                    pwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    pwdEdit.setSelection(pwdEdit.getText().length());
                }
                break;

            default:
                break;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_closeaccount_check, container, false);

        uomBean = new UomBean("zhzx", "JR010505005100090025", getActivity().getClass().getName());
        pageName = CustomStatisticsProxy.getSANewPageName(getString(R.string.unregister_vertify_pageid), getString(R.string.unregister_vertify_pagetitle),null);

        CommEdit idCardEditView = (CommEdit) v.findViewById(R.id.find_IDCard_no);
        idCardEdit = idCardEditView.getInputEdit();
        idCardEdit.addTextChangedListener(textWatcher);

        TextView typeShowText = (TextView) v.findViewById(R.id.closeaccount_id_type);

        // The id type decides the field length, the keyboard mode, whether scanning is offered and
        // whether strict validation applies.
        String idType = ((ExchangeRmdNumBean)RandomPassManager.getCurrentInfo()).getIdType();
        if("131000000010".equals(idType)){
            // The limit of 21 counts spaces. Validation counts 18 characters after the spaces are
            // stripped.
            idCardEditView.setMaxLength(21);

            idKeyboard = new SafeKeyboard(getActivity(), idCardEdit, 1);
            typeShowText.setText("居民身份证号");
            idCardRequired = true;

            v.findViewById(R.id.btnIDScan).setOnClickListener(new IdCardScanClickListener(this));
        }else{
            v.findViewById(R.id.btnIDScan).setVisibility(View.GONE);
            idKeyboard = new SafeKeyboard(getActivity(), idCardEdit, 0);
            idCardRequired = false;
            // Any other id type keeps the label text from the layout.
            if("131000000100".equals(idType)){
                typeShowText.setText("港澳通行证");
            }else if("131000000030".equals(idType)){
                typeShowText.setText("台胞证");
            }else if("131000000050".equals(idType)){
                typeShowText.setText("护照");
            }
        }



        // With no payment password, both values are empty strings and the password section is
        // hidden, so hasPwd stays true in the watcher.
        if(!((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).hasPayPwd()){//没有支付密码
            pwd = "";
            pwdType = "";
            v.findViewById(R.id.closeaccount_pwd_layout).setVisibility(View.GONE);
        }else{
            payPwdEdit = (PayPWDEditText) v.findViewById(R.id.closeaccount_edit);
            // Type "1" uses the PayPWDEditText with its own listeners. Any other type uses the
            // normal edit field, which shares textWatcher with the id field.
            if("1".equals(((ExchangeRmdNumBean)RandomPassManager.getCurrentInfo()).getPayPwdType())){//新支付密码,使用支付密码控件
                pwdType = "1";
                payPwdEdit.setVisibility(View.VISIBLE);
                pwdEdit = payPwdEdit.getEditText();
                payPwdEdit.setOnClickListener(new ConfirmClickListener(this));
                payPwdEdit.setOnPwdChangedListener(new PwdInputListener(this));
                pwdKeyboard = new SafeKeyboard(getActivity(), pwdEdit, 3);
                pwdKeyboard.setStateListener(new DeleteKeyListener(this));

            }else {// 普通密码
                pwdType = "2";
                v.findViewById(R.id.normal_pwd_layout).setVisibility(View.VISIBLE);
                CommEdit normalPwdEditText = (CommEdit) v.findViewById(R.id.sheet_normal_pwd_edit);
                payPwdEdit.setVisibility(View.GONE);
                pwdEdit = normalPwdEditText.getInputEdit();
                pwdKeyboard = new SafeKeyboard(getActivity(), pwdEdit, 0);
                pwdEdit.addTextChangedListener(textWatcher);
                pwdVisibleIcon = (ImageView) v.findViewById(R.id.pwd_visiable);
                pwdVisibleIcon.setOnClickListener(this);
                // Starts hidden; onClick toggles visibility based on this tag.
                pwdVisibleIcon.setTag(R.drawable.logon_pwd_invisible);
            }
        }


        nextButton = (Button) v.findViewById(R.id.next_btn);
        nextButton.setOnClickListener(this);
        presenter = new CloseAccountApi();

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


    /**
     * 重新检查证件号和密码，决定下一步按钮是否可用
     */
    void validate() {
        textWatcher.afterTextChanged(null);
    }

    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after edits in either field, so both values are re-checked each time.
            idCard = idCardEdit.getText().toString().trim().replaceAll(" ","");
            // For the strict type, "123" fails and an 18-character value passes. Other types need
            // only a non-empty value.
            boolean hasId = !TextUtils.isEmpty(idCard) && (!idCardRequired || idCard.length() == 18);

            boolean hasPwd = true;
            // the password is only read once the id number is acceptable
            if(hasId && ((ExchangeRmdNumBean)RandomPassManager.getCurrentInfo()).hasPayPwd()){
                // Only the plain field is copied here. For type "1", the current value of pwd is
                // used as it stands.
                if(!"1".equals(((ExchangeRmdNumBean)RandomPassManager.getCurrentInfo()).getPayPwdType())){
                    pwd = pwdEdit.getText().toString();
                }
                // A password shorter than 6 characters keeps the button off.
                hasPwd = !TextUtils.isEmpty(pwd) && pwd.length() >= 6;
            }
            if(hasId && hasPwd){
                CommonUtils2.setButtonWhiteText(nextButton,true);

            }else{
                CommonUtils2.setButtonWhiteText(nextButton,false);
            }
        }


    };
}
