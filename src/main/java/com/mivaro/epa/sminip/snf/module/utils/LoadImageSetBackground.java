package com.mivaro.epa.sminip.snf.module.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.mivaro.mobile.epa.NetworkKits.net.NetKitApplication;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.imagecache.ImageLruCache;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;

/**
 * 网络图片请求并展示到view的操作工具类,支持view为imageView和其他类型view
 */
public class LoadImageSetBackground {
    /**
     * 根据url在imagelrucache中查询Bitmap，有直接返回值，无异步获取图片
     */
    public static void AsynDownloadImg(final String pictureUrl, final AsynDownloadImgListener listener) {
        // An empty URL reports failure synchronously and dereferences listener, so listener must
        // not be null for this call.
        if (TextUtils.isEmpty(pictureUrl)) {
            listener.fail();
            return;
        }
        ImageLruCache lruCache = NetKitApplication.getInstance().getImageLruCache();
        if (lruCache != null) {
            try {
                // A disk-cache hit returns before any network request. An OutOfMemoryError while
                // decoding is logged, and the code falls through to the download.
                Bitmap bitmap = lruCache.getBitmapFromDiskCache(pictureUrl);
                if (bitmap != null) {
                    listener.success(bitmap);
                    return;
                }
            } catch (OutOfMemoryError e) {
                com.mivaro.mobile.epa.kits.utils.LogUtils.logException(e);
            }
        }
        ImageLoader imageLoader = VolleyRequestController.getInstance().getImageLoader();
        // Volley's ImageLoader first calls onResponse with isImmediate true and a null bitmap when
        // the image is not in its memory cache, then calls again when the download ends.
        imageLoader.get(pictureUrl, new ImageLoader.ImageListener() {
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                Bitmap bitmap = response.getBitmap();
                if (bitmap != null) {
                    ImageLruCache lruCache = NetKitApplication.getInstance().getImageLruCache();
                    if (lruCache != null) {
                        // Writing back under the URL key lets the next call return from the cache
                        // lookup above.
                        lruCache.addBitmapToCache(pictureUrl, bitmap);
                    }

                    if (listener != null) {
                        listener.success(bitmap);
                    }
                } else {
                    // An immediate null only means the load is still in progress, so fail() fires
                    // only for a non-immediate empty response.
                    if (listener != null && !isImmediate) {
                        listener.fail();
                    }
                }
            }

            public void onErrorResponse(VolleyError error) {
                if (listener != null) {
                    listener.fail();
                }
            }
        });
    }

    /**
     * 将bitmap图片转换成Drawable
     */
    public static Drawable convertBitmap2Drawable(Bitmap bitmap) {
        // Passing application Resources sets the drawable's density from the device, not the
        // bitmap's default density.
        Resources res = EpaKitsApplication.getInstance().getResources();
        return new BitmapDrawable(res, bitmap);
    }

    /**
     * 下载的是图片，设置图片
     */
    private static void drawIcon(ImageView view, Bitmap result) {
        // Drawn as the background, not the image source, so the ImageView's scaleType does not
        // apply and the bitmap stretches to the view bounds.
        view.setBackground(convertBitmap2Drawable(result));
    }

    /**
     * 返回一个网络图片的监听器
     *
     * @param view              ImageView
     * @param defaultImageResId 不为0时，图片为空则隐藏view
     * @param errorImageResId   不为0时，图片下载失败则隐藏view
     * @param pictureUrl        图片地址
     * @return ImageListener
     */
    public static ImageListener getImageListener(final ImageView view, final int defaultImageResId,
                                                 final int errorImageResId, final String pictureUrl) {
        view.setTag(pictureUrl);
        return new ImageListener() {
            public void onErrorResponse(VolleyError error) {
                // The resource ids only act as flags; neither id is ever shown, and non-zero just
                // hides the view.
                if (errorImageResId != 0) {
                    view.setVisibility(View.INVISIBLE);
                }
            }

            public void onResponse(ImageContainer response, boolean isImmediate) {
                if (response.getBitmap() != null) {
                    Object viewTag = view.getTag();
                    // The tag holds the URL the view was last asked to show. A different non-empty tag means
                    // the view was reused for another URL, so this late response is dropped.
                    if (viewTag != null && viewTag instanceof String
                            && !TextUtils.isEmpty((String) viewTag) && !pictureUrl.equals(viewTag)) {
                        return;
                    }
                    // Setting the tag claims the view for this URL, so responses for other URLs
                    // are rejected later.
                    view.setTag(pictureUrl);
                    view.setVisibility(View.VISIBLE);
                    drawIcon(view, response.getBitmap());
                } else if (defaultImageResId != 0) {
                    view.setVisibility(View.INVISIBLE);
                }
            }
        };
    }

    /**
     * 返回一个设置view背景的网络图片监听器
     *
     * @param view              View
     * @param defaultImageResId 不为0时，图片为空则隐藏view
     * @param errorImageResId   不为0时，图片下载失败则隐藏view
     * @param pictureUrl        图片地址
     * @return ImageListener
     */
    public static ImageListener getLayoutBgListener(final View view, final int defaultImageResId,
                                                    final int errorImageResId, final String pictureUrl) {
        return new ImageListener() {
            public void onErrorResponse(VolleyError error) {
                if (errorImageResId != 0) {
                    view.setVisibility(View.INVISIBLE);
                }
            }

            public void onResponse(ImageContainer response, boolean isImmediate) {
                if (response.getBitmap() != null) {
                    // No reuse check here: any response with a bitmap overwrites the tag and
                    // background.
                    view.setTag(pictureUrl);
                    view.setVisibility(View.VISIBLE);
                    view.setBackground(convertBitmap2Drawable(response.getBitmap()));

                    ImageLruCache lruCache = NetKitApplication.getInstance().getImageLruCache();
                    if (lruCache != null) {
                        lruCache.addBitmapToCache(pictureUrl, response.getBitmap());
                    }
                } else if (defaultImageResId != 0) {
                    view.setVisibility(View.INVISIBLE);
                }
            }
        };
    }

    /**
     * 通过网络下载色块，并且缓存
     */
    public static void loadFloorImageByVolley(ImageView imageView, String pictureUrl) {
        // -1 means no placeholder background while downloading.
        loadGridImageByVolley(imageView, pictureUrl, -1);
    }

    /**
     * 通过网络下载色块，并且缓存
     */
    public static void loadGridImageByVolley(final ImageView imageView, final String res, int backgroundid) {
        if (res == null) {
            return;
        }

        // 从本地缓存查找图片
        Bitmap bitmap = null;
        ImageLruCache lruCache = NetKitApplication.getInstance().getImageLruCache();
        if (lruCache != null) {
            try {
                bitmap = lruCache.getBitmapFromDiskCache(res);
            } catch (OutOfMemoryError e) {

            }
        }

        // A cache hit neither sets the tag nor clears an earlier placeholder background.
        if (bitmap != null) {// 本地缓存存在图片，直接显示
            drawIcon(imageView, bitmap);
            return;
        } else {
            if (backgroundid != -1) {
                imageView.setBackgroundResource(backgroundid);
            }
        }

        VolleyRequestController.getInstance().getImageLoader().get(res, new ImageListener() {
            public void onResponse(ImageContainer response, boolean isImmediate) {
                // view已被复用到其他图片地址时不再设置
                Object viewTag = imageView.getTag();
                // The reuse check runs before the null test, so stale responses are ignored
                // whether or not they carry a bitmap.
                if (viewTag != null && viewTag instanceof String
                        && !TextUtils.isEmpty((String) viewTag) && !res.equals(viewTag)) {
                    return;
                }
                Bitmap bitmap = response.getBitmap();
                if (bitmap != null) {
                    drawIcon(imageView, bitmap);
                    ImageLruCache lruCache = NetKitApplication.getInstance().getImageLruCache();
                    if (lruCache != null) {
                        lruCache.addBitmapToCache(res, bitmap);
                    }
                }
            }

            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    /**
     * 直接通过url返回图片
     */
    public static void loadImageByVolley(ImageView imageView, String pictureUrl) {
        if (pictureUrl == null) {
            return;
        }

        // Both ids are 0, so this listener never hides the view, even on error.
        ImageListener listener = getImageListener(imageView, 0, 0, pictureUrl);
        VolleyRequestController.getInstance().getImageLoader().get(pictureUrl, listener);
    }

    /**
     * 先从内存缓存中加载图片，不存在时再发起请求
     */
    public static void loadImageFromMemByVolley(final ImageView imageView, final String pictureUrl,
                                                final ScaleType scaleType) {
        if (TextUtils.isEmpty(pictureUrl)) {
            return;
        }

        ImageLruCache lruCache = NetKitApplication.getInstance().getImageLruCache();
        if (lruCache != null) {// 从缓存地址中读取
            try {
                // This path reads only the memory cache, while the other loaders read the disk
                // cache.
                Bitmap bm = lruCache.getBitmapFromMemCache(pictureUrl);
                if (bm != null) {
                    // The scale type is applied only when a bitmap is shown; the placeholder state
                    // leaves it unchanged.
                    imageView.setScaleType(scaleType);
                    imageView.setImageBitmap(bm);
                    return;
                }
            } catch (OutOfMemoryError e) {

            }
        }

        ImageLoader imageLoader = VolleyRequestController.getInstance().getImageLoader();
        imageLoader.get(pictureUrl, new ImageListener() {
            public void onResponse(ImageContainer response, boolean isImmediate) {
                Bitmap bitmap = response.getBitmap();
                if (bitmap != null) {
                    imageView.setScaleType(scaleType);
                    imageView.setImageBitmap(bitmap);

                    ImageLruCache lruCache = NetKitApplication.getInstance().getImageLruCache();
                    if (lruCache != null) {
                        lruCache.addBitmapToCache(pictureUrl, bitmap);
                    }
                }
            }

            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    /**
     * 通过url加载图片并设置为view背景
     */
    public static void loadLayoutBgByVolley(View view, String pictureUrl) {
        if (pictureUrl == null) {
            return;
        }
        // 从本地缓存查找图片,有则直接返回
        ImageLruCache lruCache = NetKitApplication.getInstance().getImageLruCache();
        if (lruCache != null) {
            try {
                Bitmap bitmap = lruCache.getBitmapFromDiskCache(pictureUrl);
                if (bitmap != null) {
                    view.setBackgroundDrawable(convertBitmap2Drawable(bitmap));
                    return;
                }
            } catch (OutOfMemoryError e) {

            }
        }

        ImageListener listener = getLayoutBgListener(view, 0, 0, pictureUrl);
        VolleyRequestController.getInstance().getImageLoader().get(pictureUrl, listener);
    }

    /**
     * 加载图标图片，缓存中没有时异步下载
     */
    public static void sycIconPicture(final ImageView imageView, final String pictureUrl, int backgroundid) {
        if (TextUtils.isEmpty(pictureUrl)) {
            return;
        }

        ImageLruCache lruCache = NetKitApplication.getInstance().getImageLruCache();
        if (lruCache != null) {// 从缓存地址中读取

            try {
                Bitmap bm = lruCache.getBitmapFromDiskCache(pictureUrl);
                if (bm != null) {
                    imageView.setImageBitmap(bm);
                    return;
                }
            } catch (OutOfMemoryError e) {

            }
        }

        // Any id other than -1 is applied. Passing 0 calls setImageResource(0), which clears the
        // current image.
        if (backgroundid != -1) {
            imageView.setImageResource(backgroundid);
        }

        ImageLoader imageLoader = VolleyRequestController.getInstance().getImageLoader();
        imageLoader.get(pictureUrl, new ImageListener() {
            public void onResponse(ImageContainer response, boolean isImmediate) {
                Bitmap bitmap = response.getBitmap();
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                    ImageLruCache lruCache = NetKitApplication.getInstance().getImageLruCache();
                    if (lruCache != null) {
                        lruCache.addBitmapToCache(pictureUrl, bitmap);
                    }

                }
            }

            public void onErrorResponse(VolleyError error) {
            }

        });
    }

    /**
     * 图片异步下载监听器
     */
    public static interface AsynDownloadImgListener {
        public void success(Bitmap bitmap);

        public void fail();
    }
}
