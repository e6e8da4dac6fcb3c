package com.mivaro.mobile.epa.utils.screenshot.observer;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * @desc 截屏检测类
 *
 */
public class ScreenshotDetector {
    private static final String[] baseProjection = new String[]{
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_TAKEN};

    private static final String[] fullProjection = new String[]{
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_TAKEN,
            MediaStore.Images.ImageColumns.WIDTH,
            MediaStore.Images.ImageColumns.HEIGHT};

    // Keywords which match media path to determine whether it is a screenshot,
    // lowercase is required.
    private static final String[] screenshotKeywords = new String[]{
            "screenshot", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture",
            "screencap", "screen_cap", "screen-cap", "screen cap"};

    private static Point screenSize;

    private Context context;
    private long startTime;
    private final List<String> recentPaths = new ArrayList<>();
    private ScreenshotCallback listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private MediaObserver internalObserver;
    private MediaObserver externalObserver;

    private ScreenshotDetector(Context context) {
        if (context == null)
            throw new IllegalArgumentException("The context must not be null.");

        this.context = context;

        if (screenSize == null) {
            Point size = null;
            try {
                size = new Point();
                WindowManager wm = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
                Display display = wm.getDefaultDisplay();
                if (Build.VERSION.SDK_INT >= 17) {
                    display.getRealSize(size);
                } else {
                    try {
                        Method rawWidthMethod = Display.class.getMethod("getRawWidth");
                        Method rawHeightMethod = Display.class.getMethod("getRawHeight");
                        size.set(((Integer) rawWidthMethod.invoke(display)), ((Integer) rawHeightMethod.invoke(display)));
                    } catch (Exception e) {
                        size.set(display.getWidth(), display.getHeight());
                    }
                }
            } catch (Exception e) {
            }
            screenSize = size;
        }
    }

    public void stopObserving() {
        if (internalObserver != null) {
            try {
                context.getContentResolver().unregisterContentObserver(internalObserver);
            } catch (Exception e) {
            }
            internalObserver = null;
        }
        if (externalObserver != null) {
            try {
                context.getContentResolver().unregisterContentObserver(externalObserver);
            } catch (Exception e) {
            }
            externalObserver = null;
        }
        startTime = 0;
        recentPaths.clear();
    }

    public void setListener(ScreenshotCallback listener) {
        this.listener = listener;
    }

    public void startObserving() {
        // Initialized.
        recentPaths.clear();
        startTime = System.currentTimeMillis();
        internalObserver = new MediaObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, handler);
        externalObserver = new MediaObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, handler);

        // Register content observer.
        context.getContentResolver().registerContentObserver
                (
                        MediaStore.Images.Media.INTERNAL_CONTENT_URI,
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q,
                        internalObserver
                );
        context.getContentResolver().registerContentObserver
                (
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q,
                        externalObserver
                );
    }

    private void handleMediaChange(Uri contentUri) {
        String sb = "handleMediaContentChange Time : " + Long.toString(SystemClock.elapsedRealtime());
        Cursor cursor = null;
        try {
            String orderBy = MediaStore.Images.Media.DATE_ADDED + " desc limit 1";
            cursor = context.getContentResolver().query(contentUri, fullProjection, null, null, orderBy);
            if (cursor == null) {
                return;
            }
            if (cursor.moveToFirst()) {
                long time2 = SystemClock.elapsedRealtime();
                String sb2 = "handleMediaContentChange Time 2 : " + Long.toString(time2);
                int columnDataIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                int columnDateTakenIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_TAKEN);
                int columnWidthIndex = -1;
                int columnHeightIndex = -1;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    columnWidthIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.WIDTH);
                    columnHeightIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.HEIGHT);
                }
                String path = cursor.getString(columnDataIndex);
                long dateTaken = cursor.getLong(columnDateTakenIndex);
                int width = 0, height = 0;
                if (columnWidthIndex >= 0 && columnHeightIndex >= 0) {
                    width = cursor.getInt(columnWidthIndex);
                    height = cursor.getInt(columnHeightIndex);
                } else {
                    // Fetch the image size.
                    Point size = decodeImageSize(path);
                    width = size.x;
                    height = size.y;
                }

                String sb3 = "handleMediaContentChange Time 3 : " + Long.toString(SystemClock.elapsedRealtime());
                handleNewImage(path, dateTaken, width, height);
                return;
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    private Point decodeImageSize(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        return new Point(options.outWidth, options.outHeight);
    }

    private void handleNewImage(String path, long dateTaken, int imageWidth, int imageHeight) {
        // Filter the media which is not a screenshot.
        long dataTakenMillis = dateTaken;
        //  Condition 1: date
        //  Condition 2: not larger than the screen in either orientation
        //  Condition 3: path keyword matching.
        boolean isScreenshot = false;
        if (dataTakenMillis >= startTime && System.currentTimeMillis() - dataTakenMillis <= 10000) {
            boolean largerThanScreen = screenSize != null
                    && (imageWidth > screenSize.x || imageHeight > screenSize.y)
                    && (imageHeight > screenSize.x || imageWidth > screenSize.y);
            if (!largerThanScreen) {
                if (!TextUtils.isEmpty(path)) {
                    String lowerPath = path.toLowerCase();
                    for (String screenshotKeyword : screenshotKeywords) {
                        if (lowerPath.contains(screenshotKeyword)) {
                            isScreenshot = true;
                            break;
                        }
                    }
                }
            }
        }

        if (!isScreenshot) {
            return;
        }

        if (listener != null) {
            boolean isExist = false;
            if (recentPaths.contains(path)) {
                isExist = true;
            } else {
                // Remove the redundant data.
                if (recentPaths.size() >= 20) {
                    for (int i = 0; i < 5; i++) {
                        recentPaths.remove(0);
                    }
                }
                recentPaths.add(path);
            }
            if (!isExist) {
                String sb = "handleMediaRowData Time : " +
                        Long.toString(SystemClock.elapsedRealtime());
                listener.onShot(path);
            }
        }
    }

    public static ScreenshotDetector newInstance(Context context) {
        return new ScreenshotDetector(context);
    }

    public interface ScreenshotCallback {
        void onShot(String path);
    }

    private class MediaObserver extends ContentObserver {
        private Uri uri;

        public MediaObserver(Uri uri, Handler handler) {
            super(handler);
            this.uri = uri;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            String sb = "onChange Time : " +
                    Long.toString(SystemClock.elapsedRealtime());
            handleMediaChange(uri);
        }
    }
}
