/*
 * Hosts LifePaymentAccountFragment for choosing a life-payment channel. It also holds the values
 * that flow picks: pay type, account number, bank name, province, city, business type code and
 * remark, kept in plain fields with setters. It creates a fresh LifePaymentModel in onCreate. The
 * intent extras are handed to the fragment unchanged and also supply the header title and the
 * initial type code. A touch down while a view has focus hides the soft keyboard.
 */
package com.mivaro.mobile.epa.lifepayment;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import com.mivaro.mobile.epa.lifepayment.model.LifePaymentModel;
import com.mivaro.mobile.epa.ui.base.BaseAuthenticatedActivity;

/**
 * 类说明:生活缴费选择通道activity
 *
 */
public class LifePaymentAccountActivity extends BaseAuthenticatedActivity {

    private LifePaymentAccountFragment fragment;
    private LifePaymentModel model;
    private InputMethodManager inputMethodManager;
    /**
     * 支付方式
     */
    private String payType;
    /**
     * 账单id
     */
    private String accountNo;
    /**
     * 银行名称
     */
    private String bankName;
    /**
     * 选择的省
     */
    private String province;
    /**
     * 选择的市
     */
    private String city;
    /**
     * 账单的业务类型
     */
    private String typeCode;
    /**
     * 备注
     */
    private String remark;

    /**
     * Returns null until onCreate has run, because the model is created there.
     */
    public LifePaymentModel getModel() {
        return model;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayType() {
        return payType;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    private Bundle arguments;

    /**
     * The model is created before the fragment is added, so getModel already returns a non-null
     * model by the time the fragment is attached.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        model = new LifePaymentModel();
        fragment = new LifePaymentAccountFragment();
        arguments = getIntent().getExtras();
        // With no extras the fragment gets no arguments, the header title is not set and typeCode
        // stays null.
        if (null != arguments) {
            fragment.setArguments(arguments);
            setHeadTitle(arguments.getString("title"));
            setTypeCode(arguments.getString("typeCode"));
        }
        // Fetched once here and reused by onTouchEvent for every touch.
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        addFragment(fragment, false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 点击空白区域时，隐藏软键盘
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Both the focused view and its window token are checked because
            // hideSoftInputFromWindow needs a token. When nothing has focus, the touch only falls
            // through to the default handling.
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        // The event is always passed on, so hiding the keyboard never consumes the touch.
        return super.onTouchEvent(event);
    }

}
