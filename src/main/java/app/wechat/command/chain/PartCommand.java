package app.wechat.command.chain;

final class PartCommand extends SizedCommand {
    /**
     * The inner message type code given by splitFrames, returned by getType.
     */
    final String type;

    PartCommand(String command, String subCommand, String type) {
        super(command,subCommand);
        this.type = type;
    }

    @Override
    public String getType() {
        return type;
    }
}
