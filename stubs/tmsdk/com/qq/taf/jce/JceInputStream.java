// Stand-in for the JCE wire format reader of the Tencent security SDK (com.qq.taf.jce): reads a
// field head (type in the low four bits, tag in the high four, tag 15 meaning the tag follows in
// the next byte).
package com.qq.taf.jce;

import java.nio.ByteBuffer;

public class JceInputStream {
    private final ByteBuffer bs;

    public JceInputStream(byte[] bytes) {
        this.bs = ByteBuffer.wrap(bytes);
    }

    public static class a_2 {
        public byte type;
        public int tag;
    }

    public int readHead(a_2 head) {
        byte b = bs.get();
        head.type = (byte) (b & 0x0F);
        head.tag = (b & 0xF0) >> 4;
        if (head.tag == 15) {
            head.tag = bs.get() & 0xFF;
            return 2;
        }
        return 1;
    }
}
