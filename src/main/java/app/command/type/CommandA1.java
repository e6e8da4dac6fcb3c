package app.command.type;

import app.command.base.PacketSplitCommand;

public class CommandA1 extends PacketSplitCommand {
    /**
     * Defaults to 1 when the no-argument constructor is used.
     */
    private int sequence = 1;

    public CommandA1() {
    }

    public CommandA1(String name, int sequence) {
        super(name);
        this.sequence = sequence;
    }

    @Override
    public String getCommandId() {
        return "A1";
    }

    public int getSequence() {
        return sequence;
    }
}
