package com.mivaro.mobile.paysdk.kernel.fingerprint;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import text.CommonUtils2;

/**
 * 指纹支付弹窗
 */

public class FingerprintPayDialog extends DialogFragment {

    /**
     * Static so showDialog can swap in a new dialog. dismissQuietly acts on this last created
     * dialog, not on the receiver.
     */
    private static FingerprintPayDialog dialogInstance;
    /**
     * Shared by every instance. Each showDialog call overwrites it, so only the latest dialog's
     * button action is kept.
     */
    private static View.OnClickListener confirmListener;
    /**
     * Set only by showByResource and showOnlyText. Calling showDialog directly keeps whichever
     * listener was set before.
     */
    private static FingerprintPayUtil.CancelListener cancelListener;
    private TextView onlyTextView;
    private TextView imgTextView;
    private Button confirmButton;

    /**
     * Runs when the dialog is cancelled, such as by the back key, and not on dismiss(). The
     * confirm button therefore never triggers cancelListener.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        if (null != cancelListener) {
            cancelListener.cancel();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.paysdk2_dialog_fingerprint_pay, container, false);
        imgTextView = (TextView) view.findViewById(R.id.fp_dialog_img_with_txt);
        onlyTextView = (TextView) view.findViewById(R.id.fp_dialog_only_txt);
        View fpImg = view.findViewById(R.id.fp_dialog_fp_img);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.fp_dialog_layout);
        // Making the content area clickable lets it consume taps on the dialog body. The handler
        // only logs them.
        layout.setClickable(true);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils2.logDebug("PaySdkFingerprintPayDialog", "layout touch");
            }
        });
        confirmButton = (Button) view.findViewById(R.id.fp_dialog_btn);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss() is not a cancel, so onCancel and cancelListener do not run for this
                // button.
                dismiss();
                if (null != confirmListener) {
                    confirmListener.onClick(v);
                }
            }
        });
        Bundle arguments = getArguments();
        if (arguments != null) {
            // 配置弹窗
            String imgTxt = arguments.getString("imgTxt", "");
            // Each view is hidden first and shown only for a non-empty value, so an empty or
            // missing argument leaves it gone.
            imgTextView.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(imgTxt)) {
                imgTextView.setText(imgTxt);
                imgTextView.setVisibility(View.VISIBLE);
            }
            boolean hasCenterImg = arguments.getBoolean("hasCenterImg", false);
            fpImg.setVisibility(View.GONE);
            if (hasCenterImg) {
                fpImg.setVisibility(View.VISIBLE);
            }
            String onlyTxt = arguments.getString("onlyTxt", "");
            onlyTextView.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(onlyTxt)) {
                onlyTextView.setText(onlyTxt);
                onlyTextView.setVisibility(View.VISIBLE);
            }
            String btnContent = arguments.getString("btnContent", "");
            // An empty label hides the button. showDialog yields empty text when the resource id
            // is 0 or less.
            if (TextUtils.isEmpty(btnContent)) {
                confirmButton.setVisibility(View.GONE);
            } else {
                confirmButton.setVisibility(View.VISIBLE);
                confirmButton.setText(btnContent);
                confirmButton.setBackgroundResource(R.drawable.paysdk2_fingerprint_dialog_btn);
            }
        }
        return view;
    }

    /**
     * Committing with state loss allowed means showing after onSaveInstanceState does not throw.
     * The fragment may then be absent after the activity state is restored.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        //will not cause a IllegalStateException
        ft.commitAllowingStateLoss();
    }

    /**
     * Shows the fingerprint image with text above it. An imgTxt id of 0 or less gives no text.
     * This dialog is always cancelable.
     */
    public static FingerprintPayDialog showByResource(FragmentManager fm, int imgTxt,
                                                      int btnContentResId, View.OnClickListener listener,
                                                      FingerprintPayUtil.CancelListener cancelListener) {
        FingerprintPayDialog.cancelListener = cancelListener;
        String imgTxtResult = imgTxt > 0 ? VoiceUtils.getKernelString(imgTxt) : "";
        return showDialog(fm, imgTxtResult, "", true, btnContentResId, listener, true);
    }

    /**
     * Text-only variant without the center image, also always cancelable.
     */
    public static FingerprintPayDialog showOnlyText(FragmentManager fm, int onlyTxt,
                                                    int btnContentResId, View.OnClickListener listener,
                                                    FingerprintPayUtil.CancelListener cancelListener) {
        FingerprintPayDialog.cancelListener = cancelListener;
        String onlyTxtResult = onlyTxt > 0 ? VoiceUtils.getKernelString(onlyTxt) : "";
        return showDialog(fm, "", onlyTxtResult, false, btnContentResId, listener, true);
    }

    /**
     * Removes any dialog under the fixed tag before adding the new one, so the tag refers to the
     * new dialog. A button id of 0 or less gives no button.
     */
    public static FingerprintPayDialog showDialog(FragmentManager fm, String imgTxt,
                                                  String onlyTxt, boolean hasCenterImg,
                                                  int btnContentResId, View.OnClickListener listener, boolean isCancelable){
        String btnContent = btnContentResId > 0 ? VoiceUtils.getKernelString(btnContentResId) : "";
        String tag = "PaySdkFingerprintPayDialog";
        FingerprintPayDialog prev = (FingerprintPayDialog) fm.findFragmentByTag(tag);
        // Failures while removing the previous dialog are only logged. The new dialog is still
        // added below.
        try {
            fm.executePendingTransactions();
            FragmentTransaction ft = null;
            if (prev != null) {
                ft = fm.beginTransaction();
            }
            if (ft != null) {
                ft.remove(prev).commitAllowingStateLoss();
            }
        } catch (IllegalStateException e) {
            LogUtils2.logDebug("EPA_", "Double remove of error dialog fragment: " + prev);
        } catch (Exception e) {
            LogUtils2.logInfo("EPA_", e.getMessage());
        }
        confirmListener = listener;
        dialogInstance = new FingerprintPayDialog();
        dialogInstance.setStyle(STYLE_NO_FRAME, R.style.paysdk2_fingerprint_pay_dialog);
        dialogInstance.setCancelable(isCancelable);
        if (dialogInstance.getDialog() != null){
            dialogInstance.getDialog().setCanceledOnTouchOutside(false);
        }
        Bundle bundle = CommonUtils2.createStringBundle("imgTxt", imgTxt, "onlyTxt", onlyTxt);
        bundle.putBoolean("hasCenterImg", hasCenterImg);
        bundle.putString("btnContent", btnContent);
        // Content goes into arguments rather than fields, so onCreateView can rebuild it from the
        // bundle when the fragment is recreated.
        dialogInstance.setArguments(bundle);
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(dialogInstance, tag);
        ft.commitAllowingStateLoss();
        return dialogInstance;
    }

    /**
     * 设置imgText
     */
    public void setImgTextRes(int imgText) {
        // Does nothing before onCreateView has bound the view, or for an id of 0 or less.
        if (null != imgTextView && imgText > 0) {
            imgTextView.setText(imgText);
        }
    }

    /**
     * Dismisses the static last-shown dialog, which may not be this one. Errors are logged and
     * swallowed.
     */
    public void dismissQuietly(){
        if (null != dialogInstance){
            try {
                dialogInstance.dismissAllowingStateLoss();
            } catch (Exception e) {
                LogUtils2.logInfo("PaySdkFingerprintPayDialog", e.getMessage());
            }
        }
    }

}
