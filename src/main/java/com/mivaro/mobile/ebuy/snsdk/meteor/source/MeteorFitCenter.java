package com.mivaro.mobile.ebuy.snsdk.meteor.source;

import android.app.Application;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

public class MeteorFitCenter extends DownsampleStrategy {
	private static final String TAG = "MeteorFitCenter";
	private static final Integer DEFAULT_DISPLAY_LENGTH_N = 1920;
	private static final Integer DEFAULT_DISPLAY_LENGTH_M = 1280;
	public static Integer maxDisplayLength;

	
	/**
	 * Fallback when init has not set a value: 1920 above Android M, 1280 otherwise. The result is
	 * cached in the static field.
	 */
	private static int getMaxDisplayLength() {
		if (maxDisplayLength == null) {
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
				maxDisplayLength = DEFAULT_DISPLAY_LENGTH_N;
			} else {
				maxDisplayLength = DEFAULT_DISPLAY_LENGTH_M;
			}
		}
		return maxDisplayLength;
	}

	/**
	 * Uses the longer screen side, e.g. a 1080x2340 screen gives 2340. This runs only while the
	 * field is still null, so a value that is already set, including the fallback, is kept.
	 */
	public static void init(Application application){
		if(application != null && maxDisplayLength == null){
            WindowManager wm = (WindowManager)application.getSystemService(Context.WINDOW_SERVICE);
            Display display =  wm.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            maxDisplayLength =  Math.max(size.x, size.y);
		}
	}
	public final static DownsampleStrategy METEOR_FIT_CENTER = new MeteorFitCenter();
	@Override
	public SampleSizeRounding getSampleSizeRounding(int sourceWidth,int sourceHeight,int requestedWidth,int requestedHeight){
		return SampleSizeRounding.QUALITY;
	}
	
	@Override
	public float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth,
			int requestedHeight) {
		if(SuningLog.logEnabled){
			SuningLog.e(TAG, "sourceWidth="+sourceWidth+" sourceHeight="+sourceHeight);
			SuningLog.e(TAG, "requestedWidth="+requestedWidth+" requestedHeight="+requestedHeight);
		}
		// A request whose area exceeds the square of the max length is clamped to that square.
		// With 1920, a 2000x2000 request (4,000,000 > 3,686,400) becomes 1920x1920.
		if(requestedWidth * requestedHeight > getMaxDisplayLength() * getMaxDisplayLength()){
			requestedWidth = getMaxDisplayLength();
			requestedHeight = getMaxDisplayLength();
		}
		float widthPercentage = requestedWidth / (float)sourceWidth;
        float heightPercentage = requestedHeight / (float)sourceHeight;
        if(SuningLog.logEnabled){
			SuningLog.e(TAG, "widthPercentage="+widthPercentage);
			SuningLog.e(TAG, "heightPercentage="+heightPercentage);
		}
        // The smaller ratio keeps the whole image inside the request. A 4000x3000 source into
        // 1920x1920 gives min(0.48, 0.64) = 0.48.
        return Math.min(widthPercentage, heightPercentage); //CENTERINSIDE
	}

}
