/*
 * Hosts the set-payment-password flow. It opens on MobilePayPwdEntryFragment, with the launching
 * intent's extras as its arguments. While a SetPayPwdFragment is attached, that fragment gets the
 * first chance to handle each key press.
 */
package com.mivaro.mobile.paysdk.pay.password;

import android.os.Bundle;
import android.view.KeyEvent;

import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.PayBaseFragment;

/*
 * Description 设置支付密码主页面Activity
 */
public class MobilePayPwdActivity extends BaseActivity {
    PayBaseFragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dismissHeadLeftBtn();
        currentFragment = new MobilePayPwdEntryFragment();
        currentFragment.setArguments(getIntent().getExtras());
        initFragment(currentFragment, currentFragment.getClass()
                .getSimpleName());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Looked up by the class simple name, which must match the tag used when the entry page
        // swaps in SetPayPwdFragment; the key is consumed only when handleBackKey returns true.
        if (mFragmentManager.findFragmentByTag(SetPayPwdFragment.class
                .getSimpleName()) != null) {
            SetPayPwdFragment mSetPayPwdFragment = (SetPayPwdFragment) mFragmentManager
                    .findFragmentByTag(SetPayPwdFragment.class.getSimpleName());
            if (mSetPayPwdFragment.handleBackKey(keyCode)) {
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
