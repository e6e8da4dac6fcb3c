package com.mivaro.mobile.epa.register.avatar;

import android.content.Intent;
import android.provider.MediaStore;
import android.text.format.DateFormat;

import com.mivaro.mobile.epa.kits.utils.FileUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.permission.PermissionResult;
import com.mivaro.mobile.epa.permission.PermissionResultListener;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

import text.CommonUtils2;

class CameraCaptureResultListener implements PermissionResultListener {

        final HeadImageFragment fragment;

        CameraCaptureResultListener(HeadImageFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onPermissionResult(PermissionResult result) {
            int code = result.requestCode;
            // Only request code 10010 is acted on. Any other result is ignored.
            if (code == 10010) {
                Intent intent = new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE);
                File dir = new File(CommonUtils2
                        .appendStoragePath(new StringBuilder(), "//SNEPA"));
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // hh is a 12-hour clock, e.g. 13:05:09 gives "yyyyMMdd010509.jpg", the same name
                // as 01:05:09.
                String fileName = DateFormat.format("yyyyMMddhhmmss",
                        Calendar.getInstance(Locale.CHINA))
                        + ".jpg";
                File file = new File(
                        CommonUtils2.appendStoragePath(new StringBuilder(),
                                "//SNEPA"), fileName);
                // File and URI are kept on the fragment so the capture result (request 1) can find
                // the photo.
                fragment.imageFile = file;
                intent.putExtra(
                        MediaStore.EXTRA_VIDEO_QUALITY, 1);
                fragment.imageUri = FileUtil.getUriForFile(fragment.getActivity(),
                        file);
                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        fragment.imageUri);
                // Lets the camera app write the photo to the content URI and read it.
                intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // Checks for a camera app first, since starting one that is missing would throw.
                if (intent.resolveActivity(fragment.getActivity().getPackageManager())
                        != null) {
                    fragment.startActivityForResult(intent,
                            1);
                } else {
                    ToastUtil.showMessage("未检测到相机设备");
                }
            }
        }
    }
