package com.mivaro.mobile.yunxin.ui.view.message.robot;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.bean.robot.RobotMsgTemplate;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;

import java.util.List;

public class NewRobotTabsAdapter extends BaseAdapter {

    private Context context;
    private List<RobotMsgTemplate.TabObj> mList;

    public NewRobotTabsAdapter(Context context, @NonNull final List<RobotMsgTemplate.TabObj> list) {
        this.context = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return null == mList ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.chatting_item_msg_xiaobing_one_item_b, null);
            holder.tvName = (TextView) convertView.findViewById(R.id.robot_item_tab_name);
            holder.tvDivider = convertView.findViewById(R.id.item_chat_new_robot_tabs_list_divider);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (position == 0) {
            ViewUtils.setViewVisibility(holder.tvDivider, View.GONE);
        } else {
            ViewUtils.setViewVisibility(holder.tvDivider, View.VISIBLE);
        }
        final RobotMsgTemplate.TabObj item = mList.get(position);
        if (item == null || TextUtils.isEmpty(item.getText())) return convertView;
        holder.tvName.setText(item.getText());
        return convertView;
    }

    public static class ViewHolder {
        public TextView tvName;
        public View tvDivider;
    }
}
