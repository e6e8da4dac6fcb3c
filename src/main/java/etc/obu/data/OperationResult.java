package etc.obu.data;

/**
 * Codes are 65536 (0x10000) plus a small index; 0 means success.
 */
public class OperationResult {

    private int code;

    private int detail;

    /**
     * A detail of 0 for 65544, or 0x9000 for 65545, is folded into success 0.
     */
    public void setResult(int code, int detail) {
        this.code = code;
        this.detail = detail;
        if(code == 65544 && detail == 0) {
            this.code = 0;
        }
        else if(code == 65545 && detail == 0x9000) {
            this.code = 0;
        }
    }

    public int getErrorCode() { //获取错误码的详细错误值

        // For these two codes the detail status word takes the place of the generic code.
        if(code == 65544 || code == 65545) {

            return detail;
        }
        else {
            return code;
        }
    }

    public String getMessage() {
        String str = "";
        switch (code) {
            case 0:
                str = "操作成功";
                break;
            case 65536:
                str = "操作失败";
                break;
            case 65537:
                str = "无蓝牙功能";
                break;
            case 65538:
                str = "指令接收超时";
                break;
            case 65539:
                str = "未找到蓝牙设备";
                break;
            case 65540:
                str = "指令参数错误";
                break;
            case 65541:
                str = "未找到蓝牙服务";
                break;
            case 65542:
                str = "蓝牙未连接";
                break;
            case 65544:
                // %X prints detail in hex, e.g. 0x6A82 shows as "0x6A82".
                str = String.format("回应包状态错误，错误码为：0x%X", detail);
                break;
            case 65545:
                str = String.format("COS回应包状态错误，错误码为：0x%X", detail);
                break;
            case 65546:
                str = "重复操作";
                break;
            case 65547:
                str = "蓝牙未打开";
                break;
            case 65548:
                str = "接收数据长度错误";
                break;
            case 65549:
                str = "数据校验错误";
                break;
            case 65550:
                str = "设备连接超时";
                break;
            case 65551:
                str = "设备忙";
                break;
            case 65552:
                str = "设备验证失败";
                break;
            // Unlisted codes, such as 65543, get the generic text.
            default:
                str = "其他错误";
                break;
        }
        return str;
    }
}
