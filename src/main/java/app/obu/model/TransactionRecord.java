package app.obu.model;

public class TransactionRecord {
    /**
     * amount and balance are raw 4-byte arrays here, not ints.
     */
    public byte[] txCode = new byte[2];
    public byte[] amount = new byte[4];
    public byte[] balance = new byte[4];
    public byte[] deviceId = new byte[4];
    public int recordType;
    public byte[] tradeStatus = new byte[2];
    public int recordIndex;
}
