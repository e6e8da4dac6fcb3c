package com.mivaro.mobile.epa.logonpwdmanager.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.logonpwdmanager.LogonPwdManager;
import com.mivaro.mobile.epa.logonpwdmanager.R;
import com.mivaro.mobile.epa.logonpwdmanager.input.LogonPwdState;
import com.mivaro.mobile.epa.logonpwdmanager.net.PasswordUpdateService;
import com.mivaro.mobile.epa.logonpwdmanager.view.CommEdit;
import com.mivaro.mobile.epa.logonpwdmanager.view.SecurityOverlay;
import com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard.SafeKeyboardPopup;
import com.mivaro.mobile.epa.switchmodule.bean.ModuleSwitchBean;
import com.mivaro.mobile.epa.switchmodule.config.SwitchCache;
import com.mivaro.mobile.epaencryption.RSAEncrypt;
import com.mivaro.mobile.mpaas.safekeyboard.PublicKeyLoader;
import com.mivaro.mobile.mpaas.safekeyboard.keyboard.EncryptType;
import com.mivaro.mobile.mpaas.safekeyboard.safeinput.SNSafeEditText;
import text.CommonUtils2;

/**
 * 重置登录密码
 *
 */
public class RLPNewPwdActivity extends Activity {

    /**
     * In the plain-keyboard path, the confirm click requires this field's text to equal
     * newPwdEdit's text. Only newPwdEdit's text is sent.
     */
    EditText oldPwdEdit;

    EditText newPwdEdit;

    ImageView oldPwdEyeIcon;

    ImageView newPwdEyeIcon;

    ImageView oldPwdClearIcon;

    ImageView newPwdClearIcon;

    TextView confirmButton;

    TextView tipText;

    PasswordUpdateService resetPresenter;

    SafeKeyboardPopup oldPwdKeyboard;

    SafeKeyboardPopup newPwdKeyboard;

    private LinearLayout oldPwdKeyboardLayout;

    private LinearLayout newPwdKeyboardLayout;

    SNSafeEditText oldSnPwdEdit;

    SNSafeEditText newSnPwdEdit;

    /**
     * Set once in onCreate. It is true only when the useSecureKeyboard switch is "open" and a
     * public key is already loaded. It decides which pair of fields, watchers, checks and payload
     * the whole screen uses.
     */
    boolean secureKeyboardEnabled;

    CommEdit oldPwdView;

    CommEdit newPwdView;

    Handler handler = new Handler();

    /**
     * Passed unchanged to every updatePassword call made from this screen.
     */
    UomBean uomInfo = new UomBean("dlmm", "JR010505005100090040", RLPNewPwdActivity.class.getName());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rlp_sdk_activity_newpwd);
        confirmButton = (TextView) findViewById(R.id.rlp_sdk_confirm);
        tipText = (TextView) findViewById(R.id.rlp_pwd_tip);
        oldPwdView = (CommEdit) findViewById(R.id.rlp_old_pwd);
        oldPwdKeyboardLayout = (LinearLayout) findViewById(R.id.ll_rlp_old_pwd_keyboard);
        newPwdKeyboardLayout = (LinearLayout) findViewById(R.id.ll_rlp_new_pwd_keyboard);
        oldSnPwdEdit = (SNSafeEditText) findViewById(R.id.et_rlp_old_pwd_keyboard);
        newSnPwdEdit = (SNSafeEditText) findViewById(R.id.et_rlp_new_pwd_keyboard);
        oldPwdEdit = oldPwdView.getInputText();
        oldPwdClearIcon = oldPwdView.getDelImg();
        oldPwdEyeIcon = oldPwdView.getShowImg();
        oldPwdEyeIcon.setOnClickListener(new OldPwdEyeListener(this));
        // Both plain fields start masked with the eye icon unselected.
        setOldPwdVisible(true);
        newPwdView = (CommEdit) findViewById(R.id.rlp_new_pwd);
        newPwdEdit = newPwdView.getInputText();
        newPwdClearIcon = newPwdView.getDelImg();
        newPwdEyeIcon = newPwdView.getShowImg();
        newPwdEyeIcon.setOnClickListener(new NewPwdEyeListener(this));
        setNewPwdVisible(true);
        // When this switch is open, users cannot reveal either password: the eye icons are hidden
        // and the secure fields never show the original characters.
        if (LogonPwdState.isSwitchOpen("RLPHiddenPasswordEye")) {
            oldPwdEyeIcon.setVisibility(View.GONE);
            newPwdEyeIcon.setVisibility(View.GONE);
            newSnPwdEdit.setShowOriginalData(false);
            oldSnPwdEdit.setShowOriginalData(false);
        } else {
            oldPwdEyeIcon.setVisibility(View.VISIBLE);
            newPwdEyeIcon.setVisibility(View.VISIBLE);
            newSnPwdEdit.setShowOriginalData(true);
            oldSnPwdEdit.setShowOriginalData(true);
        }
        confirmButton.setOnClickListener(new ConfirmClickListener(this));
        // These popups serve only the plain fields. The focus listeners show and dismiss them, and
        // onPause dismisses them.
        oldPwdKeyboard = new SafeKeyboardPopup(this, oldPwdEdit, 0, true);
        newPwdKeyboard = new SafeKeyboardPopup(this, newPwdEdit, 0, true);
        oldPwdEdit.setOnFocusChangeListener(new OldPwdFocusListener(this));
        newPwdEdit.setOnFocusChangeListener(new NewPwdFocusListener(this));
        oldSnPwdEdit.setOnFocusChangeListener(new OldSnPwdFocusListener(this));
        newSnPwdEdit.setOnFocusChangeListener(new NewSnPwdFocusListener(this));
        oldSnPwdEdit.setDeleteButtonVisible(false);
        newSnPwdEdit.setDeleteButtonVisible(false);
        newSnPwdEdit.setEncryptType(EncryptType.EMPTY);
        boolean hasPublicKey = PublicKeyLoader.hasPublicKey();//判断是否已经存在加密公钥
        LogUtils.d("MyTEst", "safe publickey is: " + hasPublicKey);
        ModuleSwitchBean statusInfo = (ModuleSwitchBean) SwitchCache
                .getFunctionItem("useSecureKeyboard");
        // A missing switch item, or any status other than "open", counts as closed.
        if (null == statusInfo || !"open".equals(statusInfo.getStatus())) { //1 关闭防钓鱼键盘
            oldPwdView.setVisibility(View.VISIBLE);
            newPwdView.setVisibility(View.VISIBLE);
            oldPwdKeyboardLayout.setVisibility(View.GONE);
            newPwdKeyboardLayout.setVisibility(View.GONE);
            secureKeyboardEnabled = false;
        } else {    //2 开启防钓鱼键盘
            if (hasPublicKey) {     //3 加密公钥存在
                oldPwdView.setVisibility(View.GONE);
                newPwdView.setVisibility(View.GONE);
                oldPwdKeyboardLayout.setVisibility(View.VISIBLE);
                newPwdKeyboardLayout.setVisibility(View.VISIBLE);
                secureKeyboardEnabled = true;
            } else {                //4 加密公钥为null
                oldPwdView.setVisibility(View.VISIBLE);
                newPwdView.setVisibility(View.VISIBLE);
                oldPwdKeyboardLayout.setVisibility(View.GONE);
                newPwdKeyboardLayout.setVisibility(View.GONE);
                secureKeyboardEnabled = false;
            }
        }

        // Watchers go only on the pair that is visible. The two plain fields share one watcher
        // because it reads both lengths on every change.
        if (secureKeyboardEnabled) {
            boolean flag = secureKeyboardEnabled;
            String prefix = "isboard===";
            StringBuilder builder = CommonUtils2.newBuilderString(prefix).append(flag);
            String huf = builder.toString();
            oldSnPwdEdit.addTextChangedListener(oldSnPwdWatcher);
            newSnPwdEdit.addTextChangedListener(newSnPwdWatcher);
        } else {
            oldPwdEdit.addTextChangedListener(plainPwdWatcher);
            newPwdEdit.addTextChangedListener(plainPwdWatcher);
        }
        if (secureKeyboardEnabled) {
            String password_publicKeyArr;
            // Only the production network type gets the production passport key. Every other
            // environment uses the other key.
            if (Environment_Config.NetType.PRD.equals(Environment_Config.mNetType)) {
                password_publicKeyArr = RSAEncrypt.getPassportPublicKey(true);
            } else {
                password_publicKeyArr = RSAEncrypt.getPassportPublicKey(false);
            }
            oldSnPwdEdit.setEncryptSuffix(password_publicKeyArr);//设置加密公钥
            newSnPwdEdit.setEncryptSuffix(password_publicKeyArr);//设置加密公钥

            ModuleSwitchBean keyboardInfo = (ModuleSwitchBean) SwitchCache
                    .getFunctionItem("keyboardDisorder");
            // A missing keyboardDisorder item, or one that is not "open", turns the option off on
            // both secure fields.
            if (null == keyboardInfo || !"open".equals(keyboardInfo.getStatus())) {
                oldSnPwdEdit.setKeyboardEnabled(false);
                newSnPwdEdit.setKeyboardEnabled(false);
            } else {
                oldSnPwdEdit.setKeyboardEnabled(true);
                newSnPwdEdit.setKeyboardEnabled(true);
            }
        }

        resetPresenter = new PasswordUpdateService();

        ((TextView)findViewById(R.id.rlp_activity_title)).setText("重置登录密码");
        findViewById(R.id.rlp_img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RLPNewPwdActivity.this.onBackPressed();
            }
        });
        // Blocks screenshots and screen recording of this screen while passwords are typed.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the delayed finish posted by onVerifyRequired, so it never runs after the activity
        // is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Both popups are dismissed on pause so they are not left showing over another window.
        SafeKeyboardPopup keyboard = oldPwdKeyboard;
        if (keyboard != null) {
            keyboard.dismiss(true);
        }
        keyboard = newPwdKeyboard;
        if (keyboard != null) {
            keyboard.dismiss(true);
        }
    }

    private TextWatcher plainPwdWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // This is only a length gate: 8 characters in each field enables the button. For
            // example, 7 and 12 leaves it disabled. The full rules are checked on click.
            if (newPwdEdit.length() >= 8 && oldPwdEdit.length() >= 8) {
                confirmButton.setEnabled(true);
            } else {
                confirmButton.setEnabled(false);
            }
        }
    };

    private TextWatcher oldSnPwdWatcher =
            new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    oldSnPwdEdit.isSameInputAs(newSnPwdEdit);//和新密码输入框对比，判断输入值是否相同
                    if (CommonUtils2.getTextLength(oldSnPwdEdit) > 0) {
                        oldSnPwdEdit.setDeleteButtonVisible(true);
                    } else {
                        oldSnPwdEdit.setDeleteButtonVisible(false);
                    }
                    StringBuilder builder = CommonUtils2.newBuilderString("mSnSafePwdOld===").append(oldSnPwdEdit.getText().toString().length()).append("==").append(newSnPwdEdit.getText().toString().length());
                    String huf = builder.toString();

                    // Same 8-character gate as the plain watcher, measured with
                    // CommonUtils2.getTextLength on the secure fields.
                    if (CommonUtils2.getTextLength(oldSnPwdEdit) >= 8 && CommonUtils2.getTextLength(newSnPwdEdit) >= 8) {
                        confirmButton.setEnabled(true);
                    } else {
                        confirmButton.setEnabled(false);
                    }
                }
            };

    private TextWatcher newSnPwdWatcher =
            new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    newSnPwdEdit.isSameInputAs(oldSnPwdEdit);//和另一个密码输入框对比，判断输入值是否相同
                    if (CommonUtils2.getTextLength(newSnPwdEdit) > 0) {
                        newSnPwdEdit.setDeleteButtonVisible(true);
                    } else {
                        newSnPwdEdit.setDeleteButtonVisible(false);
                    }
                    StringBuilder builder = CommonUtils2.newBuilderString("mSnSafePwdNew===").append(oldSnPwdEdit.getText().toString().length()).append("==").append(newSnPwdEdit.getText().toString().length());
                    String huf = builder.toString();
                    if (CommonUtils2.getTextLength(oldSnPwdEdit) >= 8 && CommonUtils2.getTextLength(newSnPwdEdit) >= 8) {
                        confirmButton.setEnabled(true);
                    } else {
                        confirmButton.setEnabled(false);
                    }
                }
            };

    /**
     * Returns true when the text is all symbols, all digits (an optional sign and decimal part are
     * allowed), or all letters, or when its length is outside 8–20. For example, "abcdefgh" and
     * "12345678" are rejected, while "abc12345" passes.
     */
    boolean isPwdInvalid(SNSafeEditText editText) {
        return editText.matchesPattern("^([\\\\\\\\\\\\/\\\\^\\\\(\\\\)\\\\{\\\\}\\\\[\\\\]<>%&+,;=?:.$|@!`~\\\\-_#*\\\\s])+$") // 全是符号
                || editText.matchesPattern("^-?\\d+(\\.\\d+)?$") //全是纯数字
                || editText.matchesPattern("^[a-zA-Z]+$")//全是纯字母
                || CommonUtils2.getTextLength(editText) < 8//小于8个字符
                || CommonUtils2.getTextLength(editText) > 20; //大于20个字符
    }

    /**
     * true masks the text, and the icon is left unselected. false shows the text and selects the
     * icon. The caret is put back at the end after the input type changes.
     */
    void setNewPwdVisible(boolean isVisible) {
        if (isVisible) {
            newPwdEyeIcon.setSelected(false);
            newPwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            newPwdEdit.setSelection(newPwdEdit.length());
        } else {
            newPwdEyeIcon.setSelected(true);
            newPwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_NORMAL);
            newPwdEdit.setSelection(newPwdEdit.length());
        }
    }

    /**
     * Same rule as setNewPwdVisible, applied to the plain old field and its eye icon.
     */
    final void setOldPwdVisible(boolean isVisible) {
        if (isVisible) {
            oldPwdEyeIcon.setSelected(false);
            oldPwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            oldPwdEdit.setSelection(oldPwdEdit.length());
        } else {
            oldPwdEyeIcon.setSelected(true);
            oldPwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_NORMAL);
            oldPwdEdit.setSelection(oldPwdEdit.length());
        }
    }

    /**
     * Every outcome dismisses the progress dialog shown by the confirm click before doing anything
     * else.
     */
    PasswordUpdateService.PasswordUpdateCallback resetCallback = new PasswordUpdateService.PasswordUpdateCallback() {

        @Override
        public void onSuccess() {
            ProgressViewDialog.getInstance().dismissProgressDialog();
            LogUtils.d("RLPByOldPwdCallBack", "success");
            // The manager is told the result before the activity finishes.
            LogonPwdManager.getInstance().notifyResult(LogonPwdManager.Result2.SUCCESS, "");
            setResult(RESULT_OK);
            finish();
        }

        @Override
        public void onVerifyRequired() {
            ProgressViewDialog.getInstance().dismissProgressDialog();
            // The overlay uses the application context because this activity finishes 3000 ms
            // later. That delayed finish reports NEED_LOGON and is cancelled if onDestroy runs
            // first.
            SecurityOverlay.showSecurityOverlay(RLPNewPwdActivity.this.getApplication());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogonPwdManager.getInstance().notifyResult(LogonPwdManager.Result2.NEED_LOGON, "");
                    setResult(RESULT_OK);
                    finish();
                }
            }, 3000);
        }

        @Override
        public void onFailure(String code, String message) {
            ProgressViewDialog.getInstance().dismissProgressDialog();
            LogUtils.d("RLPByOldPwdCallBack", "responseCode: " + code + ", responseMsg: " + message);
            // The activity stays open after a failure so the user can edit the fields and retry.
            EpaCommonUtils.showToast(message);
        }
    };

}
