package com.mivaro.mobile.mp.snmodule.record.accrecorder;

/**
 * 按位读取字节数组
 */
public class BitReader {
    public byte[] buffer;
    public int position;

    public BitReader(byte[] buffer) {
        this.buffer = buffer;
    }

    /**
     * Reads count bits MSB-first from position and advances it. For {0x13} at position 2 with
     * count 3: (19<<2 & 255)=76, 76>>5 = 2 (binary 010).
     */
    public int readBits(int count) {
        //Java中byte的范围是-128到127，需要转换为0到255的无符号值，
        // 否则会得到奇怪的结果。
        int value = buffer[position / 8];
        if (value < 0) {
            value += 256;//转下
        }
        //一个字节中剩余的位数
        int remaining = 8 - (position % 8);
        int val;
        if (count <= remaining) {
            val = (value << (position % 8) & 255) >> (remaining - count + (position % 8));//>>表示右移
            /*
             * a=19
             * 二进制为：00010011
             * 想像成一个小偷在a的左边向右边移动，那么a<<2就是：
             * 01001100=76
             * 右移是：
             * 00000100=4
             * */
            position += count;//移动读取位置
        } else {
            // When the read crosses a byte boundary, the bits left in this byte become the high
            // part and the rest are read from the next byte.
            int val1 = readBits(remaining);
            val1 <<= (count - remaining);
            int val2 = readBits(count - remaining);
            val = val1 + val2;
        }

        return val;
    }
}
