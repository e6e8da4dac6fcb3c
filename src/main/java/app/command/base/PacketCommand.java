package app.command.base;

import app.engine.chain.ApduChannel;

public abstract class PacketCommand extends ApduChannel {
    /**
     * Defaults describe a single packet, fragment 0 of 1; splitPackets overwrites them with the
     * fragment position and count.
     */
    protected int index = 0;
    protected int total = 1;
    protected String label = "";
    /**
     * Stays null until setPayload; Builder.addCommand sets it on split-capable commands.
     */
    protected String payload;

    public PacketCommand() {
    }

    public PacketCommand(String packagecmd) {
        super(packagecmd);
    }

    public PacketCommand(String packagecmd, String label) {
        super(packagecmd);
        this.label = label;
    }


    public void setPayload(String payload) {
        this.payload = payload;
    }

    public int getIndex() {
        return index;
    }

    public int getTotal() {
        return total;
    }

    public String getLabel() {
        return label;
    }

    public String getPayload() {
        return this.payload;
    }

}
