package app.etc.command;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import com.wanji.etcble.interfaces.BleChannel;
import com.wanji.etcble.interfaces.BleService;

import app.ble.state.BleState;
import app.ble.state.ProtocolState;
import app.obu.model.CardInformation2;
import app.obu.model.CardOwner;
import app.obu.model.DeviceInformation2;
import app.obu.model.Frame2;
import app.obu.model.LoadInitCreditBean;
import app.obu.model.StatusInfo;
import app.util.codec.ByteUtil2;
import app.util.codec.HexUtil;

import java.io.UnsupportedEncodingException;

public class BleCommander {

    static BleCommander instance;

    private StatusInfo cachedResult;

    public static BleCommander getInstance(Context cxt) {
        if (BleState.context == null)
            BleState.context = cxt;
        if (instance == null) {
            return new BleCommander();
        } else {
            return instance;
        }
    }

    public StatusInfo reset() {

        StatusInfo info = new StatusInfo();
        if (BleState.device != null && BleState.service != null) {
            if (!BleState.scanning) {
                BleState.service.disconnect();
            }
        }

        long startTime = System.currentTimeMillis();
        while (true) {
            long spaceTime = System.currentTimeMillis();
            if (spaceTime - startTime >= 1000) {
                info.status = -1;
                info.message = "";
                return info;
            }
            if (BleState.mtuSize == 21) {
                break;
            }
        }

        BleState.adapter = null;
        BleState.device = null;

        info.status = 0;
        info.message = "";
        return info;
    }


    public StatusInfo authenticate() {

        if (BleState.connected == false) {
            BleService service = new BleService();

            StatusInfo status = service.open();
            if (status.status != 0) {
                status.status = status.status;
                status.message = "";
            }
        }


        byte[] cmdArray = new byte[1024];
        ProtocolState.isReady = false;

        StatusInfo info = new StatusInfo();

        if (!BleChannel.isConnected()) {
            info.status = 20001;
            info.message = "";

            return info;
        }

        int index = 0;
        cmdArray[index++] = (byte) 0x80;


        long startTime = System.currentTimeMillis();

        BleChannel.write(cmdArray, index);
        info.status = 0;
        if (info.status != 0) {
            info.status = 20002;
            info.message = "";

            return info;
        }

        while (true) {
            long spaceTime = System.currentTimeMillis();
            if (spaceTime - startTime >= 5000) {
                info.status = 20003;
                info.message = "";

                return info;
            }
            if (ProtocolState.isReady)
                break;
        }

        ProtocolState.isReady = false;
        int retCode = BleChannel.parseResponse();
        info.status = retCode;
        if (info.status != 0) {
            info.status = 20004;
            info.message = "";

            return info;
        }

        Frame2 frame = ProtocolState.frame;
        if (frame.cmdType != (byte) 0x90 || frame.flag != 0) {
            info.status = 20005;
            info.message = "";

            return info;
        }

        info.status = 0;
        info.message = "";

        return info;
    }

    public StatusInfo connect() {


        if (cachedResult == null) {
            cachedResult = new StatusInfo();
        }

        if (BleState.connected == true) {

            cachedResult.status = 0;
            cachedResult.message = "";

            return cachedResult;
        }

        if (BleState.mtuSize == 20)
        {

            int res = BleState.service.initialize();
            if (res == 0) {
                BleState.connected = true;
                cachedResult.status = 0;
                cachedResult.message = "";
                return cachedResult;
            } else {
                BleState.connected = false;
                cachedResult.status = -1;
                cachedResult.message = "";

                return cachedResult;
            }
        }

        if (BleState.adapter == null) {
            BleState.adapter = BluetoothAdapter.getDefaultAdapter();
        }
        if (BleState.adapter.isEnabled() == false) {
            BleState.adapter.enable();
            try {
                Thread.sleep(5000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        BleState.connected = false;
        BleState.mtuSize = 21;
        if (BleState.service == null) {
            BleState.service = new BleService();
        }

        BleState.service.startScan();
        long startTime = System.currentTimeMillis();

        while (true) {
            long spaceTime = System.currentTimeMillis();
            if (spaceTime - startTime >= 100000) {
                cachedResult.status = 10003;
                cachedResult.message = "";

                return cachedResult;
            }
            if (BleState.mtuSize == 20) {
                break;
            }
        }

        int res = BleState.service.initialize();
        if (res == 0) {
            BleState.connected = true;
            cachedResult.status = 0;
            cachedResult.message = "";
            return cachedResult;
        } else {
            BleState.connected = false;
            cachedResult.status = -1;
            cachedResult.message = "";

            return cachedResult;
        }
    }


    public int queryState(boolean all) {

        byte[] cmdArray = new byte[1024];
        ProtocolState.isReady = false;



        int index = 0;
        if (!BleChannel.isConnected()) {
            return -1;
        }

        cmdArray[index++] = (byte) 0x82;
        cmdArray[index++] = (byte) 0x10;
        cmdArray[index++] = (byte) 0x0B;
        cmdArray[index++] = (byte) 0x00;


        cmdArray[index++] = (byte) 0x80;
        cmdArray[index++] = (byte) 0x09;

        cmdArray[index++] = (byte) 0x01;
        cmdArray[index++] = (byte) 0x07;
        cmdArray[index++] = (byte) 0x00;
        cmdArray[index++] = (byte) 0xA4;
        cmdArray[index++] = (byte) 0x00;
        cmdArray[index++] = (byte) 0x00;
        cmdArray[index++] = (byte) 0x02;

        if (all)
        {
            cmdArray[index++] = (byte) 0x3F;
            cmdArray[index++] = (byte) 0x00;
        }
        else
        {
            cmdArray[index++] = (byte) 0x10;
            cmdArray[index++] = (byte) 0x01;
        }


        long startTime = System.currentTimeMillis();

        BleChannel.write(cmdArray, index);

        // busy-wait until the receive side flags a complete response
        while (true) {
            long spaceTime = System.currentTimeMillis();
            if (spaceTime - startTime >= 10000) {
                return -1;
            }
            if (ProtocolState.isReady)
                break;
        }

        ProtocolState.isReady = false;
        int retCode = BleChannel.parseResponse();
        if (retCode != 0) {
            return -1;
        }

        Frame2 frame = ProtocolState.frame;
        if (frame.cmdType != (byte) 0x92 || frame.flag != 0) {
            return -1;
        }


        int p = 0;
        if (frame.length >= 2) {
            ProtocolState.header.length = ProtocolState.frame.data[p];
            p++;
            ProtocolState.header.count = ProtocolState.frame.data[p];
            p++;
        } else {
            return -1;
        }

        if (ProtocolState.header.count < 2 || !withinFrame(frame, p + ProtocolState.header.count)) {
            return -1;
        }

        // the response data ends with the status word 0x90 0x00
        for (int i = 0; i < 2; i++) {
            ProtocolState.header.tag[i] = ProtocolState.frame.data[p + (ProtocolState.header.count - 2) + i];
        }

        if (ProtocolState.header.tag[0] != (byte) 0x90 || ProtocolState.header.tag[1] != (byte) 0x00) {

            return -1;
        }

        return 0;
    }

    public StatusInfo readCardInfo(CardInformation2 cardInfo) {

        byte[] cmdArray = new byte[1024];
        ProtocolState.isReady = false;


        StatusInfo info = new StatusInfo();
        int index = 0;
        if (!BleChannel.isConnected()) {

            info.status = 30001;
            info.message = "";
            return info;
        }


        int ret = queryState(false);
        if (ret != 0) {
            info.status = 30002;
            info.message = "";

            return info;
        }


        cmdArray[index++] = (byte) 0x82;
        cmdArray[index++] = (byte) 0x10;
        cmdArray[index++] = (byte) 0x10;
        cmdArray[index++] = (byte) 0x00;


        cmdArray[index++] = (byte) 0x80;
        cmdArray[index++] = (byte) 0x0E;
        cmdArray[index++] = (byte) 0x01;
        cmdArray[index++] = (byte) 0x05;
        cmdArray[index++] = (byte) 0x00;
        cmdArray[index++] = (byte) 0xB0;
        cmdArray[index++] = (byte) 0x95;
        cmdArray[index++] = (byte) 0x00;
        cmdArray[index++] = (byte) 0x2B;
        cmdArray[index++] = (byte) 0x02;

        cmdArray[index++] = (byte) 0x05;

        cmdArray[index++] = (byte) 0x80;

        cmdArray[index++] = (byte) 0x5C;
        cmdArray[index++] = (byte) 0x00;
        cmdArray[index++] = (byte) 0x02;
        cmdArray[index++] = (byte) 0x04;

        long startTime = System.currentTimeMillis();
        BleChannel.write(cmdArray, index);
        info.status = 0;
        if (info.status != 0) {
            info.status = 30003;
            info.message = "";

            return info;
        }


        while (true) {
            long spaceTime = System.currentTimeMillis();
            if (spaceTime - startTime >= 10000) {
                info.status = 30004;
                info.message = "";

                return info;
            }
            if (ProtocolState.isReady)
                break;
        }

        ProtocolState.isReady = false;
        int retCode = BleChannel.parseResponse();
        info.status = retCode;
        if (info.status != 0) {
            info.status = 30005;
            info.message = "";

            return info;
        }

        Frame2 frame = ProtocolState.frame;
        if (frame.cmdType != (byte) 0x92 || frame.flag != 0) {
            info.status = 30006;
            info.message = "";

            return info;
        }



        int p = 0;
        if (frame.length >= 2) {
            ProtocolState.response.amount = ProtocolState.frame.data[p];
            p++;
            ProtocolState.response.sequence = ProtocolState.frame.data[p];
            p++;
        } else {
            info.status = 30007;
            info.message = "";
            return info;
        }

        if (ProtocolState.response.sequence < 2 || !withinFrame(frame, p + ProtocolState.response.sequence)) {
            info.status = 30007;
            info.message = "";
            return info;
        }

        for (int i = 0; i < 2; i++) {
            ProtocolState.response.cardVersion[i] = ProtocolState.frame.data[p + (ProtocolState.response.sequence - 2)
                    + i];
        }

        if (ProtocolState.response.cardVersion[0] != (byte) 0x90 || ProtocolState.response.cardVersion[1] != (byte) 0x00) {
            info.status = 30007;
            info.message = "";
            return info;
        }


        for (int i = 0; i < 8; i++, p++) {
            ProtocolState.response.cardSerial[i] = ProtocolState.frame.data[p];
        }

        ProtocolState.response.keyIndex = ProtocolState.frame.data[p];
        p++;
        ProtocolState.response.algorithm = ProtocolState.frame.data[p];
        p++;

        for (int i = 0; i < 10; i++, p++) {
            ProtocolState.response.cardRandom[i] = ProtocolState.frame.data[p];
        }

        for (int i = 0; i < 4; i++, p++) {
            ProtocolState.response.mac[i] = ProtocolState.frame.data[p];
        }

        for (int i = 0; i < 4; i++, p++) {
            ProtocolState.response.tac[i] = ProtocolState.frame.data[p];
        }

        for (int i = 0; i < 12; i++, p++) {
            ProtocolState.response.issuerData[i] = ProtocolState.frame.data[p];
        }

        ProtocolState.response.status1 = ProtocolState.frame.data[p];
        p += 1;

        ProtocolState.response.status2 = ProtocolState.frame.data[p];
        p += 1;

        ProtocolState.response.statusFlag = ProtocolState.frame.data[p];
        if(ProtocolState.response.algorithm < 64)
        {
            ProtocolState.response.status2 = ProtocolState.response.statusFlag;
            ProtocolState.response.statusFlag = (byte)0x00;
        }

        // the two bytes after the flag are not read
        p += 3;

        ProtocolState.response.balanceBefore = ProtocolState.frame.data[p];
        p += 1;

        ProtocolState.response.balanceAfter = ProtocolState.frame.data[p];
        p += 1;

        if (ProtocolState.response.balanceAfter < 2 || !withinFrame(frame, p + ProtocolState.response.balanceAfter)) {
            info.status = 30007;
            info.message = "";
            return info;
        }

        for (int i = 0; i < 2; i++) {
            ProtocolState.response.fileId[i] = ProtocolState.frame.data[p + (ProtocolState.response.balanceAfter - 2) + i];
        }

        if (ProtocolState.response.fileId[0] != (byte) 0x90 || ProtocolState.response.fileId[1] != (byte) 0x00) {
            info.status = 30007;
            info.message = "";
            return info;
        }

        for (int i = 0; i < 4; i++, p++) {
            ProtocolState.response.terminalId[i] = ProtocolState.frame.data[p];
        }

        info.status = retCode;
        if (info.status != 0) {
            info.status = 30007;
            info.message = "";

            return info;
        }


        cardInfo.setCardId(ByteUtil2.joinHex(ProtocolState.response.cardRandom, 10, 0, 10, ""));
        cardInfo.setCardType(ByteUtil2.byteToHex(ProtocolState.response.keyIndex));
        cardInfo.setCardVersion(ByteUtil2.byteToHex(ProtocolState.response.algorithm));
        if(ProtocolState.response.algorithm < 64)
        {
            cardInfo.setProvider(ByteUtil2.decodeGb2312(ProtocolState.response.cardSerial, 0, 8));
        }
        else {
            String a = ByteUtil2.decodeGb2312(ProtocolState.response.cardSerial, 0, 4);
            String b = ByteUtil2.joinHex(ProtocolState.response.cardSerial, 8, 4, 8, "");
            cardInfo.setProvider(a + b);
        }
        cardInfo.setSignedDate(HexUtil.toHexString(ProtocolState.response.mac));
        cardInfo.setExpiredDate(HexUtil.toHexString(ProtocolState.response.tac));

        cardInfo.setVehicleNumber(ByteUtil2.decodeGb2312Trimmed(ProtocolState.response.issuerData, 0, 12));

        ByteUtil2.decodeGb2312Trimmed(ProtocolState.response.issuerData, 0, 12);

        cardInfo.setUserType(ByteUtil2.byteToHex(ProtocolState.response.status1));

        if(ProtocolState.response.algorithm < 64)
        {
            cardInfo.setPlateColor(ByteUtil2.byteToHex(ProtocolState.response.status2));
        }
        else
        {
            cardInfo.setPlateColor(ByteUtil2.byteToHex(ProtocolState.response.status2));
        }

        cardInfo.setVehicleMode(ByteUtil2.byteToHex(ProtocolState.response.statusFlag));

        int balance = ((ProtocolState.response.terminalId[0] & 0xFF) << 24) + ((ProtocolState.response.terminalId[1] & 0xFF) << 16)
                + ((ProtocolState.response.terminalId[2] & 0xFF) << 8) + (ProtocolState.response.terminalId[3] & 0xFF);
        cardInfo.setBalance(balance);

        String strCardInfo = "";
        strCardInfo += cardInfo.toString();


        info.status = 0;
        info.message = "";
        return info;
    }

    public StatusInfo readCardDetails(CardOwner cardOwner) {

        byte[] cmdArray = new byte[1024];
        ProtocolState.isReady = false;


        StatusInfo info = new StatusInfo();
        
        int index = 0;
        if (!BleChannel.isConnected()) {

            info.status = 30001;
            info.message = "";
            return info;
        }


        int ret = queryState(true);
        if (ret != 0) {
            info.status = 30002;
            info.message = "";

            return info;
        }


        cmdArray[index++] = (byte) 0x82;
        cmdArray[index++] = (byte) 0x10;
        cmdArray[index++] = (byte) 0x09;
        cmdArray[index++] = (byte) 0x00;


        cmdArray[index++] = (byte) 0x80;
        cmdArray[index++] = (byte) 0x07;
        cmdArray[index++] = (byte) 0x01;
        cmdArray[index++] = (byte) 0x05;
        cmdArray[index++] = (byte) 0x00;
        cmdArray[index++] = (byte) 0xB0;
        cmdArray[index++] = (byte) 0x96;
        cmdArray[index++] = (byte) 0x00;
        cmdArray[index++] = (byte) 0x37;

        long startTime = System.currentTimeMillis();
        BleChannel.write(cmdArray, index);
        info.status = 0;
        if (info.status != 0) {
            info.status = 30003;
            info.message = "";

            return info;
        }


        while (true) {
            long spaceTime = System.currentTimeMillis();
            if (spaceTime - startTime >= 10000) {
                info.status = 30004;
                info.message = "";

                return info;
            }
            if (ProtocolState.isReady)
                break;
        }

        ProtocolState.isReady = false;
        int retCode = BleChannel.parseResponse();
        info.status = retCode;
        if (info.status != 0) {
            info.status = 30005;
            info.message = "";

            return info;
        }

        Frame2 frame = ProtocolState.frame;
        if (frame.cmdType != (byte) 0x92 || frame.flag != 0) {
            info.status = 30006;
            info.message = "";

            return info;
        }



        int p = 0;
        if (frame.length >= 2) {
            ProtocolState.block.type = ProtocolState.frame.data[p];
            p++;
            ProtocolState.block.length = ProtocolState.frame.data[p];
            p++;
        } else {
            info.status = 30007;
            info.message = "";
            return info;
        }

        if (ProtocolState.block.length < 0 || !withinFrame(frame, p + ProtocolState.block.length)) {
            info.status = 30007;
            info.message = "";
            return info;
        }

        for (int i = 0; i < 2; i++) {
            ProtocolState.block.code[i] = ProtocolState.frame.data[p + (ProtocolState.block.length - 2) + i];
        }

        if (ProtocolState.block.code[0] != (byte) 0x90 || ProtocolState.block.code[1] != (byte) 0x00) {
            info.status = 30007;
            info.message = "";
            return info;
        }


        ProtocolState.block.flag = ProtocolState.frame.data[p];
        p++;

        ProtocolState.block.flag2 = ProtocolState.frame.data[p];
        p++;

        for (int i = 0; i < 20; i++, p++) {
            ProtocolState.block.data20[i] = ProtocolState.frame.data[p];
        }

        for (int i = 0; i < 32; i++, p++) {
            ProtocolState.block.data32[i] = ProtocolState.frame.data[p];
        }

        ProtocolState.block.flag3 = ProtocolState.frame.data[p];
        p++;

        info.status = retCode;
        if (info.status != 0) {
            info.status = 30007;
            info.message = "";

            return info;
        }


        cardOwner.ownerId = ByteUtil2.byteToHex(ProtocolState.block.flag);
        cardOwner.staffId = ByteUtil2.byteToHex(ProtocolState.block.flag2);
        try {
            byte[] tmpArray = ByteUtil2.copyUntilTerminator(ProtocolState.block.data20);
            if(tmpArray != null)
                cardOwner.ownerName = new String(tmpArray, "");
            else
                cardOwner.ownerName = "";

            tmpArray = ByteUtil2.copyUntilTerminator(ProtocolState.block.data32);
            if(tmpArray != null)
                cardOwner.ownerLicenseNumber = new String(tmpArray, "");
            else
                cardOwner.ownerLicenseNumber = "";

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        cardOwner.ownerLicenseType = ByteUtil2.byteToHex(ProtocolState.block.flag3);


        String strCardOwner = "";
        strCardOwner += cardOwner.toString();

        info.status = 0;
        info.message = "";
        return info;
    }

    public StatusInfo readCardSerial(DeviceInformation2 deviceInfo) {

        StatusInfo info = new StatusInfo();

        if (!BleChannel.isConnected()) {
            info.status = 90001;
            info.message = "";

            return info;
        }

        byte[] cmdArray = {};

        Long startTime = System.currentTimeMillis();


        BleChannel.write(cmdArray, 4);
        while (true) {
            long spaceTime = System.currentTimeMillis();
            if (spaceTime - startTime >= 10000) {
                info.status = 90003;
                info.message = "";
                return info;
            }
            if (ProtocolState.isReady)
                break;
        }

        ProtocolState.isReady = false;
        int retCode = BleChannel.parseResponse();
        if (retCode != 0) {
            info.status = 90004;
            info.message = "";

            return info;
        }

        Frame2 frame = ProtocolState.frame;
        if (frame.cmdType != (byte) 0x91 || frame.flag != 0) {
            info.status = 90005;
            info.message = "";

            return info;
        }

        int p = 0;
        if (frame.data[p] != (byte) 0xCC) {
            retCode = -1;
        } else {

            int i = 0;
            switch (frame.length) {
                case 0x12: {
                    for (i = 0; i < 2; ++i) {
                        ProtocolState.session.version[i] = ProtocolState.frame.data[++p];
                    }
                    ProtocolState.session.battery = ProtocolState.frame.data[++p];
                    for (int k = 0; k < 8; ++k) {
                        ProtocolState.session.serialNumber[k] = ProtocolState.frame.data[++p];
                    }
                    for (int k = 0; k < 6; ++k) {
                        ProtocolState.session.address[k] = ProtocolState.frame.data[++p];
                    }
                }
                break;

                case 0x16: {
                    for (i = 0; i < 2; ++i) {
                        ProtocolState.session.version[i] = ProtocolState.frame.data[++p];
                    }
                    ProtocolState.session.battery = ProtocolState.frame.data[++p];
                    for (int k = 0; k < 8; ++k) {
                        ProtocolState.session.serialNumber[k] = ProtocolState.frame.data[++p];
                    }
                    for (int k = 0; k < 6; ++k) {
                        ProtocolState.session.address[k] = ProtocolState.frame.data[++p];
                    }
                    for (int k = 0; k < 4; ++k) {
                        ProtocolState.session.extraData[k] = ProtocolState.frame.data[++p];
                    }
                }
                break;

                default: {
                    retCode = -2;
                }
                break;
            }
        }

        if (retCode != 0) {
            info.status = 90006;
            info.message = "";
            return info;
        }

        int length = ProtocolState.frame.length;

        deviceInfo.devName = BleState.deviceAddress;
        deviceInfo.devAddress = ByteUtil2.joinHex(ProtocolState.session.address, 6, 0, 6, "");
        deviceInfo.version = ByteUtil2.joinHex(ProtocolState.session.version, 2, 0, 2, "");
        deviceInfo.battery = ByteUtil2.byteToHex(ProtocolState.session.battery);
        deviceInfo.sn = ByteUtil2.joinHex(ProtocolState.session.serialNumber, 8, 0, 8, "");

        String strDeviceInfo = "";
        strDeviceInfo += deviceInfo.toString();


        info.status = 0;
        info.message = "";
        return info;
    }

    public StatusInfo doTransaction(String macKey, int money, String mTime, String bankNo, String tranType,
                                    String blockNo, LoadInitCreditBean creditBean) {
        byte[] cmdArray = new byte[1024];
        ProtocolState.isReady = false;



        StatusInfo info = new StatusInfo();
        
        int index = 0;
        if (!BleChannel.isConnected()) {

            info.status = 40001;
            info.message = "";
            return info;
        }


        int ret = queryState(false);
        if (ret != 0) {
            info.status = 30002;
            info.message = "";

            return info;
        }

        byte[] bMac = HexUtil.fromHexString(macKey);
        int transactionType = tranType.equals("01") || !tranType.equals("02") ? 1 : 2;


        int tacNumber = Integer.parseInt(blockNo);
        byte[] tac = new byte[4];
        byte[] tacTime = HexUtil.fromHexString(mTime);
        tac[0] = (byte) (money >> 24);
        tac[1] = (byte) (money >> 16);
        tac[2] = (byte) (money >> 8);
        tac[3] = (byte) (money >> 0);

        byte[] bCardNo = HexUtil.fromHexString(bankNo);
        int totalLength = bCardNo.length;

        cmdArray[index++] = (byte) 0x82;
        cmdArray[index++] = (byte) 0x10;
        cmdArray[index++] = (byte) (9 + totalLength);
        cmdArray[index++] = (byte) 0x00;

        cmdArray[index++] = (byte) 0x80;
        cmdArray[index++] = (byte) (7 + totalLength);

        cmdArray[index++] = (byte) 0x01;
        cmdArray[index++] = (byte) (5 + totalLength);
        cmdArray[index++] = (byte) 0x00;
        cmdArray[index++] = (byte) 0x20;
        cmdArray[index++] = (byte) 0x00;
        cmdArray[index++] = (byte) 0x00;
        cmdArray[index++] = (byte) totalLength;

        for (int i = 0; i < totalLength; i++) {
            cmdArray[index++] = bCardNo[i];
        }

        long startTime = System.currentTimeMillis();
        BleChannel.write(cmdArray, index);
        info.status = 0;
        if (info.status != 0) {
            info.status = 40002;
            info.message = "";

            return info;
        }


        while (true) {
            long spaceTime = System.currentTimeMillis();
            if (spaceTime - startTime >= 10000) {
                info.status = 40003;
                info.message = "";

                return info;
            }
            if (ProtocolState.isReady)
                break;
        }

        ProtocolState.isReady = false;
        int retCode = BleChannel.parseResponse();
        info.status = retCode;
        if (info.status != 0) {
            info.status = 40004;
            info.message = "";

            return info;
        }

        Frame2 frame = ProtocolState.frame;
        if (frame.cmdType != (byte) 0x92 || frame.flag != 0) {
            info.status = 40005;
            info.message = "";

            return info;
        }


        int p = 0;
        if (frame.length >= 2) {
            ProtocolState.headerInfo.length = ProtocolState.frame.data[p];
            p++;
            ProtocolState.headerInfo.type = ProtocolState.frame.data[p];
            p++;
        } else {
            info.status = 40006;
            info.message = "";
            return info;
        }

        if (ProtocolState.headerInfo.type < 2 || !withinFrame(frame, p + ProtocolState.headerInfo.type)) {
            info.status = 40006;
            info.message = "";
            return info;
        }

        for (int i = 0; i < 2; i++) {
            ProtocolState.headerInfo.code[i] = ProtocolState.frame.data[p + (ProtocolState.headerInfo.type - 2) + i];
        }

        if (ProtocolState.headerInfo.code[0] != (byte) 0x90 || ProtocolState.headerInfo.code[1] != (byte) 0x00) {
            info.status = 40006;
            info.message = "";
            return info;
        }



        index = 0;
        cmdArray[index++] = (byte) 0x82;
        cmdArray[index++] = (byte) 0x10;
        cmdArray[index++] = (byte) 0x14;
        cmdArray[index++] = (byte) 0x00;

        cmdArray[index++] = (byte) 0x80;
        cmdArray[index++] = (byte) 0x12;

        cmdArray[index++] = (byte) 0x01;
        cmdArray[index++] = (byte) 0x10;
        cmdArray[index++] = (byte) 0x80;
        cmdArray[index++] = (byte) 0x50;
        cmdArray[index++] = (byte) 0x00;
        cmdArray[index++] = (byte) transactionType;
        cmdArray[index++] = (byte) 11;
        cmdArray[index++] = (byte) tacNumber;
        for (int i = 0; i < tac.length; i++) {
            cmdArray[index++] = tac[i];
        }
        for (int i = 0; i < 6; i++) {
            cmdArray[index++] = tacTime[i];
        }


        startTime = System.currentTimeMillis();
        BleChannel.write(cmdArray, index);
        info.status = 0;
        if (info.status != 0) {
            info.status = 40007;
            info.message = "";

            return info;
        }


        while (true) {
            long spaceTime = System.currentTimeMillis();
            if (spaceTime - startTime >= 10000) {
                info.status = 40008;
                info.message = "";

                return info;
            }
            if (ProtocolState.isReady)
                break;
        }

        ProtocolState.isReady = false;
        retCode = BleChannel.parseResponse();
        info.status = retCode;
        if (info.status != 0) {
            info.status = 40009;
            info.message = "";

            return info;
        }

        frame = ProtocolState.frame;
        if (frame.cmdType != (byte) 0x92 || frame.flag != 0) {
            info.status = 40010;
            info.message = "";

            return info;
        }

        p = 0;
        if (frame.length >= 2) {
            ProtocolState.fileBuffer.type = ProtocolState.frame.data[p];
            p++;
            ProtocolState.fileBuffer.length = ProtocolState.frame.data[p];
            p++;

            if (ProtocolState.fileBuffer.length < 2) {
                retCode = -1;
            } else if (!withinFrame(frame, p + ProtocolState.fileBuffer.length)) {
                retCode = -1;
            } else {

                for (int i = 0; i < 2; i++) {
                    ProtocolState.fileBuffer.statusWord[i] = ProtocolState.frame.data[p + (ProtocolState.fileBuffer.length - 2) + i];
                }

                if (ProtocolState.fileBuffer.statusWord[0] != (byte) 0x90 || ProtocolState.fileBuffer.statusWord[1] != (byte) 0x00) {
                    retCode = -1;
                } else {

                    for (int i = 0; i < 4; i++, p++) {
                        ProtocolState.fileBuffer.balance[i] = ProtocolState.frame.data[p];
                    }

                    ProtocolState.fileBuffer.tranNum[0] = ProtocolState.frame.data[p];
                    p++;
                    ProtocolState.fileBuffer.tranNum[1] = ProtocolState.frame.data[p];
                    p++;
                    p++;
                    p++;
                    for (int i = 0; i < 4; i++, p++) {
                        ProtocolState.fileBuffer.random[i] = ProtocolState.frame.data[p];
                    }
                    for (int i = 0; i < 4; i++, p++) {
                        ProtocolState.fileBuffer.mac1[i] = ProtocolState.frame.data[p];
                    }
                }
            }
        } else {
            retCode = -1;
        }
        info.status = retCode;
        if (info.status != 0) {
            info.status = 40011;
            info.message = "";

            return info;
        }


        creditBean.setBalance(ByteUtil2.readIntAsString(ProtocolState.fileBuffer.balance, 0));
        creditBean.setTranNum(HexUtil.toHexString(ProtocolState.fileBuffer.tranNum));
        creditBean.setRandom(HexUtil.toHexString(ProtocolState.fileBuffer.random).substring(0, 8));

        creditBean.setMac1(HexUtil.toHexString(ProtocolState.fileBuffer.mac1).substring(0, 8));

        creditBean.setCreditMoney(money);
        creditBean.setTermTranSern(mTime);

        info.status = 0;
        info.message = "";

        String strCreditBean = "creditBean=";
        strCreditBean += creditBean.toString();


        return info;
    }

    public StatusInfo readCardByNumber(String number) {

        byte[] cmdArray = new byte[1024];
        ProtocolState.isReady = false;


        StatusInfo info = new StatusInfo();
        int index = 0;
        
        if (!BleChannel.isConnected()) {
            info.status = 50001;
            info.message = "";

            return info;
        }




        byte[] bCardNo = HexUtil.fromHexString(number);
        int totalLength = bCardNo.length;

        if (totalLength < 11) {
            info.status = 50002;
            info.message = "";

            return info;
        }


        cmdArray[index++] = (byte) 0x82;
        cmdArray[index++] = (byte) 0x10;
        cmdArray[index++] = (byte) 0x14;
        cmdArray[index++] = (byte) 0x00;

        cmdArray[index++] = (byte) 0x80;
        cmdArray[index++] = (byte) 0x12;

        cmdArray[index++] = (byte) 0x01;
        cmdArray[index++] = (byte) 0x10;
        cmdArray[index++] = (byte) 0x80;
        cmdArray[index++] = (byte) 0x52;
        cmdArray[index++] = (byte) 0x00;
        cmdArray[index++] = (byte) 0x00;
        cmdArray[index++] = (byte) 0x0B;

        for (int i = 0; i < 11; i++) {
            cmdArray[index++] = bCardNo[i];
        }

        long startTime = System.currentTimeMillis();

        BleChannel.write(cmdArray, index);
        info.status = 0;
        if (info.status != 0) {
            info.status = 50003;
            info.message = "";

            return info;
        }


        while (true) {
            long spaceTime = System.currentTimeMillis();
            if (spaceTime - startTime >= 10000) {
                info.status = 50004;
                info.message = "";

                return info;
            }
            if (ProtocolState.isReady)
                break;
        }

        ProtocolState.isReady = false;
        int retCode = BleChannel.parseResponse();
        info.status = retCode;
        if (info.status != 0) {
            info.status = 50005;
            info.message = "";

            return info;
        }

        Frame2 frame = ProtocolState.frame;
        if (frame.cmdType != (byte) 0x92 || frame.flag != 0) {
            info.status = 50006;
            info.message = "";
            return info;
        }


        int p = 0;
        if (frame.length >= 2) {
            ProtocolState.info.sequence = ProtocolState.frame.data[p];
            p++;
            ProtocolState.info.amount = ProtocolState.frame.data[p];
            p++;
        } else {
            info.status = 50007;
            info.message = "";
            return info;
        }

        if (ProtocolState.info.amount < 2 || !withinFrame(frame, p + ProtocolState.info.amount)) {
            info.status = 50007;
            info.message = "";
            return info;
        }

        for (int i = 0; i < 2; i++) {
            ProtocolState.info.code[i] = ProtocolState.frame.data[p + (ProtocolState.info.amount - 2) + i];
        }

        if (ProtocolState.info.code[0] != (byte) 0x90 || ProtocolState.info.code[1] != (byte) 0x00) {
            info.status = 50007;
            info.message = "";
            return info;
        }


        for (int i = 0; i < 4; i++, p++) {
            ProtocolState.info.timestamp[i] = ProtocolState.frame.data[p];
        }

        info.status = retCode;
        if (info.status != 0) {
            info.status = 50007;
            info.message = "";

            return info;
        }

        info.status = 0;
        info.message = HexUtil.toHexString(ProtocolState.info.timestamp);

        HexUtil.toHexString(ProtocolState.info.timestamp);


        return info;
    }

    private static boolean withinFrame(Frame2 frame, int end) {
        return end <= frame.length && end <= frame.data.length;
    }


}
