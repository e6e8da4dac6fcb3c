package com.mivaro.mobile.yunxin.groupchat.groupmanager;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.yunxin.groupchat.R;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupMemberEntity;
import com.mivaro.mobile.yunxin.ui.utils.YunxinPreferenceUtil;
import com.mivaro.mobile.yunxin.ui.view.common.image.ProRoundImageView;

import java.util.List;

/**
 * Lists group members by name and portrait. The list is held by reference, so getData returns the
 * same list the adapter draws from.
 */
public class GroupManagerAdapter extends RecyclerView.Adapter<GroupManagerAdapter.MyViewHolder> {

    public List<GroupMemberEntity>  groupMemberEntityList;
    private LayoutInflater inflater;
    private Context context;

    public GroupManagerAdapter(Context context, List<GroupMemberEntity> groupMemberEntityList) {
        this.groupMemberEntityList = groupMemberEntityList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public  List<GroupMemberEntity>  getData(){
        return groupMemberEntityList;
    }

    @Override
    public int getItemCount() {
        // The list must not be null here, though the constructor and setData both accept null.
        return groupMemberEntityList.size();
    }

    public void setData( List<GroupMemberEntity>  groupMemberEntityList){
        // Only swaps the reference; the caller must notify the adapter for the rows to change.
        this.groupMemberEntityList = groupMemberEntityList;
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.mGroupMemberName.setText(groupMemberEntityList.get(position).getName());
        // Both branches set the image, so a recycled row never keeps an earlier member's portrait.
        // With portraits switched off, every row shows the same placeholder.
        if(YunxinPreferenceUtil.getShowUserPicSwitch(context)){
            Meteor.with(context).loadImage(groupMemberEntityList.get(position).getGroupMemberPortraitUrl(), holder.mGroupMemberIcon, R.drawable.icon_default_contact_head);
        } else {
            holder.mGroupMemberIcon.setImageResource(com.mivaro.mobile.yunxin.R.drawable.couhe_h);
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still applies the layout params.
        View view = inflater.inflate(R.layout.item_group_manager, viewGroup, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        myViewHolder.mGroupMemberIcon = (ProRoundImageView) view.findViewById(R.id.group_member_icon_im);
        myViewHolder.mGroupMemberName = (TextView)view.findViewById(R.id.group_member_name_tv);
        return myViewHolder;
    }
    class MyViewHolder extends RecyclerView.ViewHolder {
        ProRoundImageView mGroupMemberIcon;
        TextView mGroupMemberName;

        public MyViewHolder(View view) {
            super(view);
        }
    }
}
