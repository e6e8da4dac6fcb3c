package com.mivaro.mobile.epa.transfermanager.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.transfermanager.R;

//手续费描述的弹出框
public class FeeTipDialog extends DialogFragment {

    /**
     * Texts and the callback are static and shared by every show, so call setFeeDetails and
     * setListener before show.
     */
    private static FeeTipDialog instance;
    private static String amountText;
    private static String feeText;
    private static String lastText;
    private static String contentText;
    private static final String TAG = FeeTipDialog.class.getSimpleName();

    static FeeTipCallback callback;

    public static void setListener(FeeTipCallback callback) {
        FeeTipDialog.callback = callback;
    }

    /**
     * The three amounts are formatted here, and the content text is stored unchanged.
     */
    public static void setFeeDetails(String amount, String fee, String last, String content) {
        amountText = formatAmount(amount);
        feeText = formatAmount(fee);
        lastText = formatAmount(last);
        contentText = content;
    }

    /**
     * Parses the text as a double and prints two decimals plus a fixed suffix character, e.g.
     * "12.5" gives "12.50" followed by the suffix. Null input throws NullPointerException and
     * non-numeric input throws NumberFormatException.
     */
    private static String formatAmount(String amount) {

        return String.format("%.2f%s", Double.valueOf(amount).doubleValue(), "\u5143");

    }

    /**
     * Only the amounts are cleared. contentText and the callback carry over to the next show
     * unless they are set again.
     */
    public static void dismissAndClear() {
        if (instance != null) {
            instance.dismissAllowingStateLoss();
        }
        amountText = null;
        feeText = null;
        lastText = null;

    }

    /**
     * Removes any fragment already under the tag, then shows the reused instance. Returns the
     * fragment found before removal, which is null when none was attached, not the instance being
     * shown.
     */
    public static FeeTipDialog show(FragmentManager fm) {
        FeeTipDialog existing = null;

        try {
            fm.executePendingTransactions();
            existing = (FeeTipDialog) fm.findFragmentByTag(TAG);
            FragmentTransaction ft = null;

            if (existing != null) {
                ft = fm.beginTransaction();

            }

            if (ft != null) {
                ft.remove(existing).commitAllowingStateLoss();
            }
        } catch (IllegalStateException e) {
            LogUtils.w("Double remove of transfer_manager_error dialog fragment: " + instance);
        }

        if (instance == null) {
            instance = new FeeTipDialog();
            instance.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.dialog);
        }

        instance = instance;

        // Back press and outside taps do not close it, so the user has to pick one of the three
        // actions.
        instance.setCancelable(false);
        instance.show(fm, TAG);

        return existing;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        instance = this;
        View view = inflater.inflate(R.layout.transfer_manager_dialog_fee_tip, container, false);

        ImageView closeIv = (ImageView) view.findViewById(R.id.dlg_close_iv);
        TextView amountTv = (TextView) view.findViewById(R.id.dlg_transfer_amount_tv);
        TextView feeTv = (TextView) view.findViewById(R.id.dlg_transfer_fee_tv);
        TextView lastTv = (TextView) view.findViewById(R.id.dlg_transfer_last_tv);
        TextView contentTv = (TextView) view.findViewById(R.id.dlg_content_tv);
        Button continueBtn = (Button) view.findViewById(R.id.dlg_continue_btn);
        Button toefBtn = (Button) view.findViewById(R.id.dlg_toef_btn);

        // Each action dismisses and clears the amounts before calling back, so the callback cannot
        // read them from here.
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAndClear();

                if (callback != null) {
                    callback.onCloseClick();
                }

            }
        });

        // An empty or null value leaves the layout's default text in place.
        if (!TextUtils.isEmpty(amountText)) {
            amountTv.setText(amountText);
        }

        if (!TextUtils.isEmpty(feeText)) {
            feeTv.setText(feeText);
        }

        if (!TextUtils.isEmpty(lastText)) {
            lastTv.setText(lastText);
        }

        if (!TextUtils.isEmpty(contentText)) {
            contentTv.setText(contentText);
        }

        continueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAndClear();

                if (callback != null) {
                    callback.onContinueClick();
                }

            }
        });
        toefBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAndClear();

                if (callback != null) {
                    callback.onToefClick();
                }
            }
        });

        return view;

    }


    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();

        if (dialog != null) {
            Window window = dialog.getWindow();

            // Anchored to the bottom at full width, using the anim_dialog window animation.
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.windowAnimations = R.style.anim_dialog;
            window.setAttributes(lp);
        }
    }

    /**
     * Committing with state loss allowed means showing after the state is saved does not throw.
     */
    @Override
    public void show(FragmentManager fm, String tag) {

        FragmentTransaction trans = fm.beginTransaction();
        trans.add(this, tag);
        trans.commitAllowingStateLoss();

    }

    /**
     * Exactly one method runs per tap, after the dialog has been dismissed.
     */
    public interface FeeTipCallback {

        public void onCloseClick();

        public void onContinueClick();

        public void onToefClick();
    }


}
