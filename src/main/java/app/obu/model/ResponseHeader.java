package app.obu.model;

public class ResponseHeader {
    /**
     * The two-byte code is allocated up front. length and type start at 0.
     */
    public byte[] code = new byte[2];
    public int length;
    public int type;
}
