package com.mivaro.mobile.epa.ui.moreinfo.aboutus;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mivaro.mobile.epa.utils.image.ImageLoaderUtils;

import java.util.ArrayList;

/**
 * Desc:  大图查看页适配器
 *
 */
public class PhotoPagerAdapter extends PagerAdapter {

    private Context context;
    private ArrayList<String> filePaths;
    private OnFinishCallback callback;

    public PhotoPagerAdapter(Context context, ArrayList<Bitmap> bitmaps, ArrayList<String> filePaths) {
        this.context = context;
        this.filePaths = filePaths;
    }

    private View.OnClickListener finishClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View arg0) {
            // Tapping any page finishes the activity with no exit animation. setCallback must have
            // received a FeedbackPhotoViewActivity.PhotoCallback first, or the cast or dereference
            // fails.
            FeedbackPhotoViewActivity activity = ((FeedbackPhotoViewActivity.PhotoCallback) callback).getActivity();
            activity.finish();
            activity.overridePendingTransition(0, 0);
        }
    };


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // The page count equals the number of file paths, so filePaths must not be null.
        return filePaths.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Each page is keyed by its ImageView, which instantiateItem returns and destroyItem
        // removes.
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        view.setOnClickListener(finishClickListener);
        // The image is loaded from the file path at this position, not from a bitmap.
        ImageLoaderUtils.loadImageWithTransition(context,filePaths.get(position),view);

        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    public void setCallback(OnFinishCallback callback) {
        this.callback = callback;
    }

    /**
     * 回调接口
     *
     */
    public interface OnFinishCallback {

    }
}
