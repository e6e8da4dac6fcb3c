package app.obu.model;

public class Frame2 {
    public byte cmdType;
    public byte flag;
    public byte status;
    public int length;

    /**
     * Always allocated at 1400 bytes, whatever length holds.
     */
    public byte[] data = new byte[1400];
}
