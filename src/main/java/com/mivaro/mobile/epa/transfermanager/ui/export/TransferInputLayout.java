package com.mivaro.mobile.epa.transfermanager.ui.export;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Container for the entry shown when there is no history. ExportTransferView attaches its click
 * handling.
 */
public class TransferInputLayout extends LinearLayout {
    public TransferInputLayout(Context context) {
        super(context);
    }

    public TransferInputLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TransferInputLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public TransferInputLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
