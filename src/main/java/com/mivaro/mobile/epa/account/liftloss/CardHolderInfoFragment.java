package com.mivaro.mobile.epa.account.liftloss;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.bigkoo.pickerview_new.TimePickerView;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.BankCardInfoCallback;
import com.mivaro.mobile.epa.account.QuickAuthCallback;
import com.mivaro.mobile.epa.account.auth.AuthCallback;
import com.mivaro.mobile.epa.account.auth.AuthNetHelper;
import com.mivaro.mobile.epa.account.auth.AuthRequest;
import com.mivaro.mobile.epa.account.liftloss.net.CardInfoRepository;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.base.BaseFragment;
import com.mivaro.mobile.epa.ui.ocr.OcrResultCallback;
import com.mivaro.mobile.epa.ui.ocr.OcrScanner;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;
import com.mivaro.mobile.epa.utils.EpaUtils;
import com.mivaro.mobile.epa.utils.ServeTreatyPopupHelper;
import com.mivaro.mobile.epa.utils.safekeyboard.SafeKeyboard;
import com.mivaro.mobile.epa.dialog.HintDialog;
import com.mivaro.mobile.epa.dialog.PhoneExplainDialog;

import java.util.Calendar;

public class CardHolderInfoFragment extends BaseFragment implements View.OnClickListener {
    private ImageView scanButton;
    private EditText nameEdit;
    private EditText certEdit;    //身份证
    private EditText cvv2Edit;
    private EditText phoneEdit;
    private Button nextButton;
    private RelativeLayout nameLayout;
    private RelativeLayout cvv2Layout;
    private LinearLayout certLayout;
    private LinearLayout creditLayout;    //有效期布局
    private RelativeLayout phoneLayout;
    private TextView linkText;
    private ImageView cardTypeImg;
    private TextView bankNameText;
    private TextView cardTypeText;
    private ImageView cvv2ExplainImg;
    private ImageView phoneExplainImg;
    private BankCardInfoCallback.BankCardInfo2 cardBin;
    private String title;
    private BaseActivity activity;
    EditText expiryEdit;     //有效期

    private String expirationYear;
    private String expirationMonth;

    private boolean phoneAutoFilled;
    private View rootView;

    private SafeKeyboard certKeyboard;
    private SafeKeyboard cvv2Keyboard;
    private SafeKeyboard phoneKeyboard;
    private AuthNetHelper authManager = AuthNetHelper.getInstance();
    private CardInfoRepository repository = new CardInfoRepository();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_verify_card_holder, container, false);
        interceptViewClickListener(rootView);
        setHeadTitle(R.string.complete_bank_info);
        activity = (BaseActivity) getActivity();
        activity.hideHeadRightBtn();
        initView();
        getFragmentData();
        return rootView;
    }

    private void initView() {
        View view = rootView;
        nameLayout = (RelativeLayout) view.findViewById(R.id.card_holder_name_edit_linear);
        nameEdit = (EditText) view.findViewById(R.id.card_holder_name_edit);
        nameEdit.addTextChangedListener(textWatcher);
        scanButton = (ImageView) view.findViewById(R.id.btnScan);
        cvv2Layout = (RelativeLayout) view.findViewById(R.id.cardinfo_cvv2_linear);
        creditLayout = (LinearLayout) view.findViewById(R.id.cardinfo_credit_linear);
        expiryEdit = (EditText) view.findViewById(R.id.card_expiry_date_edit);

        phoneLayout = (RelativeLayout) view.findViewById(R.id.cardinfo_phonenum_linear);
        phoneEdit = (EditText) view.findViewById(R.id.cardinfo_phonenum_edit);
        linkText = (TextView) view.findViewById(R.id.cardinfo_link_content);
        cardTypeImg = (ImageView) view.findViewById(R.id.cardinfo_type_img);
        bankNameText = (TextView) view.findViewById(R.id.cardinfo_bankname);
        cardTypeText = (TextView) view.findViewById(R.id.cardinfo_type_edit);
        certLayout = (LinearLayout) view.findViewById(R.id.card_holder_cert_linear);
        certEdit = (EditText) view.findViewById(R.id.card_holder_cert_edit);
        certEdit.addTextChangedListener(textWatcher);
        certKeyboard = new SafeKeyboard(getActivity(),certEdit,1);

        cvv2Edit = (EditText) view.findViewById(R.id.cardinfo_cvv2_edit);
        cvv2Keyboard = new SafeKeyboard(this.getActivity());
        cvv2Keyboard.bindEditText(cvv2Edit);
        cvv2ExplainImg = (ImageView) view.findViewById(R.id.vv2_explain);
        phoneKeyboard = new SafeKeyboard(this.getActivity());
        phoneKeyboard.bindEditText(phoneEdit);
        phoneExplainImg = (ImageView) view.findViewById(R.id.phone_explain);
        nextButton = (Button) view.findViewById(R.id.cardinfo_next);
        expiryEdit.addTextChangedListener(textWatcher);
        cvv2Edit.addTextChangedListener(textWatcher);
        expiryEdit.setInputType(InputType.TYPE_NULL);
        cvv2ExplainImg.setOnClickListener(this);
        phoneExplainImg.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        linkText.setOnClickListener(this);
        scanButton.setOnClickListener(this);
        expiryEdit.setOnClickListener(this);
        phoneAutoFilled = false;
        new StringBuilder("isNameFormat = , isPhoneFormat = ").append(phoneAutoFilled).append("").toString();
        phoneEdit.addTextChangedListener(phoneWatcher);
        isButtonEnable();
    }

    private void getFragmentData() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            getActivity().finish();
            return;
        }

        title = bundle.getString("title");
        cardBin = (BankCardInfoCallback.BankCardInfo2) bundle.getSerializable("auth_card_bin");
        if (cardBin == null) {
            getActivity().finish();
            return;
        }
        bankNameText.setText(cardBin.bankName);
        RequestManager.getInstance().getImageLoader().get(cardBin.bankIconPath,
                ImageLoader.getImageListener(cardTypeImg, R.drawable.bank_default, R.drawable.bank_default));

        String cardNo = "";
        if ("1".equals(cardBin.cardType)) {
            cardTypeText.setText(CommonUtils2.getString(R.string.deposit_card_head)
                    + cardNo + cardBin.cardKey.substring(cardBin.cardKey.length() - 4));
        } else {
            cardTypeText.setText(CommonUtils2.getString(R.string.credit_card_head)
                    + cardNo + cardBin.cardKey.substring(cardBin.cardKey.length() - 4));
        }
        if("1".equals(cardBin.hasBindQuickpay)){
            nameLayout.setVisibility(View.VISIBLE);
            certLayout.setVisibility(View.VISIBLE);
            phoneLayout.setVisibility(View.VISIBLE);
            creditLayout.setVisibility(View.GONE);
            cvv2Layout.setVisibility(View.GONE);
        }else {
            if (cardBin.hasFullName) {
                nameLayout.setVisibility(View.VISIBLE);
            } else {
                nameLayout.setVisibility(View.GONE);
            }
            if (cardBin.hasCredentials) {
                certLayout.setVisibility(View.VISIBLE);
            } else {
                certLayout.setVisibility(View.GONE);
            }
            if (cardBin.hasExpirationYear) {
                creditLayout.setVisibility(View.VISIBLE);
            } else {
                creditLayout.setVisibility(View.GONE);
            }
            if (cardBin.hasCellPhone) {
                phoneLayout.setVisibility(View.VISIBLE);
            } else {
                phoneLayout.setVisibility(View.GONE);
            }
            if (cardBin.hasCvv2) {
                cvv2Layout.setVisibility(View.VISIBLE);
            } else {
                cvv2Layout.setVisibility(View.GONE);
            }
        }


    }

    private void isButtonEnable() {
        //所有显示的输入框都不为空时按钮可用
        if (isViewEmpty(nameLayout, nameEdit)
                && isViewEmpty(creditLayout, expiryEdit)
                && isViewEmpty(cvv2Layout, cvv2Edit)
                && isViewEmpty(certLayout, certEdit)
                &&  isViewEmpty(phoneLayout, phoneEdit)) {
            CommonUtils2.setButtonWhiteText(nextButton, true);
        } else {
            CommonUtils2.setButtonWhiteText(nextButton, false);
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            isButtonEnable();
        }
    };

    private boolean isViewEmpty(View view, EditText edtext) {
        if ((view.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(edtext.getText().toString())) || View.GONE == view.getVisibility()) {
            return true;
        }
        return false;
    }

    private TextWatcher phoneWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            //自动填充的手机号在编辑时清空
            if (phoneAutoFilled) {
                s.delete(0, s.length());
                phoneAutoFilled = false;
            }
            isButtonEnable();
        }
    };

    private AuthCallback authCallback = new AuthCallback() {

        @Override
        public void onAuthSuccess(String authPK, String smsSessionId) {

            if (getActivity() == null) {
                return;
            }

            if (getActivity().isFinishing()) {
                return;
            }

            if (isDetached()) {
                return;
            }

            Fragment fragment = new SmsVerifyFragment();
            Bundle bundle = new Bundle();
            bundle.putString("authPK", authPK);
            bundle.putString("smsSessionId", smsSessionId);

            bundle.putString("phonenumber", phoneAutoFilled ?
                    ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getBindMobile() :
                    phoneEdit.getText().toString().replace("", ""));
            bundle.putString("expirationYear", expirationYear);
            bundle.putString("expirationMonth", expirationMonth);
            bundle.putSerializable("", cardBin);

            bundle.putString("certNo", certEdit.getText().toString().replaceAll(" ", ""));//去除输入的空格
            bundle.putString("cardHolderName", nameEdit.getText().toString());
            bundle.putString("cardNo", cardBin.cardKey);
            bundle.putString("mobileNo", phoneEdit.getText().toString().replaceAll(" ", ""));
            fragment.setArguments(bundle);
            activity.addFragment(fragment, true);
        }
    };

    @Override
    public void onClick(View v) {
        boolean isGoNext = true;
        switch (v.getId()) {
            case R.id.btnScan:
                OcrResultCallback callback = new OcrResultCallback(){
                    @Override
                    public void onResult(Bundle bundle) {
                        nameEdit.setText(bundle.getString("ID_NAME"));
                        certEdit.setText(bundle.getString(""));
                    }
                };
                OcrScanner.startScan(this.getActivity(),false,callback);
                break;
            case R.id.card_expiry_date_edit:
                hideNewSafeKeyboardPopWindow();
                TimePickerView.Builder timePickerBuilder = new TimePickerView.Builder(getActivity(),new DateSelectListener(this));
                timePickerBuilder.setType(new boolean[]{true, true, false, false, false, false});
                timePickerBuilder.isCyclic(false);
                TimePickerView timePickerView = new TimePickerView(timePickerBuilder);
                timePickerView.show(true);

                break;
            case R.id.cardinfo_link_content:
                hideNewSafeKeyboardPopWindow();
                new ServeTreatyPopupHelper(activity, cardBin).showTreatyPopup();
                break;
            case R.id.cardinfo_next:
                hideNewSafeKeyboardPopWindow();
                if (nameLayout.getVisibility() == View.VISIBLE
                        && !EpaUtils.isValidName(nameEdit.getText().toString())) {
                    ToastUtil.showMessage(R.string.error_input_right_realname);
                    isGoNext = false;
                } else if (certLayout.getVisibility() == View.VISIBLE
                        && !EpaUtils.isValidIdCard(this.certEdit.getText().toString())) {
                    ToastUtil.showMessage(R.string.card_info_ID_hint);
                    isGoNext = false;
                } else if (phoneLayout.getVisibility() == View.VISIBLE
                        && !TextUtils.isEmpty(phoneEdit.getText().toString())
                        && !phoneAutoFilled
                        && !EpaUtils.isValidPhone(this.phoneEdit.getText().toString())){
                    ToastUtil.showMessage(R.string.cardinfo_verify_phonenum_point);
                    isGoNext = false;
                }
                if (isGoNext) {
                    EpaUtils.hideSoftInput(getActivity());
                    if (TextUtils.isEmpty(expiryEdit.getText().toString())) {
                        expirationYear = "";
                        expirationMonth = "";
                    } else {
                        expirationYear = expiryEdit.getText().toString().substring(3);
                        expirationMonth = expiryEdit.getText().toString().substring(0, 2);
                    }

                    try{
                        AuthRequest authRequest = new AuthRequest();
                        authRequest.certNo = this.certEdit.getText().toString().replaceAll(" ", "");
                        String s = nameEdit.getText().toString();
                        authManager.setAuthRequest(authRequest);

                        if(cardBin.hasCvv2)
                        {
                            cardBin.cvv2 = cvv2Edit.getText().toString();
                        }

                        if("1".equals(cardBin.hasBindQuickpay)){  //三要素验证
                            Bundle testDps = new Bundle();

                            testDps.putString("cardHolderName", nameEdit.getText().toString());
                            testDps.putString("cardNo", cardBin.cardKey);
                            testDps.putString("certNo", certEdit.getText().toString().replaceAll(" ", ""));//去除输入的空格
                            testDps.putString("mobileNo", phoneEdit.getText().toString().replaceAll(" ", ""));
                            ProgressDialogManager.getInstance().showProgress(activity);
                            repository.sendAuthRequest(testDps,new QuickAuthCallback(authCallback));
                            break;
                        }

                        ProgressDialogManager.getInstance().showProgress(activity);
                        BankCardInfoCallback.BankCardInfo2 cardBin = this.cardBin;

                        cardBin.cardTypeName = nameEdit.getText().toString();
                        authManager.sendQuickAuthSms(cardBin,
                                this.phoneEdit.getText().toString().replace(" ", ""),
                                new QuickAuthCallback(authCallback), expirationYear, expirationMonth);

                    }catch (Exception e){e.getStackTrace().toString();}

                }
                break;
            case R.id.vv2_explain:
                HintDialog.showHint(getString(R.string.bank_safe_explain_title),
                        R.drawable.bank_safe,
                        getString(R.string.bank_safe_explain), "", null,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                HintDialog.dismissDialog();
                            }
                        },null,
                        getFragmentManager());
                break;
            case R.id.phone_explain:
                PhoneExplainDialog.show(getFragmentManager());
                break;
            default:
                break;
        }
    }

    private void hideNewSafeKeyboardPopWindow() {
        phoneKeyboard.dismiss();
        cvv2Keyboard.dismiss();
        certKeyboard.dismiss();
    }

    @Override
    public void onPause() {
        CustomStatisticsProxy.onPause(getActivity());
        hideNewSafeKeyboardPopWindow();
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        if (authManager != null) {
            authManager.cancelPendingRequests();
        }
        if(repository != null){
            repository.cancelPendingRequests();
        }


        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        setHeadTitle(title);
        activity.showHeadRightBtn();
    }

    Calendar calendar = Calendar.getInstance();

}
