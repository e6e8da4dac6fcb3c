package etc.obu.data;

/**
 * Reordering constants changes their ordinal() values.
 */
public enum ResultCode2 {
    SUCCESS,
    FAIL,
    BLE_INVALID,                    //手机的蓝牙功能无效
    TIMEOUT,							//指令超时
    NO_FIND_DEVICE,
    PARA_INVALID,

}
