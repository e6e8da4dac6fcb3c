package com.mivaro.mobile.epa.mobilerecharge.model;

import android.graphics.Bitmap;

/**
 * 通讯录中的一个联系人号码：姓名、手机号、拼音与通讯录 ID。
 * The recharge screens set the number as "number", the transfer screens as "phone"; both name the
 * one number, and the list adapters read it back as "phoneNumber".
 */
public class ContactEntry {
    private String name;
    private String number;
    private String pinyin;
    private String contactId;
    private Bitmap photo;

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getPhone() {
        return number;
    }

    public void setPhone(String phone) {
        this.number = phone;
    }

    public String getPhoneNumber() {
        return number;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public void setPhoto(Bitmap photo) {
        this.photo = photo;
    }
}
