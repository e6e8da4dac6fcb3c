package protocol.packet;

/**
 * Plain holder; index starts at -1 until a caller assigns one.
 */
public class FrameItem {
    public String text;
    public byte kind;
    public byte flags;
    public int index = -1;

    @Override
    public String toString() {
        // Returns text as is, so this prints "null" when text was never set.
        return this.text;
    }
}
