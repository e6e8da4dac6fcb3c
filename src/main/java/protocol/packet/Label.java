package protocol.packet;

public class Label {
    public int code = 0;
    public String label = "";

    @Override
    public String toString() {
        // Prints only the label; code is left out of the text.
        return this.label;
    }
}
