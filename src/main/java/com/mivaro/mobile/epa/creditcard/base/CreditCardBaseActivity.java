package com.mivaro.mobile.epa.creditcard.base;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.creditcard.R;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;

import java.lang.ref.WeakReference;

public abstract class CreditCardBaseActivity extends CreditCardRootActivity {
    protected FragmentManager fragmentManager;
    private WeakReference<Fragment> currentFragmentRef;

    protected void statisticsProcessor() {
    }

    protected void onResume() {
        super.onResume();
    }

    protected void onStop() {
        super.onStop();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        statisticsProcessor();
        setContentView(R.layout.creditcard_repayment_activity_base);
        this.fragmentManager = getSupportFragmentManager();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (!ProgressViewDialog.getInstance().onKeyDown(keyCode, event)) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if ((v instanceof EditText) && this.currentFragmentRef != null && this.currentFragmentRef.get() != null && (this.currentFragmentRef.get() instanceof CreditCardBaseFragment)) {
                int[] l = new int[2];
                v.getLocationInWindow(l);
                // Tells the fragment whether the touch landed inside the focused input
                ((CreditCardBaseFragment) this.currentFragmentRef.get()).handleFocusChange(v, ev.getX() > ((float) l[0]) && ev.getX() < ((float) (v.getWidth() + l[0])) && ev.getY() > ((float) l[1]) && ev.getY() < ((float) (v.getHeight() + l[1])));
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public void initFragment(Fragment fragment) {
        replaceFragment(fragment, null, false);
    }

    public void addFragment(Fragment fragment, boolean isAddBack) {
        addFragment(fragment, null, isAddBack);
    }

    public void addFragment(Fragment fragment, String tag, boolean isAddBack) {
        FragmentTransaction fragmentTransaction = this.fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.layout_frament, fragment, tag);
        if (isAddBack) {
            fragmentTransaction.addToBackStack(null);
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    public void initFragment(Fragment fragment, String tag) {
        replaceFragment(fragment, tag, false);
    }

    public void replaceFragment(Fragment fragment, String tag, boolean isAddBack) {
        FragmentTransaction fragmentTransaction = this.fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.layout_frament, fragment, tag);
        if (isAddBack) {
            fragmentTransaction.addToBackStack(null);
        }
        fragmentTransaction.commitAllowingStateLoss();
        this.currentFragmentRef = new WeakReference(fragment);
    }

    public void setHeadTitle(int resid) {
        ((TextView) findViewById(R.id.title)).setText(resid);
    }

    public void setHeadTitle(String title) {
        ((TextView) findViewById(R.id.title)).setText(title);
    }

    public void setHeadLeftBtn(int resid, View.OnClickListener listener, String text) {
        Button backBtn = (Button) findViewById(R.id.btn_back);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setText(text);
        if (resid != 0) {
            if (TextUtils.isEmpty(text)) {
                Drawable drawable = getResources().getDrawable(resid);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                backBtn.setCompoundDrawables(drawable, null, null, null);
            } else {
                backBtn.setCompoundDrawables(null, null, null, null);
                backBtn.setBackgroundResource(resid);
            }
        }else{
            backBtn.setCompoundDrawables(null, null, null, null);
        }
        backBtn.setOnClickListener(listener);
    }

    public void setHeadRightBtn(int resid, View.OnClickListener listener) {
        Button rightBtn = (Button) findViewById(R.id.btn_right);
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setText(resid);
        rightBtn.setOnClickListener(listener);
    }

    public void setHeadRightBtn(String text, View.OnClickListener listener) {
        Button rightBtn = (Button) findViewById(R.id.btn_right);
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setText(text);
        rightBtn.setOnClickListener(listener);
    }

    public void setHeadRightImageBtn(int resid, View.OnClickListener listener) {
        Button rightBtn = (Button) findViewById(R.id.btn_right);
        rightBtn.setVisibility(View.GONE);
        rightBtn.setText("");
        ImageView image = (ImageView) findViewById(R.id.head_image_help);
        image.setVisibility(View.VISIBLE);
        image.setImageResource(resid);
        image.setOnClickListener(listener);
    }

    protected View getTopView() {
        return findViewById(R.id.layout_base);
    }
}
