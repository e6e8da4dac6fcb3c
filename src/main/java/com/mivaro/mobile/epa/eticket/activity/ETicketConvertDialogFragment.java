package com.mivaro.mobile.epa.eticket.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.eticket.R;
import com.mivaro.mobile.epa.eticket.presenter.ETicketConvertPresenter;
import com.mivaro.mobile.epa.kits.view.CommEdit;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

/**
 * 兑换券码Dialog
 */
public class ETicketConvertDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Fragment tag. removeIfExist looks it up so an earlier copy is removed before a new one is
     * shown.
     */
    private static final String TAG = "ETicketConvertDialogFragment";

    private CommEdit mConvertCodeCE;
    private ImageView mCloseImg;
    private EditText mConvertCodeEt;
    private Button mConvertBtn;
    private TextView mErrorTips;
    /**
     * Static so dismissDialog and showSuccessDialog can reach them. Each show call overwrites them
     * with the latest activity, manager and dialog.
     */
    private static Activity myAct;
    private static FragmentManager mFragmentManager;
    private static ETicketConvertDialogFragment mDialog;

    /**
     * 关闭
     */
    public static void dismissDialog() {

        // If dismissing throws, the exception is ignored and mDialog stays set.
        if (mDialog != null) {
            try {
                // State loss is allowed so closing still works after the activity has saved its
                // state.
                mDialog.dismissAllowingStateLoss();
                mDialog = null;
            } catch (Exception e) {
            }
        }
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Length is checked on the raw text, while the code sent on click is trimmed.
            if (mConvertCodeEt.getText().length() > 0) {
                mConvertBtn.setEnabled(true);
            } else {
                mConvertBtn.setEnabled(false);
            }
        }
    };

    private static ETicketConvertDialogFragment newInstance() {
        final ETicketConvertDialogFragment dialogFragment = new ETicketConvertDialogFragment();
        // No frame, so the theme supplies the look; onStart then pins the window to the bottom at
        // full width.
        final int style = DialogFragment.STYLE_NO_FRAME;
        final int theme = R.style.eticket_dark_dialog;

        dialogFragment.setStyle(style, theme);

        return dialogFragment;
    }

    /**
     * 多次弹框的情况下，先移除之前的
     */
    private static void removeIfExist(FragmentManager fragmentManager) {
        Fragment fragment = fragmentManager.findFragmentByTag(TAG);
        if (fragment != null) {
            // The remove is queued before show's own transaction, so the old copy goes first.
            fragmentManager.beginTransaction().remove(fragment).commit();
        }
    }

    /**
     * @param cancelable      点击提示框以外区域是否可以关闭
     */
    public static ETicketConvertDialogFragment show(Activity activity, FragmentManager fragmentManager, boolean cancelable) {
        // Each call replaces the statics, so dismissDialog closes only the most recently shown
        // dialog.
        myAct = activity;
        mFragmentManager = fragmentManager;
        removeIfExist(fragmentManager);
        mDialog = newInstance();
        mDialog.setCancelable(cancelable);
        mDialog.show(fragmentManager, TAG);
        return mDialog;
    }

    private void showSuccessDialog(){
        // Built on myAct, the activity passed to show, not on getActivity().
        final AlertDialog dialog = new AlertDialog.Builder(myAct, R.style.eticket_cross_dialog).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.eticket_convert_success);
        // 点击成功提示时关闭
        LinearLayout successLL = (LinearLayout)window.findViewById(R.id.eticket_success_dialog);
        successLL.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Closes itself 3000 ms after showing. Dismissing an already closed dialog does nothing,
        // so an earlier tap causes no conflict.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    dialog.dismiss();
                } catch (IllegalArgumentException e) {
                }
            }
        }, 3000);

    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.eticket_dialog_close_img){
            //点击关闭button
            CustomStatisticsProxy.setCustomEventOnClick("clickno", "301005");
            dismissDialog();
        }else if (id == R.id.eticket_convert_btn){
            //点击兑换券码button
            CustomStatisticsProxy.setCustomEventOnClick("clickno", "301004");

            // The progress dialog is closed in both callbacks below.
            ProgressViewDialog.getInstance().showProgressDialog(getActivity());
            // Sends the trimmed text of the input box.
            ETicketConvertPresenter.getInstance().sendConvertTicketRequest(mConvertCodeEt.getText().toString().trim(), new ETicketConvertPresenter.onConvertTicketCallBack() {
                @Override
                public void onConvertTicketFailed(String errorTips) {
                    ProgressViewDialog.getInstance().dismissProgressDialog();
                    mErrorTips.setVisibility(View.VISIBLE);
                    mErrorTips.setText(errorTips);
                }

                @Override
                public void onConvertTicketSuccess() {
                    ProgressViewDialog.getInstance().dismissProgressDialog();
                    // INVISIBLE keeps the tip's space, so the layout does not jump between
                    // attempts.
                    mErrorTips.setVisibility(View.INVISIBLE);
                    showSuccessDialog();
                }
            });

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        final View rootView = inflater.inflate(R.layout.eticket_convert_dialog, container, false);
        mCloseImg = (ImageView)rootView.findViewById(R.id.eticket_dialog_close_img);
        mCloseImg.setClickable(true);
        mCloseImg.setOnClickListener(this);
        mConvertCodeCE = (CommEdit)rootView.findViewById(R.id.eticket_convert_code);
        mConvertCodeEt = mConvertCodeCE.getEditText();
        mConvertCodeEt.addTextChangedListener(mTextWatcher);

        mConvertBtn = (Button)rootView.findViewById(R.id.eticket_convert_btn);
        mConvertBtn.setOnClickListener(this);
        mErrorTips = (TextView)rootView.findViewById(R.id.eticket_convert_error_tips);
        // Starts hidden but keeps its space, so an error shown later does not shift the button.
        mErrorTips.setVisibility(View.INVISIBLE);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Window attributes are set here because the dialog exists by onStart.
        final Window window = this.getDialog().getWindow();
        final WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }

}
