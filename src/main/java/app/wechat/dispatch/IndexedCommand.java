package app.wechat.dispatch;

import app.channel.command.ApduChannel;
import app.command.base.PacketCommand;
import app.wechat.command.chain.CodedCommand;
import text.CommonUtils2;

/**
 * 描述：
 * 为指令编上A0-A7的标识，下标按8取模
 */
public class IndexedCommand {
    private ApduChannel command;

    /**
     *
     * @param taskName 任务名
     * @param index 当前命令的次序，按8取模后作为标识
     * @param command 被包装的命令，按其类型设置标识
     */
    public IndexedCommand(String taskName,int index, ApduChannel command){
        // Only PacketCommand and CodedCommand get the label and task name. Any other type is kept
        // unchanged with no task name set.
        this.command = command;
        // The label is "A" plus index mod 8; index 10 gives "A2".
        if(command instanceof PacketCommand){
            ((PacketCommand) this.command).setPayload(CommonUtils2.newBuilderString("A").append(index % 8).toString());
            command.setTaskName(taskName);
        }else if(command instanceof CodedCommand){
            ((CodedCommand) this.command).setCode(CommonUtils2.newBuilderString("A").append(index % 8).toString());
            command.setTaskName(taskName);
        }
    }

    public String getText(){
        return command.getName();
    }

    public String getFrame(){
        return command.toFrame();
    }

    public ApduChannel getCommand() {
        return command;
    }
}
