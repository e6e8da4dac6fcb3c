package protocol.frame.chain;

import android.os.Handler;
import android.os.HandlerThread;
import app.codec.impl.DefaultEncoder;
import app.codec.impl.MessageBlock;
import ble.handler.BluetoothDeviceSource;
import common.util.ByteUtil2;
import protocol.core.ProtocolListener;
import protocol.core.command.ApduChannel;
import protocol.core.command.CommandChain;
import protocol.core.command.CommandTask;
import text.CommonUtils2;

public class FrameDispatcher extends ProtocolListener {

    private static FrameDispatcher instance;
    private static Handler handler;

    private FrameDispatcher() {
    }

    public static FrameDispatcher getInstance(BluetoothDeviceSource bleDevice) {
        if (instance == null) {
            synchronized (FrameDispatcher.class) {
                if (instance == null) {
                    instance = new FrameDispatcher();
                    HandlerThread thread = new HandlerThread("纯24协议对接收到的数据进行分析") {
                    };
                    thread.start();
                    handler = new Handler(thread.getLooper());
                }
            }
        }
        return instance;
    }

    private static boolean isWellFormed(String[] parts, String compact, int minParts) {
        if (parts.length < minParts || parts[1].length() < 2) {
            return false;
        }
        return compact.length() - parts[parts.length - 1].length() >= 10;
    }

    @Override
    public void onReceive(String data, ApduChannel command, CommandChain.FinishListener listener) {
        listener.onFinish();
        if (data != null) {
            if (command != null) {
                command.setFinished(true);
                boolean isShake = command instanceof ShakeFrame;
                if (!isShake && (!(ByteUtil2.getCodec() instanceof DefaultEncoder) || !((new MessageBlock(command, data)).verify()))) {
                    ByteUtil2.logError(this, CommonUtils2.newBuilderString("").append(command.getId()).append("】响应协议帧校验不通过").toString());
                }

                if (command instanceof AckFrame) {
                    final String[] parts = data.split(" ");
                    String parsedStr = data.replace(" ", "").trim();
                    if (!isWellFormed(parts, parsedStr, 4)) {
                        ByteUtil2.logError(this, CommonUtils2.newBuilderString("").append(command.getId()).append("】响应协议帧格式不正确").toString());
                        return;
                    }
                    String seq = FrameUtil.formatSequence(parts[1]);
                    Frame2 cmd = (Frame2) command;
                    if (!seq.equals(cmd.sequence)) {
                        ByteUtil2.logError(this, CommonUtils2.newBuilderString("").append(command.getId()).append("】响应协议帧帧序号与命令的帧序号不配对").toString());
                        return;
                    }

                    int findex;
                    int ftotal;
                    try {
                        findex = Integer.parseInt(parts[2], 16);
                        ftotal = Integer.parseInt(parts[3], 16);
                    } catch (NumberFormatException e) {
                        ByteUtil2.logError(this, CommonUtils2.newBuilderString("").append(command.getId()).append("】响应协议帧格式不正确").toString());
                        return;
                    }
                    if (findex < 0 || findex >= ftotal) {
                        ByteUtil2.logError(this, CommonUtils2.newBuilderString("").append(command.getId()).append("】响应协议帧格式不正确").toString());
                        return;
                    }
                    String content = parsedStr.substring(10, parsedStr.length() - parts[parts.length - 1].length());
                    AckFrame ack = (AckFrame) command;
                    Frame2 target = ack.target;
                    target.result = CommonUtils2.appendTwoReturn(new StringBuilder(), target.result, content);
                    boolean isRetry = findex == ftotal - 1 ? false : true;
                    StringBuilder builder = new StringBuilder();
                    builder.append("").append(findex).append("\n").append("").append(ftotal).append("\n").append("").append(isRetry);
                    ByteUtil2.logInfo(this, builder.toString());
                    ApduChannel next = command.getNext();
                    if (findex == ftotal - 1) {
                        if (next != null) {
                            next.execute();
                        }
                    } else {
                        Frame2 retryTarget = ack.target;
                        RetryFrame retry = new RetryFrame();
                        retry.setLabel(command.getLabel());
                        retry.sequence = cmd.sequence;
                        int tmp = findex + 1;
                        retry.setId(retryTarget.getId() + "" + tmp + "" + ftotal);
                        retry.index = tmp;
                        retry.setSender(command.getSender());
                        retry.target = ack.target;
                        retry.setNext(next);
                        retry.setRepeat(true);
                        retry.setFirst(false);
                        command.setNext(retry);
                        retry.execute();
                    }
                } else {
                    if (command instanceof ShakeFrame) {
                        CommandChain.finished = true;
                        Frame2 cmd = (ShakeFrame) command;
                        String[] parts = data.split(" ");
                        String compact = data.replace(" ", "").trim();
                        if (!isWellFormed(parts, compact, 2)) {
                            ByteUtil2.logError(this, CommonUtils2.newBuilderString("").append(command.getId()).append("】响应协议帧格式不正确").toString());
                            return;
                        }
                        if (!FrameUtil.formatSequence(parts[1]).equals(((Frame2) command).sequence)) {
                            ByteUtil2.logError(this, CommonUtils2.newBuilderString("").append(command.getId()).append("】响应协议帧帧序号与命令的帧序号不配对").toString());
                            return;
                        }
                        String content = compact.substring(10, compact.length() - parts[parts.length - 1].length());
                        cmd.result = CommonUtils2.appendTwoReturn(new StringBuilder(), cmd.result, content);
                    }
                    final CommandTask nextTask = command.getNext();
                    if (nextTask != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                nextTask.execute();
                            }
                        });
                    }
                }
            }
        }
    }
}
