// Stand-in for SenseTime's motion liveness sample (com.sensetime.liveness.motion.step): one motion of the sequence asked for, and how far it is.
package com.sensetime.liveness.motion.step;

public class MotionStep {
    public enum StepType {
        STEP_UNDO, STEP_CURRENT, STEP_DONE
    }

    private final int motion;
    private StepType type;

    public MotionStep(int motion, StepType type) {
        this.motion = motion;
        this.type = type;
    }

    public int getMotion() {
        return motion;
    }

    public StepType getStepType() {
        return type;
    }

    public void setStepType(StepType type) {
        this.type = type;
    }
}
