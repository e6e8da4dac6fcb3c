package com.mivaro.mobile.epa.common.view.recycler;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.launcher.home.net.LoadImageSetBackground;

import java.lang.ref.WeakReference;

public class ItemViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views;

    private WeakReference<Context> contextRef;
    public View itemView;

    public ItemViewHolder(Context context, View view) {
        super(view);

        contextRef = new WeakReference<>(context);
        views = new SparseArray<>();

        itemView = view;
    }

    public static ItemViewHolder create(ViewGroup parent, int layout) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new ItemViewHolder(parent.getContext(), itemView);
    }

    public <T extends View> T findView(@IdRes int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }

    public ItemViewHolder setTextColor2(@IdRes int id, int color) {
        ((TextView) findView(id)).setTextColor(color);
        return this;
    }

    public ItemViewHolder setVisibility2(@IdRes int id, int visibility) {
        findView(id).setVisibility(visibility);
        return this;
    }

    public ItemViewHolder setText2(@IdRes int id, CharSequence text) {
        TextView tv = (TextView) findView(id);
        tv.setText(text);
        return this;
    }

    public ItemViewHolder setBackgroundColor2(@IdRes int id, int color) {
        ((TextView) findView(id)).setBackgroundColor(color);
        return this;
    }

    public ItemViewHolder loadImage(@IdRes int id, String url, @DrawableRes int defId, @DrawableRes int errId) {
        ImageView iv = (ImageView) findView(id);

        Context ctx = contextRef.get();
        if (ctx != null) {
            LoadImageSetBackground.loadGridImageByVolley(iv, url, defId);
        }

        return this;
    }

}
