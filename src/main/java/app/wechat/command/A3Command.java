package app.wechat.command;

import app.wechat.command.chain.MultiPartCommand;

/**
 * 使用拆包模式传递的指令对象类
 */
public class A3Command extends MultiPartCommand {
    /**
     * Set only by the three-argument constructor; otherwise 0.
     */
    private int index = 0;

    public A3Command(){}

    public int getIndex(){
        return index;
    }

    public A3Command(String text,String code,int index) {
        super(text,code);
        this.index = index;
    }

    @Override
    public String getType() {
        return "A3";
    }
}
