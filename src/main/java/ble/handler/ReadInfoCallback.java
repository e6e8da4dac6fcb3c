package ble.handler;

import ble.device.DeviceInfo2;
import protocol.apdu.ApduChannel;
import protocol.apdu.ApduResponse;

/**
 * On success the bundle holds the device SN and contract id instead of work data.
 */
class ReadInfoCallback extends BaseCommandHandler.ResponseCallback {
    final DeviceCommandSender sender;

    ReadInfoCallback(DeviceCommandSender sender, ResultCallback listener, String commandName) {
        sender.super(listener, commandName);
        this.sender = sender;
    }

    @Override
    public void onResponse(String tag, ApduChannel recvChannel, int handlerId, ApduResponse response) {
        // Any exception, including one from parsing the data, is reported as a failure instead of
        // escaping the callback.
        try {
            // Uses the "00" prefix test rather than the two-character comparison in
            // ReadStatusCallback.
            if (this.sender.isSuccessCode(response.getContent())) {
                DeviceInfo2 device = new DeviceInfo2();
                device.parse(response.getData());
                DataBundle data = new DataBundle();
                data.putValue("JL_KEY_DEVICE_INFO_SN", device.getSn());
                data.putValue("JL_KEY_DEVICE_INFO_CONTRACTID", device.getContractId());
                data.logAll();
                if (null != this.listener) {
                    this.listener.onResult(0, data, this.sender.successMessage(this.commandName));
                }
            } else if (null != this.listener) {
                this.listener.onResult(-1, null, this.sender.failMessage(this.commandName, "status != 0"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (null != this.listener) {
                this.listener.onResult(-1, null, this.sender.exceptionMessage(this.commandName, e));
            }
        }

    }
}
