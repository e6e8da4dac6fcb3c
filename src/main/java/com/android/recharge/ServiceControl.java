package com.android.recharge;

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

import com.lannovio.bluetooth.manage.BleCardApi;
import com.lannovio.bluetooth.manage.BleFrameLink;
import com.lannovio.bluetooth.manage.BluetoothAuthenticator;
import com.lannovio.bluetooth.manage.CardCheckListener;
import com.lannovio.bluetooth.manage.FlashLedListener;
import com.lannovio.bluetooth.manage.ObuActionListener;
import com.lannovio.bluetooth.manage.SecureElementSigner;

import java.io.UnsupportedEncodingException;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.obu.model.CardInformation2;
import etc.obu.data.CardInfo;
import etc.obu.data.CardInitResponse;
import etc.obu.data.CardOwnerInfo;
import etc.obu.data.CardRecordParser;
import etc.obu.data.ConnectState;
import etc.obu.data.ConnectionInfo;
import etc.obu.data.LoadCreditInfo;
import etc.obu.data.ReaderInfo;
import etc.obu.data.ResultCode2;
import util.ByteUtil2;

/**
 * ObuInterface's service: finds and connects the OBU over Bluetooth LE (service FF12, written
 * through FF01, answers by notification into BleFrameLink), and runs the card and ESAM commands
 * through BleFrameLink. Each step leaves its outcome in BleCardApi.channel.
 */
public class ServiceControl {

    private static final UUID SERVICE = UUID.fromString("0000FF12-0000-1000-8000-00805F9B34FB");
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805F9B34FB");
    private static final int CONNECT_TIMEOUT_MS = 10000;
    private static final int SCAN_MS = 3000;

    private Context context;
    private BluetoothAdapter adapter;
    private BluetoothObuCallback callback;
    private BluetoothGatt gatt;
    private BluetoothDevice device;
    private volatile ConnectState state = ConnectState.CONNECT_IDLE;
    private Thread watcher;

    /** Yunnan's OBUs answer the same commands as the others here, so the area changes nothing. */
    public void setYunNan(boolean yunNan) {
    }

    public boolean openService(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        BluetoothManager manager = (BluetoothManager) this.context.getSystemService(Context.BLUETOOTH_SERVICE);
        adapter = manager == null ? null : manager.getAdapter();
        if (adapter == null) {
            state = ConnectState.ADAPTER_NULL;
            BleCardApi.channel.setResult(65537, 0);
            return false;
        }
        if (!adapter.isEnabled()) {
            state = ConnectState.BT_DISABLE;
            BleCardApi.channel.setResult(65547, 0);
            return false;
        }
        BleCardApi.channel.setResult(0, 0);
        return true;
    }

    public boolean openService(Context context, BluetoothObuCallback callback) {
        this.callback = callback;
        return openService(context);
    }

    public void closeService() {
        stopWatcher();
        disconnectDevice();
        callback = null;
    }

    /** Closes the link and the service but leaves the OBU itself on. */
    public void closeServiceNoPower() {
        closeService();
    }

    public ConnectState getConnectStatus() {
        return state;
    }

    /** Scans for timeoutMs and lists the devices found; false (65539) when none answered. */
    public boolean getScanResult(List<ConnectionInfo> list, long timeoutMs) {
        List<BluetoothDevice> found = scan(timeoutMs);
        for (BluetoothDevice d : found) {
            ConnectionInfo info = new ConnectionInfo();
            info.setName(d.getName());
            info.setAddress(d.getAddress());
            info.setType(d.getType());
            list.add(info);
        }
        if (found.isEmpty()) {
            BleCardApi.channel.setResult(65539, 0);
            return false;
        }
        BleCardApi.channel.setResult(0, 0);
        return true;
    }

    private List<BluetoothDevice> scan(long timeoutMs) {
        final List<BluetoothDevice> found = new ArrayList<BluetoothDevice>();
        if (adapter == null) {
            BleCardApi.channel.setResult(65537, 0);
            return found;
        }
        BluetoothAdapter.LeScanCallback scanCallback = new BluetoothAdapter.LeScanCallback() {
            @Override
            public void onLeScan(BluetoothDevice d, int rssi, byte[] scanRecord) {
                synchronized (found) {
                    if (!found.contains(d)) {
                        found.add(d);
                    }
                }
            }
        };
        state = ConnectState.SCANNING;
        adapter.startLeScan(scanCallback);
        ByteUtil2.sleep((int) timeoutMs);
        adapter.stopLeScan(scanCallback);
        state = found.isEmpty() ? ConnectState.SCAN_TIMEOUT : ConnectState.FOUND_DEVICE;
        return found;
    }

    public ResultCode2 connectDevice(String name, String address) {
        if (address == null || address.length() == 0) {
            BleCardApi.channel.setResult(65540, 0);
            return ResultCode2.PARA_INVALID;
        }
        return connectDevice(address);
    }

    /** The device connected before, else the first one a scan finds. */
    public ResultCode2 connectDevice() {
        if (device == null) {
            List<BluetoothDevice> found = scan(SCAN_MS);
            if (found.isEmpty()) {
                if (adapter != null) {
                    BleCardApi.channel.setResult(65539, 0);
                }
                return adapter == null ? ResultCode2.BLE_INVALID : ResultCode2.NO_FIND_DEVICE;
            }
            device = found.get(0);
        }
        return connect(device, CONNECT_TIMEOUT_MS) ? ResultCode2.SUCCESS : ResultCode2.FAIL;
    }

    public ResultCode2 connectDevice(String address) {
        if (adapter == null) {
            BleCardApi.channel.setResult(65537, 0);
            return ResultCode2.BLE_INVALID;
        }
        if (!BluetoothAdapter.checkBluetoothAddress(address)) {
            BleCardApi.channel.setResult(65540, 0);
            return ResultCode2.PARA_INVALID;
        }
        device = adapter.getRemoteDevice(address);
        return connect(device, CONNECT_TIMEOUT_MS) ? ResultCode2.SUCCESS : ResultCode2.FAIL;
    }

    public boolean connectObu(BluetoothDevice obuDevice, int timeoutMs) {
        device = obuDevice;
        return connect(obuDevice, timeoutMs);
    }

    private boolean connect(BluetoothDevice target, int timeoutMs) {
        if (state == ConnectState.SERVICES_DISCOVERED) {
            BleCardApi.channel.setResult(0, 0);
            return true;
        }
        gatt = target.connectGatt(context, false, gattCallback);
        long start = System.currentTimeMillis();
        while (state != ConnectState.SERVICES_DISCOVERED && state != ConnectState.SERVICE_INVALID
                && System.currentTimeMillis() - start < timeoutMs) {
            ByteUtil2.sleep(50);
        }
        if (state == ConnectState.SERVICES_DISCOVERED) {
            BleCardApi.channel.setResult(0, 0);
            return true;
        }
        BleCardApi.channel.setResult(state == ConnectState.SERVICE_INVALID ? 65541 : 65550, 0);
        if (callback != null && state != ConnectState.SERVICE_INVALID) {
            callback.onTransferTimeout();
        }
        disconnectDevice();
        return false;
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                state = ConnectState.CONNECT_ALREADY;
                g.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                state = ConnectState.DISCONNECTED;
                BleFrameLink.setGatt(null);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            BluetoothGattService service = g.getService(SERVICE);
            if (status != BluetoothGatt.GATT_SUCCESS || service == null) {
                state = ConnectState.SERVICE_INVALID;
                return;
            }
            for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
                if ((c.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                    g.setCharacteristicNotification(c, true);
                    BluetoothGattDescriptor d = c.getDescriptor(CLIENT_CONFIG);
                    if (d != null) {
                        d.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                        g.writeDescriptor(d);
                    }
                }
            }
            BleFrameLink.setGatt(g);
            state = ConnectState.SERVICES_DISCOVERED;
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
            byte[] value = c.getValue();
            if (value != null) {
                BleFrameLink.writeBytes(value, 0, value.length);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            BleFrameLink.markWriteAck();
        }
    };

    public void disconnectDevice() {
        BluetoothGatt g = gatt;
        gatt = null;
        BleFrameLink.setGatt(null);
        if (g != null) {
            g.disconnect();
            g.close();
        }
        state = ConnectState.DISCONNECTED;
    }

    public void setTimeOutSecond(int seconds) {
        BleFrameLink.setTimeouts(new int[] {seconds * 1000, 30});
    }

    /** The link's handshake: the frame sizes and timeouts are agreed with the OBU. */
    public boolean doShakeHands(byte inCardSlot) {
        return BleFrameLink.configure((byte) 0);
    }

    public boolean selectEsamNo(byte esamIndex) {
        return BleFrameLink.selectKey(esamIndex);
    }

    /** A command of the OBU's own (dataFlag, hex), sent as it is. */
    public boolean sendObuCmd(String dataFlag, String data) {
        byte[] tx = ByteUtil2.hexToBytes(data);
        byte[] rx = new byte[1140];
        return BleFrameLink.transceive(false, (byte) Integer.parseInt(dataFlag, 16), tx, tx.length, rx) >= 0;
    }

    public int transCommand(boolean encrypted, byte cmd, byte[] in, int inLength, byte[] out) {
        return BleFrameLink.transceive(encrypted, cmd, in, inLength, out);
    }

    /** An APDU to the card (true) or the ESAM (false); its answer in hex with the status word. */
    public String cosCommand(boolean card, String command) {
        return card ? BleFrameLink.exchangeProApdu(command) : BleFrameLink.exchangeSamApdu(command);
    }

    public String cosCommand(byte psamIndex, String command) {
        if (!BleFrameLink.selectKey(psamIndex)) {
            return null;
        }
        return BleFrameLink.exchangeSamApdu(command);
    }

    /** The card's answer without its status word, or null (65545 with the status word). */
    private String card(String command) {
        String rsp = BleFrameLink.exchangeProApdu(command);
        if (rsp == null || rsp.length() < 4) {
            return null;
        }
        int sw = Integer.parseInt(rsp.substring(rsp.length() - 4), 16);
        BleCardApi.channel.setResult(65545, sw);
        return sw == 0x9000 ? rsp.substring(0, rsp.length() - 4) : null;
    }

    /**
     * The card's issue file (0015 of application 1001) and balance: issuer, type, version,
     * network and card number, dates, plate, user type, plate colour, vehicle class.
     */
    public boolean getCardInformation(CardInformation2 info) {
        if (card("00A40000021001") == null) {
            return false;
        }
        String file = card("00B095002C");
        if (file == null || file.length() < 88) {
            return false;
        }
        String balance = card("805C000204");
        if (balance == null) {
            return false;
        }
        info.setProvider(file.substring(0, 16));
        info.setCardType(file.substring(16, 18));
        info.setCardVersion(file.substring(18, 20));
        info.setCardId(file.substring(20, 40));
        info.setSignedDate(file.substring(40, 48));
        info.setExpiredDate(file.substring(48, 56));
        info.setVehicleNumber(gbk(file.substring(56, 80)));
        info.setUserType(file.substring(80, 82));
        info.setPlateColor(file.substring(82, 86));
        info.setVehicleMode(file.substring(86, 88));
        info.setBalance((int) Long.parseLong(balance, 16));
        return true;
    }

    private static String gbk(String hex) {
        byte[] bytes = ByteUtil2.hexToBytes(hex);
        int len = 0;
        while (len < bytes.length && bytes[len] != 0 && bytes[len] != (byte) 0xFF) {
            len++;
        }
        try {
            return new String(bytes, 0, len, "GBK").trim();
        } catch (UnsupportedEncodingException e) {
            return new String(bytes, 0, len).trim();
        }
    }

    /** The owner file (SFI, e.g. "16") of the card's master file, 55 bytes. */
    public boolean readCardOwnerRecord(String sfi, CardOwnerInfo owner) {
        if (card("00A40000023F00") == null) {
            return false;
        }
        String rsp = BleFrameLink.exchangeProApdu("00B0" + String.format("%02X", 0x80 | Integer.parseInt(sfi, 16)) + "0037");
        return owner.parseResponse(rsp);
    }

    /** The last count consumption records (file 0019, 43 bytes each). */
    public boolean readCardConsumeRecord(int count, List<CardRecordParser> records) {
        if (card("00A40000021001") == null) {
            return false;
        }
        for (int i = 1; i <= count; i++) {
            String rsp = BleFrameLink.exchangeProApdu("00B2" + String.format("%02X", i) + "CC2B");
            CardRecordParser record = new CardRecordParser();
            if (!record.checkRecord(rsp)) {
                break;
            }
            records.add(record);
        }
        return !records.isEmpty();
    }

    /** The last count transaction records (23 bytes each) of file sfi. */
    public boolean readCardTransactionRecord(String sfi, int count, List<CardInitResponse> records) {
        if (card("00A40000021001") == null) {
            return false;
        }
        int p2 = (Integer.parseInt(sfi, 16) << 3) | 4;
        for (int i = 1; i <= count; i++) {
            String rsp = BleFrameLink.exchangeProApdu("00B2" + String.format("%02X%02X", i, p2) + "17");
            CardInitResponse record = new CardInitResponse();
            if (!record.parseResponse(rsp)) {
                break;
            }
            records.add(record);
        }
        return !records.isEmpty();
    }

    /**
     * Initialise for load (key 01, amount in cents, terminal id): the card answers its balance,
     * online transaction number, key version, algorithm, random and MAC1.
     */
    public boolean loadCreditGetMac1(int amount, String terminalId, String tradeNo, String dateTime,
                                     String debit3Length, LoadCreditInfo info) {
        if (card("00A40000021001") == null) {
            return false;
        }
        String rsp = card("805000020B01" + String.format("%08X", amount) + terminalId + "10");
        if (rsp == null || rsp.length() < 32) {
            return false;
        }
        info.setCbb(rsp.substring(0, 8));
        info.setOrderNo(rsp.substring(8, 12));
        info.setRandom(rsp.substring(16, 24));
        info.setMac1(rsp.substring(24, 32));
        return true;
    }

    /** Credit for load with the server's date and time (14 digits) and MAC2; the card's TAC. */
    public boolean loadCreditWriteCard(String mac2Data, LoadCreditInfo info) {
        if (mac2Data.length() < 22) {
            BleCardApi.channel.setResult(65540, 0);
            return false;
        }
        String tac = card("805200000B" + mac2Data.substring(0, 22) + "04");
        if (tac == null) {
            return false;
        }
        info.setResponse(tac);
        return true;
    }

    public boolean writeSn(String sn) {
        return BleFrameLink.setChipId(sn);
    }

    /**
     * Name and address of the connected OBU, its device id (as version id), information text
     * (as version) and chip id (as serial number); the OBU tells no battery level here.
     */
    public CardInfo getDeviceInformation() {
        if (device == null) {
            return null;
        }
        CardInfo info = new CardInfo();
        info.part1 = device.getName();
        info.part2 = device.getAddress();
        info.part3 = BleFrameLink.readDeviceId();
        info.part4 = BleFrameLink.readInfo();
        info.part6 = BleFrameLink.readChipId();
        return info;
    }

    public boolean QryReaderInfo(ReaderInfo info) {
        String text = BleFrameLink.readInfo();
        if (text == null) {
            return false;
        }
        info.setInfo(text);
        info.setChipId(BleFrameLink.readChipId());
        info.setDeviceId(BleFrameLink.readDeviceId());
        return true;
    }

    /** The OBU's two flag bytes (tamper, indicator) as one number, or -1. */
    public int QryObuState() {
        byte[] flags = new byte[2];
        if (!BleFrameLink.readFlags(flags)) {
            return -1;
        }
        return ((flags[0] & 0xFF) << 8) | (flags[1] & 0xFF);
    }

    public boolean flashLight(byte ctrl, byte times, int intervalMs) {
        return BleFrameLink.exchangeRaw(ctrl, times) != null;
    }

    public boolean ModuleReset(byte psamIndex) {
        return BleFrameLink.selectKey(psamIndex) && BleFrameLink.configure((byte) 1);
    }

    /** Tells the listener the tamper flag now and, while on is true, every two seconds. */
    public boolean checkTamper(boolean on, final ObuActionListener listener) {
        stopWatcher();
        final int first = QryObuState();
        if (first < 0) {
            return false;
        }
        listener.onObuAction(first >> 8);
        if (on) {
            startWatcher(2000, new Runnable() {
                @Override
                public void run() {
                    int flags = QryObuState();
                    if (flags >= 0) {
                        listener.onObuAction(flags >> 8);
                    }
                }
            });
        }
        return true;
    }

    public boolean checkFlash(FlashLedListener listener) {
        int flags = QryObuState();
        if (flags < 0) {
            return false;
        }
        listener.onFlashLed(flags & 0xFF);
        return true;
    }

    /** Tells the listener whether a card answers now and, while on is true, every periodMs. */
    public boolean checkCard(boolean on, int periodMs, final CardCheckListener listener) {
        stopWatcher();
        if (device == null) {
            BleCardApi.channel.setResult(65542, 0);
            return false;
        }
        listener.onCardChecked(card("00A40000023F00") != null);
        if (on) {
            startWatcher(periodMs, new Runnable() {
                @Override
                public void run() {
                    listener.onCardChecked(card("00A40000023F00") != null);
                }
            });
        }
        return true;
    }

    private void startWatcher(final int periodMs, final Runnable check) {
        watcher = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!Thread.currentThread().isInterrupted() && state == ConnectState.SERVICES_DISCOVERED) {
                    ByteUtil2.sleep(periodMs);
                    check.run();
                }
            }
        });
        watcher.start();
    }

    private void stopWatcher() {
        if (watcher != null) {
            watcher.interrupt();
            watcher = null;
        }
    }

    /** Signs with the ESAM's private key. */
    public String PrikeySign(String data) {
        return SecureElementSigner.signData(data);
    }

    /** The device's public key (modulus, hex) from its C1 session answer, or null. */
    public String GetDevPubkey() {
        return BluetoothAuthenticator.getPublicKey();
    }

    public String PubkeyEncypt(String data) {
        RSAPublicKey key = devKey();
        if (key == null) {
            return null;
        }
        byte[] out = RSAUtils.encryptData(key, ByteUtil2.hexToBytes(data));
        return out == null ? null : ByteUtil2.bytesToHex(out);
    }

    public boolean PubkeyVerify(String sign, String data) {
        RSAPublicKey key = devKey();
        return key != null && RSASignature.doCheck(key, ByteUtil2.hexToBytes(data), ByteUtil2.hexToBytes(sign));
    }

    private RSAPublicKey devKey() {
        String modulus = GetDevPubkey();
        if (modulus == null) {
            BleCardApi.channel.setResult(65552, 0);
            return null;
        }
        return RSAUtils.genRSAPublicKey(ByteUtil2.hexToBytes(modulus), new byte[0]);
    }

    /** The private-key decryption happens in the ESAM, whose command for it the SDK does not name. */
    public String PrikeyDecypt(String data) {
        BleCardApi.channel.setResult(65536, 0);
        return null;
    }

    /** Key pair generation in the ESAM: no command for it is named. */
    public boolean GenRsaKey(int length) {
        BleCardApi.channel.setResult(65536, 0);
        return false;
    }

    /** Creating the application file: no command for it is named. */
    public boolean CreateFile() {
        BleCardApi.channel.setResult(65536, 0);
        return false;
    }

    /** Storing a certificate: no command for it is named. */
    public boolean SaveCert(String cert) {
        BleCardApi.channel.setResult(65536, 0);
        return false;
    }

    /** Reading the certificate: no command for it is named. */
    public String GetCert() {
        BleCardApi.channel.setResult(65536, 0);
        return null;
    }

    /** The reader's authorisation digest: no command for it is named. */
    public String getAuthMd5(String sn) {
        BleCardApi.channel.setResult(65536, 0);
        return null;
    }
}
