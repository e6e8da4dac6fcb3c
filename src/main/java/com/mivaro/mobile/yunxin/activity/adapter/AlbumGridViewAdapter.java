package com.mivaro.mobile.yunxin.activity.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.helper.imagepicker.ImageItem;
import com.mivaro.mobile.yunxin.ui.utils.imageloader.YXImageUtils;

import java.util.List;

/**
 * 相册里的图片网格：每格一张图，点图或右上角的勾选中/取消
 */
public class AlbumGridViewAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<ImageItem> dataList;
    private final List<ImageItem> selectedDataList;
    private final int itemSize;
    private OnItemClickListener mOnItemClickListener;

    public AlbumGridViewAdapter(Context context, List<ImageItem> dataList, List<ImageItem> selectedDataList) {
        mContext = context;
        this.dataList = dataList;
        this.selectedDataList = selectedDataList;
        itemSize = context.getResources().getDisplayMetrics().widthPixels / 4;
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            FrameLayout cell = new FrameLayout(mContext);
            cell.setLayoutParams(new AbsListView.LayoutParams(itemSize, itemSize));
            holder.imageView = new ImageView(mContext);
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(holder.imageView, new FrameLayout.LayoutParams(itemSize, itemSize));
            // The toggle covers the whole cell and takes the taps; the button is the tick.
            holder.toggleButton = new ToggleButton(mContext);
            holder.toggleButton.setBackgroundColor(0);
            holder.toggleButton.setTextOn("");
            holder.toggleButton.setTextOff("");
            holder.toggleButton.setText("");
            cell.addView(holder.toggleButton, new FrameLayout.LayoutParams(itemSize, itemSize));
            holder.chooseBt = new Button(mContext);
            holder.chooseBt.setBackgroundResource(R.drawable.photo_selected);
            holder.chooseBt.setClickable(false);
            int tick = itemSize / 4;
            cell.addView(holder.chooseBt, new FrameLayout.LayoutParams(tick, tick, Gravity.TOP | Gravity.END));
            cell.setTag(holder);
            convertView = cell;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ImageItem item = dataList.get(position);
        YXImageUtils.loadImage(mContext, holder.imageView, item.getImagePath(), R.drawable.plugin_camera_no_pictures, itemSize, itemSize);
        boolean selected = selectedDataList != null && selectedDataList.contains(item);
        holder.toggleButton.setChecked(selected);
        holder.chooseBt.setSelected(selected);
        holder.chooseBt.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        holder.toggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean checked = holder.toggleButton.isChecked();
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(holder.toggleButton, position, checked, holder.chooseBt);
                }
                holder.chooseBt.setVisibility(holder.toggleButton.isChecked() ? View.VISIBLE : View.INVISIBLE);
            }
        });
        return convertView;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    private static class ViewHolder {
        ImageView imageView;
        ToggleButton toggleButton;
        Button chooseBt;
    }

    public interface OnItemClickListener {
        void onItemClick(ToggleButton toggleButton, int position, boolean isChecked, Button chooseBt);
    }
}
