package com.mivaro.mobile.epa.activity.sdm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import com.mivaro.statistics.PageTracker;
import com.mivaro.mobile.epa.BaseAuthenticatedActivity;
import com.mivaro.mobile.epa.R;

/**
 * 水电煤Activity
 */
public class SDMPaymentActivity extends BaseAuthenticatedActivity {

    /**
     * Hosts one BillFragment for water, electricity or gas, chosen by the "str_payment_type"
     * intent extra.
     */
    private BillFragment currentFragment;
    private FragmentManager fragmentManager;
    // 输入法操作对象
    private InputMethodManager inputMethodManager;


    private String paymentType;
    private String consNo;//用户编号
    private String accountNo;//缴费账号
    private String userName;//户名
    private String payAmount;//缴费金额
    private String billDate;//账单月份
    private String orderNo;//订单编号
    
    
    public String getPaymentType() {
		return paymentType;
	}
	/**
     * 添加Fragment方法，
     * @param fragment 要添加的Fragment
     * @param tag Fragment的标识，该NULL时不生效
     * @param addToBackStack 是否加入 BACKSTACK，true 是
     */
    public void attachFragment(Fragment fragment,String tag,boolean addToBackStack){
        // Fragments are added into R.id.layout_frament, never replaced, so earlier fragments stay
        // underneath.
        FragmentTransaction trans = fragmentManager.beginTransaction();
        trans.add(R.id.layout_frament, fragment, tag);
        if(addToBackStack){
            trans.addToBackStack(null);
        }
        trans.commit();
    }

    public void attachFragment(Fragment f, boolean addToStack) {
        attachFragment(f,null,addToStack);
    }
	public void setPaymentType(String paymentType) {
		this.paymentType = paymentType;
	}
    
	public String getConsNo() {
		return consNo;
	}
	public void setConsNo(String consNo) {
		this.consNo = consNo;
	}
	public String getAccountNo() {
		return accountNo;
	}
	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getPayAmount() {
		return billDate;
	}
	public void setPayAmount(String payAmount) {
		this.billDate = payAmount;
	}
	public String getBillDate() {
		return payAmount;
	}
	public void setBillDate(String billDate) {
		this.payAmount = billDate;
	}
	public String getOrderNo() {
		return orderNo;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==Activity.RESULT_OK){
        	// The result is routed by fragment tag, which must match the tag used when onCreate
        	// added the fragment. This assumes paymentType was set and result data is present.
        	if(getPaymentType().equals(BillType.WATER.getCode())){
        		 BillFragment billFragment =(BillFragment)getSupportFragmentManager().findFragmentByTag("water");
        		 billFragment.handleResult(data.getExtras().getString("result"));
        	}
        	if(getPaymentType().equals(BillType.ELEC.getCode())){
        		BillFragment billFragment = (BillFragment)getSupportFragmentManager().findFragmentByTag("electric");
        		billFragment.handleResult(data.getExtras().getString("result"));
        	}
        	if(getPaymentType().equals(BillType.GAS.getCode())){
        		 BillFragment billFragment =(BillFragment)getSupportFragmentManager().findFragmentByTag("gas");
        		 billFragment.handleResult(data.getExtras().getString("result"));
        	}
        }

    }
    
    /**
     * 重写系统点击返回时操作
     */
    @Override
    public void onBackPressed() {
        // Kept as plain default back handling.
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String paymentType=getIntent().getStringExtra("str_payment_type");
        fragmentManager=getSupportFragmentManager();
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // An unknown or missing payment type sets no title, type or fragment, which leaves
        // paymentType null for later lookups.
        if(BillType.WATER.getCode().equals(paymentType))
        {
        	setHeadTitle(R.string.water_title);
        	setPaymentType(BillType.WATER.getCode());
        	// 将输入fragemnt加入activity
            currentFragment = new BillFragment();
            addFragment(currentFragment, "water", false);
        }
        else if(BillType.ELEC.getCode().equals(paymentType))
        {
        	setHeadTitle(R.string.electric_title);
        	setPaymentType(BillType.ELEC.getCode());
        	// 将输入fragemnt加入activity
            currentFragment = new BillFragment();
            addFragment(currentFragment, "electric", false);
        }
        else if(BillType.GAS.getCode().equals(paymentType))
        {
        	setHeadTitle(R.string.gas_title);
        	setPaymentType(BillType.GAS.getCode());
        	// 将输入fragemnt加入activity
            currentFragment = new BillFragment();
            addFragment(currentFragment, "gas", false);
        }

    }

    @Override
    public void onPause() {
        PageTracker.onPagePause(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        PageTracker.onPageResume(this);
        super.onResume();
    }

    /**
     * 触摸事件：按下时隐藏软键盘
     * @param event 点击事件
     * @return true表示不进行分发；false表示继续分发
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that reaches the activity hides the soft keyboard of the focused view, then
        // falls through to the default handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 隐藏虚拟键盘
            if (getCurrentFocus() != null
                    && getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }


}
