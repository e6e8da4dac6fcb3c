package com.mivaro.mobile.epa.mobilerecharge.activity;

import android.Manifest;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.ProductPermissionUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.mobilerecharge.R;
import com.mivaro.mobile.permission2.AppSettingsOpener;
import com.mivaro.mobile.permission2.PermissionProvider;
import com.mivaro.mobile.permission2.PermissionRequestBuilder;
import com.mivaro.mobile.permission2.PermissionResultListener;
import com.mivaro.mobile.permission.ui.PermissionRationale;

/**
 * Description:适用于充话费项目的基类Activity
 */
public abstract class MrBaseActivity extends MrRootActivity {

    /**
     * 管理fragment
     */
    protected FragmentManager fragmentManager;

    protected PermissionProvider permissionRequester;

    /**
     * 从xml中获取view
     *
     * @param id xml中view的id
     */
    public <T> T findView(int id) {
        // Unchecked cast: a wrong T fails with ClassCastException at the caller's assignment, not
        // here.
        return (T) findViewById(id);
    }

    @Override
    protected View getTopView() {
        return findViewById(R.id.mr_layout_base);
    }

    public void hideHeadRightBtn() {
        Button rihgt = (Button) findViewById(R.id.mr_btn_right);
        rihgt.setVisibility(View.GONE);
    }

    public void hideLoading() {
        ProgressViewDialog.getInstance().dismissProgressDialog();
    }

    public void initFragment(Fragment fg) {
        replaceFragment(fg, null, false);
    }

    /**
     * Created on first use and reused afterwards.
     */
    public PermissionProvider getPermissionRequester() {
        if (permissionRequester == null) {
            permissionRequester = new AppSettingsOpener();
        }
        return permissionRequester;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // statisticsProcessor runs before setContentView, so an override cannot rely on views from
        // the base layout.
        super.onCreate(savedInstanceState);
        statisticsProcessor();
        setContentView(R.layout.mobile_charge_activity_base);
        fragmentManager = getSupportFragmentManager();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the progress dialog's onKeyDown returns false, false is returned and the superclass
        // never sees the key.
        if (!ProgressViewDialog.getInstance().onKeyDown(keyCode, event)) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 替换fragment
     *
     * @param fg       fragment实例
     * @param tag      设置fragment的tag
     * @param isBackTo 是否加入回退栈
     */
    public void replaceFragment(Fragment fg, String tag, boolean isBackTo) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.mr_layout_frament, fg, tag);
        if (isBackTo) {
            ft.addToBackStack(null);
        }
        // commitAllowingStateLoss allows a replace after onSaveInstanceState without an
        // IllegalStateException. The change may then be lost if the activity is restored.
        ft.commitAllowingStateLoss();
    }

    /**
     * 设置标题栏左边按钮
     *
     * @param resId    按钮图片资源，为0时不显示图片
     * @param listener 点击事件
     * @param text     按钮文字
     */
    public void setHeadLeftBtn(int resId, View.OnClickListener listener, String text) {
        Button left = (Button) findViewById(R.id.mr_btn_back);
        left.setVisibility(View.VISIBLE);
        left.setText(text);
        // Three cases: resId 0 clears the icon. With text, resId becomes the background. Without
        // text, resId becomes the left icon.
        if (resId == 0) {
            left.setCompoundDrawables(null, null, null, null);
        } else if (!TextUtils.isEmpty(text)) {
            left.setCompoundDrawables(null, null, null, null);
            left.setBackgroundResource(resId);
        } else {
            Drawable drawable = getResources().getDrawable(resId);
            // setCompoundDrawables draws nothing without bounds, so the drawable is sized to its
            // minimum width and height.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            left.setCompoundDrawables(drawable, null, null, null);
        }

        left.setOnClickListener(listener);
    }

    /**
     * 设置标题栏右边按钮
     *
     * @param resId    按钮文字资源
     * @param listener 点击事件
     */
    public void setHeadRightBtn(int resId, View.OnClickListener listener) {
        Button right = (Button) findViewById(R.id.mr_btn_right);
        right.setVisibility(View.VISIBLE);
        right.setText(resId);
        right.setOnClickListener(listener);
    }

    /**
     * 设置标题
     *
     * @param title 标题
     */
    public void setHeadTitle(int title) {
        TextView tv = (TextView) findViewById(R.id.mr_title);
        tv.setVisibility(View.VISIBLE);
        tv.setText(title);
    }

    public void showLoading() {
        ProgressViewDialog.getInstance().showProgressDialog(this);
    }

    public void showPermissionDialog(PermissionCallback callback, final String permission, String desc, int simId) {
        // No dialog is shown once the activity is finishing. onConfirm checks again because the
        // user may answer after finishing has begun.
        if (isFinishing()) {
            return;
        }

        ProductPermissionUtil.showProductPermissionDialog(this,
                getFragmentManager(),
                permission,
                desc,
                simId,
                new ProductPermissionUtil.ProductPermissionListener() {
                    @Override
                    public void onConfirm() {
                        if (isFinishing()) {
                            return;
                        }
                        // Only READ_CONTACTS leads to a system request; confirming for any other
                        // permission does nothing further.
                        if (Manifest.permission.READ_CONTACTS.equals(permission)) {
                            requestContactsPermission(new ContactsPermissionResultListener(
                                    MrBaseActivity.this, callback));
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });

    }


    public interface PermissionCallback {
        void onGranted();
    }

    /**
     * 截获Activity状态，统计页面启动时间
     */
    protected void statisticsProcessor() {
    }

    /**
     * 设置标题
     *
     * @param title 标题
     */
    public void setHeadTitle(String title) {
        TextView tv = (TextView) findViewById(R.id.mr_title);
        tv.setVisibility(View.VISIBLE);
        tv.setText(title);
    }

    public void requestContactsPermission(PermissionResultListener resultListener) {
        PermissionProvider requester = getPermissionRequester();
        PermissionRequestBuilder requestBuilder = new PermissionRequestBuilder(this);
        requestBuilder.setPermission(Manifest.permission.READ_CONTACTS);
        // Request code 1000 tags this contacts request.
        requestBuilder.setRequestCode(1000);
        PermissionRationale requestRationale = new PermissionRationale();
        // The rationale dialog cannot be dismissed by cancelling it.
        requestRationale.setCancelable(false);
        requestRationale.setTip(R.string.mobile_transfer_permission_tip);
        requestRationale.setAllowContent(R.string.mobile_transfer_permission_explain);
        requestRationale.setSettingsContent(R.string.mobile_transfer_permission_explain_all);
        requestBuilder.setDialogConfig(requestRationale);
        requestBuilder.setListener(resultListener);
        ((AppSettingsOpener) requester).requestPermission(requestBuilder);
    }
}
