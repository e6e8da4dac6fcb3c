/*
 * Base for red-packet envelope screens that share one layout holding a title bar and a fragment
 * container. onCreate sets that layout and stores the support FragmentManager, so initFragment and
 * replaceFragment work only after it has run. The header helpers look up title-bar views by id and
 * change them. getTopView hands the root layout to the root activity for cleanup on destroy.
 * Subclasses may override statisticsProcessor.
 */
package com.mivaro.mobile.epa.redpacketenvelope.base;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.redpacketenvelope.R;

/**
 * Activity的基类
 **/
public abstract class RedPacketEnvelopeBaseActivity extends RedPacketEnvelopeRootActivity{
    protected FragmentManager fragmentManager;

    /**
     * Empty by default; onCreate calls it after super.onCreate and before setContentView, so a
     * subclass cannot reach this layout's views from it.
     */
    protected void statisticsProcessor() {
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        statisticsProcessor();
        setContentView(R.layout.red_envelope_base_activity);
        fragmentManager = getSupportFragmentManager();
    }

    /**
     * 关闭标题
     */
    public void dismissHeadTitle() {
        // Hides the whole title bar; the content view must already be set, so this works only
        // after onCreate.
        RelativeLayout head = (RelativeLayout) findViewById(R.id.yifubao_title);
        head.setVisibility(View.GONE);
    }

    @Override
    protected View getTopView() {
        return findViewById(R.id.layout_base);
    }

    /**
     * 初始化fragment
     */
    public void initFragment(Fragment fragment, String fId) {

        // Swaps the fragment in without using the back stack, so Back does not return to the
        // previous fragment.
        replaceFragment(fragment, fId, false);
    }

    /**
     * ProgressViewDialog返回键监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If the progress dialog's onKeyDown returns false, the key stops here; otherwise it goes
        // on to the root activity's handler, which makes the same check again.
        if (!ProgressViewDialog.getInstance().onKeyDown(keyCode, event)) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    /**
     * 替换fragment
     */
    public void replaceFragment(Fragment fragment, String fId, boolean isBackStack) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.layout_frament, fragment, fId);
        if (isBackStack)
            transaction.addToBackStack(null);
        // commitAllowingStateLoss lets the swap run even after state has been saved, but the
        // change can then be lost if the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 设置头部左边按钮
     */
    public void setHeadLeftBtn(int res, View.OnClickListener bOnclick, String btnTxt) {
        Button btnLeft = (Button) findViewById(R.id.btn_back);
        btnLeft.setVisibility(View.VISIBLE);
        btnLeft.setText(btnTxt);
        // A zero res clears any drawable. With text, res becomes the button background. Without
        // text, res is drawn left of the label at its minimum size, with bounds set because
        // setCompoundDrawables uses them.
        if (0 != res) {
            if (!TextUtils.isEmpty(btnTxt)) {
                btnLeft.setCompoundDrawables(null, null, null, null);
                btnLeft.setBackgroundResource(res);
            } else {
                Drawable drawable = getResources().getDrawable(res);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                btnLeft.setCompoundDrawables(drawable, null, null, null);
            }
        } else {
            btnLeft.setCompoundDrawables(null, null, null, null);
        }
        btnLeft.setOnClickListener(bOnclick);

    }

    /**
     * Shows the right header button as plain 16sp text with no background.
     */
    public void setHeadRightBtn(String info, View.OnClickListener bOnclick) {
        Button btnLeft = (Button) findViewById(R.id.btn_right);
        btnLeft.setVisibility(View.VISIBLE);
        btnLeft.setText(info);
        btnLeft.setTextSize(16);
        btnLeft.setBackgroundDrawable(null);
        btnLeft.setOnClickListener(bOnclick);
    }

    /**
     * 设置头部标题
     */
    public void setHeadTitle(String title) {
        TextView tvTitle = (TextView) findViewById(R.id.title);
        tvTitle.setText(title);
    }
}
