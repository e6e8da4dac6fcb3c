package com.mivaro.mobile.epa.mobilerecharge.view;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.mobilerecharge.R;

/**
 * 超过充值限额提示框
 *
 */
public class MyHintDialog extends DialogFragment {
    /**
     * Static, so these refer to the views of the most recently created dialog instance.
     */
    private static Button leftButton;
    private static Button rightButton;
    private static TextView titleView;
    private TextView contentView;

    /**
     * Last dialog created by showDialog; dismissCurrent acts only on this one.
     */
    private static MyHintDialog currentDialog;

    /**
     * Click listener hand-off. The show helpers set these, and the next onCreateView uses them and
     * clears them, so they apply to one view creation only.
     */
    private static View.OnClickListener pendingLeftListener;
    private static View.OnClickListener pendingRightListener;

    /**
     * Replaces any dialog tagged "my_hint_dialog" with a new instance. args must be non-null,
     * because onCreateView reads it without a check.
     */
    public static MyHintDialog showDialog(FragmentManager manager, Bundle args,
                                                        boolean isCancelable) {
        // Remove any currently showing dialog with the same tag before adding the new one.
        DialogFragment fragment = (MyHintDialog) manager.findFragmentByTag("my_hint_dialog");
        try {
            // Runs queued transactions before the removal is queued.
            manager.executePendingTransactions();
            FragmentTransaction ft = null;
            if (fragment != null) {
                ft = manager.beginTransaction();
            }
            if (ft != null) {
                ft.remove(fragment).commitAllowingStateLoss();
            }
        } catch (IllegalStateException e) {
            // Any IllegalStateExceptions here are most likely due to double removal, which is
            // safe to ignore
            LogUtils.w("Double remove of error dialog fragment: " + fragment);
        }

        // A fresh instance is created on every call; the removed one is never reused.
        fragment = new MyHintDialog();
        fragment.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.mobile_charge_dialog);
        // Show new dialog
        currentDialog = (MyHintDialog) fragment;
        currentDialog.setArguments(args);

        currentDialog.show(manager, "my_hint_dialog");

        // This still takes effect after show(), because the commit is asynchronous and the dialog
        // window is built later.
        currentDialog.setCancelable(isCancelable);
        return (MyHintDialog) currentDialog;
    }

    /**
     * Non-cancelable variant with centred content; only the buttons or dismissCurrent close it.
     */
    public static void showCentered(String title, String content, FragmentManager manager,
                                    String leftText, String rightText, View.OnClickListener leftClickListener, View.OnClickListener rightClickListener) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("content", content);
        // showWithListeners omits this key, so getInt yields 0 and the layout's own gravity is
        // kept.
        args.putInt("contentCentre", Gravity.CENTER);
        args.putString("leftBtnTxt", leftText);
        args.putString("rightBtnTxt", rightText);
        // Must be set before showDialog, since onCreateView consumes them.
        pendingLeftListener = leftClickListener;
        pendingRightListener = rightClickListener;
        showDialog(manager, args, false);
    }

    /**
     * Cancelable variant: back press or an outside touch may close it.
     */
    public static void showWithListeners(String title, String content, FragmentManager manager,
                                         String leftText, String rightText, View.OnClickListener leftClickListener, View.OnClickListener rightClickListener){
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("content", content);
        args.putString("leftBtnTxt", leftText);
        args.putString("rightBtnTxt", rightText);
        pendingLeftListener = leftClickListener;
        pendingRightListener = rightClickListener;
        showDialog(manager, args, true);
    }

    /**
     * Allows state loss so it can run after the activity has saved its state.
     */
    public static void dismissCurrent(){
        if(currentDialog != null){
            currentDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View signLayout = inflater.inflate(R.layout.mobile_charge_dialog_balance_limit, container, false);
        Bundle args = getArguments();
        String title = args.getString("title");
        String content = args.getString("content");
        String leftBtnTxt = args.getString("leftBtnTxt");
        String rightBtnTxt = args.getString("rightBtnTxt");
        int center = args.getInt("contentCentre");
        contentView = (TextView) signLayout.findViewById(R.id.dialog_myhint_content);

        // Empty content keeps the layout's text and gravity.
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
            if(center != 0)
                contentView.setGravity(center);
        }

        leftButton = (Button) signLayout.findViewById(R.id.dialog_left_btn);
        rightButton = (Button) signLayout.findViewById(R.id.dialog_rightbtn);

        titleView = (TextView) signLayout.findViewById(R.id.dialog_myhint_title);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        // A null or empty label hides the left button.
        if(!TextUtils.isEmpty(leftBtnTxt)) {
            leftButton.setText(leftBtnTxt);
            leftButton.setVisibility(View.VISIBLE);
        } else {
            leftButton.setVisibility(View.GONE);
        }
        // Both helpers always put these keys, even with null values. These branches therefore
        // apply only to bundles passed straight to showDialog without the key.
        if(!args.containsKey("rightBtnTxt"))
            leftButton.setBackgroundResource(R.drawable.mobile_charge_dialog_btn);

        if(!args.containsKey("leftBtnTxt"))
            rightButton.setBackgroundResource(R.drawable.mobile_charge_dialog_btn);

        if(pendingLeftListener != null) {
            leftButton.setOnClickListener(pendingLeftListener);
        } else {
            leftButton.setOnClickListener(new RefreshClickListener(this));
        }
        // Cleared so a later dialog does not inherit this listener.
        pendingLeftListener = null;

        if(!TextUtils.isEmpty(rightBtnTxt)) {
            rightButton.setText(rightBtnTxt);
            rightButton.setVisibility(View.VISIBLE);

            // A lone visible button gets the single-button background; otherwise it gets the
            // right-side one.
            if(leftButton.getVisibility() == View.GONE) {
                rightButton.setBackgroundResource(R.drawable.mobile_charge_dialog_btn);
            }else
                rightButton.setBackgroundResource(R.drawable.mobile_charge_dialog_btn_right);
        } else {
            rightButton.setVisibility(View.GONE);
        }

        if(pendingRightListener != null)
            rightButton.setOnClickListener(pendingRightListener);
        else {
            rightButton.setOnClickListener(new ReloadClickListener(this));
        }
        pendingRightListener = null;


        return signLayout;
    }
    /**
     * Commits allowing state loss, so showing after state save does not throw, but the dialog may
     * be lost on restore.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        // Add the dialog in our own transaction, allowing state loss on commit.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }
}
