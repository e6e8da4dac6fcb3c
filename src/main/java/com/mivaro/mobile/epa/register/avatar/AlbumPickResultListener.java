package com.mivaro.mobile.epa.register.avatar;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.soundcloud.android.crop.R;
import com.mivaro.mobile.epa.permission.PermissionResult;
import com.mivaro.mobile.epa.permission.PermissionResultListener;

class AlbumPickResultListener implements PermissionResultListener {

        final HeadImageFragment fragment;

        AlbumPickResultListener(HeadImageFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onPermissionResult(PermissionResult result) {
            int code = result.requestCode;
            // Only request code 10010 is acted on. Any other result is ignored.
            if (code == 10010) {
                Context context = fragment.getActivity();
                final Intent intent = new Intent(
                        Intent.ACTION_GET_CONTENT).setType("image/*");

                try {
                    // Request code 2 marks an album pick, kept apart from the camera's 1.
                    fragment.startActivityForResult(intent,
                            2);
                } catch (ActivityNotFoundException e) {
                    // With no app to pick images, a toast is shown instead of crashing.
                    Toast.makeText(context.getApplicationContext(),
                            R.string.crop__pick_error, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
