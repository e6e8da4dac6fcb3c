package app.wechat.command.chain;

import app.codec.EncodedPayload;
import app.codec.HexUtil;
import app.tlv.codec.MessageField;
import app.util.ByteUtil2;
import text.CommonUtils2;

/**
 * 使用拆包模式传递的指令对象类，帧体过长时拆分成多条分包指令
 */

public abstract class MultiPartCommand extends CodedCommand{
    public MultiPartCommand() {
    }

    /**
     * 将完整的命令帧按13字节拆分成分包指令
     * @param code 分包指令的类型码
     * @param frame 当前需要拆分的完整命令帧
     */
    private SizedCommand [] splitFrames(String code, String frame){
        // A 100-byte body gives 8 parts: seven of 13 bytes and one of 9.
        String [] splitFrames = HexUtil.splitHex(frame,13);
        SizedCommand [] commands = new SizedCommand[splitFrames.length];
        for(int i=0;i<splitFrames.length;i++){
            SizedCommand cmd = new PartCommand(CommonUtils2.appendIntString2(CommonUtils2.newBuilderString("  【包裹33协议层 ").append(getName()).append("   分包指令... 分包计数").append(i).append("  分包总数"), splitFrames.length, "】"),splitFrames[i],code);
            cmd.setSubPacket(true);
            // All parts share the owner's code; the type passed in is the inner message's type
            // code.
            cmd.code = this.code;
            // Index counts down: with 8 parts the first gets 7 and the last 0, so 0 marks the
            // final part.
            cmd.setIndex(splitFrames.length - 1 - i);
            //i从0开始的，所以当 i = 0时，该指令就是第一条指令(下标为0)
            cmd.setCount((i == 0)?1:0);
            cmd.setSender(this.getSender());
            cmd.setTaskName(taskName);
            cmd.subCode = splitFrames[i];
            cmd.setSender(this.getSender());
            cmd.setOwner(this);
            cmd.setHead(i == 0);

            //只有最后一条分包指令设为连续
            if(i==splitFrames.length-1){
                // Only the last part is continuous, so receipt is marked after the whole set.
                cmd.setContinuous(true);
            }else{
                cmd.setContinuous(false);
            }
            commands[i] = cmd;
        }
        return commands;
    }

    /**
     * 帧体超过95字节时拆分成分包指令，否则返回null
     * @return
     */
    public SizedCommand[] getSubCommands(){
        // Assembles before measuring; the message must be a MessageField.
        this.assemble();
        String frame = ((MessageField)this.message).getInner().getHex();
        //帧体超过95字节时，需要拆分成多帧来发送
        if((frame.length())/2 > 95){
            ByteUtil2.logFrame(this,code,frame);

            //需要插入到集合中的新分包指令命令列表
            SizedCommand [] cmds = splitFrames(((MessageField)this.message).getInner().getTypeCode(), frame);
            return cmds;
        }
        return null;
    }

    public MultiPartCommand(String command){
        super(command);
    }

    public MultiPartCommand(String command,String subCommand) {
        super(command,subCommand);
    }

    @Override
    protected void parseResponse(EncodedPayload data) {
    }

    /**
     * Does nothing when executed directly; sending happens through the commands built from it.
     */
    @Override
    public void execute() {

    }
}
