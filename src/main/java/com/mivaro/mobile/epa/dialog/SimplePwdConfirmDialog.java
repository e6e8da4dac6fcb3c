package com.mivaro.mobile.epa.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.ui.moreinfo.pwdManager.mobilePwdManager.SimplePasswordEditText;
import com.mivaro.mobile.epa.utils.safekeyboard.NewSafeKeyboard;
import com.mivaro.mobile.epa.utils.safekeyboard.SafeKeyboard;

/**
 * Shared full-screen dialog for confirming the simple password on the in-app safe keyboard. Its
 * static listeners are applied on the next onResume.
 */
public class SimplePwdConfirmDialog extends DialogFragment {

    private static SimplePwdConfirmDialog instance = null;
    private SimplePasswordEditText pwdEditText;
    private SafeKeyboard safeKeyboard;
    private EditText verifyEditText;
    private static SimplePasswordEditText.PasswordCompleteListener numCompletedListener;
    private static View.OnClickListener closeClickListener;
    private ImageView closeView;

    public static SimplePwdConfirmDialog getInstance() {
        if (instance == null) {
            instance = new SimplePwdConfirmDialog();
            instance.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog_Fullscreen);
            instance.setCancelable(true);
            if (instance.getDialog() != null) {
                instance.getDialog().setCanceledOnTouchOutside(true);
            }

        }
        return instance;
    }

    /**
     * 消失弹窗
     */
    public static void dismissAndReset() {
        // Dismisses the shared instance and drops both listeners. Until they are set again, the
        // close button falls back to calling this method.
        if (instance != null)
            instance.dismissAllowingStateLoss();
        if (null != numCompletedListener)
            numCompletedListener = null;
        if (closeClickListener != null) {
            closeClickListener = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }

    @Override
    public void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_simple_pwd_confirm, container, false);
        pwdEditText = (SimplePasswordEditText) rootView.findViewById(R.id.simple_pwd_verify_edit);
        closeView = (ImageView) rootView.findViewById(R.id.close);
        verifyEditText = pwdEditText.getEditText();
        // The keyboard types into the inner EditText. Its delete key is routed to
        // pwdEditText.deleteLastChar so the custom field updates its own display.
        safeKeyboard = new SafeKeyboard(getActivity(), verifyEditText, 3);
        safeKeyboard.setStateListener(new NewSafeKeyboard.DeleteListener() {
            @Override
            public void OnDeleteClicked() {
                pwdEditText.deleteLastChar();
            }
        });
        return rootView;
    }

    @Override
    public void onPause() {
        // The keyboard is dismissed before super.onPause runs.
        if (safeKeyboard != null) {
            safeKeyboard.dismiss();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // Listeners are applied on every resume, so ones set after the view was created still take
        // effect.
        if (null != numCompletedListener)
            pwdEditText.setNumCompletedListener(numCompletedListener);
        if (closeClickListener != null) {
            closeView.setOnClickListener(closeClickListener);
        } else {
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissAndReset();
                }
            });
        }

        if (safeKeyboard != null)
            safeKeyboard.showKeyboard(null, null);
        super.onResume();
    }

    /**
     * 显示dialog
     */
    public SimplePwdConfirmDialog showDialog(FragmentManager manager) {
        // Removes any fragment already attached under the tag before adding the shared instance.
        // An IllegalStateException from a repeated removal is ignored.
        SimplePwdConfirmDialog confirmDialog = (SimplePwdConfirmDialog) manager.findFragmentByTag("SimplePwdConfirmDialog");

        try {
            manager.executePendingTransactions();
            FragmentTransaction ft = null;
            if (confirmDialog != null)
                ft = manager.beginTransaction();
            if (ft != null)
                ft.remove(confirmDialog).commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            String msg = "Double remove of error dialog fragment: " + confirmDialog;
        }

        if (instance != null) {
            instance.setCancelable(true);
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(instance, "SimplePwdConfirmDialog");
        ft.commitAllowingStateLoss();
        // Returns the shared instance, which callers then use in place of the object this was
        // called on.
        return instance;
    }

    /**
     * 设置密码六位输入完成回调
     */
    public static void setNumCompletedListener(
            SimplePasswordEditText.PasswordCompleteListener listener) {
        numCompletedListener = listener;
    }

    public static void setCloseClickListener(
            View.OnClickListener listener) {
        closeClickListener = listener;
    }
}
