package com.mivaro.mobile.epa.fingerprintsdk.view;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard.NewSafeKeyboard;
import com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard.SafeKeyboardPopup;
import com.mivaro.mobile.epa.fingerprintsdk.R;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.StatusBarUtil;
import com.mivaro.mobile.epa.paypwdinputview.view.SecurityPasswordEditText;
import com.mivaro.mobile.epa.paypwdinputview.view.SheetPayTitleBar;
import com.mivaro.mobile.epa.verifypayment.view.SheetPayLoadingView;

/**
 * Password dialog with its own SafeKeyboardPopup. One shared fragment lives in the static instance
 * and is shown under FP_PWD_DIALOG_TAG.
 */
public class FpSimplePwdDialog extends DialogFragment {
    private final static String FP_PWD_DIALOG_TAG = "FpSimplePwdFragmentDialog";

    private static FpSimplePwdDialog instance;

    private SimplePwdCloseListener cancelListener;
    private SimplePwdInputListener inputListener;
    private SimplePwdBackListener backListener;

    private SheetPayTitleBar titleBar;
    private SecurityPasswordEditText passwordEdit;
    private SheetPayLoadingView loadingView;

    private SafeKeyboardPopup keyboard;
    private EditText securityEdit;

    private void initListeners() {
        titleBar.setTitleBarListener(new SheetPayTitleBar.OnTitleBarClickListener() {
            // mode 0 close /1 return
            @Override
            public void onButtonClick(int index) {
                switch (index) {
                    case 0:
                        // Notify close before dismissing. Dismissing from code does not go through
                        // onCancel, so onClose fires once per close.
                        if (cancelListener != null) {
                            cancelListener.onClose();
                        }
                        dismissDialog();
                        break;
                    case 1:
                        // Back hides the keyboard but leaves the dialog attached; the back
                        // listener decides what happens next.
                        hideKeyboard();
                        if (backListener != null) {
                            backListener.onBack();
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        passwordEdit.setOnNumCompletedListener(new SecurityPasswordEditText.OnNumCompletedListener() {
            @Override
            public void onNumCompleted(String password) {
                // The Handler constructor throws when the current thread has no Looper, hence the
                // catch. The message runs after this callback returns, so onInput is called before
                // the keyboard hides and the loading view appears.
                try {
                    SimplePwdLoadingHandler handler = new SimplePwdLoadingHandler();
                    handler.sendEmptyMessage(1);
                } catch (Exception e) {
                    LogUtils.logException(e);
                }
                if (inputListener != null) {
                    inputListener.onInput(password);
                }
            }
        });
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (cancelListener != null) {
            cancelListener.onClose();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fp_sdk_fragment_simple_password, container, false);
        initViews(view);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StatusBarUtil.setTransparentDialogStatusBar(FpSimplePwdDialog.this);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hideKeyboard();
    }

    @Override
    public void onPause() {
        super.onPause();
        hideKeyboard();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Title bar clicks are enabled again each time the dialog resumes.
        titleBar.setButtonsEnabled(true);
        // The keyboard popup is not shown while the host activity is finishing.
        if (null != getActivity() && !getActivity().isFinishing()) {
            if (keyboard != null) {
                keyboard.show();
            }
        }
    }

    public static FpSimplePwdDialog getInstance() {
        if (instance == null) {
            instance = new FpSimplePwdDialog();
            instance.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.fp_dialog_fullscreen);
            instance.setCancelable(true);
            if (instance.getDialog() != null) {
                instance.getDialog().setCanceledOnTouchOutside(true);
            }
        }
        return instance;
    }

    public void showDialog(FragmentManager fm,
                           SimplePwdCloseListener close,
                           SimplePwdInputListener input,
                           SimplePwdBackListener back) {
        this.cancelListener = close;
        this.inputListener = input;
        this.backListener = back;
        // Removes any fragment still holding the tag, so only one copy is added.
        removeExistingDialog(fm);
        if (instance != null) {
            instance.setCancelable(true);
        }
        FragmentTransaction trans = fm.beginTransaction();
        trans.add(instance, FP_PWD_DIALOG_TAG);
        // Allows the add after the host state is saved; the add is not kept if that state is
        // restored later.
        trans.commitAllowingStateLoss();
    }

    public void hideKeyboard() {
        if (keyboard != null) {
            keyboard.dismiss(true);
        }
    }

    public void dismissDialog() {
        hideKeyboard();
        if (instance != null) {
            try {
                instance.dismissAllowingStateLoss();
            } catch (Exception e) {
                LogUtils.e("FpSimplePwdFragmentDialog", e.getStackTrace().toString());
            }
        }

        // Without an input listener, later completions are not reported until showDialog sets a
        // new one.
        if (inputListener != null) {
            inputListener = null;
        }
    }

    /**
     * Puts the dialog back into input mode: hide loading, show the keyboard, empty the field.
     */
    public void resetLoadingState() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (keyboard != null) {
            keyboard.show();
        }
        clearPassword();
    }

    private static void removeExistingDialog(FragmentManager fm) {
        FpSimplePwdDialog previous = (FpSimplePwdDialog) fm.findFragmentByTag(FP_PWD_DIALOG_TAG);

        try {
            // Pending transactions are flushed first. An IllegalStateException here or on remove
            // is only logged, and showDialog still adds the new dialog.
            fm.executePendingTransactions();

            FragmentTransaction transaction = null;
            if (previous != null) {
                transaction = fm.beginTransaction();
            }
            if (transaction != null) {
                transaction.remove(previous).commitAllowingStateLoss();
            }
        } catch (IllegalStateException e) {
            LogUtils.w("Double remove of error dialog fragment: " + previous);
        }
    }

    public void clearPassword() {
        if (passwordEdit != null) {
            passwordEdit.clear();
        }
    }

    private void initViews(View view) {
        titleBar = (SheetPayTitleBar) view.findViewById(R.id.fp_sdk_simple_titlebar);
        titleBar.setTitle(R.string.fp_simple_pwd_input_title);
        passwordEdit = (SecurityPasswordEditText) view.findViewById(R.id.fp_sdk_simple_edit);
        loadingView = (SheetPayLoadingView) view.findViewById(R.id.fp_sdk_simple_loading);
        loadingView.setVisibility(View.GONE);
        securityEdit = passwordEdit.getEditText();
        // The keyboard is bound to the inner security edit. Its delete key removes the last char
        // from passwordEdit.
        keyboard = new SafeKeyboardPopup(getActivity(), securityEdit, 3);
        keyboard.setActionListener(new NewSafeKeyboard.DeleteListener() {
            @Override
            public void OnDeleteClicked() {
                passwordEdit.deleteLast();
            }
        });
        keyboard.show();
        // The listeners use titleBar and passwordEdit, so this must run after they are looked up.
        initListeners();
    }

    public interface SimplePwdCloseListener {
        void onClose();
    }

    public interface SimplePwdInputListener {
        void onInput(String password);
    }

    public interface SimplePwdBackListener {
        void onBack();
    }

    public class SimplePwdLoadingHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            int type = msg.what;
            switch (type) {
                case 1:
                    // Message 1 switches to loading; other codes are ignored.
                    hideKeyboard();
                    loadingView.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }
}
