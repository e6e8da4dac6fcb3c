package com.mivaro.mobile.epa.sncard.barcode;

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
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;

import java.util.EnumMap;
import java.util.Hashtable;
import java.util.Map;

/**
 * 条形码，二维码生成
 */
public class BarcodeGenerator {

    /**
     * Set once in the constructor from the ENCODE_FORMAT extra. It stays null when the extra is
     * missing or is not a BarcodeFormat name, unless the QR branch below fills it in.
     */
    private BarcodeFormat format;
    /**
     * Null means nothing to encode. Both encode methods return null in that case.
     */
    private String contents;
    private final int width;
    private final int height;
    private int backgroundColor = Color.WHITE;

    /**
     * 初始化参数
     *
     * @param intent 参数
     */
    public BarcodeGenerator(Intent intent, int width, int height) {

        this.width = width;
        this.height = height;

        // Only the Intent's extras are read. The Intent is never started, so it just carries the
        // parameters.
        String formatString = intent.getStringExtra("ENCODE_FORMAT");
        if (formatString != null) {
            try {
                format = BarcodeFormat.valueOf(formatString);
            } catch (IllegalArgumentException iae) {
                LogUtils.e(iae);
            }
        }
        // A missing, unknown or QR format needs a non-empty ENCODE_TYPE. Without one the
        // constructor returns early, contents stays null and every encode yields null.
        if (format == null || format == BarcodeFormat.QR_CODE) {
            String type = intent.getStringExtra("ENCODE_TYPE");
            if (TextUtils.isEmpty(type)) {
                return;
            }
            // The background changes only on this QR path. The Code 128 path keeps white.
            backgroundColor = 0xf8f8f8;
            format = BarcodeFormat.QR_CODE;
        }
        String contentString = intent.getStringExtra("ENCODE_DATA");
        if (!TextUtils.isEmpty(contentString)) {
            contents = contentString;
        }

        if (TextUtils.isEmpty(contents)) {
        }
    }

    /**
     * 可以指定大小
     *
     * @param barcodeStr      条形码数据
     * @param width           宽度
     * @param height          高度
     * @return 生成的条形码
     */
    public static Bitmap createCode128(String barcodeStr, int width, int height) {
        // Returns null for null or empty input, or when encoding fails. On WriterException a toast
        // is also shown.
        Bitmap bitmap = null;
        if (TextUtils.isEmpty(barcodeStr)) {
            return null;
        }
        Intent intent = new Intent("com.google.zxing.client.android.ENCODE");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        intent.putExtra("ENCODE_TYPE", "TEXT_TYPE");
        intent.putExtra("ENCODE_DATA", barcodeStr);
        intent.putExtra("ENCODE_FORMAT", BarcodeFormat.CODE_128.toString());

        // 进行本地编码
        BarcodeGenerator barcodeGenerator = new BarcodeGenerator(intent, width, height);
        try {
            bitmap = barcodeGenerator.encodeBitmap();
        } catch (WriterException e) {
            ToastUtil.showMessage("barcode wrong");
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 可以指定大小
     *
     * @param qrCodeStr       二维码数据
     * @param width           二维码大小宽度
     * @param height          二维码大小高度
     * @return 生成的二维码
     */
    public static Bitmap createQrCode(String qrCodeStr, int width, int height) {
        // There is no empty check here. Empty or null data leaves contents null, so encodeQrCode
        // returns null.
        Bitmap bitmap = null;
        Intent intent = new Intent("com.google.zxing.client.android.ENCODE");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        intent.putExtra("ENCODE_TYPE", "TEXT_TYPE");
        intent.putExtra("ENCODE_DATA", qrCodeStr);
        intent.putExtra("ENCODE_FORMAT", BarcodeFormat.QR_CODE.toString());

        // 进行本地编码
        BarcodeGenerator qrCodeEncoder = new BarcodeGenerator(intent, width, height);
        try {
            bitmap = qrCodeEncoder.encodeQrCode();
        } catch (WriterException e) {
            ToastUtil.showMessage("QRcode wrong");
            LogUtils.e(e);
        }
        return bitmap;
    }


    /**
     * 按指定宽高生成二维码图片
     *
     * @return 生成的二维码，内容为空时返回 null
     */
    private Bitmap encodeQrCode() throws WriterException {
        if (TextUtils.isEmpty(contents)) {
            return null;
        }
        // Always uses UTF-8, unlike encodeBitmap, which adds a charset only for characters above
        // 0xFF.
        Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
        hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
        BitMatrix matrix = new QRCodeWriter().encode(contents, BarcodeFormat.QR_CODE, width, height, hst);
        // Only the requested width×height area of the matrix is read into the bitmap. Set pixels
        // are black and all others opaque white.
        int matrixWidth = width;
        int matrixHeight = height;
        int[] pixels = new int[matrixWidth * matrixHeight];
        for (int y = 0; y < matrixHeight; y++) {
            for (int x = 0; x < matrixWidth; x++) {
                if (matrix.get(x, y)) {
                    pixels[y * matrixWidth + x] = 0xff000000;
                } else {
                    pixels[y * matrixWidth + x] = 0xffffffff;
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(matrixWidth, matrixHeight,
                Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight);
        return bitmap;
    }


    /**
     * Uses the format and background chosen in the constructor.
     */
    private Bitmap encodeBitmap() throws WriterException {
        if (contents == null) {
            return null;
        }
        Map<EncodeHintType, Object> hints = null;
        String encoding = null;
        // Any character above 0xFF switches to UTF-8. For example, "123" is encoded with no hints,
        // while "卡123" gets a UTF-8 hint.
        for (int i = 0; i < contents.length(); i++) {
            if (contents.charAt(i) > 0xFF) {
                encoding = "UTF-8";
                break;
            }
        }
        if (encoding != null) {
            hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, encoding);
        }
        BitMatrix result;
        try {
            // The writer throws IllegalArgumentException for a format it cannot write or for
            // content the format rejects. Both cases return null rather than a WriterException.
            result = new MultiFormatWriter().encode(contents, format, width, height, hints);
        } catch (IllegalArgumentException iae) {
            // Unsupported format
            LogUtils.d("a", "Unsupported format");
            return null;
        }
        int width = result.getWidth();
        int height = result.getHeight();
        // Row-major buffer of width*height ints. For example, a 300×100 bitmap needs 30000
        // entries, and pixel (x, y) sits at y*300+x.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = result.get(x, y) ? 0xff000000 : backgroundColor;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
