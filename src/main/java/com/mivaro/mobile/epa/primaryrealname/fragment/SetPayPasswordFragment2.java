package com.mivaro.mobile.epa.primaryrealname.fragment;

import com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard.NewSafeKeyboard;
import com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard.SafeKeyboardPopup;
import com.mivaro.mobile.epa.primaryrealname.R;
import com.mivaro.mobile.mpaas.safekeyboard.PublicKeyLoader;
import com.mivaro.mobile.mpaas.safekeyboard.cipher.CipherPipeline;

/**
 * The pay password step on the secure keyboard, used where the keyboard's public key is loaded:
 * the password leaves the device hashed and then RSA-encrypted with that key. The success page's
 * ad is fetched while the user types.
 */
public class SetPayPasswordFragment2 extends SetPayPasswordFragment {

    private SafeKeyboardPopup keyboard;

    @Override
    protected int getLayoutId() {
        return R.layout.prn_sdk_fragment_set_pay_password_new;
    }

    @Override
    protected void initData() {
        super.initData();
        authHelper.queryAdvert(new AuthResultCallback(this), uomBean);
    }

    @Override
    protected void showInput() {
        keyboard = new SafeKeyboardPopup(activity, passwordEdit.getEditText(), 3, true);
        keyboard.setActionListener(new NewSafeKeyboard.DeleteListener() {
            @Override
            public void OnDeleteClicked() {
                passwordEdit.deleteLast();
            }
        });
        keyboard.showKeyboard();
    }

    @Override
    protected void onLeave() {
        if (keyboard != null) {
            keyboard.hideKeyboard(true);
        }
    }

    @Override
    protected boolean isNeedEncrypt() {
        return true;
    }

    @Override
    protected String encodePassword(String password) {
        return CipherPipeline.encrypt(3, password, "", "", PublicKeyLoader.getPublicKey());
    }

    @Override
    public String getFragmentTag() {
        return "PrnSetPayPasswordNewFragment";
    }
}
