package app.obu.model;

public class TransactionInfo {
    /**
     * code and timestamp are fixed arrays. amount and sequence are ints.
     */
    public byte[] code = new byte[2];
    public int amount;
    public int sequence;
    public byte[] timestamp = new byte[4];
}
