package app.session;

import app.command.base.TaskRunner;
import app.command.push.AuthResponse;
import app.protocol.config.ProtocolConfig;
import ble.handler.BluetoothDeviceSource;

public class SessionManager {
    private static SessionManager instance;
    private boolean enabled = false;
    private BluetoothDeviceSource context;

    private SessionManager(BluetoothDeviceSource bluetoothDeviceSource) {
        this.context = bluetoothDeviceSource;
        if (ProtocolConfig.protocolMode == ProtocolConfig.ProtocolMode.DOUBLE3) {
            if (ProtocolConfig.vendorName.equals("") || bluetoothDeviceSource.getScanResult().getDevice().getName().startsWith("")) {
                this.enabled = true;
            } else {
                this.enabled = false;
            }
        } else {
            this.enabled = false;
        }
    }

    public static SessionManager getInstance(BluetoothDeviceSource bluetoothDeviceSource) {
        SessionManager sessionManager = instance;
        if (sessionManager == null) {
            synchronized (SessionManager.class) {
                sessionManager = instance;
                if (sessionManager == null) {
                    sessionManager = new SessionManager(bluetoothDeviceSource);
                    instance = sessionManager;
                }
            }
        }
        return sessionManager;
    }

    public void sendRequest(Callback2 callback) {
        if (this.enabled) {
            BluetoothDeviceSource bluetoothDeviceSource = this.context;
            TaskRunner.Builder builder = new TaskRunner.Builder();
            builder.setTaskName("");
            builder.setSender(bluetoothDeviceSource.getCommandHandler());
            builder.addCommand(new AuthResponse("", ""));
            builder.linkCommands();
            builder.build().start();
            return;
        }
        callback.onFailure();
    }

    public void handleResponse(String data, int status, Callback2 callback) {
        if (this.enabled && status == 1) {
            callback.onSuccess(data);
        } else {
            callback.onFailure();
        }
    }

    public interface Callback2<T> {
        void onFailure();

        void onSuccess(T t);
    }
}
