package com.mivaro.mobile.epa.collectmoney.widgets;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;

/**
 * A short notice of the aggregation code page (the code saved or not): an icon and a line, gone
 * again after SHOW_MS.
 */
public class CollectMoneySuccessDialog extends DialogFragment {

    private static final long SHOW_MS = 1500L;

    private int iconRes;
    private String message;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            if (isAdded()) {
                dismissAllowingStateLoss();
            }
        }
    };

    /** The icon and the line to show; an empty line shows the icon alone. */
    public void setIconAndMessage(int iconRes, String message) {
        this.iconRes = iconRes;
        this.message = message;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.payment_dialog_information, container, false);
        ((ImageView) view.findViewById(R.id.dialog_information_img)).setImageResource(iconRes);
        TextView textView = view.findViewById(R.id.dialog_information_text);
        textView.setText(message);
        textView.setVisibility(message == null || message.isEmpty() ? View.GONE : View.VISIBLE);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        handler.removeCallbacks(dismissRunnable);
        handler.postDelayed(dismissRunnable, SHOW_MS);
    }

    @Override
    public void onStop() {
        handler.removeCallbacks(dismissRunnable);
        super.onStop();
    }
}
