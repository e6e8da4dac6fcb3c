package app.wechat.dispatch;

import app.channel.command.CommandTask;

/**
 * Runs one command on the thread it is posted to; the receiver argument is not kept.
 */
class CommandRunnable implements Runnable{
    final CommandTask command;
    CommandRunnable(FrameReceiver receiver, CommandTask command){
        this.command = command;
    }
    @Override
    public void run() {
        command.execute();
    }
}
