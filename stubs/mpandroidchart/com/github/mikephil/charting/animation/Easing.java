// Stand-in for MPAndroidChart (com.github.mikephil.charting): easing curves for chart animations.
package com.github.mikephil.charting.animation;

public class Easing {
    public enum EasingOption {
        Linear, EaseInQuad, EaseOutQuad, EaseInOutQuad;

        /** The eased fraction at time fraction t, both 0..1. */
        public float ease(float t) {
            switch (this) {
                case EaseInQuad:
                    return t * t;
                case EaseOutQuad:
                    return -t * (t - 2);
                case EaseInOutQuad:
                    return t < 0.5f ? 2 * t * t : -1 + (4 - 2 * t) * t;
                default:
                    return t;
            }
        }
    }
}
