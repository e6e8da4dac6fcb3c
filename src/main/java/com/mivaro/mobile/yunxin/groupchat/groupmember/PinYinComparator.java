package com.mivaro.mobile.yunxin.groupchat.groupmember;

import com.mivaro.mobile.yunxin.groupchat.bean.GroupMemberEntity;

import java.util.Comparator;

/**
 * 群成员按昵称拼音排序: by the hump pinyin of the name; members whose name does not start with a
 * letter ("#" in the letter bar) come last.
 */
public class PinYinComparator implements Comparator<GroupMemberEntity> {

    @Override
    public int compare(GroupMemberEntity o1, GroupMemberEntity o2) {
        boolean other1 = "#".equals(o1.getFirstPinYin());
        boolean other2 = "#".equals(o2.getFirstPinYin());
        if (other1 != other2) {
            return other1 ? 1 : -1;
        }
        String p1 = o1.getHumpPinyin() == null ? "" : o1.getHumpPinyin().toUpperCase();
        String p2 = o2.getHumpPinyin() == null ? "" : o2.getHumpPinyin().toUpperCase();
        return p1.compareTo(p2);
    }
}
