package com.mivaro.mobile.yunxin.ui.view.message.robot;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.bean.robot.RobotMsgTemplate;

import java.util.List;

public class NewRobotLogisticsPopupWindowAdapter extends BaseAdapter {

    private Context context;
    private List<RobotMsgTemplate.LogObj> mList;

    public NewRobotLogisticsPopupWindowAdapter(Context context, @NonNull final List<RobotMsgTemplate.LogObj> list) {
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
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return IViewType.TYPE_HEAD;
        } else {
            return IViewType.TYPE_DEFAULT;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            if (IViewType.TYPE_HEAD == getItemViewType(position)) {
                convertView = LayoutInflater.from(context).inflate(R.layout.chatting_item_msg_xiaobing_two_item_f_first, null);

                holder.firstTimeTV = (TextView) convertView.findViewById(R.id.date_first);
                holder.firstInfoTV = (TextView) convertView.findViewById(R.id.info_first);
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.chatting_item_msg_xiaobing_two_item_f_default, null);

                holder.defaultTimeTV = (TextView) convertView.findViewById(R.id.date);
                holder.defaultInfoTV = (TextView) convertView.findViewById(R.id.info);
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final RobotMsgTemplate.LogObj item = mList.get(position);
        if (item != null) {
            if (IViewType.TYPE_HEAD == getItemViewType(position)) {
                holder.firstTimeTV.setText(item.getTime());//时间
                //物流信息
                holder.firstInfoTV.setText(item.getText());
            } else if (IViewType.TYPE_DEFAULT == getItemViewType(position)) {
                holder.defaultTimeTV.setText(item.getTime());//时间
                //物流信息
                holder.defaultInfoTV.setText(item.getText());
            }

        }
        return convertView;
    }

    /**
     * 刷新数据
     */
    public void setList(@NonNull final List<RobotMsgTemplate.LogObj> list) {
        this.mList = list;
    }

    public static class ViewHolder {
        public TextView firstTimeTV;
        public TextView firstInfoTV;
        public TextView defaultTimeTV;
        public TextView defaultInfoTV;
    }

    public interface IViewType {

        int TYPE_HEAD = 0;
        int TYPE_DEFAULT = 1;
    }
}
