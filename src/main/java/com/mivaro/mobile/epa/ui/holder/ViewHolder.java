package com.mivaro.mobile.epa.ui.holder;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mivaro.mobile.epa.utils.image.ImageLoaderUtils;

/**
 * 轮播页的视图持有者：itemView 为页面容器，inflateLayout 把页面布局放入其中，子控件按 id 缓存。
 */
public class ViewHolder {

    public final View itemView;

    private final Context context;

    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(Context context) {
        this.context = context;
        this.itemView = new FrameLayout(context);
    }

    /**
     * 把页面布局放入容器
     */
    public void inflateLayout(int layoutId) {
        views.clear();
        ((ViewGroup) itemView).removeAllViews();
        LayoutInflater.from(context).inflate(layoutId, (ViewGroup) itemView, true);
    }

    public View findView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    /**
     * 加载网络图片；placeholderId、errorId 为 0 时不用
     */
    public void setImage(int viewId, String url, int placeholderId, int errorId) {
        ImageView imageView = (ImageView) findView(viewId);
        if (placeholderId != 0) {
            imageView.setImageResource(placeholderId);
        }
        if (errorId != 0) {
            ImageLoaderUtils.loadUrlWithError(context, url, imageView, errorId);
        } else {
            ImageLoaderUtils.loadUrl(context, url, imageView);
        }
    }
}
