package app.obu.model;

public class SessionData {
    /**
     * Pre-sized: key 16, id 2, cardNumber 6, timestamp 4 bytes.
     */
    public byte[] sessionKey = new byte[16];
    public byte[] sessionId = new byte[2];
    public byte[] cardNumber = new byte[6];
    public byte[] timestamp = new byte[4];
    public byte flag;
}
