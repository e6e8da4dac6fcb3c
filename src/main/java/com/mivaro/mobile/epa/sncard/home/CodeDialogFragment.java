package com.mivaro.mobile.epa.sncard.home;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.sncard.R;
import com.mivaro.mobile.epa.sncard.util.SnCardUtils;

/**
 * 条形码和二维码显示Dialog
 */

public class CodeDialogFragment extends DialogFragment {

    private View rootView;

    private String codeText;

    private Bitmap codeBitmap;

    public void setCodeBitmap(Bitmap codeBitmap) {
        this.codeBitmap = codeBitmap;
    }

    /**
     * Skipped when detached or finishing. Allowing state loss lets the dialog close after the
     * state is saved, and any exception is swallowed.
     */
    @Override
    public void dismiss() {
        Activity activity = getActivity();
        if (null == activity) {
            return;
        }
        if (activity.isFinishing()) {
            return;
        }
        try {
            dismissAllowingStateLoss();
        } catch (Exception e) {
        }
    }

    public void setCodeText(String codeText) {
        this.codeText = codeText;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Window window = getDialog().getWindow();
        // Forces the host into landscape and fullscreen. onDestroyView clears fullscreen and sets
        // portrait.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        if (window != null) {

            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

            int viewWidth = getResources().getDisplayMetrics().widthPixels;
            int viewHeight = getResources().getDisplayMetrics().heightPixels;
            // Takes the larger dimension as width because the metrics may still describe portrait.
            // For example, 1080x1920 gives a 1920x1080 window.
            window.setLayout(Math.max(viewWidth, viewHeight), Math.min(viewWidth, viewHeight));
            window.getAttributes().gravity = Gravity.CENTER;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 取消ActionBar
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        //取消原对话框背景
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);

        rootView = inflater.inflate(R.layout.sncard_dialog_code, container);

        TextView codeTextView = (TextView) rootView.findViewById(R.id.dialog_code_scan_text);

        ImageView codeImageView = (ImageView) rootView.findViewById(R.id.dialog_code_scan_img);

        rootView.findViewById(R.id.dialog_code_scan_layout).setOnClickListener(new DismissClickListener(this));
        codeTextView.setVisibility(View.VISIBLE);
        // setCodeText must be called before the view is created, or the text is formatted from
        // null.
        codeTextView.setText(SnCardUtils.formatCardNumber(codeText));

        if (codeBitmap != null) {
            // The code is shown at 1.4 times its bitmap size. For example, 300x100 becomes 420x140
            // pixels.
            int codeWidth = (int) (codeBitmap.getWidth() * 1.4);
            int codeHeight = (int) (codeBitmap.getHeight() * 1.4);
            LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(codeWidth, codeHeight);
            codeImageView.setLayoutParams(layoutParam);
            codeImageView.setImageBitmap(codeBitmap);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        android.view.WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        // Clears only the fullscreen bit and keeps the host's other window flags.
        params.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getActivity().getWindow().setAttributes(params);
        // Always ends in portrait, whatever orientation the host had before.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖屏
    }

    public void show(FragmentManager manager) {
        FragmentTransaction ft = manager.beginTransaction();
        // Removes this dialog first; add is skipped when it is already added. Exceptions from the
        // final commit are ignored.
        ft.remove(this);

        if (!isAdded()) {
            ft.add(this, CodeDialogFragment.class.getSimpleName());
        }
        try {
            ft.commitAllowingStateLoss();
        } catch (Exception ex) {
        }
    }

    /**
     * 展示最新数据
     */
    public void showCode(Bitmap bitmap, String str) {
        // Requires rootView, so call only after onCreateView. The stored values keep a recreated
        // view showing the same code.
        setCodeBitmap(bitmap);
        setCodeText(str);
        TextView codeTextView = (TextView) rootView.findViewById(R.id.dialog_code_scan_text);
        ImageView codeImageView = (ImageView) rootView.findViewById(R.id.dialog_code_scan_img);
        codeImageView.setImageBitmap(bitmap);
        codeTextView.setText(SnCardUtils.formatCardNumber(str));
    }
}
