package com.mivaro.mobile.paysdk.kernel.view.safekeyboard;

import android.content.Context;
import android.widget.EditText;

import com.mivaro.mobile.mpaas.safekeyboard.safeinput.SNSafeEditText;
import com.mivaro.mobile.paysdk.kernel.channel.KeyboardConfig;
import com.mivaro.mobile.paysdk.kernel.channel.UrlConfig;
import com.mivaro.mobile.paysdk.kernel.paySwitch.PaySwitchObserver;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.PaySwitchConfig;
import com.mivaro.mobile.paysdk.kernel.view.SecurityPasswordEditText;

import java.util.regex.Pattern;

/**
 * Chooses between the pop-up keyboard and SNSafeEditText. The constructor checks
 * shouldUseSafeKeyboard, but the other methods branch on isCodeZero. popWindow exists only when
 * shouldUseSafeKeyboard was false, hence the null checks. Sign mode "0" marks the pop-up path and
 * "1" the SNSafeEditText path.
 */
public class PayNewSafeKeyboardPopWindowController {
    private Context context;
    private PayNewSafeKeyboardPopWindow popWindow;
    private SNSafeEditText safeEditText;

    public PayNewSafeKeyboardPopWindowController(Context context) {
        this.context = context;
        if (!KeyboardConfig.getInstance().getSafeKeyboard()) {
            LogUtils2.logInfo("NewPaySafeKeyboardPopWindowController", "-------老键盘-------");
            popWindow = new PayNewSafeKeyboardPopWindow(context);
            PaySwitchConfig.setSignMode("0");
        } else {
            LogUtils2.logDebug("NewPaySafeKeyboardPopWindowController", "-------新键盘-------");
            PaySwitchConfig.setSignMode("1");
        }
    }

    /**
     * Simple means six of one digit, or exactly one of the listed six-digit runs, because
     * matches() needs the whole string to match. For example, "777777" and "123456" are simple and
     * "1234567" is not. On the other path it returns false until a field is bound.
     */
    public boolean isSimplePassword(String pwd) {
        if (KeyboardConfig.getInstance().isCodeZero()) {
            Pattern pwdPattern = Pattern.compile("^(?:([0-9])\\1{5})$|012345|123456|234567|345678|456789|987654|876543|765432|654321|543210");
            return pwdPattern.matcher(pwd).matches();
        } else {
            if (safeEditText != null) {
                return safeEditText.matchesPattern("^(?:([0-9])\\1{5})$|012345|123456|234567|345678|456789|987654|876543|765432|654321|543210");
            } else {
                return false;
            }
        }
    }

    /**
     * Off the isCodeZero path, editext must be an SNSafeEditText or the cast throws.
     */
    public void bindEditText(EditText editext) {
        if (KeyboardConfig.getInstance().isCodeZero()) {
            if (popWindow != null) {
                popWindow.bindEditText(editext);
            }
        } else {
            safeEditText = ((SNSafeEditText) editext);
            safeEditText.setEncryptSuffix(UrlConfig.getInstance().publicKeySecondary);
            safeEditText.setKeyboardEnabled(PaySwitchObserver.readKeyBoardSwitchStatus(this.context));
        }
    }

    /**
     * Off the isCodeZero path, bindEditText must have run first.
     */
    public void setInputEnabled(boolean flag) {
        if (KeyboardConfig.getInstance().isCodeZero()) {
            if (popWindow != null) {
                popWindow.setShowEnabled(flag);
            }
        } else {
            safeEditText.setEnabled(flag);
        }
    }

    /**
     * Passing null for both arguments makes handleTouchUp use the bound field.
     */
    public void showKeyboard() {
        if (KeyboardConfig.getInstance().isCodeZero()) {
            if (popWindow != null) {
                popWindow.handleTouchUp(null, null);
            }
        } else {
            safeEditText.showKeyboard();
        }
    }

    public void hideKeyboard() {
        if (KeyboardConfig.getInstance().isCodeZero()) {
            if (popWindow != null) {
                popWindow.dismiss();
            }
        } else {
            safeEditText.dismissKeyboardOnMainThread();
        }
    }

    /**
     * Only affects the pop-up path, where it sets long-press handling.
     */
    public void setPopEnabled(boolean enabled) {
        if (KeyboardConfig.getInstance().isCodeZero()) {
            if (popWindow != null) {
                popWindow.setLongPressEnabled(enabled);
            }
        }
    }

    public void setKeyboardType(int keyboardType) {
        if (KeyboardConfig.getInstance().isCodeZero()) {
            if (popWindow != null) {
                popWindow.setKeyboardType(keyboardType);
            }
        }
    }

    public void setKeyboardListener(PayNewSafeKeyboard.DeleteListener listener) {
        if (KeyboardConfig.getInstance().isCodeZero()) {
            if (popWindow != null) {
                popWindow.setKeyboardListener(listener);
            }
        }
    }

    public void clearText(EditText editext) {
        if (KeyboardConfig.getInstance().isCodeZero()) {
            editext.setText("");
        } else {
            ((SNSafeEditText) editext).clearInput();
        }
    }

    /**
     * Always false on the isCodeZero path. Otherwise both fields must wrap an SNSafeEditText.
     */
    public boolean isPasswordEqual(SecurityPasswordEditText first, SecurityPasswordEditText second) {
        if (KeyboardConfig.getInstance().isCodeZero()) {
            return false;
        } else {
            if (safeEditText != null) {
                SNSafeEditText safeText = (SNSafeEditText) second.getEditText();
                return safeText.isSameInputAs((SNSafeEditText) first.getEditText());
            } else {
                return false;
            }
        }
    }

}
