package com.mivaro.mobile.epa.transfermanager.ui.bill;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.transfermanager.R;
import com.mivaro.mobile.epa.transfermanager.base.BaseActivity;
import com.mivaro.mobile.epa.transfermanager.net.upload.ScreenShotUploader;
import com.mivaro.mobile.epa.transfermanager.widget.popupmenu.PopupMenuItem;
import com.mivaro.mobile.epa.utils.screenshot.ScreenCapturer;

import java.util.ArrayList;

/**
 * Offers a single share entry as a popup menu item and drives the screenshot-then-share flow.
 */
public class BillSharePresenter {
    private BaseActivity activity;
    private ArrayList<PopupMenuItem> shareItems;

    public BillSharePresenter(BaseActivity activity) {
        this.activity = activity;
        shareItems = new ArrayList<>();
        PopupMenuItem shareItem = new PopupMenuItem();
        shareItem.setIconRes(R.drawable.transfer_manager_icon_bill_share);
        shareItem.setTitle(CommonUtils2.getStringById(R.string.bill_share));
        shareItems.add(shareItem);
    }

    /**
     * Shows progress, captures the current screen and uploads it. The uploaded URL becomes the
     * image in the share link.
     */
    public void showShareDialog() {
        ProgressViewDialog.getInstance().showProgressDialog(activity);
        ScreenShotUploader uploader = new ScreenShotUploader(new ScreenShotUploader.ScreenUpdateCallback() {
            @Override
            public void onScreenUpdate(String url) {
                // Passing false makes the share dialog not cancellable.
                BillDetailShareDialog.openDialog(activity, activity.getFragmentManager(), false, url);
            }
        });
        uploader.saveAndUpload(new ScreenCapturer(activity).captureScreen());
    }


}
