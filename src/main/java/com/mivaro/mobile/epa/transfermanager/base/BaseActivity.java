package com.mivaro.mobile.epa.transfermanager.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.transfermanager.R;
import com.mivaro.mobile.permission2.AppSettingsOpener;
import com.mivaro.mobile.permission2.PermissionProvider;
import com.mivaro.mobile.permission2.PermissionRequestBuilder;
import com.mivaro.mobile.permission2.PermissionResultListener;
import com.mivaro.mobile.permission.ui.PermissionRationale;

/**
 * Base for this module's screens: a shared layout with a header bar and a fragment container, plus
 * camera and contacts permission requests.
 */
public abstract class BaseActivity extends RootActivity {
    private static final String TAG = BaseActivity.class.getSimpleName();
    protected FragmentManager fragmentManager;

    /**
     * Stays null until the first permission request creates it through getPermissionManager.
     */
    PermissionProvider permissionManager;

    private PermissionProvider getPermissionManager(){
        if (permissionManager == null){
            permissionManager = new AppSettingsOpener();
        }

        return permissionManager;
    }

    /**
     * 功能描述: <br>
     * 〈获取相机权限〉
     *
     * @param permissionResultListener
     */
    public void requestCameraPermission(PermissionResultListener permissionResultListener){
        // Same request without a cancel listener.
        requestCameraPermission(permissionResultListener,null);
    }

    /**
     * Adds on top of the fragment already in layout_frament. With toBackStack, the back key
     * removes it again.
     */
    public void addFragment(Fragment fragment, String tag, boolean toBackStack) {
        // fragmentManager is assigned in onCreate, so the fragment helpers only work after that.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.layout_frament, fragment, tag);
        if (toBackStack)
            fragmentTransaction.addToBackStack(null);
        // Allowing state loss avoids an exception after onSaveInstanceState, but a change
        // committed then can be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 功能描述: <br>
     * 〈获取读取联系人权限〉
     *
     * @param permissionResultListener
     */
    public void requestContactsPermission(PermissionResultListener permissionResultListener){
        LogUtils.e(TAG,"获取读取联系人权限");
        requestContactsPermission(permissionResultListener,null);
    }

    @Override
    protected View getTopView() {
        return findViewById(R.id.layout_base);
    }

    public void hideHeadRightBtn() {
        Button btnRight = (Button) findViewById(R.id.btn_right);
        btnRight.setVisibility(View.GONE);
    }

    public void initFragment(Fragment fragment) {
        replaceFragment(fragment, null, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so a subclass override cannot reach this layout's views yet.
        statisticsProcessor();
        setContentView(R.layout.transfer_manager_activity_base);
        fragmentManager = getSupportFragmentManager();
    }

    @SuppressWarnings("unused")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If the progress dialog's onKeyDown returns false, the key is reported unhandled and
        // super is skipped. Only a true result lets normal key handling run.
        return !ProgressViewDialog.getInstance().onKeyDown(keyCode, event) ? false : super.onKeyDown(keyCode, event);
    }

    /**
     * 功能描述: <br>
     * 〈权限管理： 调用 AppSettingsOpener中onRequestPermissionsResult方法〉
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtils.e(TAG,"onRequestPermissionsResult");
        // Results are forwarded only once a request has created the manager; before that, only
        // super sees them.
        if (permissionManager!=null){
            ((AppSettingsOpener)getPermissionManager()).onRequestPermissionsResult(this,requestCode, permissions, grantResults);//回调
        }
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
     * Replaces whatever the container holds. bAS adds the transaction to the back stack.
     */
    public void replaceFragment(Fragment fragment, String tag, boolean bAS) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.layout_frament, fragment, tag);
        if (bAS)
            fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Icon with text: the icon becomes the background and compound drawables are cleared. Icon
     * without text: it is drawn on the left. icoId 0 clears drawables.
     */
    public void setHeadLeftBtn(int icoId, View.OnClickListener listener,String text) {
        Button btnLeft = (Button) findViewById(R.id.btn_back);
        btnLeft.setVisibility(View.VISIBLE);
        btnLeft.setText(text);
        if (icoId != 0) {
            if(!TextUtils.isEmpty(text)){
                btnLeft.setCompoundDrawables(null, null, null, null);
                btnLeft.setBackgroundResource(icoId);
            }else{
                Drawable drawable = getResources().getDrawable(icoId);
                // setCompoundDrawables draws using the drawable's own bounds, so they must be set
                // first; here that is the minimum size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                btnLeft.setCompoundDrawables(drawable, null, null, null);
            }
        }else{
            btnLeft.setCompoundDrawables(null, null, null, null);
        }
        btnLeft.setOnClickListener(listener);
    }


    /**
     * icoId is used as a string resource for the button text, not as an image.
     */
    public void setHeadRightBtn(int icoId, View.OnClickListener listener) {
        Button btnRight = (Button) findViewById(R.id.btn_right);
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setText(icoId);
        btnRight.setOnClickListener(listener);
    }

    /**
     * Hides and blanks the text button and shows the image button in its place.
     */
    public void setHeadRightImageBtn(int icoId, View.OnClickListener listener) {
        Button btnRight = (Button) findViewById(R.id.btn_right);
        btnRight.setVisibility(View.GONE);
        btnRight.setText("");
        ImageView btnRightImage = (ImageView) findViewById(R.id.head_image_help);
        btnRightImage.setVisibility(View.VISIBLE);
        btnRightImage.setImageResource(icoId);
        btnRightImage.setOnClickListener(listener);
    }

    public void setHeadTitle(int resId) {
        TextView tvTitle = (TextView) findViewById(R.id.title);
        tvTitle.setText(resId);
    }

    public void showHeadRightBtn() {
        Button btnRight = (Button) findViewById(R.id.btn_right);
        btnRight.setVisibility(View.VISIBLE);
    }

    /**
     * 功能描述: <br>
     * 〈获取相机权限，可选取消对话框〉
     *
     * @param permissionResultListener
     */
    public void requestCameraPermission(PermissionResultListener permissionResultListener, DialogInterface.OnCancelListener onCancelListener){
        LogUtils.e(TAG,"获取相机权限");
        PermissionProvider permissionManager = getPermissionManager();
        PermissionRequestBuilder builder = new PermissionRequestBuilder(this);
        builder.setPermission("android.permission.CAMERA");
        // Camera uses request code 1001 and contacts uses 1000. They must differ so the results
        // can be told apart.
        builder.setRequestCode(1001); //设置回调值
        PermissionRationale permissionRationale = new PermissionRationale();
        // The rationale dialog cannot be dismissed by tapping outside it.
        permissionRationale.setCancelable(false); //设置对话框是否可点击外部返回
        permissionRationale.setTip(R.string.transfer_permission_tip);
        permissionRationale.setAllowContent(R.string.transfer_permission_explain_camera);//设置允许说明文本
        permissionRationale.setSettingsContent(R.string.transfer_permission_explain_all_camera);//设置管理跳转按钮说明文本
        builder.setDialogConfig(permissionRationale);
        builder.setListener(permissionResultListener,onCancelListener);//设置对应回调监听，例如dialog取消回调
        ((AppSettingsOpener)permissionManager).requestPermission(builder);
    }

    public void initFragment(Fragment fragment, String tag) {
        replaceFragment(fragment, tag, false);
    }

    /**
     * 功能描述: <br>
     * 〈获取读取联系人权限，可选：设置取消监听〉
     *
     * @param permissionResultListener
     * @param onCancelListener
     */
    public void requestContactsPermission(PermissionResultListener permissionResultListener,DialogInterface.OnCancelListener onCancelListener){
        LogUtils.e(TAG,"获取读取联系人权限");
        PermissionProvider permissionManager = getPermissionManager();
        PermissionRequestBuilder builder = new PermissionRequestBuilder(this);
        builder.setPermission("android.permission.READ_CONTACTS");
        builder.setRequestCode(1000); //设置回调值
        PermissionRationale permissionRationale = new PermissionRationale();
        permissionRationale.setCancelable(false); //设置对话框是否可点击外部返回
        permissionRationale.setTip(R.string.transfer_permission_tip);
        permissionRationale.setAllowContent(R.string.transfer_permission_explain);//设置允许说明文本
        permissionRationale.setSettingsContent(R.string.transfer_permission_explain_all);//设置管理跳转按钮说明文本
        builder.setDialogConfig(permissionRationale);
        builder.setListener(permissionResultListener,onCancelListener);//设置对应回调监听，例如dialog取消回调
        ((AppSettingsOpener)permissionManager).requestPermission(builder);
    }

    /**
     * Despite its name, resId here is the title text itself.
     */
    public void setHeadTitle(String resId) {
        TextView tvTitle = (TextView) findViewById(R.id.title);
        tvTitle.setText(resId);
    }

    /**
     * resId is the literal button text. Text size is fixed at 16 and the background removed.
     */
    public void setHeadRightBtn(String resId, View.OnClickListener listener) {
        Button btnRight = (Button) findViewById(R.id.btn_right);
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setText(resId);
        btnRight.setTextSize(16);
        btnRight.setBackgroundDrawable(null);
        btnRight.setOnClickListener(listener);
    }

    /**
     * 统计处理，子类处理
     */
    protected void statisticsProcessor() {
    }

}
