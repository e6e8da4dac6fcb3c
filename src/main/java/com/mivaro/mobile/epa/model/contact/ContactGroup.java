package com.mivaro.mobile.epa.model.contact;

import android.text.TextUtils;

import com.mivaro.mobile.epa.model.enums.Gender;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 联系人列表
 */
public class ContactGroup implements Serializable {

    /**
     * 男名、女名都有或都没有时使用的性别
     */
    public static Gender defaultGender = Gender.FEMALE;

    private List<Contact> contacts;

    private int pageSize;

    /**
     * 过滤掉缺少id、昵称或姓名的联系人
     */
    public ContactGroup filterContacts(List<Contact> contacts) {
        // Keeps a contact only if it has an id, a nickname, and a male or female name. The list
        // passed in must not be null. The result replaces any earlier list, and the method returns
        // this for chaining.
        List<Contact> validContacts = new ArrayList<>();
        for (Contact contact : contacts) {
            boolean invalidId = TextUtils.isEmpty(contact.getId());
            boolean invalidNickname = TextUtils.isEmpty(contact.getNickname());
            boolean invalidName = TextUtils.isEmpty(contact.getMaleName()) && TextUtils.isEmpty(contact.getFemaleName());
            if (!invalidId && !invalidNickname && !invalidName) {
                validContacts.add(contact);
            }
        }
        this.contacts = validContacts;
        return this;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * Call filterContacts first, because contacts stays null until then. Names are resolved with
     * the current defaultGender.
     */
    public void resolveGenders() {
        for (Contact contact : contacts) {
            contact.resolveGender();
        }
    }

    public List<Contact> getContacts() {
        return contacts;
    }

    public ContactGroup setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

}
