package app.wechat.command;

import app.wechat.command.chain.MultiPartCommand;

/**
 * 使用拆包模式传递的指令对象类
 */
public class A2Command extends MultiPartCommand {
    public A2Command(String text) {
        super(text);
    }

    @Override
    public String getType() {
        // The code is set by Builder.addCommand, not by this constructor.
        return "A2";
    }


}
