package app.obu.model;

public class Header2 {
    /**
     * A two-byte array allocated at construction. length and count start at 0.
     */
    public byte[] tag = new byte[2];
    public int length;
    public int count;
}
