package app.wechat.command.chain;

import android.os.Bundle;

import app.channel.command.ApduChannel;
import app.channel.command.ApduRequest2;
import app.channel.command.CommandQueue;
import app.channel.command.CommandSender;
import app.channel.command.CommandSequence;
import app.channel.command.CommandTask;
import app.command.push.PushDataCommand;
import app.wechat.dispatch.IndexedCommand;
import app.wechat.dispatch.SplitCommand;
import text.CommonUtils2;

import java.util.LinkedList;

/**
 * 按加入顺序首尾衔接的指令链，在独立线程中从第一条指令开始执行
 */
public class CommandChain extends Thread implements CommandTask,CommandSequence {
    /**
     * 构建该指令链的Builder
     */
    private Builder builder;
    //统计经insertCommand插入的命令数
    private static int counter = 0;
    //标识当前命令链是否执行过，再次执行时会先清理并重新链接命令
    private boolean started = false;

    static {
        new Bundle();
    }

    CommandChain(Builder builder){
        this.builder = builder;
        started = false;
    }


    @Override
    public void execute() {
        // Each call runs the chain on a new thread, so execute may be called again to re-run it.
        new Thread(this).start();
    }

    @Override
    public void run() {
        // On a repeat run, PushDataCommand payloads are cleared and the commands relinked before
        // sending.
        if(started){
            this.builder.clearNames();
            this.builder.placeholder();
            this.builder.linkCommands();
        }
        // An empty chain only logs and returns; the shared queue is left as it is.
        if(this.builder.commands.size() == 0){
            CommonUtils2.appendPairQuiet(CommonUtils2.newBuilderString("任务")
                    ,this.builder.taskName
                    ,"无任何可执行命令");
            return;
        }

        // The global CommandQueue is cleared here, which drops any commands still queued by other
        // chains.
        CommandQueue.getQueue().clear();
        // Only the first command is started; the rest follow through next links. linkCommands must
        // have been called first, because neither build nor a first run links them.
        this.builder.commands.get(0).execute();
        started = true;
    }

    /**
     * 收集指令并把它们转换、链接成指令链
     */
    public static class Builder implements CommandSequence {

        /**
         * 加入指令链的命令
         */
        private LinkedList<ApduChannel> commands = new LinkedList<>();

        /**
         * 命令发送者
         */
        private CommandSender sender;

        /**
         * 该命令链条的任务名
         */
        private String taskName;

        public Builder(){
            new Bundle();
        }

        /**
         * 校验命令参数是否合规
         * @return
         */
        private boolean validate(){
            // Throws unless setTaskName and setSender were called before commands are added.
            if(this.taskName == null){
                throw new RuntimeException("请先设置taskName");
            }
            if(this.sender == null){
                throw new RuntimeException("请先设置commandSender");
            }
            return true;
        }

        /**
         * 将单条命令构建插入到commands属性
         * @param command
         * @return
         */
        private Builder insertCommand(ApduChannel command){
            //协议层的请求指令直接加入
            if(command instanceof ApduRequest2){
                // Protocol requests are added as they are, without wrapping or a count.
                validate();
                ++counter;
                command.setTaskName(this.taskName);
                command.setSender(this.sender);
                commands.add(command);
            }else{
                SplitCommand tmpCommand;
                if(command instanceof SplitCommand){
                    tmpCommand = (SplitCommand) command;

                //其它命令包装成PushDataCommand
                }else{
                    // The label index is the list size before adding, so the fourth command in the
                    // list is labelled A3.
                    tmpCommand = new PushDataCommand(new IndexedCommand(taskName,commands.size(),command));
                }

                validate();
                ++counter;
                tmpCommand.setTaskName(this.taskName);
                tmpCommand.setSender(sender);

                // counter is static and never reset, so count reflects inserts across all
                // builders; the third insert in the process gets 3.
                tmpCommand.setCount(counter);
                commands.add(tmpCommand);
            }
            return this;
        }

        /**
         * 设置命令发送者
         * @param sender
         * @return
         */
        public Builder setSender(CommandSender sender) {
            this.sender = sender;
            return this;
        }



        /**
         * 将所有PushDataCommand的payload置空
         */
        public void clearNames(){
            for(ApduChannel command : this.commands){
                if(command instanceof PushDataCommand){
                    ((PushDataCommand) command).setPayload("");
                }
            }
        }


        /**
         * @param name 任务名
         * @return
         */
        public Builder setTaskName(String name){
            this.taskName = name;
            return this;
        }

        /**
         * 添加单条指令，拆包型指令（MultiPartCommand）在需要时会拆成多条分包指令
         * @param command
         * @return
         */
        public Builder addCommand(ApduChannel command){

            if(command instanceof MultiPartCommand){
                ((CodedCommand)command).code = CommonUtils2.newBuilderString("A").append(this.commands.size()%8).toString();
                command.setTaskName(this.taskName);
                command.setSender(this.sender);
                SizedCommand[] subCommands = ((MultiPartCommand)command).getSubCommands();

                //不需要拆分时按普通指令插入
                if(null == subCommands){
                    insertCommand(command);
                }else {
                    // Captured once so every part is labelled with the same index.
                    int index = this.commands.size();
                    ++counter;
                    //对所有分包指令进行PushDataCommand包装后加入
                    for (int i = 0; i < subCommands.length; i++) {

                        PushDataCommand cmd = new PushDataCommand(i,subCommands.length,new IndexedCommand(taskName, index, subCommands[i]));

                        validate();
                        cmd.setTaskName(this.taskName);
                        cmd.setSender(this.sender);
                        // counter is incremented once before the loop, so all parts share one new value.
                        cmd.setCount(counter);
                        //只有最后一条分包指令设为连续
                        if (i == subCommands.length - 1) {
                            cmd.setContinuous(true);
                        }else{
                            cmd.setContinuous(false);
                        }
                        this.commands.add(cmd);
                    }
                    // Walks back over only the parts just added. Adding 3 parts to 2 existing
                    // commands visits 4, 3, 2; index 2 becomes everyone's parent, itself included,
                    // and the only one logged.
                    for (int i = this.commands.size()-1; i >= this.commands.size()-subCommands.length; i--) {
                        //分包指令的父指令都是第一条分包指令
                        ((PushDataCommand) this.commands.get(i)).setParent((SplitCommand) this.commands.get(this.commands.size() - subCommands.length));
                        //第一条分包指令打开日志
                        if (i == this.commands.size() - subCommands.length) {
                            ((PushDataCommand)this.commands.get(i)).setNeedLog(true);
                        }
                    }
                }
            }else {
                insertCommand(command);
            }
            return this;
        }

        /**
         * Returns an unlinked chain; call linkCommands before executing.
         */
        public CommandChain build() {
            return new CommandChain(this);
        }

        private void placeholder(){
        }

        /**
         * 将列表中的指令按顺序前后双向链接
         * @return
         */
        public Builder linkCommands(){
            // The last command's next and the first command's prev are left as they were.
            for(int i = 0;i < commands.size();i++){
                if(i != commands.size() - 1){
                    commands.get(i).setNext(this.commands.get(i + 1));
                }
                if(i != 0){
                    commands.get(i).setPrev(this.commands.get(i - 1));
                }
            }
            return this;
        }
    }
}
