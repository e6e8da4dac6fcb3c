package app.wechat.command;

import app.wechat.command.chain.MultiPartCommand;

/**
 * 使用拆包模式传递的指令对象类
 */
public class AECommand extends MultiPartCommand {
    public AECommand(String text,String code) {
        super(text,code);
    }

    @Override
    public String getType() {
        // Type code for this command; text and code come from the caller.
        return "AE";
    }


}
