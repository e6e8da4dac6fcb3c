package app.ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import util.ByteUtil2;

/**
 * BLE客户端SDK：提供蓝牙扫描、连接
 */
public class BleClient implements BleApi {

    private static Context appContext;
    private static BleClient instance;

    // Android系统提供的蓝牙管理类
    private BluetoothManager bluetoothManager;
    private SharedPreferences preferences;
    // Android系统提供的蓝牙适配器
    private BluetoothAdapter bluetoothAdapter;
    // Android系统提供的蓝牙GATT
    private BluetoothGatt gatt;
    private final Object lock = new Object();
    // 保存搜索到的蓝牙设备
    private ArrayList<BluetoothDevice> scannedDevices = new ArrayList<BluetoothDevice>();



    // 连接回调
    LinkResultListener connectListener;
    // 扫描回调
    DeviceListener scanCallback;

    // 向蓝牙设备写数据的Characteristic
    private BluetoothGattCharacteristic writeChar = null;
    // 向蓝牙设备读数据的Characteristic
    private BluetoothGattCharacteristic notifyChar = null;

    // 当前连接会话的全部回复数据
    private List<byte[]> responses = new ArrayList<>();
    private long connectStartTime = 0;

    private HashMap<UUID,List<UUID>> mNotifyCharacteristics = new HashMap<UUID,List<UUID>>();

    private boolean connectPending = false;

    private boolean connected = false;
    private int expectResponeCount = 0;


    /**
     * 蓝牙GATT回调
     */
    @SuppressLint("NewApi")
    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            String log = "onCharacteristicWrite执行" + status;
            if (status == BluetoothGatt.GATT_SUCCESS) {
                byte[] sendCommand = characteristic.getValue();
                log = "发送成功的指令：" + CryptoUtil.toHex(sendCommand);
            } else {
                log = "返回的状态码：" + status;
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);

            byte[] value = characteristic.getValue();
            if (value == null || value.length == 0) {
                return;
            }

            String log = "===change===" + CryptoUtil.toHex(characteristic.getValue());

            String read = CryptoUtil.toHex(characteristic.getValue());

            String subStr = read.substring(0, 1);
            expectResponeCount = Integer.parseInt(subStr, 16);

            log = "设备回复的条数：" + expectResponeCount + "-->" + read;

            if (!read.startsWith("1015")) {
                responses.add(characteristic.getValue());
            }

            log = "resonseBytes size = " + responses.size();
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicRead(gatt, characteristic, status);
            String log = "===read===" + CryptoUtil.toHex(characteristic.getValue());
        }

        //连接状态改变的回调
        @Override
        public void onConnectionStateChange(BluetoothGatt tmpgatt, int status, int newState) {

            String cmd = null;
            connectListener.setResult(String.valueOf(newState), String.valueOf(status));

            cmd = newState + "" + status;

            if (newState == BluetoothProfile.STATE_CONNECTED) {//连接成功则发现服务

                if (status != BluetoothGatt.GATT_SUCCESS) {//尝试连接时出现了错误
                    cmd = "" + status;
                    if (connectPending) {//有线程在等待连接结果
                        synchronized (lock) {
                            if (!connected) {
                                cmd = "与SE 蓝牙卡断开连接:" + (System.currentTimeMillis() - connectStartTime);
                            }
                            lock.notify();//将阻塞的线程唤醒执行到结束
                        }
                        //修改状态
                        connectPending = false;
                    }
                    if (gatt != null) {
                        gatt.close();
                        gatt = null;
                        //修改状态
                        connected = false;
                    }

                } else {//未出现错误

                    //修改状态
                    connected = true;

                    //延迟2s
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }

                    connectListener.setResult(true);
                    connectListener.setResult(String.valueOf(newState), String.valueOf(status));

                    // 发现蓝牙服务
                    cmd = gatt.discoverServices() + "";

                }


            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {//连接已断开
                // 修改连接状态

                connectListener.setResult(false);
                connectListener.setResult(String.valueOf(newState), String.valueOf(status));

                connected = false;
                // 修改连接状态
                writeChar = null;
                notifyChar = null;
                responses.clear();
                expectResponeCount = 0;

                cmd = "Disconnected from GATT server:" + connected;

                if (connectPending) {
                    synchronized (lock) {
                        if (!connected) {
                            cmd = "与SE 蓝牙卡断开连接:" + (System.currentTimeMillis() - connectStartTime);
                        }
                        lock.notify();
                    }
                    connectPending = false;
                }

                if (gatt != null) {
                    gatt.close();
                    gatt = null;
                    connected = false;
                }


            }

        }

        //服务发现的回调
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {

            String cmd = null;

            if (status == BluetoothGatt.GATT_SUCCESS) {
                setupCharacteristics(gatt);
                connected = true;
            } else {
                cmd = "ERROR onServicesDiscovered received:" + status;
            }

            synchronized (lock) {
                if (connected) {
                    cmd = "" + (System.currentTimeMillis() - connectStartTime);
                }
                lock.notify();
            }

        }
    };

    /**
     * 蓝牙扫描回调
     */
    private final BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            if (!scannedDevices.contains(device)) {
                scannedDevices.add(device);
                BluetoothDeviceInfo bleDevice = new BluetoothDeviceInfo(device, device.getName(), device.getAddress(), scanRecord, rssi);
                scanCallback.onDeviceFound(bleDevice);
            }
        }
    };

    public boolean checkDevice() {
        boolean result = false;
        /**
         * Step1 检查连接的设备是否为 支持的蓝牙设备
         */
        try{
            String bluetoothName = preferences.getString("bluetooth_name","");
            String keyName = "";
            if(!bluetoothName.startsWith(keyName)) {

                String before = sendApdu("");
                String u_version = before.substring(10, 12) + before.substring(before.length() - 6);

                if(Integer.parseInt(u_version) >= Integer.parseInt("")) {
                    String keyStr = sendApdu("").substring(10, 26);

                    String key = keyStr + "0000000000000000";

                    String response = sendApdu("" + CryptoUtil.aesEncrypt(key, ""));

                    if (null != response && response.substring(response.length()-4).equals("9000") && sendApdu("").indexOf("") != -1) {
                        result = true;
                    }
                }else{
                    if (sendApdu("").indexOf("") != -1){
                        result = true;
                    }
                }

            }else{
                if (sendApdu("").indexOf("") != -1) {
                    result = true;
                }
            }
        }catch (Exception e) {

        }

        return result;
    }

    @SuppressLint("NewApi")
    public boolean disconnect() {
        try {
            connected = false;
            if (gatt != null) {
                gatt.close();
                gatt = null;
                connected = false;
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public BleClient() {
    }

    @SuppressLint("NewApi")
    public void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("this context is Null!");
        } else {
            appContext = context.getApplicationContext();
            bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);

            bluetoothAdapter = bluetoothManager.getAdapter(); // 初始化BluetoothAdapter
            Handler handler = new Handler(appContext.getMainLooper());

            preferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        }

    }

    public boolean isConnected() {
        return connected;
    }

    public static BleClient getInstance() {

        if (instance == null) {
            synchronized (BleClient.class) {
                if (instance == null) {
                    instance = new BleClient();
                }
            }
        }

        return instance;
    }

    /**
     * 分包发送
     */
    private boolean sendChunked(byte[] data) {
        boolean sendSuccess = false;
        int sendLen = data.length - 0;
        int position = 0;
        // 表示发送的指令长度
        String lenLog = "writeCharacteristiclen指令长度：" + sendLen;
        if(data[0] == 0x10 && data[1] == 0x03 && data[2] == 0x00 && data[3] == 0x01 && data[4] == 0x1f){
            sendSuccess = writeData(data);
            while (!sendSuccess && connected) {
                try {
                    // 发送失败时休眠1毫秒
                    Thread.sleep(1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                sendSuccess = writeData(data);
            }
        }else if (data[0] == 0x10 && data[1] == 0x01 && data[2] == 0x00 && data[3] == 0x01){
            sendSuccess = writeData(data);
            while (!sendSuccess && connected) {
                try {
                    // 发送失败时休眠1毫秒
                    Thread.sleep(1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                sendSuccess = writeData(data);
            }
        }else if(data[0] == 0x20 && data[1] == 0x01 && data[2] == 0x00 && data[3] == 0x11 && data[4] == 0x08) {
            List<byte[]> pkgs = new ArrayList<byte[]>();
            byte[] pe_pkgs = ByteUtil2.subBytes(data,0,sendLen-1);
            pkgs.add(pe_pkgs);
            byte[] bstr = null;
            byte[] pe = ByteUtil2.hexToBytes("");
            bstr = ByteUtil2.concatBytes(pe, ByteUtil2.subBytes(data,sendLen-1,1));
            pkgs.add(bstr);
            for (byte[] p : pkgs) {
                sendSuccess = writeData(p);
                while (!sendSuccess && connected) {
                    try {
                        Thread.sleep(1);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    sendSuccess = writeData(p);
                }
            }
        }else {
            if (sendLen <= 14) {
                byte[] Head = new byte[6];
                Head[0] = (byte) 0x10;
                Head[1] = (byte) 0x02;
                Head[2] = (byte) 0x00;

                Head[3] = (byte) (data.length + 2);
                Head[4] = (byte) 0x00;
                Head[5] = (byte) data.length;

                byte[] bpus = new byte[Head.length+data.length];
                System.arraycopy(Head, 0,bpus, 0, Head.length);
                System.arraycopy(data, 0, bpus, Head.length, data.length);

                sendSuccess = writeData(bpus);
                while (!sendSuccess && connected) {
                    try {
                        // 发送失败时休眠1毫秒
                        Thread.sleep(1);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    sendSuccess = writeData(bpus);
                }
            } else {
                List<byte[]> pkgs = new ArrayList<byte[]>();
                byte[] pe_pkgs = new byte[20];

                int length = data.length+2;

                int td = data.length/20;
                if(data.length%20!=0){td=td+1;}
                int av = data.length+5+td;
                int pg = av/20;
                if(av%20!=0){pg=pg+1;}

                byte[] b = toTwoBytes(pg);
                byte[] be = toTwoBytes(data.length);
                byte[] bf = toTwoBytes(length);
                byte ba = (byte)((b[1]) << 4);

                pe_pkgs[0] = ba;
                pe_pkgs[1] = (byte)0x02;
                pe_pkgs[2] = bf[0];
                pe_pkgs[3] = bf[1];
                pe_pkgs[4] = be[0];
                pe_pkgs[5] = be[1];

                System.arraycopy(data, 0, pe_pkgs, 6, 14);
                position = 14;

                String pgs = CryptoUtil.toHex(pe_pkgs);
                pkgs.add(pe_pkgs);

                int dtl = data.length-14;
                int we = dtl/19;
                int af = dtl%19;
                if(af !=0){we=we+1;}
                byte[] bf_pkgs;

                for (int i = 0; i < we; i++) {

                    int abc = i+1;
                    byte[] bstr = new byte[20];
                    byte[] derc = new byte[af+1];
                    byte[] pkg = new byte[20];

                    bstr[0] = (byte) (ba ^ abc);//分包序列
                    pkg[0] = (byte) (ba ^ we);//分包序列
                    derc[0] = (byte) (ba ^ we);//分包序列

                    if(i<we-1){
                        System.arraycopy(data, position, bstr,1,19);
                        position = position+19;
                        pkgs.add(bstr);
                        String bstrStr = CryptoUtil.toHex(bstr)+""+(int)(bstr[0]);
                        String ox = ""+ (i + 2) +"";
                    }
                    else if (i == we-1){
                        if (af == 0) {
                            System.arraycopy(data, position, pkg,1,19);
                            pkgs.add(pkg);
                        }else{
                            System.arraycopy(data, position, derc,1,af);
                            pkgs.add(derc);
                        }

                        bf_pkgs = derc;
                        pgs = CryptoUtil.toHex(bf_pkgs);
                    }
                }

                for (byte[] p : pkgs) {
                    sendSuccess = writeData(p);
                    while (!sendSuccess && connected) {
                        try {
                            // 发送失败时休眠1毫秒
                            Thread.sleep(1);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // 重新发送数据包
                        sendSuccess = writeData(p);
                    }
                }
            }

        }
        return sendSuccess;
    }

    @Override
    public void connect(String macAddr, LinkResultListener connectListener) throws Exception {

        if (connectListener == null) {
            throw new IllegalArgumentException("this IbleConnectListener is Null!");
        } else {
            this.connectListener = connectListener;
            this.connectDevice(macAddr);
        }
    }

    @Override
    public boolean isReady() {
        boolean result = false;
        try {
            if (sendApdu("").indexOf("") != -1) {
                result = true;
            }
        } catch (Exception e) {

        }
        return result;
    }

    @Override
    public String transceive(byte[] data) throws Exception {
        List<String> ads = new ArrayList<String>();
        ads.add("");
        ads.add("");
        ads.add("");
        ads.add("");
        ads.add("");
        ads.add("");
        ads.add("");
        ads.add("");
        ads.add("");
        ads.add("");
        ads.add("");
        ads.add("");
        ads.add("");
        ads.add("");
        ads.add("");

        if (null != data && data.length > 12) {
            if (data[0] == 0x00 && data[1] == (byte) 0xA4 && data[2] == 0x04 && data[3] == 0x00) {
                for (String agent : ads) {
                    //获取当前这条指令的AID
                    String packageName = ByteUtil2.bytesToHex(ByteUtil2.subBytes(data, 5, data[4]));
                    if(packageName.equals(agent)) {
                        //拼接新的AID
                        byte[] aidBuildir = ByteUtil2.concatBytes(ByteUtil2.hexToBytes(""), ByteUtil2.subBytes(data, 5, 8));
                        return sendApdu(ByteUtil2.bytesToHex(aidBuildir));
                    }
                }
            }
        }
        return sendApdu(ByteUtil2.bytesToHex(data));
    }

    /**
     * 蓝牙连接设备
     */
    @SuppressLint("NewApi")
    private boolean connectDevice(String macAddr) throws Exception {

        if (bluetoothAdapter == null || macAddr == null) {
            bluetoothManager = (BluetoothManager) appContext.getSystemService(Context.BLUETOOTH_SERVICE);
            bluetoothAdapter = bluetoothManager.getAdapter(); // 初始化BluetoothAdapter
        }

        this.connectStartTime = System.currentTimeMillis();
        //获取设备
        BluetoothDevice bleDevice = this.bluetoothAdapter.getRemoteDevice(macAddr);

        if (bleDevice != null) {
            //进行连接
            this.gatt = bleDevice.connectGatt(appContext, false, this.gattCallback);

            //保存设备信息
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("bluetooth_address", bleDevice.getAddress());
            editor.putString("bluetooth_name", bleDevice.getName());
            editor.apply();
        }

        //线程阻塞 延时为10s
        if (!connected) {
            synchronized (this.lock) {
                try {
                    this.lock.wait(10*1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        return connected ? true : false;
    }


    /**
     * 保存可写和可读的服务
     */
    @SuppressLint({"NewApi", "LongLogTag"})
    private void setupCharacteristics(BluetoothGatt gatt) {

        if (gatt == null) {
            return;
        }

        // 返回Gatt所有的服务
        List<BluetoothGattService> gattServices = gatt.getServices();

        for (BluetoothGattService gattService : gattServices) {

            String log = "SERVICE = " + gattService.getUuid().toString();

            List<BluetoothGattCharacteristic> allCharacteristics = gattService.getCharacteristics();

            for (BluetoothGattCharacteristic characteristic : allCharacteristics) {

                log = "      character = " + characteristic.getUuid().toString();

                List<BluetoothGattDescriptor> descriptors = characteristic.getDescriptors();
                for (BluetoothGattDescriptor descriptor : descriptors) {
                    log = "                descriptor = " + descriptor.getUuid().toString();
                }
            }

            if (gattService.getUuid().toString().equals("")) {

                for (BluetoothGattCharacteristic characteristic : allCharacteristics) {
                    // 写指令
                    if (characteristic.getUuid().toString()
                            .equals("")) {
                        writeChar = characteristic;
                        log = "                descriptor = " + characteristic.getUuid().toString();
                    }

                    // 读指令
                    if (characteristic.getUuid().toString()
                            .equals("")) {
                        notifyChar = characteristic;

                        this.gatt.setCharacteristicNotification(notifyChar, true);
                        if ("".equalsIgnoreCase(notifyChar.getUuid().toString())) {
                            BluetoothGattDescriptor clientConfig = notifyChar.getDescriptor(UUID
                                    .fromString(""));
                            clientConfig.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                            boolean success = this.gatt.writeDescriptor(clientConfig);
                            log = "" + success;
                        }

                        log = "                descriptor = " + characteristic.getUuid().toString();
                    }
                }
            }

        }

    }


    // 发送APDU指令并等待设备返回
    private String sendApdu(String apdu) throws Exception {

        byte[] command = ByteUtil2.hexToBytes(apdu);

        String cmd = CryptoUtil.toHex(command) + "--> connected = " + connected;

        if (!connected) {

            String macAddress = preferences.getString("bluetooth_address","");

            String tag = "";

            cmd = tag +macAddress+"" +CryptoUtil.toHex(command);

            connectPending = true;
            connectDevice(macAddress);
            if (!connected) {
                throw new Exception("");//打不开蓝牙设备
            }
            // 重新连接后不发送指令
            return ByteUtil2.bytesToHex((byte[]) null);
        }

        boolean sendSucess = false;

        if (command[0] == 0x00 && command[1] == (byte) 0xa4) {
            // 发送选择AID指令
            sendSucess = sendChunked(command);

        } else {
            // 发送普通指令
            sendSucess = sendChunked(command);
        }

        long sendStartTime = System.currentTimeMillis();

        // 指令发送成功后，获取array
        while (sendSucess) {

            long sendTime = System.currentTimeMillis();
            if ((sendTime - sendStartTime) > 20000) {
                // 接受数据超时
                throw new Exception("返回数据超时");
            }

            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            byte[] data = null;
            //等待接受数据

            //如果集合的size大于0，且集合的size等于期望回复的包数量、在集合不为空的情况下
            int conditionSize = responses.size();
            if (conditionSize > 0) {
                if (conditionSize == expectResponeCount) {
                    if (!responses.isEmpty()) {
                        List<byte[]> receiveAPdus = responses;

                        cmd = "返回的集合长度：" + receiveAPdus.size();
                        for (byte[] bytes : receiveAPdus) {
                            cmd = "receiveAPdus:" + CryptoUtil.toHex(bytes);
                        }

                        int allLength = 0;

                        int result = 14;
                        int index = 1;
                        int all_length = 0;
                        int pkg_num = 0;
                        String tag = "";
                        for (byte[] pkg : receiveAPdus) {
                            cmd = "receiveAPdus:" + CryptoUtil.toHex(pkg);
                            tag = CryptoUtil.toHex(pkg);
                            int initialIndex = tag.indexOf("");
                            int nokeyid = tag.indexOf("");
                            int nocard = tag.indexOf("");
                            int noaid = tag.indexOf("");
                            if (initialIndex != -1 || nokeyid != -1 || nocard != -1 || noaid != -1) {
                                data = pkg;
                                break;
                            } else if (tag.toUpperCase().startsWith("") && tag.length() == 30) {
                                data = pkg;
                                break;
                            } else if (tag.toUpperCase().startsWith("") && tag.length() == 26) {
                                data = pkg;
                                break;
                            } else if (tag.length() >= 10 && "11".equals(tag.substring(2, 4)) && "05".equals(tag.substring(8, 10))) {
                                String other = "";
                                List<byte[]> keyid = responses;
                                if (keyid.size() > 0) {
                                    byte[] first = keyid.get(0);
                                    other += ByteUtil2.bytesToHex(ByteUtil2.subBytes(first, 5, first.length - 5));
                                    data = ByteUtil2.hexToBytes(other);
                                    break;
                                }
                            } else if (tag.length() > 12) {
                                // 第一包数据
                                String lengthHex = tag.substring(8, 12);
                                String countHex = tag.substring(0, 1);
                                pkg_num = Integer.parseInt(countHex, 16);
                                all_length = Integer.parseInt(lengthHex, 16);
                                allLength = all_length + pkg_num + 5;
                            }
                            if (tag.length() > 12 || index != 1) {

                                if (pkg.length > 0) {

                                    if (pkg_num == 1) {
                                        data = new byte[allLength - 6];
                                        checkCopy(pkg, 6, data, 0, all_length);
                                        System.arraycopy(pkg, 6, data, 0, all_length);
                                    } else {
                                        if (pkg.length == 20 && index == 1) {
                                            data = new byte[all_length];
                                            checkCopy(pkg, 6, data, 0, result);
                                            System.arraycopy(pkg, 6, data, 0, result);

                                            index++;
                                            tag = CryptoUtil.toHex(data);
                                        } else if (pkg.length == 20 && index > 1) {
                                            checkCopy(pkg, 1, data, result, 19);
                                            System.arraycopy(pkg, 1, data, result, 19);
                                            index++;
                                            result = result + 19;
                                            tag = CryptoUtil.toHex(data);
                                        } else {
                                            checkCopy(pkg, 1, data, result, data == null ? -1 : data.length - result);
                                            System.arraycopy(pkg, 1, data, result, data.length - result);
                                            tag = CryptoUtil.toHex(data);
                                        }
                                    }
                                }
                            } else {
                                // 首包长度不足时直接返回该包
                                data = pkg;
                                break;
                            }
                        }

                        // 清空返回值集合
                        responses.clear();

                        if (data != null) {
                            cmd = CryptoUtil.toHex(data);
                            return ByteUtil2.bytesToHex(data);
                        }
                    }
                } else {
                    continue;
                }
            }
        }
        throw new Exception("");
    }

    private void checkCopy(byte[] src, int srcPos, byte[] dest, int destPos, int length) throws Exception {
        if (dest == null || length < 0 || srcPos + length > src.length || destPos + length > dest.length) {
            responses.clear();
            throw new Exception("返回数据长度错误");
        }
    }

    private boolean writeData(byte[] cmd) {

        boolean isSuccess = false;

        String tag = CryptoUtil.toHex(cmd);

        if (writeChar == null) {

            return false;
        }

        writeChar.setValue(cmd);
        writeChar.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        isSuccess = gatt.writeCharacteristic(writeChar);

        tag = "writeCharacteristic" + (isSuccess ? "" : "");
        return isSuccess;
    }

    /**
     * int to two bytes
     * @param value int value
     * @return the low two bytes of value
     */
    private static byte[] toTwoBytes(int value) {
        byte[] src = new byte[4];
        byte[] returnByte = new byte[2];
        src[0] = (byte) ((value >> 24) & 0xFF);
        src[1] = (byte) ((value >> 16) & 0xFF);
        src[2] = (byte) ((value >> 8) & 0xFF);
        src[3] = (byte) (value & 0xFF);
        returnByte[0] = src[2];
        returnByte[1] = src[3];
        return returnByte;
    }
}
