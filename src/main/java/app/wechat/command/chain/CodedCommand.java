package app.wechat.command.chain;

import app.channel.command.ApduChannel;

/**
 * 带指令标识的微信协议指令父类，为MultiPartCommand及其以下的指令提供统一的父类
 */
public abstract class CodedCommand extends ApduChannel {
    /**
     * 指令标识，如A0-A7
     */
    protected String code;
    /**
     * 用于标记子指令
     */
    protected String subCode = "";
    protected String [] parts;

    public CodedCommand(){}

    /**
     * Builder and IndexedCommand assign "A0" to "A7" through this, from list position mod 8.
     */
    public void setCode(String code) {
        this.code = code;
    }


    public String getSubCode() {
        return subCode;
    }

    public String getCode(){
        return this.code;
    }

    public String [] getParts() {
        return parts;
    }

    public CodedCommand(String command){
        super(command);
    }

    public CodedCommand(String command, String subCommand) {
        super(command);
        // For parts made by splitFrames this is the part's own hex slice.
        this.subCode = subCommand;
    }
}
