package app.command.push;

import android.content.Context;
import android.content.SharedPreferences;

import app.wechat.dispatch.IndexedCommand;
import app.wechat.dispatch.SplitCommand;
import app.engine.chain.ApduChannel;
import app.engine.chain.ApduRequest2;
import app.protocol.model.enums.DeviceConstants;
import support.bytes.ByteUtil2;
import text.CommonUtils2;

/**
 * Push-data event for one fragment of a split command, or one whole wrapped command; the fragment
 * index and count go into the title.
 */
public class PushDataCommand extends SplitCommand {
    private String payload = "";
    private IndexedCommand sender;
    private boolean needLog = false;

    public PushDataCommand(int currentIndex, int totalPackets, IndexedCommand sender) {
        super(ByteUtil2.buildPacketTitle(currentIndex, totalPackets, sender), DeviceConstants.EventCode.ECI_PUSH_RECV_DATA.getCode(), sender.getFrame());
        // Each instance is its own parent until TaskRunner.Builder points every fragment of a
        // split at the first fragment.
        this.setParent(this);
        this.sender = sender;
    }

    public PushDataCommand(IndexedCommand sender) {
        // An unsplit command is titled as fragment 0 of 1.
        super(ByteUtil2.buildPacketTitle(0, 1, sender), DeviceConstants.EventCode.ECI_PUSH_RECV_DATA.getCode(), sender.getFrame());
        this.setParent(this);
        this.sender = sender;
    }

    /**
     * Sends through super.execute between two logging steps; both steps only run when needLog is
     * set, which the Builder does for the first fragment only.
     */
    private void printLog() {
        if (needLog) {
            ApduChannel cmd = sender.getCommand().getSourceCommand();
            Context context = cmd.getCommandSender().getContext();
            String key = cmd.getLogKeyHead() + cmd.getLogKeyTail();
            SharedPreferences spf = context.getSharedPreferences("temp_log", Context.MODE_PRIVATE);
            // The per-command flag in the temp_log preferences gates the log, so flags left by
            // earlier tasks have no effect once cleared.
            if (spf.getBoolean(key + "needLog", false)) {
                String clsName = CommonUtils2.getPreference(key, "protolTitle", spf, "");
                String taskName = CommonUtils2.getPreference(key, "taskName", spf, "");
                String rsctlName = CommonUtils2.getPreference(key, "rsctlName", spf, "");
                String commandName = CommonUtils2.getPreference(key, "commandName", spf, "");
                String dataPrepareToMakeSmall = CommonUtils2.getPreference(key, "dataPrepareToMakeSmall", spf, "");
                String dataFrom = "";
                if (rsctlName != null) {
                    dataFrom = CommonUtils2.concatThree("帧序号：", rsctlName, "\n");
                }
                StringBuilder logBuilder = CommonUtils2.builderOf(clsName, "\n", "任务：", taskName, "\n");
                CommonUtils2.appendAll(logBuilder, dataFrom, "指令名称：【", commandName, "】\n");
                logBuilder.append("待拆分的DATA：").append(dataPrepareToMakeSmall).append("\n").toString();
            }
        }
        super.execute();
        if (needLog) {
            ApduChannel cmd = sender.getCommand().getSourceCommand();
            Context context = cmd.getCommandSender().getContext();
            String key = cmd.getLogKeyHead() + cmd.getLogKeyTail();
            SharedPreferences spf = context.getSharedPreferences("temp_log", Context.MODE_PRIVATE);
            // commit() writes synchronously, so the flag is cleared before this method returns and
            // later fragments of the same command do not log again.
            SharedPreferences.Editor editor = spf.edit();
            editor.putBoolean(key + "needLog", false);
            editor.commit();
        }
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public IndexedCommand getSender() {
        return sender;
    }

    public void setNeedLog(boolean needLog) {
        this.needLog = needLog;
    }

    @Override
    public void execute() {
        // ApduRequest2 commands run directly, skipping this wrapper's send and logging; everything
        // else sends through printLog.
        if (sender != null) {
            if (sender.getCommand() instanceof ApduRequest2) {
                sender.getCommand().execute();
            } else {
                printLog();
            }
        } else {
            printLog();
        }

    }
}
