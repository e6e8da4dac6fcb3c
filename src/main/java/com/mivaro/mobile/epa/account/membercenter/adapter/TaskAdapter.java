package com.mivaro.mobile.epa.account.membercenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.membercenter3.Task;

import java.util.ArrayList;

/**
 * List adapter for tasks. Clicks come only from the "goto" text of each row and report that row's
 * route and position.
 */
public class TaskAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<Task> tasks;

    private OnTaskClickListener listener;

    /**
     * One listener is shared by every row. It reads the row's holder from the tag under
     * home_blank, so each row needs that tag set.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getTag(R.id.home_blank) != null && v.getTag(R.id.home_blank) instanceof TaskViewHolder) {
                TaskViewHolder holder = (TaskViewHolder) v.getTag(R.id.home_blank);
                if (listener != null) {
                    listener.onTaskClick(holder.route, holder.position);
                }
            }
        }
    };

    public TaskAdapter(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        tasks = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return tasks == null ? 0 : tasks.size();
    }

    @Override
    public Object getItem(int position) {
        if (tasks == null || tasks.size() <= position || position < 0) {
            return null;
        } else {
            return tasks.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // With no data or an out-of-range position, the passed convertView is returned as it is,
        // which may be null.
        if (tasks == null || tasks.size() == 0) {
            return convertView;
        }
        int sizeMinusOneReal = tasks.size() - 1;
        if (position < 0 || position > sizeMinusOneReal) {
            return convertView;
        }
        Task task = tasks.get(position);
        TaskViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_membercenter_task, parent, false);
            holder = new TaskViewHolder();
            convertView.setTag(holder);
        } else {
            // The holder is stored as the view's plain tag. It is reused when a view is recycled,
            // so route and position are overwritten on every bind.
            holder = (TaskViewHolder) convertView.getTag();
        }
        holder.route = task.taskLinkSDK;
        holder.position = position;

        ImageView itemImg = (ImageView) convertView.findViewById(R.id.mc_home_task_item_icon);
        TextView itemTitle = (TextView) convertView.findViewById(R.id.mc_home_task_item_name);
        TextView itemInfo = (TextView) convertView.findViewById(R.id.mc_home_task_item_desc);
        TextView itemText = (TextView) convertView.findViewById(R.id.mc_home_task_item_goto);
        itemText.setOnClickListener(itemClickListener);
        // This tag is what itemClickListener reads, so the route and position it reports are those
        // of the last bind.
        itemText.setTag(R.id.home_blank, holder);

        VolleyRequestController.getInstance().getImageLoader().get(task.picLinkSDK,
                ImageLoader.getImageListener(itemImg, R.drawable.mc_home_right_icon_default, R.drawable.mc_home_right_icon_default));
        itemTitle.setText(task.taskName);
        itemInfo.setText(task.taskDoc);

        return convertView;
    }

    /**
     * A null or empty list is ignored and the current tasks are kept. The list is copied into the
     * adapter's own ArrayList.
     */
    public void setTasks(ArrayList<Task> tasks) {
        if (tasks != null && tasks.size() > 0) {
            this.tasks.clear();
            this.tasks.addAll(tasks);
        }
    }

    public void setListener(OnTaskClickListener listener) {
        this.listener = listener;
    }

    private class TaskViewHolder {
        private String route;
        private int position;
    }

    public interface OnTaskClickListener {
        void onTaskClick(String route, int position);
    }
}
