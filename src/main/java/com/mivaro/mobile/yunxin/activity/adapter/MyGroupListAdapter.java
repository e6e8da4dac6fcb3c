package com.mivaro.mobile.yunxin.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.group.GroupInfoEntity;
import com.mivaro.mobile.yunxin.ui.utils.imageloader.YXImageUtils;

import java.util.List;

/**
 * The user's groups (MyGroupsActivity): each row shows the group's picture, name and member
 * count. A null list shows as no rows.
 */
public class MyGroupListAdapter extends BaseAdapter {

    private final Context mContext;
    private final LayoutInflater mInflater;
    private final List<GroupInfoEntity> mArrays;
    private final SuningBaseActivity mActivity;
    private boolean hideDvider = false;

    public MyGroupListAdapter(SuningBaseActivity activity, Context context, List<GroupInfoEntity> arrays) {
        mActivity = activity;
        mContext = context;
        mArrays = arrays;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mArrays == null ? 0 : mArrays.size();
    }

    @Override
    public Object getItem(int position) {
        return mArrays.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        GroupInfoEntity entity = mArrays.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_my_group_list, parent, false);
            holder.groupImage = (ImageView) convertView.findViewById(R.id.group_icon);
            holder.groupName = (TextView) convertView.findViewById(R.id.group_name);
            holder.groupNum = (TextView) convertView.findViewById(R.id.group_num);
            holder.divider = convertView.findViewById(R.id.view_divider);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        YXImageUtils.loadImage(mContext, holder.groupImage, entity.getGroupPortraitUrl(), R.drawable.icon_default_contact_head);
        holder.groupName.setText(entity.getGroupNickName());
        holder.groupNum.setText(entity.getGroupUserNum() == null ? "" : "(" + entity.getGroupUserNum() + ")");
        // The last row has no divider once the list is complete (setHideDvider(true)).
        holder.divider.setVisibility(hideDvider && position == mArrays.size() - 1 ? View.GONE : View.VISIBLE);
        return convertView;
    }

    /**
     * This takes effect when rows are next bound.
     */
    public void setHideDvider(boolean hideDvider) {
        this.hideDvider = hideDvider;
    }

    static class ViewHolder {
        ImageView groupImage;
        TextView groupName;
        TextView groupNum;
        View divider;
    }
}
