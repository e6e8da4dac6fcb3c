package app.wechat.dispatch;

import app.channel.command.ApduChannel;
import app.codec.EncodedPayload;
import app.codec.HexUtil;
import app.command.push.QueuedCommand;
import app.protocol.session.WxFrame;
import text.CommonUtils2;

/**
 * 微信协议层的数据帧超过20字节时，将其拆分成一个个20字节的数据帧，封装成QueuedCommand依次发送
 */
public abstract class SplitCommand extends ApduChannel {
    /**
     * 序号，会传给拆出的分包指令
     */
    protected int sequence = 0;
    /**
     * 在指令链中的计数
     */
    protected int count = 0;
    protected String prefix = "";

    /**
     * 父指令
     */
    protected SplitCommand parent;

    public SplitCommand(){}

    public void setCount(int count){
        this.count = count;
    }

    /**
     * The assembled message must be a WxFrame. Frames of up to 20 bytes are sent as they are.
     * Longer frames become 20-byte QueuedCommands, and this command is never sent itself.
     */
    @Override
    public void execute() {
        //组装当前要发送的包
        assemble();
        //获取当前要发送的包
        WxFrame packetCmd2 = (WxFrame) this.message;
        //没有大于20字节的包，就普通执行
        if(packetCmd2.getLength() <= 20){
            super.execute();

        //当前包长度超过20字节，需要分包发送
        }else{
            String wholeFrame = packetCmd2.encode();
            CommonUtils2.newBuilderString("任务：").append(getTaskName()).append("\n")
                    .append("协议层：微信协议层20字节拆包")
                    .append("\n").append("指令名称：【").append(getName()).append("】\n")
                    .append("待拆分的微信整包发送数据帧：")
                    .append(wholeFrame).append("\n").toString();
            // A 45-byte frame gives three parts of 20, 20 and 5 bytes.
            String[] splitFrames = HexUtil.splitHex(packetCmd2.encode(),20);
            QueuedCommand[] cmds = new QueuedCommand[splitFrames.length];
            for(int i=0;i<splitFrames.length;i++){
                QueuedCommand cmd = new QueuedCommand(CommonUtils2.newBuilderString("母指令：")
                        .append(getName()).append("\n")
                        .append("当前指令性质：微信协议层20字节拆包").append("\n")
                        .append("分包计数：").append(i).append("\n")
                        .append("分包总数：").append(splitFrames.length).toString()
                        , sequence
                        , splitFrames[i]);
                // Each part reuses this command's sender, task name and sequence.
                cmd.setSender(this.getSender());
                //设置当前任务名
                cmd.setTaskName(this.getTaskName());
                //将父指令的父指令同样设为本指令的父指令，确保只有两层
                cmd.parent = this.parent;

                //当前指令是连续的，则只有最后一条分包指令连续
                if(this.isContinuous()) {
                    // Only the last part is continuous, so FrameReceiver marks a response as
                    // received only after the final part.
                    if(i == splitFrames.length - 1){
                        cmd.setContinuous(true);
                    }else{
                        cmd.setContinuous(false);
                    }

                }else{
                    cmd.setContinuous(false);
                }
                cmds[i] = cmd;
            }
            //分包指令之间依次连接，最后一条连接到当前指令的下一条
            for (int i = 0; i < cmds.length; i++) {
                if(i != cmds.length - 1){
                    cmds[i].setNext(cmds[i + 1]);
                }else{
                    // The last part takes over this command's old next, so the chain carries on
                    // once all parts are sent.
                    cmds[i].setNext(this.getNext());
                }
            }
            //将当前指令与第一个分包指令连接起来
            this.setNext(cmds[0]);
            // Linked first, then run directly, so the chain passes through the parts and skips
            // this command's own send.
            cmds[0].execute();

        }
    }

    public int getSequence() {
        return sequence;
    }

    public int getCount() {
        return count;
    }

    public String getPrefix() {
        return prefix;
    }

    public SplitCommand getParent() {
        return parent;
    }

    public void setParent(SplitCommand parent) {
        this.parent = parent;
    }

    public SplitCommand(String command){
        super(command);
    }

    public SplitCommand(String command, int sequence, String prefix) {
        super(command);
        // sequence is handed to every part when the frame is split.
        this.sequence = sequence;
        this.prefix = prefix;
    }

    @Override
    protected void parseResponse(EncodedPayload data) {

    }
}
