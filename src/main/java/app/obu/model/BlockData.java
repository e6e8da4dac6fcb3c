package app.obu.model;

public class BlockData {
    public byte[] code = new byte[2];
    public byte flag;
    public byte flag2;
    public byte flag3;
    /**
     * data20 and data32 are fixed at 20 and 32 bytes.
     */
    public byte[] data20 = new byte[20];
    public byte[] data32 = new byte[32];
    public int length;
    public int type;
}
