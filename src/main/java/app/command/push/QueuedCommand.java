package app.command.push;

import app.wechat.dispatch.SplitCommand;
import app.engine.WorkerPool;
import app.engine.chain.CommandQueue;
import support.bytes.ByteUtil2;

/**
 * Command that sends its raw data from the worker pool instead of the calling thread.
 */
public class QueuedCommand extends SplitCommand {
    private String data;

    public QueuedCommand(String name, int sequence, String data) {
        super(name);
        this.sequence = sequence;
        this.data = data;
    }

    @Override
    public void execute() {
        WorkerPool.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                // Queued before the data goes out, and every send restarts the retry timer for
                // this command.
                CommandQueue.getInstance().add(QueuedCommand.this);
                transport.send(QueuedCommand.this.data);
                sendCount++;
                ByteUtil2.logSend(QueuedCommand.this, QueuedCommand.this, QueuedCommand.this.data, QueuedCommand.this.sendCount);
                retryTimer.cancel();
                retryTimer.schedule(QueuedCommand.this);
            }
        });
    }
}
