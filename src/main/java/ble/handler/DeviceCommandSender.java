package ble.handler;

import protocol.apdu.ApduRequest2;
import protocol.frame.PlainFrame;
import protocol.frame.SimpleFrame;
import protocol.frame.chain.ChainedFrame;
import protocol.frame.chain.CommandRunner;

import text.CommonUtils2;

/**
 * Each request is a two-step chain: a frame to send, then an ApduRequest2 whose callback turns the
 * reply into a ResultCallback result.
 */
public class DeviceCommandSender extends BaseCommandHandler {
    public DeviceCommandSender(BluetoothDeviceSource channel) {
        super(channel);
    }

    @Override
    public void resetCard(String cmdId, ResultCallback listener) {
        sendResetCommand(cmdId, 1, listener);
    }

    private void sendResetCommand(String cmdId, int status, ResultCallback listener) {
        CommandRunner.CommandBuilder commandBuilder = new CommandRunner.CommandBuilder();
        commandBuilder.setTag(cmdId);
        commandBuilder.setSender(this.channel.getCommandHandler());
        // Reset sends a fixed command body with status 1. Its reply is checked by
        // ReadStatusCallback under handler id 241 rather than 240.
        commandBuilder.addCommand(new ChainedFrame(cmdId, "0012000000", status), true);
        commandBuilder.addCommand(new ApduRequest2(241, CommonUtils2.concatThree("回调", cmdId, "的结果"), new ReadStatusCallback(this, listener, cmdId)), true);
        commandBuilder.linkCommands();
        commandBuilder.build().start();
    }

    @Override
    public void sendCommandWithType(String cmdId, String type, ResultCallback listener) {
        CommandRunner.CommandBuilder commandBuilder = new CommandRunner.CommandBuilder();
        commandBuilder.setTag("通道指令【" + cmdId + ",类型：ICC】");
        commandBuilder.setSender(this.channel.getCommandHandler());
        commandBuilder.addCommand(new SimpleFrame(cmdId, type, 1), true);
        // The plain ResponseCallback treats any reply as success and returns the raw data as work
        // data.
        commandBuilder.addCommand(new ApduRequest2(240, CommonUtils2.concatThree("回调", cmdId, "结果"), new ResponseCallback(listener, cmdId)), true);
        commandBuilder.linkCommands();
        commandBuilder.build().start();
    }

    @Override
    public void sendCommand(String cmdId, ResultCallback listener) {
        CommandRunner.CommandBuilder commandBuilder = new CommandRunner.CommandBuilder();
        commandBuilder.setTag("");
        commandBuilder.setSender(this.channel.getCommandHandler());
        commandBuilder.addCommand(new PlainFrame(cmdId), true);
        // The reply is parsed as device info. The tag is left empty, unlike the other two
        // commands.
        commandBuilder.addCommand(new ApduRequest2(240, CommonUtils2.concatThree("回调", cmdId, "结果"), new ReadInfoCallback(this, listener, cmdId)), true);
        commandBuilder.linkCommands();
        commandBuilder.build().start();
    }


}
