package com.mivaro.service.ebuy.service.user.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.service.location.model.City;
import com.mivaro.service.ebuy.service.location.model.District;
import com.mivaro.service.ebuy.service.location.model.Province;
import com.mivaro.service.ebuy.service.location.model.SNAddress;
import com.mivaro.service.ebuy.service.location.model.Store;
import com.mivaro.service.ebuy.service.location.model.Town;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收货人
 */
public class SNReceiver implements Parcelable {

    public static final Parcelable.Creator<SNReceiver> CREATOR = new Parcelable.Creator<SNReceiver>() {
        @Override
        public SNReceiver createFromParcel(Parcel source) {
            return new SNReceiver(source);
        }

        @Override
        public SNReceiver[] newArray(int size) {
            return new SNReceiver[size];
        }
    };

    /**
     * 默认 为此地址是默认地址
     */
    public static final String FLAG_DEFAULT_RECEIVER = "100000000010";
    public static final String FLAG_NON_DEFAULT_RECEIVER = "100000000020";

    /**
     * 收货人ID
     */
    private String addressNo;

    /**
     * 门店的id ,不为空的，送门店，
     */
    private String siteCode = "";

    /**
     * 收货人地址（省市区街道）
     */
    private SNAddress address;

    /**
     * 地址（省市区、街道, 小区，楼座号，门牌号）
     */
    private String addressContent;

    /**
     * 省市区、街道, 小区，楼座号，门牌号
     */
    private String totalAddress;

    /**
     * 邮政编码
     */
    private String postalCode;

    /**
     * 收货人姓名
     */
    private String receiverName;

    /**
     * 收货人电话
     */
    private String receiverPhone;

    /**
     * 是否是默认收货人
     */
    private String preferFlag;

    /**
     * 收货人省市区街道编码,由市区街道编码拼接的
     */
    private String jurstCode;

    private String siteType = "";

    /**
     * 解析生成收货人
     *
     * @param receiverString 收货人json
     */
    public static SNReceiver getSNReceiver(String receiverString) {
        // Returns null for null or empty input and also when the JSON fails to parse, so callers
        // must handle null.
        if (TextUtils.isEmpty(receiverString)) {
            return null;
        }
        try {
            SNReceiver result = new SNReceiver();
            JSONObject jsonObject = new JSONObject(receiverString);

            // Missing keys become "" through optString, not null.
            result.addressNo = jsonObject.optString("addressNo");
            result.siteCode = jsonObject.optString("siteCode");
            result.addressContent = jsonObject.optString("addressContent");
            result.totalAddress = jsonObject.optString("totalAddress");
            result.postalCode = jsonObject.optString("postalCode");
            result.receiverName = jsonObject.optString("receiverName");
            result.receiverPhone = jsonObject.optString("receiverPhone");
            result.preferFlag = jsonObject.optString("preferFlag");
            result.jurstCode = jsonObject.optString("jurstCode");

            JSONObject addressJson = jsonObject.optJSONObject("address");
            // An empty address object counts as absent. toJSONString writes {} for a null address,
            // so a round trip gives null back.
            if (addressJson == null || addressJson.length() == 0) {
                result.address = null;
            } else {
                result.address = SNAddress.getSNAddress(addressJson);
            }
            return result;
        } catch (JSONException e) {
            SuningLog.e("SNReceiver getSNReceiver", e);
        }
        return null;
    }

    /**
     * 构造方法
     *
     * @param receiverName 收货人姓名
     * @param receiverPhone 收货人电话
     * @param address 收货人地址
     * @param addressContent 省市区、街道, 小区，楼座号，门牌号
     * @param postalCode 邮政编码
     * @param defaultFlag 为true时为默认 "100000000010"
     */
    public SNReceiver(String receiverName, String receiverPhone, SNAddress address, String addressContent,
            String postalCode, boolean defaultFlag) {
        // With a null address nothing is assigned: siteCode and siteType keep their ""
        // initializers and every other field stays null.
        if (address != null) {
            this.addressNo = "";
            this.siteCode = "";
            this.siteType = "";
            updateReceiver(receiverName, receiverPhone);
            // Runs after updateReceiver. It sets totalAddress, preferFlag, postalCode and
            // jurstCode.
            updateAddress(address, addressContent, postalCode, defaultFlag);

        }
    }

    /**
     * 构造方法
     *
     * @param receiver    收货人
     * @param addressNo   地址ID
     * @param address     收货人地址
     * @param defaultFlag 为true时为默认 "100000000010"
     */
    public SNReceiver(String addressNo, String receiver, String phone, SNAddress address, String addressContent,
            String postalCode, boolean defaultFlag) {
        if (address != null) {
            this.addressNo = addressNo;
            this.siteCode = "";
            this.siteType = "";
            updateReceiver(receiver, phone);
            updateAddress(address, addressContent, postalCode, defaultFlag);

        }
    }

    /**
     * 构造方法
     *
     * @param receiverName 收货人姓名
     * @param receiverPhone 收货人电话
     * @param address 收货人地址
     */
    public SNReceiver(String receiverName, String receiverPhone, SNAddress address) {
        if (address != null) {
            this.addressNo = "";
            // A non-empty siteCode makes isSelfPick() true, and updateAddress(address) builds
            // totalAddress from the store name.
            this.siteCode = "143000000080";
            this.siteType = "";
            updateReceiver(receiverName, receiverPhone);
            updateAddress(address);

        }
    }

    /**
     * SNReceiver对象自行初始化JSONObject.
     *
     * @param jsonRcr jsonRcr
     */
    public SNReceiver(JSONObject jsonRcr) {
        // A null object leaves every field at its default, as the other constructors do for a null
        // address.
        if (jsonRcr != null) {
            this.addressNo = jsonRcr.optString("addressNo");
            this.siteCode = jsonRcr.optString("siteCode");
            this.siteType = jsonRcr.optString("siteType");

            // address相关
            long oldTimeMills = System.currentTimeMillis();
            // Province, city, district and town/store all get the same timestamp.
            Province pr = new Province(jsonRcr.optString("provinceName"), jsonRcr.optString("province"),
                    jsonRcr.optString("provinceCode"), "", oldTimeMills);
            City ct = new City(pr, jsonRcr.optString("cityName"), jsonRcr.optString("city"),
                    jsonRcr.optString("cityCode"), jsonRcr.optString("cityMdm"), oldTimeMills);
            District di = new District(ct, jsonRcr.optString("districtName"), jsonRcr.optString("district"),
                    jsonRcr.optString("districtCode"), "", oldTimeMills);
            // Empty siteCode means home delivery, and the fourth level is built as a Town.
            // Otherwise the same town keys build a Store, and totalAddress uses the store name.
            boolean isSendOff = TextUtils.isEmpty(siteCode);
            if (isSendOff) {
                Town tw = new Town(di, jsonRcr.optString("townName"), jsonRcr.optString("town"),
                        jsonRcr.optString("townCode"), "", oldTimeMills);
                this.address = new SNAddress(tw);
            } else {
                Store st = new Store(di, jsonRcr.optString("townName"), jsonRcr.optString("town"),
                        jsonRcr.optString("townCode"), "", oldTimeMills);
                this.address = new SNAddress(st);
            }
            this.addressContent = jsonRcr.optString("addressContent");
            // Parts are joined with no separator. Province "A", city "B", district "C", town "D"
            // and content "No.5" give "ABCDNo.5".
            this.totalAddress = new StringBuffer(address.getProvinceName()).append(address.getCityName())
                    .append(address.getDistrictName()).append(isSendOff ? address.getTownName() : address.getStoreName()).append
                            (addressContent).toString();
            // This format uses the keys recipient, tel and zipCode, unlike the keys read by
            // getSNReceiver.
            this.receiverName = jsonRcr.optString("recipient");
            this.receiverPhone = jsonRcr.optString("tel");
            this.preferFlag = jsonRcr.optString("preferFlag");
            this.postalCode = jsonRcr.optString("zipCode");
            this.jurstCode = jsonRcr.optString("jurstCode");
            // Only filled when no jurstCode was sent and all three PD codes are non-empty. City
            // "10", district "01" and town "05" give "100105". The province is not included.
            if (TextUtils.isEmpty(jurstCode)
                    && !TextUtils.isEmpty(address.getCityPDCode())
                    && !TextUtils.isEmpty(address.getDistrictPDCode())
                    && !TextUtils.isEmpty(address.getTownPDCode())) {
                jurstCode = address.getCityPDCode() + address.getDistrictPDCode() + address.getTownPDCode();
            }
        }
    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them.
     */
    private SNReceiver(Parcel in) {
        addressNo = in.readString();
        siteCode = in.readString();
        address = in.readParcelable(SNAddress.class.getClassLoader());
        addressContent = in.readString();
        totalAddress = in.readString();
        postalCode = in.readString();
        receiverName = in.readString();
        receiverPhone = in.readString();
        preferFlag = in.readString();
        jurstCode = in.readString();
        siteType = in.readString();
    }

    /**
     * Used only by getSNReceiver, which fills the fields itself.
     */
    private SNReceiver() {
    }

    /**
     * 判断输入地址与当前收货人的地址是否相同, 包括省市区
     *
     * @param address 目标地址
     */
    public boolean addressEquals(SNAddress address) {
        // An incomplete receiver never matches. The argument must be non-null.
        if (this.isIllegal()) {
            return false;
        }

        // Only the province, city and district B2C codes are compared. Town, store and street text
        // are ignored.
        return this.address.getProvinceB2CCode().equals(address.getProvinceB2CCode()) && this.address.getCityB2CCode()
                .equals(address.getCityB2CCode()) && this.address.getDistrictB2CCode().equals(address
                .getDistrictB2CCode
                        ());
    }

    @Override
    public boolean equals(Object obj) {
        // Equality uses name, phone and full address text only. addressNo, siteCode and preferFlag
        // play no part.
        return obj != null && obj instanceof SNReceiver
                && TextUtils.equals(this.receiverName, ((SNReceiver) obj).receiverName)
                && TextUtils.equals(this.receiverPhone, ((SNReceiver) obj).receiverPhone)
                && TextUtils.equals(this.totalAddress, ((SNReceiver) obj).totalAddress);
    }

    @Override
    public int hashCode() {
        int result = receiverName == null ? 0 : receiverName.hashCode();
        result = 31 * result + (receiverPhone == null ? 0 : receiverPhone.hashCode());
        result = 31 * result + (totalAddress == null ? 0 : totalAddress.hashCode());
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public SNAddress getAddress() {
        return this.address;
    }

    public String getAddressContent() {
        return this.addressContent;
    }

    public String getAddressNo() {
        return this.addressNo;
    }

    public String getJurstCode() {
        return this.jurstCode;
    }

    /**
     * 收货人邮编
     */
    public String getPostalCode() {
        return this.postalCode;
    }

    public String getPreferFlag() {
        return this.preferFlag;
    }

    public String getReceiverName() {
        return this.receiverName;
    }

    public String getReceiverPhone() {
        return this.receiverPhone;
    }

    /**
     * 收货人地址到门店的id
     */
    public String getSiteCode() {
        return this.siteCode;
    }

    /**
     * 门店类型
     */
    public String getSiteType() {
        return this.siteType;
    }

    public String getTotalAddress() {
        return this.totalAddress;
    }

    /**
     * 是否默认地址，用于用户选择默认收货地址时使用
     */
    public boolean isDefaultReceiver() {
        // Only the exact default flag counts. An empty or other preferFlag reads as not default.
        return FLAG_DEFAULT_RECEIVER.equals(preferFlag);
    }

    /**
     * 地址接口，是否非法，（比如不完整地址）
     *
     * @return 不完整地址返回true
     */
    public boolean isIllegal() {
        // A level is present if either its B2C or its PD code is non-empty. Missing province, city
        // or district makes the receiver illegal, and town is not checked.
        if (address == null) {
            return true;
        }
        boolean isProvinceIllegal = TextUtils.isEmpty(address.getProvinceB2CCode()) && TextUtils.isEmpty(address
                .getProvincePDCode());
        boolean isCityIllegal = TextUtils.isEmpty(address.getCityB2CCode()) && TextUtils.isEmpty(address
                .getCityPDCode());
        boolean isDistrictIllegal = TextUtils.isEmpty(address.getDistrictB2CCode()) && TextUtils.isEmpty
                (address.getDistrictPDCode());
        return isProvinceIllegal || isCityIllegal || isDistrictIllegal;
    }

    /**
     * 是否是门店自提
     */
    public boolean isSelfPick() {
        // Decided only by siteCode being non-empty. siteType is not consulted.
        return !TextUtils.isEmpty(siteCode);
    }

    /**
     * 用于用户选择默认收货地址时使用
     *
     * @param defaultReceiver true代表默认地址
     */
    public void setDefaultReceiver(boolean defaultReceiver) {
        // Always sets one of the two flags and never leaves it empty, unlike
        // updateAddress(SNAddress), which clears it.
        this.preferFlag = defaultReceiver ? FLAG_DEFAULT_RECEIVER : FLAG_NON_DEFAULT_RECEIVER;
    }

    public String toJSONString() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("addressNo", addressNo);
            jsonObject.put("siteCode", siteCode);
            jsonObject.put("addressContent", addressContent);
            jsonObject.put("totalAddress", totalAddress);
            jsonObject.put("postalCode", postalCode);
            jsonObject.put("receiverName", receiverName);
            jsonObject.put("receiverPhone", receiverPhone);
            jsonObject.put("preferFlag", preferFlag);
            jsonObject.put("jurstCode", jurstCode);
            // A null address is written as {}, which getSNReceiver reads back as null.
            jsonObject.put("address", address == null ? new JSONObject() : address.toJSON());

            return jsonObject.toString();
        } catch (JSONException e) {
            SuningLog.e("SNAddress toJSONString", e);
        }

        // "" on failure, which getSNReceiver turns into null.
        return "";
    }

    public void updateAddress(SNAddress address, String addressContent, String postalCode, boolean isDefReceiver) {
        this.address = address;
        if (this.address == null) {
            this.address = new SNAddress();
        }
        // address相关
        this.addressContent = addressContent;
        this.totalAddress = new StringBuffer(address.getProvinceName()).append(address.getCityName())
                .append(address.getDistrictName()).append(address.getTownName()).append(addressContent).toString();
        this.preferFlag = isDefReceiver ? FLAG_DEFAULT_RECEIVER : FLAG_NON_DEFAULT_RECEIVER;
        this.postalCode = postalCode;
        // Cleared first, so the previous code is dropped and is replaced only when all three PD
        // codes exist.
        this.jurstCode = "";
        if (TextUtils.isEmpty(jurstCode)
                && !TextUtils.isEmpty(address.getCityPDCode())
                && !TextUtils.isEmpty(address.getDistrictPDCode())
                && !TextUtils.isEmpty(address.getTownPDCode())) {
            jurstCode = address.getCityPDCode() + address.getDistrictPDCode() + address.getTownPDCode();
        }
    }

    /**
     * 更新收货人地址
     *
     * @param address 收货人地址
     */
    public void updateAddress(SNAddress address) {
        // Store variant: totalAddress joins the region names with the store name and leaves out
        // addressContent. preferFlag, postalCode and jurstCode are cleared.
        this.address = address;
        if (this.address == null) {
            this.address = new SNAddress();
        }
        this.address = address;
        this.totalAddress = new StringBuffer(address.getProvinceName()).append(address.getCityName())
                .append(address.getDistrictName()).append(address.getStoreName()).toString();
        this.preferFlag = "";
        this.postalCode = "";
        this.jurstCode = "";

    }

    /**
     * 更新收货人地址
     *
     * @param addressContent 省市区、街道, 小区，楼座号，门牌号
     */
    public void updateAddressContent(String addressContent) {
        // address相关
        this.addressContent = addressContent;
        // Without an address, totalAddress is just the free text.
        if (this.address == null) {
            this.totalAddress = addressContent;
        } else {
            this.totalAddress = new StringBuffer(address.getProvinceName()).append(address.getCityName())
                    .append(address.getDistrictName()).append(address.getTownName()).append(addressContent).toString();
        }
    }

    /**
     * 更新收货人地址编码
     *
     * @param code 收货人地址编码
     */
    public void updateJurstCode(String code) {
        // null is ignored, while "" is accepted and clears the code.
        if (code != null) {
            this.jurstCode = code;
        }
    }

    /**
     * 更新收货人姓名和电话
     *
     * @param receiverName 姓名
     * @param receiverPhone 电话
     */
    public void updateReceiver(String receiverName, String receiverPhone) {
        this.receiverName = receiverName;
        this.receiverPhone = receiverPhone;
    }

    /**
     * 更新收货人站点storeCode
     *
     * @param siteCode 门店id
     */
    public void updateSiteCode(String siteCode) {
        this.siteCode = siteCode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.addressNo);
        dest.writeString(this.siteCode);
        // The address is written as a nested Parcelable, and the constructor reads it back with
        // SNAddress's class loader.
        dest.writeParcelable(this.address, 0);
        dest.writeString(this.addressContent);
        dest.writeString(this.totalAddress);
        dest.writeString(this.postalCode);
        dest.writeString(this.receiverName);
        dest.writeString(this.receiverPhone);
        dest.writeString(this.preferFlag);
        dest.writeString(this.jurstCode);
        dest.writeString(this.siteType);
    }
}
