package com.mivaro.mobile.epa.lifepaycost.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One form-element description. It can be parcelled, and a list of them can be turned into a JSON
 * array string.
 */
public class ModeExtensionBean implements Parcelable {

    private String cancellateField; // 缴费充值取消字段
    private String elementType; // 元素类型
    private String id; // key
    private String lable; // 中文名字
    private String message; // 错误提示信息
    private String queryField; // 账号查询字段
    private String reg; // 正则表达式
    private String value; // value
    /**
     * Stays 0 when the JSON has no isHidden value.
     */
    private int isHidden; // 是否隐藏，没有此字段时为0

    public String getCancellateField() {
        return cancellateField;
    }

    public String getElementType() {
        return elementType;
    }

    public String getId() {
        return id;
    }

    public int getIsHidden() {
        return isHidden;
    }

    public String getLable() {
        return lable;
    }

    public String getMessage() {
        return message;
    }

    public String getQueryField() {
        return queryField;
    }

    public String getReg() {
        return reg;
    }

    public String getValue() {
        return value;
    }

    /**
     * A null or empty list gives "", not "[]".
     */
    public static String toJsonString(List<ModeExtensionBean> ext1List) {
        if (ext1List == null || ext1List.size() == 0) {
            return "";
        }
        int size = ext1List.size();
        JSONArray json = new JSONArray();
        for (int i = 0; i < size; i++) {
            JSONObject jsonObject = new JSONObject();
            ModeExtensionBean extensionBean = ext1List.get(i);
            // A null getter value removes that key from the object, so null fields are simply
            // absent in the output.
            try {
                jsonObject.put("cancellateField", extensionBean.getCancellateField());
                jsonObject.put("elementType", extensionBean.getElementType());
                jsonObject.put("id", extensionBean.getId());
                jsonObject.put("lable", extensionBean.getLable());
                jsonObject.put("message", extensionBean.getMessage());
                jsonObject.put("queryField", extensionBean.getQueryField());
                jsonObject.put("reg", extensionBean.getReg());
                jsonObject.put("value", extensionBean.getValue());
                jsonObject.put("isHidden", extensionBean.getIsHidden());
            } catch (Exception e) {
                LogUtils.logException(e);
            }
            LogUtils.d("ext1List json:", jsonObject.toString());
            json.put(jsonObject);
        }

        LogUtils.d("ext1List:", json.toString());
        return json.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Eight strings then one int. The protected constructor reads them back in this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cancellateField);
        dest.writeString(this.elementType);
        dest.writeString(this.id);
        dest.writeString(this.lable);
        dest.writeString(this.message);
        dest.writeString(this.queryField);
        dest.writeString(this.reg);
        dest.writeString(this.value);
        dest.writeInt(this.isHidden);
    }

    public ModeExtensionBean() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote.
     */
    protected ModeExtensionBean(Parcel in) {
        this.cancellateField = in.readString();
        this.elementType = in.readString();
        this.id = in.readString();
        this.lable = in.readString();
        this.message = in.readString();
        this.queryField = in.readString();
        this.reg = in.readString();
        this.value = in.readString();
        this.isHidden = in.readInt();
    }

    public static final Creator<ModeExtensionBean> CREATOR = new Creator<ModeExtensionBean>() {
        @Override
        public ModeExtensionBean createFromParcel(Parcel source) {return new ModeExtensionBean(source);}

        @Override
        public ModeExtensionBean[] newArray(int size) {return new ModeExtensionBean[size];}
    };

    /**
     * Missing or JSON-null keys keep the current value. Numbers arrive as strings through
     * getString. A non-numeric isHidden throws JSONException.
     */
    public void parseFromJson(JSONObject object) throws JSONException {
        if (!object.isNull("cancellateField"))
            this.cancellateField = object.getString("cancellateField");
        if (!object.isNull("elementType"))
            this.elementType = object.getString("elementType");
        if (!object.isNull("id"))
            this.id = object.getString("id");
        if (!object.isNull("lable"))
            this.lable = object.getString("lable");
        if (!object.isNull("message"))
            this.message = object.getString("message");
        if (!object.isNull("queryField"))
            this.queryField = object.getString("queryField");
        if (!object.isNull("reg"))
            this.reg = object.getString("reg");
        if (!object.isNull("value"))
            this.value = object.getString("value");
        if (!object.isNull("isHidden"))
            this.isHidden = object.getInt("isHidden");
    }

    public void setValue(String value) {
        this.value = value;
    }

}
