package com.mivaro.mobile.epa.register.avatar;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.soundcloud.android.crop.Crop;
import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.kits.utils.BitmapUtil;
import com.mivaro.mobile.epa.kits.utils.FileUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;
import com.mivaro.mobile.epa.permission.PermissionHelper;
import com.mivaro.mobile.epa.permission.PermissionManagerImpl;
import com.mivaro.mobile.epa.permission.PermissionRequest;
import com.mivaro.mobile.epa.permission.dialog.PermissionDialogConfig;
import com.mivaro.mobile.epa.permission.reject.DialogRejectHandler;
import com.mivaro.mobile.epa.register.R;
import com.mivaro.mobile.epa.register.activity.RmSetHeadImageActivity;
import com.mivaro.mobile.epa.register.adapter.HeadPortraitAdapter;
import com.mivaro.mobile.epa.register.dialog.MyHintDialog;
import com.mivaro.mobile.epa.register.model.HeadImageItem;
import com.mivaro.mobile.epa.register.model.HeadImageList;
import com.mivaro.mobile.epa.register.net.HeadImageService;
import com.mivaro.mobile.epa.register.support.HeadImagePrefs;
import com.mivaro.mobile.epa.register.support.PictureCompressor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HeadImageFragment extends Fragment {
    private GridView gridView;
    private TextView captureView;
    private TextView photoView;

    HeadImageService headImageService;

    boolean upHeadImage = true;
    int pendingIndex = -1;
    int selectedIndex = -1;
    private String imagePath;
    Uri imageUri;
    File imageFile;
    HeadPortraitAdapter adapter;
    HeadImageItem headImageInfo;

    // Asks for storage access before picking a photo from the gallery.
    static void requestStoragePermission(HeadImageFragment fragment) {
        PermissionHelper helper = fragment.getPermissionHost();
        PermissionRequest request = new PermissionRequest(fragment.getActivity());
        request.addPermission("android.permission.READ_EXTERNAL_STORAGE");
        // Request codes 10011 and 10012 keep the storage and camera permission results apart.
        request.setRequestCode(10011);
        request.setRejectHandler(new DialogRejectHandler());
        PermissionDialogConfig config = new PermissionDialogConfig();
        // The permission dialog is made non-cancelable, so the user has to answer it before going
        // on.
        config.setCancelable(false);
        config.setTipRes(R.string.rm_permission_storage_tip);
        config.setExplainRes(R.string.rm_permission_storage_explain);
        config.setRejectionExplainRes(R.string.rm_permission_storage_explain_rejection);
        request.setDialogConfig(config);
        request.setCallback(new AlbumPickResultListener(fragment));
        ((PermissionManagerImpl) helper).request(request);
    }

    // Asks for camera access before taking a photo.
    static void requestCameraPermission(HeadImageFragment fragment) {
        PermissionHelper helper = fragment.getPermissionHost();
        PermissionRequest request = new PermissionRequest(fragment.getActivity());
        request.addPermission("android.permission.CAMERA");
        request.setRequestCode(10012);
        request.setRejectHandler(new DialogRejectHandler());
        PermissionDialogConfig config = new PermissionDialogConfig();
        config.setCancelable(false);
        config.setTipRes(R.string.rm_permission_camera_tip);
        config.setExplainRes(R.string.rm_permission_camera_explain);
        config.setRejectionExplainRes(R.string.rm_permission_camera_explain_rejection);
        request.setDialogConfig(config);
        request.setCallback(new CameraCaptureResultListener(fragment));
        ((PermissionManagerImpl) helper).request(request);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rm_layout_pop_head_protrait_selection, container, false);
        gridView = (GridView) view.findViewById(R.id.head_select_gridview);
        captureView = (TextView) view.findViewById(R.id.head_select_capture);
        photoView = (TextView) view.findViewById(R.id.head_select_photo);
        gridView.setOnItemClickListener(new HeadItemClickListener(this));
        photoView.setOnClickListener(new StoragePermissionClickListener(this));
        captureView.setOnClickListener(new CameraPermissionClickListener(this));

        Intent intent = getActivity().getIntent();
        if (intent != null) {
            // A missing extra defaults to true, so the picked image is uploaded unless the caller
            // passes false.
            upHeadImage = intent.getBooleanExtra("isUpHeadImg", true);
        }

        headImageService = new HeadImageService();
        headImageService.setUomBean(new UomBean("zhzc", "JR010505005100110003", getActivity().getClass().getName()));
        adapter = new HeadPortraitAdapter(getActivity());
        // The list query starts before the adapter is attached; headImageListener fills the
        // adapter when the response arrives.
        headImageService.queryHeadImages(headImageListener);
        gridView.setAdapter(adapter);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (headImageService != null) {
            // Pending requests are cancelled so their listeners do not run against a destroyed
            // fragment.
            VolleyRequestController.getInstance().cancelPendingRequests(headImageService);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 is the camera result. imageUri and imageFile must already point at the capture
        // target, or only a toast is shown.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (imageUri == null) {
                ToastUtil.showMessage("图片处理异常，请再试一次");
            } else {
                // The media scan broadcast makes the new photo visible to the gallery.
                Intent scanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                scanIntent.setData(imageUri);
                getActivity().sendBroadcast(scanIntent);

                if (rejectIfInvalidType(imageFile)) {
                    return;
                }

                // imagePath is kept so the crop result (code 3) writes the cropped bitmap back to
                // this path.
                imagePath = imageFile.getPath();
                try {
                    File compressedFile = PictureCompressor.compressImage(imageFile);
                    Uri uri = FileUtil.getUriForFile(getActivity(), compressedFile);
                    // The crop reads the original image and writes to the compressed file's Uri.
                    // Code 3 routes the result back to this fragment.
                    Crop b = Crop.of(imageUri, uri);
                    b.asSquare();
                    b.start(getActivity(), this, 3);
                } catch (Exception e) {
                }
            }
        }

        // Code 2 is the gallery pick. Only one of the three request-code branches can match a
        // given result.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.getData() != null) {
                Uri mImageUri = data.getData();
                try {
                    String path = BitmapUtil.getPath(getActivity(), mImageUri);
                    File file = new File(path);
                    if (rejectIfInvalidType(file)) {
                        return;
                    }
                    // imageFile and imagePath are replaced only after the type check passes.
                    imageFile = file;
                    File compressed_file = PictureCompressor.compressImage(file);
                    imagePath = compressed_file.getPath();
                    Uri compressed_uri = FileUtil.getUriForFile(getActivity(), compressed_file);
                    Crop b = Crop.of(mImageUri, compressed_uri);
                    b.asSquare();
                    b.start(getActivity(), this, 3);
                } catch (Exception e) {
                    // ignore
                }

            } else {
                ToastUtil.showMessage("选择图片文件出错");
            }
        } else if (requestCode == 3) {// 获得裁剪后的图片。
            // 加载小照片
            if (resultCode == Activity.RESULT_OK) {
                // This local imageUri is the crop output and shadows the capture field.
                Uri imageUri = Crop.getOutput(data);
                Bitmap bitmap = null;
                try {
                    bitmap = BitmapFactory.decodeStream(getActivity().getContentResolver().openInputStream(imageUri));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                File file = null;
                if (bitmap != null) {
                    file = FileUtil.saveBitmapFile(bitmap, imagePath);
                }
                try {
                    file = PictureCompressor.compressImage(file);
                    // An oversized file stops the flow here with a dialog, so nothing is returned
                    // or uploaded.
                    if (!BitmapUtil.checkFileSize(file, 1)) {
                        showErrorDialog(R.string.rm_photo_not_pass_1m, getActivity());
                        return;
                    }
                } catch (Exception e) {
                    LogUtils.e("",e.getStackTrace().toString());
                }
                // When no upload is wanted, the local file path goes back to the caller with
                // headImageType 1.
                if (!upHeadImage) {
                    if (file == null) {
                        ToastUtil.showMessage("图片处理异常，请再试一次");
                        return;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("url", file.getAbsolutePath());
                    intent.putExtra("headImageType", 1);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                } else {
                    // The upload result is handled by HeadImageUploadListener, which finishes the
                    // activity on success.
                    headImageService.uploadUserHeadImg(file, new HeadImageUploadListener(this), null);
                    // The progress dialog is shown after the upload call is made.
                    ProgressViewDialog.getInstance().showProgressDialog(getActivity(), R.string.rm_uploading_img);
                    // This re-query also passes through headImageListener, so an empty list or a
                    // failed response finishes the activity.
                    headImageService.queryHeadImages(headImageListener);
                }

            } else if (resultCode == Crop.RESULT_ERROR) {
                ToastUtil.showMessage(Crop.getError(data).getMessage());
            }
        }
    }

    final void finishWithResult() {
        Intent intent = new Intent();
        // Without a chosen item, only headImageType 0 is returned, with no url or code.
        if (headImageInfo != null) {
            intent.putExtra("url", headImageInfo.url);
            intent.putExtra("headImageCode", headImageInfo.code);
        }
        intent.putExtra("headImageType", 0);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    private NetDataListener<NetworkBean> headImageListener = new NetDataListener<NetworkBean>() {
        @Override
        public void onUpdate(NetworkBean result) {
            // Responses that arrive after the activity or fragment is no longer usable are
            // dropped.
            if (RechargeUtil.isActivityInvalid(getActivity(), HeadImageFragment.this)) {
                return;
            }
            // Only response code "0000" with a non-null result counts as success. Anything else
            // closes the screen.
            if (result != null && result.getResult() != null && "0000".equals(result.getResponseCode())) {
                HeadImageList headImageList = new HeadImageList(result.getResult());
                List<HeadImageItem> list = headImageList.getHeadList();
                if (list.size() > 0) {
                    adapter.setItems(list);
                    adapter.notifyDataSetChanged();
                    // This maps code to url. If a code appears twice, the later entry wins. The
                    // shared map is replaced as a whole, not merged.
                    Map<String, String> imagesMap = new HashMap<String, String>();
                    int length = list.size();
                    for (int i = 0; i < length; i++) {
                        HeadImageItem item = list.get(i);
                        imagesMap.put(item.code, item.url);
                    }
                    HeadImagePrefs.headImageCache = imagesMap;
                } else {
                    // An empty preset list leaves nothing to choose from, so the screen closes.
                    getActivity().finish();
                }
            } else {
                getActivity().finish();
            }
        }
    };

    NetDataListener<EPABean> uploadListener = new NetDataListener<EPABean>() {
        @Override
        public void onUpdate(EPABean result) {
            if (RechargeUtil.isActivityInvalid(getActivity(), HeadImageFragment.this)) return;

            if (result != null && "0000".equals(result.getResponseCode())) {
                // On success the pending choice becomes the committed selection before finishing.
                selectedIndex = pendingIndex;
                finishWithResult();
            } else {
                // On failure the grid reverts to the last committed selection. responseMsg is
                // shown in preference to errorMessage.
                adapter.setSelectedPosition(selectedIndex);
                if (result != null) {
                    if (!TextUtils.isEmpty(result.getResponseMsg())) {
                        ToastUtil.showMessage(getActivity(), result.getResponseMsg());
                    } else if (!TextUtils.isEmpty(result.getErrorMessage())) {
                        ToastUtil.showMessage(getActivity(), result.getErrorMessage());
                    }
                }
            }
        }
    };

    final PermissionHelper getPermissionHost() {
        // The host activity has to be an RmSetHeadImageActivity, or this cast throws
        // ClassCastException.
        return ((RmSetHeadImageActivity) getActivity()).getPermissionHelper();
    }

    private boolean rejectIfInvalidType(File f) {
        // Any type PictureCompressor does not support is refused with a dialog, and the caller
        // stops.
        if (!PictureCompressor.isImageFile(f)) {
            showErrorDialog(R.string.rm_image_type_not_pass, getActivity());
            return true;
        }
        return false;
    }

    private void showErrorDialog(int contentResId, Activity context) {
        Bundle args = new Bundle();
        args.putString("content", ResUtil.getString(context, contentResId));
        args.putString("rightBtnTxt",ResUtil.getString(context, R.string.rm_btn_ok));
        MyHintDialog.showHintDialog(context.getFragmentManager(), args);
        MyHintDialog.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyHintDialog.dismissInstance();
            }
        });
    }
}
