package com.mivaro.mobile.epa.heshenloan.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.hsloan.bean.BaseResponseBean;
import com.mivaro.mobile.epa.hsloan.cache.ImagePaths;
import com.mivaro.mobile.epa.hsloan.request.IdentityRequests;
import com.mivaro.mobile.epa.heshenloan.ui.HSLoanActivity;
import com.mivaro.mobile.epa.advancedauth.view.AdvancedAuthRatioRelativeLayout;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ProductPermissionUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.permission.PermissionHelper;
import com.mivaro.mobile.epa.permission.PermissionManagerImpl;
import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.heshenloan.R;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Desc: 上传身份证正反面相册图片页面
 * <p>
 */
public class AdvancedAuthIdByAlbumFragment extends BaseStatisticsFragment {

    private AdvancedAuthRatioRelativeLayout frontAlbumLayout;
    private AdvancedAuthRatioRelativeLayout backAlbumLayout;
    private TextView submitView;
    private PermissionHelper permissionHelper;

    UomBean uomBean;

    // 1：代表身份证正面 2:代表身份证反面
    int imageType = 0;

    /**
     * 2097152 bytes is 2 × 1024 × 1024, i.e. 2 MiB. The compression loop in onActivityResult keeps
     * rewriting the JPEG until the file is no larger than this.
     */
    long maxFileSize = 2097152L;

    /**
     * retryClickListener passes this same callback again, so a retry reports through these
     * handlers.
     */
    IdentityRequests.VerifyCallback albumUploadCallback = new IdentityRequests.VerifyCallback() {

        @Override
        public void onSuccess(BaseResponseBean baseResponse) {
            // The progress dialog is dismissed before the lifecycle check, so it closes even when
            // the fragment is already gone. The cast below only runs for a live fragment.
            ProgressViewDialog.getInstance().dismissProgressDialog();
            if (ActivityLifeCycleUtil.isFragmentDestory(getActivity(), AdvancedAuthIdByAlbumFragment.this)) return;
            HSLoanActivity activity = (HSLoanActivity) getActivity();
            activity.handleIdCardResult(baseResponse);
        }

        @Override
        public void fail(String error) {
            // Here the lifecycle check comes first, so nothing below runs once the fragment is
            // gone, including the dismissal.
            if (ActivityLifeCycleUtil.isFragmentDestory(getActivity(), AdvancedAuthIdByAlbumFragment.this)) return;
            ProgressViewDialog.getInstance().dismissProgressDialog();
            CustomAlertDialog.showNoTitleTwoBtn(getFragmentManager(), error, "\u53d6\u6d88", null,
                    "\u518d\u8bd5\u4e00\u6b21", retryClickListener, false);
        }
    };

    /**
     * A retry sends the bytes that showSelectedImage cached in cachedKeyC and cachedKeyD, so no
     * new pick is needed.
     */
    private View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ((HSLoanActivity) getActivity()).uploadIdCardImages(albumUploadCallback, uomBean,
                    EpaCommonUtils.cachedKeyC, EpaCommonUtils.cachedKeyD);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 must match the request code in openGallery. A cancelled pick or a result with no
        // data is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000 && data != null) {
            Uri uri = data.getData();
            try {
                // The back image is also sampled against frontAlbumLayout's width and height.
                Bitmap bitmap = EpaCommonUtils.decodeSampledBitmapFromUri(getActivity(),
                        uri, frontAlbumLayout.getWidth(), frontAlbumLayout.getHeight());
                if (null == bitmap) {
                    ToastUtil.showMessage("资源不可用");
                    return;
                }

                String path = "";
                if (imageType == 1) {
                    path = ImagePaths.frontImagePath;
                } else if (imageType == 2) {
                    path = ImagePaths.backImagePath;
                }

                // Deleting first makes length() return 0, so the loop below always writes at least
                // once. It also replaces any image from an earlier pick.
                File salesman = new File(path);
                if (salesman.exists()) salesman.delete();
                BufferedOutputStream bos;
                // This starts at 115 because the loop subtracts 15 before each write, so the
                // passes run at quality 100, 85, 70 and so on.
                int quality = 115;
                // Lower the JPEG quality step by step until the file fits the size limit
                while (salesman.length() == 0 || salesman.length() > maxFileSize) {
                    quality = quality - 15;
                    bos = new BufferedOutputStream(
                            new FileOutputStream(salesman));
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
                    bos.flush();
                    bos.close();
                }
                // The bitmap is only needed to write the file. The preview below is loaded again
                // from the file path.
                bitmap.recycle();

                // showSelectedImage reads the file's bytes, so the stream must already be flushed
                // and closed here.
                showSelectedImage(imageType, salesman);
            } catch (IOException e) {
                // An I/O failure is only logged. showSelectedImage is skipped, so the slot's
                // earlier image and cached bytes stay as they were.
                LogUtils.logException(e);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.hsloan_fragment_idbyalbum, null);
        // This runs every time the view is created, before either image can be chosen.
        EpaCommonUtils.clearSecondaryKeys();
        initPageName(getString(R.string.hsloan_statistics_page_album), getString(R.string.hsloan_statistics_page_album_title));
        uomBean = new UomBean("xdhs", getString(R.string.hsloan_statistics_page_album), "AdvancedAuthIDByAlbumFragment");
        EpaCommonUtils.trackPageEvent(getActivity().getString(R.string.identityverify_pagecode10));
        LinearLayout idFrontLayout = (LinearLayout) contentView.findViewById(R.id.advan_album_front);
        LinearLayout idBackLayout = (LinearLayout) contentView.findViewById(R.id.advan_album_back);
        frontAlbumLayout = (AdvancedAuthRatioRelativeLayout) idFrontLayout.findViewById(R.id.advan_album_ratiolayout);
        frontAlbumLayout.setBackgroundResource(R.drawable.advanced_auth_album_bg_front);
        backAlbumLayout = (AdvancedAuthRatioRelativeLayout) idBackLayout.findViewById(R.id.advan_album_ratiolayout);
        backAlbumLayout.setBackgroundResource(R.drawable.advanced_auth_album_bg_back);
        submitView = (TextView) contentView.findViewById(R.id.advan_vertify);
        frontAlbumLayout.setOnClickListener(new AvatarClickListener(this));
        backAlbumLayout.setOnClickListener(new NationalEmblemClickListener(this));
        submitView.setOnClickListener(new AlbumSubmitListener(this));
        return contentView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The cast holds because getPermissionHelper only ever assigns a PermissionManagerImpl to the
     * private field.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        ((PermissionManagerImpl) getPermissionHelper()).onRequestPermissionsResult(getActivity(), requestCode, permissions, grantResults);

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Type 1 caches the file bytes in cachedKeyC and type 2 caches them in cachedKeyD. Each also
     * shows the file as that slot's background and swaps the add icon for the added flag. Any
     * other type changes only the submit state.
     */
    private void showSelectedImage(int type, File file) {
        if (1 == type) {
            EpaCommonUtils.cachedKeyC = EpaCommonUtils.readFileToBytes(file);
            frontAlbumLayout.setBackground(Drawable.createFromPath(file.getPath()));
            frontAlbumLayout.findViewById(R.id.advan_album_item_add).setVisibility(View.INVISIBLE);
            frontAlbumLayout.findViewById(R.id.advan_album_item_addflag).setVisibility(View.VISIBLE);
        } else if (2 == type) {
            EpaCommonUtils.cachedKeyD = EpaCommonUtils.readFileToBytes(file);
            backAlbumLayout.setBackground(Drawable.createFromPath(file.getPath()));
            backAlbumLayout.findViewById(R.id.advan_album_item_add).setVisibility(View.INVISIBLE);
            backAlbumLayout.findViewById(R.id.advan_album_item_addflag).setVisibility(View.VISIBLE);
        }

        // Submit is enabled only once both sides hold bytes. Picking just one side leaves it
        // disabled.
        if (null != EpaCommonUtils.cachedKeyC && null != EpaCommonUtils.cachedKeyD) {
            submitView.setEnabled(true);
        } else {
            submitView.setEnabled(false);
        }

    }

    /**
     * onActivityResult only handles results that come back with request code 1000.
     */
    final void openGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(intent, 1000);
    }

    /**
     * The type is passed through to PermissionConfirmListener unchanged.
     */
    static void requestStoragePermission(AdvancedAuthIdByAlbumFragment fragment, int type) {
        ProductPermissionUtil.showProductPermissionDialog(fragment.getActivity(), fragment.getFragmentManager(),
                "android.permission.READ_EXTERNAL_STORAGE", "Advanced_album",
                R.string.hsloan_storage_explain_rejection_head, new PermissionConfirmListener(fragment, type));
    }


    /**
     * 权限检查
     */
    public PermissionHelper getPermissionHelper() {
        // The helper is created lazily on first use and then reused for every later permission
        // result.
        if (null == permissionHelper) {
            permissionHelper = new PermissionManagerImpl();
        }
        return permissionHelper;
    }
}
