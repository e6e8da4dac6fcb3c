// Stand-in for MPAndroidChart (com.github.mikephil.charting, obfuscated names): e_2 is MPPointF, a point in pixels.
package com.github.mikephil.charting.i;

public class e_2 {
    public float x;
    public float y;

    public e_2(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
