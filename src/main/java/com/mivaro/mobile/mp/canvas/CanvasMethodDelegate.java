package com.mivaro.mobile.mp.canvas;

import android.text.TextUtils;

import java.util.HashMap;

/**
 * 按方法名把画布指令及其参数分发到 CanvasRenderingContext2D。
 */
public class CanvasMethodDelegate {
    private final String TAG = CanvasMethodDelegate.class.getSimpleName();

    /**
     * 填充矩形。
     * 参数： float x, float y, float width, float height
     */
    public static final String METHOD_FILLRECT = "fillRect";
    /**
     * 设置线宽。float lineWidth
     */
    public static final String METHOD_SETLINEWIDTH = "setLineWidth";

    /**
     * 设置文本对齐方式。String textAlign
     * left：左对齐
     * center：居中
     * right：右对齐
     */
    public static final String METHOD_SETTEXTALIGN = "setTextAlign";
    /**
     * 开始一条新路径。无参数
     */
    public static final String METHOD_BEGINPATH = "beginPath";

    /**
     * 设置线条端点样式。
     * String lineCap
     * butt：线条端点的终止点与终点一致；
     * round：半个椭圆的圆头被加到线条端点中；
     * square：一个长方形的头被加到线条端点的终点。
     */
    public static final String METHOD_SETLINECAP = "setLineCap";

    /**
     * 缩放。String scale float width,float height
     */
    public static final String METHOD_SCALE = "scale";

    /**
     * 描述填充文本的样式。
     * 参数：int color
     */
    public static final String METHOD_SETFILLSTYLE = "setFillStyle";

    /**
     * 填充文本。String
     * text, float x, float y,float maxWidth
     */
    public static final String METHOD_FILLTEXT = "fillText";

    /**
     * 把画笔移动到点 (x, y)。
     * 参数： float x, float y)
     */
    public static final String METHOD_MOVETO = "moveTo";

    /**
     * 添加一个点到当前路径链接到指定的点(x, y)，但是并没有进行绘制线条。
     * 参数： float x, float y
     */
    public static final String METHOD_LINETO = "lineTo";

    /**
     * 创建一个带圆角的路径
     * arcTo(float x1, float y1, float x2, float y2, float radius)
     */
    public static final String METHOD_ARCTO = "arcTo";

    /**
     * 描述文本中的线条样式。
     * 参数：int color
     */
    public static final String METHOD_SETSTROKESTYLE = "setStrokeStyle";

    /**
     * 擦除在这个矩形中的像素。
     * 参数：x, y, width, height
     */
    public static final String METHOD_CLEARRECT = "clearRect";

    /**
     * 画出当前绘制的路线轮廓。
     */
    public static final String METHOD_STROKE = "stroke";

    /**
     * 创建二次贝塞尔曲线
     * float cpx, float cpy, float x, float y
     */
    public static final String METHOD_QUADRATICCURVETO = "quadraticCurveTo";

    /**
     * 创建三次方贝塞尔曲线路径。String cp1x cp1y cp2x cp2y x y
     * cp1x cp1y 定义了三次贝塞尔计算中的第一根控制线,
     * cp2x cp2y 定义了三次贝塞尔计算中的第二根控制线,
     * x y 是三次贝塞尔计算中所使用的终点。
     */
    public static final String METHOD_BEZIERCURVETO = "bezierCurveTo";


    /**
     * 关闭路径,该方法会连接起点和终点，使路径闭合。
     */
    public static final String METHOD_CLOSEPATH = "closePath";

    /**
     * 在现有的路径中呈现最终的绘图（展示绘图）。
     */
    public static final String METHOD_FILL = "fill";

    /**
     * 绘制文字的描边。
     * String text float x float y float maxwidth
     */
    public static final String METHOD_STROKETEXT = "strokeText";
    /**
     * setTransform and transform each take six Floats, in args[0..5].
     */
    public static final String METHOD_SETTRANSFORM = "setTransform";
    public static final String METHOD_TRANSFORM = "transform";

    /**
     * 偏移。String
     * translate float width,float height
     */
    public static final String METHOD_TRANSLATE = "translate";


    /**
     * 以给定的路径裁剪
     * 参数：无
     */
    public static final String METHOD_CLIP = "clip";

    /**
     * 创建矩形路径。
     * rect x, y, width, height
     */
    public static final String METHOD_RECT = "rect";
    /**
     * draw has no effect in invokeCanvas.
     */
    public static final String METHOD_DRAW = "draw";
    public static final String METHOD_SAVE = "save";
    public static final String METHOD_RESTORE = "restore";
    /**
     * drawImage takes 3, 5 or 9 arguments: a String, then 2, 4 or 8 Doubles.
     */
    public static final String METHOD_DRAWIMAGE = "drawImage";
    public static final String METHOD_SETGLOBALALPHA = "setGlobalAlpha";
    public static final String METHOD_SETFONTSIZE = "setFontSize";
    public static final String METHOD_SETLINEDASH = "setLineDash";
    public static final String METHOD_ROTATE = "rotate";
    public static final String METHOD_CREATECIRCULARGRADIENT = "createCircularGradient";
    public static final String METHOD_CREATELINEARGRADIENT = "createLinearGradient";
    public static final String METHOD_SETFONT = "setFont";
    /**
     * setShadow takes three Floats and then an Integer.
     */
    public static final String METHOD_SETSHADOW = "setShadow";
    /**
     * createPattern takes two Strings.
     */
    public static final String METHOD_CREATEPATTERN = "createPattern";
    /**
     * addColorStop takes a Float and then an Integer.
     */
    public static final String METHOD_ADDCOLORSTOP = "addColorStop";
    public static final String METHOD_ARC = "arc";
    public static final String METHOD_MEASURETEXT = "measureText";
    public static final String METHOD_SETLINEJOIN = "setLineJoin";
    public static final String METHOD_STROKERECT = "strokeRect";
    public static final String METHOD_SETTEXTBASELINE = "setTextBaseline";
    public static final String METHOD_SETMITERLIMIT = "setMiterLimit";

    /**
     * 把方法名和参数包装成只含一项的 map；方法名为空时返回空 map。
     *
     * @param methodName 画布方法名
     * @param args       方法参数
     * @return 方法名到参数的 map
     */
    public static HashMap<String, Object[]> getActionHashMap(String methodName, Object[] args) {
        // The map holds at most one entry. The args array is stored as given, without copying, and
        // may be null.
        HashMap<String, Object[]> hashMap = new HashMap<>();
        // An empty or null name yields an empty map rather than a null key.
        if (!TextUtils.isEmpty(methodName)) {
            hashMap.put(methodName, args);
        }
        return hashMap;
    }

    /**
     * Each branch casts args directly to the exact boxed type it needs. A Double where a Float is
     * expected throws ClassCastException, a null element throws NullPointerException on unboxing,
     * and too few elements throws ArrayIndexOutOfBoundsException. A null context or empty name
     * returns quietly, and unknown names are ignored.
     */
    public static void invokeCanvas(CanvasRenderingContext2D canvasRenderingContext2D, String
            methodName, Object[] args) {
        if (canvasRenderingContext2D == null || TextUtils.isEmpty(methodName)) {
            return;
        }
        // Every branch returns after its call, so at most one method runs per invocation. Since
        // the names are distinct, the order of the checks does not change the result.
        if (METHOD_ARC.equals(methodName)) {
            // arc needs six elements: five Floats followed by a Boolean.
            canvasRenderingContext2D.arc((float) args[0], (float) args[1], (float) args[2], (float) args[3], (float) args[4], (boolean) args[5]);
            return;
        }
        if (METHOD_ARCTO.equals(methodName)) {
            canvasRenderingContext2D.arcTo((float) args[0], (float) args[1], (float) args[2], (float) args[3], (float) args[4]);
            return;
        }
        // beginPath, clip, closePath, fill, stroke, save and restore never read args, so a null or
        // empty array is fine for them.
        if (METHOD_BEGINPATH.equals(methodName)) {
            canvasRenderingContext2D.beginPath();
            return;
        }
        if (METHOD_BEZIERCURVETO.equals(methodName)) {
            canvasRenderingContext2D.bezierCurveTo((float) args[0], (float) args[1], (float) args[2], (float) args[3], (float) args[4], (float) args[5]);
            return;
        }
        if (METHOD_CLEARRECT.equals(methodName)) {
            canvasRenderingContext2D.clearRect((float) args[0], (float) args[1], (float) args[2], (float) args[3]);
            return;
        }
        if (METHOD_CLIP.equals(methodName)) {
            canvasRenderingContext2D.clip();
            return;
        }
        if (METHOD_CLOSEPATH.equals(methodName)) {
            canvasRenderingContext2D.closePath();
            return;
        }
        if (METHOD_FILL.equals(methodName)) {
            canvasRenderingContext2D.fill();
            return;
        }
        if (METHOD_FILLRECT.equals(methodName)) {
            canvasRenderingContext2D.fillRect((float) args[0], (float) args[1], (float) args[2], (float) args[3]);
            return;
        }
        if (METHOD_FILLTEXT.equals(methodName)) {
            // fillText needs all four elements; maxWidth is not optional here.
            canvasRenderingContext2D.fillText((String) args[0], (float) args[1], (float) args[2], (float) args[3]);
            return;
        }
        if (METHOD_LINETO.equals(methodName)) {
            canvasRenderingContext2D.lineTo((float) args[0], (float) args[1]);
            return;
        }
        if (METHOD_MEASURETEXT.equals(methodName)) {
            // Any result of measureText is dropped, so this branch gives the caller nothing back.
            canvasRenderingContext2D.measureText((String) args[0]);
            return;
        }
        if (METHOD_MOVETO.equals(methodName)) {
            canvasRenderingContext2D.moveTo((float) args[0], (float) args[1]);
            return;
        }
        if (METHOD_QUADRATICCURVETO.equals(methodName)) {
            canvasRenderingContext2D.quadraticCurveTo((float) args[0], (float) args[1], (float) args[2], (float) args[3]);
            return;
        }
        if (METHOD_RECT.equals(methodName)) {
            canvasRenderingContext2D.rect((float) args[0], (float) args[1], (float) args[2], (float) args[3]);
            return;
        }
        if (METHOD_RESTORE.equals(methodName)) {
            canvasRenderingContext2D.restore();
            return;
        }
        if (METHOD_ROTATE.equals(methodName)) {
            canvasRenderingContext2D.rotate((float) args[0]);
            return;
        }
        if (METHOD_SAVE.equals(methodName)) {
            canvasRenderingContext2D.save();
            return;
        }
        if (METHOD_SCALE.equals(methodName)) {
            canvasRenderingContext2D.scale((float) args[0], (float) args[1]);
            return;
        }
        if (METHOD_SETFILLSTYLE.equals(methodName)) {
            // The colour must arrive as an Integer; a Long or Double throws ClassCastException.
            canvasRenderingContext2D.setFillStyle((int) args[0]);
            return;
        }
        if (METHOD_SETFONTSIZE.equals(methodName)) {
            canvasRenderingContext2D.setFontSize((float) args[0]);
            return;
        }
        if (METHOD_SETGLOBALALPHA.equals(methodName)) {
            canvasRenderingContext2D.setGlobalAlpha((float) args[0]);
            return;
        }
        if (METHOD_SETLINECAP.equals(methodName)) {
            canvasRenderingContext2D.setLineCap((String) args[0]);
            return;
        }
        if (METHOD_SETLINEDASH.equals(methodName)) {
            // setLineDash expects a float[] as the first element and a Float as the second. A
            // Float[] or double[] throws.
            canvasRenderingContext2D.setLineDash((float[]) args[0], (float) args[1]);
            return;
        }
        if (METHOD_SETLINEJOIN.equals(methodName)) {
            canvasRenderingContext2D.setLineJoin((String) args[0]);
            return;
        }
        if (METHOD_SETLINEWIDTH.equals(methodName)) {
            canvasRenderingContext2D.setLineWidth((float) args[0]);
            return;
        }
        if (METHOD_SETMITERLIMIT.equals(methodName)) {
            canvasRenderingContext2D.setMiterLimit((float) args[0]);
            return;
        }
        if (METHOD_SETSHADOW.equals(methodName)) {
            // setShadow expects three Floats followed by an Integer colour.
            canvasRenderingContext2D.setShadow((float) args[0], (float) args[1], (float) args[2], (int) args[3]);
            return;
        }
        if (METHOD_SETSTROKESTYLE.equals(methodName)) {
            canvasRenderingContext2D.setStrokeStyle((int) args[0]);
            return;
        }
        if (METHOD_SETTEXTALIGN.equals(methodName)) {
            canvasRenderingContext2D.setTextAlign((String) args[0]);
            return;
        }
        if (METHOD_SETTEXTBASELINE.equals(methodName)) {
            canvasRenderingContext2D.setTextBaseline((String) args[0]);
            return;
        }
        if (METHOD_SETTRANSFORM.equals(methodName)) {
            canvasRenderingContext2D.setTransform((float) args[0], (float) args[1], (float) args[2], (float) args[3], (float) args[4], (float) args[5]);
            return;
        }
        if (METHOD_STROKE.equals(methodName)) {
            canvasRenderingContext2D.stroke();
            return;
        }
        if (METHOD_STROKERECT.equals(methodName)) {
            canvasRenderingContext2D.strokeRect((float) args[0], (float) args[1], (float) args[2], (float) args[3]);
            return;
        }
        if (METHOD_STROKETEXT.equals(methodName)) {
            canvasRenderingContext2D.strokeText((String) args[0], (float) args[1], (float) args[2], (float) args[3]);
            return;
        }
        if (METHOD_TRANSFORM.equals(methodName)) {
            canvasRenderingContext2D.transform((float) args[0], (float) args[1], (float) args[2], (float) args[3], (float) args[4], (float) args[5]);
            return;
        }
        if (METHOD_TRANSLATE.equals(methodName)) {
            canvasRenderingContext2D.translate((float) args[0], (float) args[1]);
            return;
        }
        if (METHOD_CREATECIRCULARGRADIENT.equals(methodName)) {
            canvasRenderingContext2D.createCircularGradient((float) args[0], (float) args[1], (float) args[2]);
            return;
        }
        if (METHOD_CREATELINEARGRADIENT.equals(methodName)) {
            canvasRenderingContext2D.createLinearGradient((float) args[0], (float) args[1], (float) args[2], (float) args[3]);
            return;
        }
        if (METHOD_ADDCOLORSTOP.equals(methodName)) {
            // addColorStop expects a Float position followed by an Integer colour.
            canvasRenderingContext2D.addColorStop((float) args[0], (int) args[1]);
            return;
        }
        if (METHOD_CREATEPATTERN.equals(methodName)) {
            canvasRenderingContext2D.createPattern((String) args[0], (String) args[1]);
            return;
        }
        //draw 在此不做处理
        if (METHOD_DRAW.equals(methodName)) {
            // draw is accepted but has no effect here. The result is the same as an unmatched
            // name, apart from being listed explicitly.
            return;
        }
        //绘制图片，按参数个数选择重载
        if (METHOD_DRAWIMAGE.equals(methodName)) {
            // Unlike the other branches, drawImage needs Double coordinates, not Float. Only 3, 5
            // or 9 arguments draw anything; any other count returns with no effect. Null args
            // throws here because length is read first.
            if (args.length == 3) {
                canvasRenderingContext2D.drawImage((String) args[0], CanvasConvert.ConvertDoubleToInt((double) args[1]), CanvasConvert.ConvertDoubleToInt((double) args[2]));
            } else if (args.length == 5) {
                canvasRenderingContext2D.drawImage((String) args[0], CanvasConvert.ConvertDoubleToInt((double) args[1]), CanvasConvert.ConvertDoubleToInt((double) args[2]),
                        CanvasConvert.ConvertDoubleToInt((double) args[3]), CanvasConvert.ConvertDoubleToInt((double) args[4]));
            } else if (args.length == 9) {
                canvasRenderingContext2D.drawImage((String) args[0], CanvasConvert.ConvertDoubleToInt((double) args[1]), CanvasConvert.ConvertDoubleToInt((double) args[2]), CanvasConvert.ConvertDoubleToInt((double) args[3]),
                        CanvasConvert.ConvertDoubleToInt((double) args[4]), CanvasConvert.ConvertDoubleToInt((double) args[5]), CanvasConvert.ConvertDoubleToInt((double) args[6]), CanvasConvert.ConvertDoubleToInt((double) args[7]),
                        CanvasConvert.ConvertDoubleToInt((double) args[8]));
            }
            return;
        }
        if (METHOD_SETFONT.equals(methodName)) {
            // setFont mixes types: args[0..2] and args[5] must be Strings, while args[3] and
            // args[4] must be Double, not Float.
            canvasRenderingContext2D.setFont((String) args[0], (String) args[1], (String) args[2], (double) args[3], (double) args[4], (String) args[5]);
            return;
        }
    }
}
