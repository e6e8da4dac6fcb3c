package com.mivaro.mobile.yunxin.ui.utils.biz;

import android.text.TextUtils;

import com.mivaro.mobile.yunxin.ui.bean.ContactEntity;

/**
 * 联系人：显示名称、性别
 */
public class ContactUtils {

    /** 性别未知 */
    public static final int SEX_UNKNOWN = -1;
    public static final int SEX_MALE = 1;
    public static final int SEX_FEMALE = 2;

    /**
     * The remark name the user gave the contact, else the contact's nickname, else its id.
     */
    public static String getDisplayName(ContactEntity contact) {
        if (contact == null) {
            return "";
        }
        if (!TextUtils.isEmpty(contact.getRemarksName())) {
            return contact.getRemarksName();
        }
        if (!TextUtils.isEmpty(contact.getNickName())) {
            return contact.getNickName();
        }
        return contact.getContactId() == null ? "" : contact.getContactId();
    }

    /**
     * The contact's sex from the user service's gender text ("1"/"M"/"男" male, "2"/"F"/"女"
     * female); SEX_UNKNOWN for anything else.
     */
    public static int getSexFromGender(String gender) {
        if (TextUtils.isEmpty(gender)) {
            return SEX_UNKNOWN;
        }
        String g = gender.trim();
        if ("1".equals(g) || "M".equalsIgnoreCase(g) || "男".equals(g)) {
            return SEX_MALE;
        }
        if ("2".equals(g) || "F".equalsIgnoreCase(g) || "女".equals(g)) {
            return SEX_FEMALE;
        }
        return SEX_UNKNOWN;
    }
}
