package com.mivaro.mobile.yunxin.groupchat.groupmember;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.yunxin.groupchat.R;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupMemberEntity;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.utils.YunxinPreferenceUtil;
import com.mivaro.mobile.yunxin.ui.view.common.image.ProRoundImageView;

import java.util.List;

/**
 * Lists group members with an optional initial-letter header, a role label and a banned marker on
 * each row. Only the list and the ban state can be replaced later, through setData.
 */
public class GroupMemberAdapter  extends BaseAdapter{

    private Context context;
    private LayoutInflater inflater;
    private List<GroupMemberEntity> groupMemberEntityList;
    private String isGroupBan;
    private boolean isListNull;
    private String memberRole;

    public GroupMemberAdapter(Context context, List<GroupMemberEntity> memberEntityList, String isGroupBan, boolean isLsitNull,String memberRole) {
        this.groupMemberEntityList = memberEntityList;
        this.context = context;
        this.isGroupBan = isGroupBan;
        this.isListNull = isLsitNull;
        this.memberRole=memberRole;
        inflater = LayoutInflater.from(context);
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
     * Returns the first row whose role is "0" and whose first pinyin matches the letter, ignoring
     * case; rows with other roles are skipped. Returns -500 when nothing matches, a value that
     * equals no row position.
     */
    public int getPositionForSection(String sectionLetter) {
        for (int i = 0; i < getCount(); i++) {
            if ("0".equals(getItem(i).getGroupMemberRole()) && sectionLetter.equalsIgnoreCase(groupMemberEntityList.get(i).getFirstPinYin())) {
                return i;
            }
        }
        return -500;
    }

    /**
     * "A" maps to 1, "B" to 2 and so on; for example "C" gives 'C' - 'A' + 1 = 3. "#" gives 27,
     * and an empty list gives 0.
     */
    public int getSectionForPosition(int position) {
        if (groupMemberEntityList != null && groupMemberEntityList.size() > 0) {
            return !"#".equals(groupMemberEntityList.get(position).getFirstPinYin()) ? groupMemberEntityList.get(position).getFirstPinYin().toCharArray()[0] - 'A' + 1 : 27;
        } else {
            return 0;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A recycled row keeps its holder and old state, so each view below must have its text and
        // visibility set on every call, or a previous member's state shows through.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_group_member, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tvLetter = (TextView) convertView.findViewById(R.id.tv_letter);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_group_member_name);
            viewHolder.nameIcon = (ProRoundImageView) convertView.findViewById(R.id.iv_group_member_icon);
            viewHolder.bannedIcon = (ImageView) convertView.findViewById(R.id.group_member_banned_icon);
            viewHolder.groupRole = (TextView) convertView.findViewById(R.id.group_identity);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        GroupMemberEntity groupMemberEntity = groupMemberEntityList.get(position);
        viewHolder.tvName.setText(groupMemberEntity.getName());
        if (YunxinPreferenceUtil.getShowUserPicSwitch(context)) {
            Meteor.with(context).loadImage(groupMemberEntityList.get(position).getGroupMemberPortraitUrl(), viewHolder.nameIcon, R.drawable.icon_default_contact_head);
        } else {
            viewHolder.nameIcon.setImageResource(com.mivaro.mobile.yunxin.R.drawable.couhe_h);
        }
        // When memberRole is "0", the banned marker is always hidden and the name colour is left
        // unchanged.
        if ("0".equals(memberRole)) {
            ViewUtils.setViewVisibility(viewHolder.bannedIcon, View.GONE);
        } else {
            // 先判断群是否是禁言状态，如果是禁言，所有人View都需要显示禁言效果。
            if ("1".equals(isGroupBan)) {
                ViewUtils.setViewVisibility(viewHolder.bannedIcon, View.VISIBLE);
            } else {
                String bannedFlag = groupMemberEntity.getIsMemberForbidden();
                ViewUtils.setViewVisibility(viewHolder.bannedIcon, "1".equals(bannedFlag) ? View.VISIBLE : View.GONE);
            }
            // The name colour follows the marker: orange when it shows, dark grey otherwise.
            if (viewHolder.bannedIcon.getVisibility() == View.VISIBLE) {
                viewHolder.tvName.setTextColor(0xffff5500);
            } else {
                viewHolder.tvName.setTextColor(0xff333333);
            }
        }
        if ("2".equals(groupMemberEntity.groupMemberRole)) {
            viewHolder.groupRole.setText("群主");
            viewHolder.groupRole.setVisibility(View.VISIBLE);
        } else if ("1".equals(groupMemberEntity.groupMemberRole)) {
            viewHolder.groupRole.setText("管理员");
            viewHolder.groupRole.setVisibility(View.VISIBLE);
        } else {
            viewHolder.groupRole.setVisibility(View.GONE);
        }
        String currentStr = groupMemberEntityList.get(position).getFirstPinYin();
        // The letter header shows only on the first role "0" row for its letter. Rows with other
        // roles never get one, because getPositionForSection skips them.
        if (position == getPositionForSection(currentStr)) {
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.tvLetter.setText(currentStr);
        } else {
            viewHolder.tvLetter.setVisibility(View.GONE);
        }
        // When isListNull is set, the letter, avatar, banned marker and name are hidden. The role
        // label is still handled as above.
        if (isListNull) {
            ViewUtils.setViewVisibility(viewHolder.tvLetter, View.GONE);
            ViewUtils.setViewVisibility(viewHolder.nameIcon, View.GONE);
            ViewUtils.setViewVisibility(viewHolder.bannedIcon, View.GONE);
            ViewUtils.setViewVisibility(viewHolder.tvName, View.GONE);

        }


        return convertView;
    }

    /**
     * This does not refresh the list, so call notifyDataSetChanged afterwards. memberRole and
     * isListNull keep their constructor values.
     */
    public void setData(List<GroupMemberEntity> groupMemberEntityList, String isGroupBan) {
        this.groupMemberEntityList = groupMemberEntityList;
        this.isGroupBan = isGroupBan;
    }

    private class ViewHolder {
        TextView tvLetter;
        TextView tvName;
        ProRoundImageView nameIcon;
        ImageView bannedIcon;
        TextView groupRole;
    }
}
