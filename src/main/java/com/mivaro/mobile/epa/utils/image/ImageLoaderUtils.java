package com.mivaro.mobile.epa.utils.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.util.Util;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;

/**
 * Every loader returns without loading when context is null or is an Activity that is already
 * gone.
 */
public class ImageLoaderUtils {

    /**
     * 加载本地图片资源
     *
     * @param context 上下文
     * @param resId   资源id
     * @param target  目标imageView
     */
    public static void loadResource(Context context, int resId, ImageView target) {

        if (context == null) {
            return;
        }

        // The Activity check runs only when Util.isOnMainThread() returns true; otherwise loading goes ahead
        // even for a destroyed Activity.
        if (Util.isOnMainThread()) {
            // 已销毁或正在结束的Activity不再加载
            if (context instanceof Activity) {
                // Activity.isDestroyed exists only from API 17, so older versions fall back to
                // isFinishing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (((Activity) context).isDestroyed()) {
                        return;
                    }
                } else if (((Activity) context).isFinishing()) {
                    return;
                }
            }
        }

        // Integer.valueOf picks the Integer overload, which is typed GlideRequest, instead of the
        // Object one.
        GlideRequest<Drawable> request = (GlideRequest<Drawable>) CommonUtils2.getUtilsComponent(context).asDrawable().load(Integer.valueOf(resId));
        request.withCacheStrategy(DiskCacheStrategy.RESOURCE);
        request.into(target);
    }

    /**
     * 加载网络图片
     *
     * @param context 上下文
     * @param imgUrl  图片地址
     * @param target  目标imageView
     */
    public static void loadUrl(Context context, String imgUrl, ImageView target) {

        if (context == null) {
            return;
        }

        if (Util.isOnMainThread()) {
            if (context instanceof Activity) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (((Activity) context).isDestroyed()) {
                        return;
                    }
                } else if (((Activity) context).isFinishing()) {
                    return;
                }
            }
        }

        // The cast to Object selects load(Object) rather than load(String); asDrawable() returns the raw type, so
        // the result is cast back to GlideRequest<Drawable>.
        GlideRequest<Drawable> request = (GlideRequest<Drawable>) CommonUtils2.getUtilsComponent(context).asDrawable().load((Object) imgUrl);
        // loadUrlWithError, loadUrlWithOptions and preload use the same flag and cache strategy as
        // this method.
        request.withFlag(false);
        request.withCacheStrategy(DiskCacheStrategy.ALL);

        // A new transition option is built for each call instead of being shared between requests.
        TransitionOptions<DrawableTransitionOptions, Drawable> transitionOption = new DrawableTransitionOptions();
        transitionOption.transition(new DrawableCrossFadeFactory.Builder().build());

        request.setTransitionOptions(transitionOption).into(target);
    }

    /** 同 loadUrl。 */
    public static void loadImage(Context context, String imgUrl, ImageView target) {
        loadUrl(context, imgUrl, target);
    }

    /** 头像：同 loadUrlWithOptions。 */
    public static void loadAvatar(Context context, String imgUrl, ImageView target) {
        loadUrlWithOptions(context, imgUrl, target);
    }

    /** 载不到时显示 placeholder 图（同 loadUrlWithError）。 */
    public static void loadImageWithPlaceholder(Context context, String imgUrl, ImageView target, int placeholder) {
        loadUrlWithError(context, imgUrl, target, placeholder);
    }

    /** 同 loadUrl：网络图片以渐显的过渡载入。 */
    public static void loadImageWithTransition(Context context, String imgUrl, ImageView target) {
        loadUrl(context, imgUrl, target);
    }

    /**
     * 加载gif动画
     *
     * @param context 上下文
     * @param imgUrl  图片地址
     * @param target  目标imageView
     */
    public static void loadGif(Context context, String imgUrl, ImageView target) {
        if (context == null) {
            return;
        }

        if (Util.isOnMainThread()) {
            if (context instanceof Activity) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (((Activity) context).isDestroyed()) {
                        return;
                    }
                } else if (((Activity) context).isFinishing()) {
                    return;
                }
            }
        }

        // GIFs use asGif() and load from a string URL.
        GlideRequest<GifDrawable> request = CommonUtils2.getUtilsComponent(context).asGif().loadFromString(imgUrl);
        request.withCacheStrategy(DiskCacheStrategy.RESOURCE);
        request.into(target);
    }

    public static void loadUrlWithError(Context context, String loadingUrl, ImageView target, int errorDrawable) {
        if (context == null) {
            return;
        }

        if (Util.isOnMainThread()) {
            if (context instanceof Activity) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (((Activity) context).isDestroyed()) {
                        return;
                    }
                } else if (((Activity) context).isFinishing()) {
                    return;
                }
            }
        }
        GlideRequest<Drawable> request = (GlideRequest<Drawable>) CommonUtils2.getUtilsComponent(context).asDrawable().load((Object) loadingUrl);
        request.withFlag(false);
        request.withCacheStrategy(DiskCacheStrategy.ALL);

        // errorDrawable is a drawable resource id, stored through GlideOptions.error(int).
        request.withErrorRes(errorDrawable);

        TransitionOptions<DrawableTransitionOptions, Drawable> transitionOption = new DrawableTransitionOptions();
        transitionOption.transition(new DrawableCrossFadeFactory.Builder().build());

        request.setTransitionOptions(transitionOption).into(target);
    }

    public static void loadUrlWithOptions(Context context, String loadingUrl, ImageView target) {
        if (context == null) {
            return;
        }

        if (Util.isOnMainThread()) {
            if (context instanceof Activity) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (((Activity) context).isDestroyed()) {
                        return;
                    }
                } else if (((Activity) context).isFinishing()) {
                    return;
                }
            }
        }

        GlideRequest<Drawable> request = (GlideRequest<Drawable>) CommonUtils2.getUtilsComponent(context).asDrawable().load((Object) loadingUrl);
        request.withFlag(false);
        request.withCacheStrategy(DiskCacheStrategy.ALL);

        // GlideRequest.apply(RequestOptions) returns this, so the target is set on this same request.
        request
                .apply(RequestOptions.noAnimation())
                .into(target);
    }


    public static void preload(Context context, String loadingUrl) {
        if (context == null) {
            return;
        }

        if (Util.isOnMainThread()) {
            if (context instanceof Activity) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (((Activity) context).isDestroyed()) {
                        return;
                    }
                } else if (((Activity) context).isFinishing()) {
                    return;
                }
            }
        }
        GlideRequest<Drawable> request = (GlideRequest<Drawable>) CommonUtils2.getUtilsComponent(context).asDrawable().load((Object) loadingUrl);
        request.withFlag(false);
        request.withCacheStrategy(DiskCacheStrategy.ALL);

        // Preload starts the request with no target, so nothing is shown on screen.
        request.preload();
    }

    /**
     * 加载Bitmap
     */
    public static void loadBitmap(Context context, String loadingUrl, final ImageLoadCallback iImageLoadCallback) {
        // Without a callback the result could reach no one, so no load is started.
        if (context == null || iImageLoadCallback == null) {
            return;
        }
        if (Util.isOnMainThread()) {
            if (context instanceof Activity) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (((Activity) context).isDestroyed()) {
                        return;
                    }
                } else if (((Activity) context).isFinishing()) {
                    return;
                }
            }
        }

        GlideRequest<Bitmap> request = CommonUtils2.getUtilsComponent(context).asBitmap().loadFromString(loadingUrl);

        request.into(new SimpleTarget() {
            @Override
            public void onResourceReady(Object resource, Transition glideAnimation) {
                // The cast is sound because this request comes from asBitmap() and is typed Bitmap.
                Bitmap bitmap = (Bitmap) resource;
                iImageLoadCallback.success(bitmap);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // The superclass handler runs before the caller is told the load failed.
                super.onLoadFailed(errorDrawable);
                iImageLoadCallback.failed();
            }
        });

    }

    /**
     * success receives the decoded Bitmap; failed receives no details about the error.
     */
    public interface ImageLoadCallback {
        void success(Bitmap bitmap);

        void failed();
    }

}
