package com.sensetime.liveness.motion;

import android.hardware.Camera;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.sensetime.liveness.motion.step.MotionStep;
import com.sensetime.liveness.motion.voice.VoicePrompter;
import com.sensetime.liveness.motion.ui.camera.SenseCamera;
import com.sensetime.liveness.motion.ui.camera.SenseCameraPreview;
import com.sensetime.liveness.motion.view.AbstractOverlayView;
import com.sensetime.sample.common.motion.R;
import com.sensetime.senseid.sdk.liveness.interactive.FaceOcclusion;
import com.sensetime.senseid.sdk.liveness.interactive.InteractiveLivenessApi;
import com.sensetime.senseid.sdk.liveness.interactive.OnLivenessListener;
import com.sensetime.senseid.sdk.liveness.interactive.common.type.ResultCode;
import com.sensetime.senseid.sdk.liveness.interactive.common.util.FileUtil;

import face.verify.liveness.flow.core.LivenessFlowManager;

import java.io.File;
import java.util.List;

/**
 * Runs the interactive motion check. sequences, difficulty and the views are inherited, and
 * sequences keeps its inherited value unless the intent supplies a non-empty one.
 */
public class STLiveMotionLivenessActivity extends AbstractLivenessActivity {

    private OnLivenessListener livenessListener = new OnLivenessListener() {

        private long lastStatusTime;

        @Override
        public void onAligned() {
            tipsView.setText(null);
            // The motion sequence is passed only once the face is aligned. The earlier start calls
            // pass null.
            InteractiveLivenessApi.start(sequences, difficulty);
        }

        @Override
        public void onInitialized() {
            detecting = true;
        }

        @Override
        public void onMotionSet(int step, int total) {
            // step indexes sequences, so the SDK's step must stay below sequences.length.
            currentStep = step;
            tipsView.setText(describeMotion(sequences[currentStep]));
            if (voiceEnabled) {
                VoicePrompter.getInstance().play(STLiveMotionLivenessActivity.this, sequences[currentStep]);
            }
        }

        @Override
        public void onStatusUpdate(int i, FaceOcclusion occlusion, int distance, boolean badLight) {
            // Tips change at most once every 300 ms, but updates with i == 0 always go through.
            if (SystemClock.elapsedRealtime() - lastStatusTime < 300 && i != 0) {
                return;
            }

            // Priority is occlusion, then bad light, then distance, then the detecting or
            // tracking-lost text. Only the first covered part, checked in brow, eye, nose, mouth
            // order, is named, and status 2 counts as covered. If no part has status 2, the named
            // part is empty.
            if (occlusion != null && occlusion.isOcclusion()) {
                StringBuffer sb = new StringBuffer();
                if (occlusion.getBrowOcclusionStatus() == 2) {
                    sb.append(getString(R.string.common_covered_brow));
                } else if (occlusion.getEyeOcclusionStatus() == 2) {
                    sb.append(getString(R.string.common_covered_eye));
                } else if (occlusion.getNoseOcclusionStatus() == 2) {
                    sb.append(getString(R.string.common_covered_nose));
                } else if (occlusion.getMouthOcclusionStatus() == 2) {
                    sb.append(getString(R.string.common_covered_mouth));
                }
                tipsView.setText(getString(R.string.common_face_covered, sb.toString()));
            } else if (badLight) {
                tipsView.setText(R.string.common_face_light_dark_align);
            } else if (distance == -1) {
                tipsView.setText(R.string.common_face_too_close);
            } else if (distance == 1) {
                tipsView.setText(R.string.common_face_too_far);
            } else {
                if (i == 0) {
                    tipsView.setText(R.string.common_detecting);
                } else {
                    tipsView.setText(R.string.common_tracking_missed);
                }
            }

            lastStatusTime = SystemClock.elapsedRealtime();
        }

        @Override
        public void onSuccess(int errorCode, int requestCode, String score, byte[] result, List<byte[]> imgs) {
            detecting = false;

            // imgs must hold at least one image, and only the first is kept.
            LivenessImageHolder.setImage(imgs.get(0));
            LivenessFlowManager.getInstance().callback.confirm();
        }

        @Override
        public void onFailure(ResultCode resultCode, int errorCode, int requestCode, String score, byte[] result, List<byte[]> imgs) {
            detecting = false;
            handleFailure(resultCode, requestCode);
        }

        @Override
        public void onOnlineCheckBegin() {
            // Detection is marked off once the online check begins, and any voice prompt still
            // playing is cut.
            detecting = false;
            if (voiceEnabled) {
                VoicePrompter.getInstance().stop();
            }
        }
    };

    @Override
    public void restartDetection() {

        InteractiveLivenessApi.stop();

        // -1 means no motion step has been set yet.
        currentStep = -1;
        tipsView.setText(null);
        VoicePrompter.getInstance().stop();

        cameraPreview.setVisibility(View.VISIBLE);
        overlayView.setVisibility(View.VISIBLE);

        // Restarts with no sequence, as onCreate does. The sequence is supplied again in
        // onAligned.
        InteractiveLivenessApi.start(null, difficulty);

        detecting = true;
    }

    @Override
    public void onBackPressed() {
        // The close button routes here too, so both ways out cancel the liveness flow.
        super.onBackPressed();
        LivenessFlowManager.getInstance().cancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LivenessFlowManager.getInstance().attach(this);

        setContentView(R.layout.common_activity_liveness_motion);

        // These defaults match what the pre-check screen sends: voice on and difficulty 2.
        voiceEnabled = getIntent().getBooleanExtra("extra_voice", true);

        difficulty = getIntent().getIntExtra("extra_difficulty", 2);

        int[] config = getIntent().getIntArrayExtra("extra_sequences");
        // A missing or empty extra leaves the inherited sequences unchanged.
        if (config != null && config.length > 0) {
            sequences = config;
        }

        // One STEP_UNDO entry per motion, in the same order as sequences.
        for (int i : sequences) {
            steps.add(new MotionStep(convertMotion(i), MotionStep.StepType.STEP_UNDO));
        }

        overlayView = (AbstractOverlayView) findViewById(R.id.overlay_interactive);

        tipsView = (TextView) findViewById(R.id.tips);

        cameraPreview = (SenseCameraPreview) findViewById(R.id.camera_preview);

        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The models and licence are copied out of assets because init takes file paths.
        File f = getCacheDir();
        if (!f.exists()) {
            f.mkdirs();
        }

        modelDir = f.getAbsolutePath();

        // 复制模型至缓存目录
        FileUtil.copyAssetsToFile(this, "M_Detect_Hunter_SmallFace.model", modelDir + "M_Detect_Hunter_SmallFace.model");
        FileUtil.copyAssetsToFile(this, "M_Align_occlusion.model", modelDir + "M_Align_occlusion.model");
        FileUtil.copyAssetsToFile(this, "M_Face_Quality_Assessment.model", modelDir + "M_Face_Quality_Assessment.model");
        FileUtil.copyAssetsToFile(this, "M_Liveness_Cnn_half.model", modelDir + "M_Liveness_Cnn_half.model");
        FileUtil.copyAssetsToFile(this, "SenseID_Liveness_Interactive.lic", modelDir + "SenseID_Liveness_Interactive.lic");

        // Released before init so this session does not start on top of a previous one.
        InteractiveLivenessApi.release();

        InteractiveLivenessApi.init(this, "YOUR_APP_ID", "YOUR_APP_SECRET", modelDir + "SenseID_Liveness_Interactive.lic",
                modelDir + "M_Detect_Hunter_SmallFace.model", modelDir + "M_Align_occlusion.model",
                modelDir + "M_Face_Quality_Assessment.model", modelDir + "M_Liveness_Cnn_half.model", livenessListener);

        // 人脸检测超时时间
        InteractiveLivenessApi.setDetectTimeout(5);

        // 设置人脸距离比例
        InteractiveLivenessApi.setFaceDistanceRate(0.45f, 0.8f);

        // The SDK starts before the camera is built. detecting stays false until onInitialized
        // sets it.
        InteractiveLivenessApi.start(null, difficulty);

        SenseCamera.Builder builder = new SenseCamera.Builder(this);
        builder.setFacing(Camera.CameraInfo.CAMERA_FACING_FRONT);
        builder.setPreviewSize(640, 480);
        senseCamera = builder.build();
        detecting = false;
    }

}
