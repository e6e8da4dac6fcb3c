package protocol.packet;

public class Frame2 {
    public FrameItem item;
    public String prefix = "";
    public String suffix = "";
    public int position = -1;
    public int length = 0;

    @Override
    public String toString() {
        // Reads item.text, so item must be set before this object is printed.
        return this.item.text + this.prefix + this.suffix;
    }
}
