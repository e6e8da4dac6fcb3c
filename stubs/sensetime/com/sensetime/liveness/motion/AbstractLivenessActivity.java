// Stand-in for SenseTime's motion liveness sample (com.sensetime.liveness.motion): the base of the motion liveness screen. It holds the
// state the screen works on (the motions asked for and their steps, the difficulty, the step reached, whether the check runs and
// whether prompts are spoken) and its views, describes a motion for the tips line, and shows a failed check in the tips line. The
// engine stops and is released when the screen closes.
package com.sensetime.liveness.motion;

import android.app.Activity;
import android.widget.TextView;

import com.sensetime.liveness.motion.step.MotionStep;
import com.sensetime.liveness.motion.ui.camera.SenseCamera;
import com.sensetime.liveness.motion.ui.camera.SenseCameraPreview;
import com.sensetime.liveness.motion.view.AbstractOverlayView;
import com.sensetime.liveness.motion.voice.VoicePrompter;
import com.sensetime.senseid.sdk.liveness.interactive.InteractiveLivenessApi;
import com.sensetime.senseid.sdk.liveness.interactive.common.type.ResultCode;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractLivenessActivity extends Activity {
    /** The motions asked for, in order; one motion unless the caller asks for others. */
    protected int[] sequences = {0};
    protected int difficulty = 2;
    /** The step being done, -1 before the first. */
    protected int currentStep = -1;
    protected boolean detecting;
    protected boolean voiceEnabled = true;
    protected final List<MotionStep> steps = new ArrayList<>();
    protected TextView tipsView;
    protected AbstractOverlayView overlayView;
    protected SenseCameraPreview cameraPreview;
    protected SenseCamera senseCamera;
    /** Where the licence and model files are copied to. */
    protected String modelDir;

    /** Starts the check again after a failure or a restart. */
    public abstract void restartDetection();

    /** The step id of a motion. */
    protected int convertMotion(int motion) {
        return motion;
    }

    /** The tip that asks for a motion. */
    protected String describeMotion(int motion) {
        int index = 0;
        while (index < sequences.length && sequences[index] != motion) {
            index++;
        }
        return "请完成第" + (index + 1) + "个动作";
    }

    /** Stops the check and shows why it failed. */
    protected void handleFailure(ResultCode resultCode, int requestCode) {
        detecting = false;
        if (voiceEnabled) {
            VoicePrompter.getInstance().stop();
        }
        if (tipsView != null) {
            tipsView.setText("检测失败：" + resultCode.name());
        }
    }

    @Override
    protected void onDestroy() {
        VoicePrompter.getInstance().stop();
        InteractiveLivenessApi.stop();
        InteractiveLivenessApi.release();
        super.onDestroy();
    }
}
