package com.mivaro.mobile.mp.canvas;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.mivaro.mobile.mp.util.SMPLog;

import java.util.HashMap;

public class CanvasRenderingContext2D {

    private static final String TAG = "CanvasRenderingContext2D";

    private Canvas canvas;
    private final Paint paint = new Paint();
    private final Path path = new Path();
    private final Matrix matrix = new Matrix();
    private final CanvasDrawingStateManager stateManager = new CanvasDrawingStateManager();
    private CanvasDrawingState currentState;
    private float[] lastPoint;
    private float scale = 1;

    /**
     * 用 lineTo 模拟弧线
     */
    private void arcTolineTo(float x, float y) {
        trackPoint(x, y);
        path.lineTo(x, y);
    }

    private void drawText(String text, float x, float y, float maxWidth) {
        // maxWidth 先忽略
        x *= scale;
        y *= scale;
        y += getTextVerticalOffset();
        canvas.drawText(text, x, y, paint);
    }

    /**
     * Extra y shift for the baseline code in currentState; code 0 gives none. FontMetrics ascent
     * is negative and descent positive, so code 2 moves by half their sum.
     */
    private float getTextVerticalOffset() {
        if (currentState.textBaseline == 0) {
            return 0;
        }
        Paint.FontMetrics m = paint.getFontMetrics();
        float textHeight = m.ascent + m.descent;
        if (currentState.textBaseline == 1) {
            return -textHeight;
        } else if (currentState.textBaseline == 2) {
            return -textHeight / 2;
        }
        return 0;
    }

    /**
     * Degree-based arc for values already in device pixels. Only arcTo uses it.
     */
    private void myarc(float x, float y, float radius, float startAngle, float endAngle, boolean counterclockwise) {
        float diff = endAngle - startAngle;
        if (Math.abs(diff) >= 360) {
            path.addCircle(x, y, radius, counterclockwise ? Path.Direction.CCW : Path.Direction.CW);
            return;
        }
        float degrees = modulus(diff, 360);
        float sweepAngle = counterclockwise ? (degrees < 360) ? (360 - degrees) * -1 : degrees : degrees;
        RectF oval = new RectF(x - radius, y - radius,
                x + radius, y + radius);
        path.arcTo(oval, startAngle, sweepAngle);
    }

    private void resetLastPoint() {
        lastPoint = new float[]{0, 0};
    }

    /**
     * The shared paint is reset before every draw so shaders, dash effects and shadows from the
     * previous call do not carry over. Text size and alignment are taken back from currentState.
     */
    private void resetPaint() {
        Typeface typeface = paint.getTypeface();
        paint.reset();
        paint.setTypeface(typeface);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(currentState.textSize);
        paint.setTextAlign(currentState.textAlign);
        paint.clearShadowLayer();
    }

    private void resetTransform() {
        matrix.reset();
        canvas.setMatrix(matrix); // 重置matrix
    }

    /**
     * Runs after resetPaint for every fill or stroke, so the style lives in currentState, not in
     * the paint.
     */
    private void setPaintStyle(Paint.Style paintStyle, int paintColor) {
        this.paint.setStyle(paintStyle);
        this.paint.setColor(paintColor);
        float globalAlpha = currentState.globalAlpha;
        // Must follow setColor, which overwrites alpha. globalAlpha replaces the colour's own
        // alpha, e.g. 0.5 gives 127.
        if (globalAlpha != 1.0f) {
            this.paint.setAlpha((int) (globalAlpha * 0xff));
        }

        // A gradient applies only when both stop lists are non-empty. A positive circular radius
        // selects the radial form over the linear one.
        if (currentState.gradientColors != null && !currentState.gradientColors.isEmpty() &&
                currentState.gradientPositions != null && !currentState.gradientPositions.isEmpty()) {
            if(currentState.circleGradientR > 0) {
                RadialGradient radialGradient = new RadialGradient(
                        currentState.circleGradientX, currentState.circleGradientY, currentState.circleGradientR,
                        CanvasConvert.convertListToIntArray(currentState.gradientColors),
                        CanvasConvert.convertListToFloatArray(currentState.gradientPositions),
                        Shader.TileMode.CLAMP);
                this.paint.setShader(radialGradient);
            } else{
                LinearGradient linearGradient = new LinearGradient(
                        currentState.gradientX0, currentState.gradientY0, currentState.gradientX1, currentState.gradientY1,
                        CanvasConvert.convertListToIntArray(currentState.gradientColors),
                        CanvasConvert.convertListToFloatArray(currentState.gradientPositions),
                        Shader.TileMode.CLAMP);
                this.paint.setShader(linearGradient);
            }
        }

        // A pattern is set last, so it wins over any gradient.
        if (currentState.bitmapShader != null) {
            this.paint.setShader(currentState.bitmapShader);
        }
        this.paint.setShadowLayer(
                currentState.shadowBlur, currentState.shadowOffsetX, currentState.shadowOffsetY, currentState.shadowColor);
    }

    /**
     * The result lies in [0, n) even for negative a, e.g. modulus(-90, 360) is 270.
     */
    private float modulus(float a, float n) {
        float newValue = a % n;
        return newValue < 0 ? newValue + n : newValue;
    }

    private void setShadowBlur(float shadowBlur) {
        currentState.setShadowBlur(shadowBlur);
    }

    private void setShadowColor(int shadowColor) {
        currentState.setShadowColor(shadowColor);
    }

    private void setShadowOffsetX(float shadowOffsetX) {
        currentState.setShadowOffsetX(shadowOffsetX);
    }

    private void setShadowOffsetY(float shadowOffsetY) {
        currentState.setShadowOffsetY(shadowOffsetY);
    }

    private void setUpCurrentState() {
        currentState = stateManager.getCurrentState();
    }

    private void setUpFillPaint() {
        resetPaint();
        setPaintStyle(Paint.Style.FILL, currentState.fillStyle);
    }

    private void setUpStrokePaint() {
        resetPaint();
        setPaintStyle(Paint.Style.STROKE, currentState.strokeStyle);
        paint.setStrokeCap(currentState.strokeLineCap);
        // Line width is stored in CSS pixels and converted here.
        paint.setStrokeWidth(currentState.strokeLineWidth * scale);
        paint.setStrokeJoin(currentState.strokeLineJoin);
        paint.setStrokeMiter(currentState.miterLimit);
        paint.setPathEffect(currentState.strokeLineDash);
    }

    /**
     * Stored in device pixels, as the start point that arcTo reads.
     */
    private void trackPoint(float x, float y) {
        lastPoint[0] = x;
        lastPoint[1] = y;
    }

    /**
     * Stops and colours are appended in lockstep, so the two lists stay the same length.
     */
    public void addColorStop(float stop, int color) {
        currentState.gradientPositions.add(stop);
        currentState.gradientColors.add(color);
    }

    public void arc(float x, float y, float radius, float startAngle, float endAngle) {
        arc(x, y, radius, startAngle, endAngle, false);
    }

    /**
     * Builds the arc tangent to the lines from lastPoint to (x1, y1) and from (x1, y1) to (x2,
     * y2). lastPoint is already in device pixels, so only the new arguments are multiplied by
     * scale.
     */
    public void arcTo(float x1, float y1, float x2, float y2, float radius) {
        float x0 = lastPoint[0];
        float y0 = lastPoint[1];
        x1 *= scale;
        y1 *= scale;
        x2 *= scale;
        y2 *= scale;
        radius *= scale;
        // x0, y0 起点
        // x1, y1 第一个控制点
        // x2, y2 第二个控制点
        // 退化处理
        if ((x1 == x0 && y1 == y0) ||
                (x1 == x2 && y1 == y2) ||
                radius == 0) {
            // Arguments here are already scaled, so arcTolineTo must not scale them again.
            arcTolineTo(x1, y1);
            return;
        }
        float[] v0 = {x0 - x1, y0 - y1};
        float[] v1 = {x2 - x1, y2 - y1};
        float dist0 = (float) Math.sqrt((double) v0[0] * v0[0] + v0[1] * v0[1]);
        float dist1 = (float) Math.sqrt((double) v1[0] * v1[0] + v1[1] * v1[1]);
        // Cosine of the corner angle between the two legs. dist0 and dist1 are nonzero here
        // because the equal-point cases returned above.
        float cos = (v0[0] * v1[0] + v0[1] * v1[1]) / (dist0 * dist1);
        // Half of the corner angle, in radians.
        double rad2 = Math.acos(cos) / 2; // 弧度角度
        if (cos == -1) { // 共线
            arcTolineTo(x1, y1);
        } else if (cos == 1) { // 重合
            // This local scale hides the field. The segment ends 0xffff units from the start point
            // along v0.
            float scale = 0xffff / dist0;
            arcTolineTo(x0 + scale * v0[0], y0 + scale * v0[1]);
        } else {
            // The distance from the corner to each tangent point is radius / tan(half angle). For
            // a right angle, cos = 0, the half angle is π/4 and tan = 1, so the tangent points lie
            // exactly radius away from (x1, y1).
            float lineLen = radius / (float) Math.tan(rad2);
            float scale = lineLen / dist0;
            float[] p0 = {x1 + scale * v0[0], y1 + scale * v0[1]};
            // Perpendicular to v0. It is flipped below so it points toward the second leg, where
            // the circle centre lies.
            float[] vc0 = {v0[1], -v0[0]};
            float distc0 = (float) Math.sqrt((double) vc0[0] * vc0[0] + vc0[1] * vc0[1]);
            scale = radius / distc0;
            // 两者同向，内积为正，否则为负，互为反向
            float judge = vc0[0] * v1[0] + vc0[1] * v1[1];
            if (judge / (distc0 * dist1) < 0) {
                vc0[0] = -vc0[0];
                vc0[1] = -vc0[1];
            }
            float[] c = new float[2];
            c[0] = p0[0] + scale * vc0[0];
            c[1] = p0[1] + scale * vc0[1];
            // Reversed so it points from the centre back to p0, which gives the arc's start
            // direction.
            vc0[0] = -vc0[0];
            vc0[1] = -vc0[1];
            // acos only yields 0..180. The y-sign check below extends this to 0..360 in the same
            // degree convention as Path.arcTo.
            float angle0 = (float) (Math.acos(vc0[0] / distc0) * 180 / Math.PI);
            if (vc0[1] < 0) { // vc0方向在x轴下方
                angle0 = 360 - angle0;
            }
            // Both tangent lengths are equal, so the same value places p1 on the second leg.
            lineLen = radius / (float) Math.tan(rad2);
            scale = lineLen / dist1;
            float[] p1 = {x1 + scale * v1[0], y1 + scale * v1[1]};
            float[] vc1 = {p1[0] - c[0], p1[1] - c[1]};
            float distc1 = (float) Math.sqrt((double) vc1[0] * vc1[0] + vc1[1] * vc1[1]);
            float angle1 = (float) (Math.acos(vc1[0] / distc1) * 180 / Math.PI);
            if (vc1[1] < 0) { // vc1方向在x轴下方
                angle1 = 360 - angle1;
            }
            // The tangent arc is always shorter than 180 degrees, so the direction is chosen to
            // take the short way from angle0 to angle1.
            boolean counterclockwise = false;
            if (angle0 < angle1 && angle1 - angle0 > 180) {
                counterclockwise = true;
            } else if (angle0 > angle1 && angle0 - angle1 < 180) {
                counterclockwise = true;
            }
            // Straight segment from the current point to the first tangent point, drawn before the
            // arc.
            arcTolineTo(p0[0], p0[1]);
            myarc(c[0], c[1], radius, angle0, angle1, counterclockwise);
            trackPoint(p1[0], p1[1]);
        }
    }

    /**
     * Also returns lastPoint to (0, 0), which is where an arcTo without a prior moveTo starts.
     */
    public void beginPath() {
        path.reset();
        resetLastPoint();
    }

    public void bezierCurveTo(float cp1x, float cp1y, float cp2x, float cp2y, float x, float y) {
        x *= scale;
        y *= scale;
        trackPoint(x, y);
        path.cubicTo(cp1x * scale, cp1y * scale, cp2x * scale, cp2y * scale, x, y);
    }

    /**
     * A separate paint with CLEAR erases to transparent without applying the current style, alpha
     * or shadow.
     */
    public void clearRect(float x, float y, float width, float height) {
        if (SMPLog.logEnabled) {
            SMPLog.e("SMPCanvas", "CanvasRenderingContext2D clearRect ");
        }
        x *= scale;
        y *= scale;
        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawRect(x, y, x + width * scale, y + height * scale, paint);
    }

    /**
     * This also sets the path's fill type, so it carries over to later fill calls.
     */
    public void clip() {
        path.setFillType(Path.FillType.WINDING);
        canvas.clipPath(path);
    }

    public void closePath() {
        path.close();
    }

    public void createCircularGradient(float x, float y, float r) {
        currentState.circleGradientX = x*scale;
        currentState.circleGradientY = y*scale;
        currentState.circleGradientR = r*scale;
    }

    public void createImageData() {

    }

    public void createLinearGradient(float x0, float y0, float x1, float y1) {
        currentState.circleGradientR = 0;
        if (currentState.gradientColors != null) currentState.gradientColors.clear();
        if (currentState.gradientPositions != null) currentState.gradientPositions.clear();
        currentState.gradientX0 = x0*scale;
        currentState.gradientY0 = y0*scale;
        currentState.gradientX1 = x1*scale;
        currentState.gradientY1 = y1*scale;
    }

    /**
     * If the file cannot be decoded, the previous pattern stays.
     */
    public void createPattern(String image, String repetition) {
        if (SMPLog.logEnabled) {
            SMPLog.e("SMPCanvas", "CanvasRenderingContext2D createPattern ");
        }
        Bitmap bitmap =  BitmapFactory.decodeFile(image);
        if (bitmap != null &&!bitmap.isRecycled()) {
            currentState.bitmapShader = CanvasConvert.getBitmapShader(bitmap, repetition);
        }
    }

    public void drawFocusIfNeeded() {

    }

    /**
     * image is a file path. Coordinates are used as given, without the pixel ratio. A file that
     * cannot be decoded draws nothing.
     */
    public void drawImage(String image, int sx, int sy, int sWidth, int sHeight, int dx, int dy, int dWidth, int dHeight) {
        if (SMPLog.logEnabled) {
            SMPLog.e("SMPCanvas", "CanvasRenderingContext2D drawImage ");
        }
        Bitmap bitmap =  BitmapFactory.decodeFile(image);
        Rect ss = new Rect(sx, sy, sx + sWidth, sy + sHeight);
        Rect ds = new Rect(dx, dy, dx + dWidth, dy + dHeight);
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, ss, ds, paint);
        }
    }

    public void fill() {
        setUpFillPaint();
        canvas.drawPath(path, paint);
    }

    public void fillRect(float x, float y, float width, float height) {
        if (SMPLog.logEnabled) {
            SMPLog.e("SMPCanvas", "CanvasRenderingContext2D fillRect ");
        }
        x *= scale;
        y *= scale;
        RectF rect = new RectF(x, y, x + width * scale, y + height * scale);
        setUpFillPaint();
        canvas.drawRect(rect, paint);
    }

    public void fillText(String text, float x, float y, float maxWidth) {
        setUpFillPaint();
        drawText(text, x, y, maxWidth);
    }

    public void getImageData() {

    }

    public Canvas getCanvas() {
        return canvas;
    }

    public DashPathEffect getLineDash() {
        return currentState.strokeLineDash;
    }

    public void isPointInPath() {

    }

    public void isPointInStroke() {

    }

    public void lineTo(float x, float y) {
        x *= scale;
        y *= scale;
        trackPoint(x, y);
        path.lineTo(x, y);
    }

    /**
     * Empty or null text returns a map with no "width" key. The width is measured with the paint
     * as last set up.
     */
    public HashMap measureText(String text) {
        HashMap measureMap = new HashMap();
        if(TextUtils.isEmpty(text)){
            return measureMap;
        }
        float width = paint.measureText(text);
        measureMap.put("width", width);
        if(SMPLog.logEnabled){
            SMPLog.e("SMPCanvas", " measureText width = "+width);
        }
        return measureMap;
    }

    public void moveTo(float x, float y) {
        x *= scale;
        y *= scale;
        trackPoint(x, y);
        path.moveTo(x, y);
    }

    public void putImageData() {

    }

    public void quadraticCurveTo(float cpx, float cpy, float x, float y) {
        x *= scale;
        y *= scale;
        trackPoint(x, y);
        path.quadTo(cpx * scale, cpy * scale, x, y);
    }

    public void rect(float x, float y, float width, float height) {
        x *= scale;
        y *= scale;
        RectF rect = new RectF(x, y, x + width * scale, y + height * scale);
        path.addRect(rect, Path.Direction.CW);
    }

    /**
     * The state stack and the canvas stack are popped together so styles, clip and transform stay
     * in step. currentState is read again because the manager hands out a different object.
     */
    public void restore() {
        stateManager.restore();
        setUpCurrentState();
        canvas.restore();
    }

    /**
     * Input is in radians; Canvas.rotate takes degrees.
     */
    public void rotate(float rotate) {
        canvas.rotate((float) Math.toDegrees(rotate));
    }

    /**
     * Pushes both stacks together, as restore pops them.
     */
    public void save() {
        stateManager.save();
        setUpCurrentState();
        canvas.save();
    }

    /**
     * Scale factors are ratios and are not multiplied by the pixel ratio.
     */
    public void scale(float x, float y) {
        canvas.scale(x, y);
    }

    public void scrollPathIntoView() {

    }

    /**
     * currentState must be set before resetPaint, which reads its text size.
     */
    public void setCanvas(Canvas canvas) {
        this.canvas = canvas;
        stateManager.reset();
        setUpCurrentState();
        resetLastPoint();
        path.reset();
        resetPaint();
    }

    /**
     * A ratio of zero or less falls back to 1.
     */
    public void setDevicePixelRatio(float ratio) {
        scale = ratio;
        if (scale <= 0) {
            scale = 1;
        }
    }

    public void setFillStyle(int color) {
        currentState.setFillStyle(color);
    }

    public void setFont(String fontStyle, String fontVariant, String fontWeight, double fontSize, double lineHeight, String fontFamily) {
        paint.setTypeface(CanvasConvert.convertStrToTypeface(fontStyle, fontFamily));
        currentState.setTextSize((float) fontSize);
    }

    public void setFontSize(float size) {
        paint.setTextSize(size);
        currentState.setTextSize(size);
    }

    public void setGlobalAlpha(float alpha) {
        currentState.setGlobalAlpha(alpha);
    }

    public void setLineCap(String lineCap) {
        currentState.setStrokeLineCap(lineCap);
    }

    /**
     * Null or empty arrays are ignored, which keeps the previous dash and offset.
     */
    public void setLineDash(float[] value, float lineDashOffset) {
        if (value != null && value.length != 0) {
            currentState.setStrokeLineDash(value);
            setLineDashOffset(lineDashOffset);
        }
    }

    public void setLineDashOffset(float lineDashOffset) {
        currentState.setLineDashOffset(lineDashOffset);
    }

    public void setLineJoin(String lineJoin) {
        currentState.setStrokeLineJoin(lineJoin);
    }

    public void setLineWidth(float lineWidth) {
        currentState.setStrokeLineWidth(lineWidth);
    }

    public void setMiterLimit(float miterLimit) {
        currentState.setMiterLimit(miterLimit);
    }

    /**
     * Offsets are converted to device pixels; blur is passed as given.
     */
    public void setShadow(float offsetX, float offsetY, float blur, int color) {
        setShadowOffsetX(offsetX*scale);
        setShadowOffsetY(offsetY*scale);
        setShadowBlur(blur);
        setShadowColor(color);
    }

    public void setStrokeStyle(int color) {
        currentState.setStrokeStyle(color);
    }

    public void setTextAlign(String textAlign) {
        currentState.setTextAlign(textAlign);
    }

    public void setTextBaseline(String textBaseline) {
        currentState.setTextBaseline(textBaseline);
    }

    /**
     * The canvas matrix goes back to identity before the new matrix is applied.
     */
    public void setTransform(float a, float b, float c, float d, float e, float f) {
        resetTransform();
        transform(a, b, c, d, e, f);
    }

    public void stroke() {
        setUpStrokePaint();
        canvas.drawPath(path, paint);
    }

    public void strokeRect(float x, float y, float width, float height) {
        x *= scale;
        y *= scale;
        RectF rect = new RectF(x, y, x + width * scale, y + height * scale);
        setUpStrokePaint();
        canvas.drawRect(rect, paint);
    }

    public void strokeText(String text, float x, float y, float maxWidth) {
        setUpStrokePaint();
        drawText(text, x, y, maxWidth);
    }

    /**
     * Parameters follow the 2D-canvas a..f order. Android's Matrix is row-major, so b and c swap
     * places in the array. Only the translation is multiplied by scale, since the other entries
     * are ratios. The result is appended to the canvas matrix.
     */
    public void transform(float scaleX, float skewY, float skewX, float scaleY, float translateX, float translateY) {
        matrix.reset();
        matrix.setValues(new float[]{scaleX, skewX, translateX * scale,
                skewY, scaleY, translateY * scale,
                0, 0, 1});
        canvas.concat(matrix);
    }

    public void translate(float x, float y) {
        canvas.translate(x * scale, y * scale);
    }

    /**
     * Angles come in radians and coordinates in CSS pixels. A span of 360 degrees or more adds a
     * full circle as its own contour instead of an arc.
     */
    public void arc(float x, float y, float radius, float startAngle, float endAngle, boolean counterclockwise) {
        x *= scale;
        y *= scale;
        radius *= scale;
        float start = (float) Math.toDegrees(startAngle);
        float end = (float) Math.toDegrees(endAngle);
        float diff = end - start;
        if (Math.abs(diff) >= 360) {
            path.addCircle(x, y, radius, counterclockwise ? Path.Direction.CCW : Path.Direction.CW);
            return;
        }
        // Counterclockwise sweeps are made negative. Going from 0 to π/2 counterclockwise gives
        // degrees 90 and sweep -270; clockwise gives 90.
        float degrees = modulus(diff, 360);
        float sweepAngle = counterclockwise ? (degrees < 360) ? (360 - degrees) * -1 : degrees : degrees;
        RectF oval = new RectF(x - radius, y - radius,
                x + radius, y + radius);
        path.arcTo(oval, start, sweepAngle);
    }

    /**
     * Strings other than "nonzero" and "evenodd" do nothing.
     */
    public void clip(String windingRule) {
        if (windingRule.equals("nonzero")) {
            clip();
        } else if (windingRule.equals("evenodd")) {
            path.setFillType(Path.FillType.EVEN_ODD);
            canvas.clipPath(path);
        }
    }

    public void drawImage(String image, int dx, int dy) {
        if (SMPLog.logEnabled) {
            SMPLog.e("SMPCanvas", "CanvasRenderingContext2D drawImage ");
        }
        Bitmap bitmap =  BitmapFactory.decodeFile(image);
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, dx, dy, paint);
        }
    }

    public void drawImage(String image, int dx, int dy, int dWidth, int dHeight) {
        if (SMPLog.logEnabled) {
            SMPLog.e("SMPCanvas", "CanvasRenderingContext2D drawImage ");
        }
        Bitmap bitmap =  BitmapFactory.decodeFile(image);
        Rect rect = new Rect(dx, dy, dx + dWidth, dy + dHeight);
        if (bitmap != null && !bitmap.isRecycled()) {
            // A null source rect draws the whole bitmap stretched into rect.
            canvas.drawBitmap(bitmap, null, rect, paint);
        }
    }



}
