package com.sensetime.liveness.silent;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.sensetime.liveness.silent.session.SessionManager;
import com.sensetime.senseid.sdk.liveness.silent.FaceOcclusion;
import com.sensetime.senseid.sdk.liveness.silent.OnLivenessListener;
import com.sensetime.senseid.sdk.liveness.silent.SilentLivenessApi;
import com.sensetime.senseid.sdk.liveness.silent.common.type.PixelFormat;
import com.sensetime.senseid.sdk.liveness.silent.common.type.ResultCode;

import java.util.List;

/**
 * Feeds camera frames to SilentLivenessApi only after the engine reports it is initialized, shows
 * face-state hints, and restarts the engine after each failure.
 */
public class STLiveSilentLivenessActivity extends BaseLivenessActivity {

    /**
     * Restarts posted through the handler hold this lock, so one release-and-init sequence
     * finishes before another starts.
     */
    private Object lock = new Object();

    /**
     * Created in a field initializer, so it is bound to the looper of the thread that builds the
     * activity. Any message triggers a full restart, and its contents are ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            synchronized (lock) {
                restartLiveness();
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SessionManager.getInstance().setActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops pending delayed restarts so none runs after the activity is destroyed.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onPreviewFrame(byte[] byteData, Camera camera) {
        if (!livenessStarted) {
            // 如果没有初始化成功，不进行输入数据
            return;
        }

        int width = overlayView.getWidth();
        int height = overlayView.getHeight();

        // The region of interest is the whole overlay view, converted to preview-frame
        // coordinates.
        Rect frameRect = new Rect(0, 0, width, height);
        frameRect = cameraPreview.transformRect(frameRect);

        // 输入相机流数据到活体检测引擎，这样即开始检测
        SilentLivenessApi.inputData(byteData, PixelFormat.NV21, cameraHelper.getPreviewSize(), frameRect,
                true, cameraHelper.getOrientation());
    }


    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Init runs on every resume. livenessStarted stays false until onInitialized, so
            // frames that arrive earlier are dropped. If init throws, one retry goes through
            // restartLiveness, which releases first.
            SilentLivenessApi.init(STLiveSilentLivenessActivity.this, "YOUR_API_KEY", "YOUR_API_SECRET",
                    modelDirPath + "SenseID_Liveness_Silent.lic",
                    modelDirPath + "M_Detect_Hunter_SmallFace.model",
                    modelDirPath + "M_Align_occlusion.model",
                    modelDirPath + "M_Face_Blur_Quality.model",
                    modelDirPath + "M_Face_Light_Quality.model",
                    modelDirPath + "M_Liveness_Cnn_half.model",
                    modelDirPath + "M_Liveness_Antispoofing.model",
                    listener);
        } catch (Exception e) {
            restartLiveness();
        }
    }

    /**
     * Releases the engine before init so a second init does not run on top of a live one. A
     * failure here is not retried again.
     */
    public void restartLiveness() {
        try {
            SilentLivenessApi.release();
            SilentLivenessApi.init(STLiveSilentLivenessActivity.this, "YOUR_API_KEY", "YOUR_API_SECRET",
                    modelDirPath + "SenseID_Liveness_Silent.lic",
                    modelDirPath + "M_Detect_Hunter_SmallFace.model",
                    modelDirPath + "M_Align_occlusion.model",
                    modelDirPath + "M_Face_Blur_Quality.model",
                    modelDirPath + "M_Face_Light_Quality.model",
                    modelDirPath + "M_Liveness_Cnn_half.model",
                    modelDirPath + "M_Liveness_Antispoofing.model",
                    listener);
        } catch (Exception e) {
            e.getMessage();
        }
    }


    private OnLivenessListener listener = new OnLivenessListener() {

        // Time of the last hint update, used to limit hint changes to one per 300 ms.
        private long lastFrameTime;

        @Override
        public void onInitialized() {
            //初始化model成功回调
            SilentLivenessApi.setEyeOpenThreshold(0.5f);
            SilentLivenessApi.setFaceDistanceRate(0.4f, 0.8f);
            //初始化model成功后开始流式检测
            SilentLivenessApi.start();
            // Set only after start(), which opens the gate in onPreviewFrame.
            livenessStarted = true;
        }

        @Override
        public void onOnlineCheckBegin() {
            //在线风控开始回调
        }

        @Override
        public void onFaceStatusChanged(int faceState, FaceOcclusion faceOcclusion, int distance, boolean tooDark) {
            // Hints change at most every 300 ms, except faceState 0, which updates at once. The
            // checks run in a fixed priority, so the first match wins. For example, a face that is
            // both too close and too dark shows only the too-close hint.
            if ((SystemClock.elapsedRealtime() - lastFrameTime >= 300L) || faceState == 0) {
                if (faceState == 1) {
                    hintView.setText(R.string.st_live_tracking_missed);
                } else if (distance == -1) {
                    hintView.setText(R.string.st_live_face_too_close);
                } else if (faceState == 2) {
                    hintView.setText(R.string.st_live_tracking_out_of_bound);
                } else if (faceOcclusion != null && faceOcclusion.isOcclusion()) {
                    // Joins every part whose status is 2 with "、", so brow and mouth give
                    // "brow、mouth" inside the covered template.
                    StringBuilder stringBuilder = new StringBuilder();
                    boolean hasOcc = false;
                    if (faceOcclusion.getBrowOcclusionStatus() == 2) {
                        hasOcc = true;
                        stringBuilder.append(getString(R.string.st_live_tracking_covered_brow));
                    }
                    if (faceOcclusion.getEyeOcclusionStatus() == 2) {
                        if (hasOcc) {
                            stringBuilder.append("、");
                        } else {
                            hasOcc = true;
                        }
                        stringBuilder.append(getString(R.string.st_live_tracking_covered_eye));
                    }
                    if (faceOcclusion.getNoseOcclusionStatus() == 2) {
                        if (hasOcc) {
                            stringBuilder.append("、");
                        } else {
                            hasOcc = true;
                        }
                        stringBuilder.append(getString(R.string.st_live_tracking_covered_nose));
                    }
                    if (faceOcclusion.getMouthOcclusionStatus() == 2) {
                        if (hasOcc) {
                            stringBuilder.append("、");
                        } else {
                            hasOcc = true;
                        }
                        stringBuilder.append(getString(R.string.st_live_tracking_covered_mouth));
                    }
                    hintView.setText(getString(R.string.st_live_tracking_covered, stringBuilder.toString()));
                } else if (tooDark) {
                    hintView.setText(R.string.st_live_too_dark);
                } else if (distance == 1) {
                    hintView.setText(R.string.st_live_face_too_far);
                } else {
                    hintView.setText(R.string.st_live_detecting);
                }
                lastFrameTime = SystemClock.elapsedRealtime();
            }
        }

        @Override
        public void onFailure(final ResultCode resultCode, byte[] byteData, List<byte[]> list, List<Rect> faceRects, String desc, int i, int i1) {
            // 检测失败回调
            livenessStarted = false;
            // Used for any ordinal that is not listed below.
            int msgResId = R.string.st_live_txt_detect_fail;
            // 按 ResultCode 的序号选择提示文案
            switch (resultCode.ordinal()) {
                case 1: {
                    msgResId = R.string.st_live_txt_error_state;
                    break;
                }
                case 2:
                case 7:
                case 8: {
                    msgResId = R.string.st_live_txt_error_license;
                    break;
                }
                case 3: {
                    msgResId = R.string.st_live_txt_error_model;
                    break;
                }
                case 4: {
                    msgResId = R.string.st_live_txt_error_license_not_found;
                    break;
                }
                case 5: {
                    msgResId = R.string.st_live_txt_error_license_package_name;
                    break;
                }
                case 6:
                case 17: {
                    msgResId = R.string.st_live_model_expire;
                    break;
                }
                case 9: {
                    msgResId = R.string.st_live_txt_error_model_not_found;
                    break;
                }
                case 15: {
                    msgResId = R.string.st_live_error_api_key_secret;
                    break;
                }
                case 18: {
                    msgResId = R.string.st_live_txt_error_timeout;
                    break;
                }
                case 19: {
                    msgResId = R.string.st_live_error_server;
                    break;
                }
                case 26: {
                    msgResId = R.string.st_live_txt_error_network_timeout;
                    break;
                }
                case 28: {
                    msgResId = R.string.st_live_invalid_arguments;
                    break;
                }
                default:
                    break;
            }
            hintView.setText(msgResId);
            // Restarts after 100 ms under the lock. Frames stay blocked by livenessStarted = false
            // until the new engine calls onInitialized.
            handler.sendEmptyMessageDelayed(0, 100);
        }

        @Override
        public void onSuccess(byte[] securityToken, List<byte[]> list, List<Rect> faceRects, String s, int i, int i1) {
            // 检测成功回调
            livenessStarted = false;
            // faceRects is read at index 0 without its own emptiness check, so it must hold an entry
            // whenever list does. Only the first face and its rect are saved.
            if (list != null && !list.isEmpty() && faceRects != null) {
                byte[] bestFace = list.get(0);
                Rect faceRect = faceRects.get(0);
                FrameSaver.save(bestFace, faceRect);
            }
            // Success is reported through the session's confirm listener. This activity does not
            // finish itself here.
            SessionManager.getInstance().confirmListener.confirm();
        }
    };
}
