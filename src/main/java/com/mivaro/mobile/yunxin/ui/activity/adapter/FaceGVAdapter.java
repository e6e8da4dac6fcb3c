package com.mivaro.mobile.yunxin.ui.activity.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.bean.GifResourseEntity;

import java.util.ArrayList;

public class FaceGVAdapter extends BaseAdapter {
    private ArrayList<GifResourseEntity> gifList = null;
    private Context mContext;

    public FaceGVAdapter(Context pContext, ArrayList<GifResourseEntity> pGifList){
        this.mContext = pContext;
        this.gifList = pGifList;
    }

    @Override
    public int getCount() {
        if (gifList != null) {
            return gifList.size();
        }
        return 0;
    }

    /**
     * Returns null when no list is set, although getView itself still expects a non-null list.
     */
    @Override
    public Object getItem(int position) {
        if (gifList != null) {
            return gifList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Inflation without a parent is deliberate, so the lint warning is suppressed.
     */
    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder = null;
        // A new view stores its holder as the tag; a recycled view reads it back.
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.singleexpression,
                    null);
            holder.iv = (ImageView) view.findViewById(R.id.image);
            holder.tv = (TextView) view.findViewById(R.id.face_name);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        // getPhotoRes must return a drawable resource id, which is resolved through the
        // application context.
        holder.iv.setImageDrawable(ContextCompat.getDrawable(mContext.getApplicationContext(),
                gifList.get(position).getPhotoRes()));
        holder.tv.setText(gifList.get(position).getGifContent());
        return view;
    }
    
    static class ViewHolder{
        ImageView iv;
        TextView tv;
    }
    
}
