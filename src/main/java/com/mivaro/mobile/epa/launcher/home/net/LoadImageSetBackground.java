package com.mivaro.mobile.epa.launcher.home.net;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.model.moreinfo.SwitchConfigManager2;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.net.request.cache.ImageCache;

/**
 * Static helpers that load images through the shared Volley ImageLoader and the app ImageCache,
 * and apply them as a view background or as ImageView content.
 */
public class LoadImageSetBackground {
    private static void drawIcon(ImageView view, Bitmap fitmap) {
        int sdk_int = Build.VERSION.SDK_INT;
        view.setBackground(convertBitmap2Drawable(fitmap));
    }

    /**
     * Both resource ids are only tested against zero: a non-zero errorImageResId hides the view on
     * error, and a non-zero defaultImageResId hides it on a response without a bitmap. Neither id
     * is ever drawn, and the loaded bitmap is not written to the cache here.
     */
    public static ImageListener getImageListener(final ImageView view, int defaultImageResId,
                                                 final int errorImageResId, final String reqUrl) {
        view.setTag(reqUrl);
        return new ImageListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                if (errorImageResId != 0) {
                    view.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onResponse(ImageContainer response,
                                   boolean isImmediate) {
                // Volley can call onResponse at once with a null bitmap while the request is still
                // pending, then again with the image; the later call sets the view back to
                // VISIBLE.
                if (response.getBitmap() != null) {
                    Object tagUrl = view.getTag();
                    //视图已绑定其他地址时忽略本次结果
                    if (!(tagUrl == null || !(tagUrl instanceof String) || TextUtils.isEmpty((String) tagUrl))) {
                        if (!reqUrl.equals(tagUrl)) {
                            return;
                        }
                    }

                    // Tagging the view with this address makes later responses for other addresses
                    // get dropped.
                    view.setTag(reqUrl);
                    view.setVisibility(View.VISIBLE);
                    int sdk_int = Build.VERSION.SDK_INT;
                    view.setBackground(convertBitmap2Drawable(response.getBitmap()));
                } else if (defaultImageResId != 0) {
                    view.setVisibility(View.INVISIBLE);
                }
            }

        };
    }

    /**
     * Same rules as getImageListener but with no tag check, so a late response overwrites whatever
     * the view shows. The bitmap is also cached under reqUrl, so the next loadLayoutBgByVolley
     * call for it skips the network.
     */
    public static ImageListener getLayoutBgListener(final View view, int defaultImageResId,
                                                    final int errorImageResId, final String reqUrl) {
        return new ImageListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                if (errorImageResId != 0) {
                    view.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onResponse(ImageContainer response,
                                   boolean isImmediate) {
                if (response.getBitmap() != null) {
                    view.setTag(reqUrl);
                    view.setVisibility(View.VISIBLE);
                    int sdk_int = Build.VERSION.SDK_INT;
                    view.setBackground(convertBitmap2Drawable(response.getBitmap()));
                    ImageCache cache = EPApp.instance.getImageCache();
                    if (cache != null) {
                        cache.putBitmap(reqUrl, response.getBitmap());
                    }
                } else if (defaultImageResId != 0) {
                    view.setVisibility(View.INVISIBLE);
                }
            }

        };
    }

    /**
     * -1 means no placeholder background while loading.
     */
    public static void loadFloorImageByVolley(ImageView view, String url) {
        loadGridImageByVolley(view, url, -1);
    }

    /**
     * defaultDrawable -1 keeps the current background on a cache miss; any other value is set as
     * the background resource until the download lands. A null url does nothing.
     */
    public static void loadGridImageByVolley(final ImageView imageView, final String url, int defaultDrawable) {
        if (url == null) {
            return;
        }
        Bitmap bitmap = null;
        ImageCache cache = EPApp.instance.getImageCache();
        if (cache != null) {
            // An OutOfMemoryError while reading the cache counts as a miss and falls through to a
            // network load.
            try {//捕捉内存溢出异常
                bitmap = cache.getBitmap(url);
            } catch (OutOfMemoryError e) {
                bitmap = null;
            }
        }
        if (bitmap != null) {
            int sdk_int = Build.VERSION.SDK_INT;
            imageView.setBackground(convertBitmap2Drawable(bitmap));
            return;
        } else {
            if (defaultDrawable != -1) {
                imageView.setBackgroundResource(defaultDrawable);
            }
        }
        // This method never sets the tag itself, so the stale-result check only works when the
        // caller has tagged the view with its url. Errors leave the placeholder in place.
        RequestManager.getInstance().getImageLoader().get(url, new ImageLoader.ImageListener() {
            @Override
            public void onResponse(ImageContainer response,
                                   boolean isImmediate) {
                Object tagUrl = imageView.getTag();
                //视图已绑定其他地址时忽略本次结果
                if (!(tagUrl == null || !(tagUrl instanceof String) || TextUtils.isEmpty((String) tagUrl))) {
                    if (!url.equals(tagUrl)) {
                        return;
                    }
                }
                Bitmap bitmap = null;
                bitmap = response.getBitmap();
                if (bitmap != null) {
                    int sdk_int = Build.VERSION.SDK_INT;
                    imageView.setBackground(convertBitmap2Drawable(bitmap));
                    ImageCache cache = EPApp.instance.getImageCache();
                    if (cache != null) {
                        cache.putBitmap(url, bitmap);
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    /**
     * With the "headImgSet" item switched off (on by default) the fixed portrait shows whatever
     * url is given. An empty url shows defaultPic, but a cache miss on a real url shows
     * ic_head_portrait as placeholder, not defaultPic.
     */
    public static void loadHeadImageByVolley(final ImageView view, String url, int defaultPic) {
        if (!SwitchConfigManager2.getInstance().isItemOpen("headImgSet", true)) {
            view.setImageResource(R.drawable.ic_head_portrait);
        } else {
            if (TextUtils.isEmpty(url)) {
                view.setImageResource(defaultPic);
            } else {
                sycIconPicture(view, url, R.drawable.ic_head_portrait);
            }
        }
    }

    //加载背景图片
    public static void loadImageByVolley(final ImageView view, String url) {
        if (url == null) {
            return;
        }
        // Passing 0 for both ids means the view is never hidden, on error or on a null bitmap.
        ImageListener listener = getImageListener(view, 0, 0, url);
        RequestManager.getInstance().getImageLoader().get(url, listener);
    }

    /**
     * Only the memory layer of the cache is read before going to the network; scaleType is applied
     * on both paths just before the bitmap.
     */
    public static void loadImageFromMemByVolley(final ImageView imageView, final String reqUrl, final ScaleType scaleType) {
        if (TextUtils.isEmpty(reqUrl)) {
            return;
        }
        Bitmap bitmap = null;
        ImageCache cache = EPApp.instance.getImageCache();
        if (cache != null) {
            try {//捕捉内存溢出异常
                bitmap = cache.getBitmapFromMemory(reqUrl);
            } catch (OutOfMemoryError e) {
                bitmap = null;
            }
        }
        if (bitmap != null) {
            imageView.setScaleType(scaleType);
            imageView.setImageBitmap(bitmap);
            return;
        }

        RequestManager.getInstance().getImageLoader().get(reqUrl, new ImageLoader.ImageListener() {
            @Override
            public void onResponse(ImageContainer response,
                                   boolean isImmediate) {
                Bitmap bitmap = null;
                bitmap = response.getBitmap();
                if (bitmap != null) {
                    imageView.setScaleType(scaleType);
                    imageView.setImageBitmap(bitmap);
                    ImageCache cache = EPApp.instance.getImageCache();
                    if (cache != null) {
                        cache.putBitmap(reqUrl, bitmap);
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    public static void loadLayoutBgByVolley(final View view, final String url) {
        if (url == null) {
            return;
        }
        Bitmap bitmap = null;
        ImageCache cache = EPApp.instance.getImageCache();
        if (cache != null) {
            try {//捕捉内存溢出异常
                bitmap = cache.getBitmap(url);
            } catch (OutOfMemoryError e) {
                bitmap = null;
            }
        }
        if (bitmap != null) {
            view.setBackgroundDrawable(convertBitmap2Drawable(bitmap));
            return;
        }
        ImageListener listener = getLayoutBgListener(view, 0, 0, url);
        RequestManager.getInstance().getImageLoader().get(url, listener);
    }

    /**
     * -1 means no placeholder is shown before the load.
     */
    public static void loadSrcImageByVolley(final ImageView view, final String reqUrl) {
        if (TextUtils.isEmpty(reqUrl)) {
            return;
        }
        sycIconPicture(view, reqUrl, -1);
    }

    /**
     * defaultIcon -1 keeps the existing image on a cache miss. There is no tag check, so on a
     * reused view a slow response can replace a newer image.
     */
    public static void sycIconPicture(final ImageView imageView, final String reqUrl, int defaultIcon) {
        if (TextUtils.isEmpty(reqUrl)) {
            return;
        }
        Bitmap bitmap = null;
        ImageCache cache = EPApp.instance.getImageCache();
        if (cache != null) {
            try {//捕捉内存溢出异常
                bitmap = cache.getBitmap(reqUrl);
            } catch (OutOfMemoryError e) {
                bitmap = null;
            }
        }
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            return;
        } else {
            if (defaultIcon != -1) {
                imageView.setImageResource(defaultIcon);
            }
        }
        RequestManager.getInstance().getImageLoader().get(reqUrl, new ImageLoader.ImageListener() {
            @Override
            public void onResponse(ImageContainer response,
                                   boolean isImmediate) {
                Bitmap bitmap = null;
                bitmap = response.getBitmap();
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                    ImageCache cache = EPApp.instance.getImageCache();
                    if (cache != null) {
                        cache.putBitmap(reqUrl, bitmap);
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    /**
     * Unlike loadHeadImageByVolley, defaultPic is the fallback in all three cases.
     */
    public static void commonloadHeadImage(ImageView view, String url, int defaultPic) {
        if (!SwitchConfigManager2.getInstance().isItemOpen("headImgSet", true)) {
            view.setImageResource(defaultPic);
        } else {
            if (TextUtils.isEmpty(url)) {
                view.setImageResource(defaultPic);
            } else {
                sycIconPicture(view, url, defaultPic);
            }
        }
    }

    /**
     * Built with application resources so the drawable's density follows the display metrics of
     * those resources.
     */
    public static Drawable convertBitmap2Drawable(Bitmap bitmap) {
        Context context = EPApp.instance;
        Resources res = context.getResources();
        BitmapDrawable bd = new BitmapDrawable(res, bitmap);
        return bd;
    }

    public interface AsynDownloadImgListener {

        void success(Bitmap bm);

        void fail();
    }

    /**
     * An empty url reports fail() and a cache hit reports success() synchronously, before this
     * method returns; otherwise the result arrives later through Volley.
     */
    public static void AsynDownloadImg(final String reqUrl, final AsynDownloadImgListener listener) {
        if (TextUtils.isEmpty(reqUrl)) {
            listener.fail();
            return;
        }
        Bitmap bitmap = null;
        ImageCache cache = EPApp.instance.getImageCache();
        if (cache != null) {
            try {//捕捉内存溢出异常
                bitmap = cache.getBitmap(reqUrl);
                if (bitmap != null) {
                    listener.success(bitmap);
                    return;
                }
            } catch (OutOfMemoryError e) {
                bitmap = null;
            }
        }
        RequestManager.getInstance().getImageLoader().get(reqUrl, new ImageLoader.ImageListener() {
            @Override
            public void onResponse(ImageContainer response,
                                   boolean isImmediate) {
                Bitmap bitmap = null;
                bitmap = response.getBitmap();
                if (bitmap != null) {
                    if (listener != null) {
                        listener.success(bitmap);
                    }
                    ImageCache cache = EPApp.instance.getImageCache();
                    if (cache != null) {
                        cache.putBitmap(reqUrl, bitmap);
                    }
                } else {
                    // A null bitmap with isImmediate set only means the image is not cached and
                    // the request is pending; reporting fail() there would come before a later
                    // success().
                    if (listener != null && !isImmediate) {
                        listener.fail();
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (listener != null) {
                    listener.fail();
                }
            }
        });
    }
}
