package com.mivaro.mobile.yunxin.imageedit.core.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.epa.kits.provider.EpaKitsFileProvider;

import java.io.File;

/**
 * Opens a picture for editing, for a result under {@link #REQUEST_CODE_IMAGE_EDIT}: an editor
 * answers with the edited picture's path in the extra "EXTRA_EDIT_IMAGE_PATH".
 */
public class ImageEditUtils {

    public static final int REQUEST_CODE_IMAGE_EDIT = 0x1E01;

    /** Asks an image editor of the device to edit the picture at the path. */
    public static void editImage(String imagePath, Activity activity) {
        if (activity == null || TextUtils.isEmpty(imagePath)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_EDIT);
        intent.setDataAndType(EpaKitsFileProvider.getUriForFileAdaptAll(activity, new File(imagePath)), "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            activity.startActivityForResult(intent, REQUEST_CODE_IMAGE_EDIT);
        } catch (ActivityNotFoundException | IllegalArgumentException e) {
            SuningLog.w("ImageEditUtils", "no image editor");
        }
    }
}
