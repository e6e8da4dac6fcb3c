package com.mivaro.mobile.epa.schedule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.calendar.data.CalendarResponse;

import java.util.ArrayList;

/**
 * Lists one day's calendar events; a null day gives an empty list.
 */
public class ScheduleAdapter extends BaseAdapter {
    private ArrayList<CalendarResponse.CalendarEvent> items = null;
    private LayoutInflater inflater;
    ItemClickListener itemClickListener;

    public interface ItemClickListener {
        void onItemClick(int index);
    }

    public ScheduleAdapter(Context context, CalendarResponse.CalendarDay day) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (day != null) {
            // Keeps day.events itself, so later changes to that list show up after a refresh.
            this.items = day.events;
        }
    }

    public void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Would throw with null items, but getCount reports 0 then, so the list never asks.
        return items.get(position);
    }

    @Override
    public long getItemId(int id) {
        // The row position doubles as its id.
        return id;
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {

        ViewHolder holder;
        if (v == null) {
            // 如果convertView为空，就加载布局文件。然后获取view的各个子view对应的标识赋值给holder的标识
            v = inflater.inflate(R.layout.item_schedule_layout, null);
            holder = new ViewHolder();
            holder.title = (TextView) v.findViewById(R.id.schedule_title);
            holder.desc = (TextView) v.findViewById(R.id.schedule_desc);
            holder.layout = (LinearLayout) v.findViewById(R.id.schedule_layout);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        CalendarResponse.CalendarEvent data = items.get(position);
        holder.title.setText(data.title);
        holder.desc.setText(data.desc);
        // Set again on every bind so a recycled row reports its current position, not the one it
        // was first bound to.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
        return v;
    }

    static class ViewHolder {
        TextView title;
        TextView desc;
        LinearLayout layout;
    }
}
