/*
 * Fixed 2048-byte circular byte queue. write appends and wraps around; once more than 2048 bytes
 * are unread, the oldest are overwritten. read removes up to the requested number of bytes.
 */
package com.lannovio.bluetooth.manage;

public class ByteRingBuffer {
    private int capacity = 2048;
    private byte[] data = new byte[capacity];
    private int available = 0;
    private int writePos = 0;
    private int readPos = 0;// ring buffer read position
    private int filled=0;

    public void reset() {
        available = 0;
        writePos = 0;
        readPos = 0;
        filled=0;
    }

    /**
     * For example, writePos 2000 with 100 bytes puts 48 at the end and 52 at the start, leaving
     * writePos at 52.
     */
    public void write(byte[] buffer, int bstart, int nlen) {
        if (buffer == null || nlen ==0) return;
        if ((writePos+nlen)>=capacity)
        {
            int l1=capacity-writePos;
            System.arraycopy(buffer,bstart,data,writePos,l1);
            System.arraycopy(buffer,bstart+l1,data,0,nlen-l1);
            writePos=nlen-l1;
        }
        else
        {
            System.arraycopy(buffer,bstart,data,writePos,nlen);
            writePos+=nlen;
        }

        available+=nlen;
        // When data is overrun, readPos jumps to writePos so reading starts at the oldest
        // surviving byte.
        if (available>capacity)
        {
            available=capacity;
            readPos=writePos;
        }

        filled+=nlen;
        if (filled>capacity) filled=capacity;
    }
    /**
     * Returns the number of bytes copied, min(nlen, available); a null buffer or zero nlen returns
     * 0.
     */
    public int read(byte[] buffer,int ostart,int nlen) {
        if (buffer==null) return 0;
        if (nlen==0) return 0;
        int l=nlen;
        if (l>available) l=available;

        if ((readPos+l)>=capacity)
        {
            int l1=capacity-readPos;
            System.arraycopy(data,readPos,buffer,ostart,l1);
            System.arraycopy(data,0,buffer,ostart+l1,l-l1);
            readPos=l-l1;
        }
        else
        {
            System.arraycopy(data,readPos,buffer,ostart,l);
            readPos+=l;
        }
        available-=l;
        return l;
    }

    public int getAvailable() {
        return available;
    }

}
