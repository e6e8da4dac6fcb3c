package app.ble.state;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;

import com.wanji.etcble.interfaces.BleService;

/**
 *
 * 功能描述: 保存BLE的全局数据
 */
public class BleState {
    /**
     * Process-wide static fields. Every caller reads and writes the same connection state.
     */
    public static BluetoothAdapter adapter;
    public static BluetoothGatt gatt;
    public static BluetoothDevice device;
    public static boolean scanning;
    public static boolean connected;
    public static Context context;
    /**
     * Starts empty rather than null. mtuSize starts at 21.
     */
    public static String deviceAddress = "";
    public static BleService service; // 蓝牙服务
    public static int mtuSize = 21;
}
