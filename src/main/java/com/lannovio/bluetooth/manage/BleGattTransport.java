/*
 * Carries protobuf messages over a BLE GATT connection in both directions. Every frame has an
 * 8-byte big-endian header (kind, sub-code, total length, command id held in offset, sequence held
 * in count) followed by a protobuf body. Outgoing frames are split into 20-byte characteristic
 * writes, and incoming notifications are collected in rxBuffer until the header length is reached.
 * processIncoming answers the auth request (10001) and the init request (10003), and sends data
 * pushes (10002) to BluetoothProtocol or BleCommandClient; sendProtoMessage wraps command bytes as
 * request 30001. The single static frameHeader is used both for parsing and for sending, so
 * replies carry the kind and sub-code of the last frame received.
 */
package com.lannovio.bluetooth.manage;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.Date;
import java.util.UUID;

import text.CommonUtils2;
import util.ByteUtil2;

public class BleGattTransport {
    /**
     * Set by each 10002 data push; BleCommandClient clears it before sending each frame.
     */
    private static boolean responseReceived = false;
    /**
     * Until this is true, only chunks starting with -2, or chunks that continue a partly received
     * frame, are collected.
     */
    private static boolean authenticated;
    private static boolean initDone;
    private static long lastInitTime;
    static BluetoothGatt gatt;
    private static int rxLength = 0;
    /**
     * Holds one incoming frame while it is collected; 512 bytes at most.
     */
    private static byte[] rxBuffer = new byte[512];
    private static byte[] txBuffer = new byte[512];
    private static DeviceStatus frameHeader = new DeviceStatus();
    /**
     * Cleared before every characteristic write and set again only by setWriteReady; 30001 sends
     * wait on it.
     */
    private static boolean writeReady = true;
    private static int lastSentLength;


    /**
     * Resets the receive and handshake state for a new connection; frameHeader keeps its values.
     */
    public static void init(BluetoothGatt gatt) {
        BleGattTransport.gatt = gatt;
        authenticated = false;
        initDone = false;
        responseReceived = false;
        rxLength = 0;
    }

    /**
     * True once the init reply has been sent and more than 1000 ms have passed since then.
     */
    public static boolean isInitStalled() {
        return initDone && System.currentTimeMillis() - lastInitTime > 1000L;
    }

    public static boolean isResponseReceived() {
        return responseReceived;
    }

    public static void clearResponseFlag() {
        responseReceived = false;
    }

    /**
     * Returns a nonzero value only for a data push whose payload parseFrameLength recognises; in
     * every other case it returns 0.
     */
    public static int processIncoming(byte[] data) {
        byte[] protoMsg = null;
        if (authenticated || (data[0] == -2) || rxLength != 0) {
            // A chunk that would bring the total to 512 or more throws away everything collected
            // so far, this chunk included.
            if (data.length + rxLength >= 512) {
                ByteUtil2.log("overflow:(" + rxLength + "," + data.length + ")");
                rxLength = 0;
            } else {
                System.arraycopy(data, 0, rxBuffer, rxLength, data.length);
                rxLength = data.length + rxLength;
                DeviceStatus header = frameHeader;
                header.kindCode = rxBuffer[0];
                header.subCode = rxBuffer[1];
                new StringBuilder("bMagicNumber：").append((int) header.kindCode);
                new StringBuilder("bVer").append((int) header.subCode);
                // The header is read again from the start of rxBuffer after every chunk, so the
                // first chunk's length decides when the frame is complete.
                header.length = ((((rxBuffer[2] << 8) & 0xff00) | (rxBuffer[3] & 0xff)));
                header.offset = ((((rxBuffer[4] << 8) & 0xff00) | (rxBuffer[5] & 0xff)));
                header.count = ((((rxBuffer[6] << 8) & 0xff00) | (rxBuffer[7] & 0xff)));

                // The body is length minus 8 bytes, for example 20 for a 28-byte frame. Bytes past
                // the length are dropped because rxLength goes back to 0.
                if (rxLength >= header.length) {
                    protoMsg = new byte[(header.length - 8)];
                    System.arraycopy(rxBuffer, 8, protoMsg, 0, header.length - 8);
                    CommonUtils2.appendEncodedAndLog(rxBuffer, 0, header.length, new StringBuilder("recvProtoFrame:"));
                    rxLength = 0;
                    // Only frames whose first byte is -2 are acted on.
                    if (!(header.kindCode == -2)) {
                        protoMsg = null;
                    }
                }
            }
        }

        if (protoMsg == null) {
            return 0;
        }
        new StringBuilder("recvProtoProcess: nCmdId = ").append(frameHeader.offset);
        switch (frameHeader.offset) {
            // Replies 20001 with code 0, message "OK" and an empty payload, and only after that
            // marks the link authenticated.
            case 10001:
                authenticated = false;
                ext.proto.ble.BleProtos.AuthRequest authReq = null;
                try {
                    authReq = ext.proto.ble.BleProtos.AuthRequest.parseFrom(protoMsg);
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }

                byte[] buf = null;
                ext.proto.ble.BleProtos.AuthResponse.Builder responseBuilder = ext.proto.ble.BleProtos.AuthResponse.newBuilder();
                ext.proto.ble.BleProtos.BaseResponse.Builder baseResponse = ext.proto.ble.BleProtos.BaseResponse.newBuilder();
                baseResponse.setCode(0);
                baseResponse.setMessage("OK");

                responseBuilder.setPayload(ByteString.copyFrom("".getBytes()));
                responseBuilder.setBaseResponse(baseResponse);
                buf = responseBuilder.build().toByteArray();

                frameHeader.offset = 20001;
                sendChunked(buf);
                authenticated = true;
                ByteUtil2.log("receive auth req");
                break;
            case 10002:
                responseReceived = true;
                ext.proto.ble.BleProtos.DataPush retCode;
                try{
                    retCode = ext.proto.ble.BleProtos.DataPush.parseFrom(protoMsg);
                    if(retCode.hasType()){
                        retCode.getType().getNumber();
                    }
                    final byte[] resultBytes =  retCode.getData().toByteArray();
                    if(resultBytes != null){
                        // In mode 2 the pushed bytes go straight to BluetoothProtocol; otherwise
                        // they go to BleCommandClient.
                        if(BleCardApi.mode == 2){
                            BluetoothProtocol.writeBytes(resultBytes,0,resultBytes.length);
                        }
                        else {

                            int l=BleCommandClient.parseFrameLength(resultBytes);
                            if (l==0)
                            {
                                BleCommandClient.feedBuffer(resultBytes,0,resultBytes.length);
                                break;
                            }

                            return l;

                        }
                    }

                }catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
                break;
            // Replies 20003 with code 0 and both ids and the answer set to 0, then records when
            // init finished.
            case 10003:
                initDone = false;
                ext.proto.ble.BleProtos.InitRequest initRequest = null;
                try {
                    initRequest = ext.proto.ble.BleProtos.InitRequest.parseFrom(protoMsg);
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
                buf = null;
                ext.proto.ble.BleProtos.InitResponse.Builder initResponse = ext.proto.ble.BleProtos.InitResponse.newBuilder();
                ext.proto.ble.BleProtos.BaseResponse.Builder initBaseResponse = ext.proto.ble.BleProtos.BaseResponse.newBuilder();
                initBaseResponse.setCode(0);
                initBaseResponse.setMessage("OK");
                initResponse.setBaseResponse(initBaseResponse);
                initResponse.setIdHigh(0);
                initResponse.setIdLow(0);
                initResponse.setAnswer(0);
                buf = initResponse.build().toByteArray();
                frameHeader.offset = 20003;
                sendChunked(buf);// reply to the init request
                initDone = true;
                lastInitTime = System.currentTimeMillis();
                ByteUtil2.log("receive init req");
                break;
        }
        return 0;
    }

    /**
     * The header comes from frameHeader with length = 8 + body. A 45-byte body gives a 53-byte
     * frame, written as chunks of 20, 20 and 13. Returns false at the first chunk that cannot be
     * written (no gatt, service or characteristic); chunks before it have already gone out.
     */
    public static boolean sendChunked(byte[] buf) {
        if (buf == null) return false;

        lastSentLength = buf.length;
        // txBuffer keeps a copy of the last body and grows when a body is larger.
        if (lastSentLength > txBuffer.length) {
            txBuffer = new byte[lastSentLength];
        }
        System.arraycopy(buf, 0, txBuffer, 0, lastSentLength);

        frameHeader.length = (8 + buf.length);

        byte[] frame = new byte[frameHeader.length];
        new StringBuilder("bMagicNumber：").append((int) frameHeader.kindCode);
        new StringBuilder("bVer：").append((int) frameHeader.subCode);
        new StringBuilder("nCmdId：").append(frameHeader.offset);
        new StringBuilder("nSeq：").append(frameHeader.count);
        frame[0] = frameHeader.kindCode;
        frame[1] = frameHeader.subCode;
        frame[2] = (byte) ((frameHeader.length >> 8) & 0xff);
        frame[3] = (byte) (frameHeader.length & 0xff);
        frame[4] = (byte) ((frameHeader.offset >> 8) & 0xff);
        frame[5] = (byte) (frameHeader.offset & 0xff);
        frame[6] = (byte) ((frameHeader.count >> 8) & 0xff);
        frame[7] = (byte) (frameHeader.count & 0xff);
        System.arraycopy(buf, 0, frame, 8, buf.length);
        int fullPackets = frameHeader.length / 20;
        int packetCount = frameHeader.length % 20 == 0 ? fullPackets : fullPackets + 1;
        new StringBuilder("pgk_len = ").append(frameHeader.length);
        new StringBuilder("pgknum = ").append(packetCount);
        new Date().getTime();
        int remaining = frameHeader.length;
        int offset = 0;
        do {
            int chunkLen = remaining >= 20 ? 20 : remaining;
            byte[] chunk = new byte[chunkLen];
            System.arraycopy(frame, offset, chunk, 0, chunkLen);
            offset += chunkLen;
            remaining -= chunkLen;
            int cmdId = frameHeader.offset;
            boolean written = false;
            if (gatt == null) {
                ByteUtil2.log("Ble Disconnected");
            } else {
                // For other commands a fixed 30 ms pause after each write is used instead. The
                // wait here gives up after about 31 polls of 5 ms and then writes anyway.
                if (cmdId == 30001) {
                    // wait for the previous write to be confirmed
                    int waits = 0;
                    while (!writeReady) {
                        ByteUtil2.sleep(5);
                        if (waits > 30) break;
                        waits++;
                    }
                }
                new StringBuilder("data.len=").append(chunk.length);
                writeReady = false;
                // Fixed service and characteristic UUIDs for the write.
                UUID serviceUuid = UUID.fromString("0000FEE7-0000-1000-8000-00805F9B34FB");
                UUID characteristicUuid = UUID.fromString("0000FEC7-0000-1000-8000-00805F9B34FB");
                BluetoothGattService service = gatt.getService(serviceUuid);
                if (service != null) {
                    BluetoothGattCharacteristic characteristic = service.getCharacteristic(characteristicUuid);
                    if (characteristic != null) {
                        ByteUtil2.toHexString(chunk, 0, chunk.length);
                        characteristic.setValue(chunk);
                        CommonUtils2.appendEncodedAndLog(chunk, 0, chunk.length, new StringBuilder("send:"));
                        // gatt is read into a local and checked again before the write call.
                        BluetoothGatt currentGatt = gatt;
                        if (currentGatt != null) {
                            currentGatt.writeCharacteristic(characteristic);
                            if (cmdId != 30001) {
                                ByteUtil2.sleep(30);
                            }
                            written = true;
                        }
                    }
                }
            }
            if (!written) {
                return false;
            }
        } while (remaining > 0);
        return true;

    }

    /**
     * Wraps the bytes as a type-0 SendDataRequest with an empty base request and sends it as
     * command 30001 with sequence 0. The kind and sub-code are those of the last frame received.
     */
    public static boolean sendProtoMessage(byte[] buf) {
        ext.proto.ble.BleProtos.SendDataRequest.Builder request = ext.proto.ble.BleProtos.SendDataRequest.newBuilder();
        request.setBaseRequest(ext.proto.ble.BleProtos.BaseRequest.newBuilder());
        request.setData(ByteString.copyFrom(buf));
        request.setType(ext.proto.ble.BleProtos.DataType.forNumber(0));
        byte[] message = request.build().toByteArray();
        frameHeader.offset = 30001;
        frameHeader.count = 0;
        new StringBuilder("buf：").append(ByteUtil2.toHexString(message, 0, message.length));
        return sendChunked(message);
    }

    public static void setWriteReady() {
        writeReady = true;
    }
}
