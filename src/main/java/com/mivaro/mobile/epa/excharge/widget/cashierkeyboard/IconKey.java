package com.mivaro.mobile.epa.excharge.widget.cashierkeyboard;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;

/**
 * Key drawn with a bitmap chosen by its type. All types except arrow center the bitmap in the key.
 */
public class IconKey extends KeyboardKey {

    private ExchargeKeyboardView.KeyType type2;

    private Bitmap icon;
    private float iconWidth;
    private float iconHeight;

    public IconKey(ExchargeKeyboardView.KeyType type) {
        super(type);
        type2 = type;
        // Only these six types get a bitmap. Any other type leaves icon null, and getWidth below
        // throws NullPointerException.
        if (type2 == ExchargeKeyboardView.KeyType.del) {
            icon = BitmapFactory.decodeResource(EPApp.instance.getResources(),
                    R.drawable.key_num_delete);
        } else if (type2 == ExchargeKeyboardView.KeyType.arrow) {
            icon = BitmapFactory.decodeResource(EPApp.instance.getResources(),
                    R.drawable.key_num_arrow);
        } else if (type2 == ExchargeKeyboardView.KeyType.plus) {
            icon = BitmapFactory.decodeResource(EPApp.instance.getResources(),
                    R.drawable.key_num_plus);
        } else if (type2 == ExchargeKeyboardView.KeyType.minus) {
            icon = BitmapFactory.decodeResource(EPApp.instance.getResources(),
                    R.drawable.key_num_minus);
        } else if (type2 == ExchargeKeyboardView.KeyType.multiple) {
            icon = BitmapFactory.decodeResource(EPApp.instance.getResources(),
                    R.drawable.key_num_multiple);
        } else if (type2 == ExchargeKeyboardView.KeyType.divided) {
            icon = BitmapFactory.decodeResource(EPApp.instance.getResources(),
                    R.drawable.key_num_divider);
        }

        iconWidth = icon.getWidth();
        iconHeight = icon.getHeight();
    }

    @Override
    public void drawContent(Canvas canvas, Paint paint) {
        if (type2 == ExchargeKeyboardView.KeyType.del) {
            // Centered, e.g. a 270x180 key with a 60x40 icon draws at left+105, top+70.
            canvas.drawBitmap(icon, left
                    + (width - iconWidth) / 2, top + (height - iconHeight)
                    / 2, paint);
        } else if (type2 == ExchargeKeyboardView.KeyType.plus) {
            canvas.drawBitmap(icon, left
                    + (width - iconWidth) / 2, top + (height - iconHeight)
                    / 2, paint);
        } else if (type2 == ExchargeKeyboardView.KeyType.minus) {
            canvas.drawBitmap(icon, left
                    + (width - iconWidth) / 2, top + (height - iconHeight)
                    / 2, paint);
        } else if (type2 == ExchargeKeyboardView.KeyType.multiple) {
            canvas.drawBitmap(icon, left
                    + (width - iconWidth) / 2, top + (height - iconHeight)
                    / 2, paint);
        } else if (type2 == ExchargeKeyboardView.KeyType.divided) {
            canvas.drawBitmap(icon, left
                    + (width - iconWidth) / 2, top + (height - iconHeight)
                    / 2, paint);
        } else if (type2 == ExchargeKeyboardView.KeyType.arrow) {
            // The arrow bar spans the full width, and its icon is centered in the right quarter.
            // With width 1080 and a 60-pixel icon, x is 810 + 105 = 915. This relies on the bar
            // starting at left 0.
            canvas.drawBitmap(icon, width / 4 * 3 + (width / 4 - iconWidth) / 2, top
                    + (height - iconHeight) / 2, paint);
        }
    }
}
