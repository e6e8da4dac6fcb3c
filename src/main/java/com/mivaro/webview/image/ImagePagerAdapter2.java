package com.mivaro.webview.image;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Pages over image file paths, decoding each file at full size when its page is created. A file
 * that cannot be decoded shows an empty view.
 */
public class ImagePagerAdapter2 extends PagerAdapter {
    private Context context;
    private ArrayList<String> imagePaths;
    private ItemClickListener listener;
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // setListener must run before any page is clicked.
            listener.onItemClick(v);
        }

    };

    public ImagePagerAdapter2(Context mContext, ArrayList<String> paths) {
        context = mContext;
        // The list is kept by reference. After changing it, call notifyDataSetChanged.
        imagePaths = paths;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page view is its own key object, so removing it is the only cleanup needed.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return imagePaths.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        imageView.setOnClickListener(clickListener);
        imageView.setImageBitmap(BitmapFactory.decodeFile(imagePaths.get(position)));

        container.addView(imageView, ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);
        return imageView;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(View clickedView);

    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Matches instantiateItem, which returns the view as its key.
        return arg0 == arg1;
    }
}
