package com.mivaro.mobile.epa.mobilerecharge.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;
import text.CommonUtils2;

public class NoPastedEditText extends EditText {


    public NoPastedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NoPastedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoPastedEditText(Context context) {
        super(context);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        if (id == android.R.id.paste) {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context
                    .CLIPBOARD_SERVICE);
            if (clipboard.hasPrimaryClip()) {
                ClipData clip = clipboard.getPrimaryClip();
                ClipData.Item copyItem = clip.getItemAt(0);
                String pasteedText = copyItem.getText().toString();
                pasteedText = pasteedText.replaceAll(" ", "");
                pasteedText = pasteedText.replaceAll("", "");
                String fullText = CommonUtils2.appendText(CommonUtils2.buildText(this, "", ""), pasteedText);
                if (fullText.length() <= 11) {
                    char[] array = pasteedText.toCharArray();
                    boolean isValid = true;
                    for (int i = 0; i < array.length; i++) {
                        if (array[i] < '0' || array[i] > '9') {
                            isValid = false;
                            break;
                        }
                    }
                    if (isValid) {
                        setText(RechargeUtil.formatMobileNumberOrEmpty(fullText));
                        setSelection(this.getText().length());
                    }
                    return true;
                }
            }
            return true;
        }
        return super.onTextContextMenuItem(id);
    }

}
