package etc.obu.data;

/**
 * Declaration order fixes ordinal(), so reordering changes those values.
 */
public enum ConnectState {

    CONNECT_IDLE,							//表示空闲状态
    ADAPTER_NULL,							//手机的蓝牙无效
    BT_DISABLE,     					 	//手机的蓝牙没有打开
    SERVICE_INVALID,						//GATT服务无效
    CONNECT_ALREADY,						//已经连接设备

    SCANNING,								//正在扫描蓝牙设备
    SCAN_TIMEOUT,							//扫描超时

    FOUND_DEVICE,							//扫描到蓝牙设备
    NO_FIND_DEVICE,							//未找到设备
    SERVICES_DISCOVERED,

    DISCONNECTED,							//断开连接

}
