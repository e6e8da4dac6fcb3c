// Stand-in for MPAndroidChart (com.github.mikephil.charting): a chart of lines through the entries of its data sets, with axes, a legend, a
// description and a marker over the value a touch selects.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;
import java.util.Locale;

public class LineChart extends Chart {
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis leftAxis = new YAxis();
    private final YAxis rightAxis = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Description description = new Description();
    private MarkerView marker;
    private LineData data;
    private String noDataText = "No chart data available.";
    private int gridBackgroundColor = 0xFFF0F0F0;
    private boolean drawGridBackground = true;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private float minOffset = 15f;
    private Entry selected;
    private float selectedX;
    private float selectedY;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return leftAxis;
    }

    public YAxis getAxisRight() {
        return rightAxis;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public void setGridBackgroundColor(int color) {
        gridBackgroundColor = color;
    }

    public void setDrawGridBackground(boolean draw) {
        drawGridBackground = draw;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setMinOffset(float offsetDp) {
        minOffset = offsetDp;
    }

    public void setData(LineData data) {
        this.data = data;
        selected = null;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    private boolean empty() {
        if (data == null) {
            return true;
        }
        for (ILineDataSet s : data.getDataSets()) {
            if (!s.getEntries().isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /** {minX, maxX, minY, maxY} over every entry. */
    private float[] bounds() {
        float[] b = {Float.MAX_VALUE, -Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE};
        for (ILineDataSet s : data.getDataSets()) {
            for (Entry e : s.getEntries()) {
                b[0] = Math.min(b[0], e.getX());
                b[1] = Math.max(b[1], e.getX());
                b[2] = Math.min(b[2], e.getY());
                b[3] = Math.max(b[3], e.getY());
            }
        }
        if (xAxis.minimum != null) {
            b[0] = xAxis.minimum;
        }
        if (xAxis.maximum != null) {
            b[1] = xAxis.maximum;
        }
        if (leftAxis.minimum != null) {
            b[2] = leftAxis.minimum;
        }
        if (leftAxis.maximum != null) {
            b[3] = leftAxis.maximum;
        }
        if (b[1] == b[0]) {
            b[1] = b[0] + 1;
        }
        if (b[3] == b[2]) {
            b[3] = b[2] + 1;
        }
        return b;
    }

    private RectF content() {
        float o = dp(minOffset);
        float bottom = xAxis.enabled ? dp(legend.textSize + 8) : 0;
        float legendSpace = legend.enabled && !legend.drawInside ? dp(legend.textSize + 8) : 0;
        return new RectF(getPaddingLeft() + o, getPaddingTop() + o,
                getWidth() - getPaddingRight() - o, getHeight() - getPaddingBottom() - o - bottom - legendSpace);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setTextSize(dp(12));
        if (empty()) {
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        RectF r = content();
        float[] b = bounds();
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(gridBackgroundColor);
            canvas.drawRect(r, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1f);
        paint.setColor(Color.GRAY);
        if (xAxis.enabled && xAxis.drawAxisLine) {
            canvas.drawLine(r.left, r.bottom, r.right, r.bottom, paint);
        }
        if (leftAxis.enabled && leftAxis.drawAxisLine) {
            canvas.drawLine(r.left, r.top, r.left, r.bottom, paint);
        }
        if (rightAxis.enabled && rightAxis.drawAxisLine) {
            canvas.drawLine(r.right, r.top, r.right, r.bottom, paint);
        }
        if (xAxis.enabled) {
            paint.setStyle(Paint.Style.FILL);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(dp(10));
            int n = xAxis.labelCount;
            for (int i = 0; i < n; i++) {
                float v = b[0] + (b[1] - b[0]) * i / (n - 1);
                if (!xAxis.forceLabels) {
                    v = Math.round(v / xAxis.granularity) * xAxis.granularity;
                }
                canvas.drawText(String.format(Locale.ROOT, "%.0f", v), px(v, b, r), r.bottom + dp(12), paint);
            }
        }
        List<ILineDataSet> sets = data.getDataSets();
        for (ILineDataSet s : sets) {
            drawLine(canvas, s, b, r);
        }
        if (legend.enabled) {
            drawLegend(canvas, sets, r);
        }
        if (description != null && description.getText() != null && description.getText().length() > 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.BLACK);
            paint.setTextAlign(Paint.Align.RIGHT);
            paint.setTextSize(dp(8));
            canvas.drawText(description.getText(), r.right, getHeight() - getPaddingBottom() - dp(4), paint);
        }
        if (selected != null && marker != null) {
            marker.draw(canvas, selectedX, selectedY);
        }
    }

    private float px(float x, float[] b, RectF r) {
        return r.left + (x - b[0]) / (b[1] - b[0]) * r.width() * phaseX;
    }

    private float py(float y, float[] b, RectF r) {
        return r.bottom - (y - b[2]) / (b[3] - b[2]) * r.height() * phaseY;
    }

    private void drawLine(Canvas canvas, ILineDataSet s, float[] b, RectF r) {
        List<Entry> entries = s.getEntries();
        if (entries.isEmpty()) {
            return;
        }
        LineDataSet look = s instanceof LineDataSet ? (LineDataSet) s : new LineDataSet(entries, s.getLabel());
        Path path = new Path();
        float lastX = 0;
        float lastY = 0;
        for (int i = 0; i < entries.size(); i++) {
            float x = px(entries.get(i).getX(), b, r);
            float y = py(entries.get(i).getY(), b, r);
            if (i == 0) {
                path.moveTo(x, y);
            } else if (look.mode == LineDataSet.Mode.CUBIC_BEZIER || look.mode == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                float mid = (lastX + x) / 2;
                path.cubicTo(mid, lastY, mid, y, x, y);
            } else if (look.mode == LineDataSet.Mode.STEPPED) {
                path.lineTo(x, lastY);
                path.lineTo(x, y);
            } else {
                path.lineTo(x, y);
            }
            lastX = x;
            lastY = y;
        }
        if (look.drawFilled) {
            Path fill = new Path(path);
            fill.lineTo(lastX, r.bottom);
            fill.lineTo(px(entries.get(0).getX(), b, r), r.bottom);
            fill.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor((look.color & 0x00FFFFFF) | 0x55000000);
            canvas.drawPath(fill, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(look.color);
        paint.setStrokeWidth(dp(look.lineWidth));
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(dp(look.valueTextSize));
        for (Entry e : entries) {
            float x = px(e.getX(), b, r);
            float y = py(e.getY(), b, r);
            if (look.drawCircles) {
                paint.setColor(look.circleColor);
                canvas.drawCircle(x, y, dp(look.circleRadius), paint);
                if (look.drawCircleHole) {
                    paint.setColor(Color.WHITE);
                    canvas.drawCircle(x, y, dp(look.circleRadius) / 2, paint);
                }
            }
            if (look.drawValues) {
                paint.setColor(look.color);
                canvas.drawText(String.format(Locale.ROOT, "%.2f", e.getY()), x, y - dp(5), paint);
            }
        }
    }

    private void drawLegend(Canvas canvas, List<ILineDataSet> sets, RectF r) {
        paint.setTextSize(dp(legend.textSize));
        paint.setTextAlign(Paint.Align.LEFT);
        float y = legend.vertical == Legend.LegendVerticalAlignment.TOP ? getPaddingTop() + dp(legend.textSize)
                : getHeight() - getPaddingBottom() - dp(4);
        float x = legend.horizontal == Legend.LegendHorizontalAlignment.LEFT ? r.left : r.centerX();
        for (ILineDataSet s : sets) {
            if (s.getLabel() == null) {
                continue;
            }
            paint.setColor(s.getColor());
            paint.setStrokeWidth(dp(2));
            canvas.drawLine(x, y - dp(legend.textSize) / 3, x + dp(12), y - dp(legend.textSize) / 3, paint);
            paint.setColor(Color.BLACK);
            canvas.drawText(s.getLabel(), x + dp(16), y, paint);
            float w = dp(24) + paint.measureText(s.getLabel());
            if (legend.orientation == Legend.LegendOrientation.HORIZONTAL) {
                x += w;
            } else {
                y += dp(legend.textSize + 4);
            }
        }
    }

    /** A tap selects the entry nearest along x; a tap away from all of them clears the selection. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || empty()) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP || (dragEnabled && event.getActionMasked() == MotionEvent.ACTION_MOVE)) {
            RectF r = content();
            float[] b = bounds();
            Entry best = null;
            int bestSet = 0;
            float bestDist = Float.MAX_VALUE;
            List<ILineDataSet> sets = data.getDataSets();
            for (int i = 0; i < sets.size(); i++) {
                for (Entry e : sets.get(i).getEntries()) {
                    float d = Math.abs(px(e.getX(), b, r) - event.getX());
                    if (d < bestDist) {
                        bestDist = d;
                        best = e;
                        bestSet = i;
                    }
                }
            }
            if (best != null && bestDist <= dp(40)) {
                selected = best;
                selectedX = px(best.getX(), b, r);
                selectedY = py(best.getY(), b, r);
                if (marker != null) {
                    marker.refreshContent(best, new Highlight(best.getX(), best.getY(), bestSet));
                }
            } else {
                selected = null;
            }
            invalidate();
        }
        return true;
    }
}
