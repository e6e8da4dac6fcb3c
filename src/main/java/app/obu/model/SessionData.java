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
    /**
     * The device information answer (0xCC): version 2, battery 1, serial number 8, address 6 and,
     * in the longer answer, 4 extra bytes.
     */
    public byte[] version = new byte[2];
    public byte battery;
    public byte[] serialNumber = new byte[8];
    public byte[] address = new byte[6];
    public byte[] extraData = new byte[4];
}
