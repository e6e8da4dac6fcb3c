package command.dispatch;

import android.content.Context;

import command.BatchScanCommand;
import command.CommandBase;
import command.ConnectCommand;
import command.ListScanCommand;
import command.NotifyCommand;
import command.ReadCommand;
import command.ScanCommand;
import command.WriteCommand;

/**
 * 发送
 */

public class CommandDispatcher {
    /**
     * The context argument is not kept, so the dispatcher holds no state.
     */
    public CommandDispatcher(Context context) {
    }

    // to dispatch diff kind of commands
    public CommandDispatcher dispatch(CommandBase command) {
        // A null command is ignored. The dispatcher is returned either way so calls can be
        // chained.
        if (null == command) return this;

        // Any command that matches none of the earlier checks is cast to ReadCommand, so a new
        // command type needs its own branch here.
        if (command instanceof BatchScanCommand) { // 批量扫描命令
            ((BatchScanCommand) command).execute();
        } else if (command instanceof ListScanCommand) {
            ((ListScanCommand) command).execute();
        } else if (command instanceof NotifyCommand) {
            ((NotifyCommand) command).execute();
        } else if (command instanceof ConnectCommand) {
            ((ConnectCommand) command).execute();
        } else if (command instanceof ScanCommand) {
            ((ScanCommand) command).execute();
        } else if (command instanceof WriteCommand) {
            ((WriteCommand) command).execute();
        } else {
            ((ReadCommand) command).execute();
        }

        return this;
    }


}
