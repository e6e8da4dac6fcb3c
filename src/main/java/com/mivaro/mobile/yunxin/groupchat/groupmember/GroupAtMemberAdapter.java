package com.mivaro.mobile.yunxin.groupchat.groupmember;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.components.view.SuningCheckBox;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.yunxin.groupchat.R;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupMemberEntity;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.utils.YunxinPreferenceUtil;
import com.mivaro.mobile.yunxin.ui.view.common.image.ProRoundImageView;

import java.util.List;

/**
 * @ClassName: GroupAtMemberAdapter<br>
 * @Description:群成员列表adpter<br>
 */
public class GroupAtMemberAdapter extends BaseAdapter {

    private List<GroupMemberEntity> groupMemberEntityList;
    private LayoutInflater inflater;
    // 是否群全体禁言 1/0
    private String isGroupBan;
    private boolean isListNull;
    private String memberRole;

    private Context context;

    public GroupAtMemberAdapter(Context ctx,
                                List<GroupMemberEntity> groupMemberList, String isGroupBan, boolean isListNull, String memberRole) {
        this.groupMemberEntityList = groupMemberList;
        this.context = ctx;
        this.isGroupBan = isGroupBan;
        this.isListNull = isListNull;
        this.memberRole = memberRole;
        inflater = LayoutInflater.from(ctx);
    }

    @Override
    public int getCount() {
        return groupMemberEntityList.size();
    }


    @Override
    public GroupMemberEntity getItem(int position) {
        return groupMemberEntityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Returns the index of the first member with role "0" whose first pinyin letter matches
     * section, ignoring case, or -501 if there is none. Members with any other role are never
     * matched, so they never start a letter group. section must not be null.
     */
    public int getPositionForSection(String section) {
        for (int i = 0; i < getCount(); i++) {
            if ("0".equals(getItem(i).getGroupMemberRole())) {
                String sortStr = groupMemberEntityList.get(i).getFirstPinYin();
                if (section.equalsIgnoreCase(sortStr)) {
                    return i;
                }
            }
        }
        return -501;
    }


    /**
     * Maps the first pinyin letter to a section number: "#" gives 27, and 'A' to 'Z' give 1 to 26
     * (for example 'C' - 'A' + 1 = 3). An empty or null list gives 0. position must be in range.
     */
    public int getSectionForPosition(int position) {
        if (groupMemberEntityList != null
                && groupMemberEntityList.size() > 0) {
            if ("#".equals(groupMemberEntityList.get(position)
                    .getFirstPinYin())) {
                return 27;
            } else {
                return (groupMemberEntityList.get(position)
                        .getFirstPinYin().toCharArray()[0] - 'A') + 1;
            }
        } else {
            return 0;
        }

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Rows are recycled, so every view below is set in both its shown and hidden state.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_group_member_at, parent,
                    false);
            viewHolder = new ViewHolder();
            viewHolder.tvLetter = (TextView) convertView
                    .findViewById(R.id.tv_letter);
            viewHolder.tvName = (TextView) convertView
                    .findViewById(R.id.tv_group_member_name);
            viewHolder.nameIcon = (ProRoundImageView) convertView
                    .findViewById(R.id.iv_group_member_icon);
            viewHolder.bannedIcon = (ImageView) convertView
                    .findViewById(R.id.group_member_banned_icon);
            viewHolder.atSelectedView = (SuningCheckBox) convertView
                    .findViewById(R.id.img_check);
            viewHolder.groupRole = (TextView) convertView
                    .findViewById(R.id.group_identity);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        GroupMemberEntity groupMember = groupMemberEntityList.get(position);
        viewHolder.atSelectedView.setChecked(groupMember.isAtSelected());

        //显示群成员权限
        if ("2".equals(groupMember.groupMemberRole)) {
            viewHolder.groupRole.setText("群主");
            viewHolder.groupRole.setVisibility(View.VISIBLE);
        } else if ("1".equals(groupMember.groupMemberRole)) {
            viewHolder.groupRole.setText("管理员");
            viewHolder.groupRole.setVisibility(View.VISIBLE);
        } else {
            viewHolder.groupRole.setVisibility(View.GONE);
        }

        viewHolder.tvName.setText(groupMemberEntityList.get(position).getName());

        if (YunxinPreferenceUtil.getShowUserPicSwitch(context)) {
            Meteor.with(context).loadImage(groupMemberEntityList.get(position).getGroupMemberPortraitUrl(), viewHolder.nameIcon, R.drawable.icon_default_contact_head);
        } else {
            viewHolder.nameIcon.setImageResource(com.mivaro.mobile.yunxin.R.drawable.couhe_h);
        }

        // When memberRole is "0", the banned icon is hidden and the name color is left unchanged.
        if ("0".equals(memberRole)) {
            ViewUtils.setViewVisibility(viewHolder.bannedIcon, View.GONE);
        } else {

            // 显示群全体禁言
            if ("1".equals(isGroupBan)) {
                ViewUtils.setViewVisibility(viewHolder.bannedIcon, View.VISIBLE);
            } else {
                // 显示群成员禁言
                ViewUtils.setViewVisibility(viewHolder.bannedIcon, "1".equals(groupMemberEntityList.get(position)
                        .getIsMemberForbidden()) ? View.VISIBLE : View.GONE);
            }

            // This reads the visibility set just above, so it must stay after the ban checks.
            // Orange marks a banned member.
            if (viewHolder.bannedIcon.getVisibility() == View.VISIBLE) {
                viewHolder.tvName.setTextColor(0xFFFF5500);
            } else {
                viewHolder.tvName.setTextColor(0xFF333333);
            }

        }
        // 根据position获取分类的首字母
        String currentFirstPinYin = groupMemberEntityList.get(position)
                .getFirstPinYin();
        // 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if (position == getPositionForSection(currentFirstPinYin)) {
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.tvLetter.setText(currentFirstPinYin);
        } else {
            viewHolder.tvLetter.setVisibility(View.GONE);
        }
        // 如果为true，没有群成员，设置1个隐藏的项
        if (isListNull) {
            ViewUtils.setViewVisibility(viewHolder.tvLetter, View.GONE);
            ViewUtils.setViewVisibility(viewHolder.nameIcon, View.GONE);
            ViewUtils.setViewVisibility(viewHolder.bannedIcon, View.GONE);
            ViewUtils.setViewVisibility(viewHolder.tvName, View.GONE);
        }

        return convertView;
    }


    /**
     * memberRole and isListNull keep their constructor values. Callers must call
     * notifyDataSetChanged() to redraw.
     */
    public void setData(List<GroupMemberEntity> groupMemberList,
                        String isGroupBan) {
        this.groupMemberEntityList = groupMemberList;
        this.isGroupBan = isGroupBan;
    }

    private class ViewHolder {

        /**
         * 分组的首字母
         */
        TextView tvLetter;
        /**
         * 群成员名字
         */
        TextView tvName;
        /**
         * 群成员头像
         */
        ProRoundImageView nameIcon;
        /**
         * 禁言
         */
        ImageView bannedIcon;
        /**
         * 头像旁边多选勾选图标
         */
        SuningCheckBox atSelectedView;

        /**
         * 群成员职位 群主/管理员
         */
        TextView groupRole;
    }

}
