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
    /**
     * The load-initialise answer: type and length, the status word at its end, then balance,
     * transaction number 2, random 4 and MAC1 4 bytes.
     */
    public int type;
    public int length;
    public byte[] statusWord = new byte[2];
    public byte[] tranNum = new byte[2];
    public byte[] random = new byte[4];
    public byte[] mac1 = new byte[4];
}
