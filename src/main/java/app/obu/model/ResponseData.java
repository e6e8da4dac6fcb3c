package app.obu.model;

/**
 * Each array is pre-sized at construction, for example cardSerial 8, cardRandom 10 and issuerData
 * 12 bytes. Writers must respect these sizes.
 */
public class ResponseData {
    public byte[] cardSerial = new byte[8];
    public byte keyIndex;
    public byte algorithm;
    public byte[] cardRandom = new byte[10];
    public byte[] mac = new byte[4];
    public byte[] tac = new byte[4];
    public byte[] issuerData = new byte[12];
    public byte status1;
    public byte status2;
    public byte statusFlag;
    public byte[] cardVersion = new byte[2];
    public int balanceBefore;
    public int balanceAfter;
    public int amount;
    public byte[] terminalId = new byte[4];
    public byte[] fileId = new byte[2];
    public int sequence;
}
