package com.mivaro.mobile.epa.ui.mybills;

import android.graphics.Bitmap;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.mybills.net.BillScreenShotUploadNetHelper;
import com.mivaro.mobile.epa.ui.view.EmptyPlaceholder;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;
import com.mivaro.mobile.epa.utils.screenshot.ScreenCapturer;

import java.util.ArrayList;

/**
 * Captures the screen, uploads it, and opens the share dialog once an image url comes back.
 */
public class BillShareHelper {

    BaseActivity activity;
    private ArrayList<EmptyPlaceholder> shareItems;

    public BillShareHelper(BaseActivity activity) {
        this.activity = activity;
        shareItems = new ArrayList<EmptyPlaceholder>();
        EmptyPlaceholder shareItem = new EmptyPlaceholder();
        CommonUtils2.getAppStringById(R.string.bill_share);
        shareItems.add(shareItem);
    }


    public void share() {
        ProgressDialogManager.getInstance().showProgress(activity);
        //上传截图
        BillScreenShotUploadNetHelper ssuh = new BillScreenShotUploadNetHelper(new BillScreenShotUploadNetHelper.ScreenShotInterface() {
            @Override
            public void onScreenUpdate(String imgUrl) {
                // The dialog opens only after the upload callback delivers an url. The send button
                // is bound to that url.
                BillShareDialog.show(activity, activity.getFragmentManager(), true, 0);
                BillShareDialog.setSendListener(new ShareClickListener(BillShareHelper.this, imgUrl));
            }
        });
        // The screen is captured as it looks at the moment share() runs.
        ScreenCapturer screenCapturer = new ScreenCapturer(activity);
        Bitmap bitmap = screenCapturer.captureScreen();
        ssuh.uploadImageFile(bitmap);
    }
}
