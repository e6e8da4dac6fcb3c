package protocol.frame.chain;

import java.util.LinkedList;
import protocol.core.command.ApduChannel;
import protocol.core.command.ApduRequest2;
import protocol.core.command.CommandChain;
import protocol.core.command.CommandQueue;
import protocol.core.command.CommandSequence;
import protocol.core.command.CommandTask;
import text.CommonUtils2;

public class CommandRunner extends Thread implements CommandTask, CommandSequence {

    private CommandRunner.CommandBuilder builder;

    private boolean started;

    CommandRunner(CommandRunner.CommandBuilder builder) {
        this.builder = builder;
        started = false;
    }

    /**
     * 开始执行链式命令
     */
    @Override
    public void execute() {
        new Thread(this).start();
    }

    @Override
    public void run() {
        if (started) {
            builder.resetResults();
            for (ApduChannel channel : builder.commands) {
                if (channel instanceof RetryFrame) {
                    builder.commands.remove(channel);
                }
            }
            builder.linkCommands();
        }
        if (builder.commands.size() == 0) {
            util.ByteUtil2.logError(this, CommonUtils2.newBuilderString("").append(builder.tag).append("】无任何可执行命令").toString());
            return;
        }
        CommandQueue.getInstance().clear();
        builder.commands.get(0).execute();
        started = true;
    }

    /**
     * 链式命令构造者
     */
    public static class CommandBuilder implements CommandSequence {

        private CommandChain sender;

        private String tag;

        private ApduChannel last;

        private LinkedList<ApduChannel> commands = new LinkedList<>();

        public CommandRunner.CommandBuilder setSender(CommandChain sender) {
            this.sender = sender;
            return this;
        }

        public CommandRunner.CommandBuilder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public CommandRunner build() {
            return new CommandRunner(this);
        }

        public void resetResults() {
            for (ApduChannel channel : commands) {
                if (channel instanceof Frame2) {
                    ((Frame2) channel).result = "";
                }
            }
        }

        /**
         * 将命令通过链式链接起来
         */
        public CommandRunner.CommandBuilder linkCommands() {
            for (int i = 0; i < commands.size(); i++) {
                if (i != commands.size() - 1) {
                    commands.get(i).setNext(commands.get(i + 1));
                }
                if (i != 0) {
                    commands.get(i).setPrevious(commands.get(i - 1));
                }
            }
            return this;
        }

        /**
         * 链式添加交互命令
         */
        public CommandRunner.CommandBuilder addCommand(ApduChannel command, boolean flag) {
            if (tag == null) {
                throw new RuntimeException("");
            }
            if (sender == null) {
                throw new RuntimeException("");
            }

            if (command instanceof Frame2) {
                Frame2 frame = (Frame2) command;
                frame.setLabel(tag);
                frame.sequence = commands.size() % 8 + "";
                frame.setSender(sender);
                commands.add(frame);
                last = frame;
            } else {
                command.setLabel(tag);
                command.setSender(sender);
                commands.add(command);
                last = command;
            }
            // 加上应答帧
            if ((!(command instanceof ApduRequest2)) & flag) {
                AckFrame ackFrame = new AckFrame();
                ackFrame.setId(last.getId() + "");
                ackFrame.setLabel(tag);
                ackFrame.setSender(sender);
                ackFrame.target = (Frame2) last;
                ackFrame.sequence = commands.size() % 8 + "";
                commands.add(ackFrame);
            }
            return this;
        }

    }


}
