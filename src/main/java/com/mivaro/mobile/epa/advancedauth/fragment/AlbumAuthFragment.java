package com.mivaro.mobile.epa.advancedauth.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.advancedauth.R;
import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.bean.BaseBean2;
import com.mivaro.mobile.epa.faceauth.AdvancedAuthService;
import com.mivaro.mobile.epa.advancedauth.ui.AdvancedAuthActivity;
import com.mivaro.mobile.epa.advancedauth.view.AdvancedAuthRatioRelativeLayout;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.permission.PermissionHelper;
import com.mivaro.mobile.epa.permission.PermissionManagerImpl;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * ID card upload from the album. The user picks front and back images; each is recompressed to at
 * most maxFileSize, cached as bytes in EpaCommonUtils, and the two are submitted together.
 */
public class AlbumAuthFragment extends BaseStatisticsFragment {
    private AdvancedAuthRatioRelativeLayout backLayout;
    private AdvancedAuthRatioRelativeLayout frontLayout;

    static final int IMAGE_SIDE_BACK = 2;
    static final int IMAGE_SIDE_FRONT = 1;
    /**
     * 0 means no side has been chosen yet. PermissionConfirmListener sets it just before opening
     * the album.
     */
    int imageSide = 0;
    /**
     * 2 * 1024 * 1024 = 2,097,152 bytes per image.
     */
    long maxFileSize = 2 * 1024 * 1024;

    UomBean uomInfo;

    AdvancedAuthService.AuthResultCallback uploadCallback = new AdvancedAuthService.AuthResultCallback() {
        @Override
        public void onSuccess(BaseBean2 response) {
            // Dismisses before the lifecycle check so the dialog closes even if the fragment is
            // gone.
            ProgressViewDialog.getInstance().dismissProgressDialog();
            if (ActivityLifeCycleUtil.isFragmentDestory(getActivity(), AlbumAuthFragment.this)) {
                return;
            }
            ((AdvancedAuthActivity) getActivity()).handleAuthResult(response, uomInfo);
        }

        @Override
        public void fail(String content) {
            if (ActivityLifeCycleUtil.isFragmentDestory(getActivity(), AlbumAuthFragment.this)) {
                return;
            }
            ProgressViewDialog.getInstance().dismissProgressDialog();
            CustomAlertDialog.showNoTitleTwoBtn(getFragmentManager(), content,
                    "取消", null, "再试一次",
                    retryListener, false);
        }
    };

    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ((AdvancedAuthActivity) getActivity()).uploadIdCardBytes(uploadCallback, uomInfo, EpaCommonUtils.frontImageBytes, EpaCommonUtils.backImageBytes);
        }
    };
    private TextView submitButton;
    private PermissionHelper permissionManager;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1000 must match the request code in openAlbum.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000 && null != data) {
            Uri selectedImage = data.getData();

            try {
                // Both sides are sampled to the front frame's size.
                Bitmap bitmap = EpaCommonUtils.decodeSampledBitmapFromContentUri(getActivity(), selectedImage, frontLayout.getWidth(), frontLayout.getHeight());
                if (null == bitmap) {
                    ToastUtil.showMessage("资源不可用");
                    return;
                }

                final String strPath = (imageSide == IMAGE_SIDE_FRONT ? getActivity().getCacheDir() + "/front.jpeg" :
                        (imageSide == IMAGE_SIDE_BACK ? getActivity().getCacheDir() + "/back.jpeg" : ""));
                File initImageFile = new File(strPath);
                // Deleting the old file makes length() zero, which forces at least one compress
                // pass below.
                if (initImageFile.exists()) {
                    initImageFile.delete();
                }

                // 逐步降低压缩质量，直到文件大小不超过上限
                int quality = 115;
                // Quality drops by 15 each pass, 100 first, then 85, then 70, until the file is
                // non-empty and no larger than maxFileSize.
                while (initImageFile.length() == 0 || initImageFile.length() > maxFileSize) {
                    quality -= 15;
                    BufferedOutputStream outImageStream = new BufferedOutputStream(new FileOutputStream(initImageFile));
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outImageStream);
                    outImageStream.flush();
                    outImageStream.close();
                }

                bitmap.recycle();
                showPickedImage(imageSide, initImageFile);
            } catch (IOException e) {
                LogUtils.logException(e);
            }
        }

    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.advanced_auth_fragment_idbyalbum, null);
        EpaCommonUtils.clearPrimaryKeys();
        // PV锚点
        initSaPageName(getString(R.string.advan_auth_sa_pageid_album), getString(R.string.advan_auth_sa_pagetitle_album));

        uomInfo = new UomBean("gjsm", getString(R.string.advan_auth_sa_pageid_album),"AdvancedAuthIDByAlbumFragment");
        LinearLayout frontLayoutOuter = view.findViewById(R.id.advan_album_front);
        LinearLayout backLayoutOuter = view.findViewById(R.id.advan_album_back);
        // Both outer layouts contain a view with the same id, so each one is looked up through its
        // own container.
        frontLayout = frontLayoutOuter.findViewById(R.id.advan_album_ratiolayout);
        frontLayout.setBackgroundResource(R.drawable.advanced_auth_album_bg_front);
        backLayout = backLayoutOuter.findViewById(R.id.advan_album_ratiolayout);
        backLayout.setBackgroundResource(R.drawable.advanced_auth_album_bg_back);
        submitButton = view.findViewById(R.id.advan_vertify);

        frontLayout.setOnClickListener(new AlbumFrontClickListener(this));

        backLayout.setOnClickListener(new AlbumBackClickListener(this));

        submitButton.setOnClickListener(new AlbumSubmitClickListener(this));
        return view;
    }

    @Override
    public void onPause() {
        // The activity title reads "证件上传" while this page is visible and is set back here on
        // pause.
        super.onPause();
        ((TextView) getActivity().findViewById(R.id.advan_title)).setText("实名认证");
    }

    /**
     * Results go to the same manager that made the request. The cast holds because
     * getPermissionManager only ever creates PermissionManagerImpl.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ((PermissionManagerImpl) getPermissionManager()).handlePermissionResult(getActivity(), requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((TextView) getActivity().findViewById(R.id.advan_title)).setText("证件上传");
    }

    private void showPickedImage(int page, File file) {
        int uiVersion = Build.VERSION.SDK_INT;
        if (page == IMAGE_SIDE_FRONT) {
            EpaCommonUtils.frontImageBytes = EpaCommonUtils.readFileToByteArray(file);
            frontLayout.setBackground(Drawable.createFromPath(file.getPath()));
            frontLayout.findViewById(R.id.advan_album_item_add).setVisibility(View.INVISIBLE);
            frontLayout.findViewById(R.id.advan_album_item_addflag).setVisibility(View.VISIBLE);
        } else if (page == IMAGE_SIDE_BACK) {
            EpaCommonUtils.backImageBytes = EpaCommonUtils.readFileToByteArray(file);
            backLayout.setBackground(Drawable.createFromPath(file.getPath()));
            backLayout.findViewById(R.id.advan_album_item_add).setVisibility(View.INVISIBLE);
            backLayout.findViewById(R.id.advan_album_item_addflag).setVisibility(View.VISIBLE);
        }

        // Submit is enabled only when both sides have bytes.
        if (!(EpaCommonUtils.frontImageBytes == null || EpaCommonUtils.backImageBytes == null)) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }
    }

    final void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        // CATEGORY_OPENABLE limits the choices to content that can be opened as a stream.
        startActivityForResult(intent, 1000);
    }

    /**
     * Created lazily and kept, so a request and its result pass through one instance.
     */
    public PermissionHelper getPermissionManager() {
        if (permissionManager == null) {
            permissionManager = new PermissionManagerImpl();
        }
        return permissionManager;
    }
}
