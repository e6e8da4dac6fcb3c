package com.mivaro.mobile.paysdk;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;
import com.mivaro.mobile.paysdk.utils.log.Logger;

/**
 * 以对话框为主的基础Activity
 * <p>提供了：
 * <p><li>setTitleText()//设置标题
 * <p><li>setImageNavigationListener()//设置导航按钮事件
 * <p><li>setImageButton()//设置图片按钮
 * <p><li>replaceFragment()//替换资源Fragment
 * <p><li>addFragment()//添加Fragment
 */
public abstract class BaseDialogActivity extends BaseActivity {
    @Override
    protected View getRootView() {
        // The overrides below point at the dialog layout's ids. The inherited one- and
        // two-argument replaceFragment overloads therefore land in the dialog container too.
        return findViewById(R.id.dialog_root_layout);
    }

    /**
     * 设置标题
     */
    @Override
    public void setTitleText(int nameId) {
        TextView textView = (TextView) findViewById(R.id.dialog_title_text);
        textView.setText(nameId);
    }

    /**
     * 添加Fragment
     */
    @Override
    public void addFragment(Fragment fragmentName, String tag, boolean isStack) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.dialog_fragment_container, fragmentName, tag);
        if (isStack) {
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * 设置标题
     */
    @Override
    public void setTitleText(String title) {
        TextView textView = (TextView) findViewById(R.id.dialog_title_text);
        textView.setText(title);
    }

    /**
     * 设置图片按钮
     */
    public void setImageButton(int drawableResId, OnClickListener navigationListener) {
        ImageView button = (ImageView) findViewById(R.id.dialog_image_button);
        button.setVisibility(View.VISIBLE);
        button.setImageResource(drawableResId);
        // A null listener falls back to CloseOnClickListener, as in setImageNavigationListener.
        setImageNavigationListener(navigationListener);
    }

    /**
     * 替换Fragment
     */
    @Override
    public void replaceFragment(Fragment fragmentName, String tag, boolean isStack) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.dialog_fragment_container, fragmentName, tag);
        if (isStack) { // 将当前交易的变化添加到back stack
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * 设置导航按钮事件，传入null时使用默认事件。
     */
    public void setImageNavigationListener(OnClickListener navigationListener) {
        ImageView button = (ImageView) findViewById(R.id.dialog_image_button);
        button.setVisibility(View.VISIBLE);
        if (navigationListener == null) {
            button.setOnClickListener(new CloseOnClickListener(this));
        } else {
            button.setOnClickListener(navigationListener);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any creation failure is reported as FAILURE through PayResultUtils instead of
        // crashing. The activity may then stay open with a partial layout.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_base_dialog);
            // The image button is shown by default with the close action.
            setImageNavigationListener(null);
        } catch (Exception exception) {
            Logger.logThrowable(exception);
            PayResultUtils.exitSdk(RenbeNix.SDKResult.FAILURE);
        } catch (OutOfMemoryError outOfMemoryError) {
            Logger.logThrowable(outOfMemoryError);
            PayResultUtils.exitSdk(RenbeNix.SDKResult.FAILURE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
    }
}
