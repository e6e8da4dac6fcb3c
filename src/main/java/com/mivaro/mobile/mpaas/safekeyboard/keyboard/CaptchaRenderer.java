/*
 * Draws a text captcha on a canvas, giving each character its own random colour and horizontal
 * skew, then adds 20 random dots and 6 random lines as noise. Characters are spaced by spreading
 * the measured text width, padded by 10 px per character, evenly over the characters, and the
 * baseline centres the font height within the given height.
 */
package com.mivaro.mobile.mpaas.safekeyboard.keyboard;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;

import java.util.Random;

public class CaptchaRenderer {
    private static Random random = new Random();
    /**
     * 渲染验证码
     *
     * @param canvas     渲染画布
     * @param strCaptcha 验证码原始字符串
     * @param paint      渲染（绘画）笔
     * @param height     画布高度，用以居中时计算
     * @param textSize   字体大小
     */
    public static void drawCaptcha(Canvas canvas, String strCaptcha, Paint paint, int height, float textSize) {
        if (TextUtils.isEmpty(strCaptcha)) {
            return;
        }

        paint.setStrokeWidth(4);
        paint.setTextSize(textSize);

        int count = strCaptcha.length();// 文字个数
        float strPixel = paint.measureText(strCaptcha);// 文字宽度
        // For 4 characters measuring 80 px, strPixel becomes 120, so each character gets a 30 px
        // slot and is drawn at x = 10, 40, 70 and 100.
        strPixel += count * 10;
        int strHeight; // 验证码文字高度
        Rect rect = new Rect();
        paint.getTextBounds(strCaptcha, 0, strCaptcha.length(), rect);
        strHeight = rect.height();

        // 绘制验证码（每个字随机颜色和倾斜）
        float averpixel = strPixel / count;// 每个字符的宽度
        // With height 100, font top -30 and bottom 8, y = 50 + 19 - 8 = 61.
        float y = height / 2 + (paint.getFontMetrics().bottom - paint.getFontMetrics().top) / 2
                - paint.getFontMetrics().bottom;
        for (int i = 1; i <= count; i++) {
            canvas.save();// 保持画布的原始状态
            // Each colour channel falls between 20 and 219.
            paint.setARGB(255, random.nextInt(200) + 20, random.nextInt(200) + 20, random.nextInt(200) + 20);
            float skew = random.nextFloat();//0-1
            paint.setTextSkewX(skew - 0.5f);// 倾斜度 -0.5 ~ 0.5（随机倾斜）
            canvas.drawText(String.valueOf(strCaptcha.charAt(i - 1)), (i - 1) * averpixel + 10, y, paint);
            canvas.restore();//回滚画布至原始状态
        }

        // 绘制背景干扰
        paint.setARGB(255, random.nextInt(200) + 20, random.nextInt(200) + 20, random.nextInt(200) + 20);
        paint.setStrokeWidth(3);
        for (int i = 0; i < 20; i++) {
            // 随机绘制20个点
            paint.setARGB(255, random.nextInt(200) + 20, random.nextInt(200) + 20, random.nextInt(200) + 20);
            int px = random.nextInt((int) strPixel);
            // Noise y lies in a band strHeight + 20 px tall centred in height, so text 30 px tall
            // in height 100 gives y from 25 to 74.
            int py = random.nextInt((int) strHeight + 20) + (height - strHeight - 20) / 2;
            canvas.drawPoint(px, py, paint);
        }
        for (int i = 0; i < 6; i++) {
            // 随机绘制的线
            paint.setARGB(255, random.nextInt(200) + 20, random.nextInt(200) + 20, random.nextInt(200) + 20);
            int lx = random.nextInt((int) strPixel);
            int ly = random.nextInt((int) strHeight + 20) + (height - strHeight - 20) / 2;
            int mx = random.nextInt((int) strPixel);
            int my = random.nextInt((int) strHeight + 20) + (height - strHeight - 20) / 2;
            canvas.drawLine(lx, ly, mx, my, paint);
        }
    }
}
