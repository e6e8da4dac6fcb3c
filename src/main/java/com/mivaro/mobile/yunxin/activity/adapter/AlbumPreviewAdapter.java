package com.mivaro.mobile.yunxin.activity.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.mivaro.mobile.ebuy.snsdk.meteor.source.ImageInfo;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.LoadListener;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.utils.common.PictureUtils;
import com.mivaro.mobile.yunxin.ui.utils.imageloader.YXImageUtils;
import com.mivaro.mobile.yunxin.view.zoom.PhotoView;

import java.util.ArrayList;

/**
 * <图片预览Adapter>
 */
public class AlbumPreviewAdapter extends PagerAdapter {
    private static final String TAG = "AlbumPreviewAdapter";

    private ArrayList<View> mViewList = null;
    private Context mContext;
    private int screenHeight;
    private int screenWidth;


    /**
     * 构造函数
     *
     * @param context  上下文
     * @param viewList 预览页面列表
     */
    public AlbumPreviewAdapter(Context context, ArrayList<View> viewList) {
        mContext = context;
        mViewList = viewList;

        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);

        Display display = wm.getDefaultDisplay();

        screenHeight = display.getHeight();
        screenWidth = display.getWidth();

        SuningLog.w(TAG, "Height = " + screenHeight + " Width = " + screenWidth);
    }

    /* (non-Javadoc)
     * @see android.support.v4.view.PagerAdapter#isViewFromObject(android.view.View, java.lang.Object)
     */
    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the page view itself as the key, so identity comparison is
        // enough to match a page to its key.
        return arg0 == arg1;
    }

    /**
     * 加载指定位置的图片，本地图片按需旋转.
     *
     * @param position 当前位置
     */
    private void refreshViewForPosition(int position) {
        PhotoView imageView = (PhotoView) mViewList.get(position).findViewById(R.id.image);
        final ProgressBar progressBar = (ProgressBar) mViewList.get(position).findViewById(R.id.loading);

        SuningLog.w(TAG, "the image url position = " + position);

        // The image address is carried in the view's tag. refreshImageForPosition sets it before
        // reloading.
        final String image_url = (String) imageView.getTag();

        SuningLog.w(TAG, "the image url = " + image_url);

        // An empty tag or an http/https address is loaded as remote. Any other value is treated as
        // a local file path that may need rotating.
        if (TextUtils.isEmpty(image_url)
                || image_url.startsWith("http://") || image_url.startsWith("https://")) {
            // Without a context nothing is loaded and the progress bar stays visible.
            if (mContext != null) {
                YXImageUtils.loadImage(mContext, imageView, image_url, R.drawable.bg_transparent,
                        screenWidth, screenHeight, new LoadListener() {
                            @Override
                            public void onLoadCompleted(View view, ImageInfo imageInfo) {
                                progressBar.setVisibility(View.GONE);
                            }
                        });
            }
        } else {
            if (mContext != null) {
                YXImageUtils.loadImage(mContext, imageView, image_url, R.drawable.bg_transparent,
                        screenWidth, screenHeight, new LoadListener() {
                            @Override
                            public void onLoadCompleted(View view, ImageInfo imageInfo) {
                                // The rotation angle is read from the local file only after the
                                // bitmap has loaded, and the rotated copy replaces what the loader
                                // displayed.
                                if (YXImageUtils.isNeedRotateLocalPicture(mContext)) {
                                    int degree = PictureUtils
                                            .readPictureDegree(image_url);

                                    // An angle of 0 keeps the loaded bitmap as is.
                                    if (degree != 0) {
                                        Bitmap bitmap = imageInfo.getBitmap();
                                        if (bitmap != null) {
                                            Bitmap img = PictureUtils.rotaingImageView(degree, bitmap);
                                            ((ImageView) view).setImageBitmap(img);
                                        }
                                    }
                                }
                                // The progress bar is hidden whether or not the image was rotated.
                                progressBar.setVisibility(View.GONE);
                            }
                        });
            }
        }
    }

    /**
     * @param container ViewGroup
     * @param position  当前位置
     * @param object    object对象
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is only detached. It stays in mViewList so instantiateItem can add it again
        // later.
        container.removeView(mViewList.get(position));
    }

    @Override
    public int getCount() {
        // A null list yields no pages.
        return mViewList != null ? mViewList.size() : 0;
    }

    /**
     * @param container ViewGroup
     * @param position  当前位置
     * @return View
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The image is reloaded every time a page is created, before the page is attached.
        refreshViewForPosition(position);
        container.addView(mViewList.get(position));
        return mViewList.get(position);
    }

    /**
     * 更新指定位置的图片URL并重新加载.
     *
     * @param position 位置
     * @param imageURL 图片URL
     */
    public void refreshImageForPosition(int position, String imageURL) {
        // Positions outside the list are ignored without error.
        if (position >= 0 && position < mViewList.size()) {
            View imageView = mViewList.get(position).findViewById(R.id.image);
            // The tag must be set before the reload, because refreshViewForPosition reads the
            // address from it.
            imageView.setTag(imageURL);
            refreshViewForPosition(position);
        }
    }

}
