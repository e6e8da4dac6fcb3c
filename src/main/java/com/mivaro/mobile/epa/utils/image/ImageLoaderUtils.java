package com.mivaro.mobile.epa.utils.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.util.h_2;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;

import e.c.a.m;
import e.c.a.s.h.g_2;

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

        // The Activity check runs only when h_2.c() returns true; otherwise loading goes ahead
        // even for a destroyed Activity.
        if (h_2.c()) {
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
        GlideRequest<Drawable> request = (GlideRequest<Drawable>) CommonUtils2.getUtilsComponent(context).b().a(Integer.valueOf(resId));
        request.withCacheStrategy(e.c.a.o.n.h_2.d);
        request.a(target);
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

        if (h_2.c()) {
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

        // The cast to Object selects a(Object) rather than a(String); b() returns the raw type, so
        // the result is cast back to GlideRequest<Drawable>.
        GlideRequest<Drawable> request = (GlideRequest<Drawable>) CommonUtils2.getUtilsComponent(context).b().a((Object) imgUrl);
        // loadUrlWithError, loadUrlWithOptions and preload use the same flag and cache strategy as
        // this method.
        request.withFlag(false);
        request.withCacheStrategy(e.c.a.o.n.h_2.a);

        // A new transition option is built for each call instead of being shared between requests.
        m<e.c.a.o.p.e.c_2, Drawable> transitionOption = new e.c.a.o.p.e.c_2();
        transitionOption.a(new e.c.a.s.i.a_2.a_3().a());

        request.setTransitionOptions(transitionOption).a(target);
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

        if (h_2.c()) {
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

        // GIFs use c() and load from a string URL.
        GlideRequest<e.c.a.o.p.g.c_2> request = CommonUtils2.getUtilsComponent(context).c().loadFromString(imgUrl);
        request.withCacheStrategy(e.c.a.o.n.h_2.d);
        request.a(target);
    }

    public static void loadUrlWithError(Context context, String loadingUrl, ImageView target, int errorDrawable) {
        if (context == null) {
            return;
        }

        if (h_2.c()) {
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
        GlideRequest<Drawable> request = (GlideRequest<Drawable>) CommonUtils2.getUtilsComponent(context).b().a((Object) loadingUrl);
        request.withFlag(false);
        request.withCacheStrategy(e.c.a.o.n.h_2.a);

        // errorDrawable is a drawable resource id, stored through GlideOptions.a(int).
        request.withErrorRes(errorDrawable);

        m<e.c.a.o.p.e.c_2, Drawable> transitionOption = new e.c.a.o.p.e.c_2();
        transitionOption.a(new e.c.a.s.i.a_2.a_3().a());

        request.setTransitionOptions(transitionOption).a(target);
    }

    public static void loadUrlWithOptions(Context context, String loadingUrl, ImageView target) {
        if (context == null) {
            return;
        }

        if (h_2.c()) {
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

        GlideRequest<Drawable> request = (GlideRequest<Drawable>) CommonUtils2.getUtilsComponent(context).b().a((Object) loadingUrl);
        request.withFlag(false);
        request.withCacheStrategy(e.c.a.o.n.h_2.a);

        // GlideRequest.a(d_2) returns this, so the target is set on this same request.
        request
                .a(e.c.a.s.d_2.J())
                .a(target);
    }


    public static void preload(Context context, String loadingUrl) {
        if (context == null) {
            return;
        }

        if (h_2.c()) {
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
        GlideRequest<Drawable> request = (GlideRequest<Drawable>) CommonUtils2.getUtilsComponent(context).b().a((Object) loadingUrl);
        request.withFlag(false);
        request.withCacheStrategy(e.c.a.o.n.h_2.a);

        // Preload starts the request with no target, so nothing is shown on screen.
        request.b();
    }

    /**
     * 加载Bitmap
     */
    public static void loadBitmap(Context context, String loadingUrl, final ImageLoadCallback iImageLoadCallback) {
        // Without a callback the result could reach no one, so no load is started.
        if (context == null || iImageLoadCallback == null) {
            return;
        }
        if (h_2.c()) {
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

        GlideRequest<Bitmap> request = CommonUtils2.getUtilsComponent(context).a().loadFromString(loadingUrl);

        request.a(new g_2() {
            @Override
            public void onResourceReady(Object resource, e.c.a.s.i.d_2 glideAnimation) {
                // The cast is sound because this request comes from a() and is typed Bitmap.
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
