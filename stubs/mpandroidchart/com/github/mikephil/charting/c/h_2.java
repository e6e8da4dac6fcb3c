// Stand-in for MPAndroidChart (com.github.mikephil.charting, obfuscated names): h_2 is MarkerView, a layout shown over the value a touch selected.
// a(Chart) sets its chart, a(Entry, d_2) refreshes it for a value, a() is its offset from the
// value's point.
package com.github.mikephil.charting.c;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.e.d_2;
import com.github.mikephil.charting.i.e_2;

public class h_2 extends RelativeLayout {
    private Chart chart;

    public h_2(Context context, int layoutResource) {
        super(context);
        View inflated = LayoutInflater.from(context).inflate(layoutResource, this);
        inflated.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void a(Chart chart) {
        this.chart = chart;
    }

    public Chart getChartView() {
        return chart;
    }

    /** Lays the marker out again for a value. */
    public void a(Entry e, d_2 highlight) {
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    public e_2 a() {
        return new e_2(0, 0);
    }

    /** Draws the marker at the point (x, y) of a canvas, moved by its offset. */
    public void draw(Canvas canvas, float x, float y) {
        e_2 offset = a();
        int save = canvas.save();
        canvas.translate(x + offset.x, y + offset.y);
        draw(canvas);
        canvas.restoreToCount(save);
    }
}
