package com.mivaro.mobile.permission.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mivaro.mobile.epa.ebuy.snsdk.permission.R;
import com.mivaro.mobile.permission2.PermissionProvider;
import com.mivaro.mobile.permission2.PermissionRequestBuilder;

public class DialogPresenter extends PresenterBase {

    public DialogPresenter(PermissionProvider host) {
        super(host);
    }

    /**
     * Shows nothing once the activity is finishing, so no window is attached to an activity that
     * is going away.
     */
    public void showDialog(PermissionRequestBuilder builder, boolean openSettings) {
        if (builder.getActivity() == null || builder.getActivity().isFinishing())
            return;
        RationaleDialog dialog = new RationaleDialog(builder.getActivity(), builder.getDialogConfig(), builder.getCancelListener(), builder.getClickListener());
        dialog.setSettingsMode(openSettings);
        dialog.setClickListener(new DialogClickListener(this, openSettings, builder))
                .show();
    }


    /**
     * Settings mode and the click listener must be set before show(), because onCreate reads them
     * when the dialog is first shown.
     */
    private static final class RationaleDialog extends Dialog {

        private final PermissionRationale config;
        private View.OnClickListener helpListener;

        RationaleDialog(Context context, PermissionRationale config, DialogInterface.OnCancelListener cancelListener, View.OnClickListener helpListener) {
            super(context);
            // The config controls only dismissal by touching outside; the back key still cancels
            // and fires the cancel listener.
            setCanceledOnTouchOutside(config.isCancelable());
            this.config = config;
            setOnCancelListener(cancelListener);
            this.helpListener = helpListener;
        }

        /**
         * 点击（允许 or 设置）的事件
         */
        private View.OnClickListener clickListener;

        RationaleDialog setClickListener(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        private boolean settingsMode;

        RationaleDialog setSettingsMode(boolean settingsMode) {
            this.settingsMode = settingsMode;
            return this;
        }


        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (getWindow() != null) {
                // requestFeature must run before any content is set, which is why setContentView
                // comes last in onCreate.
                this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                // A transparent window background lets the layout's own background show.
                this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }
            /**
             * 得到窗口
             */
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            Point size = new Point();
            wm.getDefaultDisplay().getSize(size);
            View contentView = getLayoutInflater().
                    inflate(R.layout.cpt_layout_suning_permission, (ViewGroup) getWindow().getDecorView(), false);
            TextView niceButton = (TextView) contentView.findViewById(R.id.tv_service_permission_nice);
            TextView tipTextView = (TextView) contentView.findViewById(R.id.tv_service_permission_tip);
            TextView contentTextView = (TextView) contentView.findViewById(R.id.tv_service_permission_content);
            TextView helpTextView = (TextView) contentView.findViewById(R.id.tv_service_permission_help);
            View line = contentView.findViewById(R.id.line);

            niceButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onClick(v);
                    }
                    // Dismisses after the click listener runs, whatever that listener does.
                    RationaleDialog.this.dismiss();
                }
            });

            tipTextView.setVisibility(View.VISIBLE);
            // A tip id of 0 means no tip; 0 is never a valid resource id.
            if (config.getTip() == 0) {
                tipTextView.setVisibility(View.GONE);
            } else {
                tipTextView.setText(config.getTip());
            }

            // Settings mode shows the settings text, plus the help link and divider only when a
            // help listener exists. Allow mode always hides both.
            if (settingsMode) {
                niceButton.setText(R.string.snsdk_string_permisson_set);
                contentTextView.setText(config.getSettingsContent());
                if (helpListener != null) {
                    helpTextView.setVisibility(View.VISIBLE);
                    line.setVisibility(View.VISIBLE);
                    helpTextView.setText(R.string.snsdk_string_permisson_help);
                    helpTextView.setOnClickListener(helpListener);
                } else {
                    helpTextView.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                }
            } else {
                niceButton.setText(R.string.snsdk_string_permisson_allow);  //允许
                contentTextView.setText(config.getAllowContent());
                helpTextView.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            }

            // 设置窗口宽高
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(size.x * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
            setContentView(contentView, params);
        }

    }
}
