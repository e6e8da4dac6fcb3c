package com.mivaro.mobile.epa.campus.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.auth.AuthManager2;
import com.mivaro.mobile.epa.campus.widget.CampusTopWidget;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.config2.CommonPrefs;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.lifepayment.phone.ContactListViewActivity;
import com.mivaro.mobile.epa.model.campus.CampusDualPaymentBean;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.input.CardNumberFormatWatcher;
import com.mivaro.mobile.epa.campus.request.CampusRequest;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.base.BaseFragment;
import com.mivaro.mobile.epa.utils.EpaUtils;
import com.mivaro.mobile.epa.utils.cashier.PaymentLauncher;
import com.mivaro.mobile.epa.dialog.CampTipDialog;
import com.mivaro.mobile.epa.dialog.CrossProgressDialog;
import com.mivaro.mobile.epa.dialog.HotLineDialog;
import com.mivaro.mobile.epa.dialog.ProgressDialog2;

/***
 * 充值确认页
 */
public class CampusConfirmFragment extends BaseFragment implements View.OnClickListener, CampusTopWidget.OnTopWidgetListener {

    private View rootView;
    private Button contactButton;
    private EditText phoneEdit;
    private TextView protoMsgView;
    Button confirmButton;
    private BaseActivity activity;
    private CampusTopWidget topWidget;
    CheckBox protoCheckBox;
    private CampusAgreementFragment protoFragment;
    private CampusRequest<CampusDualPaymentBean> paymentRequest;
    private PaymentCallback paymentCallback;
    private CommonPrefs contactHelper;

    private String cardNo;
    private String studentNo;
    private String studentName;
    private String schoolId;
    private String rechargeAmount;
    private TextView nameView;
    private TextView schoolView;
    private TextView numberView;
    private TextView moneyView;
    private ImageView logoView;
    private String schoolName;
    private String schoolLogoUrl;

    private LinearLayout promotionLayout;
    private TextView promotionMoneyView;
    private String applySerial;
    private String providerOrderId;
    private String promotionId;
    private String discountAmount;
    private CampTipDialog errorDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (BaseActivity) getActivity();
        paymentRequest = new CampusRequest<CampusDualPaymentBean>();
        paymentCallback = new PaymentCallback();
        paymentRequest.setDataClass(CampusDualPaymentBean.class);
        paymentRequest.setCallbackListener(paymentCallback);
        contactHelper = new CommonPrefs(activity);
        Bundle arguments = getArguments();

        cardNo = arguments.getString("cardNo");
        studentNo = arguments.getString("studentNo");
        studentName = arguments.getString("studentName");
        schoolId = arguments.getString("schoolId");
        schoolName = arguments.getString("schooName");
        schoolLogoUrl = arguments.getString("schooLogoUrl");
        rechargeAmount = arguments.getString("rechargeAmount");

        applySerial = arguments.getString("applySerial");
        providerOrderId = arguments.getString("providerOrderId");
        promotionId = arguments.getString("promotionId");
        discountAmount = arguments.getString("discountAmount");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.campus_fragment_confirm, null);
        interceptViewClickListener(rootView);
        contactButton = (Button) rootView.findViewById(R.id.camp_confim_contact);
        phoneEdit = (EditText) rootView.findViewById(R.id.camp_confirm_edit);
        protoMsgView = (TextView) rootView.findViewById(R.id.camp_confirm_proto_msg);
        confirmButton = (Button) rootView.findViewById(R.id.camp_confirm_btn);
        protoMsgView.setOnClickListener(this);
        topWidget = (CampusTopWidget) rootView.findViewById(R.id.camp_confrim_top);
        protoCheckBox = (CheckBox) rootView.findViewById(R.id.camp_confirm_proto_cb);

        nameView = (TextView) rootView.findViewById(R.id.camp_confirm_name);
        schoolView = (TextView) rootView.findViewById(R.id.camp_confirm_school);
        numberView = (TextView) rootView.findViewById(R.id.camp_confirm_number);
        moneyView = (TextView) rootView.findViewById(R.id.camp_confirm_money);

        logoView = (ImageView) rootView.findViewById(R.id.camp_confirm_logo);
        confirmButton.setClickable(true);

        promotionLayout = (LinearLayout) rootView.findViewById(R.id.campus_confirm_promotion_layout);
        promotionMoneyView = (TextView) rootView.findViewById(R.id.camp_promotion_money);

        topWidget.setItemVisibility(View.VISIBLE, 0);
        topWidget.setItemVisibility(View.GONE, 2);
        topWidget.setItemContent(CommonUtils2.getAppStringById(R.string.camp_cnfirm_top), 0, 1);
        topWidget.setTopWidgetListener(this);
        contactButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        CommonUtils2.setButtonWhiteText(confirmButton, true);
        phoneEdit.addTextChangedListener(new CardNumberFormatWatcher(phoneEdit));
        phoneEdit.addTextChangedListener(amountWatcher);
        EpaUtils.bindInputWatchers(phoneEdit, rootView.findViewById(R.id.delete));
        protoCheckBox.setOnCheckedChangeListener(new CampusCheckedListener(CampusConfirmFragment.this));

        nameView.setText(studentName);
        schoolView.setText(schoolName);
        String format = getResources().getString(R.string.camp_number_tip);
        String studentnum = String.format(format, cardNo);
        numberView.setText(studentnum);
        moneyView.setText(rechargeAmount + "");
        try {
            EPApp.instance.getImageLoader().loadImage(schoolLogoUrl, logoView, R.drawable.camp_schol_logo);
        } catch (Exception e) {
            //do nothing
        }
        if (TextUtils.isEmpty(promotionId)) {
            promotionLayout.setVisibility(View.GONE);
        } else {
            promotionLayout.setVisibility(View.VISIBLE);
            promotionMoneyView.setText(CommonUtils2.fenToYuan(discountAmount));
        }
        return rootView;
    }

    // The confirm button is lit only while the protocol box is ticked.
    void updateSubmitState() {
        CommonUtils2.setButtonWhiteText(confirmButton, protoCheckBox.isChecked());
    }

    private TextWatcher amountWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (protoCheckBox.isChecked()) {
                CommonUtils2.setButtonWhiteText(confirmButton, true);
            } else {
                CommonUtils2.setButtonWhiteText(confirmButton, false);
            }
        }
    };

    @Override
    public void onDestroyView() {
        BaseEpaRequestHelper request = paymentRequest;
        if (request != null) {
            request.cancelPendingRequests();
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        CustomStatisticsProxy.onPause(getActivity());
        super.onPause();
    }

    @Override
    public void onResume() {
        CustomStatisticsProxy.onResume(getActivity(), CommonUtils2.getAppStringById(R.string.campus_charge_confirm));
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.camp_confim_contact:
                //联系人点击事件
                if (contactHelper.isPhonebook()) {
                    ProgressDialog2.show(getFragmentManager());
                    Intent intent = new Intent(activity, ContactListViewActivity.class);
                    startActivityForResult(intent, 2);
                } else {
                    Bundle arg = new Bundle();
                    arg.putString("content", CommonUtils2.getAppStringById(R.string.phone_dialog_content));
                    arg.putString("leftBtnTxt", CommonUtils2.getAppStringById(R.string.dialog_cancel));
                    arg.putString("rightBtnTxt", CommonUtils2.getAppStringById(R.string.dialog_confirm));
                    HotLineDialog.showHotLine(getFragmentManager(), arg);
                    HotLineDialog.setRightClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            contactHelper.setPhonebook(true);
                            ProgressDialog2.show(getFragmentManager());
                            Intent intent = new Intent(activity, ContactListViewActivity.class);
                            startActivityForResult(intent, 2);
                            HotLineDialog.dismissDialog();
                        }
                    });
                }
                break;
            case R.id.camp_confirm_btn:
                //确认按钮的点击事件
                String phone = phoneEdit.getText().toString().trim().replace(" ", "");
                confirmButton.setClickable(false);
                //点击确定后按钮5秒内不可点
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        confirmButton.setClickable(true);
                    }
                }, 5000);
                if (!phoneEdit.getText().toString().equals("") && !EpaUtils.isValidPhoneNumber(phone)) {
                    ToastUtil.showMessage(R.string.camp_confirm_phone_toast);
                } else {
                    CrossProgressDialog.show(getFragmentManager());
                    //post内容值
                    Bundle bundle = new Bundle();
                    bundle.putString("cardNo", cardNo);
                    bundle.putString("studentNo", studentNo);
                    bundle.putString("studentName", studentName);
                    bundle.putString("schoolId", schoolId);
                    bundle.putString("rechargeAmount", CommonUtils2.yuanToFen(rechargeAmount));
                    bundle.putString("userNo", ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getCustNo());
                    if (!TextUtils.isEmpty(phoneEdit.getText().toString())) {
                        bundle.putString("mobileNo", phoneEdit.getText().toString().replace(" ", ""));
                    }
                    bundle.putString("applySerial", applySerial);
                    bundle.putString("providerOrderId", providerOrderId);
                    bundle.putString("promotionId", promotionId);
                    bundle.putString("discountAmount", discountAmount);
                    paymentRequest.createRechargeOrder(bundle);
                }//end-else
                break;
            case R.id.camp_confirm_proto_msg:
                //协议文字点击事件
                protoFragment = new CampusAgreementFragment();
                activity.addFragment(protoFragment, "campus_agreement", true);
                break;
            default:
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2) {
            ProgressDialog2.dismissProgress();
            if (data != null && resultCode == Activity.RESULT_OK) {
                String phone = null;
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    phone = bundle.getString("numberStr");
                }
                EditText view = phoneEdit;
                if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
                    StringBuffer sb = new StringBuffer(phone);
                    sb.insert(3, ' ');
                    sb.insert(8, ' ');
                    phone = sb.toString();
                }
                view.setText(phone);
            }
        }
    }

    private class PaymentCallback implements UpdateCallback {

        @Override
        public void onUpdate(Object object) {
            CampusDualPaymentBean bean = ((CampusDualPaymentBean) object);
            CrossProgressDialog.dismissProgress();
            if (bean != null && !CommonUtils2.isActivityOrFragmentInvalid(getActivity(), CampusConfirmFragment.this)
                    && !TextUtils.isEmpty(bean.getResponseCode())) {
                if ("0000".equals(bean.getResponseCode())) {
                    //成功，进入学校支付
                    submitOrder(bean.getOrderInfo());
                } else {
                    showError(bean.getResponseCode().toString(), bean.getResponseMsg());
                }
            }
        }
    }

    /**
     * 提交订单
     */
    private void submitOrder(String orderInfo) {
        com.mivaro.mobile.epa.utils.cashier.UpdateCallback callback = new com.mivaro.mobile.epa.utils.cashier.UpdateCallback() {
            @Override
            public void onUpdata() {
                showResultFragment();
            }

        };
        PaymentLauncher.payWithFragment(orderInfo,callback,null,getActivity(),this);
    }

    /**
     * 跳到充值结果页
     */
    private void showResultFragment() {
        CampusSuccessFragment successFragment = new CampusSuccessFragment();
        activity.addFragment(successFragment, null, true);
    }

    private void showError(String code, String massage) {
        if (code.toLowerCase().contains("")) {
            errorDialog = new CampTipDialog();
            errorDialog.setTexts(massage, CommonUtils2.getAppStringById(R.string.camp_dialog_later), CommonUtils2.getAppStringById(R.string.camp_realName_mmediately));
            if ("".equals(code) || "".equals(code) || "".equals(code)) {
                errorDialog.setRightVisibility(View.GONE, CommonUtils2.getAppStringById(R.string.camp_charge_know));
            } else {
                errorDialog.setRightListener(dialogLoginListener);
                errorDialog.setLeftListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        errorDialog.dismiss();
                        ((BaseActivity) getActivity()).getSupportFragmentManager().popBackStack();
                    }
                });
            }
            errorDialog.show(getFragmentManager());
        } else {
            ToastUtil.showMessage(massage);
        }
    }
    final View.OnClickListener dialogLoginListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (errorDialog != null) {
                errorDialog.dismiss();
            }
            AuthManager2.getInstance().startAuth(getActivity(), AuthManager2.AuthSource.SOURCE_DEFAULT, AuthManager2.AuthSource.SOURCE_DEFAULT);
        }
    };

    @Override
    public void onTopAction(int flag) {
        if (flag == 0) {
            getFragmentManager().popBackStack();
        }
    }

}
