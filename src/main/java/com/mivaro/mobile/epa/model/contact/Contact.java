package com.mivaro.mobile.epa.model.contact;

import android.text.TextUtils;

import com.mivaro.mobile.epa.model.enums.Gender;

import java.io.Serializable;

public class Contact implements Serializable {

    private String id;

    private boolean dual;
    private boolean selected;
    private Gender gender;

    private String name;
    private String femaleName;
    private String maleName;
    private String nickname;

    public boolean isSelected() {
        return selected;
    }

    public Gender getGender() {
        return gender;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public boolean isDual() {
        return dual;
    }

    public String getId() {
        return id;
    }

    //根据男名、女名确定性别和显示的姓名
    public void resolveGender() {
        // Exactly one branch always runs, so name is always overwritten, even the name passed to
        // the constructor. For example, maleName "A" with an empty femaleName gives MALE and name
        // "A".
        if (!TextUtils.isEmpty(maleName)&&TextUtils.isEmpty(femaleName)) {
            gender = Gender.MALE;
            name = maleName;
            return;
        }

        if (!TextUtils.isEmpty(femaleName)&&TextUtils.isEmpty(maleName)) {
            gender = Gender.FEMALE;
            name = femaleName;
            return;
        }

        if (TextUtils.isEmpty(maleName)&&TextUtils.isEmpty(femaleName)) {
            // With neither name set, the shown name becomes empty and gender takes defaultGender.
            gender = ContactGroup.defaultGender;
            name = "";
            return;
        }

        if (!TextUtils.isEmpty(maleName)&&!TextUtils.isEmpty(femaleName)) {
            // With both names set, defaultGender picks which one is shown. Changing the static
            // field later does not update contacts that are already resolved.
            gender = ContactGroup.defaultGender;
            switch (gender) {
                case MALE:
                    name = maleName;
                    break;
                case FEMALE:
                    name = femaleName;
                    break;
            }
        }
    }

    public String getFemaleName() {
        return femaleName;
    }

    public String getMaleName() {
        return maleName;
    }

    public Contact() {
    }

    public Contact(String id, String accName, String alias, String phone, String name, String maleName, String femaleName) {
        this.id = id;
        this.nickname = accName;
        this.name = name;
        this.maleName = maleName;
        this.femaleName = femaleName;

        this.gender = ContactGroup.defaultGender;
        // Set before resolveGender; true only when both names exist, so the shown name depends on
        // defaultGender.
        this.dual =!TextUtils.isEmpty(this.maleName) &&!TextUtils.isEmpty(this.femaleName);

        resolveGender();
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
