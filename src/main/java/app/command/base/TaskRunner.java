package app.command.base;

import android.os.Bundle;

import app.wechat.dispatch.IndexedCommand;
import app.wechat.dispatch.SplitCommand;
import app.command.push.PushDataCommand;
import app.engine.chain.ApduChannel;
import app.engine.chain.ApduRequest2;
import app.engine.chain.CommandChain;
import app.engine.chain.CommandQueue;
import app.engine.chain.CommandSequence;
import app.engine.chain.CommandTask;
import text.CommonUtils2;

import java.util.LinkedList;

/**
 * Runs one task on its own thread; starting the first command sets off the rest through their next
 * links.
 */
public class TaskRunner extends Thread implements CommandTask, CommandSequence {
    public static String CRC8_RANDOM = "CRC8_RANDOM";
    /**
     * Static, so serial numbers keep counting across every task and builder until resetRunCount
     * sets this back to 0.
     */
    private static int runCount;
    private Builder taskBuilder;
    private boolean hasRun = false;

    /**
     * Static and shared by all tasks; getExtra casts without checking, so a wrong type fails with
     * ClassCastException where the result is assigned.
     */
    private static Bundle extras = new Bundle();

    TaskRunner(Builder builder) {
        taskBuilder = builder;
        hasRun = false;
    }

    public static <T> T getExtra(String key) {
        return (T) extras.get(key);
    }

    @Override
    public void execute() {
        // Each call runs the task on a new thread, so execute may be called again to re-run it.
        new Thread(this).start();
    }

    @Override
    public void run() {
        // On the first run, commands start as the caller linked them; linkCommands is only called
        // here on later runs.
        if (hasRun) {
            taskBuilder.prepare();
            taskBuilder.release();
            taskBuilder.linkCommands();
        }
        // An empty task returns before the queue is cleared, and hasRun stays false.
        if (taskBuilder.commands.size() == 0) {
            CommonUtils2.appendAndBuild(CommonUtils2.newBuilderString("任务"), taskBuilder.taskName, "无任何可执行命令");
            return;
        }
        // Pending entries from any earlier task are dropped before the first command starts.
        CommandQueue.getInstance().clear();
        taskBuilder.commands.get(0).execute();
        hasRun = true;
    }

    public static void resetRunCount() {
        runCount = 0;
    }

    public static class Builder implements CommandSequence {
        private String taskName;
        private CommandChain sender;
        private LinkedList<ApduChannel> commands = new LinkedList();

        public Builder() {
            new Bundle();
        }

        /**
         * Throws unless setTaskName and setSender were both called; they must come before
         * addCommand.
         */
        private boolean checkConfigured() {
            if (taskName == null) {
                throw new RuntimeException("请先设置taskName");
            }
            if (sender == null) {
                throw new RuntimeException("请先设置commandSender");
            }
            return true;
        }

        public void prepare() {

        }

        private void release() {

        }

        /**
         * Non-ApduRequest2 commands are stored as SplitCommand, wrapping others in a
         * PushDataCommand; ApduRequest2 is stored as is and gets no serial number.
         */
        private Builder addSingleCommand(ApduChannel command) {
            SplitCommand dataCommand;
            if (!(command instanceof ApduRequest2)) {
                if (command instanceof SplitCommand) {
                    dataCommand = (SplitCommand) command;
                } else {
                    // The wrapper's index is the position it is about to take in the list.
                    int nextIndex = commands.size();
                    dataCommand = new PushDataCommand(new IndexedCommand(taskName, nextIndex, command));
                }
                checkConfigured();
                TaskRunner.runCount++;
                dataCommand.setTaskName(taskName);
                dataCommand.setSender(sender);
                dataCommand.setSerialNumber(TaskRunner.runCount);
                commands.add(dataCommand);
            } else {
                checkConfigured();
                TaskRunner.runCount++;
                command.setTaskName(taskName);
                command.setSender(sender);
                commands.add(command);
            }
            return this;
        }


        public Builder setSender(CommandChain sender) {
            this.sender = sender;
            return this;
        }

        public Builder setTaskName(String taskName) {
            this.taskName = taskName;
            return this;
        }


        public Builder addCommand(ApduChannel command) {
            if (command instanceof PacketSplitCommand) {
                PacketSplitCommand packetCommand = (PacketSplitCommand) command;
                // Tag is "A" plus the list position mod 8, e.g. 10 queued commands gives "A2". It
                // must be set before getPackets, because fragments copy it.
                packetCommand.setPayload(CommonUtils2.newBuilderString("A").append(commands.size() % 8).toString());
                packetCommand.setTaskName(taskName);
                packetCommand.setSender(sender);
                SimpleCommand[] packets = packetCommand.getPackets();
                // null means the data fits in one packet.
                if (packets == null) {
                    addSingleCommand(command);
                } else {
                    // Every fragment shares the index of the first fragment's position.
                    int nextIndex = commands.size();
                    TaskRunner.runCount++;
                    //构造DATA命令
                    for (int i = 0; i < packets.length; i++) {
                        PushDataCommand pushDataCommand = new PushDataCommand(i, packets.length, new IndexedCommand(taskName, nextIndex, packets[i]));
                        checkConfigured();
                        pushDataCommand.setTaskName(taskName);
                        pushDataCommand.setSender(sender);
                        // runCount is incremented once before the loop, so all fragments share
                        // one new value.
                        pushDataCommand.setSerialNumber(TaskRunner.runCount);
                        // Only the last fragment waits for a response.
                        if (i == packets.length - 1) {
                            pushDataCommand.setAwaitResponse(true);
                        } else {
                            pushDataCommand.setAwaitResponse(false);
                        }
                        commands.add(pushDataCommand);
                    }
                    int spliteCount = packets.length;
                    //DATA的parent是首个分包
                    for (int i = commands.size() - 1; i >= commands.size() - spliteCount; i--) {
                        SplitCommand pushDataCommand = (PushDataCommand) commands.get(i);
                        pushDataCommand.setParent((SplitCommand) commands.get(commands.size() - spliteCount));
                        if (i == commands.size() - spliteCount) {
                            ((PushDataCommand) commands.get(i)).setNeedLog(true);
                        }
                    }
                }

            } else {
                addSingleCommand(command);
            }

            return this;
        }

        /**
         * Links neighbours both ways; the first command has no previous and the last has no next.
         * Calling again overwrites the links.
         */
        public Builder linkCommands() {
            for (int i = 0; i < commands.size(); i++) {
                //先设置下一条
                if (i != commands.size() - 1) {
                    commands.get(i).setNext(commands.get(i + 1));
                }
                //后设置上一条
                if (i != 0) {
                    commands.get(i).setPrevious(commands.get(i - 1));
                }
            }
            return this;
        }

        public TaskRunner build() {
            return new TaskRunner(this);
        }
    }
}
