/*
 * A static request/response layer over one BLE GATT connection. Each public command fills a buffer
 * with an opcode byte, length fields and data, passes it to transact, and checks the reply's
 * opcode and status byte. transact splits the request into 0x33-headed frames, writes them to a
 * characteristic in chunks of at most 20 bytes, then rebuilds the reply from bytes pushed into the
 * shared ring buffer through writeBytes. setGatt must run first because it picks the frame sizes
 * from BleCardApi.mode. Between writes, markWriteReady must be called while transact waits.
 * Outcomes go to BleCardApi.channel.setResult.
 */
package com.lannovio.bluetooth.manage;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import text.CommonUtils2;

import java.io.PrintStream;
import java.util.UUID;

public class BleCommander {
    /**
     * Size of the per-packet receive buffer in transact: 20 by default and 100 in mode 3. A reply
     * packet whose length byte plus 5 exceeds it is rejected, so the default allows bodies of up
     * to 15 bytes.
     */
    private static int minPacketRead = 20;
    /**
     * Maximum body bytes per outgoing frame. With the 5 framing bytes, a default frame is at most
     * 19 bytes and a mode-3 frame at most 100.
     */
    private static int packetBody = 14;
    private static BluetoothGatt gatt;
    /**
     * Milliseconds transact waits since the last accepted reply packet. It is also the total time
     * transact keeps retrying broken replies. setTimeout changes it.
     */
    private static int waitTime = 5000;
    /**
     * transact clears this before each characteristic write and markWriteReady sets it again;
     * transact polls it before the next chunk.
     */
    private static boolean readyToWrite = true;
    /**
     * Bytes received from the device: writeBytes appends to it and transact consumes it. setGatt
     * and resetLink empty it.
     */
    private static ByteRingBuffer ringBuffer = new ByteRingBuffer();
    /**
     * Index written into byte 1 of every frame of one request. It advances once per sending
     * transact call, running 1..15 and then 0.
     */
    private static int packetIndex = 0;
    /**
     * Byte 1 of the last reassembled reply payload. It is set to -1 at the start of each receive
     * attempt and passed to setResult on success.
     */
    public static byte lastValue = 0;
    /**
     * Held for the whole of a transact call so that a second caller waits and then gets -10.
     */
    private static boolean busy = false;

    public BleCommander() {
    }

    /**
     * Besides storing the connection, this empties the receive buffer and clears busy. Calling it
     * during a running transact therefore lets another call start.
     */
    public static void setGatt(BluetoothGatt gattz) {
        gatt = gattz;
        if (BleCardApi.mode == 3) { //下发数据为100bytes
            minPacketRead = 100;
            packetBody = 95;
        } else {
            minPacketRead = 20;
            packetBody = 14;
        }

        ringBuffer.reset();
        busy = false;
    }

    /**
     * Queues received bytes for transact to parse. The return value is always 0.
     */
    public static int writeBytes(byte[] buffer, int offset, int len) {
        ringBuffer.write(buffer, offset, len);
        return 0;
    }

    /**
     * Sends the single opcode -88 and returns the whole 1140-byte reply buffer only when the reply
     * opcode is -72 and byte 1 is 0; otherwise it returns null. Every reply opcode checked in this
     * class is the request opcode with bit 0x10 set, here 0xA8 to 0xB8.
     */
    public static byte[] queryDeviceInfo() {
        byte[] writeBuf = new byte[1];
        byte[] buffer = new byte[1140];
        writeBuf[0] = -88;
        int len = transact(writeBuf, 1, buffer);
        if (len <= 0) {
            return null;
        } else if (buffer[0] != -72) {
            return null;
        } else {
            return buffer[1] != 0 ? null : buffer;
        }
    }

  /**
   * Same shape as queryDeviceInfo, with request opcode -94 and reply opcode -78.
   */
  public static byte[] queryDeviceState() {
        byte[] writeBuf = new byte[1];
        byte[] buffer = new byte[1140];
        writeBuf[0] = -94;
        int len = transact(writeBuf, 1, buffer);
        if (len <= 0) {
            return null;
        } else if (buffer[0] != -78) {
            return null;
        } else {
            return buffer[1] != 0 ? null : buffer;
        }
    }

    /**
     * transact calls this before sending, so bytes left over from an earlier reply are not parsed
     * as the new one.
     */
    public static void resetLink() {
        ringBuffer.reset();
    }

    /**
     * Succeeds when transact reassembles any reply at all; the reply opcode and status are not
     * checked.
     */
    public static boolean ping() {
        byte[] writeBuf = new byte[]{(byte)174, 1, (byte)195};
        byte[] buffer = new byte[1140];
        int len = transact(writeBuf, 3, buffer);
        return len > 0;
    }

    private static int available() {
        return ringBuffer.getAvailable();
    }

    /**
     * Request layout is opcode -93, a focus flag, the data length as 16-bit little-endian, then
     * the data. For example, 300 data bytes give length bytes 0x2C, 0x01 and a writeLen of 304.
     * transact only accepts a writeLen below 1140, so at most 1135 data bytes get through.
     */
    public static String transmitText(boolean focus, byte[] data) {
        byte[] writeBuf = new byte[1140];
        byte[] buffer = new byte[1140];
        writeBuf[0] = -93;
        writeBuf[1] = focus ? (byte)1 : 0;
        writeBuf[2] = (byte)(data.length & 255);
        writeBuf[3] = (byte)(data.length >> 8 & 255);
        System.arraycopy(data, 0, writeBuf, 4, data.length);
        int len = transact(writeBuf, data.length + 4, buffer);
        if (len <= 0) {
            return null;
        } else if (buffer[0] != -77) {
            return null;
        } else if (buffer[1] != 0) {
            return null;
        } else {
            // The reply carries a 16-bit little-endian length at bytes 3-4, with the payload from
            // byte 5. For example, 0x10, 0x01 gives 272 bytes returned as hex text. A zero length
            // gives null.
            len = buffer[3] & 255 | buffer[4] << 8 & '\uff00';
            return len == 0 ? null : util.ByteUtil2.toHexString(buffer, 5, len);
        }
    }

    /**
     * Request is opcode -82, a one-byte length, then len data bytes, with reply opcode -66. Null
     * data or len 0 returns null without sending.
     */
    public static byte[] sendPayload(byte[] data, int len) {
        byte[] writeBuf = new byte[1140];
        byte[] buffer = new byte[1140];
        if (len != 0 && data != null) {
            writeBuf[0] = -82;
            writeBuf[1] = (byte)len;
            System.arraycopy(data, 0, writeBuf, 2, len);
            len = transact(writeBuf, len + 2, buffer);
            if (len <= 0) {
                return null;
            } else if (buffer[0] != -66) {
                return null;
            } else {
                return buffer[1] != 0 ? null : buffer;
            }
        } else {
            return null;
        }
    }

  /**
   * Like sendPayload, with opcode -84, a two-byte little-endian length and reply opcode -68. Here
   * buffer2 is the request and writeBuf receives the reply.
   */
  public static byte[] sendLongPayload(byte[] data, int len) {
        byte[] buffer2 = new byte[1140];
        byte[] writeBuf = new byte[1140];
        if (len != 0 && data != null) {
            buffer2[0] = -84;
            buffer2[1] = (byte)(len & 255);
            buffer2[2] = (byte)(len >> 8 & 255);
            System.arraycopy(data, 0, buffer2, 3, len);
            int len1 = transact(buffer2, len + 3, writeBuf);
            if (len1 <= 0) {
                return null;
            } else if (writeBuf[0] != -68) {
                return null;
            } else {
                return writeBuf[1] != 0 ? null : writeBuf;
            }
        } else {
            return null;
        }
    }

  /**
   * Only the first array element is read. Values from 1000 to 10000 ms are kept; anything else,
   * such as 500 or 20000, sets waitTime to 2000.
   */
  public static void setTimeout(int[] timeoutMillis) {
        waitTime = timeoutMillis[0] >= 1000 && timeoutMillis[0] <= 10000 ? timeoutMillis[0] : 2000;
    }

    /**
     * Like sendPayload, with opcode -91 and reply opcode -75; buffer2 is sent and writeBuf
     * receives the reply.
     */
    public static byte[] sendAuxPayload(byte[] data, int len) {
        byte[] buffer2 = new byte[1140];
        byte[] writeBuf = new byte[1140];
        if (len != 0 && data != null) {
            buffer2[0] = -91;
            buffer2[1] = (byte)len;
            System.arraycopy(data, 0, buffer2, 2, len);
            int len1 = transact(buffer2, len + 2, writeBuf);
            if (len1 <= 0) {
                return null;
            } else if (writeBuf[0] != -75) {
                return null;
            } else {
                return writeBuf[1] != 0 ? null : writeBuf;
            }
        } else {
            return null;
        }
    }

    private static int readRaw(byte[] buffer, int offset, int len) {
        return ringBuffer.read(buffer, offset, len);
    }

    /**
     * XOR of bytes 1 to len-1, skipping the leading 0x33. For a frame this covers index, count,
     * length and body, and the caller stores the result at buf[len].
     */
    private static byte checksum(byte[] buf, int len) {
        byte chk = 0;

        for(int i = 1; i < len; ++i) {
            chk ^= buf[i];
        }

        return chk;
    }

    public static void markWriteReady() {
        readyToWrite = true;
    }

    /**
     * Sends writeLen bytes of writeBuf as one request and copies the reassembled reply into
     * readBuf. It returns the reply length on success. It returns -10 when another call stays
     * busy, and -1 for bad lengths, a failed write or a reply larger than readBuf. It returns -2
     * when no complete reply arrives in time. busy is cleared on every return after it is set.
     */
    public static int transact(byte[] writeBuf, int writeLen, byte[] readBuf) {
        boolean isWriteSuccess = false;

        int timeout1;
        // Checks busy up to seven times with six 100 ms sleeps between them, then returns -10
        // without touching busy.
        for(timeout1 = 0; busy; ++timeout1) {
            if (timeout1 > 5) {
                BleCardApi.channel.setResult(65551, 0);
                util.ByteUtil2.log("doCommand:busy, wait 500ms");
                return -10;
            }

            util.ByteUtil2.sleep(100);
        }

        busy = true;
        int received;
        // writeLen must fit in writeBuf and stay below 1140, the size of the reassembly buffer;
        // otherwise the result is -1.
        if (writeBuf.length >= writeLen && writeLen < 1140) {
            resetLink();
            label101: {
                if (writeLen != 0 && writeLen <= 1140) {
                    int count = packetBody;
                    // Frame count rounded up: a writeLen of 30 with packetBody 14 gives 2 plus 1,
                    // so 3 frames.
                    int cnt = writeLen / count;
                    if (writeLen % count != 0) {
                        ++cnt;
                    }

                    ++packetIndex;
                    if (packetIndex > 15) {
                        packetIndex = 0;
                    }

                    int seq = 1;
                    int index = 0;

                    while(true) {
                        count = packetBody;
                        int len;
                        // The last frame carries the remainder, so 30 bytes go out as bodies of
                        // 14, 14 and 2.
                        if (writeLen > count) {
                            len = count;
                        } else {
                            len = writeLen;
                        }

                        // frame: 0x33, index, remaining packet count (0x80 marks the first), length, body, checksum
                        byte[] dataBuffer = new byte[len + 5];
                        dataBuffer[0] = 51;
                        dataBuffer[1] = (byte)packetIndex;
                        // With cnt 3, the frames carry count bytes 0x82, 0x01 and 0x00, so the
                        // receiver sees the first frame flagged and the last with 0.
                        if (seq == 1) {
                            dataBuffer[2] = (byte)(cnt - seq & 127 | 128);
                        } else {
                            dataBuffer[2] = (byte)(cnt - seq & 127);
                        }

                        dataBuffer[3] = (byte)(len & 255);
                        System.arraycopy(writeBuf, index, dataBuffer, 4, len);
                        index += len;
                        writeLen -= len;
                        // len becomes body length plus the 4 header bytes. That is both the end of
                        // the checksum range and the checksum's own index, the last byte of the
                        // len+5 array.
                        len += 4;
                        byte chk = checksum(dataBuffer, len);
                        dataBuffer[len] = chk;
                        StringBuilder log = new StringBuilder("send frame:");
                        CommonUtils2.appendHex(dataBuffer, 0, dataBuffer.length, log);
                        boolean writeSuccess;
                        if (gatt != null) {
                            String lengthText = "data.len=" + dataBuffer.length;
                            String serviceUUID_str;
                            String characterUUID_str;
                            // Mode 3 writes to a different service/characteristic pair. A missing
                            // service or characteristic fails the frame and the request returns
                            // -1.
                            if (BleCardApi.mode == 3) {
                                serviceUUID_str = "0000FEE7-0000-1000-8000-00805F9B34FB";
                                characterUUID_str = "0000FEC7-0000-1000-8000-00805F9B34FB";
                            } else {
                                serviceUUID_str = "0000FF12-0000-1000-8000-00805F9B34FB";
                                characterUUID_str = "0000FF01-0000-1000-8000-00805F9B34FB";
                            }
                            UUID serviceUUID = UUID.fromString(serviceUUID_str);
                            UUID characterUUID = UUID.fromString(characterUUID_str);
                            BluetoothGattService gattService = gatt.getService(serviceUUID);
                            BluetoothGattCharacteristic writeGattCharacteristic = gattService == null ? null : gattService.getCharacteristic(characterUUID);
                            int remaining = dataBuffer.length;
                            int offset = 0;

                            //开始蓝牙传输的地方
                            //注意，分包传输也在这里
                            if (writeGattCharacteristic == null) {
                                util.ByteUtil2.log("Ble service not found");
                                writeSuccess = false;
                            } else while(true) {
                                // wait for the previous write to complete, but not forever
                                timeout1 = 0;
                                // Polls every 5 ms and stops after about 32 polls, roughly 160 ms,
                                // then writes whether or not markWriteReady was called.
                                while (!readyToWrite) {
                                    util.ByteUtil2.sleep(5);
                                    if (timeout1++ > 30) {
                                        break;
                                    }
                                }

                                readyToWrite = false;
                                int sendLen;
                                // Each characteristic write carries at most 20 bytes. A default
                                // frame of up to 19 bytes takes one write, and a full 100-byte
                                // mode-3 frame takes five.
                                if (remaining > 20) {
                                    sendLen = 20;
                                } else {
                                    sendLen = remaining;
                                }

                                byte[] buf = new byte[sendLen];
                                System.arraycopy(dataBuffer, offset, buf, 0, sendLen);
                                writeGattCharacteristic.setValue(buf);
                                // A rejected write ends the whole request with -1; chunks and
                                // frames already written stay sent.
                                if (!gatt.writeCharacteristic(writeGattCharacteristic)) {
                                    util.ByteUtil2.log("send failed:" + util.ByteUtil2.toHexString(buf, 0, sendLen));
                                    writeSuccess = false;
                                    break;
                                }
                                util.ByteUtil2.log("send:" + util.ByteUtil2.toHexString(buf, 0, sendLen));
                                remaining -= sendLen;
                                offset += sendLen;
                                if (remaining <= 0) {
                                    writeSuccess = true;
                                    break;
                                }
                            }
                        } else {
                            BleCardApi.channel.setResult(65542, 0);
                            util.ByteUtil2.log("Ble Disconnected");
                            writeSuccess = false;
                        }

                        // Any failed frame stops the remaining frames and falls through to the -1
                        // return.
                        if (!writeSuccess) {
                            break;
                        }

                        ++seq;
                        if (writeLen <= 0) {
                            isWriteSuccess = true;
                            break label101;
                        }
                    }
                } else {
                    // A writeLen of 0 sends nothing and ends with -1.
                    BleCardApi.channel.setResult(65540, 0);
                }

                isWriteSuccess = false;
            }

            if (isWriteSuccess) {
                // maxRetry bounds the total time since t1 across all receive attempts. timeout
                // bounds the wait since the last accepted packet, t2.
                int maxRetry = waitTime;
                byte[] fullFrame = new byte[1140];
                byte expectedIndex = (byte)packetIndex;
                long t1 = System.currentTimeMillis();

                label80:
                while(true) {
                    byte[] recvByte = new byte[minPacketRead];
                    int timeout = waitTime;
                    long t2 = System.currentTimeMillis();
                    // Each pass of label80 is a fresh receive attempt: status, count tracking and
                    // reassembled length all start over.
                    lastValue = -1;
                    int frameLow = 0;
                    // 0: append packet, 1: repeated packet, 2: packet lost
                    int packetState = 0;
                    received = 0;
                    boolean findHeader = false;

                    recvLoop:
                    while(true) {
                        handled: {
                            timedOut: {
                                // Bytes other than 0x33 are dropped one at a time until a frame
                                // start appears. An empty buffer sleeps 100 ms before the timeout
                                // check.
                                if (readRaw(recvByte, 0, 1) > 0) {
                                    if (recvByte[0] == 51) {
                                        while (available() < 4) {
                                            if (CommonUtils2.waitElapsed(30, t2) > (long)timeout) {
                                                BleCardApi.channel.setResult(65538, 0);
                                                break timedOut;
                                            }
                                        }

                                        frameDone: {
                                            frameError: {
                                                // These 4 bytes are index, count, length and the
                                                // first byte after the length. The read of len bytes
                                                // below adds the rest of the body and the checksum,
                                                // so each packet consumes len+5 bytes.
                                                if (readRaw(recvByte, 1, 4) != 4) {
                                                    BleCardApi.channel.setResult(65548, 0);
                                                    break frameError;
                                                }

                                                int len = recvByte[3] & 255;
                                                if (len + 5 > recvByte.length) {
                                                    BleCardApi.channel.setResult(65548, 0);
                                                    break frameError;
                                                }

                                                // 保存接收的回令Message
                                                while (available() < len) {
                                                    if (CommonUtils2.waitElapsed(30, t2) > (long)timeout) {
                                                        BleCardApi.channel.setResult(65538, 0);
                                                        break timedOut;
                                                    }
                                                }

                                                if (readRaw(recvByte, 5, len) != len) {
                                                    BleCardApi.channel.setResult(65548, 0);
                                                    break frameError;
                                                }

                                                StringBuilder log = new StringBuilder("recv frame:");
                                                CommonUtils2.appendHex(recvByte, 0, len + 4, log);
                                                byte chk = checksum(recvByte, len + 4);
                                                if (recvByte[len + 4] != chk) {
                                                    BleCardApi.channel.setResult(65549, 0);
                                                    util.ByteUtil2.log("receive checksum err:(" + chk + "," + recvByte[len + 3] + ")");
                                                }

                                                // packetLow is the sender's remaining-packet count.
                                                // Bit 0x80 marks a frame's first packet, which
                                                // restarts reassembly even in the middle of a reply.
                                                int packetLow = recvByte[2] & 127;
                                                if ((recvByte[2] & 128) == 128) {
                                                    frameLow = recvByte[2] & 127;
                                                    packetState = 0;
                                                    received = 0;
                                                    findHeader = true;
                                                } else {
                                                    // With frameLow 2 after a first packet 0x82, a
                                                    // packet with count 1 is appended and a second
                                                    // count-1 packet is a repeat and skipped. A count 0
                                                    // arriving right after count 2 counts as lost. When
                                                    // frameLow is 0, packetState keeps its previous
                                                    // value.
                                                    if (frameLow != 0) {
                                                        if (frameLow == packetLow) {
                                                            packetState = 1;
                                                        } else if (frameLow == packetLow + 1) {
                                                            packetState = 0;
                                                        } else {
                                                            packetState = 2;
                                                        }
                                                    }

                                                    frameLow = packetLow;
                                                }

                                                if (packetState == 0) {
                                                    int newLength = received + len;
                                                    // The reassembled reply may not exceed 1140 bytes; a
                                                    // longer one is treated as a broken frame.
                                                    if (newLength > 1140) {
                                                        BleCardApi.channel.setResult(65548, 0);
                                                        break frameError;
                                                    }

                                                    System.arraycopy(recvByte, 4, fullFrame, received, len);
                                                    received = newLength;
                                                } else if (packetState == 2) {
                                                    util.ByteUtil2.log("lost packet!");
                                                    BleCardApi.channel.setResult(65548, 0);
                                                    break frameError;
                                                }

                                                // Restarting t2 here makes the timeout count from
                                                // the last accepted packet, not from the request.
                                                t2 = System.currentTimeMillis();
                                                if (packetLow == 0) {
                                                    if (!findHeader) {
                                                        PrintStream out = System.out;
                                                        BleCardApi.channel.setResult(65548, 0);
                                                        break frameError;
                                                    }

                                                    // The reply must carry the request's index unless
                                                    // its index byte has bit 0x10 set. For example,
                                                    // request index 5 accepts reply index 5 or any index
                                                    // from 0x10 to 0x1F.
                                                    if ((recvByte[1] & 16) != 16 && expectedIndex != recvByte[1]) {
                                                        PrintStream out = System.out;
                                                        BleCardApi.channel.setResult(65548, 0);
                                                        break frameError;
                                                    }

                                                    // Byte 1 of the payload is the status byte the
                                                    // command methods check.
                                                    lastValue = fullFrame[1];
                                                    StringBuilder dataLog = new StringBuilder("recv data:");
                                                    CommonUtils2.appendHex(fullFrame, 0, received, dataLog);
                                                    PrintStream out = System.out;
                                                    CommonUtils2.logValue("recvBleFrame: len = ", received);
                                                    break frameDone;
                                                }

                                                // later packets of the frame use a shorter timeout
                                                timeout = 1000;
                                                continue recvLoop;
                                            }

                                            // -3 marks a broken frame, which is retried below
                                            // rather than returned.
                                            received = -3;
                                        }

                                        break handled;
                                    }
                                } else {
                                    util.ByteUtil2.sleep(100);
                                }

                                // Keeps scanning until timeout ms have passed since t2.
                                if (System.currentTimeMillis() - t2 <= (long)timeout) {
                                    continue;
                                }

                                BleCardApi.channel.setResult(65538, 0);
                            }

                            // A timeout ends the call with -2 and no retry.
                            received = -2;
                        }

                        // a broken frame is retried until the overall time runs out
                        if (received <= 0 && received != -2) {
                            // Breaking out of recvLoop starts a new attempt in label80. As a
                            // result transact never returns -3, and a complete reply of 0 bytes is
                            // also retried until maxRetry runs out.
                            if (System.currentTimeMillis() - t1 <= (long)maxRetry) {
                                break;
                            }

                            BleCardApi.channel.setResult(65538, 0);
                            received = -2;
                        }

                        if (received <= 0) {
                            busy = false;
                            return received;
                        }

                        // A reply larger than readBuf is reported and the call returns -1.
                        if (readBuf.length < received) {
                            BleCardApi.channel.setResult(65540, 0);
                            break label80;
                        }

                        System.arraycopy(fullFrame, 0, readBuf, 0, received);
                        BleCardApi.channel.setResult(65544, lastValue & 255);
                        busy = false;
                        return received;
                    }
                }
            }
        } else {
            BleCardApi.channel.setResult(65540, 0);
        }

        busy = false;
        return -1;
    }

    /**
     * Returns -1 when transact fails or the reply opcode is not -75. It returns 1 when the status
     * byte is 0. For a nonzero status it falls back to queryDeviceState, giving 1 if that succeeds
     * and 0 otherwise.
     */
    public static int checkState() {
        byte[] writeBuf = new byte[]{(byte)165, 1, (byte)199};
        byte[] buffer = new byte[1140];
        int ret = transact(writeBuf, 3, buffer);
        if(ret > 0) {
            if (buffer[0] != -75) {
                return -1;
            } else if (buffer[1] != 0) {
                ret = queryDeviceState()!= null ? 1 : 0;
                return ret;
            } else {
                return 1;
            }
        } else {
            return -1;
        }
    }

/**
 * Sends opcode -56 followed by the string's bytes inside a sendPayload request, so the device sees
 * -82 wrapping -56. writeBuf is sized by the character count, and the result is true when
 * sendPayload returns a reply.
 */
public static boolean writeString(String data) {
    int len = data.length() + 1;
    byte[] writeBuf = new byte[len];
    writeBuf[0] = -56;
    byte[] writebuff = util.ByteUtil2.stringToBytes(data);
    System.arraycopy(writebuff, 0, writeBuf, 1, writebuff.length);
    byte[] readBuf = sendPayload(writeBuf, len);
    return readBuf != null;
}

    /**
     * The tag goes in the high nibble and focus in bit 0: tag 2 with focus true gives 0x21. The
     * reply uses opcode -79 and the same length and payload layout as transmitText.
     */
    public static String sendParamText(byte tag, boolean focus, byte[] data) {
        byte[] sendBuffer = new byte[1140];
        byte[] readBuf = new byte[1140];
        sendBuffer[0] = (byte)-95;
        sendBuffer[1] = (byte)(tag << 4 | (focus ? 1 : 0));
        sendBuffer[2] = (byte)(data.length & 255);
        sendBuffer[3] = (byte)(data.length >> 8 & 255);
        System.arraycopy(data, 0, sendBuffer, 4, data.length);
        int len = transact(sendBuffer, data.length + 4, readBuf);
        if (len <= 0) {
            return null;
        } else if (readBuf[0] != -79) {
            return null;
        } else if (readBuf[1] != 0) {
            return null;
        } else {
            len = readBuf[3] & 255 | readBuf[4] << 8 & '\uff00';
            return len == 0 ? null : util.ByteUtil2.toHexString(readBuf, 5, len);
        }
    }

  /**
   * Same layout as transmitText, with request opcode -92 and reply opcode -76.
   */
  public static String sendTextFlagged(boolean focus, byte[] data) {
        byte[] sendBuffer = new byte[1140];
        byte[] readBuf = new byte[1140];
        sendBuffer[0] = -92;
        sendBuffer[1] = (byte)(focus ? 1 : 0);
        sendBuffer[2] = (byte)(data.length & 255);
        sendBuffer[3] = (byte)(data.length >> 8 & 255);
        System.arraycopy(data, 0, sendBuffer, 4, data.length);
        int len = transact(sendBuffer, data.length + 4, readBuf);
        if (len <= 0) {
            return null;
        } else if (readBuf[0] != -76) {
            return null;
        } else if (readBuf[1] != 0) {
            return null;
        } else {
            len = readBuf[3] & 255 | readBuf[4] << 8 & '\uff00';
            return len == 0 ? null : util.ByteUtil2.toHexString(readBuf, 5, len);
        }
    }

    /**
     * Opcode -90 with a two-byte little-endian length and reply opcode -74. There is no guard for
     * null data or a zero len: len 0 sends just the 3-byte header.
     */
    public static byte[] sendRawPayload(int len, byte[] data) {
        byte[] sendBuffer = new byte[1140];
        byte[] writeBuf = new byte[1140];
        sendBuffer[0] = (byte)-90;
        sendBuffer[1] = (byte)(len & 255);
        sendBuffer[2] = (byte)(len >> 8 & 255);
        System.arraycopy(data, 0, sendBuffer, 3, len);
        int len1 = transact(sendBuffer, len + 3, writeBuf);
        if (len1 <= 0) {
            return null;
        } else if (writeBuf[0] != -74) {
            return null;
        } else {
            return writeBuf[1] != 0 ? null : writeBuf;
        }
    }

    /**
     * Prefixes -58 to the default-charset bytes of ms and sends them through sendAuxPayload. It
     * needs reply byte 2 to be at least 17 and returns the 16 bytes at offsets 4 to 19 as hex
     * text. Byte 2 is signed, so values of 0x80 and above read negative and give null.
     */
    public static String readIdentifier(String ms) {
        byte[] data = null;
        byte[] apdus = ms.getBytes();
        int maxlen = apdus.length + 1;
        String string = null;
        data = new byte[maxlen];
        data[0] = -58;
        System.arraycopy(ms.getBytes(), 0, data, 1, maxlen - 1);
        byte[] ret = sendAuxPayload(data, maxlen);
        if (ret == null) {
            return null;
        }
        else if (ret[2] < 17) {
            return null;
        } else {
            string = util.ByteUtil2.toHexString(ret, 4, 16);
            return string;
        }
    }
}
