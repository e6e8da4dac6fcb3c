package com.mivaro.mobile.yunxin.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.activity.AlbumActivity;
import com.mivaro.mobile.yunxin.ui.helper.imagepicker.ImageBucket;
import com.mivaro.mobile.yunxin.ui.utils.imageloader.YXImageUtils;

import java.util.List;

/**
 * 相册文件夹网格：每个文件夹显示第一张图、名称和张数（文件夹来自 AlbumActivity 已读出的列表）
 */
public class FolderAdapter extends BaseAdapter {

    private final Context mContext;
    private final int itemSize;

    public FolderAdapter(Context context) {
        mContext = context;
        itemSize = context.getResources().getDisplayMetrics().widthPixels / 3;
    }

    private List<ImageBucket> buckets() {
        return AlbumActivity.getContentList();
    }

    @Override
    public int getCount() {
        return buckets() == null ? 0 : buckets().size();
    }

    @Override
    public Object getItem(int position) {
        return buckets().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout cell;
        if (convertView == null) {
            cell = new LinearLayout(mContext);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setLayoutParams(new AbsListView.LayoutParams(itemSize, AbsListView.LayoutParams.WRAP_CONTENT));
            ImageView cover = new ImageView(mContext);
            cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(cover, new LinearLayout.LayoutParams(itemSize, itemSize));
            cell.addView(new TextView(mContext));
        } else {
            cell = (LinearLayout) convertView;
        }
        ImageBucket bucket = buckets().get(position);
        ImageView cover = (ImageView) cell.getChildAt(0);
        TextView name = (TextView) cell.getChildAt(1);
        String first = bucket.imageList == null || bucket.imageList.isEmpty() ? null : bucket.imageList.get(0).getImagePath();
        if (first == null) {
            cover.setImageResource(R.drawable.plugin_camera_no_pictures);
        } else {
            YXImageUtils.loadImage(mContext, cover, first, R.drawable.plugin_camera_no_pictures, itemSize, itemSize);
        }
        name.setText(bucket.bucketName + "(" + bucket.getCount() + ")");
        return cell;
    }
}
