package ble.handler;

import protocol.apdu.ApduChannel;
import protocol.apdu.ApduError;
import protocol.apdu.ApduRequest2;
import protocol.apdu.ApduResponse;

import text.CommonUtils2;

public abstract class BaseCommandHandler implements CommandHandler {

    protected BluetoothDeviceSource channel;

    public BaseCommandHandler(BluetoothDeviceSource channel) {
        this.channel = channel;
    }

    public boolean isSuccessCode(String status) {
        // Success means the status text starts with "00". A null status throws.
        return status.startsWith("00");
    }

    public String successMessage(String commandName) {
        return CommonUtils2.concatTwo(commandName, "成功");
    }

    public String failMessage(String commandName, String message) {
        String str = "";
        // A null or empty detail gives just the command name followed by 失败.
        if (null == message || message.isEmpty()) {
            str = CommonUtils2.concatTwo(commandName, "失败");
        } else {
            str = CommonUtils2.concatThree(commandName, "失败,", message);
        }
        return str;
    }

    public String exceptionMessage(String commandName, Exception e) {
        StringBuilder sb = CommonUtils2.newBuilderTwo(commandName, "失败,");
        return CommonUtils2.appendExceptionMessage(e, sb);
    }

    protected String responseFailMessage(String commandName, ApduError error) {
        StringBuilder sb = CommonUtils2.newBuilderTwo(commandName, "失败,");
        sb.append(error.getMessage());
        String msg = sb.toString();
        return msg;
    }

    /**
     * This is an inner class, so each instance needs an enclosing handler. Subclasses declared
     * outside supply it with sender.super(...).
     */
    public class ResponseCallback implements ApduRequest2.ApduListener {
        protected ResultCallback listener;
        protected String commandName;

        public ResponseCallback(ResultCallback resultCallback, String commandName) {
            this.listener = resultCallback;
            this.commandName = commandName;
        }

        @Override
        public void onResponse(String tag, ApduChannel recvChannel, int handlerId, ApduResponse response) {
            // With no listener, the outcome is dropped.
            if (null != this.listener) {
                // Reports success for every response without checking its status. Subclasses
                // override this method to check the status.
                this.listener.onResult(0, new DataBundle(response.getData()), BaseCommandHandler.this.successMessage(this.commandName));
            }
        }

        public void onError(String tag, ApduChannel recvChannel, ApduError error1) {
            if (null != this.listener) {
                // Failures always carry a null bundle.
                this.listener.onResult(-1, null, BaseCommandHandler.this.responseFailMessage(this.commandName, error1));
            }
        }
    }
}
