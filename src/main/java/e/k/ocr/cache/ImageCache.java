/*
 * Static store shared across the OCR flow for the captured bitmap and the parsed result; clear
 * recycles the bitmap, so a reference taken earlier must not be drawn afterwards.
 */
package e.k.ocr.cache;

import android.graphics.Bitmap;

import e.k.ocr.result.OcrResult;

public class ImageCache {
	
	// 待识别的图片
	private static Bitmap bitmap;
	
	// OCR结果
	private static OcrResult result;

	public static void setBitmap(Bitmap bitmap) {
		ImageCache.bitmap = bitmap;
	}
	
	public static Bitmap getBitmap() {
		return bitmap;
	}

	public static OcrResult getResult() {
		return result;
	}

	public static void clear() {
		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
		if (result != null) {
			result = null;
		}
	}

	public static void setResult(OcrResult result) {
		ImageCache.result = result;
	}
}
