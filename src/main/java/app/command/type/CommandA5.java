package app.command.type;

import app.command.base.PacketSplitCommand;

public class CommandA5 extends PacketSplitCommand {
    /**
     * Never assigned here, so getSequence returns 0, unlike A0 and A1.
     */
    private int sequence;

    @Override
    public String getCommandId() {
        return "A5";
    }

    public int getSequence() {
        return sequence;
    }
}
