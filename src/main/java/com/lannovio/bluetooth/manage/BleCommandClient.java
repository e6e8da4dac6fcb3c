/*
 * Sends command bytes to a BLE device and collects the device's reply. transceiveCommand cuts the
 * outgoing bytes into checksummed frames of at most 95 data bytes and hands each one to
 * BleGattTransport.sendProtoMessage. Reply bytes arrive on another path:
 * BleGattTransport.processIncoming passes them to feedBuffer, which fills the shared ring buffer,
 * and transceiveCommand drains that buffer, checks each frame and joins the frames together. The
 * static busy flag lets only one exchange run at a time, and status codes are reported through
 * BleCardApi.channel.setResult. The request builders below add a command byte and a length, call
 * transceiveCommand and check the first bytes of the reply.
 */
package com.lannovio.bluetooth.manage;

import text.CommonUtils2;
import util.ByteUtil2;

public class BleCommandClient {
    /**
     * Reply wait in milliseconds. It is the first per-frame limit and also the overall deadline
     * for one send attempt; setTimeout can change it.
     */
    private static int responseTimeout = 5000;
    /**
     * The transport callback writes into this buffer through feedBuffer and transceiveCommand
     * reads from it. It is emptied before each send attempt, so bytes left over from an earlier
     * exchange are dropped.
     */
    private static ByteRingBuffer rxBuffer = new ByteRingBuffer();
    private static int pendingCount = 0;
    /**
     * Set to -1 at the start of each read cycle and to the second byte of the joined reply once
     * the final frame arrives. It goes out with result code 65544.
     */
    public static byte lastFrameData = 0;
    /**
     * transceiveCommand sets this for a whole exchange and clears it on the way out; releaseBusy
     * clears it from outside.
     */
    private static boolean busy = false;

    public static void releaseBusy()
    {
        busy = false;
    }
    /**
     * processIncoming calls this with data-push payloads that parseFrameLength does not recognise,
     * unless BleCardApi.mode is 2.
     */
    public static void feedBuffer(byte[] buffer,int ostart,int length) {
        rxBuffer.write(buffer,ostart,length);
    }

    /**
     * Only timeout[0] is read. Values outside 1000..10000 fall back to 2000, not to the starting
     * 5000. For example, 500 gives 2000 and 8000 stays 8000.
     */
    public static void setTimeout(int[] timeout) {
        if ((timeout[0]<1000)||(timeout[0]>10000)) responseTimeout = 2000;
        else responseTimeout = timeout[0];
    }

    private static int availableBytes() {
        return rxBuffer.getAvailable();
    }

    /**
     * Sends [command byte, length low, length high, payload], so a 10-byte payload becomes 13
     * bytes. The full 1200-byte reply buffer comes back, not trimmed to the reply length. It is
     * returned only when the reply starts with -75, 0; a failed exchange or any other status gives
     * null.
     */
    public static byte[] exchangeFrame(byte[] sMsg,int nMLen) {
        byte[] regMsg = new byte[1200];
        byte[] retmsg = new byte[1200];
        regMsg[0] = 0x00 - 59;
        // The length is little-endian, low byte first.
        regMsg[1] = (byte) (nMLen & 0xff);
        regMsg[2] = (byte) (nMLen >> 8 & 0xff);
        System.arraycopy(sMsg, 0, regMsg, 3, nMLen);
        nMLen = transceiveCommand(regMsg, nMLen + 3, retmsg);
        if (nMLen <= 0) {
            return null;
        }
        if (retmsg[0] != -75 || retmsg[1] != 0) {
            return null;
        }
        return retmsg;
    }

    private static int readBuffer(byte[] buffer, int ostart, int nlen) {
        return rxBuffer.read(buffer, ostart, nlen);
    }

    /**
     * XOR of bytes 1..len-1, which leaves out the 0x33 marker at index 0. The caller compares or
     * stores the result at index len, both for frames it sends and frames it receives.
     */
    private static byte computeChecksum(byte[] msg, int len) {
        byte b = 0;
        for (int i = 1; i < len; i++) {
            b ^= msg[i];
        }
        return b;
    }

    /**
     * Returns the reply length after copying the reply into sRsp. Otherwise it returns -10 when
     * still busy after about six 100 ms waits, -1 for a bad length or an sRsp that is too small,
     * and -2 when both send attempts time out. Frame errors, marked internally as -3, never reach
     * the caller: they restart reading or turn into -2.
     */
    public static int transceiveCommand(byte[] sMsg, int nMLen0, byte[] sRsp) {
        boolean success;
        int j = 0;
        while (busy) {
            if (j > 5) {
                BleCardApi.channel.setResult(65551, 0);
                ByteUtil2.log("doCommand:busy, wait 500ms");
                return -10;
            }
            ByteUtil2.sleep(100);
            j++;
        }
        busy = true;
        int nRet = 0;
        // nMLen0 must fit in sMsg and stay below 1200; if not, nothing is sent.
        if (sMsg.length < nMLen0 || nMLen0 >= 1200) {
            nRet = -1;
            BleCardApi.channel.setResult(65540, 0);
        } else {
            // Joins the frame payloads of one reply; its size is the 1200-byte limit checked
            // below.
            byte[] tm = new byte[1200];
            retry:
            for (int i = 0; i < 2; i++) {
                rxBuffer.reset();
                // Only nMLen0 == 0 can reach the failure branch, because the check above already
                // rules out values of 1200 or more; it ends the call with -1.
                if (nMLen0 == 0 || nMLen0 > 1200) {
                    success = false;
                    BleCardApi.channel.setResult(65540, 0);
                } else {
                    int lastOff = 0;
                    int remaining = nMLen0;
                    // Number of frames, rounded up. For example, 200 bytes gives 3 frames carrying
                    // 95, 95 and 10 bytes.
                    int taskNum = nMLen0 / 0x5f;
                    if (nMLen0 % 0x5f != 0) {
                        taskNum++;
                    }
                    int curTask = 1;
                    while (true) {
                        int nlen = remaining > 0x5f ? 0x5f : remaining;
                        byte[] buf = new byte[(nlen + 4)];
                        // Frame layout: 0x33 marker, sequence byte, data length, data, checksum.
                        buf[0] = 0x33;
                        if (curTask == 1) {
                            // The sequence byte holds the number of frames still to come. Only the
                            // first frame has 0x80 set, so 3 frames go out as 0x82, 0x01, 0x00.
                            buf[1] = (byte) ((((taskNum - curTask) & 0x7f) | 0x80) & 0xff);
                        } else {
                            buf[1] = (byte) ((taskNum - curTask) & 0x7f);
                        }
                        buf[2] = (byte) (nlen & 0xff);
                        System.arraycopy(sMsg, lastOff, buf, 3, nlen);
                        lastOff += nlen;
                        remaining -= nlen;
                        buf[(nlen + 3)] = computeChecksum(buf, nlen + 3);
                        ByteUtil2.log("send frame:" + ByteUtil2.toHexString(buf, 0, buf.length));
                        BleGattTransport.clearResponseFlag();
                        BleGattTransport.sendProtoMessage(buf);
                        // stop sending further frames once the device has already answered
                        if (remaining > 0 && BleGattTransport.isResponseReceived()) {
                            break;
                        }
                        curTask++;
                        if (remaining <= 0) {
                            break;
                        }
                    }
                    // Success is set even when sending stopped early because the device had
                    // already answered.
                    success = true;
                }
                if (!success) {
                    nRet = -1;
                    break;
                }
                // Deadline for the whole attempt. Once it has passed, a failed read cycle becomes
                // -2 and the command is sent again.
                int timeout6 = responseTimeout;
                long time6 = System.currentTimeMillis();
                while (true) {
                    byte[] lMsg = new byte[4 + 0xff];
                    // Per-frame limit. It starts at responseTimeout and drops to 1500 ms after
                    // each frame that is not the last one; lCurt measures time from the last
                    // accepted frame.
                    int lpMaxRpsT134 = responseTimeout;
                    long lCurt = System.currentTimeMillis();
                    lastFrameData = -1;
                    // seqState 0 means in order (payload kept), 1 means the same sequence again
                    // (payload skipped) and 2 means a gap.
                    int seqState = 0;
                    int firstFrameSeen = 0;
                    int lastbSeq = 0;
                    nRet = 0;
                    readLoop:
                    while (true) {
                        frameDone:
                        {
                            timedOut:
                            {
                                // Bytes are read one at a time and skipped until a 0x33 marker
                                // appears; if the buffer is empty, the loop sleeps 100 ms before
                                // trying again.
                                if (readBuffer(lMsg, 0, 1) > 0) {
                                    if (lMsg[0] == 0x33) {
                                        do {
                                            // Polls for the sequence byte, the length byte and one
                                            // more byte. lMsg[2] gives nRspLen, and nRspLen more
                                            // bytes follow, ending with the checksum at index 3 +
                                            // nRspLen.
                                            if (availableBytes() >= 3) {
                                                badFrame:
                                                {
                                                    if (readBuffer(lMsg, 1, 3) == 3) {
                                                        int nRspLen = lMsg[2] & 0xff;
                                                        do {
                                                            if (availableBytes() >= nRspLen) {
                                                                if (readBuffer(lMsg, 4, nRspLen) != nRspLen) {
                                                                    ByteUtil2.log("R:LenErr2");
                                                                    BleCardApi.channel.setResult(65548, 0);
                                                                    break badFrame;
                                                                }
                                                                int end = 3 + nRspLen;
                                                                CommonUtils2.appendEncodedAndLog(lMsg, 0, end, new StringBuilder("recv frame:"));
                                                                byte h1 = computeChecksum(lMsg, end);
                                                                // A checksum mismatch is only logged and recorded as
                                                                // 65549; the frame is still processed.
                                                                if (lMsg[end] != h1) {
                                                                    BleCardApi.channel.setResult(65549, 0);
                                                                    ByteUtil2.log("receive checksum err:(" + (int) h1 + "," + (int) lMsg[end] + ")");
                                                                }
                                                                // the first frame has the 0x80 flag, the sequence counts down to 0
                                                                int curbSeq = lMsg[1] & 0x7f;
                                                                if ((lMsg[1] & 0x80) == 0x80) {
                                                                    lastbSeq = lMsg[1] & 0x7f;
                                                                    seqState = 0;
                                                                    firstFrameSeen = 1;
                                                                    nRet = 0;
                                                                } else {
                                                                    // If lastbSeq is 0, seqState keeps its earlier
                                                                    // value. Otherwise the previous sequence minus one
                                                                    // is in order, the same sequence is a repeat, and
                                                                    // anything else counts as a lost frame.
                                                                    if (lastbSeq != 0) {
                                                                        if (lastbSeq == curbSeq) {
                                                                            seqState = 1;
                                                                        } else if (lastbSeq == curbSeq + 1) {
                                                                            seqState = 0;
                                                                        } else {
                                                                            seqState = 2;
                                                                        }
                                                                    }
                                                                    lastbSeq = curbSeq;
                                                                }
                                                                if (seqState == 0) {
                                                                    int newLen = nRet + nRspLen;
                                                                    // Keeps the joined reply within the 1200 bytes of
                                                                    // tm.
                                                                    if (newLen > 1200) {
                                                                        ByteUtil2.log("R:LenErr3");
                                                                        BleCardApi.channel.setResult(65548, 0);
                                                                        break badFrame;
                                                                    }
                                                                    // Copies nRspLen bytes starting at lMsg[4] to the
                                                                    // end of the joined reply.
                                                                    System.arraycopy(lMsg, 4, tm, nRet, nRspLen);
                                                                    nRet = newLen;
                                                                } else if (seqState == 2) {
                                                                    ByteUtil2.log("lost packet!");
                                                                    BleCardApi.channel.setResult(65548, 0);
                                                                    break badFrame;
                                                                }
                                                                // Resets the per-frame timer so the next limit
                                                                // counts from this frame.
                                                                ByteUtil2.sleep(30);
                                                                lCurt = System.currentTimeMillis();
                                                                // Sequence 0 marks the final frame. It is accepted
                                                                // only if a first frame (0x80 flag) was seen in this
                                                                // read cycle.
                                                                if (curbSeq == 0) {
                                                                    if (firstFrameSeen == 0) {
                                                                        BleCardApi.channel.setResult(65548, 0);
                                                                        break badFrame;
                                                                    }
                                                                    lastFrameData = tm[1];
                                                                    CommonUtils2.appendEncodedAndLog(tm, 0, nRet, new StringBuilder("recv data:"));
                                                                    CommonUtils2.buildAndDiscard("recvBleFrame: len = ", nRet);
                                                                    break frameDone;
                                                                }
                                                                lpMaxRpsT134 = 1500;
                                                                continue readLoop;
                                                            }
                                                        } while (CommonUtils2.elapsedSince(30, lCurt) <= lpMaxRpsT134);
                                                        ByteUtil2.log("R:Timeout3");
                                                        BleCardApi.channel.setResult(65538, 0);
                                                        break timedOut;
                                                    }
                                                    ByteUtil2.log("R:LenErr1");
                                                    BleCardApi.channel.setResult(65548, 0);
                                                }
                                                // Every frame error (the length checks, a lost
                                                // frame, a final frame with no first frame) arrives
                                                // here as -3.
                                                nRet = -3;
                                                break frameDone;
                                            }
                                        } while (CommonUtils2.elapsedSince(30, lCurt) <= lpMaxRpsT134);
                                        ByteUtil2.log("R:Timeout2");
                                        BleCardApi.channel.setResult(65538, 0);
                                        break timedOut;
                                    }
                                } else {
                                    ByteUtil2.sleep(100);
                                }
                                if (System.currentTimeMillis() - lCurt <= lpMaxRpsT134) {
                                    continue readLoop;
                                }
                                ByteUtil2.log("R:Timeout1");
                                BleCardApi.channel.setResult(65538, 0);
                            }
                            nRet = -2;
                        }
                        // A -3 result or an empty reply restarts reading with fresh state, without
                        // sending again, as long as the attempt deadline has not passed. After
                        // that it counts as a timeout.
                        if (nRet <= 0 && nRet != -2) {
                            if (System.currentTimeMillis() - time6 <= timeout6) {
                                break readLoop;
                            }
                            BleCardApi.channel.setResult(65538, 0);
                            nRet = -2;
                        }
                        // A positive length ends the exchange. -2 sends the whole command again,
                        // up to two attempts in total.
                        if (nRet != -2) {
                            break retry;
                        }
                        ByteUtil2.log("resend command");
                        continue retry;
                    }
                }
            }
            if (nRet > 0) {
                // sRsp must hold the whole reply; if not, the result is -1 and nothing is copied.
                if (sRsp.length < nRet) {
                    BleCardApi.channel.setResult(65540, 0);
                    nRet = -1;
                } else {
                    System.arraycopy(tm, 0, sRsp, 0, nRet);
                    BleCardApi.channel.setResult(65544, lastFrameData & 0xff);
                }
            }
        }
        // Cleared on every path that got past the busy wait.
        busy = false;
        return nRet;
    }

    /**
     * The name is parsed as a hex string, so "0A0B0C" becomes 3 bytes: the message is 10 bytes
     * long and byte 1 holds 8 (length minus 2). Returns true when exchangeFrame gets a -75, 0
     * reply.
     */
    public static boolean setDeviceName(String name) {
        String namestr = name;
        int namelen = namestr.length();
        byte[] bname = ByteUtil2.fromHexString(namestr);
        int len = namelen + 16;
        byte[] sMsg = new byte[len];
        sMsg[0] = -128;
        // Overwritten further down with the real length.
        sMsg[1] = 3;
        sMsg[2] = 1;
        sMsg[3] = 1;
        sMsg[4] = 5;
        sMsg[5] = 2;
        sMsg[6] = (byte) bname.length;
        System.arraycopy(bname,0,sMsg,7,bname.length);
        int msgLen = 7 + bname.length;
        sMsg[1] = (byte)(msgLen - 2);
        byte[] rsp = exchangeFrame(sMsg, msgLen);
        return rsp == null ? false : true;
    }

    /**
     * 工作状态
     */
    public static byte[] buildModeRequest(byte mode) {
        // Maps mode 0 to 1, mode 1 to 3 and any other value to 2, then sends an 8-byte message
        // whose byte 1 holds 6 (length minus 2). Returns exchangeFrame's reply or null.
        byte mode_;
        if (mode == 0) {
            mode_ = 1;
        } else {
            if (mode == 1) {
                mode_ = 3;
            } else {
                mode_ = 2;
            }
        }
        int len = 16;
        byte[] sMsg = new byte[len];
        sMsg[0] = -128;
        sMsg[1] = 6;
        sMsg[2] = 1;
        sMsg[3] = 1;
        sMsg[4] = 6;
        sMsg[5] = 3;
        sMsg[6] = 1;
        sMsg[7] = mode_;
        byte[] rsp = exchangeFrame(sMsg, 8);
        return rsp == null ? null : rsp;
    }

    /**
     * 查询信息
     * @param queryCondition 查询方式：0、1 或 2
     * @param isNumericOrUtf sets the highest bit of the query type
     * @param info 具体内容
     * @return the response payload, or null
     */
    public static String queryString(byte queryCondition,boolean isNumericOrUtf,byte[] info) {
        // Maps condition 0, 1 and 2 to type 0x01, 0x08 and 0x02; any other condition returns null
        // without sending.
        byte type=0;
        if (queryCondition==0) type = 0x01;
        else if (queryCondition==1) type = 0x08;
        else if (queryCondition==2) type = 0x02;
        else return null;
        int buflen = info.length;
        byte[] regMsg = new byte[1200];
        byte[] retmsg = new byte[1200];
        int nMLen = buflen + 4;
        regMsg[0] = 0x00 - 62;
        // The low nibble holds the type and bit 0x80 is the flag.
        byte typeb = (byte) (type & 0xf);
        if (isNumericOrUtf) typeb |= 0x80&0xff; //highest bit set
        regMsg[1] = typeb;
        // info length, little-endian, followed by info itself.
        regMsg[2] = (byte) (buflen & 0xff);
        regMsg[3] = (byte) (buflen >> 8 & 0xff);
        System.arraycopy(info, 0, regMsg, 4, buflen);
        buflen = transceiveCommand(regMsg, nMLen, retmsg);
        nMLen=0;
        // The reply must start with -78, 0. Its data length is little-endian at bytes 3..4. For
        // example, 0x04, 0x00 returns the 4 bytes from index 5 as 8 hex characters; a length of 0
        // gives null.
        if ((buflen > 0) && (retmsg[0] == -78) && (retmsg[1] == 0)) {
            nMLen = (retmsg[3] & 0xff) | ((retmsg[4] << 8) & 0xff00);
            if (nMLen==0) retmsg = null;
        } else {
            retmsg = null;
        }
        if (retmsg == null) {
            return null;
        }
        else {
            return ByteUtil2.toHexString(retmsg, 5, nMLen);
        }
    }

    /**
     * Recognises one whole frame: marker 0x33, sequence byte exactly 0x80 (a first frame with
     * nothing after it) and 0xb4 at byte 3. It then returns byte 4 plus 1, for example 5 gives 6.
     * Any other input returns 0, and processIncoming then feeds the bytes into the ring buffer.
     */
    public static int parseFrameLength(byte[] buffer) {
        if (buffer[0] != 0x33) return 0;
        if ((buffer[1] & 0xff) != 0x80) return 0;
        if ((buffer[3] & 0xff) != 0xb4) return 0;
        return (buffer[4]) + 1;
    }


}
