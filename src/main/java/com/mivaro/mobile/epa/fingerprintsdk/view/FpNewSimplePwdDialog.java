package com.mivaro.mobile.epa.fingerprintsdk.view;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mivaro.mobile.epa.fingerprintsdk.R;
import com.mivaro.mobile.epa.fingerprintsdk.util.FpProxyUtils;
import com.mivaro.mobile.epa.paypwdinputview.view.SheetPayTitleBar;
import com.mivaro.mobile.epa.verifypayment.view.SheetPayLoadingView;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.StatusBarUtil;
import com.mivaro.mobile.epaencryption.RSAEncrypt;
import com.mivaro.mobile.mpaas.safekeyboard.keyboard.EncryptType;
import com.mivaro.mobile.mpaas.safekeyboard.keyboard.KeyboardType;
import com.mivaro.mobile.mpaas.safekeyboard.safeinput.DeleteClickListener;
import com.mivaro.mobile.mpaas.safekeyboard.safeinput.SNSafeEditText;

/**
 * Six-digit numeric password dialog. Digits are collected in inputBuffer and shown as dots; the
 * field itself is emptied after every change.
 */
public class FpNewSimplePwdDialog extends DialogFragment {
    private final static String SIMPLE_DIALOG_TAG = "NewFpSimplePwdFragmentDialog";

    private static FpNewSimplePwdDialog instance;

    private NewSimplePwdCloseListener closeListener;
    private NewSimplePwdInputListener inputListener;
    private NewSimplePwdBackListener backListener;

    private SheetPayTitleBar titleBar;
    private SNSafeEditText passwordEdit;
    private SheetPayLoadingView loadingView;
    private ImageView          dotOne, dotTwo, dotThree, dotFour, dotFive,
            dotSix;
    private ImageView[]        dotImages;
    /**
     * Entered chars, at most 6. Its length decides how many dots are visible.
     */
    private StringBuilder      inputBuffer;

    private void initKeyboard() {
        inputBuffer = new StringBuilder();
        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying s below calls this watcher again with empty text; returning here ends
                // that second pass.
                String content = s.toString();
                if (content.length() == 0) {
                    return;
                }
                // Input past 6 chars is dropped, but the field is still emptied.
                if (inputBuffer.length() < 6) {
                    inputBuffer.append(s.toString(), 0, Math.min(s.length(), 6 - inputBuffer.length()));
                    updateDots();
                }
                // Leaves the field empty so each key press arrives as fresh text.
                s.delete(0, s.length());
            }
        });

        passwordEdit.setDeleteListener(new DeleteClickListener() {
            @Override
            public void onDelClicked(View deleteView) {
                // Removes the last entered char and hides its dot. With 4 entered, dotImages[3] is
                // hidden and 3 remain. Nothing happens on an empty buffer.
                int length = inputBuffer.toString().length();
                if (length == 0) {
                    return;
                }
                if (length > 0 && length <= 6) {
                    inputBuffer.delete(length - 1, length);
                }
                dotImages[length - 1].setVisibility(View.INVISIBLE);
            }
        });

        // MD5_RSA on a number keyboard. The PRD net type uses getFTISPublicKey(true); every other
        // net type uses false.
        passwordEdit.setEncryptType(EncryptType.MD5_RSA);
        String ftisKey;
        if (Environment_Config.NetType.PRD.equals(Environment_Config.mNetType)) {
            ftisKey = RSAEncrypt.getFTISPublicKey(true);
        } else {
            ftisKey = RSAEncrypt.getFTISPublicKey(false);
        }
        passwordEdit.setEncryptSuffix(ftisKey);
        passwordEdit.setKeyboardType(KeyboardType.NUMBER);

        if (FpProxyUtils.getInstance().isSafeKeyboardDisOrder()){
            passwordEdit.setKeyboardEnabled(true);;
        }else{
            passwordEdit.setKeyboardEnabled(false);;
        }

        passwordEdit.showKeyboard();
    }

    private void updateDots() {
        int length = inputBuffer.toString().length();
        // The dot index is length - 1, so the third digit lights dotImages[2].
        if (length <= 6) {
            dotImages[length - 1].setVisibility(View.VISIBLE);
        }
        // The sixth digit submits at once. The payload comes from
        // passwordEdit.buildEncryptedPayload, not from inputBuffer. resetKeyboard then clears the
        // field and hides the keyboard.
        if (length == 6) {
            if (inputListener != null) {
                // 返回加密后的密码
                inputListener.onInput(passwordEdit.buildEncryptedPayload());
            }
            resetKeyboard();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (closeListener != null) {
            closeListener.onClose();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fp_sdk_new_fragment_simple_password,
                container, false);
        initViews(view);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StatusBarUtil.setTransparentDialogStatusBar(FpNewSimplePwdDialog.this);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the input and hides the keyboard when the view goes away.
        resetKeyboard();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The keyboard is hidden while paused and shown again in onResume.
        if(passwordEdit!=null){
            passwordEdit.dismissKeyboardOnMainThread();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        titleBar.setButtonsEnabled(true);
        if (null != getActivity() && !getActivity().isFinishing()) {
            if(passwordEdit !=null){
                passwordEdit.showKeyboard();
            }
        }
    }

    public static FpNewSimplePwdDialog getInstance() {
        if (instance == null) {
            instance = new FpNewSimplePwdDialog();
            instance.setStyle(DialogFragment.STYLE_NO_TITLE,
                    R.style.fp_dialog_fullscreen);
            instance.setCancelable(true);
            if (instance.getDialog() != null) {
                instance.getDialog().setCanceledOnTouchOutside(true);
            }
        }
        return instance;
    }

    public void showDialog(FragmentManager fm,
                           NewSimplePwdCloseListener close,
                           NewSimplePwdInputListener input,
                           NewSimplePwdBackListener back) {
        this.closeListener = close;
        this.inputListener = input;
        this.backListener = back;
        removeExistingDialog(fm);
        if (instance != null) {
            instance.setCancelable(true);
        }
        FragmentTransaction trans = fm.beginTransaction();
        trans.add(instance, SIMPLE_DIALOG_TAG);
        trans.commitAllowingStateLoss();
    }

    public void closeDialog() {
        resetKeyboard();
        if (instance != null) {
            try {
                instance.dismissAllowingStateLoss();
            } catch (Exception e) {
                LogUtils.e("NewFpSimplePwdFragmentDialog", e.getStackTrace().toString());
            }
        }

        // Without an input listener, a later sixth digit is not reported until showDialog sets a
        // new one.
        if (inputListener != null) {
            inputListener = null;
        }
    }

    public void resetKeyboard() {
        if (passwordEdit != null) {
            passwordEdit.clearInput();
            passwordEdit.dismissKeyboardOnMainThread();
        }
        clearBufferAndDots();
    }

    private void clearBufferAndDots() {
        if (inputBuffer != null) {
            inputBuffer.setLength(0);
        }
        if (dotImages != null) {
            for (ImageView dot : dotImages) {
                dot.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Puts the dialog back into input mode: hide loading, show the keyboard, clear the field.
     */
    public void resetLoadingState() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (passwordEdit != null) {
            passwordEdit.showKeyboard();
        }
        clearKeyboard();
    }

    private static void removeExistingDialog(FragmentManager fm) {
        FpNewSimplePwdDialog previous =
                (FpNewSimplePwdDialog) fm.findFragmentByTag(SIMPLE_DIALOG_TAG);

        try {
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

    public void clearKeyboard() {
        if (passwordEdit != null) {
            passwordEdit.clearInput();
        }
        clearBufferAndDots();
    }

    private void initViews(View view) {
        titleBar = (SheetPayTitleBar) view.findViewById(R.id.fp_sdk_simple_title_bar);
        titleBar.setTitle(R.string.fp_simple_pwd_input_title);
        passwordEdit = (SNSafeEditText) view.findViewById(R.id.snf_safe_keyboard_simple);
        loadingView = (SheetPayLoadingView) view.findViewById(R.id.fp_sdk_simple_loading);
        loadingView.setVisibility(View.GONE);
        dotOne = (ImageView) view.findViewById(R.id.fp_sdk_pwd_one_img);
        dotTwo = (ImageView) view.findViewById(R.id.fp_sdk_pwd_two_img);
        dotFour = (ImageView) view.findViewById(R.id.fp_sdk_pwd_four_img);
        dotFive = (ImageView) view.findViewById(R.id.fp_sdk_pwd_five_img);
        dotSix = (ImageView) view.findViewById(R.id.fp_sdk_pwd_six_img);
        dotThree = (ImageView) view.findViewById(R.id.fp_sdk_pwd_three_img);
        // This array order, not the lookup order above, maps buffer positions to dots.
        dotImages = new ImageView[] {
                dotOne,
                dotTwo,
                dotThree,
                dotFour,
                dotFive,
                dotSix,
        };
        titleBar.setTitleBarListener(new SheetPayTitleBar.OnTitleBarClickListener() {

            // mode 0 close /1 return
            @Override
            public void onButtonClick(int index) {
                switch (index) {
                    case 0:
                        // Notify close before closeDialog. A dismiss from code skips onCancel, so
                        // onClose fires once.
                        if (closeListener != null) {
                            closeListener.onClose();
                        }
                        closeDialog();
                        break;
                    case 1:
                        resetKeyboard();
                        if (backListener != null) {
                            backListener.onBack();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // The watcher and the delete listener index dotImages, so this runs after the array is
        // built.
        initKeyboard();
    }

    public interface NewSimplePwdCloseListener {
        void onClose();
    }

    public interface NewSimplePwdInputListener {
        void onInput(String password);
    }

    public interface NewSimplePwdBackListener {
        void onBack();
    }
}
