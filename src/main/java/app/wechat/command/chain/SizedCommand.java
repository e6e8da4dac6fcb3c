package app.wechat.command.chain;

import app.codec.EncodedPayload;

/**
 * 分包指令，由父指令拆分超长帧体得到的可发送命令对象
 */
public abstract class SizedCommand extends CodedCommand {
    /**
     * Defaults to 1; splitFrames sets 1 on the first part and 0 on the rest.
     */
    private int count = 1;
    /**
     * Number of parts still after this one; 0 on the last part.
     */
    private int index = 0;



    @Override
    protected void parseResponse(EncodedPayload data) {

    }

    public SizedCommand(String command, String subCommand) {
        super(command,subCommand);
    }

    public void setCount(int count){
        this.count = count;
    }

    /**
     * @param index
     */
    public void setIndex(int index){
        this.index = index;
    }

    public int getCount(){
        return this.count;
    }

    /**
     * @return
     */
    public int getIndex(){
        return this.index;
    }



}
