package com.mivaro.mobile.epa.scansdk.gallery;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.scansdk.R;

public abstract class ImagePickerBase {
    private final Activity activity;

    ImagePickerBase(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Opens the system chooser for openable images. A null or empty title falls back to the
     * sc_choose_qrcode string.
     */
    public void launchImagePicker(String title) {
        LogUtils.d("com.mivaro.mobile.epa.scansdk.a.a", "Android version" + Build.VERSION.SDK_INT);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        Intent intent1 = Intent.createChooser(intent, ResUtil.getString(activity,R.string.sc_choose_qrcode));
        if (!TextUtils.isEmpty(title)) {
            intent1 = Intent.createChooser(intent, title);
        }
        // Request code 234 must match the check in PhotoScanPicker.handleActivityResult, or the
        // picked image is ignored.
        activity.startActivityForResult(intent1, 234);
    }

}
