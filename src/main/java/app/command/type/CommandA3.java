package app.command.type;

import app.command.base.PacketSplitCommand;

public class CommandA3 extends PacketSplitCommand {
    public CommandA3(String name) {
        super(name);
    }

    @Override
    public String getCommandId() {
        return "A3";
    }
}
