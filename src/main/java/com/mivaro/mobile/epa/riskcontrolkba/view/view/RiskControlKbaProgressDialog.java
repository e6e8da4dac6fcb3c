package com.mivaro.mobile.epa.riskcontrolkba.view.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.mivaro.mobile.epa.riskcontrolkba.R;

/**
 * KBA 请求进行中的加载框：居中的转圈，不可点外部取消。
 */
public class RiskControlKbaProgressDialog extends Dialog {

    public RiskControlKbaProgressDialog(Context context) {
        super(context, R.style.RCKba_Dialog);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(getContext());
        ProgressBar progressBar = new ProgressBar(getContext());
        root.addView(progressBar, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
    }
}
