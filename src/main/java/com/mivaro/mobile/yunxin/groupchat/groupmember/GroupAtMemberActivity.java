package com.mivaro.mobile.yunxin.groupchat.groupmember;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.groupchat.R;
import com.mivaro.mobile.yunxin.groupchat.YXGroupChatDataBaseManager;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupMemberEntity;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.view.LetterView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择要@的群成员: the group's members other than the user (admins first, then the members by
 * pinyin), several at a time. The members already @-ed in the chat ("hasAts", keyed by user id,
 * name and app code as values) start ticked; 确定 hands every ticked member back under
 * "CHOOSED_AT_MEMBERS" in the same form.
 */
public class GroupAtMemberActivity extends SuningBaseActivity {

    public static final String EXTRA_GROUP_ID = "groupId";
    public static final String EXTRA_HAS_ATS = "hasAts";
    public static final String RESULT_CHOOSED_AT_MEMBERS = "CHOOSED_AT_MEMBERS";

    private final List<GroupMemberEntity> mGroupMemberList = new ArrayList<GroupMemberEntity>();
    private GroupAtMemberAdapter mAdapter;
    private ListView mGroupMemberLV;
    private LetterView mLetterView;
    private String groupId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_at_member_layout, true);
        setPageTitle("选择提醒的人");

        Intent intent = getIntent();
        groupId = intent.getStringExtra(EXTRA_GROUP_ID);
        Map<String, String[]> hasAts = (Map<String, String[]>) intent.getSerializableExtra(EXTRA_HAS_ATS);

        mGroupMemberLV = (ListView) findViewById(R.id.lv_group_member);
        mLetterView = (LetterView) findViewById(R.id.letterView);
        TextView confirm = (TextView) findViewById(R.id.tx_title_calcel);
        confirm.setVisibility(View.VISIBLE);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnChosenMembers();
            }
        });

        loadMembers(hasAts);
        String memberRole = YXGroupChatDataBaseManager.queryGroupMemberRole(that, groupId);
        String isGroupForbidden = YXGroupChatDataBaseManager.queryGroupForbiddenTalk(that, groupId);
        mAdapter = new GroupAtMemberAdapter(that, mGroupMemberList, isGroupForbidden, false, memberRole);
        mGroupMemberLV.setAdapter(mAdapter);
        mGroupMemberLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GroupMemberEntity member = mAdapter.getItem(position);
                member.setAtSelected(!member.isAtSelected());
                mAdapter.notifyDataSetChanged();
            }
        });
        mLetterView.setOnLetterChangeListener(new LetterView.OnLetterChangeListener() {
            @Override
            public void onLetterChange(int position) {
                char letter = " ABCDEFGHIJKLMNOPQRSTUVWXYZ#".charAt(position);
                int index = mAdapter.getPositionForSection(letter + "");
                if (index >= 0) {
                    mGroupMemberLV.setSelection(index);
                }
            }
        });
    }

    /** The owner, the admins, then the members, each without the user; those in hasAts ticked. */
    private void loadMembers(Map<String, String[]> hasAts) {
        mGroupMemberList.clear();
        String[] roles = {"2", "1", "0"};
        for (String role : roles) {
            List<GroupMemberEntity> list = YXGroupChatDataBaseManager.queryGroupMemberNumForGroupManager(that, groupId, role, false, true);
            if (list == null || list.isEmpty()) {
                continue;
            }
            if (!"2".equals(role)) {
                Collections.sort(list, new PinYinComparator());
            }
            for (GroupMemberEntity member : list) {
                member.setAtSelected(hasAts != null && hasAts.containsKey(member.getFriendId()));
            }
            mGroupMemberList.addAll(list);
        }
    }

    private void returnChosenMembers() {
        HashMap<String, String[]> chosen = new HashMap<String, String[]>();
        for (GroupMemberEntity member : mGroupMemberList) {
            if (member.isAtSelected()) {
                chosen.put(member.getFriendId(), new String[]{member.getName(), member.getAppCode()});
            }
        }
        Intent data = new Intent();
        data.putExtra(RESULT_CHOOSED_AT_MEMBERS, chosen);
        setPluginResult(RESULT_OK, data);
        finish();
    }
}
