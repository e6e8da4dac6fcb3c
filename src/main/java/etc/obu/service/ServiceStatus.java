package etc.obu.service;

import android.os.Parcel;
import android.os.Parcelable;

import common.base.core.data.util.bytes.ByteUtil2;
import text.CommonUtils2;

/**
 * Status of a device operation: code 0 is success, and every other code is treated as an error
 * when logged. subCode stays -1 unless a Parcel sets it.
 */
public class ServiceStatus implements Parcelable {

    /**
     * Defaults describe a timeout or a lost connection, so a status that is never updated still
     * reports an error.
     */
    private int code = 1; //错误码
    private String info = "未知错误：指令超时或者设备已经断开连接";//错误信息
    private String message;
    private int subCode = -1;

    public ServiceStatus() {
    }

    public int getCode() {
        return code;
    }


    public String getInfo() {
        return info;
    }

    /**
     * Code 0 logs at info level; every other code, including -1 and the default 1, logs as a
     * warning.
     */
    public void logStatus() {
        if (code == 0) {

            ByteUtil2.logInfo(this, CommonUtils2.newBuilderString("service status[code = ").append(code)
                    .append(", info = ").append(info)
                    .append(" message = ").append(message).append("]").toString());
        } else {
            ByteUtil2.logWarning(this, CommonUtils2.newBuilderString("service status[code = ").append(code)
                    .append(", info = ").append(info)
                    .append(" message = ").append(message).append("]").toString());
        }
    }

    /**
     * Marks the busy state: code -1 with a request to wait for the running task. message and
     * subCode keep their values.
     */
    public void reset() {
        code = -1;
        info = "请等待当前正在执行的业务完成";
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeInt(subCode);
        dest.writeString(info);
        dest.writeString(message);
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<ServiceStatus> CREATOR = new Creator<ServiceStatus>() {
        @Override
        public ServiceStatus createFromParcel(Parcel in) {
            return new ServiceStatus(in);
        }

        @Override
        public ServiceStatus[] newArray(int size) {
            return new ServiceStatus[size];
        }
    };

    public void setCode(int code) {
        this.code = code;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * sw is a four-character status word matched by exact, case-sensitive string equality, so
     * "6a82" falls to the default text. The switch on a String throws NullPointerException for a
     * null sw.
     */
    public void decodeMessage(String sw) {
        // message is first built from sw and ":"; each branch then adds its description to that
        // prefix.
        message = CommonUtils2.concatTwo(sw, ":");

        switch (sw) {

            case "6900":
                message = CommonUtils2.appendTwoReturn(new StringBuilder(), message, "CLA与线路保护要求不匹配");
                break;
            case "6901":
                message = CommonUtils2.appendTwoReturn(new StringBuilder(), message, "无效的状态");
                break;
            case "6981":
                message = CommonUtils2.appendTwoReturn(new StringBuilder(), message, "命令与文件结构不相容");
                break;
            case "6982":
                message = CommonUtils2.appendTwoReturn(new StringBuilder(), message, "不满足安全状态");
                break;
            case "6983":
                message = CommonUtils2.appendTwoReturn(new StringBuilder(), message, "密钥被锁死");
                break;
            case "6985":
                message = CommonUtils2.appendTwoReturn(new StringBuilder(), message, "使用条件不满足");
                break;
            case "6987":
                message = CommonUtils2.appendTwoReturn(new StringBuilder(), message, "无安全报文");
                break;
            case "6988":
                message = CommonUtils2.appendTwoReturn(new StringBuilder(), message, "安全报文数据项不正确");
                break;
            case "6A80":
                message = CommonUtils2.appendTwoReturn(new StringBuilder(), message, "数据域参数错误");
                break;
            case "6A81":
                message = CommonUtils2.appendTwoReturn(new StringBuilder(), message, "功能不支持或卡中无MF或卡已锁定");
                break;
            case "6A82":
                message = CommonUtils2.appendTwoReturn(new StringBuilder(), message, "文件未找到");
                break;
            case "6A83":
                message = CommonUtils2.appendTwoReturn(new StringBuilder(), message, "记录未找到");
                break;
            case "6A84":
                message = CommonUtils2.appendTwoReturn(new StringBuilder(), message, "文件无足够空间");
                break;
            case "6A86":
                message = CommonUtils2.appendTwoReturn(new StringBuilder(), message, "参数P1P2错误");
                break;
            case "6B00":
                message = CommonUtils2.appendTwoReturn(new StringBuilder(), message, "在达到Le/Lc字节之前文件结束，偏移量错误");
                break;
            case "6Cxx":
                message = CommonUtils2.appendTwoReturn(new StringBuilder(), message, "Le错误");
                break;
            case "6E00":
                message = CommonUtils2.appendTwoReturn(new StringBuilder(), message, "无效的CLA");
                break;
            case "6F00":
                message = CommonUtils2.appendTwoReturn(new StringBuilder(), message, "数据无效");
                break;
            case "9302":
                message = CommonUtils2.appendTwoReturn(new StringBuilder(), message, "MAC错误");
                break;
            case "9303":
                message = CommonUtils2.appendTwoReturn(new StringBuilder(), message, "应用已被锁定");
                break;
            case "9401":
                message = CommonUtils2.appendTwoReturn(new StringBuilder(), message, "金额不足");
                break;
            case "9403":
                message = CommonUtils2.appendTwoReturn(new StringBuilder(), message, "密钥未找到");
                break;
            case "9406":
                message = CommonUtils2.appendTwoReturn(new StringBuilder(), message, "所需的MAC不可用");
                break;
            case "0A01":
                message = CommonUtils2.appendTwoReturn(new StringBuilder(), message, "通讯失败");
                break;
            case "1000":
                message = CommonUtils2.appendTwoReturn(new StringBuilder(), message, "连接超时");
                break;
            case "1001":
                message = CommonUtils2.appendTwoReturn(new StringBuilder(), message, "响应报文不全");
                break;
            case "6281":
                message = CommonUtils2.appendTwoReturn(new StringBuilder(), message, "回送的数据可能错误");
                break;
            case "6283":
                message = CommonUtils2.appendTwoReturn(new StringBuilder(), message, "选择文件无效，文件或密钥校验校验错误");
                break;
            case "6400":
                message = CommonUtils2.appendTwoReturn(new StringBuilder(), message, "状态标志未改变");
                break;
            case "6581":
                message = CommonUtils2.appendTwoReturn(new StringBuilder(), message, "写EEPROM不成功");
                break;
            case "6700":
                message = CommonUtils2.appendTwoReturn(new StringBuilder(), message, "错误的长度");
                break;
            default:
                message = CommonUtils2.appendTwoReturn(new StringBuilder(), message, "未知错误");
                break;

        }

    }

    /**
     * Leaves message null and subCode at -1.
     */
    public ServiceStatus(int code, String info) {
        this.code = code;
        this.info = info;
    }

    protected ServiceStatus(Parcel in) {
        code = in.readInt();
        info = in.readString();
        message = in.readString();
        subCode = in.readInt();
    }
}
