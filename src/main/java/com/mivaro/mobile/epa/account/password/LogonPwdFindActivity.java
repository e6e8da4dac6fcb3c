package com.mivaro.mobile.epa.account.password;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.ui.base.BaseAuthenticatedActivity;
import com.mivaro.mobile.epa.ui.dialog.ConfirmDialog;
import com.mivaro.mobile.epa.ui.view.BackKeyHandler;

/**
 * 找回登录密码 Activity 控制类
 */
public class LogonPwdFindActivity extends BaseAuthenticatedActivity {

    /**
     * Kept so onBackPressed and showDialog can look up the current step by tag.
     */
    FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fragmentManager = getSupportFragmentManager();
        // Every find-password flow starts from FindPwdStartFragment.
        FindPwdStartFragment fragment = new FindPwdStartFragment();
        initFragment(fragment);
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If BackKeyHandler returns false, the key is consumed and the default handling is
        // skipped.
        if (!BackKeyHandler.getInstance().handleKeyDown(keyCode, event)) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 点击Back物理按键时回调  输密码界面显示退出弹框，其他界面直接返回
     */
    @Override
    public void onBackPressed() {
        // Only the first and second steps, where a password is being entered, ask before leaving;
        // any other step closes directly.
        if(fragmentManager.findFragmentByTag(FindPwdFirstFragment.TAG) instanceof FindPwdFirstFragment || fragmentManager
                .findFragmentByTag(FindPwdSecondFragment.TAG) instanceof FindPwdSecondFragment){
            showDialog();
        }else{
            finish();
        }
    }

    /**
     * 退出弹框
     */
    private void showDialog(){
        Bundle dialogBundle = new Bundle();
        ConfirmDialog.setRightButtonText(dialogBundle, R.string.epp_pwd_dialog_right);
        ConfirmDialog.setLeftButtonText(dialogBundle, R.string.epp_pwd_dialog_left);
        ConfirmDialog.setContentText(dialogBundle, R.string.epp_pwd_dialog_center);
        ConfirmDialog.setLeftButtonListener(new LeftButtonListener(this));
        ConfirmDialog.setRightButtonListener(new RightButtonListener(this));
        ConfirmDialog.show(fragmentManager, dialogBundle);
    }

    /**
     * Opens the given activity and finishes this one, so Back does not return to this flow.
     */
    final void navigateTo(Class<?> cls){
        Intent intent = new Intent();
        intent.setClass(this, cls);
        startActivity(intent);
        finish();
    }
}
