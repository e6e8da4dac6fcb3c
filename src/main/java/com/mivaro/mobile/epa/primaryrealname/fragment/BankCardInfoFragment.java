package com.mivaro.mobile.epa.primaryrealname.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard.NewSafeKeyboard;
import com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard.SafeKeyboardPopup;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.EditTextUtils;
import com.mivaro.mobile.epa.kits.utils.IdCardValidator;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.CommEdit;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;
import com.mivaro.mobile.epa.primaryrealname.PrimaryRealNameProxy;
import com.mivaro.mobile.epa.primaryrealname.R;
import com.mivaro.mobile.epa.primaryrealname.activity.PrnH5Activity;
import com.mivaro.mobile.epa.primaryrealname.base.BaseFragment;
import com.mivaro.mobile.epa.primaryrealname.g.BankCardResponse;
import com.mivaro.mobile.epa.primaryrealname.presenter.QuickPayAuthPresenter;
import com.mivaro.mobile.epa.primaryrealname.url.UrlConfig;
import com.mivaro.mobile.epa.primaryrealname.util.PrnDatePicker;
import com.mivaro.mobile.epa.primaryrealname.util.PrnViewUtils;
import com.mivaro.mobile.epa.primaryrealname.util.RealNameConfig;
import com.mivaro.mobile.epa.primaryrealname.util.SimpleTextWatcher;
import com.mivaro.mobile.epa.primaryrealname.view.BankSecurityExplainDialog;
import com.mivaro.mobile.epa.primaryrealname.view.PhoneExplainDialog;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * 银行卡信息（信用卡/储蓄卡）
 */
public class BankCardInfoFragment extends BaseFragment implements View.OnClickListener {
    private EditText idCardNameEdit;
    private EditText idCardNumEdit;
    private EditText mobileEdit;
    private SafeKeyboardPopup idCardNumKeyboard;
    private SafeKeyboardPopup cvvKeyboard;
    private SafeKeyboardPopup phoneKeyboard;
    private TextView tipsText;

    @Override
    protected void goBack() {
        RechargeUtil.reportClickWithPgcate(this.getString(R.string.prn_sa_pageid_info), this.getString(R.string.prn_sa_modid_info), this.getString(R.string.prn_sa_eleid_info_back));
        super.goBack();
    }

    private boolean activated;
    private QuickPayAuthPresenter cardBindController;
    private String phoneNumber;
    private BankCardResponse.BankCardInfo2 bankCardInfo;
    private String idCardName, idCardNum;

    private String cvv, accountPhone;
    private RelativeLayout accountPhoneLayout;

    private Button verifyButton;
    private CheckBox protocolCheckBox;

    /**
     * ID numbers whose minor-user prompt was already confirmed on this screen, so pressing next
     * again with the same ID skips the prompt. It is held in memory only and is lost when the
     * fragment is recreated.
     */
    private Set<String> confirmedMinorIds = new HashSet<String>();

    @Override
    public String getFragmentTag() {
        return "PrnBankCardInfoFragment";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.prn_sdk_fragment_bankcard_info;
    }

    @Override
    protected int getTitleRes() {
        return R.string.prn_bankcard_info;
    }

    @Override
    protected void initArguments(Bundle bundle) {

        // The cast at the phone setup in initData reads user info without a null check, so the
        // host is closed here when it is missing.
        if (RealNameConfig.getUserInfo() == null) {
            finishHostActivity();
            return;
        }

        bankCardInfo = (BankCardResponse.BankCardInfo2) bundle.getSerializable("bankcard");
        activated = bundle.getBoolean("activated", false);
        // Activated users reuse the name and ID from user info. The ID section is hidden for them
        // and the age checks on next are skipped.
        if (activated) {
            idCardName = ((ExchangeRmdNumBean) RealNameConfig.getUserInfo()).getUserName();
            idCardNum = ((ExchangeRmdNumBean) RealNameConfig.getUserInfo()).getIdNo();
        }
    }

    private Calendar validDate;
    private String validMonth;
    private String validYear;
    private TextView validDateText;

    @Override
    protected void initViews() {
        setPageName(getString(R.string.prn_sa_pageid_info), getString(R.string.prn_sa_pagetitle_info));
    }

    @Override
    protected void initData() {
        cardBindController = new QuickPayAuthPresenter(activity);
        EditText cardNumText = (EditText) findView(R.id.et_prn_bankcard_num);
        EditTextUtils.setEditTextAddSpace(cardNumText);
        cardNumText.setText(bankCardInfo.cardNumber);
        ImageView bankCardLogo = (ImageView) findView(R.id.iv_prn_bankcard_logo);
        TextView bankCardName = (TextView) findView(R.id.tv_prn_bank_card_name);
        TextView bankCardType = (TextView) findView(R.id.tv_prn_bankcard_type);
        ImageLoader imageLoader = VolleyRequestController.getInstance().getImageLoader();
        imageLoader.get(bankCardInfo.bankIconPath, ImageLoader.getImageListener(bankCardLogo, R.drawable.prn_sdk_default_bank_icon, R.drawable.prn_sdk_default_bank_icon));
        bankCardName.setText(bankCardInfo.bankName);
        // Card type "2" is shown as a credit card and any other value as a deposit card.
        // updateConfirmButton treats type "1" specially.
        bankCardType.setText(ResUtil.getString(getActivity(), "2".equals(bankCardInfo.cardType) ? R.string.prn_sdk_credit_card : R.string.prn_sdk_deposit_card));

        if (activated) {
            findView(R.id.ll_prn_id_card_info).setVisibility(View.GONE);
        } else {
            findView(R.id.ll_prn_id_card_info).setVisibility(View.VISIBLE);
            ImageView iv_prn_id_card_ocr = (ImageView) findView(R.id.iv_prn_id_card_ocr);
            boolean check = false;
            // The OCR entry is offered only inside the host package and only when the OCR activity
            // class can be loaded. Otherwise the icon keeps its layout visibility and gets no
            // click handler.
            if ("com.mivaro.mobile.epa".equals(getActivity().getPackageName())) {
                try {
                    Class.forName("com.mivaro.mobile.epa.ui.ocr.SDKOcrTransferActivity");
                    iv_prn_id_card_ocr.setVisibility(View.VISIBLE);
                    iv_prn_id_card_ocr.setClickable(true);
                    iv_prn_id_card_ocr.setOnClickListener(this);
                    check = true;
                } catch (ClassNotFoundException e) {
                    iv_prn_id_card_ocr.setVisibility(View.GONE);
                    check = false;
                }
            }
            if (check)
                iv_prn_id_card_ocr.setOnClickListener(this);
            //姓名
            idCardNameEdit = (EditText) findView(R.id.et_prn_id_card_name);
            idCardNumEdit = (EditText) findView(R.id.et_prn_id_card_num);
            idCardNameEdit.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    // Spaces are removed so the length and pattern checks count only real
                    // characters.
                    idCardName = idCardNameEdit.getText().toString().replace(" ", "").trim();
                    updateConfirmButton();
                }
            });
            final ImageView idCardNameClear = (ImageView) findView(R.id.iv_prn_id_card_name_clear);
            EditTextUtils.editTextAndDelBtn(idCardNameEdit, idCardNameClear);
            idCardNameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        if (idCardNameEdit != null) {
                            // The name field uses the system keyboard, so it has to be hidden
                            // explicitly when focus leaves.
                            InputMethodManager m = (InputMethodManager) idCardNameEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            m.hideSoftInputFromWindow(idCardNameEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                        idCardNameClear.setVisibility(View.GONE);
                        // Bit mask of fields that are non-empty but too short: 1 is a name under 2
                        // characters, 2 is an ID under 18, 4 is a phone under 11. The sum 1 to 7
                        // selects prn_sdk_msg1 to msg7. For example, a short name plus a short
                        // phone gives 5. Empty fields never count. The same block is repeated in
                        // the ID and phone focus handlers, so a change here must be copied there.
                        int msg = 0;
                        //所要显示的错误提示
                        int msgTag = -1;
                        if (!TextUtils.isEmpty(idCardName) && idCardName.length() < 2) {
                            msg += 1;
                        }
                        if (!TextUtils.isEmpty(idCardNum) && idCardNum.length() < 18) {
                            msg += 2;
                        }
                        if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() < 11) {
                            msg += 4;
                        }
                        switch (msg) {
                            case 1:
                                msgTag = R.string.prn_sdk_msg1;
                                break;
                            case 2:
                                msgTag = R.string.prn_sdk_msg2;
                                break;
                            case 3:
                                msgTag = R.string.prn_sdk_msg3;
                                break;
                            case 4:
                                msgTag = R.string.prn_sdk_msg4;
                                break;
                            case 5:
                                msgTag = R.string.prn_sdk_msg5;
                                break;
                            case 6:
                                msgTag = R.string.prn_sdk_msg6;
                                break;
                            case 7:
                                msgTag = R.string.prn_sdk_msg7;
                                break;
                        }
                        if (-1 != msgTag) {
                            tipsText.setVisibility(View.VISIBLE);
                            tipsText.setText(msgTag);
                        } else {
                            tipsText.setVisibility(View.GONE);
                            tipsText.setText("");
                        }
                    } else {
                        if (idCardNameEdit.length() > 0) {
                            idCardNameClear.setVisibility(View.VISIBLE);
                        }
                        // When the name gains focus, the secure keyboards of the other fields are
                        // closed first so two keyboards never show at once.
                        onLeave();
                        PrnViewUtils.focusWithDelay(idCardNameEdit);
                    }
                }
            });
            //身份证号
            idCardNumEdit.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    // The formatter bound to this field inserts spaces, so they are stripped
                    // before idCardNum is stored and checked.
                    idCardNum = idCardNumEdit.getText().toString().replace(" ", "").trim();
                    updateConfirmButton();
                }
            });
            final ImageView idCardNumClear = (ImageView) findView(R.id.iv_prn_id_card_num_clear);
            idCardNumKeyboard = new SafeKeyboardPopup(getActivity(), idCardNumEdit, 1);
            idCardNumKeyboard.setInputListener(new NewSafeKeyboard.ConfirmListener() {
                @Override
                public void OnConfirmClicked() {
                    onLeave();
                }
            });
            EditTextUtils.editTextAndDelBtn(idCardNumEdit, idCardNumClear);
            idCardNumEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        // On blur the secure keyboard is dismissed, then the shared short-field
                        // tip is recomputed.
                        idCardNumKeyboard.dismiss(true);
                        idCardNumClear.setVisibility(View.GONE);
                        int msg = 0;
                        //所要显示的错误提示
                        int msgTag = -1;
                        if (!TextUtils.isEmpty(idCardName) && idCardName.length() < 2) {
                            msg += 1;
                        }
                        if (!TextUtils.isEmpty(idCardNum) && idCardNum.length() < 18) {
                            msg += 2;
                        }
                        if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() < 11) {
                            msg += 4;
                        }
                        switch (msg) {
                            case 1:
                                msgTag = R.string.prn_sdk_msg1;
                                break;
                            case 2:
                                msgTag = R.string.prn_sdk_msg2;
                                break;
                            case 3:
                                msgTag = R.string.prn_sdk_msg3;
                                break;
                            case 4:
                                msgTag = R.string.prn_sdk_msg4;
                                break;
                            case 5:
                                msgTag = R.string.prn_sdk_msg5;
                                break;
                            case 6:
                                msgTag = R.string.prn_sdk_msg6;
                                break;
                            case 7:
                                msgTag = R.string.prn_sdk_msg7;
                                break;
                        }
                        if (-1 != msgTag) {
                            tipsText.setVisibility(View.VISIBLE);
                            tipsText.setText(msgTag);
                        } else {
                            tipsText.setVisibility(View.GONE);
                            tipsText.setText("");
                        }
                    } else {
                        if (idCardNumEdit.length() > 0) {
                            idCardNumClear.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
            PrnViewUtils.bindBankCardFormatter(idCardNumEdit);
        }

        //手机号
        CommEdit bankMobileLayout = (CommEdit) findView(R.id.cet_prn_mobile_phone);
        findView(R.id.iv_prn_mobile_phone_tip).setOnClickListener(this);
        mobileEdit = bankMobileLayout.getEditText();
        mobileEdit.setFocusableInTouchMode(true);
        // This relies on the null check in initArguments. accountPhone may be empty, and then the
        // account-phone suggestion never shows.
        accountPhone = ((ExchangeRmdNumBean) RealNameConfig.getUserInfo()).getBindMobile();
        accountPhoneLayout = (RelativeLayout) findView(R.id.rl_prn_account_phone);
        RelativeLayout bankCardPhoneLayout = (RelativeLayout) findView(R.id.rl_prn_bankcard_phone);
        EditText accountPhoneText = (EditText) findView(R.id.et_prn_account_phone);
        accountPhoneText.setOnClickListener(this);
        if (!TextUtils.isEmpty(accountPhone)) {
            PrnViewUtils.bindPhoneFormatter(accountPhoneText);
            accountPhoneText.setText(accountPhone);
        }
        mobileEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                phoneNumber = mobileEdit.getText().toString().replace(" ", "").trim();
                // The bound account phone is offered as a suggestion only while the typed digits
                // are a strict prefix of it. For example, typing its first 3 digits shows it,
                // while typing all 11 identical digits or any mismatching digit hides it.
                if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() >= 1 && !TextUtils.isEmpty(accountPhone) && accountPhone.startsWith(phoneNumber) && !phoneNumber.equals(accountPhone)) {
                    accountPhoneLayout.setVisibility(View.VISIBLE);
                } else {
                    accountPhoneLayout.setVisibility(View.GONE);
                }

                updateConfirmButton();
                RealNameConfig.sessionState.onPhoneInputChanged();
            }
        });

        phoneKeyboard = new SafeKeyboardPopup(getActivity(), mobileEdit, 4);
        phoneKeyboard.setInputListener(new NewSafeKeyboard.ConfirmListener() {
            @Override
            public void OnConfirmClicked() {
                onLeave();
            }
        });

        PrnViewUtils.bindPhoneFormatter(mobileEdit);
        final ImageView mobileClear = bankMobileLayout.getEditDelImg();

        mobileEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // This reads v.hasFocus() instead of the callback argument. On blur the clear
                // icon, keyboard and suggestion are hidden before the tip is recomputed.
                if (!v.hasFocus()) {
                    mobileClear.setVisibility(View.GONE);
                    phoneKeyboard.dismiss(true);
                    accountPhoneLayout.setVisibility(View.GONE);
                    int msg = 0;
                    //所要显示的错误提示
                    int msgTag = -1;
                    if (!TextUtils.isEmpty(idCardName) && idCardName.length() < 2) {
                        msg += 1;
                    }
                    if (!TextUtils.isEmpty(idCardNum) && idCardNum.length() < 18) {
                        msg += 2;
                    }
                    if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() < 11) {
                        msg += 4;
                    }
                    switch (msg) {
                        case 1:
                            msgTag = R.string.prn_sdk_msg1;
                            break;
                        case 2:
                            msgTag = R.string.prn_sdk_msg2;
                            break;
                        case 3:
                            msgTag = R.string.prn_sdk_msg3;
                            break;
                        case 4:
                            msgTag = R.string.prn_sdk_msg4;
                            break;
                        case 5:
                            msgTag = R.string.prn_sdk_msg5;
                            break;
                        case 6:
                            msgTag = R.string.prn_sdk_msg6;
                            break;
                        case 7:
                            msgTag = R.string.prn_sdk_msg7;
                            break;
                    }
                    if (-1 != msgTag) {
                        tipsText.setVisibility(View.VISIBLE);
                        tipsText.setText(msgTag);
                    } else {
                        tipsText.setVisibility(View.GONE);
                        tipsText.setText("");
                    }
                } else {
                    if (mobileEdit.length() > 0) {
                        mobileClear.setVisibility(View.VISIBLE);
                    }
                    // The suggestion rule is re-applied on focus, because the blur branch always
                    // hides the suggestion.
                    if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() >= 1 && !TextUtils.isEmpty(accountPhone) && accountPhone.startsWith(phoneNumber) && !phoneNumber.equals(accountPhone)) {
                        accountPhoneLayout.setVisibility(View.VISIBLE);
                    } else {
                        accountPhoneLayout.setVisibility(View.GONE);
                    }
                }
            }
        });

        //信用卡相关信息
        RelativeLayout validDateLayout = (RelativeLayout) findView(R.id.rl_prn_valid_date);
        RelativeLayout cvvLayout = (RelativeLayout) findView(R.id.rl_prn_cvv_date);
        validDateText = (TextView) findView(R.id.tv_prn_valid_date);
        validDateText.setOnClickListener(this);
        findView(R.id.iv_prn_valid_date_tip).setOnClickListener(this);
        findView(R.id.iv_prn_cvv_tip).setOnClickListener(this);
        CommEdit cvvData = (CommEdit) findView(R.id.cet_prn_cvv);
        EditText cvv = cvvData.getEditText();
        cvvKeyboard = new SafeKeyboardPopup(getActivity(), cvv, 3);
        cvvKeyboard.setInputListener(new NewSafeKeyboard.ConfirmListener() {
            @Override
            public void OnConfirmClicked() {
                onLeave();
            }
        });
        cvv.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The raw CVV text is kept unstripped. The pattern check in updateConfirmButton
                // removes spaces itself.
                BankCardInfoFragment.this.cvv = s.toString();
                // The CVV is carried in bankCardInfo.cardLabel, so it travels with the serialized
                // card passed to VerifyMobilePhoneFragment.
                bankCardInfo.cardLabel = BankCardInfoFragment.this.cvv;
                updateConfirmButton();
            }
        });

        // These flags also drive updateConfirmButton. A hidden field is never required there.
        if (!bankCardInfo.hasCvv2) {
            cvvLayout.setVisibility(View.GONE);
        }
        if (!bankCardInfo.hasExpirationYear) {
            validDateLayout.setVisibility(View.GONE);
        }
        if (!bankCardInfo.hasCellPhone) {
            bankCardPhoneLayout.setVisibility(View.GONE);
        } else {
            bankCardPhoneLayout.setVisibility(View.VISIBLE);
        }

        //下一步
        verifyButton = (Button) findView(R.id.btn_prn_verify_bankcard);
        verifyButton.setOnClickListener(this);

        //快捷协议
        findView(R.id.tv_prn_protocol_service).setOnClickListener(this);
        //协议checkBOx
        protocolCheckBox = (CheckBox) findView(R.id.prn_protocal_ck);
        protocolCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateConfirmButton();
            }
        });

        // This may fire the checked listener, which calls updateConfirmButton. That is safe
        // because verifyButton is assigned above.
        PrnViewUtils.syncProtocolSwitch(protocolCheckBox);

        tipsText = (TextView) findView(R.id.prn_sdk_tips);

        // The saved phone is restored last because setText fires the phone watcher. That watcher
        // calls updateConfirmButton, which reads verifyButton and protocolCheckBox, both of which
        // must already be assigned.
        mobileEdit.setText(RealNameConfig.sessionState.getBankcardMobile());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the OCR launch in onClick. Setting the text fires the field
        // watchers, so the stored name and ID and the button state update too. Empty OCR values
        // leave the fields untouched.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            if (null != data) {
                String name = data.getStringExtra("ocr_name");
                String id = data.getStringExtra("ocr_result");

                if (!TextUtils.isEmpty(name)) {
                    idCardNameEdit.setText(name);
                }

                if (!TextUtils.isEmpty(id)) {
                    idCardNumEdit.setText(id);
                }
            }
        }
    }

    private UomBean uomBean = new UomBean("cjsmx", "2007", "PrnBankCardInfoFragment");
    private QuickPayAuthPresenter.SmsCodeCallback bindCallback = new QuickPayAuthPresenter.SmsCodeCallback() {

        @Override
        public void onSmsSent(String quickAuthId, String smsSessionId) {
            // The response can arrive after the fragment is gone, so it is dropped before any UI
            // or navigation work.
            if (ActivityLifeCycleUtil.isFragmentDestory(getActivity(), BankCardInfoFragment.this)) {
                return;
            }
            ProgressViewDialog.getInstance().dismissProgressDialog();
            VerifyMobilePhoneFragment fragment = new VerifyMobilePhoneFragment();
            Bundle bundle = new Bundle();
            // The card is passed under the key "carBin" together with the CVV in cardLabel and the
            // expiry in cardAlias and cardRemark.
            bundle.putString("phoneNumber", phoneNumber);
            bundle.putSerializable("carBin", bankCardInfo);
            bundle.putString("quickAuthId", quickAuthId);
            bundle.putString("smsSessionId", smsSessionId);
            bundle.putString("idCardName", idCardName);
            bundle.putString("idCardNum", idCardNum);
            startFragment(fragment, bundle);
        }

        @Override
        public void onFail(String resultDesc) {
            if (ActivityLifeCycleUtil.isFragmentDestory(activity, BankCardInfoFragment.this)) {
                return;
            }
            ProgressViewDialog.getInstance().dismissProgressDialog();
            ToastUtil.showMessage(getActivity(), resultDesc);
            LogUtils.e("PrnBankCardInfoFragment", "QuickPayGetSmsCodeListener return: " + resultDesc);
        }
    };

    /**
     * This enables next only when all of the following hold: a card is present, the name is 2 to
     * 32 characters drawn only from the listed ranges and punctuation, the ID is exactly 18
     * characters, the phone has at least 11 digits, and the protocol box is checked.
     */
    private void updateConfirmButton() {
        Button yes = verifyButton;
        boolean enabled = true;
        if (bankCardInfo == null)
            enabled = false;
        if (TextUtils.isEmpty(idCardName) || !Pattern.compile("[\\u4e00-\\u9fa5\\\u2022\\\u00b7\\(\\)\uff08\uff09]{2,32}").matcher(idCardName).matches())
            enabled = false;
        if (TextUtils.isEmpty(idCardNum) || idCardNum.length() != 18)
            enabled = false;
        if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() < 11)
            enabled = false;
        // The `enabled &&` guards let the checks below dereference bankCardInfo only once it is
        // known to be non-null.
        if (enabled && !protocolCheckBox.isChecked())
            enabled = false;
        // Card type "1" skips the CVV and expiry checks. Every other type needs them only when
        // their flags are set.
        if (enabled && !"1".equals(bankCardInfo.cardType)) {
            // The CVV must be exactly three digits once spaces are removed. For example, "12 3"
            // passes and "1234" fails.
            if (bankCardInfo.hasCvv2 && (cvv == null || !Pattern.compile("^\\d\\d\\d$").matcher(cvv.replace(" ", "")).find()))
                enabled = false;
            if (bankCardInfo.hasExpirationYear && TextUtils.isEmpty(validYear))
                enabled = false;
            if (bankCardInfo.hasExpirationYear && TextUtils.isEmpty(validMonth))
                enabled = false;
        }
        yes.setEnabled(enabled);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();

        // Every click first dismisses all secure keyboards.
        onLeave();
        if (vId == R.id.iv_prn_id_card_ocr) {    //身份证OCR
            RechargeUtil.reportClickWithPgcate(this.getString(R.string.prn_sa_pageid_info), this.getString(R.string.prn_sa_modid_info), this.getString(R.string.prn_sa_eleid_info_ocr));
            Intent ocrIntent = new Intent();
            ocrIntent.setClassName(getActivity(), "com.mivaro.mobile.epa.ui.ocr.SDKOcrTransferActivity");
            ocrIntent.putExtra("isCCR", false);
            startActivityForResult(ocrIntent, 1);
        } else if (vId == R.id.iv_prn_mobile_phone_tip) {  //手机号tips
            RechargeUtil.reportClickWithPgcate(this.getString(R.string.prn_sa_pageid_info), this.getString(R.string.prn_sa_modid_info), this.getString(R.string.prn_sa_eleid_info_mobiletip));
            PhoneExplainDialog.showDialog(getFragmentManager());
        } else if (vId == R.id.btn_prn_verify_bankcard) {   //下一步操作
            // Substring parsing below needs 18 characters, which the enabled button already
            // guarantees. The validator rejects the number first and shows its error.
            if (!IdCardValidator.getInstance().validateIdCardNo(idCardNum)) {
                CustomAlertDialog.showNoTitleRightBtn(getFragmentManager(), IdCardValidator.getInstance().getCodeError(),
                        getString(R.string.prn_confirm), null, false);
                return;
            }
            RechargeUtil.reportClickWithPgcate(this.getString(R.string.prn_sa_pageid_info), this.getString(R.string.prn_sa_modid_info), this.getString(R.string.prn_sa_eleid_info_confirm));
            boolean over18 = false;
            if (activated) {
                over18 = true;
            } else {
                // The birth date is read from ID characters 6–9 for the year, 10–11 for the month
                // and 12–13 for the day. Calendar.MONTH is zero-based, hence month - 1. The check
                // passes only if the birthday is strictly more than 10 years ago. For example,
                // with current year Y, a birth year of Y-11 passes, and Y-10 passes only if the
                // birthday is earlier this year and not today.
                Calendar now = Calendar.getInstance();
                int year = Integer.parseInt(idCardNum.substring(6, 10));
                int month = Integer.parseInt(idCardNum.substring(10, 12));
                int day = Integer.parseInt(idCardNum.substring(12, 14));
                if ((now.get(Calendar.YEAR) - 10) > year || ((now.get(Calendar.YEAR) - 10) == year && now.get(Calendar.MONTH) > month - 1) || ((now.get(Calendar.YEAR) - 10) == year && now.get(Calendar.MONTH) == month - 1 && now.get(Calendar.DAY_OF_MONTH) > day)) {
                    over18 = true;
                }
            }
            // A failed check reports FAIL to the caller and closes the host when the dialog button
            // is pressed. The SMS is not sent.
            if (!over18) {
                CustomAlertDialog.showNoTitleLeftBtn(getFragmentManager(), getString(R.string.prn_sdk_authlimit),
                        getString(R.string.prn_sdk_name_explain_dialog_ok), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                RechargeUtil.reportClickWithPgcate(BankCardInfoFragment.this.getString(R.string.prn_sa_pageid_info), BankCardInfoFragment.this.getString(R.string.prn_sa_modid_info), BankCardInfoFragment.this.getString(R.string.prn_sa_eleid_10year_noted));
                                RealNameConfig.notifyResult(PrimaryRealNameProxy.ProcessResult.FAIL, false, null);
                                finishHostActivity();
                            }
                        }, false);
                return;
            }
            // This is the same date test with a 14-year threshold. IDs that fail it trigger a
            // one-time prompt unless confirmedMinorIds already holds them. Activated users never
            // see it.
            boolean under18 = false;
            if (!activated) {
                if (idCardNum.length() >= 18) {
                    Calendar now = Calendar.getInstance();
                    int year = Integer.parseInt(idCardNum.substring(6, 10));
                    int month = Integer.parseInt(idCardNum.substring(10, 12));
                    int day = Integer.parseInt(idCardNum.substring(12, 14));
                    if ((now.get(Calendar.YEAR) - 14) > year || ((now.get(Calendar.YEAR) - 14) == year && now.get(Calendar.MONTH) > month - 1) || ((now.get(Calendar.YEAR) - 14) == year && now.get(Calendar.MONTH) == month - 1 && now.get(Calendar.DAY_OF_MONTH) > day)) {

                    } else {
                        under18 = !confirmedMinorIds.contains(idCardNum);
                    }
                }
            }
            if (!under18) {
                ProgressViewDialog.getInstance().showProgressDialog(activity);
                cardBindController.sendQuickSignSms(bankCardInfo, phoneNumber, idCardName, idCardNum, bindCallback, uomBean);
            } else {
                // Cancel only logs. Confirm records the ID so the prompt is not repeated, then
                // sends the SMS exactly as the direct path does.
                CustomAlertDialog.showNoTitleTwoBtn(getFragmentManager(), "您是未成年人用户，请在您的监护人同意并在其监督下使用本app", "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RechargeUtil.reportClickWithPgcate(BankCardInfoFragment.this.getString(R.string.prn_sa_pageid_info), BankCardInfoFragment.this.getString(R.string.prn_sa_modid_info), BankCardInfoFragment.this.getString(R.string.prn_sa_eleid_14year_cancel));

                    }
                }, "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RechargeUtil.reportClickWithPgcate(BankCardInfoFragment.this.getString(R.string.prn_sa_pageid_info), BankCardInfoFragment.this.getString(R.string.prn_sa_modid_info), BankCardInfoFragment.this.getString(R.string.prn_sa_eleid_14year_noted));
                        confirmedMinorIds.add(idCardNum);
                        ProgressViewDialog.getInstance().showProgressDialog(activity);
                        cardBindController.sendQuickSignSms(bankCardInfo, phoneNumber, idCardName, idCardNum, bindCallback, uomBean);
                    }
                }, false);
            }
        } else if (vId == R.id.tv_prn_protocol_service) {   //协议
            RechargeUtil.reportClickWithPgcate(this.getString(R.string.prn_sa_pageid_info), this.getString(R.string.prn_sa_modid_info), this.getString(R.string.prn_sa_eleid_info_bankprotocal));
            Intent i = new Intent(getActivity(), PrnH5Activity.class);
            String realNameConfirmUrl = UrlConfig.getInstance().getRealNameConfirmUrl();
            realNameConfirmUrl = "https://docs.example/clientApp/accountDoc/RealNameConfirmcon.html";
            i.putExtra("url", realNameConfirmUrl);
            startActivity(i);
        } else if (vId == R.id.et_prn_account_phone) {  //账户手机号
            RechargeUtil.reportClickWithPgcate(this.getString(R.string.prn_sa_pageid_info), this.getString(R.string.prn_sa_modid_info), this.getString(R.string.prn_sa_eleid_info_mobilebinded));
            // Filling in the account phone makes the watcher's prefix rule false. Clearing focus
            // runs the blur branch, which dismisses the keyboard and recomputes the tip.
            mobileEdit.setText(accountPhone);
            accountPhoneLayout.setVisibility(View.GONE);
            mobileEdit.clearFocus();
        } else if (vId == R.id.iv_prn_valid_date_tip) { //有效日期tips
            RechargeUtil.reportClickWithPgcate(this.getString(R.string.prn_sa_pageid_info), this.getString(R.string.prn_sa_modid_info), this.getString(R.string.prn_sa_eleid_info_date));
            BankSecurityExplainDialog.showExplainDialog(getString(R.string.prn_sdk_bank_validity_date_explain),
                    R.drawable.prn_sdk_bank_validity_expiration,
                    getString(R.string.prn_sdk_bank_validity_date_explain_content),
                    getString(R.string.prn_sdk_name_explain_dialog_ok),
                    null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BankSecurityExplainDialog.dismissDialog();
                        }
                    }, null, getFragmentManager());
        } else if (vId == R.id.iv_prn_cvv_tip) { //cvv tips
            RechargeUtil.reportClickWithPgcate(this.getString(R.string.prn_sa_pageid_info), this.getString(R.string.prn_sa_modid_info), this.getString(R.string.prn_sa_eleid_info_cvv2));
            BankSecurityExplainDialog.showExplainDialog(getString(R.string.prn_sdk_security_code_explain_title),
                    R.drawable.prn_sdk_bank_security_code_bg,
                    getString(R.string.prn_sdk_security_code_explain),
                    getString(R.string.prn_sdk_name_explain_dialog_ok),
                    null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BankSecurityExplainDialog.dismissDialog();
                        }
                    }, null, getFragmentManager());
        } else if (vId == R.id.tv_prn_valid_date) {  //有效日期
            showValidDatePicker();
        }
    }

    /**
     * validDate keeps the last picked value across dialog openings. Pressing OK before the picker
     * has ever reported a change leaves the expiry empty.
     */
    private void showValidDatePicker() {
        View view = inflater.inflate(R.layout.prn_sdk_date_picker_dialog_view, null);
        PrnDatePicker datePicker = (PrnDatePicker) view.findViewById(R.id.sdk_date_Picker);
        datePicker.setDateChangeListener(new PrnDatePicker.DateChangeListener() {

            @Override
            public void onDateChanged(Calendar c) {
                validDate = c;
            }
        });
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.prn_sdk_date_picker_title)
                .setView(view)
                .setPositiveButton(ResUtil.getString(getActivity(), R.string.prn_sdk_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (validDate != null) {
                            String year = validDate.get(Calendar.YEAR) + "";
                            // The month is zero-padded to two digits and the year is cut to its
                            // last two digits. For example, month index 2 of year 20XY becomes
                            // "03/XY".
                            String month = (validDate.get(Calendar.MONTH) + 1) + "";
                            if (month.length() == 1) {
                                month = new StringBuilder("0").append(validDate.get(Calendar.MONTH) + 1).toString();
                            }
                            int yearLength = year.length();
                            validDateText.setText(new StringBuilder().append(month).append("/").append(year.substring(yearLength - 2, yearLength)).toString());
                            validMonth = month;
                            validYear = year.substring(yearLength - 2, yearLength);
                            // The expiry travels in the card object, with the two-digit year in
                            // cardAlias and the month in cardRemark. It is passed on to the next
                            // fragment the same way the CVV is.
                            bankCardInfo.cardAlias = validYear;
                            bankCardInfo.cardRemark = validMonth;
                            updateConfirmButton();
                        }
                    }
                })
                .setNegativeButton(ResUtil.getString(getActivity(), R.string.prn_sdk_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }

    /**
     * Each keyboard is null-checked because the ID keyboard exists only for non-activated users,
     * and this can run before initData finishes.
     */
    @Override
    protected void onLeave() {
        if (idCardNumKeyboard != null) {
            idCardNumKeyboard.dismiss(true);
        }
        if (phoneKeyboard != null) {
            phoneKeyboard.dismiss(true);
        }
        if (cvvKeyboard != null) {
            cvvKeyboard.dismiss(true);
        }
    }
}
