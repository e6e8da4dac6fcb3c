package com.mivaro.webview.util.camera;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.webview.R;
import com.mivaro.webview.bean.BasicBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义相机类
 */
public class CameraActivity extends Activity implements View.OnClickListener {
    private CustomCameraSurfaceView cameraSurface;
    private TextView tipText;
    private ImageView sendButton; //发送按钮
    private ImageView resetButton; //重拍按钮
    private ImageView closeButton; //关闭按钮
    private ImageView shotButton; //拍照按钮
    private View cameraOption;
    private LinearLayout changeLayout;
    /**
     * Kept equal to marginSize (222) in CustomCameraSurfaceView so that the crop in
     * CropPictureCallback uses the same margin as the drawn frame. It is also the option bar's
     * thickness in pixels.
     */
    int optionSize = 222;
    /**
     * Matches modeLandscape in the surface view, because idType is passed straight to setMode.
     */
    int landscapeType = 3;
    int idType = 0;

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.camera_surface_sdk) {//对焦
            cameraSurface.focus();
        } else if (id == R.id.camera_send) {//上传照片
            // Uploads whatever path CropPictureCallback last saved on its background thread.
            // Before that save finishes the path may be null or belong to an earlier shot, and a
            // null path ends in the upload-failed toast.
            CameraUtil.uploadImage(this, CameraUtil.getPhotoPath(), uploadListener, errorListener);
        } else if (id == R.id.camera_shot) {//拍照
            // The surface and shot button stay disabled until retake, so taps cannot refocus or
            // start a second capture while one is pending.
            sendButton.setVisibility(View.VISIBLE);
            resetButton.setVisibility(View.VISIBLE);
            cameraSurface.setEnabled(false);
            shotButton.setEnabled(false);
            cameraSurface.takePicture(new CropPictureCallback(CameraActivity.this));
        } else if (id == R.id.camera_reset) {//重新拍照
            // Re-enabling here is the only way back to a capturable state after a shot.
            cameraSurface.restartPreview();
            sendButton.setVisibility(View.GONE);
            resetButton.setVisibility(View.GONE);
            cameraSurface.setEnabled(true);
            shotButton.setEnabled(true);
        } else if (id == R.id.image_close) {//点击关闭按钮
            finish();
        }
    }

    private Response.Listener<BasicBean> uploadListener = new Response.Listener<BasicBean>() {
        @Override
        public void onResponse(BasicBean mBModel) {
            // Dismissed before the lifecycle check so the dialog never outlives a destroyed
            // activity.
            ProgressViewDialog.getInstance().dismissProgressDialog();
            if (ActivityLifeCycleUtil.isActivityDestory(CameraActivity.this)) {
                return;
            }
            try {
                JSONObject object = new JSONObject(mBModel.getJson().toString());
                String url = VoiceUtils.optJsonString(object, "pic_url");
                String rspCode = VoiceUtils.optJsonString(object, "response_code");
                String oss_id = VoiceUtils.optJsonString(object, "oss_id");
                // Only "0000" counts as success: the caller gets url, oss_id and idType as strings
                // and the activity closes. Any other code keeps the camera open for another try.
                if ("0000".equals(rspCode)) {
                    Intent intent = new Intent();
                    intent.putExtra("url", url);
                    intent.putExtra("oss_id", oss_id);
                    intent.putExtra("idType", idType+"");
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtil.showMessage("图片上传失败，请稍后再试");
                }
            } catch (JSONException e) {
                // A malformed body is only logged; the dialog is already gone and no toast is
                // shown.
                e.printStackTrace();
            }
        }
    };
    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            ProgressViewDialog.getInstance().dismissProgressDialog();
            String errorMsg = VolleyErrorHelper.getMessage(error);
            ToastUtil.showMessage(errorMsg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.web_activity_camera_sdk);
        cameraSurface = findViewById(R.id.camera_surface_sdk);
        tipText = findViewById(R.id.tv_text);
        sendButton = findViewById(R.id.camera_send);
        resetButton = findViewById(R.id.camera_reset);
        closeButton = findViewById(R.id.image_close);
        shotButton = findViewById(R.id.camera_shot);
        cameraOption = findViewById(R.id.camera_option);
        changeLayout = findViewById(R.id.change_layout);
        // A transparent background lets the preview show behind the buttons.
        cameraOption.getBackground().setAlpha(0);
        // "type" must be a decimal integer string, or Integer.valueOf throws. A missing or empty
        // value keeps 0, the ID-card mode.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("type"))){
            idType =Integer.valueOf(getIntent().getStringExtra("type"));
        }
        cameraSurface.setMode(idType);
        // Mode 3 keeps the current orientation and puts the option bar along the bottom at full
        // screen width. Every other mode forces landscape and docks the bar on the right at full
        // height.
        if(idType==landscapeType) {
            tipText.setTextSize(18);
            changeLayout.setOrientation(LinearLayout.HORIZONTAL);
            RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, optionSize);
            rl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            cameraOption.setLayoutParams(rl);

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(50,50);
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            lp.setMargins(40,40,40,40);
            closeButton.setLayoutParams(lp);
        }else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            tipText.setTextSize(22);
            changeLayout.setOrientation(LinearLayout.VERTICAL);
            RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(optionSize, getResources().getDisplayMetrics().heightPixels);
            rl.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            cameraOption.setLayoutParams(rl);

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(50,50);
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            lp.setMargins(40,40,40,40);
            closeButton.setLayoutParams(lp);
        }

        cameraSurface.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        shotButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        sendButton.setVisibility(View.GONE);
        resetButton.setVisibility(View.GONE);
    }
}
