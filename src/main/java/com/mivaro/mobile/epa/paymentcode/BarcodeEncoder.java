package com.mivaro.mobile.epa.paymentcode;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;

import java.util.EnumMap;
import java.util.Hashtable;
import java.util.Map;

/**
 * This class encodes 1D and QR codes as bitmaps.
 */
public class BarcodeEncoder {


    private String content;

    private int backgroundColor = Color.WHITE;

    private BarcodeFormat format;

    private final int width;

    private final int height;

    /**
     * Reads the ENCODE_FORMAT, ENCODE_TYPE and ENCODE_DATA extras; width and height become the
     * bitmap size in pixels.
     */
    public BarcodeEncoder(Intent intent, int screenWidth, int screenHeight) {
        width = screenWidth;
        height = screenHeight;

        String formatString = intent.getStringExtra("ENCODE_FORMAT");
        if (formatString != null) {
            // An unknown format name leaves format null, which the next step treats like QR_CODE.
            try {
                format = BarcodeFormat.valueOf(formatString);
            } catch (IllegalArgumentException iae) {
                // Ignore it then
            }
        }

        // For a null or QR format, a missing or empty ENCODE_TYPE returns here, so content stays
        // null and rendering later yields null.
        if (format == null || format == BarcodeFormat.QR_CODE) {
            String type = intent.getStringExtra("ENCODE_TYPE");
            if (type == null || type.isEmpty()) {
                return;
            }
            backgroundColor = 0xF8F8F8;
            format = BarcodeFormat.QR_CODE;
        }

        // Null or empty data leaves content null.
        String data = intent.getStringExtra("ENCODE_DATA");
        if (data != null && !data.isEmpty()) {
            content = data;
        }

        TextUtils.isEmpty(content);
    }

    /**
     * Returns a CODE_128 bitmap of the given size, or null for empty content or when encoding
     * fails after showing a toast.
     */
    public static Bitmap encodeBarcode(String content, int screenWidth, int screenHeight) {
        if (TextUtils.isEmpty(content))
            return null;

        Bitmap codeBitmap = null;
        BarcodeEncoder barcodeEncoder;
        Intent intent = new Intent("com.google.zxing.client.android.ENCODE");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        intent.putExtra("ENCODE_TYPE", "TEXT_TYPE");
        intent.putExtra("ENCODE_DATA", content);
        intent.putExtra("ENCODE_FORMAT", BarcodeFormat.CODE_128.toString());
        barcodeEncoder = new BarcodeEncoder(intent, screenWidth, screenHeight);
        try {
            codeBitmap = barcodeEncoder.renderBarcode();
        } catch (WriterException e) {
            ToastUtil.showMessage("barcode wrong");
            e.printStackTrace();
        }
        return codeBitmap;
    }

    /**
     * There is no empty check here; renderQrCode returns null for empty content instead.
     */
    public static Bitmap encodeQrCode(String content, int screenWidth, int screenHeight) {
        Bitmap codeBitmap = null;

        BarcodeEncoder barcodeEncoder;
        Intent intent = new Intent("com.google.zxing.client.android.ENCODE");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        intent.putExtra("ENCODE_TYPE", "TEXT_TYPE");
        intent.putExtra("ENCODE_DATA", content);
        intent.putExtra("ENCODE_FORMAT", BarcodeFormat.QR_CODE.toString());
        barcodeEncoder = new BarcodeEncoder(intent, screenWidth, screenHeight);
        try {
            codeBitmap = barcodeEncoder.renderQrCode();
        } catch (WriterException e) {
            ToastUtil.showMessage("QRcode wrong");
        }
        return codeBitmap;
    }

    private Bitmap renderQrCode() throws WriterException {
        if (TextUtils.isEmpty(content))
            return null;
        // Error correction level H keeps a QR code readable with about 30% of it covered, such as
        // by a logo.
        Map<EncodeHintType, Object> hints = new Hashtable<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        QRCodeWriter writer = new QRCodeWriter();
        try {
            BitMatrix bitMatrix = writer.encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // Pixels are row-major: (x, y) sits at y * width + x, so with width 400 the point (5,
            // 2) lands at index 805.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            // ARGB_8888 takes four bytes per pixel, so a 600x600 code needs about 1.4 MB.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            throw e;
        }


    }

    private Bitmap renderBarcode() throws WriterException {

        if (content == null) {
            return null;
        }

        // A charset hint is set only when some char lies above 0xFF; otherwise hints stay null and
        // the writer's default charset applies.
        String encoding = null;
        for (int i = 0; i < content.length(); i++) {
            if (content.charAt(i) > 0xFF) {
                encoding = "UTF-8";
                break;
            }
        }

        Map<EncodeHintType, Object> hints = null;
        if (encoding != null) {
            hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, encoding);
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        }

        BitMatrix bitMatrix;
        try {
            // An IllegalArgumentException from the writer, for a format it cannot encode, is
            // turned into a null result.
            MultiFormatWriter writer = new MultiFormatWriter();
            bitMatrix = writer.encode(content, format, width, height, hints);
        } catch (IllegalArgumentException iae) {
            // Unsupported format
            return null;
        } catch (WriterException e) {
            throw e;
        }

        int width = bitMatrix.getWidth();
        int height = bitMatrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = bitMatrix.get(x, y) ? Color.BLACK : backgroundColor;
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
