package com.mivaro.mobile.epa.launcher.loan.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * 首页贷全系列产品信息
 * 随心借，现金贷
 *
 */
public class CommonLoanInfoModel implements Parcelable{
    /**
     * Not filled by loadFromJson; the loader that builds this object sets it to the key it is
     * stored under, such as "xjd" or "rxf".
     */
    public String productType;/** 产品类型 */
    public String name;/** 贷款信息中文注释 */
    public String icon;/** 我的贷款图标 */
    public String url;/**跳转url**/
    public String overdueUrl;/**跳转逾期页面的url**/
    public String desc;/**描述**/
    public boolean quotaFlag = false;/**额度状态**/
    public String needPayAmount;/**待还款金额**/
    public String subUsableCredit;/**可用额度**/
    public boolean overdue = false;/**是否逾期**/
    public String remark;/**特殊提示**/
    public String sort;/**首页排序**/
    public String ticketCount;/**优惠券数量**/
    public String bubble;/**气泡标题**/
    public String originalName;/**入口原名称**/
    public String buttonName;/**按钮名称**/
    public String originalButtonName;/**按钮原名称**/

    public CommonLoanInfoModel(){

    }

    /**
     * Missing keys become "" through optString, not null. A null object leaves every field as it
     * was.
     */
    public void loadFromJson(JSONObject object) {
        if (object == null)
            return;
        name = object.optString("name");
        icon = object.optString("icon");
        url = object.optString("url");
        overdueUrl = object.optString("overdueUrl");
        desc = object.optString("desc");
        // Only the exact string "01" sets the flag. Any other value, or a missing key, sets it to
        // false.
        if("01".equals(object.optString("quotaFlag")))
            quotaFlag = true;
        else
            quotaFlag = false;
        needPayAmount = object.optString("loanNeedPayAmt");
        subUsableCredit = object.optString("subUsableCredit");
        // Same "01" rule as quotaFlag. Any other value means not overdue.
        if("01".equals(object.optString("isOverdue")))
            overdue = true;
        else
            overdue = false;
        remark = object.optString("remark");
        sort = object.optString("sort");
        ticketCount = object.optString("ticketCount");
        bubble = object.optString("bubble");
        originalName = object.optString("oname");
        buttonName = object.optString("buttonName");
        originalButtonName = object.optString("obuttonName");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here must match the Parcel constructor exactly. originalButtonName is
     * written before buttonName in both places, so keep that pair in step if either side changes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productType);
        dest.writeString(name);
        dest.writeString(icon);
        dest.writeString(url);
        dest.writeString(overdueUrl);
        dest.writeString(desc);
        // Booleans travel as one byte, 1 or 0, and are read back as "non-zero means true".
        dest.writeByte((byte) (quotaFlag ? 1 : 0));
        dest.writeString(needPayAmount);
        dest.writeString(subUsableCredit);
        dest.writeByte((byte) (overdue ? 1 : 0));
        dest.writeString(remark);
        dest.writeString(sort);
        dest.writeString(ticketCount);
        dest.writeString(bubble);
        dest.writeString(originalName);
        dest.writeString(originalButtonName);
        dest.writeString(buttonName);
    }
    /**
     * Reads in the same order writeToParcel writes. Any mismatch shifts every later field.
     */
    public CommonLoanInfoModel(Parcel in) {
        productType = in.readString();
        name = in.readString();
        icon = in.readString();
        url = in.readString();
        overdueUrl = in.readString();
        desc = in.readString();
        quotaFlag = in.readByte() != 0;
        needPayAmount = in.readString();
        subUsableCredit = in.readString();
        overdue = in.readByte() != 0;
        remark = in.readString();
        sort = in.readString();
        ticketCount = in.readString();
        bubble = in.readString();
        originalName = in.readString();
        originalButtonName = in.readString();
        buttonName = in.readString();
    }
    public static final Parcelable.Creator<CommonLoanInfoModel> CREATOR = new Parcelable.Creator<CommonLoanInfoModel>() {
        @Override
        public CommonLoanInfoModel createFromParcel(Parcel source) {
            return new CommonLoanInfoModel(source);
        }

        @Override
        public CommonLoanInfoModel[] newArray(int size) {
            return new CommonLoanInfoModel[size];
        }
    };
}
