package com.mivaro.mobile.epa.campus.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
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

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.campus.widget.CampusTopWidget;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.input.AmountValidateWatcher;
import com.mivaro.mobile.epa.campus.request.CampusRequest;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.model.campus.CampusBalanceBean;
import com.mivaro.mobile.epa.model.campus.CampusBean;
import com.mivaro.mobile.epa.model.campus.CampusDualPaymentBean;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.base.BaseFragment;
import com.mivaro.mobile.epa.dialog.ProgressDialog2;
import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import outline.common.text.util.OutlineUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 即时充值
 */
public class CampusRechargeFragment extends BaseFragment implements View.OnClickListener, CampusTopWidget.OnTopWidgetListener {

    private View rootView;

    private CampusTopWidget topWidget;
    private TextView studentView;

    private TextView numberView;

    private TextView schoolView;

    private EditText moneyInput;

    private TextView balanceView;

    private TextView unsettleView;

    private TextView waitMachineView;

    private ImageView logoView;

    private LinearLayout balanceAmountLayout;

    private RelativeLayout balanceLayout;

    private RelativeLayout unsettleLayout;

    private Button submitButton;

    private BaseActivity activity;

    private CampusBean campusBean;

    /**
     * Submit handler. The amount must pass isWithinOneToFiveHundred before any request is sent.
     * Otherwise only a toast is shown and nothing else changes.
     */
    public void onClick(View v) {
        // 即时缴费
        if (v.getId() == R.id.camp_second_immediately_btn) {
            if (!EpaCommonUtils.isWithinOneToFiveHundred(moneyInput.getText().toString().trim())) {
                ToastUtil.showMessage(CommonUtils2.getAppStringById(R.string.camp_first_money_toast));
                return;
            }
            // PaymentCallback dismisses this dialog first thing on every response, including a
            // null one.
            ProgressDialog2.show(getFragmentManager());
            Map<String,String> params = new HashMap<String, String>() ;
            params.put("cardNo",campusBean.getCardNo()) ;
            params.put("studentNo",campusBean.getStudentNo()) ;
            params.put("studentName",campusBean.getStudentName()) ;
            params.put("schoolId",campusBean.getSchoolId()) ;
            // The field holds the amount as typed. The request carries the result of yuanToFen on
            // the trimmed text, not the raw text.
            params.put("rechargeAmount", CommonUtils2.yuanToFen(moneyInput.getText().toString().trim()));
            // The current session info is cast to ExchangeRmdNumBean, so the random-pass session
            // must hold that type when the button is tapped.
            params.put("userNo", ((ExchangeRmdNumBean)RandomPassManager.getCurrentInfo()).getAccountNo()) ;
            paymentRequest.applyOrder(params);
        }
    }

    /**
     * Each request is paired with its callback and the bean class it parses into. onDestroyView
     * cancels both requests, because the callbacks touch this fragment's views.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        balanceRequest = new CampusRequest<CampusBalanceBean>();
        balanceCallback = new BalanceCallback();
        balanceRequest.setDataClass(CampusBalanceBean.class);
        balanceRequest.setCallbackListener(balanceCallback);

        paymentRequest = new CampusRequest<CampusDualPaymentBean>();
        paymentCallback = new PaymentCallback();
        paymentRequest.setDataClass(CampusDualPaymentBean.class);
        paymentRequest.setCallbackListener(paymentCallback);
        activity = (BaseActivity) getActivity();
        // getArguments() is read without a null check, so this fragment must be created with
        // arguments. onCreateView uses campusBean unconditionally, so "transVal" must also be
        // present.
        if (getArguments().getSerializable("transVal") != null) {
            campusBean = (CampusBean) getArguments().getSerializable("transVal");
        }
        
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.campus_fragment_second_charge, null);
        interceptViewClickListener(rootView);
        studentView = (TextView) rootView.findViewById(R.id.camp_immediate_student);
        submitButton = (Button) rootView.findViewById(R.id.camp_second_immediately_btn);
        topWidget = (CampusTopWidget) rootView.findViewById(R.id.camp_immediate_charge_top);
        numberView = (TextView) rootView.findViewById(R.id.camp_immediate_number);
        schoolView = (TextView) rootView.findViewById(R.id.camp_immediate_school);
        moneyInput = (EditText) rootView.findViewById(R.id.camp_second_money);
        balanceView = (TextView) rootView.findViewById(R.id.camp_immediate_balance_);
        unsettleView = (TextView) rootView.findViewById(R.id.camp_immediate_unsettle_);
        balanceAmountLayout = (LinearLayout) rootView.findViewById(R.id.camp_immediate_balance_amount);
        balanceLayout = (RelativeLayout) rootView.findViewById(R.id.camp_immediate_rl_balance);
        unsettleLayout = (RelativeLayout) rootView.findViewById(R.id.camp_immediate_rl_unsett);
        waitMachineView = (TextView) rootView.findViewById(R.id.camp_immediate_wati_machine);
        logoView = (ImageView) rootView.findViewById(R.id.camp_immediate_logo);
        // This is the same call inputWatcher makes for an empty field, so the button starts in its
        // empty-input state.
        CommonUtils2.setButtonWhiteText(submitButton, false);
        // 设置监听
        submitButton.setOnClickListener(this);
        // 设置文案
        studentView.setText(campusBean.getStudentName());
        String formatStr = String.format(getResources().getString(R.string.camp_number_tip),
                campusBean.getStudentNo());
        numberView.setText(formatStr);
        schoolView.setText(campusBean.getSchoolName());
        // Item 2 is hidden and item 0 is shown. onTopAction treats code 0 as back.
        topWidget.setItemVisibility(View.GONE, 2);
        topWidget.setItemVisibility(View.VISIBLE, 0);
        topWidget.setItemContent(CommonUtils2.getAppStringById(R.string.camp_charge_title),
                0, 1);
        topWidget.setTopWidgetListener(this);
        // inputWatcher switches the button state as the field fills or empties.
        // AmountValidateWatcher is attached separately on the same field.
        moneyInput.addTextChangedListener(inputWatcher);
        moneyInput.addTextChangedListener(new AmountValidateWatcher(moneyInput));
        try {
            // The image load is skipped for an empty URL. camp_schol_logo is passed as the default
            // drawable.
            if (!TextUtils.isEmpty(campusBean.getSchoolPicUrl())) {
                EPApp.instance.getImageLoader().loadImage(campusBean.getSchoolPicUrl(), logoView, R.drawable.camp_schol_logo);
            }
        } catch (Exception e) {
        }
        // This bundle is rebuilt on every view creation. PaymentCallback later adds order fields
        // to it and hands it to CampusConfirmFragment, so the key names here, including
        // "schooName", must match what that fragment reads.
        arguments = new Bundle();
        if (campusBean != null) {
            arguments.putString("cardNo", campusBean.getCardNo());
            arguments.putString("studentNo", campusBean.getStudentNo());
            arguments.putString("studentName", campusBean.getStudentName());
            arguments.putString("schoolId", campusBean.getSchoolId());
            arguments.putString("schoolCode", campusBean.getSchoolCode());
            arguments.putString("schooName", campusBean.getSchoolName());
            // 调用校园卡余额查询接口
            if (((ExchangeRmdNumBean)RandomPassManager.getCurrentInfo()).getUserName().equals(campusBean.getStudentName())) {
                balanceAmountLayout.setVisibility(View.VISIBLE);
                // BalanceCallback dismisses this dialog before it checks anything else.
                ProgressDialog2.showProgressDialog(getFragmentManager(),-1,false,new CancelDialogListener(this));
                if (campusBean != null) {
                    balanceRequest.queryBalance(arguments);
                }
            }
        }
        return rootView;
    }

    /**
     * Cancelling here stops late responses from reaching callbacks that write to views being torn
     * down.
     */
    public void onDestroyView() {
        if (balanceRequest != null) {
            balanceRequest.cancelPendingRequests();
        }
        if (paymentRequest != null) {
            paymentRequest.cancelPendingRequests();
        }
        super.onDestroyView();
    }

    public void onPause() {
        CustomStatisticsProxy.onPause(getActivity());
        super.onPause();
    }

    public void onResume() {
        CustomStatisticsProxy.onResume(getActivity(),
                CommonUtils2.getAppStringById(R.string.campus_second_moneyputed));
        super.onResume();
    }

    @Override
    public void onTopAction(int actionCode) {
        // Code 0 is the back action and pops this fragment.
        if (actionCode == 0) {
            getFragmentManager().popBackStack();
        }
    }

    private TextWatcher inputWatcher = new TextWatcher() {

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        // The button state follows only whether the field is empty; range checks happen on submit.
        public void afterTextChanged(Editable s) {
            if (!OutlineUtils.isTextEmtpty(moneyInput)) {
                CommonUtils2.setButtonWhiteText(submitButton, true);
            } else {
                CommonUtils2.setButtonWhiteText(submitButton, false);
            }
        }
    };

    private Bundle arguments;

    /**
     * 获取校园卡余额接口
     */
    private class BalanceCallback implements UpdateCallback {

        /**
         * Balance response handler. "0000" means success. On success, each row appears only when
         * its amount is above zero. Any other code hides the whole balance area.
         */
        public void onUpdate(Object object) {
            CampusBalanceBean balanceBean = (CampusBalanceBean) object;
            ProgressDialog2.dismissProgress();
            if (CommonUtils2.isActivityOrFragmentInvalid(getActivity(), CampusRechargeFragment.this)
                    || balanceBean == null)
                return; // 界面无效
            if ("0000".equals(balanceBean.getResponseCode())) {
                if (balanceBean.getResponseData() != null) {
                    // 校园卡余额
                    if (Double.parseDouble(balanceBean.getResponseData().getCardBalance()) > 0) {
                        balanceLayout.setVisibility(View.VISIBLE);
                        balanceView.setText(CommonUtils2.fenToYuan(balanceBean.getResponseData().getCardBalance()) + " 元");
                    }
                    if (Double.parseDouble(balanceBean.getResponseData().getUnsettleAmount()) > 0) {
                        unsettleView.setText(CommonUtils2.fenToYuan(balanceBean.getResponseData().getUnsettleAmount()) + " 元");
                        unsettleLayout.setVisibility(View.VISIBLE);
                        // The waiting-for-machine note is shown only together with a non-zero
                        // unsettled amount.
                        waitMachineView.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                balanceAmountLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 充值接口回调
     */
    private class PaymentCallback implements UpdateCallback {

        /**
         * A null bean or an invalid screen ends handling after the dialog is dismissed. An empty
         * response code does nothing at all.
         */
        public void onUpdate(Object object) {
            CampusDualPaymentBean paymentBean = (CampusDualPaymentBean) object;
            ProgressDialog2.dismissProgress();
            if (paymentBean == null || CommonUtils2.isActivityOrFragmentInvalid(getActivity(), CampusRechargeFragment.this)) {
                return; // 界面无效
            }
            if (!TextUtils.isEmpty(paymentBean.getResponseCode())) {
                if ("0000".equals(paymentBean.getResponseCode())) {
                    Fragment fragment =  new CampusConfirmFragment();
                    arguments.putString("schooLogoUrl", campusBean.getSchoolPicUrl());
                    // This passes the raw text as typed, not the yuanToFen value sent in the order
                    // request.
                    arguments.putString("rechargeAmount", moneyInput.getText().toString());
                    arguments.putString("applySerial", paymentBean.getResponseData().getApplySerial());
                    arguments.putString("providerOrderId", paymentBean.getResponseData().getProviderOrderId());
                    arguments.putString("promotionId", paymentBean.getResponseData().getPromotionId());
                    arguments.putString("discountAmount", paymentBean.getResponseData().getDiscountAmount());
                    fragment.setArguments(arguments);
                    activity.addFragment(fragment,CampusConfirmFragment.class.getSimpleName(), true);
                }else {
                    // Any non-"0000" code shows the server's message and stays on this page.
                    ToastUtil.showMessage(paymentBean.getResponseMsg());
                }
            }
        }
    }

    private PaymentCallback paymentCallback;

    private CampusRequest<CampusDualPaymentBean> paymentRequest;

    private BalanceCallback balanceCallback;

    CampusRequest<CampusBalanceBean> balanceRequest;

}
