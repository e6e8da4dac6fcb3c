package app.command.type;

import app.command.base.PacketSplitCommand;

public class CommandA0 extends PacketSplitCommand {
    /**
     * Defaults to 1 when the no-argument constructor is used.
     */
    private int sequence = 1;

    public CommandA0() {
    }

    public CommandA0(String name, String packagecmd, int sequence) {
        super(name, packagecmd);
        this.sequence = sequence;
    }

    /**
     * Fixed identifier for this command type.
     */
    @Override
    public String getCommandId() {
        return "A0";
    }

    public int getSequence() {
        return sequence;
    }
}
