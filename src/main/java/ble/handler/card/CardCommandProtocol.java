package ble.handler.card;

import app.command.base.TaskRunner;
import app.command.type.CommandA0;
import app.command.type.CommandA1;
import app.command.type.CommandA3;
import ble.handler.BaseCommandHandler;
import ble.handler.BluetoothDeviceSource;
import ble.handler.DataBundle;
import ble.handler.ResultCallback;
import ble.info.DeviceInfo2;
import protocol.dispatch.chain.ApduChannel;
import protocol.dispatch.chain.ApduRequest2;
import protocol.dispatch.chain.ApduResponse;
import text.CommonUtils2;

/**
 * Handler for the WeChat plus 24 protocol, chosen for fee7 devices in TWO4 mode. Each operation
 * links a request with an ApduRequest2 that passes the reply to a result handler.
 */
public class CardCommandProtocol extends BaseCommandHandler {

    public CardCommandProtocol(BluetoothDeviceSource deviceSource) {
        super(deviceSource);
    }

    @Override
    public void resetCard(String resetChannel, ResultCallback callback) {
        // Slot 1 is labelled ICC in the task name, and any other slot is labelled ESAM.
        resetCardSlot(resetChannel, 1, callback);
    }

    private void resetCardSlot(String resetChannel, int cardSlot, ResultCallback callback) {
        TaskRunner.Builder builder = new TaskRunner.Builder();
        builder.setTaskName(CommonUtils2.newBuilderString("卡复位,类型：").append(cardSlot == 1 ? "ICC" : "ESAM").toString());
        builder.setSender(channel.getCommandHandler());
        builder.addCommand(new CommandA1(resetChannel, cardSlot));
        // The 0xf1 follow-up passes the reset reply to StatusResultHandler. linkCommands runs only
        // after both commands are added.
        builder.addCommand(new ApduRequest2(0xf1, CommonUtils2.concatThree("回调", resetChannel, "的结果"), new StatusResultHandler(callback, resetChannel)));
        builder.linkCommands();
        builder.build().start();
    }


    @Override
    public void sendCommandWithType(String apdu, String cardType, ResultCallback callback) {
        TaskRunner.Builder builder = new TaskRunner.Builder();
        builder.setTaskName("通道指令【" + apdu + ",类型：ICC" + "】");
        builder.setSender(channel.getCommandHandler());
        // The slot is fixed at 0x01 whatever cardType is given.
        builder.addCommand(new CommandA0(apdu, cardType, 0x01));
        builder.addCommand(new ApduRequest2(0xf1, CommonUtils2.concatThree("回调", apdu, "的结果"), new ResponseCallback(callback, apdu)));
        builder.linkCommands();
        builder.build().start();
    }

    @Override
    public void sendCommand(String apdu, ResultCallback callback) {
        TaskRunner.Builder builder = new TaskRunner.Builder();
        builder.setTaskName("");
        builder.setSender(channel.getCommandHandler());
        builder.addCommand(new CommandA3(apdu));
        // This uses 0xf3 instead of 0xf1, and the reply is parsed as device information.
        builder.addCommand(new ApduRequest2(0xf3, CommonUtils2.concatThree("回调", apdu, "的结果"), new DeviceInfoHandler(callback, apdu)));
        builder.linkCommands();
        builder.build().start();
    }

    class DeviceInfoHandler extends ResponseCallback {
        DeviceInfoHandler(ResultCallback callback, String desc) {
            super(callback, desc);
        }

        @Override
        public void onResponse(String tag, ApduChannel command, int code, ApduResponse response) {
            // On success the SN and contract ID are returned under their keys with code 0.
            // Otherwise the code is -1 with a null bundle.
            if (isSuccessCode(response.getContent())) {
                DeviceInfo2 deviceInfo = new DeviceInfo2();
                deviceInfo.parse(response.getData());
                DataBundle dataBundle = new DataBundle();
                dataBundle.putValue("JL_KEY_DEVICE_INFO_SN", deviceInfo.getSn());
                dataBundle.putValue("JL_KEY_DEVICE_INFO_CONTRACTID", deviceInfo.getContractId());
                dataBundle.logAll();
                if (listener != null) {
                    listener.onResult(0, dataBundle, successMessage(desc));
                }
            } else {
                if (listener != null) {
                    listener.onResult(-1, null, failMessage(desc, "status != 0"));
                }
            }
        }
    }

    class StatusResultHandler extends ResponseCallback {
        StatusResultHandler(ResultCallback callback, String commandType) {
            super(callback, commandType);
        }

        @Override
        public void onResponse(String tag, ApduChannel command, int code, ApduResponse response) {
            // The first two characters of the content are the status, and "00" means success.
            // Content shorter than two characters throws StringIndexOutOfBoundsException.
            String status = response.getContent().substring(0, 2);
            if (status.equals("00")) {
                listener.onResult(0, new DataBundle(response.getData()), successMessage(desc));
            } else {
                listener.onResult(-1, null, failMessage(desc, CommonUtils2.concatTwo("status =", status)));
            }
        }
    }

}
