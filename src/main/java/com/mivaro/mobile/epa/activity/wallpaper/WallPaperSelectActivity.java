package com.mivaro.mobile.epa.activity.wallpaper;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mivaro.mobile.epa.BaseActivity;
import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.activity.home.MainEpaActivity;
import com.mivaro.mobile.epa.storage.FileUtils;
import com.mivaro.mobile.epa.config.WallPaperManager;
import com.mivaro.mobile.epa.utils.LayoutAdjuster;

import java.io.File;

/**
 * 墙纸选择页
 * 
 */
public class WallPaperSelectActivity extends BaseActivity implements View.OnClickListener {

    RelativeLayout mDefualtLayout, mPhoneLayout, mCameraLayout;

    /**
     * Read once, when the activity instance is constructed, and not refreshed afterwards.
     */
    final String start = Environment.getExternalStorageState();

    private final String IMAGE_TYPE = "image/*";
    /**
     * Request codes 0, 1 and 2 have to stay distinct, because onActivityResult tells the three
     * results apart by them alone.
     */
    private final int REQUEST_CODE_PHONE = 0;
    private final int REQUEST_CODE_CAMERA = 1;
    private Uri mUri = null;
    private final int REQUEST_CODE_CROP = 2;

    /**
     * 调用相册中的图片设置壁纸
     */
    private void phoneWall() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(IMAGE_TYPE);

        startActivityForResult(intent, REQUEST_CODE_PHONE);
    }

    /**
     * 调用相机拍照设置壁纸
     */
    private void cameraWall() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // mUri is kept in a field because the camera result intent is not read; the photo is
        // picked up from this file in onActivityResult.
        mUri = Uri.fromFile(FileUtils.getFile(EPApp.getInstance(), "temp.png"));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    /**
     * init screen
     */
    private void init() {
        ImageView wallBack = (ImageView) findViewById(R.id.wall_back);

        mDefualtLayout = (RelativeLayout) findViewById(R.id.wall_default);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.wallpaper_change_layout);
        LayoutAdjuster.adjust(this.getBaseContext(), linearLayout);
        mPhoneLayout = (RelativeLayout) findViewById(R.id.wall_phone);
        mCameraLayout = (RelativeLayout) findViewById(R.id.wall_camera);

        mDefualtLayout.setOnClickListener(this);
        mPhoneLayout.setOnClickListener(this);
        mCameraLayout.setOnClickListener(this);
        wallBack.setOnClickListener(this);
    }

    /**
     * set wallpaper on Activity
     */
    private void setWallPaper() {
        WallPaperManager manager = new WallPaperManager(this);
        // Index 100 is saved for a cropped custom image; the preset grid saves positions 0 to 7
        // instead.
        manager.saveWallpaperIndex(100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Intent intent = null;
        // Results other than RESULT_OK, such as a cancelled pick, camera shot or crop, are
        // ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            case REQUEST_CODE_PHONE: // from phone
                Uri phoneUri = data.getData();
                startPhotoZoom(phoneUri);
                break;
            case REQUEST_CODE_CAMERA: // from camera
                // Builds a new Uri from mUri's string form, so the cropper gets the same temp.png
                // file the camera wrote.
                Uri camUri = Uri.parse(mUri.toString());
                startPhotoZoom(camUri);
                break;
            case REQUEST_CODE_CROP: // crop the picture
                // Crop success is taken from the presence of extras; the image itself is read from
                // the EXTRA_OUTPUT file, since return-data is false.
                Bundle extras = data.getExtras();
                if (extras != null) {
                    setWallPaper();
                    intent = new Intent(this, MainEpaActivity.class);
                    Bundle mBundle = new Bundle();
                    // Only the presence of the "wallpaper" key is set here; its value is an empty
                    // string.
                    mBundle.putString("wallpaper", "");
                    intent.putExtras(mBundle);
                    startActivity(intent);
                }
                break;
            }
        }

    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
        case R.id.wall_back:
            finish();
            break;
        case R.id.wall_default:
            intent = new Intent();
            intent.setClass(this, WallPaperSettingActivity.class);
            startActivity(intent);
            break;
        case R.id.wall_phone:
            phoneWall();
            break;
        case R.id.wall_camera:
            cameraWall();
            break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mUri = savedInstanceState.getParcelable("mUri");
        }
        setContentView(R.layout.activity_wallpaper_change);
        init();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("mUri", mUri);
    }

    public void startPhotoZoom(Uri uri) {
        if (uri != null) {
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");

            // Output size is in sp, so it scales with density and font scale; at a scale of 2.0,
            // 480 by 139 sp gives 960 by 278 px.
            int px_width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                    480.0F, this.getResources().getDisplayMetrics());
            int px_height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                    139.0F, this.getResources().getDisplayMetrics());

            intent.putExtra("crop", "true");
            intent.putExtra("scaleUpIfNeeded", true);
            intent.putExtra("outputX", px_width);
            intent.putExtra("outputY", px_height);
            // The aspect ratio is set to the same pixel values as the output, so the crop frame
            // keeps the output's proportions.
            intent.putExtra("aspectX", px_width);
            intent.putExtra("aspectY", px_height);
            intent.putExtra("noFaceDetection", true);
            intent.putExtra("scale", true);
            intent.putExtra("return-data", false);
            intent.putExtra("outputFormat", "JPEG");
            // The crop is written to SNEPA/wallpaper/epawallpaper.jpg on external storage;
            // BitmapStorage in the settings page saves under the name "epawallpaper".
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(new File(Environment.getExternalStorageDirectory().getPath()
                            + "/SNEPA/wallpaper/", "epawallpaper.jpg")));
            startActivityForResult(intent, REQUEST_CODE_CROP);
        }
    }

}
