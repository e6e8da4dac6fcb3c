package com.mivaro.mobile.epa.fingerprintsdk.view;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.epa.fingerprintsdk.R;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

/**
 * 指纹SDK的对话框：指纹验证（开通、支付）、提示和确认。
 * 资源id为-1时不显示对应的标题、文字或按钮；按钮点击先关闭对话框再回调。
 */
public class FingerprintDialog extends DialogFragment {

    private static final String TAG = "FpSdkFingerprintDialog";

    private static final int NONE = -1;

    private boolean showFingerprint;
    private int titleRes = NONE;
    private int smallContentRes = NONE;
    private int largeContentRes = NONE;
    private int leftBtnRes = NONE;
    private int rightBtnRes = NONE;
    private View.OnClickListener leftListener;
    private View.OnClickListener rightListener;

    private TextView titleText;
    private TextView smallContentText;

    /**
     * 只有文字的提示，标题和左按钮可省略
     */
    public static FingerprintDialog showMessageDialog(FragmentManager fm, int titleRes, int contentRes,
                                                      int leftBtnRes, View.OnClickListener leftListener,
                                                      int rightBtnRes, View.OnClickListener rightListener) {
        FingerprintDialog dialog = new FingerprintDialog();
        dialog.titleRes = titleRes;
        dialog.largeContentRes = contentRes;
        dialog.leftBtnRes = leftBtnRes;
        dialog.leftListener = leftListener;
        dialog.rightBtnRes = rightBtnRes;
        dialog.rightListener = rightListener;
        return show(fm, dialog);
    }

    /**
     * 一个按钮的提示
     */
    public static FingerprintDialog showNoticeDialog(FragmentManager fm, int contentRes, int btnRes,
                                                     View.OnClickListener listener) {
        return showMessageDialog(fm, NONE, contentRes, NONE, null, btnRes, listener);
    }

    /**
     * 两个按钮的确认
     */
    public static FingerprintDialog showConfirmDialog(FragmentManager fm, int contentRes, int leftBtnRes,
                                                      View.OnClickListener leftListener, int rightBtnRes,
                                                      View.OnClickListener rightListener) {
        return showMessageDialog(fm, NONE, contentRes, leftBtnRes, leftListener, rightBtnRes, rightListener);
    }

    /**
     * 开通时的指纹验证：指纹图标、标题、小字和取消按钮
     */
    public static FingerprintDialog showOpenVerifyDialog(FragmentManager fm, int titleRes, int smallContentRes,
                                                         int cancelRes, View.OnClickListener cancelListener) {
        return showPayVerifyDialog(fm, titleRes, smallContentRes, cancelRes, cancelListener, NONE, null);
    }

    /**
     * 支付时的指纹验证：指纹图标、标题、小字、取消和重试按钮
     */
    public static FingerprintDialog showPayVerifyDialog(FragmentManager fm, int titleRes, int smallContentRes,
                                                        int cancelRes, View.OnClickListener cancelListener,
                                                        int retryRes, View.OnClickListener retryListener) {
        FingerprintDialog dialog = new FingerprintDialog();
        dialog.showFingerprint = true;
        dialog.titleRes = titleRes;
        dialog.smallContentRes = smallContentRes;
        dialog.leftBtnRes = cancelRes;
        dialog.leftListener = cancelListener;
        dialog.rightBtnRes = retryRes;
        dialog.rightListener = retryListener;
        return show(fm, dialog);
    }

    private static FingerprintDialog show(FragmentManager fm, FingerprintDialog dialog) {
        dialog.setStyle(STYLE_NO_TITLE, R.style.fp_sk_dialog);
        dialog.setCancelable(false);
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(dialog, TAG);
        ft.commitAllowingStateLoss();
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fp_sdk_dialog_fingerprint, container, false);
        view.findViewById(R.id.fp_dialog_top_img).setVisibility(showFingerprint ? View.VISIBLE : View.GONE);
        titleText = (TextView) view.findViewById(R.id.fp_dialog_title);
        smallContentText = (TextView) view.findViewById(R.id.fp_dialog_small_content);
        setText(titleText, titleRes);
        setText(smallContentText, smallContentRes);
        setText((TextView) view.findViewById(R.id.fp_dialog_large_content), largeContentRes);
        initButton((Button) view.findViewById(R.id.fp_dialog_left_btn), leftBtnRes, true);
        initButton((Button) view.findViewById(R.id.fp_dialog_right_btn), rightBtnRes, false);
        return view;
    }

    private static void setText(TextView view, int res) {
        if (view == null) {
            return;
        }
        if (res == NONE) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(res);
            view.setVisibility(View.VISIBLE);
        }
    }

    private void initButton(Button button, int res, final boolean left) {
        setText(button, res);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                View.OnClickListener listener = left ? leftListener : rightListener;
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    /**
     * 只换标题
     */
    public void updateTitle(int titleRes) {
        this.titleRes = titleRes;
        setText(titleText, titleRes);
    }

    /**
     * 换标题和小字
     */
    public void updateText(int titleRes, int smallContentRes) {
        updateTitle(titleRes);
        this.smallContentRes = smallContentRes;
        setText(smallContentText, smallContentRes);
    }

    /**
     * 换标题和小字，按钮改为回调listener
     */
    public void updateTextWithButton(int titleRes, int smallContentRes, View.OnClickListener listener) {
        updateText(titleRes, smallContentRes);
        leftListener = listener;
    }

    @Override
    public void dismiss() {
        try {
            dismissAllowingStateLoss();
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }
}
