package com.mivaro.mobile.mp.canvas;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The mini program canvas draws with the style of its state: restore brings back the style saved
 * before, and a gradient's stops added after save are gone after restore; a linear gradient made
 * after a circular one draws with its own stops only.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CanvasRenderingContext2DTest {

    @Test
    public void restoreBringsBackSavedStyle() {
        Bitmap bitmap = Bitmap.createBitmap(40, 10, Bitmap.Config.ARGB_8888);
        CanvasRenderingContext2D context = new CanvasRenderingContext2D();
        context.setDevicePixelRatio(1);
        context.setCanvas(new Canvas(bitmap));

        context.setFillStyle(Color.RED);
        context.save();
        context.setFillStyle(Color.BLUE);
        context.createLinearGradient(0, 0, 10, 0);
        context.addColorStop(0, Color.GREEN);
        context.addColorStop(1, Color.GREEN);
        context.fillRect(0, 0, 10, 10);
        context.restore();
        context.fillRect(10, 0, 10, 10);

        assertEquals(Color.GREEN, bitmap.getPixel(5, 5));
        assertEquals(Color.RED, bitmap.getPixel(15, 5));
        assertEquals(0, bitmap.getPixel(25, 5));
    }

    @Test
    public void linearGradientAfterCircularUsesItsOwnStops() {
        Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        CanvasRenderingContext2D context = new CanvasRenderingContext2D();
        context.setDevicePixelRatio(1);
        context.setCanvas(new Canvas(bitmap));

        context.createCircularGradient(5, 5, 5);
        context.addColorStop(0, Color.RED);
        context.addColorStop(1, Color.RED);
        context.fillRect(0, 0, 10, 10);
        context.createLinearGradient(0, 0, 10, 0);
        context.addColorStop(0, Color.BLUE);
        context.addColorStop(1, Color.BLUE);
        context.fillRect(0, 0, 10, 10);

        assertEquals(Color.BLUE, bitmap.getPixel(5, 5));
    }
}
