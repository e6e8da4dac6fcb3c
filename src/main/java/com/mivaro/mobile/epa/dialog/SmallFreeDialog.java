package com.mivaro.mobile.epa.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard.NewSafeKeyboard;
import com.mivaro.mobile.epa.kits.utils.ScreenShotUtil;

import text.CommonUtils2;

/**
 * Password confirm dialog. The views and listeners are static, so only the most recently created
 * dialog can be reached through showWarning() and getInputText(). Both of those need onCreateView
 * to have run first.
 */
public class SmallFreeDialog extends DialogFragment {

    static TextView messageView;
    static EditText inputView;
    /**
     * Read once, then reset to "" in onCreateView, so a hint applies to only one dialog. A
     * non-empty hint also switches the title to the identity-check string.
     */
    public static String hint = "";
    NewSafeKeyboard keyboard;
    private static SmallFreeDialog instance;
    private static Button leftButton;
    private static Button rightButton;
    private static View.OnClickListener rightClickListener;
    private static View.OnClickListener leftClickListener;
    private TextView tipsView;
    private static String tipText;

    /**
     * Replaces the input field with the warning text. Tapping the message triggers
     * ClearClickListener.
     */
    public static void showWarning(String warn) {
        messageView.setText(warn);
        messageView.setVisibility(View.VISIBLE);
        inputView.setVisibility(View.GONE);
    }

    public static void dismissInstance() {
        if (instance != null) {
            instance.dismissAllowingStateLoss();
        }
    }

    public static String getInputText() {
        return CommonUtils2.getTrimmedText(inputView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {



        // Screenshots are blocked both through the activity helper and with FLAG_SECURE on the
        // dialog's own window. The dialog has a separate window, so the activity flag alone would
        // not cover it.
        ScreenShotUtil.forbidScreenShot(getActivity(), true);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        View rootView = inflater.inflate(
                R.layout.dialog_normal_pwd_confirm, container,
                false);


        inputView = (EditText) rootView.findViewById(R.id.dialog_smallfree_edit);
        if (!TextUtils.isEmpty(hint)) {
            inputView.setHint(hint);
            TextView title = (TextView) rootView.findViewById(R.id.dialog_myhint_content);
            title.setText(com.mivaro.mobile.epa.common.helper.CommonUtils2.getAppStringById(R.string.identity_check));
            hint = "";
        }

        messageView = (TextView) rootView.findViewById(R.id.dialog_smallfree_warn);
        leftButton = (Button) rootView.findViewById(R.id.dialog_smallfree_left);
        rightButton = (Button) rootView.findViewById(R.id.dialog_smallfree_right);
        keyboard = (NewSafeKeyboard) rootView.findViewById(R.id.newkeyboard);

        keyboard.setEditText(inputView);
        // The secure keyboard is bound to the input, and disorder mode is turned on for it.
        keyboard.setDisorderEnabled(true);

        inputView.setOnKeyListener(new DialogKeyListener(this));
        inputView.setOnTouchListener(new EditTouchListener(this));
        // Without a left listener, the left button simply dismisses the dialog.
        if (leftClickListener != null) {
            leftButton.setOnClickListener(leftClickListener);
        } else {
            leftButton.setOnClickListener(new DismissClickListener(this));
        }
        // rightClickListener is static and stays set across dialogs until replaced. It must be set
        // before the view is built.
        rightButton.setOnClickListener(rightClickListener);
        messageView.setOnClickListener(new ClearClickListener(this));

        tipsView = (TextView) rootView.findViewById(R.id.tips);
        if (!TextUtils.isEmpty(tipText)) {
            tipsView.setVisibility(View.VISIBLE);
            tipsView.setText(tipText);
        } else {
            tipsView.setVisibility(View.GONE);
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Turns the screenshot block back off for this dialog's activity.
        ScreenShotUtil.forbidScreenShot(getActivity(), false);
        super.onDestroyView();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    public static void setRightClickListener(View.OnClickListener listener) {
        rightClickListener = listener;
    }

    public static void setConfirmListener(View.OnClickListener listener) {
        setRightClickListener(listener);
    }

    public static String getPassword() {
        return getInputText();
    }

    /**
     * Unlike the other dialogs here, create() also shows the dialog immediately under
     * "small_free_dialog", replacing any earlier one.
     */
    public static SmallFreeDialog create(FragmentManager fm, String warn) {
        SmallFreeDialog oldDialog = (SmallFreeDialog) fm.findFragmentByTag("small_free_dialog");
        try {
            fm.executePendingTransactions();
            FragmentTransaction transaction = null;
            if (oldDialog != null) {
                transaction = fm.beginTransaction();
            }
            if (transaction != null) {
                transaction.remove(oldDialog).commitAllowingStateLoss();
            }
        } catch (IllegalStateException e) {
            String log = "Double remove of error dialog fragment: " + oldDialog;
        }
        instance = new SmallFreeDialog();
        instance.setStyle(STYLE_NO_FRAME, R.style.Dialog_Fullscreen);

        if (instance != null) {
            instance.setCancelable(true);
        }

        // The warning text travels in the arguments under "small_free_warn", so it survives
        // fragment recreation.
        Bundle entity = CommonUtils2.createSingleBundle("small_free_warn",
                warn);
        instance.setArguments(entity);

        instance.show(fm, "small_free_dialog");
        return instance;
    }

}
