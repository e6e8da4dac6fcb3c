package ble.handler;

import protocol.apdu.ApduChannel;
import protocol.apdu.ApduResponse;

import text.CommonUtils2;

class ReadStatusCallback extends BaseCommandHandler.ResponseCallback {
    final DeviceCommandSender sender;

    ReadStatusCallback(DeviceCommandSender sender, ResultCallback listener, String commandName) {
        // This qualified super call makes sender the enclosing instance that the inner base class
        // needs.
        sender.super(listener, commandName);
        this.sender = sender;
    }

    @Override
    public void onResponse(String tag, ApduChannel recvChannel, int handlerId, ApduResponse response) {
        // Only an exact "00" in the first two characters counts as success. Content shorter than
        // two characters throws, and the listener must not be null here.
        String status = response.getContent().substring(0, 2);
        if (status.equals("00")) {
            this.listener.onResult(0, new DataBundle(response.getData()), this.sender.successMessage(this.commandName));
        } else {
            this.listener.onResult(-1, null, this.sender.failMessage(this.commandName, CommonUtils2.concatTwo("status =", status)));
        }

    }
}
