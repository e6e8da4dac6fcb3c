package com.mivaro.mobile.yunxin.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;

/**
 * 联系人对象
 */
public class ContactEntity implements Parcelable, Comparable<ContactEntity> {
    /**
     * Required by Parcelable to rebuild entities and typed arrays when they are unparceled.
     */
    public static final Creator<ContactEntity> CREATOR = new Creator<ContactEntity>() {

        @Override
        public ContactEntity createFromParcel(Parcel parcel) {
            return new ContactEntity(parcel);
        }

        @Override
        public ContactEntity[] newArray(int i) {
            return new ContactEntity[i];
        }
    };
    private int id;                                //表id
    private String userId = "";                 //用户ID
    private String contactId = "";              //联系人ID
    private String groupId = "";               //分组ID
    private String groupName = "";             //分组名称
    private long createTime;                    //创建时间
    private String nickName = "";              //昵称

    private String isAutoNick = "";            //是否自动匹配昵称
    private String pinyinName = "";            //昵称拼音
    private String remarksName = "";           //备注名称
    private String remarksPinYinName = "";     //备注名称拼音
    private String portraitUrl = "";           //头像url
    /**
     * Every new instance reads the app code from the YunXinConfig singleton when it is built. The
     * Parcel constructor also runs this first and then overwrites it with the value from the
     * Parcel.
     */
    private String appCode = YunXinConfig.getInstance().getAppCode();        //APP标识
    private int relationShip = 0;               //亲密度
    private int isAddedMe = 0;                  //是否加我为好友
    private int isInPhone = 0;                  //是否在手机通讯录
    private String phoneName = "";             //手机通讯录名称
    private String phoneNamePinYinName = "";   //手机通讯录名称拼音
    private String verificationInfo = "";      //验证信息
    private long lastUpdateTime;               //最近联系时间
    private String label = "";                 //标签
    private int fromType = 0;                  //来源类型
    private int contactType;                 //联系人类型
    /**
     * -1 is the default before a value is set, so it is kept apart from any value a caller sets.
     */
    private int sex = -1;                      //性别
    private String ebuyNumber = "";            //易购号
    private String signature = "";             //个性签名
    private int isMute;                      //是否免打扰
    private String phoneNumber = "";           //手机号
    private String phoneSearchNumber = "";     //手机号全拼搜索字段
    private String enContactId = "";            //加密的联系人ID
    /**
     * Starts at 1, unlike the other int flags, which start at 0.
     */
    private int addMeReadState = 1;             //添加我的已读状态
    private int contactStatus = 0;              //联系人状态

    /**
     * Unlike the other string fields, contactName and contactFrom start as null, not "". Callers
     * should allow for null here.
     */
    private String contactName;
    private String contactFrom;
    /**
     * UI-only state for list selection and group expansion. It is not parceled and not shown by
     * equals.
     */
    private boolean isSelected = false;         //是否选中标志位
    private boolean isGroupChecked = false;     //分组是否展开标记位

    public ContactEntity() {

    }

    /**
     * Rebuilds an entity from a Parcel. The reads must follow exactly the same order and types as
     * writeToParcel, because a Parcel carries no field names. Adding, removing or reordering a
     * field on only one side shifts every later value into the wrong field.
     */
    public ContactEntity(Parcel in) {
        id = in.readInt();
        userId = in.readString();
        contactId = in.readString();
        // enContactId comes right after contactId here, not in declaration order, to match
        // writeToParcel.
        enContactId = in.readString();
        groupId = in.readString();
        groupName = in.readString();
        createTime = in.readLong();
        nickName = in.readString();
        isAutoNick = in.readString();
        pinyinName = in.readString();
        remarksName = in.readString();
        remarksPinYinName = in.readString();
        portraitUrl = in.readString();
        appCode = in.readString();
        relationShip = in.readInt();
        isAddedMe = in.readInt();
        isInPhone = in.readInt();
        verificationInfo = in.readString();
        lastUpdateTime = in.readLong();
        label = in.readString();
        fromType = in.readInt();
        contactType = in.readInt();
        sex = in.readInt();
        ebuyNumber = in.readString();
        signature = in.readString();
        isMute = in.readInt();
        // phoneName is read after isMute, not next to isInPhone, to match writeToParcel.
        phoneName = in.readString();
        phoneNumber = in.readString();
        phoneSearchNumber = in.readString();
        phoneNamePinYinName = in.readString();
        addMeReadState = in.readInt();
        contactStatus = in.readInt();
        contactName = in.readString();
        contactFrom = in.readString();
    }

    /**
     * Two entities are equal when their contactId strings are equal. All other fields, including
     * id and userId, are ignored, so two rows with the same contactId count as the same contact.
     */
    @Override
    public boolean equals(Object anObject) {
        if (null == anObject) {
            return false;
        }
        if (this == anObject) {
            return true;
        }
        if (anObject instanceof ContactEntity) {
            ContactEntity anotherContact = (ContactEntity) anObject;
            return anotherContact.contactId.equals(this.contactId);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return contactId == null ? 0 : contactId.hashCode();
    }

    /**
     * 获取表id
     */
    public int getId() {
        return id;
    }

    /**
     * 获取用户ID
     */
    public String getUserId() {
        return userId;
    }

    /**
     * 获取联系人ID
     */
    public String getContactId() {
        return contactId;
    }

    /**
     * 获取分组ID
     */
    public String getGroupId() {
        return groupId;
    }

    /**
     * 获取分组名称
     */
    public String getGroupName() {
        return groupName;
    }

    /**
     * 获取创建时间
     */
    public long getCreateTime() {
        return createTime;
    }

    /**
     * 获取昵称
     */
    public String getNickName() {
        return nickName;
    }

    /**
     * 获取是否自动匹配昵称
     */
    public String getIsAutoNick() {
        return isAutoNick;
    }

    /**
     * 获取昵称拼音
     */
    public String getPinyinName() {
        return pinyinName;
    }

    /**
     * 获取备注名称
     */
    public String getRemarksName() {
        return remarksName;
    }

    /**
     * 获取备注名称拼音
     */
    public String getRemarksPinYinName() {
        return remarksPinYinName;
    }

    /**
     * 获取头像url
     */
    public String getPortraitUrl() {
        return portraitUrl;
    }

    /**
     * 获取app标识
     */
    public String getAppCode() {
        return appCode;
    }

    /**
     * 获取亲密度
     */
    public int getRelationShip() {
        return relationShip;
    }

    /**
     * 获取是否加我为好友
     */
    public int getIsAddedMe() {
        return isAddedMe;
    }

    /**
     * 获取是否在手机通讯录
     */
    public int getIsInPhone() {
        return isInPhone;
    }

    /**
     * 获取手机通讯录名称
     */
    public String getPhoneName() {
        return phoneName;
    }

    /**
     * 获取手机通讯录名称拼音
     */
    public String getPhoneNamePinYinName() {
        return phoneNamePinYinName;
    }

    /**
     * 获取验证信息
     */
    public String getVerificationInfo() {
        return verificationInfo;
    }

    /**
     * 获取最近一次联系时间
     */
    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    /**
     * 获取标签
     */
    public String getLabel() {
        return label;
    }

    /**
     * 获取来源
     */
    public int getFromType() {
        return fromType;
    }

    /**
     * 获取联系人类型
     */
    public int getContactType() {
        return contactType;
    }

    /**
     * 获取性别
     */
    public int getSex() {
        return sex;
    }

    /**
     * 获取易购号
     */
    public String getEbuyNumber() {
        return ebuyNumber;
    }

    /**
     * 获取个性签名
     */
    public String getSignature() {
        return signature;
    }

    /**
     * 获取是否免打扰
     */
    public int getIsMute() {
        return isMute;
    }

    /**
     * 获取手机号
     */
    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * 获取手机号全拼搜索
     */
    public String getPhoneSearchNumber() {
        return phoneSearchNumber;
    }

    /**
     * 获取联系人名称
     */
    public String getContactName() {
        return contactName;
    }

    /**
     * 获取联系人来源
     */
    public String getContactFrom() {
        return contactFrom;
    }

    /**
     * 获取是否被选中
     */
    public boolean isSelected() {
        return isSelected;
    }

    /**
     * 设置选中状态
     *
     * @param selected true = 选中
     */
    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    /**
     * 获取是否展开或折叠分组
     */
    public boolean isGroupChecked() {
        return isGroupChecked;
    }

    /**
     * 是否展开或折叠分组
     */
    public void setIsGroupChecked(boolean isGroupChecked) {
        this.isGroupChecked = isGroupChecked;
    }

    /**
     * 设置表id
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * 设置用户ID
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * 设置联系人ID
     */
    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    /**
     * 设置分组ID
     */
    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * 设置分组名
     */
    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * 设置创建时间
     */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * 设置昵称
     */
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * 设置是否自动匹配昵称
     */
    public void setIsAutoNick(String isAutoNick) {
        this.isAutoNick = isAutoNick;
    }

    /**
     * 设置昵称拼音
     */
    public void setPinyinName(String pinyinName) {
        this.pinyinName = pinyinName;
    }

    /**
     * 设置备注名
     */
    public void setRemarksName(String remarksName) {
        this.remarksName = remarksName;
    }

    /**
     * 设置备注名拼音
     */
    public void setRemarksPinYinName(String remarksPinYinName) {
        this.remarksPinYinName = remarksPinYinName;
    }

    /**
     * 设置头像url
     */
    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    /**
     * 设置app标识
     */
    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    /**
     * 设置亲密度
     */
    public void setRelationShip(int relationShip) {
        this.relationShip = relationShip;
    }

    /**
     * 设置是否加我为好友
     */
    public void setIsAddMe(int isAddMe) {
        this.isAddedMe = isAddMe;
    }

    /**
     * 设置是否在手机通讯录
     */
    public void setIsInPhone(int isInPhone) {
        this.isInPhone = isInPhone;
    }

    /**
     * 设置手机通讯录名称
     */
    public void setPhoneName(String phoneName) {
        this.phoneName = phoneName;
    }

    /**
     * 设置手机通讯录名称拼音
     */
    public void setPhoneNamePinYinName(String phoneNamePinYinName) {
        this.phoneNamePinYinName = phoneNamePinYinName;
    }

    /**
     * 设置验证信息
     */
    public void setVerificationInfo(String verificationInfo) {
        this.verificationInfo = verificationInfo;
    }

    /**
     * 设置最近联系时间
     */
    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    /**
     * 设置标签
     */
    public void setLabel(String lable) {
        this.label = lable;
    }

    /**
     * 设置联系人来源类型
     */
    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    /**
     * 设置联系人类型
     */
    public void setContactType(int contactType) {
        this.contactType = contactType;
    }

    /**
     * 设置性别
     */
    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * 设置易购号
     */
    public void setEbuyNumber(String ebuyNumber) {
        this.ebuyNumber = ebuyNumber;
    }

    /**
     * 设置个性签名
     */
    public void setSignature(String signature) {
        this.signature = signature;
    }

    /**
     * 设置是否免打扰
     */
    public void setIsMute(int isMute) {
        this.isMute = isMute;
    }

    /**
     * 设置手机号
     */
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * 设置手机号全拼搜索字段
     */
    public void setPhoneSearchNumber(String phoneSearchNumber) {
        this.phoneSearchNumber = phoneSearchNumber;
    }

    /**
     * 获取加密的联系人ID
     */
    public String getEnContactId() {
        return enContactId;
    }

    /**
     * 设置加密的联系人ID
     */
    public void setEnContactId(String enContactId) {
        this.enContactId = enContactId;
    }

    /**
     * 获取添加我的已读状态
     */
    public int getAddMeReadState() {
        return addMeReadState;
    }

    /**
     * 设置添加我的已读状态
     */
    public void setAddMeReadState(int addMeReadState) {
        this.addMeReadState = addMeReadState;
    }

    /**
     * 设置联系人名称
     */
    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    /**
     * 设置联系人来源
     */
    public void setContactFrom(String contactFrom) {
        this.contactFrom = contactFrom;
    }

    /**
     * 获取联系人状态
     */
    public int getContactStatus() {
        return contactStatus;
    }

    /**
     * 设置联系人状态
     */
    public void setContactStatus(int contactState) {
        this.contactStatus = contactState;
    }

    /**
     * Lists the parceled fields plus the two UI flags. contactName and contactFrom are not
     * included.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ContactEntity{")
                .append("id=").append(id)
                .append(", userId='").append(userId).append('\'')
                .append(", contactId='").append(contactId).append('\'')
                .append(", groupId='").append(groupId).append('\'')
                .append(", groupName='").append(groupName).append('\'')
                .append(", createTime=").append(createTime)
                .append(", nickName='").append(nickName).append('\'')
                .append(", isAutoNick='").append(isAutoNick).append('\'')
                .append(", pinyinName='").append(pinyinName).append('\'')
                .append(", remarksName='").append(remarksName).append('\'')
                .append(", remarksPinYinName='").append(remarksPinYinName).append('\'')
                .append(", portraitUrl='").append(portraitUrl).append('\'')
                .append(", appCode='").append(appCode).append('\'')
                .append(", relationShip=").append(relationShip)
                .append(", isAddedMe=").append(isAddedMe)
                .append(", isInPhone=").append(isInPhone)
                .append(", phoneName='").append(phoneName).append('\'')
                .append(", phoneNamePinYinName='").append(phoneNamePinYinName).append('\'')
                .append(", verificationInfo='").append(verificationInfo).append('\'')
                .append(", lastUpdateTime=").append(lastUpdateTime)
                .append(", label='").append(label).append('\'')
                .append(", fromType=").append(fromType)
                .append(", contactType=").append(contactType)
                .append(", sex=").append(sex)
                .append(", ebuyNumber='").append(ebuyNumber).append('\'')
                .append(", signature='").append(signature).append('\'')
                .append(", isMute=").append(isMute)
                .append(", phoneNumber='").append(phoneNumber).append('\'')
                .append(", phoneSearchNumber='").append(phoneSearchNumber).append('\'')
                .append(", enContactId='").append(enContactId).append('\'')
                .append(", addMeReadState=").append(addMeReadState)
                .append(", contactStatus=").append(contactStatus)
                .append(", isSelected=").append(isSelected)
                .append(", isGroupChecked=").append(isGroupChecked)
                .append('}');
        return builder.toString();
    }

    /**
     * 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them. This order is not the
     * declaration order, so change both methods together. isSelected and isGroupChecked are not
     * written, so a copy passed through a Parcel always has both set back to false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(userId);
        dest.writeString(contactId);
        dest.writeString(enContactId);
        dest.writeString(groupId);
        dest.writeString(groupName);
        dest.writeLong(createTime);
        dest.writeString(nickName);
        dest.writeString(isAutoNick);
        dest.writeString(pinyinName);
        dest.writeString(remarksName);
        dest.writeString(remarksPinYinName);
        dest.writeString(portraitUrl);
        dest.writeString(appCode);
        dest.writeInt(relationShip);
        dest.writeInt(isAddedMe);
        dest.writeInt(isInPhone);
        dest.writeString(verificationInfo);
        dest.writeLong(lastUpdateTime);
        dest.writeString(label);
        dest.writeInt(fromType);
        dest.writeInt(contactType);
        dest.writeInt(sex);
        dest.writeString(ebuyNumber);
        dest.writeString(signature);
        dest.writeInt(isMute);
        dest.writeString(phoneName);
        dest.writeString(phoneNumber);
        dest.writeString(phoneSearchNumber);
        dest.writeString(phoneNamePinYinName);
        dest.writeInt(addMeReadState);
        dest.writeInt(contactStatus);
        dest.writeString(contactName);
        dest.writeString(contactFrom);
    }

    /**
     * Orders contacts by contactId, compared as plain strings by character code. For example, "10"
     * sorts before "9" because '1' is less than '9'.
     */
    @Override
    public int compareTo(ContactEntity entity) {
        // A null argument is reported as equal rather than throwing.
        if (null == entity) {
            return 0;
        }
        // An empty or null contactId on this side sorts first, unless the other one is also empty,
        // in which case they are equal.
        if (TextUtils.isEmpty(contactId)) {
            return TextUtils.isEmpty(entity.getContactId()) ? 0 : -1;
        }
        return (this.contactId).compareTo(entity.getContactId());
    }
}
