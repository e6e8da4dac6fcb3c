package com.mivaro.mobile.epa.account.membercenter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.pal.oa.nzl.util.ui.taskmodel.BaseExpandableAdapter;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.membercenter3.TaskGroups;
import com.mivaro.mobile.epa.account.membercenter3.TaskItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Expandable adapter that uses the data source's tags as group names and looks up each group's
 * tasks by that name.
 */
public class GroupedTaskAdapter extends BaseExpandableAdapter {


    private TaskGroups dataSource;

    private LayoutInflater inflater;
    private OnGroupClickListener listener;
    private List<String> groupNames = new ArrayList<>();

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getTag(R.id.home_blank) != null && v.getTag(R.id.home_blank) instanceof GroupChildViewHolder) {
                GroupChildViewHolder holder = (GroupChildViewHolder) v.getTag(R.id.home_blank);
                if (listener != null) {
                    listener.onGroupClick(holder.key);
                }
            }
        }
    };

    public GroupedTaskAdapter(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getChildrenCount(int groupPos) {
        // Out-of-range groups, a null data source or a group with no task list all count as zero
        // children.
        if (!(groupNames == null || dataSource == null || groupPos < 0 || groupPos >= groupNames.size())) {
            String groupName = groupNames.get(groupPos);
            ArrayList<TaskItem> tasks = dataSource.getTasks(groupName);
            return tasks != null ? tasks.size() : 0;
        }
        return 0;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (groupNames == null || dataSource == null || groupPosition < 0 || groupPosition >= groupNames.size()) {
            return null;
        }
        String groupName = groupNames.get(groupPosition);
        ArrayList<TaskItem> tasks = dataSource.getTasks(groupName);
        if (tasks != null && (childPosition >= 0 && childPosition < tasks.size())) {
            return tasks.get(childPosition);
        } else {
            return null;
        }
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public int getGroupCount() {
        return groupNames == null ? 0 : groupNames.size();
    }

    @Override
    public View getChildView(final int groupPos, int childPos, View convertView, ViewGroup parent) {
        // Each of these checks returns the passed convertView unchanged, which may be null. This
        // covers an empty group name, a missing or empty task list, or a child index out of range.
        if (groupNames == null || groupNames.size() == 0 || groupPos < 0 || groupPos >= groupNames.size()
                || dataSource == null || TextUtils.isEmpty(groupNames.get(groupPos))
                || dataSource.getTasks(groupNames.get(groupPos)) == null || dataSource.getTasks(groupNames.get(groupPos)).size() == 0
                || (childPos < 0 || childPos >= dataSource.getTasks(groupNames.get(groupPos)).size())) {
            return convertView;
        }
        TaskItem task = dataSource.getTasks(groupNames.get(groupPos)).get(childPos);
        GroupChildViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_membercenter_task, parent, false);
            holder = new GroupChildViewHolder();
            convertView.setTag(holder);
        } else {
            holder = (GroupChildViewHolder) convertView.getTag();
        }
        // Only the link is kept in the holder. A click reports this key, not the group or child
        // position.
        holder.key = task.taskLinkSDK;

        ImageView itemImg = (ImageView) convertView.findViewById(R.id.mc_home_task_item_icon);
        TextView itemTitle = (TextView) convertView.findViewById(R.id.mc_home_task_item_name);
        TextView itemInfo = (TextView) convertView.findViewById(R.id.mc_home_task_item_desc);
        TextView itemText = (TextView) convertView.findViewById(R.id.mc_home_task_item_goto);

        // The holder is tagged under home_blank on the "goto" text, the same key itemClickListener
        // reads. It must be set on every bind because recycled views carry the old holder.
        itemText.setTag(R.id.home_blank, holder);
        itemText.setOnClickListener(itemClickListener);

        VolleyRequestController.getInstance().getImageLoader().get(task.picLinkSDK,
                ImageLoader.getImageListener(itemImg, R.drawable.mc_home_right_icon_default, R.drawable.mc_home_right_icon_default));
        itemTitle.setText(task.taskName);
        itemInfo.setText(task.taskDoc);
        View line = convertView.findViewById(R.id.mc_home_task_item_line);
        // The divider is hidden under the last child of each group and shown on every other child.
        // Both branches are needed because views are recycled.
        if (childPos == getChildrenCount(groupPos) - 1) {
            line.setVisibility(View.INVISIBLE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public View getGroupView(int groupPosition, View convertView, ViewGroup parent) {
        LinearLayout gv;
        if (convertView == null) {
            // The header is inflated without a parent, and the group name is set again on every
            // call.
            gv = (LinearLayout) inflater.inflate(R.layout.membercenter_task_group_head, null);
        } else {
            gv = (LinearLayout) convertView;
        }
        TextView textView = (TextView) gv.findViewById(R.id.mc_task_group_name);
        textView.setText(groupNames.get(groupPosition));
        return gv;
    }

    /**
     * The data source is always replaced, but the group names are refreshed only when it has tags.
     * With a null source or null tags, the old names stay.
     */
    public void setDataSource(TaskGroups dataSource) {
        this.dataSource = dataSource;
        if (this.dataSource != null && this.dataSource.getTags() != null) {
            groupNames.clear();
            groupNames.addAll(this.dataSource.getTags());
        }
    }

    public void setListener(OnGroupClickListener listener) {
        this.listener = listener;
    }

    private class GroupChildViewHolder {
        private String key;
    }

    public interface OnGroupClickListener {
        void onGroupClick(String key);
    }
}
