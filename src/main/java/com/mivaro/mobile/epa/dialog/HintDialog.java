package com.mivaro.mobile.epa.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;

/**
 * Hint dialog with up to two buttons. Texts travel in the arguments, while listeners and views are
 * static, so only one works at a time.
 */
public class HintDialog extends DialogFragment {

    private static TextView titleView;
    private ImageView iconView;
    private static Button leftButton;
    private static Button rightButton;
    private static HintDialog instance;
    private static View.OnClickListener rightClickListener;
    private static View.OnClickListener leftClickListener;

    /**
     * TitleImage is stored as "contentImage" and shown in the content icon. A null listener gives
     * a button that just closes the dialog.
     */
    public static void showHint(String title, int TitleImage, String content, String left, String right, View.OnClickListener onLeftClickListener, View.OnClickListener onRightClickListener, FragmentManager fragmentManager) {

        Bundle bun = new Bundle();
        bun.putString("rightBtnTxt", right);
        bun.putString("leftBtnTxt", left);
        bun.putString("content", content);
        // The next onCreateView uses these and then sets them to null.
        rightClickListener = onRightClickListener;
        leftClickListener = onLeftClickListener;
        bun.putString("title", title);
        bun.putInt("contentImage", TitleImage);
        HintDialog hd = (HintDialog) fragmentManager.findFragmentByTag("my_hint_dialog");
        try {
            fragmentManager.executePendingTransactions();
            FragmentTransaction removeTransaction = null;
            if (hd != null) {
                removeTransaction = fragmentManager.beginTransaction();
            }
            if (null != removeTransaction) {
                removeTransaction.remove(hd).commitAllowingStateLoss();
            }
        } catch (IllegalStateException e) {
            String msg = "Double remove of error dialog fragment: " + hd;
        }
        instance = new HintDialog();
        instance.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.dialog);
        instance.setArguments(bun);
        instance.show(fragmentManager, "my_hint_dialog");
        instance.setCancelable(true);
    }

    /**
     * Dismisses only the most recent hint dialog.
     */
    public static void dismissDialog() {
        if (instance != null) {
            instance.dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.dialog_bank_manager_expalin, container, false);
        Bundle bun = getArguments();
        String content = bun.getString("content");
        String left = bun.getString("leftBtnTxt");
        String right = bun.getString("rightBtnTxt");
        String title = bun.getString("title");
        int TtleImage = bun.getInt("titleImage");
        int conImage = bun.getInt("contentImage");
        if (!TextUtils.isEmpty(content)) {
            TextView txtContent = (TextView) contentView.findViewById(R.id.dialog_myhint_content);
            txtContent.setText(content);
        }
        leftButton = (Button) contentView.findViewById(R.id.dialog_leftbtn);
        rightButton = (Button) contentView.findViewById(R.id.dialog_rightbtn);
        titleView = (TextView) contentView.findViewById(R.id.dialog_myhint_title);
        iconView = (ImageView) contentView.findViewById(R.id.image_bank_icon);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
        if (bun.getInt("titleImage") != 0) {
            titleView.setCompoundDrawablesWithIntrinsicBounds(null, this.getActivity().getResources().getDrawable(TtleImage), null, null);
        }
        if (bun.getInt("contentImage") != 0) {
            iconView.setImageResource(conImage);
        }
        // The left button is hidden when its text is null or empty.
        if (!TextUtils.isEmpty(left)) {
            leftButton.setText(left);
            leftButton.setVisibility(View.VISIBLE);
        } else {
            leftButton.setVisibility(View.GONE);
        }
        // These checks test whether the key exists, not the text. showHint always stores both
        // keys, even with null values, so they apply only to other argument bundles.
        if (!bun.containsKey("rightBtnTxt")) {
            leftButton.setBackgroundResource(R.drawable.dialog_btn);
        }
        if (!bun.containsKey("leftBtnTxt")) {
            rightButton.setBackgroundResource(R.drawable.dialog_btn);
        }
        if (leftClickListener != null) {
            leftButton.setOnClickListener(leftClickListener);
        } else {
            leftButton.setOnClickListener(new HintLeftClickListener(this));
        }
        // Cleared once used so the next dialog starts with the default action.
        leftClickListener = null;
        if (!TextUtils.isEmpty(right)) {
            rightButton.setText(right);
            rightButton.setVisibility(View.VISIBLE);
            // The right button gets the full-width background when the left is hidden, and the
            // right-hand one otherwise.
            if (leftButton.getVisibility() == View.GONE) {
                rightButton.setBackgroundResource(R.drawable.dialog_btn);
            } else {
                rightButton.setBackgroundResource(R.drawable.dialog_btn_right);
            }
        } else {
            rightButton.setVisibility(View.GONE);
        }
        if (rightClickListener != null) {
            rightButton.setOnClickListener(rightClickListener);
        } else {
            rightButton.setOnClickListener(new HintRightClickListener(this));
        }
        rightClickListener = null;
        return contentView;
    }

    @Override
    public void show(FragmentManager fragmentManager,
                     String tag) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

}
