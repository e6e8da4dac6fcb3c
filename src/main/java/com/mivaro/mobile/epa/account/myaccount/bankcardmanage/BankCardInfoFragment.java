package com.mivaro.mobile.epa.account.myaccount.bankcardmanage;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview_new.TimePickerView;
import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.QuickAuthCallback;
import com.mivaro.mobile.epa.account.auth.AuthNetHelper;
import com.mivaro.mobile.epa.account.auth.AuthRequest;
import com.mivaro.mobile.epa.account.BankCardInfoCallback;
import com.mivaro.mobile.epa.account.auth.AuthCallback;
import com.mivaro.mobile.epa.account.BankCardInfoCallback.BankCardInfo2;
import com.mivaro.mobile.epa.account.myaccount.bankcardmanage.view.SelectPopupWindow;
import com.mivaro.mobile.epa.account.view.CommEdit;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.base.BaseFragment;
import com.mivaro.mobile.epa.utils.EpaUtils;
import com.mivaro.mobile.epa.utils.ServeTreatyPopupHelper;
import com.mivaro.mobile.epa.utils.safekeyboard.SafeKeyboard;
import com.mivaro.mobile.epa.dialog.CrossProgressDialog;
import com.mivaro.mobile.epa.dialog.HintDialog;
import com.mivaro.mobile.epa.dialog.PhoneExplainDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * 开通快捷支付手机号填写Fragment<br/>
 */
public class BankCardInfoFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = BankCardInfoFragment.class.getSimpleName();
    //------View Start
    private View mView;
    private BaseActivity mBaseActivity;

    private TextView mLinkContent;
    private Button mNextBtn;
    private ImageView mTypeImg;
    private ImageView mExpirationExplainImage;

    // 银行名字
    private TextView mBankNameTxt;
    private TextView mTypeTxt;

    // PIN键盘
    private SafeKeyboard mPhoneNumNewSafeKeyboardPopWindow;
    private SafeKeyboard mCVVEditNewSafeKeyboardPopWindow;
    //------View End

    //------EditText Start
    private EditText mCreditEdit;
    private EditText mCVVEdit;
    private EditText mPhoneNumEdit;
    //------EditText End

    //------Linear Start
    private RelativeLayout mCreditLinear;
    private RelativeLayout mCVVLinear;
    private RelativeLayout mPhoneNumLinear;
    //------Linear End

    private LayoutInflater mLayoutInflater;

    private AuthNetHelper mAuthNetHelper = AuthNetHelper.getInstance();

    private Calendar mCalendar = Calendar.getInstance();
    private BankCardInfo2 mCardBin;

    private String mExpirationYear;
    private String mExpirationMonth;
    private SelectPopupWindow spw;
    private ImageView imageCvv2;
    private ImageView imagePhoneExpalin;
    private boolean isPhoneFormat;
    private boolean isOCR = false;

    /**
     * 短信验证回调
     */
    private AuthCallback listener = new AuthCallback() {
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

            // 转到短信验证界面
            Fragment fragment = new SMSVerifyFragment();
            Bundle bundle = new Bundle();
            bundle.putString("authPK", authPK);
            bundle.putString("smsSessionId", smsSessionId);
            if (isPhoneFormat) {
                bundle.putString("phonenumber", ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getBindMobile());
            } else {
                bundle.putString("phonenumber", mPhoneNumEdit.getText().toString().replace("", ""));
            }

            bundle.putString("expirationYear", mExpirationYear);
            bundle.putString("expirationMonth", mExpirationMonth);
            bundle.putSerializable("", mCardBin);

            bundle.putBoolean("", isOCR);
            bundle.putString("certNo", ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getIdNo());
            bundle.putString("cardName", ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getUserName());

            fragment.setArguments(bundle);
            mBaseActivity.addFragment(fragment, true);
        }
    };


    private TextWatcher mCreditWatcher = new TextWatcher() {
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

    private TextWatcher mPhoneTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {

            // 清空电话号码Edit
            if (isPhoneFormat) {
                s.delete(0, s.length());
                isPhoneFormat = false;
            }

            isButtonEnable();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLayoutInflater = inflater;
        mView = mLayoutInflater.inflate(R.layout.fragment_shortcut_info, container, false);
        interceptViewClickListener(mView);
        setHeadTitle(R.string.complete_bank_info);
        mBaseActivity = (BaseActivity) getActivity();
        mBaseActivity.hideHeadRightBtn();
        initComponent(mView);
        showPageElement();
        initData();
        return mView;
    }

    private boolean isViewEmpty(View parent, EditText editText) {
        return (parent.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(editText.getText().toString())) || View.GONE == parent.getVisibility();
    }

    private void isButtonEnable() {

        boolean enable = true;
        if (!isViewEmpty(mCreditLinear, mCreditEdit)) {
            enable = false;
        } else if (!isViewEmpty(mCVVLinear, mCVVEdit)) {
            enable = false;
        } else if (!isViewEmpty(mPhoneNumLinear, mPhoneNumEdit)) {
            enable = false;
        }

        CommonUtils2.setButtonWhiteText(mNextBtn, enable);
    }

    private void initData() {
        if (!EPApp.instance.isLoggedIn()) {
            CommonUtils2.logonIfNeeded(getActivity());
        } else {
            isPhoneFormat = false;
            mPhoneNumEdit.addTextChangedListener(mPhoneTextWatcher);//手机号码输入框绑定监听事件
            String str = new StringBuilder().append("isNameFormat = ")
                    .append(", isPhoneFormat = ").append(isPhoneFormat).append("").toString();
            isButtonEnable();
        }

    }

    /**
     * 组件初始化
     */
    private void initComponent(final View v) {

        mCVVLinear = (RelativeLayout) v.findViewById(R.id.cardinfo_cvv2_linear);
        mCreditLinear = (RelativeLayout) v.findViewById(R.id.cardinfo_credit_linear);
        mPhoneNumLinear = (RelativeLayout) v.findViewById(R.id.cardinfo_phonenum_linear);

        // 添加协议
        mLinkContent = (TextView) v.findViewById(R.id.cardinfo_link_content);
        mTypeImg = (ImageView) v.findViewById(R.id.cardinfo_type_img);
        // 银行名称
        mBankNameTxt = (TextView) v.findViewById(R.id.cardinfo_bankname);
        // 银行类型
        mTypeTxt = (TextView) v.findViewById(R.id.cardinfo_type_edit);

        // 到期时间
        mCreditEdit = (EditText) v.findViewById(R.id.cardinfo_credit_edit);
        //到期时间
        mExpirationExplainImage =(ImageView)v.findViewById(R.id.expiry_explain);
        // CVV
        final CommEdit cVVEdit = (CommEdit) mView.findViewById(R.id.cardinfo_cvv2_edit);
        mCVVEdit = cVVEdit.getInputEdit();
        final ImageView cImageDelete = cVVEdit.getDeleteImage();
        cVVEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!v.hasFocus()) {
                    cImageDelete.setVisibility(View.GONE);
                } else if (mCVVEdit.length() > 0) {
                    cImageDelete.setVisibility(View.VISIBLE);
                }
            }
        });

        mCVVEditNewSafeKeyboardPopWindow = new SafeKeyboard(getActivity(), mCVVEdit, 3);

        // CVV 提示
        imageCvv2 = (ImageView) v.findViewById(R.id.vv2_explain);
        // 手机号
        final CommEdit pNEdit = (CommEdit) mView.findViewById(R.id.cardinfo_phonenum_edit);
        mPhoneNumEdit = pNEdit.getInputEdit();
        final ImageView pImageDelete = pNEdit.getDeleteImage();
        mPhoneNumNewSafeKeyboardPopWindow = new SafeKeyboard(getActivity(), mPhoneNumEdit, 3);
        pNEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!v.hasFocus()) {
                    pImageDelete.setVisibility(View.GONE);
                } else if (mPhoneNumEdit.length() > 0) {
                    pImageDelete.setVisibility(View.VISIBLE);
                }
            }
        });

        imagePhoneExpalin = (ImageView) v.findViewById(R.id.phone_explain);
        // 下一步 按钮
        mNextBtn = (Button) v.findViewById(R.id.cardinfo_next);
        mCreditEdit.addTextChangedListener(mCreditWatcher);
        mCVVEdit.addTextChangedListener(mCreditWatcher);

        mCreditEdit.setInputType(InputType.TYPE_NULL);

        imageCvv2.setOnClickListener(this);
        imagePhoneExpalin.setOnClickListener(this);
        mNextBtn.setOnClickListener(this);
        mLinkContent.setOnClickListener(this);
        mCreditEdit.setOnClickListener(this);
        mExpirationExplainImage.setOnClickListener(this);
    }

    // 隐藏PIN键盘
    private void hideNewSafeKeyboardPopWindow() {
        mPhoneNumNewSafeKeyboardPopWindow.dismiss();
        mCVVEditNewSafeKeyboardPopWindow.dismiss();
    }

    /**
     * 页面元素显示
     */
    private void showPageElement() {

        // 获取页面卡信息
        Bundle bundle = getArguments();
        if (bundle == null) {
            getActivity().finish();
            return;
        }
        mCardBin = (BankCardInfo2) bundle.getSerializable("auth_card_bin");
        if (mCardBin == null) {
            getActivity().finish();
            return;
        }

        isOCR = bundle.getBoolean("");

        mBankNameTxt.setText(mCardBin.bankName);
        EPApp.instance.getImageHelper().loadImage(mCardBin.bankIconPath, mTypeImg, R.drawable.bank_default);
        if ("1".equals(mCardBin.cardType)) {
            mTypeTxt.setText(CommonUtils2.getAppStringById(R.string.deposit_card_head));
        } else {
            mTypeTxt.setText(CommonUtils2.getAppStringById(R.string.credit_card_head));
        }

        if (mCardBin.hasExpirationYear) {
            mCreditLinear.setVisibility(View.VISIBLE);
        } else {
            mCreditLinear.setVisibility(View.GONE);
        }
        if (mCardBin.hasCellPhone) {
            mPhoneNumLinear.setVisibility(View.VISIBLE);
        } else {
            mPhoneNumLinear.setVisibility(View.GONE);
        }
        if (mCardBin.hasCvv2) {
            mCVVLinear.setVisibility(View.VISIBLE);
        } else {
            mCVVLinear.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.cardinfo_link_content:
                ShowAgreementUrl();
                break;
            case R.id.cardinfo_next:
                CustomStatisticsProxy.setCustomEvent("click", "clickno",
                        CommonUtils2.getAppStringById(R.string.statistics_addbankcard_val_bankcard));
                GetSmsCode();
                break;
            case R.id.cardinfo_credit_edit:
                hideNewSafeKeyboardPopWindow();
                showSDKDatePicker();
                break;
            case R.id.vv2_explain:
                HintDialog.showHint(getString(R.string.bank_safe_explain_title),
                    R.drawable.bank_safe,
                    getString(R.string.bank_safe_explain),
                    "",
                    null,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HintDialog.dismissDialog();
                        }
                    }
                    , null, getFragmentManager());
                break;
            case R.id.phone_explain:
                PhoneExplainDialog.show(getFragmentManager());
                break;
            case R.id.expiry_explain:
                CustomStatisticsProxy.setCustomEvent("click", "clickno",
                        CommonUtils2.getAppStringById(R.string.statistics_addbankcard_val_time_explain));
                HintDialog.showHint("",
                    R.drawable.bank_expiry,
                    getString(R.string.bank_expiry_explain),
                    "",
                    null,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HintDialog.dismissDialog();
                        }
                    }
                    , null, getFragmentManager());
                break;
        }
    }

    /**
     * 从服务器获取手机验证码
     */
    private void GetSmsCode() {

        hideNewSafeKeyboardPopWindow();

        if (!verifyRule()) {
            // 校验失败
            return;
        }

        CrossProgressDialog.show(getFragmentManager());

        EpaUtils.hideSoftInput(getActivity());
        if (TextUtils.isEmpty(mCreditEdit.getText().toString())) {
            mExpirationYear = "";
            mExpirationMonth = "";
        } else {
            mExpirationYear = mCreditEdit.getText().toString().substring(3);
            mExpirationMonth = mCreditEdit.getText().toString().substring(0, 2);
        }

        try {
            AuthRequest authRequest = new AuthRequest();
            authRequest.certNo = ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getIdNo();
            ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getUserName();
            mAuthNetHelper.setAuthRequest(authRequest);
            if (mCardBin.hasCvv2) {
                mCardBin.cvv2 = mCVVEdit.getText().toString();
            }
            mAuthNetHelper.sendQuickAuthSms(mCardBin, mPhoneNumEdit.getText().toString().replace(" ", ""), new QuickAuthCallback(listener, getActivity()), mExpirationYear, mExpirationMonth);

        } catch (Exception e) {
            e.getStackTrace().toString();
        }

    }

    /**
     * 输入校验
     *
     * @return true表示校验通过，false表示校验不通过
     */
    private boolean verifyRule() {

        String input;
        // 手机号进行校验，CVV需要校验。
        if (mPhoneNumLinear.getVisibility() == View.VISIBLE) {
            if (!TextUtils.isEmpty(mPhoneNumEdit.getText().toString()) && !isPhoneFormat && !EpaUtils.isValidPhoneNumber(mPhoneNumEdit.getText().toString())) {
                ToastUtil.showMessage(R.string.cardinfo_verify_phonenum_point);
                return false;
            }
        }

        if (mCVVLinear.getVisibility() == View.VISIBLE) {
            if (!TextUtils.isEmpty(mCVVEdit.getText().toString())) {
                input = mCVVEdit.getText().toString();
                if (input == null ? true : !Pattern.compile("").matcher(input.replace(" ", "")).matches()) {
                    ToastUtil.showMessage(R.string.cardinfo_verify_cvvnum_point);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 前往银行服务协议界面
     */
    private void ShowAgreementUrl() {

        hideNewSafeKeyboardPopWindow();

        ServeTreatyPopupHelper serveTreatyPopupHelper = new ServeTreatyPopupHelper(mBaseActivity, mCardBin);
        serveTreatyPopupHelper.showTreatyPopup();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        setHeadTitle(R.string.cardmanage_add_card);
        mBaseActivity.showHeadRightBtn();

    }

    @Override
    public void onPause() {
        CustomStatisticsProxy.onPause(getActivity());
        hideNewSafeKeyboardPopWindow();
        super.onPause();
    }

    @Override
    public void onResume() {
        CustomStatisticsProxy.onResume(getActivity(), "开通快捷-开通快捷2-手机号");
        super.onResume();
    }

    /**
     * 使用日期控件选择日期
     */
    private void showSDKDatePicker() {
        TimePickerView.Builder timePickerBuilder = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {


            @Override
            public void onTimeSelect(Date date, View v) {
                setDate(date);
            }
        });
        timePickerBuilder.setType(new boolean[] { true, true, false, false, false, false });
        timePickerBuilder.isCyclic(false);
        TimePickerView timePickerView = new TimePickerView(timePickerBuilder);
        timePickerView.show(true);
    }

    /**
     * 设置日期，年份取后两位，月为两位。
     */
    private void setDate(Date date) {
        if (mCalendar == null) {
            return;
        }
        mCalendar.setTime(date);
        String year = "" + mCalendar.get(Calendar.YEAR);
        String month = mCalendar.get(Calendar.MONTH) + 1 + "";
        if (month.length() == 1) {
            month = "0" + (mCalendar.get(Calendar.MONTH) + 1);
        }
        int len = year.length();
        year = year.substring(len - 2, len);
        mCreditEdit.setText(month + "/" + year);
    }


}
