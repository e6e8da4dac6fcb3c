package app.command.base;

/**
 * Fragment whose id is fixed when it is built, not taken from its class.
 */
final class ConstantTagCommand extends SimpleCommand {
    // 分包时沿用原始指令ID
    final String tag;

    ConstantTagCommand(String packagecmd, String label, String tag){
        super(packagecmd, label);
        this.tag = tag;
    }

    @Override
    public String getCommandId() {
        return tag;
    }
}
