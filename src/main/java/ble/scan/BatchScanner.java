package ble.scan;

import android.bluetooth.BluetoothDevice;

import com.juli.blecardsdk.libaries.ble.data.ScanResult;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Collects one result per device during a scan and hands over the whole set when the scan stops or
 * times out.
 */
public abstract class BatchScanner extends BaseScanner {


    private List<ScanResult> results = new ArrayList<ScanResult>();
    private AtomicBoolean found = new AtomicBoolean(false);

    public BatchScanner(long timeoutMillis) {
        super(timeoutMillis);
    }

    @Override
    public void stop() {
        // super.stop() delivers the results through onScanFinished, so clearing must come after it
        // or an empty array would be sent.
        super.stop();
        results.clear();
    }

    @Override
    public void onScanFinished() {
        onBatchResults(results.toArray(new ScanResult[results.size()]));
    }

    @Override
    public void onTimeout() {
        // Results are not cleared on timeout, so a later stop() delivers the same results again
        // before clearing them.
        ScanResult[] foundArray = new ScanResult[results.size()];
        for (int i = 0; i < foundArray.length; i++)
            foundArray[i] = results.get(i);
        onBatchResults(foundArray);
    }


    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        // The lock keeps the duplicate check and the add together, so other callbacks on this
        // scanner cannot interleave.
        synchronized (this) {
            if (device == null)
                return;
            ScanResult result = new ScanResult(device, rssi, scanRecord, System.currentTimeMillis());
            String str = CommonUtils2.bytesToHex(scanRecord);
            // Hex text from index 62 onward is kept under extraData key 0. At two hex characters
            // per byte this is everything after the first 31 bytes; for example, a 62-byte record
            // keeps its last 31 bytes.
            if (scanRecord.length >= 62) {//解析广播包内的多个广播单元
                parseRecords(scanRecord, result);
                String temp = str.substring(62);
                result.extraData.put(0, temp);
            }
            found.set(false);
            // Only the first result for a device is kept. Later sightings, including new RSSI
            // values, are dropped.
            for (ScanResult scanResult : results) {
                if (scanResult.getDevice().equals(device))
                    found.set(true);
            }
            if (!found.get()) {
                results.add(result);
            }
        }
    }

    /**
     * 解析广播包内的多个可用广播单元
     */
    private void parseRecords(byte[] scanRecord, ScanResult result) {
        // Each advertising structure is a length byte, then a type byte, then data, and the length
        // counts the type and the data. pos always points at a type byte, with its length just
        // before it.
        int pos = 1;
        // The counter only caps the number of passes. pos decides where each pass reads.
        for (int i = 0; i < scanRecord.length; i++) {
            if (pos >= scanRecord.length) break;
            int length = scanRecord[pos - 1] & 0xFF;//某一段广播的长度
            // A zero length marks padding at the end of the record.
            if (length == 0) break;
            // A structure that runs past the end of the record stops parsing.
            if (pos + length > scanRecord.length) break;
            byte[] advertisementData = new byte[length - 1];//取得广播内容
            System.arraycopy(scanRecord, pos + 1, advertisementData, 0, length - 1);
            String advertisement = CommonUtils2.bytesToHex(advertisementData);
            List<String> fffList = new ArrayList<>();
            fffList.add(advertisement);
            byte type = (byte) (scanRecord[pos] & 0xFF);
            switch (type) {
                case 0x01://Flags 广播是不是有效的
                    result.advertisementData.put(1, fffList);
                    break;
                case 0x02://Incomplete List of 16-bit Service Class UUIDs
                    result.advertisementData.put(2, fffList);
                    break;
                case 0x03://Complete List of 16-bit Service Class UUIDs
                    result.advertisementData.put(3, fffList);
                    break;
                case 0x04://Incomplete List of 32-bit Service Class UUIDs
                    result.advertisementData.put(4, fffList);
                    break;
                case 0x05://Complete List of 32-bit Service Class UUIDs
                    result.advertisementData.put(5, fffList);
                    break;
                case 0x06://Incomplete List of 128-bit Service Class UUIDs
                    result.advertisementData.put(6, fffList);
                    break;
                case 0x07://Complete List of 128-bit Service Class UUIDs
                    result.advertisementData.put(7, fffList);
                    break;
                case 0x08://Shortened Local Name
                    result.advertisementData.put(8, fffList);
                    break;
                case 0x09://Complete Local Name
                    result.advertisementData.put(9, fffList);
                    break;
                case 0x0a://Tx Power Level
                    result.advertisementData.put(10, fffList);
                    break;
                case 0x0d://Class of Device
                    result.advertisementData.put(13, fffList);
                    break;
                case 0x0e://Simple Pairing Hash C
                    result.advertisementData.put(14, fffList);
                    break;
                case 0x0f://Simple Pairing Randomnizer R
                    result.advertisementData.put(15, fffList);
                    break;
                case 0x10://Device ID
                    result.advertisementData.put(16, fffList);
                    break;
                case 0x11://Security Manager TK Value
                    result.advertisementData.put(17, fffList);
                    break;
                case 0x12://Security Manager Out of Band Flags
                    result.advertisementData.put(18, fffList);
                    break;
                case 0x14://Solicitation Service UUIDs
                    result.advertisementData.put(20, fffList);
                    break;
                case 0x15://128-bit Service Solicitation UUIDs
                    result.advertisementData.put(21, fffList);
                    break;
                case 0x16://Service Data
                    result.advertisementData.put(22, fffList);
                    break;
                case 0x17://Public Target Address
                    result.advertisementData.put(23, fffList);
                    break;
                case 0x18://Random Target Address
                    result.advertisementData.put(24, fffList);
                    break;
                case 0x19://Appearance
                    result.advertisementData.put(25, fffList);
                    break;
                // The cast is needed because byte is signed and 0xff would not match otherwise.
                case (byte) 0xff:
                    result.advertisementData.put(255, fffList);
                    break;
                default:
                    // 未知类型，停止解析
                    return;
            }
            // Step over the data and the next length byte to land on the next type byte. For
            // example, length 2 at pos 1 gives pos 4.
            pos += length + 1;
        }
    }


    public abstract void onBatchResults(ScanResult[] foundResults);
}
