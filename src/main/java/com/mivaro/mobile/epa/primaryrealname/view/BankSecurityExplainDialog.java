package com.mivaro.mobile.epa.primaryrealname.view;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.primaryrealname.R;

/**
 * describe:弹窗
 */

public class BankSecurityExplainDialog extends DialogFragment {
    /**
     * These statics are shared by every instance. currentInstance is the dialog most recently
     * built by showExplainDialog, and it stays set after that dialog is dismissed.
     */
    private static BankSecurityExplainDialog currentInstance;
    /**
     * Click listeners cannot go into the arguments Bundle, so showExplainDialog parks them here.
     * The next onCreateView takes them and clears them.
     */
    private static View.OnClickListener leftClickListener;
    private static View.OnClickListener rightClickListener;
    private static Button leftButton;
    private static Button rightButton;
    private static TextView titleView;
    private ImageView securityCodeImage;

    /**
     * Does nothing if no dialog has been built yet. Dismissing with state loss avoids an exception
     * when this runs after the host has saved its state.
     */
    public static void dismissDialog() {
        DialogFragment instance = currentInstance;
        if (instance != null) {
            instance.dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View dialogView = layoutInflater.inflate(R.layout.prn_sdk_dialog_bank_manager, viewGroup, false);

        Bundle bundleArgu = getArguments();
        String txtContent = bundleArgu.getString("content");
        String leftBtnTxt = bundleArgu.getString("leftBtnTxt");
        String rightBtnTxt = bundleArgu.getString("rightBtnTxt");
        String txtTitle = bundleArgu.getString("title");
        int iconTitle = bundleArgu.getInt("titleImage");
        int imageContent = bundleArgu.getInt("contentImage");

        if (!TextUtils.isEmpty(txtContent)) {
            TextView contentView = (TextView) dialogView.findViewById(R.id.dialog_hint_content);
            contentView.setText(txtContent);
        }

        leftButton = (Button) dialogView.findViewById(R.id.dialog_left_btn);
        rightButton = (Button) dialogView.findViewById(R.id.dialog_right_btn);
        titleView = (TextView) dialogView.findViewById(R.id.dialog_hint_title);
        securityCodeImage = (ImageView) dialogView.findViewById(R.id.image_bank_security_code);

        if (!TextUtils.isEmpty(txtTitle)) {
            titleView.setText(txtTitle);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
        // showExplainDialog never puts "titleImage", so getInt returns 0 here and this branch only
        // runs for arguments set elsewhere.
        if (bundleArgu.getInt("titleImage") != 0) {
            titleView.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getResources().getDrawable(iconTitle), null, null);
        }

        if (bundleArgu.getInt("contentImage") != 0) {
            securityCodeImage.setImageResource(imageContent);
        }

        if (!TextUtils.isEmpty(leftBtnTxt)) {
            leftButton.setText(leftBtnTxt);
            leftButton.setVisibility(View.VISIBLE);
        } else {
            leftButton.setVisibility(View.GONE);
        }
        // containsKey is true even when the stored value is null. showExplainDialog always puts
        // both button keys, so these two blocks only apply to other callers.
        if (!bundleArgu.containsKey("rightBtnTxt")) {
            leftButton.setBackgroundResource(R.drawable.prn_sdk_dialog_btn);
        }

        if (!bundleArgu.containsKey("leftBtnTxt")) {
            rightButton.setBackgroundResource(R.drawable.prn_sdk_dialog_btn);
        }

        // With no listener supplied, clicking the button just dismisses this dialog.
        if (leftClickListener != null)
            leftButton.setOnClickListener(leftClickListener);
        else
            leftButton.setOnClickListener(new DismissClickListener(this));
        // Cleared so a later dialog does not reuse this listener.
        leftClickListener = null;

        if (!TextUtils.isEmpty(rightBtnTxt)) {
            rightButton.setText(rightBtnTxt);
            rightButton.setVisibility(View.VISIBLE);
            // The left button must be configured first. Its visibility picks the right button's
            // background: full width when the left button is hidden, otherwise the right-hand
            // half.
            if (leftButton.getVisibility() == View.GONE) {
                rightButton.setBackgroundResource(R.drawable.prn_sdk_dialog_btn);
            } else {
                rightButton.setBackgroundResource(R.drawable.prn_sdk_dialog_btn_right);
            }
        } else {
            rightButton.setVisibility(View.GONE);
        }

        if (rightClickListener != null)
            rightButton.setOnClickListener(rightClickListener);
        else
            rightButton.setOnClickListener(new DismissClickListenerAlt(this));
        rightClickListener = null;
        return dialogView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        leftButton = null;
        rightButton = null;
        titleView = null;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Committing with state loss keeps show from throwing after onSaveInstanceState, but the
        // dialog may not be restored afterwards.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    /**
     * 弹框
     *
     * @param title      标题
     * @param content    内容
     * @param leftBtnTxt 左侧
     * @param rightTxt   右侧
     */
    public static void showExplainDialog(String title, int image, String content, String leftBtnTxt,
                                         String rightTxt, View.OnClickListener
                                                 leftClick, View.OnClickListener rightClick, FragmentManager instance) {
        Bundle params = new Bundle();
        params.putString("rightBtnTxt", rightTxt);
        params.putString("leftBtnTxt", leftBtnTxt);
        params.putString("content", content);
        // The listeners are stored before the dialog is created, because onCreateView reads them.
        rightClickListener = rightClick;
        leftClickListener = leftClick;
        params.putString("title", title);
        params.putInt("contentImage", image);
        // Any previous dialog under the same tag is removed first, so only one is attached at a
        // time.
        BankSecurityExplainDialog prevfrg = null;
        try {
            instance.executePendingTransactions();
            prevfrg = (BankSecurityExplainDialog) instance.findFragmentByTag("PrnBankSecurityExplainDialog");
            FragmentTransaction ft = null;
            if (null != prevfrg) {
                ft = instance.beginTransaction();
            }

            if (null != ft) {
                ft.remove(prevfrg).commitAllowingStateLoss();
            }
        } catch (IllegalStateException e) {
            LogUtils.e("Double remove of error dialog fragment: " + prevfrg);
        }

        BankSecurityExplainDialog df = new BankSecurityExplainDialog();
        df.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.prn_sdk_dialog);
        // Set before show, so dismissDialog can reach this dialog even before its view exists.
        currentInstance = df;
        currentInstance.setArguments(params);
        currentInstance.show(instance, "PrnBankSecurityExplainDialog");
        currentInstance.setCancelable(true);
    }
}
