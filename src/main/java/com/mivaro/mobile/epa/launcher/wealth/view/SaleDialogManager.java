package com.mivaro.mobile.epa.launcher.wealth.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.kits.common.App_Config;
import com.mivaro.mobile.epa.launcher.home.model.SaleInfo;
import com.mivaro.mobile.epa.launcher.home.net.LoadImageSetBackground;

/**
 * Single shared manager for the full-screen promotion dialog. The latest Activity passed to
 * getInstance is used for later dialogs.
 */
public class SaleDialogManager {

    private static SaleDialogManager instance;
    private Activity activity;
    private Dialog dialog;
    private View dialogView;
    private boolean pending;
    private boolean shown = false;

    private SaleClickListener listener;
    private SaleInfo saleInfo;

    /**
     * Clears pending and marks shown; nothing in this class sets shown back to false.
     */
    private DialogInterface.OnShowListener showListener = new DialogInterface.OnShowListener() {
        @Override
        public void onShow(DialogInterface dialog) {
            pending = false;
            shown = true;
        }
    };

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int resId = v.getId();
            if (resId == R.id.sale_info_close) {
                // 关闭
                CommonUtils2.trackCommonClick("JR010505002100030007", "index_popup",
                        "index_popup_guanbi", null, null, null, null);
                if (dialogView != null) {
                    dialog.dismiss();
                }
            } else if (resId == R.id.sale_info_img) {
                // Forwards saleInfo only while the dialog is showing, then dismisses; a listener
                // must already be set.
                if (dialog != null && dialog.isShowing()) {
                    listener.onSaleClick(saleInfo);
                    dialog.dismiss();
                }
            }
        }
    };

    private SaleDialogManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Builds the dialog once after each clear or activity change. saleInfo must already be set through clear, because
     * its image url is read here.
     */
    public void show() {
        if (dialog == null) {
            dialog = new Dialog(activity, R.style.dialog_fullscreen);
            dialog.setCancelable(true);
            dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_sales_promotion, null);
            dialog.setContentView(dialogView);
            dialogView.findViewById(R.id.sale_info_close).setOnClickListener(clickListener);
            dialogView.findViewById(R.id.sale_info_img).setOnClickListener(clickListener);
            dialog.setOnShowListener(showListener);
        }

        ImageView imageView = dialogView.findViewById(R.id.sale_info_img);
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        // Width is 80% of the screen and height keeps ratio 1.137931: a 1080 screen gives 864 wide
        // by 983 high.
        params1.width = (int) (App_Config.APP_MOBILE_WIDTH * 0.8f);
        params1.height = (int) (params1.width * 1.137931f);
        imageView.setLayoutParams(params1);

        TextView contentView = dialogView.findViewById(R.id.sale_info_content);
        contentView.setText("");
        LoadImageSetBackground.loadFloorImageByVolley(imageView, saleInfo.getImgUrl());

        dialog.show();
    }

    /**
     * Later calls return the existing instance and switch it to the activity they pass.
     */
    public static SaleDialogManager getInstance(Activity activity) {
        if (instance == null) {
            instance = new SaleDialogManager(activity);
        } else if (instance.activity != activity) {
            instance.activity = activity;
            instance.dialog = null;
            instance.dialogView = null;
        }
        return instance;
    }

    public void reset() {

    }

    /**
     * Dismisses any showing dialog, stores the new info and drops the views, so the next show
     * rebuilds them.
     */
    public void clear(SaleInfo saleInfo) {
        // 先关闭dialog
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        this.saleInfo = saleInfo;
        dialog = null;
        dialogView = null;
    }

    public void setListener(SaleClickListener listener) {
        this.listener = listener;
    }

    public boolean isShown() {
        return shown;
    }

    public interface SaleClickListener {
        void onSaleClick(SaleInfo saleInfo);
    }
}
