package com.mivaro.mobile.epa.transfermanager.widget.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.transfermanager.R;

/**
 * Asks for the first character of the payee's name; the rest of the name is shown masked. The
 * texts and the callback are static, so set them before show.
 */
public class ConfirmFullNameDialog extends DialogFragment {

    private static final String TAG = ConfirmFullNameDialog.class.getSimpleName();

    public static String title;
    public static String subTitle;
    /** The masked rest of the name, shown after the input. */
    public static String name;

    private static FullNameCallback callback;

    public interface FullNameCallback {
        /** The dialog closes when the input is accepted. */
        boolean validate(String input);

        void cancel();
    }

    public static void setTexts(String title, String subTitle, String name) {
        ConfirmFullNameDialog.title = title;
        ConfirmFullNameDialog.subTitle = subTitle;
        ConfirmFullNameDialog.name = name;
    }

    public static void setCallback(FullNameCallback callback) {
        ConfirmFullNameDialog.callback = callback;
    }

    /**
     * Removes a dialog already shown under the tag, then shows a new one.
     */
    public static ConfirmFullNameDialog show(FragmentManager fm) {
        ConfirmFullNameDialog existing = (ConfirmFullNameDialog) fm.findFragmentByTag(TAG);
        try {
            fm.executePendingTransactions();
            if (existing != null) {
                FragmentTransaction ft = fm.beginTransaction();
                ft.remove(existing).commitAllowingStateLoss();
            }
        } catch (IllegalStateException e) {
            LogUtils.w("Double remove of confirm full name dialog fragment: " + existing);
        }
        ConfirmFullNameDialog dialog = new ConfirmFullNameDialog();
        dialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.dialog);
        dialog.setCancelable(false);
        dialog.show(fm, TAG);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.transfer_manager_dialog_confirm_fullname, container, false);
        TextView titleTv = (TextView) view.findViewById(R.id.dialog_title_tv);
        TextView subTitleTv = (TextView) view.findViewById(R.id.dialog_content);
        final EditText firstNameEt = (EditText) view.findViewById(R.id.dialog_first_name_et);
        TextView secondNameTv = (TextView) view.findViewById(R.id.dialog_second_name_tv);
        Button cancelBtn = (Button) view.findViewById(R.id.dialog_cancel);
        Button confirmBtn = (Button) view.findViewById(R.id.dialog_confirm);

        // An empty text leaves the layout's own.
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
        }
        if (!TextUtils.isEmpty(subTitle)) {
            subTitleTv.setText(subTitle);
        }
        secondNameTv.setText(name);

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                if (callback != null) {
                    callback.cancel();
                }
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback == null || callback.validate(firstNameEt.getText().toString().trim())) {
                    dismissAllowingStateLoss();
                }
            }
        });
        return view;
    }
}
