package com.mivaro.mobile.epa.launcher.newdiscovery.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.launcher.home.net.LoadImageSetBackground;
import com.mivaro.mobile.epa.launcher.newdiscovery.d.ActivityItem;
import com.mivaro.mobile.epa.launcher.newdiscovery.d.DiscoveryEvent;
import com.mivaro.mobile.epa.launcher.newdiscovery.d.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of all activities: one card per activity and, for the end marker the list ends with, a
 * closing line. A tap reports the card's DiscoveryEvent to the item listener and its link to the
 * result callback.
 */
public class DiscoveryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String END_ITEM_TAG = "ACTIVITY_END_ITEM_TAG";
    /**
     * Element codes tracked for the first ten cards, by position.
     */
    public static final String[] ITEM_TRACK_IDS = {
            "activity01", "activity02", "activity03", "activity04", "activity05",
            "activity06", "activity07", "activity08", "activity09", "activity10"};
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_END = 1;

    public interface OnItemClickListener {
        void onItemClick(DiscoveryEvent event);
    }

    private final Context context;
    private final List<ActivityItem> items = new ArrayList<>();
    private ResultCallback resultCallback;
    private OnItemClickListener onItemClickListener;

    public DiscoveryAdapter(Context context) {
        this.context = context;
    }

    public void setResultCallback(ResultCallback callback) {
        this.resultCallback = callback;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setData(List<ActivityItem> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return END_ITEM_TAG.equals(items.get(position).title) ? TYPE_END : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_END) {
            return new EndHolder(inflater.inflate(R.layout.layout_discovery_activity_end, parent, false));
        }
        return new ItemHolder(inflater.inflate(R.layout.layout_discovery_activity_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof ItemHolder)) {
            return;
        }
        ItemHolder itemHolder = (ItemHolder) holder;
        final ActivityItem item = items.get(position);
        itemHolder.title.setText(item.title);
        itemHolder.subtitle.setText(item.subtitle);
        itemHolder.content.setText(item.content);
        if (!TextUtils.isEmpty(item.imgUrl)) {
            LoadImageSetBackground.loadImageByVolley(itemHolder.image, item.imgUrl);
        } else {
            itemHolder.image.setImageDrawable(null);
            itemHolder.image.setBackgroundResource(0);
        }
        final DiscoveryEvent event = new DiscoveryEvent();
        event.itemId = item.activityId;
        event.title = item.title;
        event.position = String.valueOf(position);
        event.elementName = item.title;
        event.elementValue = item.activityId;
        event.link = item.url;
        itemHolder.itemView.setTag(event);
        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(event);
                }
                if (resultCallback != null) {
                    resultCallback.onResult(item.url);
                }
            }
        });
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;
        final TextView subtitle;
        final TextView content;

        ItemHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.discovery_activity_img);
            title = (TextView) itemView.findViewById(R.id.discovery_activity_title);
            subtitle = (TextView) itemView.findViewById(R.id.discovery_activity_subtitle);
            content = (TextView) itemView.findViewById(R.id.discovery_activity_content);
        }
    }

    static class EndHolder extends RecyclerView.ViewHolder {
        EndHolder(View itemView) {
            super(itemView);
        }
    }
}
