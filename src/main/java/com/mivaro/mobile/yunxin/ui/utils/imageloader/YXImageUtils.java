package com.mivaro.mobile.yunxin.ui.utils.imageloader;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.meteor.booster.GlideBooster;
import com.mivaro.mobile.ebuy.snsdk.meteor.options.LoadOptions;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.ImageInfo;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.LoadListener;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import text.CommonUtils2;

public class YXImageUtils {
    /**
     * The tag methods below use this value as a literal. Change all of them together, or URL
     * matching breaks.
     */
    public static final int KEY_TAG_IMAGE_URL = -16777215;
    private static final String TAG = "YXImageUtils";

    /**
     * Height becomes width * bitmapHeight / bitmapWidth. Example: width 300 with a 600x400 bitmap
     * gives 200. A zero bitmap width or zero ratio leaves the height unchanged.
     */
    public static void changeImageHeightByScale(int width, int bitmapWidth, int bitmapHeight, ImageView imageView) {
        float scale = 0.0f;
        if (bitmapWidth != 0) {
            scale = (float) bitmapHeight / bitmapWidth;
        }
        if (scale != 0.0f) {
            try {
                imageView.getLayoutParams().height = (int) (width * scale);
            } catch (Exception e) {
                SuningLog.e(TAG, CommonUtils2.newBuilder("_fun#changeImageHeightByScale error =").append(e.getMessage()).toString());
            }
        }
    }

    public static void changeViewHeightByScale(int width, float scale, View view) {
        changeViewHeightByScale(width, scale, view, 1.0f, 0);
    }

    /**
     * Example: width 200, scale 1.5, rate 0.5 and margin 10 give 160. Returns 0 when scale is 0 or
     * the params cannot be set.
     */
    public static int changeViewHeightByScale(int width, float scale, View view, float rate, int bottomMargin) {
        if (scale != 0.0f) {
            try {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = ((int) (width * scale * rate)) + bottomMargin;
                return params.height;
            } catch (Exception e) {
                SuningLog.e(TAG, CommonUtils2.newBuilder("_fun#changeViewHeightByScale error =").append(e.getMessage()).toString());
            }
        }
        return 0;
    }

    /**
     * Suffix order is fixed, and "_85Q.webp" is always last. Example: "a.jpg", 200, 100, true,
     * false gives "a.jpg_200w_100h_1e_85Q.webp". An empty or null URL gives "".
     */
    public static String appendImageUrl(String imageUrl, int width, int height, boolean supportWebp, boolean crop) {
        if (TextUtils.isEmpty(imageUrl)) {
            return "";
        }
        StringBuilder builder = CommonUtils2.newBuilder(imageUrl);
        if (width > 0) {
            builder.append("_");
            builder.append(width);
            builder.append("w");
        }
        if (height > 0) {
            builder.append("_");
            builder.append(height);
            builder.append("h");
        }
        if (supportWebp) {
            builder.append("_1e");
        }
        if (crop) {
            builder.append("_1c");
        }
        builder.append("_85Q.webp");
        return builder.toString();
    }

    /**
     * Same as above, with "_0l" inserted just before the final suffix.
     */
    public static String appendImageUrl(String imageUrl, int width, int height, boolean supportWebp, boolean crop, boolean portrait) {
        if (TextUtils.isEmpty(imageUrl)) {
            return "";
        }
        StringBuilder builder = CommonUtils2.newBuilder(imageUrl);
        if (width > 0) {
            builder.append("_");
            builder.append(width);
            builder.append("w");
        }
        if (height > 0) {
            builder.append("_");
            builder.append(height);
            builder.append("h");
        }
        if (supportWebp) {
            builder.append("_1e");
        }
        if (crop) {
            builder.append("_1c");
        }
        if (portrait) {
            builder.append("_0l");
        }
        builder.append("_85Q.webp");
        return builder.toString();
    }

    /**
     * Any failure resolving the loader counts as needing rotation.
     */
    public static boolean isNeedRotateLocalPicture(Context mContext) {
        try {
            if (Meteor.with(mContext) instanceof GlideBooster) {
                return false;
            }
            return true;
        } catch (Exception e) {
            return true;
        }
    }

    @Deprecated
    public static void loadImage(Context mContext, View context, final String url, final int defaultImgResourceId) {
        if (context == null) {
            return;
        }
        ((ImageView) context).setImageResource(defaultImgResourceId);
        if (!TextUtils.isEmpty(url) && mContext != null) {
            putImageUrlToTag(context, url);
            Meteor.with(mContext).loadImage(url, LoadOptions.with(context).callback(new LoadListener() {
                @Override
                public void onLoadCompleted(View view, ImageInfo imageInfo) {
                    if (view != null && imageInfo != null) {
                        // A null bitmap restores the default image regardless of the tag.
                        if (imageInfo.getBitmap() == null) {
                            ((ImageView) view).setImageResource(defaultImgResourceId);
                        } else if (!YXImageUtils.isImageUrlChanged(view, url) && !imageInfo.getBitmap().isRecycled()) {
                            YXImageUtils.putImageUrlToTag(view, url);
                            ((ImageView) view).setImageBitmap(imageInfo.getBitmap());
                        }
                    }
                }
            }));
        }
    }

    public static boolean isTagNull(View view) {
        // False for a null view.
        return view != null && view.getTag(-16777215) == null;
    }

    public static void putImageUrlToTag(View view, String imageUrl) {
        if (view == null) {
            return;
        }
        view.setTag(-16777215, imageUrl);
    }

    public static Object getViewTag(View view) {
        if (view != null) {
            return view.getTag(-16777215);
        }
        return null;
    }

    public static boolean isImageUrlChanged(View itemView, String url) {
        Object tag;
        // True only when a String tag is present and differs from url. A null url against a String
        // tag counts as changed.
        return itemView != null && (tag = itemView.getTag(-16777215)) != null && (tag instanceof String) && !tag.equals(url);
    }

    /**
     * If the load throws synchronously, the default image is shown. The callback fires only for
     * ImageView targets.
     */
    public static void loadImageWithCallback(Context mContext, ImageView context, String url, int default_img, final LoadCallback callback) {
        if (context == null) {
            return;
        }
        try {
            Meteor.with(mContext).loadImage(url, context, default_img, new LoadListener() {
                @Override
                public void onLoadCompleted(View view, ImageInfo imageInfo) {
                    if (callback != null && (view instanceof ImageView)) {
                        callback.onLoadCompleted((ImageView) view, imageInfo);
                    }
                }
            });
        } catch (Exception e) {
            context.setImageResource(default_img);
        }
    }

    @Deprecated
    public static void loadImage(Context mContext, final View context, final String url, final int defaultImgResourceId, final String tag, int outHeight, int outWidth) {
        if (context == null) {
            return;
        }
        ((ImageView) context).setImageResource(defaultImgResourceId);
        putImageUrlToTag(context, tag);
        Meteor.with(mContext).loadImage(url, LoadOptions.with(context).setOutputSize(outWidth, outHeight).callback(new LoadListener() {
            @Override
            public void onLoadCompleted(View view, ImageInfo imageInfo) {
                if (view == null) {
                    return;
                }
                if (!isImageUrlChanged(view, tag) && imageInfo.getBitmap() != null && !imageInfo.getBitmap().isRecycled()) {
                    putImageUrlToTag(view, tag);
                    ((ImageView) view).setImageBitmap(imageInfo.getBitmap());
                }
            }
        }));
    }

    /**
     * Height is passed before width to LoadOptions.with.
     */
    public static void loadImage(Context mContext, View context, String url, int default_img, int width, int height) {
        if (context == null) {
            return;
        }
        Meteor.with(mContext).loadImage(url, LoadOptions.with(context, height, width, default_img));
    }

    public static void loadImage(Context mContext, View context, String url) {
        if (context == null) {
            return;
        }
        Meteor.with(mContext).loadImage(url, LoadOptions.with(context));
    }

    public static void loadImage(Context mContext, View context, String url, int default_img, int width, int height, LoadListener callback) {
        if (context == null) {
            return;
        }
        try {
            Meteor.with(mContext).loadImage(url, LoadOptions.with(context, height, width, default_img).callback(callback));
        } catch (Exception e) {
            CommonUtils2.logException(e, CommonUtils2.newBuilder("loadImage,ex="), TAG);
        }
    }

    /**
     * If the load throws, the placeholder is set directly.
     */
    public static void loadImageWithDefault(Context context, ImageView view, String url, int placeholder) {
        if (view == null) {
            return;
        }
        try {
            Meteor.with(context).loadImage(url, LoadOptions.with(view).placeHolder(placeholder));
        } catch (Exception e) {
            view.setImageResource(placeholder);
        }
    }

    public interface LoadCallback {
        void onLoadCompleted(ImageView imageView, ImageInfo imageInfo);
    }
}
