package com.mivaro.mobile.paysdk.pay.common.view.CircleProgressView;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class ProgressAnimation extends Animation {
    final MaterialProgressDrawable       progressDrawable;

    final MaterialProgressDrawable.ProgressRing ring;

    ProgressAnimation(MaterialProgressDrawable progressDrawable, MaterialProgressDrawable.ProgressRing ring) {
        this.progressDrawable = progressDrawable;
        this.ring = ring;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        // While finishing, only the ring colour is updated; the trim and rotation are left where
        // they are.
        if (progressDrawable.finishing) {
            progressDrawable.updateRingColor(interpolatedTime, ring);
        } else {
            // The stroke width as a fraction of the circumference. The start trim advances by that
            // much less than the end trim.
            final double mAnimatorToRadiansRatio = Math.toRadians(ring.getStrokeWidth() / (2 * Math.PI * ring.getCenterRadius()));
            final float startingTrim = ring.getStartingStartTrim();
            final float endingTrim = ring.getStartingEndTrim();
            final float startingRotation = ring.getStartingRotation();
            final float startingEndTrim = startingTrim + (0.8f - (float) mAnimatorToRadiansRatio) * MaterialProgressDrawable.startCurveInterpolator.getInterpolation(interpolatedTime);
            final float endTrim = endingTrim + 0.8f * MaterialProgressDrawable.endCurveInterpolator.getInterpolation(interpolatedTime);
            float startTrim;
            // Once start and end differ by a full turn, the start trim is placed half a turn past
            // the end.
            if (Math.abs(startingEndTrim - endTrim) >= 1) {
                // Once we hit > 1.0f the arc cycles from 0 -> 1 and we are just drawing the overlap
                // so we need to reset the starting point.
                startTrim = endTrim + 0.5f;
            } else {
                startTrim = startingEndTrim;
            }
            ring.setStartTrim(startTrim);
            ring.setEndTrim(endTrim);

            // Rotates the start of the arc around the arc length
            final float rotation = startingRotation + (0.25f * interpolatedTime);
            ring.setRotation(rotation);

            // Each cycle adds 144 degrees, so five cycles make 720. Example: rotationCount 2 at t
            // = 0.5 gives 288 + 72 = 360.
            final float groupAngle = progressDrawable.rotationCount / 5.0f * 720.0f + interpolatedTime * 144.0f;
            progressDrawable.setGroupRotation(groupAngle);

            // Stop once the host view has been detached.
            if (progressDrawable.hostView.getParent() == null) {
                progressDrawable.stop();
            }
        }
    }
}
