package com.mivaro.mobile.epa.basic.components.view.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of pages, one image each, that the user swipes through; a tap tells the click listener
 * the page. update hands it the items, which the image loader turns into images.
 */
public class BannerView extends FrameLayout {

    private final ViewPager pager;
    private final List<Object> items = new ArrayList<Object>();
    private BannerLoader imageLoader;
    private OnBannerClickListener clickListener;

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.setAdapter(new PagesAdapter());
    }

    public BannerView setImageLoader(BannerLoader loader) {
        imageLoader = loader;
        return this;
    }

    /** The banner draws its pages one way only, so the style and mode change nothing. */
    public BannerView setStyle(BannerStyle bannerStyle) {
        return this;
    }

    public BannerView setMode(int bannerMode) {
        return this;
    }

    public BannerView setOnBannerClickListener(OnBannerClickListener listener) {
        clickListener = listener;
        return this;
    }

    public void update(List<?> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        pager.getAdapter().notifyDataSetChanged();
        pager.setCurrentItem(0, false);
    }

    private class PagesAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (imageLoader != null) {
                imageLoader.loadImage(container.getContext(), items.get(position), image);
            }
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onBannerClick(position);
                    }
                }
            });
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
