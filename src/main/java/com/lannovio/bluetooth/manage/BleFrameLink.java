package com.lannovio.bluetooth.manage;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import util.ByteUtil2;
import text.CommonUtils2;

import java.io.PrintStream;
import java.util.UUID;

// BLE 分帧收发及设备命令
public class BleFrameLink {
    /**
     * Upper bound for the request and the reassembled reply length. configure(0) may replace it
     * with the device's value.
     */
    private static int maxDataLen = 1140;
    /**
     * Payload bytes per frame. Each frame adds 6 bytes of header and checksum, so the default 13
     * gives 19-byte frames.
     */
    private static int chunkSize = 13;
    private static int ackTimeout = 30;
    private static byte keyByte = 0;

    private static boolean encryptFlag;
    private static boolean busy;
    private static boolean writeDone;
    private static int responseTimeoutMs = 5000;
    /**
     * writeBytes fills this buffer and transceive drains it. transceive clears it before each
     * send.
     */
    private static ByteRingBuffer link = new ByteRingBuffer();
    static BluetoothGatt gatt;
    /**
     * A 4-bit sequence from 0 to 15, advanced once per transceive. Every reply frame must carry
     * the same value.
     */
    private static int frameSeq = 0;
    /**
     * Command byte of the first reply frame; a low nibble of 0 means success. It is set to -1 at
     * the start of each receive attempt.
     */
    public static byte lastStatus = 0;

    public static String readInfo() {
        byte[] req = new byte[1];
        byte[] resp = new byte[maxDataLen];
        int ret = transceive(false, (byte)0x14, req, 0, resp);
        if (ret <= 0) {
            return null;
        }
        byte respStatus = (byte) (lastStatus & 0x0F);
        if (respStatus != 0) {
            return null;
        }
        // Always decodes the first 100 bytes of the buffer, whatever the reply length.
        return ByteUtil2.toAscii(resp, 0, 100);
    }

    /**
     * Clears buffered bytes and the busy flag so a new connection does not inherit an unfinished
     * transaction.
     */
    public static void setGatt(BluetoothGatt g) {
        gatt = g;
        link.reset();
        busy = false;
    }

    // 写入到现有的链路
    public static int writeBytes(byte[] data, int offset, int count) {
        link.write(data, offset, count);
        return 0;
    }

    // 读取设备信息ID（命令4）
    public static String readDeviceId() {
        byte[] req = new byte[1];
        byte[] resp = new byte[maxDataLen];
        int ret = transceive(false, (byte)0x04, req, 0, resp);
        if (ret <= 0) {
            return null;
        }
        byte respStatus = (byte) (lastStatus & 0x0F);
        if (respStatus != 0) {
            return null;
        }
        // Returns two bytes at offset 12 of the reply, as hex.
        return ByteUtil2.toHex(resp, 12, 2);
    }

    public static void resetLink() {
        link.reset();
    }

    private static int availableBytes() {
        return link.getAvailable();
    }

    // 选择密钥（命令9）
    public static boolean selectKey(byte keyIndex) {
        byte[] req = new byte[1];
        byte[] resp = new byte[maxDataLen];
        req[0] = keyIndex;
        int ret = transceive(false, (byte)0x09, req, 1, resp);
        // Only negative results fail here, so an empty reply with a zero status counts as success.
        if (ret < 0) {
            return false;
        }
        byte respStatus = (byte) (lastStatus & 0x0F);
        return respStatus == 0;
    }

    /**
     * t needs at least two elements. An out-of-range response timeout falls back to 2000 ms, not
     * the initial 5000.
     */
    public static void setTimeouts(int[] t) {
        if (t[0] >= 1000 && t[0] <= 10000) {
            responseTimeoutMs = t[0];
        } else {
            responseTimeoutMs = 2000;
        }
        if (t[1] >= 30 && t[1] <= 80) {
            ackTimeout = t[1];
        } else {
            ackTimeout = 30;
        }
    }

    // 读取芯片ID（命令22）
    public static String readChipId() {
        byte[] req = new byte[1];
        byte[] resp = new byte[maxDataLen];
        int ret = transceive(false, (byte)0x16, req, 0, resp);
        if (ret < 0) {
            return null;
        }
        byte respStatus = (byte) (lastStatus & 0x0F);
        if (respStatus != 0) {
            return null;
        }
        return ByteUtil2.toAscii(resp, 0, 16);
    }

    public static String exchangeProApdu(String hex) {
        if (hex == null) {
            return null;
        }
        byte[] apduBytes = ByteUtil2.decodeHex(hex);
        // 构造带长度前缀的数据（第一个字节是长度）
        byte[] lengthPrefixed = new byte[apduBytes.length + 1];
        lengthPrefixed[0] = (byte) apduBytes.length;
        System.arraycopy(apduBytes, 0, lengthPrefixed, 1, apduBytes.length);

        // 发送命令03，包含slot类型和数据
        byte[] req = new byte[maxDataLen];
        byte[] resp = new byte[maxDataLen];
        req[0] = 1; // slot类型

        // 复制长度前缀数据到请求缓冲区
        int len = 0;
        // 解析长度前缀（这里假设只有一个数据段）
        for (int i = 0; i < 1; ++i) {
            // Reads the length prefix back, so len ends at 1 + APDU length. A 5-byte APDU gives
            // len 6 and a request of 7 bytes.
            int segLen = lengthPrefixed[len] & 0xFF;
            ++len;
            len += segLen;
        }
        System.arraycopy(lengthPrefixed, 0, req, 1, len);
        int ret = transceive(false, (byte)0x03, req, len + 1, resp);
        if (ret > 0) {
            byte respStatus = (byte) (lastStatus & 0x0F);
            if (respStatus != 0) {
                resp = null;
            }
        } else {
            resp = null;
        }
        if (resp == null) {
            return null;
        }
        // Byte 1 of the reply holds the response APDU length and the data starts at byte 2. The
        // length must fit in what was received: a 10-byte reply allows at most 8.
        int apdulen = resp[1] & 0xFF;
        if (apdulen < 0 || apdulen > ret - 2) {
            return null;
        }
        PrintStream out = System.out;
        String lenInfo = "proCommand:apdulen = " + apdulen;
        return ByteUtil2.toHex(resp, 2, apdulen);
    }

    // 执行命令02：SAM命令
    public static String exchangeSamApdu(String hex) {
        if (hex == null) {
            return null;
        }
        byte[] apduBytes = ByteUtil2.decodeHex(hex);
        // 构造带长度前缀的数据（第一个字节是长度）
        byte[] lengthPrefixed = new byte[apduBytes.length + 1];
        lengthPrefixed[0] = (byte) apduBytes.length;
        System.arraycopy(apduBytes, 0, lengthPrefixed, 1, apduBytes.length);

        // 发送命令02，包含slot类型和数据
        byte[] req = new byte[maxDataLen];
        byte[] resp = new byte[maxDataLen];
        req[0] = 1; // slot类型

        // 复制长度前缀数据到请求缓冲区
        int len = 0;
        // 解析长度前缀（这里假设只有一个数据段）
        for (int i = 0; i < 1; ++i) {
            // len ends at 1 + APDU length, so the request is the slot byte, the length byte and
            // the APDU.
            int segLen = lengthPrefixed[len] & 0xFF;
            ++len;
            len += segLen;
        }
        System.arraycopy(lengthPrefixed, 0, req, 1, len);
        int ret = transceive(false, (byte)0x02, req, len + 1, resp);
        if (ret > 0) {
            byte respStatus = (byte) (lastStatus & 0x0F);
            if (respStatus != 0) {
                resp = null;
            }
        } else {
            resp = null;
        }
        if (resp == null) {
            return null;
        }
        // Byte 1 gives the APDU length, and the data from byte 2 must lie within the ret bytes
        // received.
        int apdulen = resp[1] & 0xFF;
        if (apdulen < 0 || apdulen > ret - 2) {
            return null;
        }
        PrintStream out = System.out;
        String lenInfo = "samCommand:apdulen = " + apdulen;
        return ByteUtil2.toHex(resp, 2, apdulen);
    }

    private static int readBytes(byte[] buffer, int off, int len) {
        return link.read(buffer, off, len);
    }

    /**
     * XOR of the first len bytes; len 0 gives 0.
     */
    private static byte xorChecksum(byte[] data, int len) {
        byte sum = 0;
        for (int i = 0; i < len; ++i) {
            sum ^= data[i];
        }
        return sum;
    }

    /**
     * Sets the flag that transceive polls after each characteristic write. Until it is set, that
     * write counts as unacknowledged.
     */
    public static void markWriteAck() {
        writeDone = true;
    }


    // 核心命令执行函数
    public static int transceive(boolean encrypted, byte cmd, byte[] txData, int txLen, byte[] rxData) {
        int busyWait = 0;
        while (busy) {
            // Waits through six 100 ms sleeps, about 600 ms, for a running call to finish before
            // giving up.
            if (busyWait > 5) {
                BleCardApi.channel.setResult(65551, 0);
                ByteUtil2.log("doCommand:busy, wait 500ms");
                return -10; // 藍牙忙
            }
            ByteUtil2.sleep(100);
            busyWait++;
        }
        // Every return after this point must clear busy, or later calls fail with -10.
        busy = true;
        if (txLen > 0 && txData.length < txLen) {
            BleCardApi.channel.setResult(65540, 0);
            busy = false;
            return -1;
        }
        if (txLen >= maxDataLen) {
            BleCardApi.channel.setResult(65540, 0);
            busy = false;
            return -1;
        }
        // Only these commands honour the encrypted argument; all others are always sent plain.
        if (cmd == 2 || cmd == 3 || cmd == 0x12 || cmd == 0x13) {
            encryptFlag = encrypted;
        } else {
            encryptFlag = false;
        }
        PrintStream out = System.out;
        String frameInfo = "buildBleFrame: cmd = " + cmd + ",len = " + txLen;

        int sendIdx = 1;
        boolean fSuc = true;
        int offset = 0;
        // Drops stale bytes so only replies to this request are parsed.
        resetLink(); // 清空環形緩衝區
        int packetCount;

        // 发送数据
        if (txLen <= maxDataLen) {
            // An empty request still sends one frame with no payload. For example, 30 bytes at 13
            // per frame go as 3 frames of 13, 13 and 4.
            if (txLen == 0) {
                packetCount = 1;
            } else {
                packetCount = txLen / chunkSize;
                if (txLen % chunkSize != 0) packetCount++;
            }
            frameSeq++;
            // Wraps 15 back to 0.
            if (frameSeq > 0xF) frameSeq = 0;

            do {
                int payloadLen;
                if (sendIdx < packetCount) {
                    payloadLen = chunkSize;
                } else {
                    payloadLen = txLen % chunkSize;
                    if (payloadLen == 0 && txLen > 0) {
                        payloadLen = chunkSize;
                    }
                }

                // Frame layout: 0x33, sequence byte (0x80 on the first frame, 0x40 when
                // encrypted), command, frames remaining after this one, payload length, payload,
                // then an XOR checksum over everything before it.
                byte[] frameData = new byte[payloadLen + 6];
                frameData[0] = 0x33;
                if (sendIdx == 1) {
                    frameData[1] = (byte) (0x80 | frameSeq);
                } else {
                    frameData[1] = (byte) frameSeq;
                }
                if (encryptFlag) frameData[1] |= 0x40;
                frameData[2] = cmd;
                // Counts down to 0 on the last frame, so 3 frames carry 2, 1 and 0.
                frameData[3] = (byte) ((packetCount - sendIdx) & 0x7F);
                frameData[4] = (byte) payloadLen;

                if (payloadLen > 0) {
                    System.arraycopy(txData, offset, frameData, 5, payloadLen);
                }
                offset += payloadLen;
                frameData[payloadLen + 5] = xorChecksum(frameData, payloadLen + 5);

                // 使用Android蓝牙API发送数据
                if (gatt != null) {
                    PrintStream frameOut = System.out;
                    String lenInfo = "data.len=" + frameData.length;

                    // 实现重发机制
                    int writeRetry = 0;
                    int writeMaxRetry = 2;
                    // Cleared before writing so an acknowledgement for an earlier frame is not
                    // taken for this one.
                    writeDone = false;
                    UUID read1FF12UUID = UUID.fromString("0000FF12-0000-1000-8000-00805F9B34FB");
                    UUID read1R1FF01UUID = UUID.fromString("0000FF01-0000-1000-8000-00805F9B34FB");
                    BluetoothGattCharacteristic characteristic = gatt.getService(read1FF12UUID).getCharacteristic(read1R1FF01UUID);
                    characteristic.setValue(frameData);

                    // Up to two writes, each waiting up to 12 polls of 15 ms (about 180 ms) for
                    // markWriteAck. If neither is acknowledged, the next frame is still sent.
                    while (writeRetry < writeMaxRetry) {
                        gatt.writeCharacteristic(characteristic);
                        StringBuilder sb = new StringBuilder("send frame:");
                        CommonUtils2.appendEncodedAndLog(frameData, 0, frameData.length, sb);
                        writeRetry++;
                        int waitCount = 0;
                        while (true) {
                            ByteUtil2.sleep(15);
                            if (writeDone) {
                                break;
                            }
                            waitCount++;
                            if (waitCount > 11) {
                                break;
                            }
                        }
                        if (writeDone) {
                            ByteUtil2.log("wait " + ((waitCount + 1) * 15) + "ms");
                            break;
                        } else {
                            ByteUtil2.log("resend data");
                        }
                    }
                } else {
                    fSuc = false;
                    BleCardApi.channel.setResult(65542, 0);
                    ByteUtil2.log("Ble Disconnected");
                }
                if (!fSuc) {
                    break;
                }
            } while (++sendIdx <= packetCount);
        } else {
            BleCardApi.channel.setResult(65540, 0);
            fSuc = false;
        }

        if (fSuc) {
            byte[] totalBuf = new byte[maxDataLen];
            // Limit across all receive attempts. Parse and checksum errors restart reception until
            // it passes.
            int overallTimeout = responseTimeoutMs;
            long startTime = System.currentTimeMillis();

            attempt:
            while (true) {
                // Holds one frame at the current chunk size plus 6 bytes of header and checksum.
                byte[] pkt = new byte[Math.max(20, chunkSize + 6)];
                // Wait for the next frame: the full response timeout for the first frame, 1000 ms
                // after each accepted frame, and 2000 ms after a stray non-first frame.
                int frameTimeout = responseTimeoutMs;
                long its = System.currentTimeMillis();
                lastStatus = -1;
                boolean firstFlag = false;
                int packetIndex = 0;
                // 0: 下一包, 1: 重复包, 2: 丢包
                int curIndex = 0;
                int dataLen = 0;
                int retCode;

                receive:
                while (true) {
                    int len = readBytes(pkt, 0, 1);
                    if (len > 0) {
                        // Bytes other than 0x33 are dropped one at a time until a frame start is
                        // found.
                        if (pkt[0] == 0x33) {
                            while (availableBytes() < 5) {
                                if (CommonUtils2.elapsedSince(10, its) > frameTimeout) {
                                    BleCardApi.channel.setResult(65538, 0);
                                    retCode = -2; // 超時錯誤
                                    break receive;
                                }
                            }
                            // Bytes 1 to 5 are the sequence, command, remaining count, length, and
                            // the first payload byte or the checksum. The rest lands from offset
                            // 6, so the checksum sits at slen + 5.
                            if (readBytes(pkt, 1, 5) != 5) {
                                BleCardApi.channel.setResult(65548, 0);
                                retCode = -3; // 解析錯誤
                                break receive;
                            }
                            int slen = pkt[4] & 0xFF;
                            if (slen > chunkSize) {
                                BleCardApi.channel.setResult(65548, 0);
                                retCode = -3; // 解析錯誤
                                break receive;
                            }
                            if (slen > 0) {
                                while (availableBytes() < slen) {
                                    if (CommonUtils2.elapsedSince(10, its) > frameTimeout) {
                                        BleCardApi.channel.setResult(65538, 0);
                                        retCode = -2; // 超時錯誤
                                        break receive;
                                    }
                                }
                                if (readBytes(pkt, 6, slen) != slen) {
                                    BleCardApi.channel.setResult(65548, 0);
                                    retCode = -3; // 解析錯誤
                                    break receive;
                                }
                            }
                            ByteUtil2.log("recv frame:" + ByteUtil2.toHex(pkt, 0, slen + 6));

                            // The low seven bits must match this request's sequence, so frames
                            // from an earlier exchange are rejected.
                            if ((pkt[1] & 0x7F) != (byte) frameSeq) {
                                BleCardApi.channel.setResult(65548, 0);
                                retCode = -3; // 解析錯誤
                                break receive;
                            }
                            byte csum = xorChecksum(pkt, slen + 5);
                            if (pkt[slen + 5] != csum) {
                                BleCardApi.channel.setResult(65549, 0);
                                ByteUtil2.log("receive frame checksum err:(" + ((int) csum) + "," + ((int) pkt[slen + 5]) + ")");
                                retCode = -4; // 校验错误
                                break receive;
                            }

                            int slot = pkt[3] & 0x7F;

                            // A non-first frame before any first frame is dropped, and the wait is
                            // reset to 2000 ms.
                            if ((pkt[1] & 0x80) != 0x80 && !firstFlag) {
                                ByteUtil2.log("lost frist frame");
                                its = System.currentTimeMillis();
                                frameTimeout = 2000;
                            } else {
                                // A first frame restarts accumulation, and its command byte
                                // becomes the status.
                                if ((pkt[1] & 0x80) == 0x80) {
                                    packetIndex = slot;
                                    lastStatus = pkt[2];
                                    firstFlag = true;
                                    dataLen = 0;
                                    curIndex = 0;
                                } else {
                                    // Compares remaining counts. The same count as before is a
                                    // repeated frame and is skipped; one less is the next frame;
                                    // anything else means a frame was lost.
                                    if (packetIndex != 0) {
                                        if (packetIndex == slot) {
                                            curIndex = 1;
                                        } else if (packetIndex == slot + 1) {
                                            curIndex = 0;
                                        } else {
                                            curIndex = 2;
                                        }
                                    }
                                    packetIndex = slot;
                                }

                                if (curIndex == 0) {
                                    int newLen = dataLen + slen;
                                    // Keeps the copy within totalBuf, which is sized maxDataLen.
                                    if (newLen > maxDataLen) {
                                        BleCardApi.channel.setResult(65548, 0);
                                        retCode = -3; // 解析錯誤
                                        break receive;
                                    }
                                    System.arraycopy(pkt, 5, totalBuf, dataLen, slen);
                                    dataLen = newLen;
                                } else if (curIndex == 2) {
                                    BleCardApi.channel.setResult(65548, 0);
                                    ByteUtil2.log("lost packet!");
                                    retCode = -3; // 解析錯誤
                                    break receive;
                                }

                                its = System.currentTimeMillis();
                                frameTimeout = 1000;
                            }
                            // A remaining count of 0 marks the last frame.
                            if (slot != 0) continue;

                            if (firstFlag) {
                                StringBuilder sb = new StringBuilder("recv frame:");
                                CommonUtils2.appendEncodedAndLog(totalBuf, 0, dataLen, sb);
                                PrintStream lenOut = System.out;
                                CommonUtils2.concatInt("recvBleFrame: len = ", dataLen);
                                retCode = dataLen;
                                break receive;
                            }
                            // The last frame arrived without any first frame.
                            BleCardApi.channel.setResult(65548, 0);
                            retCode = -3; // 解析錯誤
                            break receive;
                        }
                    } else {
                        ByteUtil2.sleep(30);
                    }
                    // Fires only when no frame arrived within frameTimeout since the last accepted
                    // one.
                    if (System.currentTimeMillis() - its <= frameTimeout) continue;
                    BleCardApi.channel.setResult(65538, 0);
                    retCode = -2; // 超時錯誤
                    break;
                }

                if (retCode < 0) {
                    // A timeout ends the call at once; other errors retry while overall time
                    // remains.
                    if (retCode == -2) {
                        ByteUtil2.log("recvFrame: timeout");
                    } else {
                        // 未超过总超时则重新接收
                        if (System.currentTimeMillis() - startTime <= overallTimeout) {
                            continue attempt;
                        }
                        BleCardApi.channel.setResult(65538, 0);
                        retCode = -2; // 超時錯誤
                    }
                }
                if (retCode < 0) {
                    busy = false;
                    return retCode;
                }
                // A nonzero status returns -4 and leaves rxData unchanged.
                if ((lastStatus & 0xF) != 0) {
                    busy = false;
                    return -4; // 状态错误
                }
                // Leaves the loop and returns -1.
                if (rxData.length < retCode) {
                    BleCardApi.channel.setResult(65540, 0);
                    break;
                }
                System.arraycopy(totalBuf, 0, rxData, 0, retCode);
                BleCardApi.channel.setResult(65544, lastStatus & 255);
                busy = false;
                return retCode;
            }
        }
        busy = false;
        return -1;
    }

    // 配置BLE链路
    public static boolean configure(byte updateFlag) {
        byte[] req = new byte[8];
        byte[] resp = new byte[maxDataLen];
        int len = 7;
        if (updateFlag == 0) {
            req[0] = updateFlag;
            req[1] = (byte)(chunkSize & 255);
            req[2] = (byte)((chunkSize & '\uff00') >> 8);
            req[3] = (byte)(maxDataLen & 255);
            req[4] = (byte)((maxDataLen & '\uff00') >> 8);
            req[5] = (byte)(ackTimeout & 255);
            req[6] = keyByte;
        } else {
            req[0] = updateFlag;
            len = 1;
        }

        int ret = transceive(false, (byte)0x01, req, len, resp);
        if (ret < 0) {
            return false;
        } else {
            byte respStatus = (byte)(lastStatus & 15);
            if (respStatus != 0) {
                return false;
            } else {
                if (updateFlag == 0 && ret >= 5) {
                    chunkSize = resp[0] & 255 | resp[1] << 8 & '\uff00';
                    maxDataLen = resp[2] & 255 | resp[3] << 8 & '\uff00';
                    ackTimeout = resp[4] & 255;
                }
                return true;
            }
        }
    }

    // 设置芯片ID
    public static boolean setChipId(String chipId) {
        // The encoded id must fit in 16 bytes, or the copy throws. Uses the same command 0x16 as
        // readChipId, here with data.
        byte[] req = new byte[16];
        byte[] resp = new byte[maxDataLen];
        byte[] idBytes = ByteUtil2.encodeText(chipId);
        System.arraycopy(idBytes, 0, req, 0, idBytes.length);
        int ret = transceive(false, (byte)0x16, req, idBytes.length, resp);
        if (ret < 0) {
            return false;
        } else {
            byte respStatus = (byte)(lastStatus & 15);
            return respStatus == 0;
        }
    }

    // 读取标志（命令6）
    public static boolean readFlags(byte[] flags) {
        // flags needs at least two elements. It is filled only when the reply has two or more
        // bytes, and a shorter successful reply still returns true.
        byte[] req = new byte[2];
        byte[] resp = new byte[maxDataLen];
        int ret = transceive(false, (byte)0x06, req, 0, resp);
        if (ret <= 0) {
            return false;
        } else {
            byte respStatus = (byte) (lastStatus & 0x0F);
            if (respStatus != 0) {
                return false;
            } else {
                if (ret >= 2) {
                    flags[0] = resp[0];
                    flags[1] = resp[1];
                }
                return true;
            }
        }
    }

    // 执行命令07，返回原始响应数据
    public static byte[] exchangeRaw(byte param1, byte param2) {
        // Returns the whole maxDataLen buffer, not trimmed to the reply length.
        byte[] req = new byte[2];
        byte[] resp = new byte[maxDataLen];

        req[0] = param1;
        req[1] = param2;
        int ret = transceive(false, (byte)0x07, req, 2, resp);
        if (ret < 0) {
            return null;
        }
        byte respStatus = (byte) (lastStatus & 0x0F);
        if (respStatus != 0) {
            return null;
        }
        return resp;
    }



}
