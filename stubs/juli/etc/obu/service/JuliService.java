package etc.obu.service;

import android.content.Context;
import android.os.Parcel;

import com.android.recharge.DES;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.List;
import java.util.Properties;

import app.obu.model.CardInformation2;
import etc.obu.data.CardOwnerInfo;
import util.ByteUtil2;

/**
 * Stands in for the juli ETC Bluetooth SDK's service (JuliService), which is not to be had: a
 * plain device whose OBU and card come from a properties file, the one the system property
 * "juli.obu.file" names, else juli-obu.properties in the app's files folder. Keys: scan (the
 * addresses a scan finds, comma separated), device.name, device.address, device.verId,
 * device.version, device.battery, device.sn; card.id, card.type, card.version, card.provider,
 * card.signedDate, card.expiredDate, card.vehicleNumber, card.userType, card.plateColor,
 * card.vehicleMode, card.balance (cents); owner.id, owner.staffId (one hex byte each),
 * owner.name, owner.licenseNumber, owner.licenseType (one hex byte). A load keeps the new
 * balance in the file.
 */
public class JuliService {

    private final Context context;
    private Properties obu;
    private boolean connected;
    private int pendingAmount = -1;
    private String pendingRandom;
    private String pendingKey;

    public JuliService(Context context) {
        this.context = context;
    }

    private File file() {
        String path = System.getProperty("juli.obu.file");
        return path != null ? new File(path) : new File(context.getFilesDir(), "juli-obu.properties");
    }

    private Properties load() {
        Properties p = new Properties();
        File f = file();
        if (!f.exists()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(f);
            p.load(in);
            return p;
        } catch (IOException e) {
            return null;
        } finally {
            close(in);
        }
    }

    private void save() {
        OutputStream out = null;
        try {
            out = new FileOutputStream(file());
            obu.store(out, null);
        } catch (IOException e) {
            ByteUtil2.log("juli: balance not kept: " + e.getMessage());
        } finally {
            close(out);
        }
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** The devices the file's scan key lists, after waiting timeoutMs as a scan would. */
    public ServiceStatus scanDevices(List<Device> devices, long timeoutMs, Context caller) {
        Properties p = load();
        String scan = p == null ? null : p.getProperty("scan");
        if (scan == null || scan.trim().length() == 0) {
            return new ServiceStatus(-3, "未找到设备");
        }
        for (String address : scan.split(",")) {
            if (address.trim().length() > 0) {
                Device device = new Device();
                device.setAddress(address.trim());
                device.setName(address.trim());
                devices.add(device);
            }
        }
        return new ServiceStatus(0, "搜索到设备");
    }

    public ServiceStatus connectDevice() {
        obu = load();
        connected = obu != null && obu.getProperty("device.address") != null;
        return connected ? new ServiceStatus(0, "连接成功") : new ServiceStatus(-3, "未找到设备");
    }

    public ServiceStatus disconnectDevice() {
        connected = false;
        return new ServiceStatus(0, "设备连接已断开");
    }

    public void release() {
        connected = false;
        obu = null;
    }

    public DeviceInformation getDeviceInformation() {
        if (!connected) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        parcel.writeString(obu.getProperty("device.name"));
        parcel.writeString(obu.getProperty("device.address"));
        parcel.writeString(obu.getProperty("device.verId"));
        parcel.writeString(obu.getProperty("device.version"));
        parcel.writeString(obu.getProperty("device.battery"));
        parcel.writeString(obu.getProperty("device.sn"));
        parcel.setDataPosition(0);
        DeviceInformation info = DeviceInformation.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return info;
    }

    private ServiceStatus notConnected() {
        return new ServiceStatus(-1, "蓝牙未连接");
    }

    public ServiceStatus getCardInformation(CardInformation2 card) {
        if (!connected) {
            return notConnected();
        }
        if (obu.getProperty("card.id") == null) {
            return new ServiceStatus(-1, "未检测到卡片");
        }
        card.setCardId(obu.getProperty("card.id"));
        card.setCardType(obu.getProperty("card.type"));
        card.setCardVersion(obu.getProperty("card.version"));
        card.setProvider(obu.getProperty("card.provider"));
        card.setSignedDate(obu.getProperty("card.signedDate"));
        card.setExpiredDate(obu.getProperty("card.expiredDate"));
        card.setVehicleNumber(obu.getProperty("card.vehicleNumber"));
        card.setUserType(obu.getProperty("card.userType"));
        card.setPlateColor(obu.getProperty("card.plateColor"));
        card.setVehicleMode(obu.getProperty("card.vehicleMode"));
        card.setBalance(balance());
        return new ServiceStatus(0, "读卡成功");
    }

    private int balance() {
        return Integer.parseInt(obu.getProperty("card.balance", "0"));
    }

    /** The owner file as the card holds it (55 bytes: id, staff id, name, licence, type) parsed. */
    public ServiceStatus readCardOwnerRecord(String cardNo, CardOwnerInfo owner) {
        if (!connected) {
            return notConnected();
        }
        byte[] record = new byte[55];
        record[0] = (byte) Integer.parseInt(obu.getProperty("owner.id", "00"), 16);
        record[1] = (byte) Integer.parseInt(obu.getProperty("owner.staffId", "00"), 16);
        put(record, 2, 20, obu.getProperty("owner.name", ""));
        put(record, 22, 32, obu.getProperty("owner.licenseNumber", ""));
        record[54] = (byte) Integer.parseInt(obu.getProperty("owner.licenseType", "00"), 16);
        boolean ok = owner.parseResponse(ByteUtil2.bytesToHex(record) + "9000");
        return ok ? new ServiceStatus(0, "读取成功") : new ServiceStatus(-1, "读取失败");
    }

    private static void put(byte[] record, int offset, int len, String text) {
        byte[] bytes = text.getBytes(Charset.forName("GB2312"));
        System.arraycopy(bytes, 0, record, offset, Math.min(len, bytes.length));
    }

    /**
     * Initialise for load: the card's random, and MAC1 over amount, type 02 and terminal under the
     * issue key. The answer reads a_cid=..&a_pt=..&a_rnd=..&a_cbb=..&a_m1=..&a_on=..&a_MAC=..
     */
    public ServiceStatus loadCreditGetMac1(String issueKey, String cardId, int amount, String terminalId,
                                           String tradeNo, String dateTime, String debit3Length) {
        if (!connected) {
            return notConnected();
        }
        byte[] random = new byte[4];
        new SecureRandom().nextBytes(random);
        pendingRandom = ByteUtil2.bytesToHex(random);
        pendingAmount = amount;
        pendingKey = issueKey;
        String data = String.format("%08X", balance()) + String.format("%08X", amount) + "02" + terminalId;
        String mac1 = DES.CalcSingleMac(issueKey, "0000000000000000", data);
        String mac = DES.CalcSingleMac(issueKey, "0000000000000000", pendingRandom + mac1);
        return new ServiceStatus(0, "a_cid=" + cardId.substring(4) + "&a_pt=" + amount + "&a_rnd=" + pendingRandom
                + "&a_cbb=" + balance() + "&a_m1=" + mac1 + "&a_on=" + tradeNo + "&a_MAC=" + mac);
    }

    /**
     * Credit for load: the pending amount goes onto the card; the answer is the TAC, a MAC over the
     * new balance and the random under the issue key.
     */
    public ServiceStatus loadCreditWriteCard(String mac2) {
        if (!connected) {
            return notConnected();
        }
        if (pendingAmount < 0 || mac2 == null || mac2.length() == 0) {
            return new ServiceStatus(-1, "圈存失败");
        }
        int newBalance = balance() + pendingAmount;
        pendingAmount = -1;
        obu.setProperty("card.balance", String.valueOf(newBalance));
        save();
        return new ServiceStatus(0, DES.CalcSingleMac(pendingKey, "0000000000000000",
                String.format("%08X", newBalance) + pendingRandom));
    }
}
