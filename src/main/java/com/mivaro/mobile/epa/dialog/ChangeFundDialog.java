package com.mivaro.mobile.epa.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.view.CommEdit;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.utils.PayPwdHelper;
import com.mivaro.mobile.epa.utils.safekeyboard.NewSafeKeyboard;
import com.mivaro.mobile.epa.utils.safekeyboard.SafeEditText;

/**
 * Single-PIN style dialog with a secure input and its own keyboard. The input, confirm button,
 * listeners and last shown instance are static, so the static helpers always act on the most
 * recently shown dialog.
 */
public class ChangeFundDialog extends DialogFragment {


    private TextView titleView;
    private TextView forgetPwdTitle;
    private static CommEdit commEdit;

    private NewSafeKeyboard keyboard;
    private static SafeEditText editText;
    private static Button confirmButton;
    private String hint;
    private static ChangeFundDialog instance;
    private static View.OnClickListener confirmListener;
    private static View.OnClickListener dismissListener;
    private TextView errorNotice;


    /**
     * Read only in onCreateView, so it must be set before the dialog's view is created; it stays
     * in effect for every later dialog.
     */
    public static void setConfirmListener(View.OnClickListener CLikeListener){
        confirmListener = CLikeListener;
    }

    // dismiss exist
    private static void checkOld(FragmentManager manager) {
        ChangeFundDialog oldF = (ChangeFundDialog) manager
                .findFragmentByTag("change_fund_dialog");
        try {
            // Pending transactions are flushed before the old dialog is removed; an
            // IllegalStateException from either step is swallowed.
            manager.executePendingTransactions();
            FragmentTransaction ft = null;
            if (oldF != null) {
                ft = manager.beginTransaction();
            }
            if (ft != null) {
                ft.remove(oldF).commitAllowingStateLoss();
            }
        } catch (IllegalStateException e) {
            String str = "Double remove of error dialog fragment: " + oldF;
        }
    }

    //错误提示
    public static void showError(String str) {
        // Does nothing unless the current instance is shown as a dialog and its view exists;
        // otherwise the message is dropped.
        if (instance != null && instance.getShowsDialog() && instance.errorNotice != null) {
            instance.errorNotice.setText(str);
            Animation anim = AnimationUtils.loadAnimation(instance.errorNotice.getContext(), R.anim.shake);
            instance.errorNotice.startAnimation(anim);
        }
    }

    public static void dismissDialog() {
        if (instance != null) {
            // Allowing state loss lets this run after the activity has saved its state without
            // throwing.
            instance.dismissAllowingStateLoss();
        }
    }

    /**
     * Trimmed text of the latest dialog's input; editText stays null until a dialog view has been
     * created, so calling earlier throws NullPointerException.
     */
    public static String getInputText() {
        return editText.getText().toString().trim();
    }

    public static SafeEditText getEditText() {
        return editText;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_change_fund, container,
                false);
        titleView = (TextView) root.findViewById(R.id.dialog_chanfun_title);
        forgetPwdTitle = (TextView) root.findViewById(R.id.forget_pwd_title);
        commEdit = (CommEdit) root.findViewById(R.id.dialog_chanfun_edit);
        editText = commEdit.getSafeInput();
        keyboard = (NewSafeKeyboard) root.findViewById(R.id.newkeyboard);
        errorNotice = (TextView) root.findViewById(R.id.error_notice);
        editText.bindKeyboard(keyboard);
        //增加点击取消
        Button cancel = (Button) root.findViewById(R.id.cancel_btn);
        if (null != dismissListener) {
            cancel.setOnClickListener(dismissListener);
        } else {
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        confirmButton = (Button) root.findViewById(R.id.confirm_btn);
        // With no listener set, the confirm button has no click handler.
        confirmButton.setOnClickListener(confirmListener);

        if (getArguments() != null && getArguments().getString("dialog_change_fund") != null) {
            titleView.setText(getArguments().getString("dialog_change_fund"));
        }

        if (getArguments() != null && getArguments().getString("dialog_change_hint") != null) {
            hint = getArguments().getString("dialog_change_hint");
        }

        // An empty or missing hint keeps the layout's own hint.
        if (! TextUtils.isEmpty(hint)) {
            editText.setHint(hint);
        }
        // Read-only mode: the input is hidden and the "dialog_no_edit" value becomes the button
        // label.
        if (getArguments() != null && getArguments().getString("dialog_change_fund") != null
                && getArguments().getString("dialog_no_edit") != null) {
            titleView.setText(getArguments().getString("dialog_change_fund"));
            commEdit.setVisibility(View.GONE);
            confirmButton.setText(getArguments().getString("dialog_no_edit"));
        }

        if (getArguments() != null && getArguments().getString("dialog_change_fund") != null
                && getArguments().getString("different_txt") != null) {
            String text = getArguments().getString("dialog_change_fund");
            // text from index 32 on is drawn smaller and greyed
            SpannableString spannableString = new SpannableString(text);
            // Both spans start at index 32, so the title must be at least 32 characters or setSpan
            // throws IndexOutOfBoundsException. The size 25 is in pixels.
            spannableString.setSpan(new AbsoluteSizeSpan(25), 32, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(CommonUtils2.getAppColorById(R.color.base_btn_unclick)), 32, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleView.setText(spannableString);

            // Confirm stays disabled until textWatcher sees more than five characters.
            confirmButton.setEnabled(false);
            confirmButton.setTextColor(CommonUtils2.getAppColorById(R.color.color_cccccc));
            editText.addTextChangedListener(textWatcher);
        }

        // Payment-code mode adds a forgot-password link. It can combine with the "different_txt"
        // mode, in which case the same watcher is added twice.
        if (getArguments() != null && getArguments().getString("dialog_change_fund") != null
                && getArguments().getBoolean("payment_code", false)) {
            titleView.setText(getArguments().getString("dialog_change_fund"));
            forgetPwdTitle.setVisibility(View.VISIBLE);
            forgetPwdTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PayPwdHelper.setPayPwd(getActivity(), "", "", null);
                }
            });
            confirmButton.setEnabled(false);
            confirmButton.setTextColor(CommonUtils2.getAppColorById(R.color.color_cccccc));
            editText.addTextChangedListener(textWatcher);
        }
        return root;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    /**
     * Removes any dialog under "change_fund_dialog" and shows a new frameless, cancelable one with
     * the given title and hint; it becomes the instance used by the static helpers.
     */
    public static ChangeFundDialog showWithHint(FragmentManager manager, String str, String hint) {
        //检查实例
        checkOld(manager);
        instance = new ChangeFundDialog();
        //去除默认的边框
        instance.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Dialog_Fullscreen);
        instance.setCancelable(true);
        Bundle args = new Bundle();
        args.putString("dialog_change_fund", str);
        args.putString("dialog_change_hint", hint);
        instance.setArguments(args);
        instance.show(manager, "change_fund_dialog");
        return instance;
    }

    /**
     * Shows the title with its tail from index 32 styled smaller and grey, so str needs at least
     * 32 characters; confirm starts disabled.
     */
    public static ChangeFundDialog showWithTxt(FragmentManager manager,String str) {
        //检查实例
        checkOld(manager);
        instance = new ChangeFundDialog();
        instance.setStyle(DialogFragment.STYLE_NO_FRAME,R.style.Dialog_Fullscreen);
        instance.setCancelable(true);
        Bundle args = new Bundle();
        args.putString("dialog_change_fund",str);
        args.putString("different_txt", "different_txt");
        instance.setArguments(args);
        instance.show(manager, "change_fund_dialog");
        return instance;
    }

    // enables the confirm button once more than five characters are entered
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Six or more characters enable confirm, for example "123456"; five or fewer disable
            // it. The colour always follows the enabled state.
            if (editable.length() > 5) {
                confirmButton.setTextColor(CommonUtils2.getAppColorById(R.color.color_228fff));
                confirmButton.setEnabled(true);
            } else {
                confirmButton.setEnabled(false);
                confirmButton.setTextColor(CommonUtils2.getAppColorById(R.color.color_cccccc));
            }
        }
    };

}
