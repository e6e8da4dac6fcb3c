package com.mivaro.mobile.mp.canvas;

import android.graphics.Paint;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.PixelUtil;
import com.mivaro.mobile.mp.snmodule.SBaseModule;
import com.mivaro.mobile.mp.util.SMPLog;

import java.util.HashMap;
import java.util.Map;

/**
 * React Native module that exposes a canvas drawing API to JavaScript. Every drawing call looks up
 * its view by canvasId through CanvasViewManager. When no view is found, the call returns without
 * effect and, apart from the draw callback, without telling JavaScript.
 */
@ReactModule(name = "SCanvasContextModule")
public class CanvasAPI extends SBaseModule {
    /**
     * Prefix added to each log message. The trailing space separates it from the text that
     * follows, and the log tag itself is CanvasConstants.TAG.
     */
    private static final String TAG = "CanvasAPI ";
    /**
     * One Paint shared by every instance of this module and used only by measureText. Its text
     * size is set again on each call, so no earlier size carries into a measurement.
     */
    private static final Paint paint = new Paint();

    /**
     * The React application context is handed straight to SBaseModule.
     */
    public CanvasAPI(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // This must stay equal to the name in @ReactModule, because JavaScript looks the module up
        // by this string.
        return "SCanvasContextModule";
    }

    //支持设置渐变终点颜色
    @ReactMethod
    public void addColorStop(final String canvasId, final float stop, final int color) {
        // The logEnabled check comes first, so the message string is not built when logging is
        // off. Every method follows this pattern.
        if (SMPLog.logEnabled) SMPLog.e(CanvasConstants.TAG, TAG + " addColorStop  stop = " + stop + " color = " + color);
        CanvasTextureView textureView = CanvasViewManager.getCanvasView(canvasId);
        if (textureView != null) textureView.addColorStop(stop, color);
    }

    //支持基于中心点画弧
    @ReactMethod
    public void arc(final String canvasId, final float x, final float y, final float radius, final float startAngle, final float endAngle, final boolean anticlockwise) {
        if (SMPLog.logEnabled) SMPLog.e(CanvasConstants.TAG, TAG + " arc : x=" + x + " y=" + y + " radius=" + radius + " startAngle=" + startAngle + " endAngle=" + endAngle + " anticlockwise=" + anticlockwise);
        CanvasTextureView textureView = CanvasViewManager.getCanvasView(canvasId);
        if (textureView != null)
            textureView.arc(x, y, radius, startAngle, endAngle, anticlockwise);
    }

    //支持根据控制点和半径画弧
    @ReactMethod
    public void arcTo(final String canvasId, final float x1, final float y1, final float x2, final float y2, final float radius) {
        if (SMPLog.logEnabled) SMPLog.e(CanvasConstants.TAG, TAG + " arcTo : x1=" + x1 + " y1=" + y1 + " x2=" + x2 + " y2=" + y2 + " radius=" + radius);
        CanvasTextureView textureView = CanvasViewManager.getCanvasView(canvasId);

        if (textureView != null)
            textureView.arcTo(x1, y1, x2, y2, radius);
    }

    //支持开始一条路径，或重置当前路径
    @ReactMethod
    public void beginPath(final String canvasId) {
        if (SMPLog.logEnabled) SMPLog.e(CanvasConstants.TAG, TAG + " beginPath = " +canvasId);
        CanvasTextureView textureView = CanvasViewManager.getCanvasView(canvasId);
        if (textureView != null) textureView.beginPath();
    }

    //支持添加一个贝塞尔曲线路径
    @ReactMethod
    public void bezierCurveTo(final String canvasId, final float cp1x, final float cp1y, final float cp2x, final float cp2y, final float x, final float y) {
        if (SMPLog.logEnabled)
            SMPLog.e(CanvasConstants.TAG, TAG + " bezierCurveTo = cp1x" + cp1x);
        CanvasTextureView textureView = CanvasViewManager.getCanvasView(canvasId);
        if (textureView != null)
            textureView.bezierCurveTo(cp1x, cp1y, cp2x, cp2y, x, y);
    }

    //支持在给定的矩形内清除指定的像素
    @ReactMethod
    public void clearRect(final String canvasId, final float x, final float y, final float width, final float height) {
        if (SMPLog.logEnabled)
            SMPLog.e(CanvasConstants.TAG, TAG + " clearRect  x=" + x + " y=" + y + " width=" + width + " height=" + height);
        CanvasTextureView textureView = CanvasViewManager.getCanvasView(canvasId);
        if (textureView != null) textureView.clearRect(x, y, width, height);
    }

    //支持对当前路径进行裁剪
    @ReactMethod
    public void clip(final String canvasId) {
        if (SMPLog.logEnabled) SMPLog.e(CanvasConstants.TAG, TAG + " clip canvasId = " +canvasId);
        CanvasTextureView textureView = CanvasViewManager.getCanvasView(canvasId);
        if (textureView != null) textureView.clip();
    }

    //支持关闭当前路径
    @ReactMethod
    public void closePath(final String canvasId) {
        if (SMPLog.logEnabled) SMPLog.e(CanvasConstants.TAG, TAG + " closePath canvasId = " +canvasId);
        CanvasTextureView textureView = CanvasViewManager.getCanvasView(canvasId);
        if (textureView != null) textureView.closePath();
    }

    //createCircularGradient(圆形渐变)
    @ReactMethod
    public void createCircularGradient(final String canvasId, final float x, final float y, final float r) {
        if (SMPLog.logEnabled)
            SMPLog.e(CanvasConstants.TAG, TAG + " createCircularGradient  x = " + x + " y = " + y + " r = " + r);
        CanvasTextureView textureView = CanvasViewManager.getCanvasView(canvasId);
        if (textureView != null) textureView.createCircularGradient(x, y, r);
    }

    //createLinearGradient(线性渐变)
    @ReactMethod
    public void createLinearGradient(final String canvasId, final float x0, final float y0, final float x1, final float y1) {
        if (SMPLog.logEnabled)
            SMPLog.e(CanvasConstants.TAG, TAG + " createLinearGradient  x0 = " + x0 + " y0 = " + y0 + " x1 = " + x1 + " y1 = " + y1);
        CanvasTextureView textureView = CanvasViewManager.getCanvasView(canvasId);
        if (textureView != null) textureView.createLinearGradient(x0, y0, x1, y1);
    }

    @ReactMethod
    public void createPattern(final String canvasId, final String imagePath, final String repetition) {
        if (SMPLog.logEnabled)
            SMPLog.e(CanvasConstants.TAG, TAG + " createPattern  image = " + imagePath + " repetition = " + repetition);
        CanvasTextureView textureView = CanvasViewManager.getCanvasView(canvasId);
        // The image path from JavaScript always goes through getUserAppFile, and the view receives
        // that file's absolute path. This differs from drawImage, which keeps paths that
        // CanvasUtil.isFile accepts.
        if (textureView != null) textureView.createPattern(getUserAppFile(imagePath).getAbsolutePath(), repetition);
    }

    //支持绘画当前内容
    @ReactMethod
    public void draw(final String canvasId, final boolean shouldDraw, Callback callback) {
        if (SMPLog.logEnabled) SMPLog.e(CanvasConstants.TAG, TAG + " draw = " + shouldDraw);
        CanvasTextureView textureView = CanvasViewManager.getCanvasView(canvasId);
        if (textureView != null) textureView.draw(shouldDraw);
        if (callback != null) callback.invoke();
    }

    /**
     * The first entry names the image to draw. The entries after it are passed through to the view
     * untouched.
     */
    @ReactMethod
    public void drawImage(final String canvasId, final ReadableArray imageResource) {
        if (SMPLog.logEnabled)
            SMPLog.e(CanvasConstants.TAG, TAG + " drawImage imageResource = " + imageResource);
        CanvasTextureView textureView = CanvasViewManager.getCanvasView(canvasId);

        // If the view is missing, the array is null or it has fewer than three entries, nothing is
        // drawn and nothing is reported to JavaScript.
        if (textureView != null && imageResource != null && imageResource.size() >= 3) {
            // A value that CanvasUtil.isFile accepts is kept as given. Any other value is resolved
            // with getUserAppFile and replaced by that file's absolute path.
            final String imgResource = CanvasUtil.isFile(imageResource.getString(0)) ? imageResource.getString(0) : getUserAppFile(imageResource.getString(0)).getAbsolutePath();
            // The arguments are copied into a plain array, and only element 0 is replaced with the
            // resolved path. The remaining entries reach drawImage in their original order.
            Object[] resources = imageResource.toArrayList().toArray();
            resources[0] = imgResource;
            textureView.drawImage(resources);
        }
    }

    //支持填充当前路径
    @ReactMethod
    public void fill(final String canvasId) {
        if (SMPLog.logEnabled) SMPLog.e(CanvasConstants.TAG, TAG + " fill = " + canvasId);
        CanvasTextureView textureView = CanvasViewManager.getCanvasView(canvasId);
        if (textureView != null) textureView.fill();
    }

    //支持绘制填色的矩形
    @ReactMethod
    public void fillRect(final String canvasId, final float x, final float y, final float width, final float height) {
        if (SMPLog.logEnabled)
            SMPLog.e(CanvasConstants.TAG, TAG + " fillRect x = " + x + " y = " + y + " width=" + width + " height=" + height);
        CanvasTextureView textureView = CanvasViewManager.getCanvasView(canvasId);
        if (textureView != null) textureView.fillRect(x, y, width, height);
    }

    @ReactMethod
    public void fillText(final String canvasId, final String text, final float x, final float y, float maxWidth) {
        if (SMPLog.logEnabled)
            SMPLog.e(CanvasConstants.TAG, TAG + " fillText : text = " + text + " And x = " + x + " y = " + y + " maxWidth = " + maxWidth);
        CanvasTextureView textureView = CanvasViewManager.getCanvasView(canvasId);
        if (textureView != null) textureView.fillText(text, x, y, maxWidth);
    }

    @ReactMethod
    public void lineTo(final String canvasId, final float x, final float y) {
        if (SMPLog.logEnabled) SMPLog.e(CanvasConstants.TAG, TAG + " lineTo x = " + x + " y = " + y);
        CanvasTextureView textureView = CanvasViewManager.getCanvasView(canvasId);
        if (textureView != null) textureView.lineTo(x, y);
    }

    //以固定的 20sp 字号测量文本宽度
    @ReactMethod(isBlockingSynchronousMethod = true)
    public WritableMap measureText(final String canvasId, final String text) {
        // Runs synchronously on the JavaScript thread and returns a map holding only "width". The
        // Paint used here is never given the font, weight or size set on a canvas through setFont
        // or setFontSize, so those settings do not change the result, and canvasId plays no part
        // in it.
        if (SMPLog.logEnabled) SMPLog.e(CanvasConstants.TAG, TAG + " measureText text = " + text);
        Map<String, Object> map = new HashMap<>();
        // toPixelFromSP scales by the display's scaled density. With a scaled density of 3, 20sp
        // becomes 60 px, so the width is reported in pixels.
        paint.setTextSize(PixelUtil.toPixelFromSP(20.0F));
        // The width goes back to JavaScript as a float under the key "width", converted for the
        // bridge by Arguments.makeNativeMap.
        map.put("width", paint.measureText(text));
        return Arguments.makeNativeMap(map);
    }

    //支持把路径移动到画布中的指定点
    @ReactMethod
    public void moveTo(final String canvasId, final float x, final float y) {
        if (SMPLog.logEnabled) SMPLog.e(CanvasConstants.TAG, TAG + " moveTo x = " + x + " y = " + y);
        CanvasTextureView textureView = CanvasViewManager.getCanvasView(canvasId);
        if (textureView != null) textureView.moveTo(x, y);
    }

    //支持添加一条二次贝塞尔曲线路径
    @ReactMethod
    public void quadraticCurveTo(final String canvasId, final float cpx, final float cpy, final float x, final float y) {
        if (SMPLog.logEnabled)
            SMPLog.e(CanvasConstants.TAG, TAG + " quadraticCurveTo cpx = " + cpx + " cpx = " + cpy + " x = " + x + " y = " + y);
        CanvasTextureView textureView = CanvasViewManager.getCanvasView(canvasId);
        if (textureView != null) textureView.quadraticCurveTo(cpx, cpy, x, y);
    }

    //支持创建一个矩形路径
    @ReactMethod
    public void rect(final String canvasId, final float x, final float y, final float width, final float height) {
        if (SMPLog.logEnabled)
            SMPLog.e(CanvasConstants.TAG, TAG + " rect x = " + x + " y = " + y + " width=" + width + " height=" + height);
        CanvasTextureView textureView = CanvasViewManager.getCanvasView(canvasId);
        if (textureView != null) textureView.rect(x, y, width, height);
    }

    @ReactMethod
    public void release(final String canvasId) {
        // Unlike the other methods, this one neither looks the view up first nor logs. It only
        // asks CanvasViewManager to remove the id.
        CanvasViewManager.removeCanvasView(canvasId);
    }

    //支持恢复之前保存的绘图上下文
    @ReactMethod
    public void restore(final String canvasId) {
        if (SMPLog.logEnabled) SMPLog.e(CanvasConstants.TAG, TAG + " restore canvasId = " +canvasId);
        CanvasTextureView textureView = CanvasViewManager.getCanvasView(canvasId);
        if (textureView != null) textureView.restore();
    }

    //支持旋转当前坐标系
    @ReactMethod
    public void rotate(final String canvasId, final float rotate) {
        if (SMPLog.logEnabled) SMPLog.e(CanvasConstants.TAG, TAG + " rotate = " + rotate);
        CanvasTextureView textureView = CanvasViewManager.getCanvasView(canvasId);
        if (textureView != null) textureView.rotate(rotate);
    }

    //支持保存当前绘图上下文
    @ReactMethod
    public void save(final String canvasId) {
        if (SMPLog.logEnabled) SMPLog.e(CanvasConstants.TAG, TAG + " save canvasId = " +canvasId);
        CanvasTextureView textureView = CanvasViewManager.getCanvasView(canvasId);
        if (textureView != null) textureView.save();
    }

    //支持对当前坐标系的x和y轴进行缩放
    @ReactMethod
    public void scale(final String canvasId, final float scaleWidth, final float scaleHeight) {
        if (SMPLog.logEnabled)
            SMPLog.e(CanvasConstants.TAG, TAG + " scale scaleWidth = " + scaleWidth + " scaleHeight = " + scaleHeight);
        CanvasTextureView textureView = CanvasViewManager.getCanvasView(canvasId);
        if (textureView != null) textureView.scale(scaleWidth, scaleHeight);
    }

    //支持设置填充颜色
    @ReactMethod
    public void setFillStyle(final String canvasId, final int color) {
        if (SMPLog.logEnabled)
            SMPLog.e(CanvasConstants.TAG, TAG + " setFillStyle = " + canvasId + " color = " + color);
        CanvasTextureView textureView = CanvasViewManager.getCanvasView(canvasId);
        if (textureView != null) textureView.setFillStyle(color);
    }

    //支持设置渐变终点颜色
    @ReactMethod
    public void setFillStyleArray(final String canvasId, final ReadableArray array) {
        if (SMPLog.logEnabled) SMPLog.e(CanvasConstants.TAG, TAG + " setFillStyleArray ");
        CanvasTextureView textureView = CanvasViewManager.getCanvasView(canvasId);
        // A missing view, a null array or an empty array adds no stops. Otherwise each entry is
        // handed to addColorStop in array order, the same call the single addColorStop method
        // makes.
        if (textureView != null && array != null && array.size() > 0) {
            final int size = array.size();
            for (int i = 0; i < size; i++) {
                // Each entry must be a map holding a numeric "stop" and an integer "color". The
                // stop arrives as a double and is narrowed to float.
                final ReadableMap readableMap = array.getMap(i);
                textureView.addColorStop((float) readableMap.getDouble("stop"), readableMap.getInt("color"));
            }
        }
    }

//支持设置字体
@ReactMethod
public void setFont(final String canvasId, final String fontFamily, final ReadableArray fallbackFonts, final String fontWeight, final double align_fontSize, final double lineHeight, final String fontStyle) {
    if (SMPLog.logEnabled) SMPLog.e(CanvasConstants.TAG, TAG + " setFont = fontSize =  " + align_fontSize);
    CanvasTextureView textureView = CanvasViewManager.getCanvasView(canvasId);
    // Only the first fallback font reaches the view. With a null or empty list, an empty string is
    // passed instead. Unlike setFontSize, the size is forwarded as received, with no sp-to-pixel
    // conversion.
    if (textureView != null)
        textureView.setFont(fontFamily, fallbackFonts != null && fallbackFonts.size() > 0 ? fallbackFonts.getString(0) : "", fontWeight, align_fontSize, lineHeight, fontStyle);
}

    //支持设置字体大小
    @ReactMethod
    public void setFontSize(final String canvasId, final float align_fontSize) {
        if (SMPLog.logEnabled)
            SMPLog.e(CanvasConstants.TAG, TAG + " setFontSize = " + align_fontSize);
        CanvasTextureView textureView = CanvasViewManager.getCanvasView(canvasId);
        // The size is converted from sp to pixels before it reaches the view. With a scaled
        // density of 3, a size of 14 becomes 42 px.
        if (textureView != null) textureView.setFontSize(PixelUtil.toPixelFromSP(align_fontSize));
    }

    @ReactMethod
    public void setGlobalAlpha(final String canvasId, final float alpha) {
        if (SMPLog.logEnabled) SMPLog.e(CanvasConstants.TAG, TAG + " setGlobalAlpha = " + alpha);
        CanvasTextureView textureView = CanvasViewManager.getCanvasView(canvasId);
        if (textureView != null) textureView.setGlobalAlpha(alpha);
    }

    //设置用于线条末端的样式
    @ReactMethod
    public void setLineCap(final String canvasId, final String lineCap) {
        if (SMPLog.logEnabled) SMPLog.e(CanvasConstants.TAG, TAG + " setLineCap = " + lineCap);
        CanvasTextureView textureView = CanvasViewManager.getCanvasView(canvasId);
        if (textureView != null) textureView.setLineCap(lineCap);
    }

    /**
     * The float parameter readableMap is passed on as the dash offset and is logged as "offset".
     * Only the first two pattern entries are used, as one dash and gap pair. A pattern with fewer
     * than two entries is ignored, and the view's setLineDash is not called.
     */
    @ReactMethod
    public void setLineDash(final String canvasId, final ReadableArray pattern, final float readableMap) {
        if (SMPLog.logEnabled)
            SMPLog.e(CanvasConstants.TAG, TAG + " setLineDash pattern = " + pattern + " offset = " + readableMap);
        CanvasTextureView textureView = CanvasViewManager.getCanvasView(canvasId);
        if (textureView != null && pattern != null && pattern.size() >= 2) {
            // For example, a pattern of [10, 5, 2] becomes {10f, 5f}, and the 2 is dropped.
            textureView.setLineDash(new float[]{(float) pattern.getDouble(0), (float) pattern.getDouble(1)}, readableMap);
        }
    }

    @ReactMethod
    public void setLineJoin(final String canvasId, final String lineJoin) {
        if (SMPLog.logEnabled) SMPLog.e(CanvasConstants.TAG, TAG + " setLineJoin lineJoin = " + lineJoin);
        CanvasTextureView textureView = CanvasViewManager.getCanvasView(canvasId);
        if (textureView != null) textureView.setLineJoin(lineJoin);
    }

    //支持设置线条的宽度
    @ReactMethod
    public void setLineWidth(final String canvasId, final float lineWidth) {
        if (SMPLog.logEnabled) SMPLog.e(CanvasConstants.TAG, TAG + " setLineWidth lineWidth = " + lineWidth);
        CanvasTextureView textureView = CanvasViewManager.getCanvasView(canvasId);
        if (textureView != null) textureView.setLineWidth(lineWidth);
    }

    //支持设置最大斜接长度
    @ReactMethod
    public void setMiterLimit(final String canvasId, final float miterLimit) {
        if (SMPLog.logEnabled)
            SMPLog.e(CanvasConstants.TAG, TAG + " setMiterLimit miterLimit = " + miterLimit);
        CanvasTextureView textureView = CanvasViewManager.getCanvasView(canvasId);
        if (textureView != null) textureView.setMiterLimit(miterLimit);
    }

    //支持对阴影的x、y偏移量，模糊程度、颜色等进行设置
    @ReactMethod
    public void setShadow(final String canvasId, final float offsetX, final float offsetY, final float blur, final int color) {
        if (SMPLog.logEnabled)
            SMPLog.e(CanvasConstants.TAG, TAG + " setShadow offsetX = " + offsetX + " offsetY = " + offsetY + " blur = " + blur + " color = " + color);
        CanvasTextureView textureView = CanvasViewManager.getCanvasView(canvasId);
        if (textureView != null)
            textureView.setShadow(offsetX, offsetY, blur, color);
    }

    @ReactMethod
    public void setStrokeStyle(final String canvasId, final int color) {
        if (SMPLog.logEnabled)
            SMPLog.e(CanvasConstants.TAG, TAG + " setStrokeStyle = " + canvasId + " color = " + color);
        CanvasTextureView textureView = CanvasViewManager.getCanvasView(canvasId);
        if (textureView != null) textureView.setStrokeStyle(color);
    }

    //支持对绘制文本时文本的对齐方式进行设置
    @ReactMethod
    public void setTextAlign(final String canvasId, final String align) {
        if (SMPLog.logEnabled) SMPLog.e(CanvasConstants.TAG, TAG + " setTextAlign align = " + align);
        CanvasTextureView textureView = CanvasViewManager.getCanvasView(canvasId);
        if (textureView != null) textureView.setTextAlign(align);
    }

    @ReactMethod
    public void setTextBaseline(final String canvasId, final String baseLType) {
        if (SMPLog.logEnabled)
            SMPLog.e(CanvasConstants.TAG, TAG + " setTextBaseline textBaseline = " + baseLType);
        CanvasTextureView textureView = CanvasViewManager.getCanvasView(canvasId);
        if (textureView != null) textureView.setTextBaseline(baseLType);
    }

    //支持对变换矩阵赋值
    @ReactMethod
    public void setTransform(final String canvasId, final float scaleX, final float scaleY, final float skewX, final float skewY, final float translateX, final float translateY) {
        if (SMPLog.logEnabled)
            SMPLog.e(CanvasConstants.TAG, TAG + " setTransform : scaleX = " + scaleX + " scaleY = " + scaleY + " skewX = " + skewX + " skewY = " + skewY + " translateX = " + translateX + " translateY = " + translateY);
        CanvasTextureView textureView = CanvasViewManager.getCanvasView(canvasId);
        if (textureView != null)
            textureView.setTransform(scaleX, scaleY, skewX, skewY, translateX, translateY);
    }

    @ReactMethod
    public void stroke(final String canvasId) {
        if (SMPLog.logEnabled) SMPLog.e(CanvasConstants.TAG, TAG + " stroke ");
        CanvasTextureView textureView = CanvasViewManager.getCanvasView(canvasId);
        if (textureView != null) textureView.stroke();
    }

    //支持绘制矩形描边
    @ReactMethod
    public void strokeRect(final String canvasId, final float x, float y, float width, float height) {
        if (SMPLog.logEnabled)
            SMPLog.e(CanvasConstants.TAG, TAG + " strokeRect : x=" + x + " y=" + y + " width=" + width + " height=" + height);
        CanvasTextureView textureView = CanvasViewManager.getCanvasView(canvasId);
        if (textureView != null) textureView.strokeRect(x, y, width, height);
    }

    @ReactMethod
    public void strokeText(final String canvasId, final String text, final float x, final float y, float maxWidth) {
        if (SMPLog.logEnabled)
            SMPLog.e(CanvasConstants.TAG, TAG + " strokeText : text = " + text + " x = " + x + " y = " + y + " maxWidth = " + maxWidth);
        CanvasTextureView textureView = CanvasViewManager.getCanvasView(canvasId);
        if (textureView != null) textureView.strokeText(text, x, y, maxWidth);
    }

    @ReactMethod
    public void transform(final String canvasId, final float scaleX, final float scaleY, final float skewX, final float skewY, float translateX, float translateY) {
        if (SMPLog.logEnabled)
            SMPLog.e(CanvasConstants.TAG, TAG + " transform  scaleX = " + scaleX + " scaleY = " + scaleY + " skewX = " + skewX + " skewY = " + skewY + " translateX = " + translateX + " translateY = " + translateY);
        CanvasTextureView textureView = CanvasViewManager.getCanvasView(canvasId);
        if (textureView != null)
            textureView.transform(scaleX, scaleY, skewX, skewY, translateX, translateY);
    }

    @ReactMethod
    public void translate(final String canvasId, final float x, final float y) {
        if (SMPLog.logEnabled) SMPLog.e(CanvasConstants.TAG, TAG + " translate  x = " + x + " y = " + y);
        CanvasTextureView textureView = CanvasViewManager.getCanvasView(canvasId);
        if (textureView != null) textureView.translate(x, y);
    }

}
