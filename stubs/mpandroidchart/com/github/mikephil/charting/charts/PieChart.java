// Stand-in for MPAndroidChart (com.github.mikephil.charting): a pie of slices with an optional hole, centre text and a transparent ring around the hole.
// A tap on a slice selects it (it moves out by the set's selection shift) and tells the listener.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;
import java.util.Locale;

public class PieChart extends Chart {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Legend legend = new Legend();
    private OnChartValueSelectedListener listener;
    private PieData data;
    private boolean usePercentValues;
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private boolean drawCenterText = true;
    private CharSequence centerText = "";
    private float centerTextSize = 12f;
    private int centerTextColor = Color.BLACK;
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private boolean drawEntryLabels = true;
    private String noDataText = "No chart data available.";
    private int selected = -1;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        listener = l;
    }

    public void setData(PieData data) {
        this.data = data;
        selected = -1;
        invalidate();
    }

    public PieData getData() {
        return data;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setUsePercentValues(boolean percent) {
        usePercentValues = percent;
    }

    public void setDrawHoleEnabled(boolean draw) {
        drawHole = draw;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    /** In percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    public void setDrawCenterText(boolean draw) {
        drawCenterText = draw;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
    }

    public void setCenterTextSize(float sp) {
        centerTextSize = sp;
    }

    public void setCenterTextColor(int color) {
        centerTextColor = color;
    }

    /** Where the first slice starts, in degrees clockwise from three o'clock. */
    public void setRotationAngle(float degrees) {
        rotationAngle = degrees;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setDrawEntryLabels(boolean draw) {
        drawEntryLabels = draw;
    }

    private RectF circle(float shift) {
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom()) - 2 * shift;
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        return new RectF(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float sum = data == null ? 0 : data.getYValueSum();
        if (sum <= 0) {
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(dp(12));
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        PieDataSet set = data.getDataSet();
        float shift = dp(set.getSelectionShift());
        RectF r = circle(shift);
        List<PieEntry> entries = set.getEntries();
        float angle = rotationAngle;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < entries.size(); i++) {
            float sweep = Math.abs(entries.get(i).getY()) / sum * 360f * phaseY;
            float gap = Math.min(set.getSliceSpace(), sweep / 2);
            RectF slice = new RectF(r);
            if (i == selected) {
                double mid = Math.toRadians(angle + sweep / 2);
                slice.offset((float) (Math.cos(mid) * shift), (float) (Math.sin(mid) * shift));
            }
            paint.setColor(set.getColor(i));
            canvas.drawArc(slice, angle + gap / 2, Math.max(0, sweep - gap), true, paint);
            if (set.isDrawValuesEnabled() || drawEntryLabels) {
                double mid = Math.toRadians(angle + sweep / 2);
                float radius = r.width() / 2 * (drawHole ? (1 + holeRadius / 100f) / 2 : 0.7f);
                String text = "";
                if (set.isDrawValuesEnabled()) {
                    float v = entries.get(i).getY();
                    text = usePercentValues ? String.format(Locale.ROOT, "%.1f %%", v / sum * 100) : String.valueOf(v);
                }
                if (drawEntryLabels && entries.get(i).getLabel() != null) {
                    text = text.isEmpty() ? entries.get(i).getLabel() : entries.get(i).getLabel() + " " + text;
                }
                paint.setColor(Color.WHITE);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setTextSize(dp(set.getValueTextSize()));
                canvas.drawText(text, r.centerX() + (float) Math.cos(mid) * radius, r.centerY() + (float) Math.sin(mid) * radius, paint);
            }
            angle += sweep;
        }
        if (drawHole) {
            float radius = r.width() / 2;
            paint.setColor((transparentCircleColor & 0x00FFFFFF) | (transparentCircleAlpha << 24));
            canvas.drawCircle(r.centerX(), r.centerY(), radius * transparentCircleRadius / 100f, paint);
            paint.setColor(holeColor);
            canvas.drawCircle(r.centerX(), r.centerY(), radius * holeRadius / 100f, paint);
        }
        if (drawCenterText && centerText.length() > 0) {
            paint.setColor(centerTextColor);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(dp(centerTextSize));
            canvas.drawText(centerText.toString(), r.centerX(), r.centerY() - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    /** A tap on a slice selects it, a second tap or a tap elsewhere clears the selection. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_UP) {
            return true;
        }
        float sum = data == null ? 0 : data.getYValueSum();
        int hit = -1;
        if (sum > 0) {
            RectF r = circle(dp(data.getDataSet().getSelectionShift()));
            float dx = event.getX() - r.centerX();
            float dy = event.getY() - r.centerY();
            double dist = Math.sqrt(dx * dx + dy * dy);
            double inner = drawHole ? r.width() / 2 * holeRadius / 100f : 0;
            if (dist <= r.width() / 2 && dist >= inner) {
                double a = (Math.toDegrees(Math.atan2(dy, dx)) - rotationAngle) % 360;
                if (a < 0) {
                    a += 360;
                }
                List<PieEntry> entries = data.getDataSet().getEntries();
                float start = 0;
                for (int i = 0; i < entries.size(); i++) {
                    float sweep = Math.abs(entries.get(i).getY()) / sum * 360f;
                    if (a >= start && a < start + sweep) {
                        hit = i;
                        break;
                    }
                    start += sweep;
                }
            }
        }
        selected = hit == selected ? -1 : hit;
        invalidate();
        if (listener != null) {
            if (selected < 0) {
                listener.onNothingSelected();
            } else {
                PieEntry e = data.getDataSet().getEntries().get(selected);
                listener.onValueSelected(e, new Highlight(selected, e.getY(), 0));
            }
        }
        return true;
    }
}
