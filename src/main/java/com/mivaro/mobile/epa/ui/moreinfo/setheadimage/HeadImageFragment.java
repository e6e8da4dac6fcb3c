package com.mivaro.mobile.epa.ui.moreinfo.setheadimage;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.soundcloud.android.crop.Crop;
import com.mivaro.mobile.permission.callback.PermissionDefaultPolicy;
import com.mivaro.mobile.permission.ui.PermissionRationale;
import com.mivaro.mobile.permission2.AppSettingsOpener;
import com.mivaro.mobile.permission2.PermissionProvider;
import com.mivaro.mobile.permission2.PermissionRequestBuilder;
import com.mivaro.mobile.permission2.PermissionResult;
import com.mivaro.mobile.permission2.PermissionResultListener;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.AccountBaseFragment;
import com.mivaro.mobile.epa.adapter.account.HeadPortraitAdapter;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.dialog.CrossProgressDialog;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.info.RandomPassInfo;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.net.request.PreferenceUtil;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.ui.moreinfo.setheadimage.model.HeadImage;
import com.mivaro.mobile.epa.ui.moreinfo.setheadimage.model.HeadImageListParser;
import com.mivaro.mobile.epa.ui.moreinfo.setheadimage.model.HeadImageService;
import com.mivaro.mobile.epa.utils.BitmapUtil2;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.ProductPermissionUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

import org.json.JSONObject;


import java.io.File;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 用户头像选择页面
 */

public class HeadImageFragment extends AccountBaseFragment implements View.OnClickListener {

    /**
     * Camera and gallery results both lead into the crop step, whose result arrives as
     * REQUEST_CODE_CLIP.
     */
    private static final int REQUEST_CODE_CAMERA = 1;
    private static final int REQUEST_CODE_IMAGE = 2;
    private static final int REQUEST_CODE_CLIP = 3;
    private HeadImageService presenter;
    private HeadPortraitAdapter adapter;
    private TextView captureView;
    private TextView photoView;
    private HeadImage selectedItem;
    private GridView gridView;

    /**
     * From the "isUpHeadImg" extra. When true a choice is saved or uploaded before finishing. When
     * false it is only returned to the caller.
     */
    private boolean upHeadImage = true;
    /**
     * clickedPosition is the last tapped item. checkedPosition is the last confirmed one, from the
     * server list or a successful save. Both are -1 when there is none.
     */
    private int clickedPosition = -1;
    private int checkedPosition = -1;
    private Context context;

    /**
     * The camera writes to this URI, so the photo is read from here on result rather than from the
     * returned intent.
     */
    private Uri imageUri;
    PermissionProvider permissionManager = new AppSettingsOpener();

    /**
     * The file to crop and then upload. Cropping writes back into this same file.
     */
    private String imagePath;

    /**
     * Posted 2000 ms after a successful upload by HeadImageUploadCallback. It fetches the new icon
     * URL, caches it, dismisses that callback's dialog and finishes. Message contents are ignored.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            presenter.queryUserIcon(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getLogonId(), new UpdateCallback() {
                @Override
                public void onUpdate(Object o) {
                    String url = (String)o;
                    ProgressViewDialog.getInstance().dismissProgressDialog();
                    ExchangeRmdNumBean exchangeRmdNumBean = (ExchangeRmdNumBean) RandomPassManager.getCurrentInfo();
                    exchangeRmdNumBean.setUserIconUrl(url);
                    PreferenceUtil.saveUserInfo(getActivity(), exchangeRmdNumBean.getLogonId(), exchangeRmdNumBean.getUserIconUrl());

                    // After an upload no grid item was chosen, so a fresh item carries only the
                    // url.
                    if (null == selectedItem) {
                        selectedItem = new HeadImage();
                    }

                    selectedItem.url = url;

                    finishWithResult();

                }
            });
        }
    };

    /**
     * 返回所选头像并关闭页面
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        if (null != selectedItem) {
            intent.putExtra("url", selectedItem.url);
            intent.putExtra("id", selectedItem.id);
        }
        // 0 means a server URL (preset or uploaded); 1 is a locally cropped image returned without
        // upload.
        intent.putExtra("headImageType", 0);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    /**
     * 跳转到文件选择的监听
     */
    private PermissionResultListener galleryPermissionListener = new PermissionResultListener() {
        @Override
        public void onPermissionResult(PermissionResult permissionResult) {
            // Only 10010 (all granted) opens the picker; 10001 (denied) does nothing.
            switch (permissionResult.code) {
                case 10010:
                    Intent photoPickerIntent = new Intent();

                    photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);
                    // OPENABLE limits results to content that can be opened as a stream.
                    photoPickerIntent.addCategory(Intent.CATEGORY_OPENABLE);
                    photoPickerIntent.setType("image/*");
                    startActivityForResult(photoPickerIntent, REQUEST_CODE_IMAGE);
                    break;
            }
        }
    };

    /**
     * 跳转到Camrear 的监听
     */
    PermissionResultListener cameraPermissionListener = new PermissionResultListener() {
        @SuppressLint("WrongConstant")
        @Override
        public void onPermissionResult(PermissionResult permissionResult) {
            // The storage request chained from CameraPermissionListener delivers its result here,
            // so capture starts on storage grant.
            switch (permissionResult.code) {//成功授权权限
                case 10010:
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    File dir = new File(text.CommonUtils2.appendStoragePath(new StringBuilder(), "//SNEPA"));
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    // Local time as yyyyMMddhhmmss plus ".jpg"; hh is the 12-hour field.
                    String IMAGE_FILE_NAME = DateFormat.format("yyyyMMddhhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
                    File cameraOutFile = new File(text.CommonUtils2.appendStoragePath(new StringBuilder(), "//SNEPA"), IMAGE_FILE_NAME);
                    intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);

                    //Android 7.0
                    if (Build.VERSION.SDK_INT >= 24) {
                        imageUri = FileProvider.getUriForFile(context, "com.mivaro.mobile.epa.fileprovider", cameraOutFile);
                    } else {
                        imageUri = Uri.fromFile(cameraOutFile);
                    }


                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    // Lets the camera app write to the content URI.
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    // With no capture app installed, startActivityForResult would throw
                    // ActivityNotFoundException, so a toast is shown instead.
                    if (intent.resolveActivity(mBaseActivity.getPackageManager()) != null) {
                        startActivityForResult(intent, REQUEST_CODE_CAMERA);
                    } else {
                        ToastUtil.showMessage("未检测到相机设备");
                    }
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.layout_pop_head_protrait_selection;
    }

    @Override
    protected void initData() {
        // Kept for the FileProvider call in cameraPermissionListener.
        context = getActivity();
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            upHeadImage = intent.getBooleanExtra("isUpHeadImg", true);
        }
        presenter = new HeadImageService();
        adapter = new HeadPortraitAdapter(getActivity());
        HeadImageFragment.class.getPackage().getName();
        // Loads asynchronously; listCallback fills the adapter later or closes the page.
        presenter.loadHeadList(listCallback);
        gridView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                clickedPosition = position;
                // Re-tapping the confirmed item does nothing.
                if (clickedPosition != checkedPosition) {
                    // Highlighted before the save; selectCallback reverts to checkedPosition on
                    // failure.
                    adapter.setSelectedPosition(position);
                    selectedItem = (HeadImage) adapter.getItems().get(position);
                    if (upHeadImage) {
                        presenter.saveHeadImage(HeadImageFragment.class.getPackage().getName(), selectedItem.id, selectCallback);
                    } else {
                        finishWithResult();
                    }
                }
            }
        });
        photoView.setOnClickListener(this);
        captureView.setOnClickListener(this);
    }

    @Override
    protected void initView(View view) {
        gridView = (GridView) view.findViewById(R.id.head_select_gridview);
        captureView = (TextView) view.findViewById(R.id.head_select_capture);
        photoView = (TextView) view.findViewById(R.id.head_select_photo);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        File imageFile = null;
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
            //请求官方图库刷新
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(imageUri);
            mBaseActivity.sendBroadcast(intent);

            File f = BitmapUtil2.getFileFromUri(getActivity(), imageUri);
            imagePath = f.getAbsolutePath();

            Uri uri = Uri.fromFile(f);//得到uri
            // Output equals input, so the square crop overwrites the source, and imagePath still
            // names it for upload.
            Uri output = uri;//输出到原来的文件

            Crop cropImageBuilder = Crop.of(uri, output);
            cropImageBuilder.asSquare();
            // Started with this fragment so the result returns here as REQUEST_CODE_CLIP.
            cropImageBuilder.start(getActivity(), this, REQUEST_CODE_CLIP);
            return;

        } else if (requestCode == REQUEST_CODE_IMAGE && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            File f = BitmapUtil2.getFileFromUri(getActivity(), uri);
            File cropFile = new File(getActivity().getCacheDir(), "head_crop.jpg");
            imagePath = cropFile.getAbsolutePath();

            //得到uri
            Uri uri_ori = Uri.fromFile(f);
            // The crop goes to a file of the app's own, so the picked photo stays untouched.
            Uri output = Uri.fromFile(cropFile);

            Crop cropImageBuilder = Crop.of(uri_ori, output);
            cropImageBuilder.asSquare();
            cropImageBuilder.start(getActivity(), this, REQUEST_CODE_CLIP);
            return;

        } else if (requestCode == REQUEST_CODE_CLIP) {
            if (resultCode == Activity.RESULT_OK) {
                imageFile = new File(imagePath);
                // Without upload the cropped URI is returned with headImageType 1.
                if (!upHeadImage) {
                    Uri uri = Crop.getOutput(data);
                    Intent mIntent = new Intent();
                    mIntent.putExtra("url", uri.toString());
                    mIntent.putExtra("headImageType", 1);
                    getActivity().setResult(Activity.RESULT_OK, mIntent);
                    getActivity().finish();
                    return;
                } else {
                    HeadImageUploadCallback callback = new HeadImageUploadCallback(this);
                    // HeadImageUploadCallback handles the response and the delayed icon query.
                    presenter.upload(imageFile, callback);
                    CrossProgressDialog.showProgress(getFragmentManager(), "正在上传图片", false);
                    return;
                }
                // The Crop Error Result
            } else if (resultCode == 404) {
                Toast.makeText(mBaseActivity, Crop.getError(data).getMessage(), Toast.LENGTH_SHORT).show();
                return;
            } else { // Crop Cancel Result
                return;
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == null) return;
        int id = v.getId();
        if (id == R.id.head_select_capture) {
            CustomStatisticsProxy.setCustomEvent("click", "clickno", CommonUtils2.getAppStringById(R.string.statistics_change_head_capture));
            // Camera needs a product dialog, then the system camera request in
            // CameraPermissionListener, then storage, then capture.
            ProductPermissionUtil.showProductPermissionDialog(getActivity(), getActivity().getFragmentManager(),
                    Manifest.permission.CAMERA,"EPP_HEADIMAGE",R.string.permission_camera_explain_rejection_head,
                    new CameraPermissionListener(this));
        } else if (id == R.id.head_select_photo) {
            CustomStatisticsProxy.setCustomEvent("click", "clickno", CommonUtils2.getAppStringById(R.string.statistics_change_head_choose_file));
            // The gallery needs only storage permission.
            requestStoragePermission(galleryPermissionListener);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Stops pending requests and the delayed icon query so no callback runs after destroy.
            presenter.cancelPendingRequests();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void dispatchPermissionResultSafely(int requestCode, String[] permissions, int[] grantResults){
        // Forwards only while the activity is alive and this fragment attached. Both dispatch
        // methods have the same body and differ only by the request code the activity routes.
        if (!ActivityLifeCycleUtil.isActivityDestory(getActivity()) && !isDetached()) {
            ((AppSettingsOpener) permissionManager).onRequestPermissionsResult(getActivity(),requestCode,permissions,grantResults);
        }
    }

    public void dispatchPermissionResult(int requestCode, String[] permissions, int[] grantResults){
        if (!ActivityLifeCycleUtil.isActivityDestory(getActivity()) && !isDetached()) {
            ((AppSettingsOpener) permissionManager).onRequestPermissionsResult(getActivity(),requestCode,permissions,grantResults);
        }
    }

    //头像列表的回调
    private UpdateCallback<ApiResponse> listCallback = new UpdateCallback() {
        @Override
        public void onUpdate(Object o) {
            ApiResponse res = (ApiResponse) o;
            // The response may arrive after the page has closed; it is then ignored.
            if (CommonUtils2.isActivityOrFragmentInvalid(getActivity(), HeadImageFragment.this))
                return;

            JSONObject jsonResponse;
            // A null response, missing data or a code other than "0000" closes the page. An empty
            // list below does the same.
            if (res == null || (jsonResponse = res.getJSONObjectData()) == null || !"0000".equals(res.getResponseCode())) {
                getActivity().finish();
            } else {
                HeadImageListParser parser = new HeadImageListParser(jsonResponse);
                List<HeadImage> items = parser.parse();
                if (items.size() > 0) {
                    adapter.setItems(items);
                    // 选中
                    if (!TextUtils.isEmpty(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getUserIconUrl())) {
                        // Scans from the end and stops at the first match, so with duplicate URLs
                        // the last one is marked.
                        for (int i = items.size() - 1; i >= 0; i--) {
                            HeadImage item = items.get(i);
                            if (((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getUserIconUrl().equals(item.url)) {
                                adapter.setSelectedPosition(i);
                                // Recorded so tapping the current icon is ignored.
                                checkedPosition = i;
                                break;
                            }
                        }
                    }
                } else {
                    getActivity().finish();
                }

            }
        }
    };

    //保存所选头像的回调
    private UpdateCallback<ApiResponse> selectCallback = new UpdateCallback() {
        @Override
        public void onUpdate(Object o) {
            ApiResponse res = (ApiResponse) o;
            if (CommonUtils2.isActivityOrFragmentInvalid(getActivity(), HeadImageFragment.this)) return;
            if (res == null || !"0000".equals(res.getResponseCode())) {
                // Restores the confirmed highlight. responseMsg is preferred over errorMessage,
                // and a null response shows no message.
                adapter.setSelectedPosition(checkedPosition);
                if (res != null) {
                    if (!TextUtils.isEmpty(res.getResponseMsg())) {
                        ToastUtil.showMessage(getActivity(), res.getResponseMsg());
                    } else if (!TextUtils.isEmpty(res.getErrorMessage())) {
                        ToastUtil.showMessage(getActivity(), res.getErrorMessage());
                    }
                }
            } else {
                // The save succeeded, so the tapped item becomes confirmed and the cached user
                // info and preference take its URL before returning.
                checkedPosition = clickedPosition;
                RandomPassInfo exchangeRmdNumBean = RandomPassManager.getCurrentInfo();
                if (null != selectedItem && null != exchangeRmdNumBean) {
                    String url = selectedItem.url;
                    ExchangeRmdNumBean exchange = (ExchangeRmdNumBean) exchangeRmdNumBean;
                    exchange.setUserIconUrl(url);
                    PreferenceUtil.saveUserInfo(getActivity(), exchange.getLogonId(), exchange.getUserIconUrl());
                }

                finishWithResult();


            }
        }
    };

    /**
     * 10010全部允许， 10001拒绝
     */
    final  void requestStoragePermission(final PermissionResultListener listener){
        // The product dialog comes first; the system request runs only on confirm. Its cancel does
        // nothing, so the listener is not called.
        ProductPermissionUtil.showProductPermissionDialog(getActivity(), getActivity().getFragmentManager(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE,"EPP_HEADIMAGE",R.string.permission_storage_explain_rejection_head,
                new ProductPermissionUtil.ProductPermissionListener() {
                    @Override
                    public void onConfirm() {
                        PermissionProvider manager = permissionManager;
                        PermissionRequestBuilder builder = new PermissionRequestBuilder(getActivity());
                        builder.setListener(listener, new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                // 自定义授权不通过回调
                                PermissionResult permissionResult = new PermissionResult(10001, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                listener.onPermissionResult(permissionResult);
                            }
                        });
                        builder.setPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        // Routed by SetHeadImageActivity to dispatchPermissionResult.
                        builder.setRequestCode(10101);
                        builder.setCallbackStrategy(new PermissionDefaultPolicy());
                        PermissionRationale rationale = new PermissionRationale();
                        // Back and outside taps cannot dismiss the rationale.
                        rationale.setCancelable(false);
                        rationale.setTip(R.string.setheadimg_permission_camera_tip);
                        rationale.setAllowContent(R.string.setheadimg_permission_storage_explain);
                        rationale.setSettingsContent(R.string.setheadimg_permission_storage_explain_completely);
                        builder.setDialogConfig(rationale);
                        ((AppSettingsOpener) manager).requestPermission(builder);
                    }
                    @Override
                    public void onCancel() {}

                });

    }


}
