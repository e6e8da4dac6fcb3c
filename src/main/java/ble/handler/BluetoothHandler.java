package ble.handler;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import com.juli.blecardsdk.libaries.ble.data.ScanResult;

import app.command.base.TaskRunner;
import app.protocol.config.ProtocolConfig;
import app.wechat.dispatch.SplitCommand;
import ble.callback.BleGattCallback;
import ble.exception.CommandBase;
import ble.handler.card.CardCommandProtocol;
import ble.handler.double3.Double3CommandProtocol;
import ble.handler.DeviceCommandSender;
import ble.scan.ScanListener;
import etc.obu.service.BluetoothService;
import protocol.dispatch.ProtocolListener;
import protocol.dispatch.chain.ApduChannel;
import protocol.dispatch.chain.CommandChain;
import protocol.dispatch.chain.CommandQueue;
import protocol.frame.chain.CommandRunner;
import protocol.frame.chain.Frame2;
import protocol.frame.chain.ShakeFrame;
import util.ByteUtil2;

import java.util.EmptyStackException;
import java.util.NoSuchElementException;

/**
 * Connects to a device, picks the vendor and protocol from its name and GATT services, and
 * installs the matching command handler on the PaymentEvent listener.
 */
public class BluetoothHandler implements ScanListener, BluetoothDeviceSource {

    private ScanResult scanResult;
    private BluetoothService bleService;
    protected CommandChain commandHandler;

    private Context context;
    private PaymentEvent protocolListener;

    /**
     * Value is in milliseconds: 20 * 1000 = 20000 ms, passed on every connect. autoReconnect stays
     * false unless changed in this class.
     */
    private long connectTimeout = 20 * 1000l;
    private boolean autoReconnect = false;

    public BluetoothHandler(PaymentEvent listener, Context context) {
        ByteUtil2.log(this,"BluetoothHandler正在初始化....................");
        this.protocolListener = listener;
        this.context = context;
        bleService = BluetoothService.getInstance(context);
        // Registered in the constructor, so device data reaching the service goes through
        // connectListener before any connect call.
        bleService.setChainListener(connectListener);
        commandHandler = CommandChain.getInstance(context);
        ByteUtil2.log(this,"BluetoothHandler初始化完毕....................");
    }

    /**
     * 获取扫描结果
     */
    @Override
    public ScanResult getScanResult() {
        return scanResult;
    }

    @Override
    public CommandChain getCommandHandler() {
        return commandHandler;
    }

    /**
     * 与设备断开连接
     */
    public void disconnect() {
        // The queue is cleared before disconnecting, so pending commands are not matched against
        // replies from a later connection.
        CommandQueue.getInstance().clear();
        bleService.disconnect();
    }

    /**
     * 设备连接
     */
    public void connect(final String[] macs, final BleGattCallback listener) {
        ByteUtil2.log(this,"连接设备");
        bleService.connect(macs, connectTimeout, autoReconnect, new BleGattCallback() {

            @Override
            public void onDisconnected(BluetoothGatt gatt, int status, CommandBase error) {
                // Disconnect and connect failure both reset the gatt, the busy flag and
                // scanResult. getScanResult then returns null until the next successful connect.
                bleService.setGatt((BluetoothGatt) null);
                CommandChain.busy = false;
                scanResult = null;
                if (listener != null) {
                    listener.onDisconnected(gatt, status, error);
                }

                // error must not be null: its description is read after the listener has run.
                ByteUtil2.logError(this, "设备断开连接："+ error.getDescription());
            }

            @Override
            public void onMessage(String msg) {
                if (listener != null) {
                    listener.onMessage(msg);
                }
            }

            @Override
            public void onConnectFail(CommandBase error) {
                bleService.setGatt((BluetoothGatt) null);
                CommandChain.busy = false;
                scanResult = null;
                if (listener != null) {
                    listener.onConnectFail(error);
                }
                ByteUtil2.logError(this, "连接设备失败：" + error.getDescription());
            }

            @Override
            public void onConnectSuccess(BluetoothGatt gatt, int status) {
                bleService.setGatt(gatt);
                // scanResult is set before the listener runs, so the listener can already read
                // getScanResult.
                scanResult = new ScanResult(gatt.getDevice());
                if (listener != null) {
                    listener.onConnectSuccess(gatt, status);
                }
                // Names starting with "SD_BT_WX" select DOUBLE3 mode and all others select TWO4.
                // These static settings are read later in onServicesDiscovered. The device must
                // report a name, because getName() is dereferenced here.
                if (gatt.getDevice().getName().startsWith("SD_BT_WX")){
                    ProtocolConfig.protocolMode= ProtocolConfig.ProtocolMode.DOUBLE3;
                    ProtocolConfig.vendorName="齐鲁";
                }else {
                    ProtocolConfig.vendorName="通用";
                    ProtocolConfig.protocolMode= ProtocolConfig.ProtocolMode.TWO4;
                }
                ByteUtil2.log(this, "连接设备连接成功：\n"
                        + "设备名称：" + scanResult.getDevice().getName() + "\n"
                        + "MAC地址：" + scanResult.getDevice().getAddress() + "\n"
                );
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt,int status) {
                bleService.setGatt(gatt);
                if (listener != null) {
                    listener.onServicesDiscovered(gatt, status);
                }

                ByteUtil2.log(this, "发现服务");
                String deviceName=gatt.getDevice().getName();
                String deviceMsg="device = "+deviceName;
                // "03" is sent for SD_BT_WX devices whatever services they have. "02" is sent only
                // for fee7 devices with other names, and "01" for fee9 devices.
                if (deviceName.startsWith("SD_BT_WX")) {
                    if (listener != null) {
                        listener.onMessage("03");
                    }
                }
                // 根据设备提供的服务UUID选择通信协议
                if (hasService(gatt, "fee7")) {
                    ProtocolConfig.retryCount = 2;
                    if (!deviceName.startsWith("SD_BT_WX")){
                        if (listener != null) {
                            listener.onMessage("02");
                        }
                    }
                    ProtocolConfig.sdkName = "0000fee7-0000-1000-8000-00805f9b34fb";
                    ProtocolConfig.protocolName = "PROTOCAL_WX";
                    TaskRunner.resetRunCount();

                    // The fee7 path only enables notifications and sends no handshake, unlike the
                    // fee9 path.
                    bleService.enableNotify(
                            "0000fee7-0000-1000-8000-00805f9b34fb",
                            gatt,
                            new ConnectCallback(this));
                    ByteUtil2.log("BluetoothHandler", "onServicesDiscovered: -thread " + Thread.currentThread().getName());
                } else if (hasService(gatt, "fee9")) {
                    ProtocolConfig.retryCount = 1;
                    if (listener != null) {
                        listener.onMessage("01");
                    }
                    ProtocolConfig.sdkName = "0000fee9-0000-1000-8000-00805f9b34fb";
                    ProtocolConfig.protocolName = "PROTOCAL_24";

                    // fee9 uses indications on the same UUID it stores in sdkName. A one-frame
                    // handshake chain is then started right away.
                    bleService.enableIndicate(
                            ProtocolConfig.sdkName,
                            gatt,
                            new NotifyCallback(this));
                    CommandRunner.CommandBuilder builder = new CommandRunner.CommandBuilder();
                    builder.setTag("握手");
                    builder.setSender(CommandChain.getInstance(context));
                    builder.linkCommands();
                    builder.addCommand(new ShakeFrame("握手", "000001FF"), false);
                    builder.linkCommands();
                    builder.build()
                            .start();
                    ByteUtil2.log("BluetoothHandler", "onServicesDiscovered: -thread " + Thread.currentThread().getName());
                } else {
                    // When neither UUID is found, protocolName keeps its earlier value, so the
                    // selection below uses whatever protocol was set before.
                    if (listener != null) {
                        listener.onMessage("设备可能已断开，请尝试重新连接");
                    }
                }
                // This stays null if protocolName matches neither branch, or if the mode is
                // neither TWO4 nor DOUBLE3. That null is still passed to setCommandHandler.
                BaseCommandHandler baseCommandHandler=null;
                if (ProtocolConfig.protocolName.equals("PROTOCAL_24")) {
                    ByteUtil2.logWithTag("JuLiProtocolCardFactory", "###############启用纯24协议###############");
                    baseCommandHandler= new DeviceCommandSender(protocolListener);
                } else if (ProtocolConfig.protocolName.equals("PROTOCAL_WX")) {
                    // This relies on onConnectSuccess having already set protocolMode for this
                    // device.
                    if (ProtocolConfig.protocolMode == ProtocolConfig.ProtocolMode.TWO4) {
                        baseCommandHandler = new CardCommandProtocol(protocolListener);
                        ByteUtil2.logWithTag("JuLiProtocolCardFactory", "###############启用微信+24协议###############");
                    } else if (ProtocolConfig.protocolMode == ProtocolConfig.ProtocolMode.DOUBLE3) {
                        baseCommandHandler = new Double3CommandProtocol(protocolListener);
                        ByteUtil2.logWithTag("JuLiProtocolCardFactory", "###############启用微信+33协议###############");
                    }
                }
                protocolListener.setCommandHandler(baseCommandHandler);
            }
        });
    }



    /**
     * 判断Gatt中是否包含该商家service的UUID
     */
    public boolean hasService(BluetoothGatt gatt, String uuid) {
        // A null gatt gives false.
        if (gatt != null) {
            for (BluetoothGattService service : gatt.getServices()) {
                String serviceUUID = service.getUuid().toString();
                // This is a substring match anywhere in the UUID text. Example: "fee7" matches
                // "0000fee7-0000-1000-8000-00805f9b34fb". The upper-case check lets an upper-case
                // argument match.
                if (serviceUUID.toLowerCase().contains(uuid) || serviceUUID.toUpperCase().contains(uuid)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 命令处理完成监听
     */
    private CommandChain.FinishListener finishListener = new CommandChain.FinishListener() {
        @Override
        public void onFinish() {
            try {
                CommandQueue.getInstance().pop();
            } catch (Exception error) {
                if (!(error instanceof EmptyStackException) && !(error instanceof NoSuchElementException)) {
                    error.printStackTrace();
                }
            }
        }
    };

    /**
     * 设备数据回调监听
     */
    private CommandChain.ChainListener connectListener = new CommandChain.ChainListener() {
        @Override
        public void onReceive(String json, int flag) {
            ApduChannel command = null;
            try {
                // The newest queued command decides which flag is dropped. SplitCommand ignores
                // flag 1 and Frame2 ignores flag 0. Other command types accept both flags.
                command = CommandQueue.getInstance().lastElement();
                if (command instanceof SplitCommand) {
                    if (flag == 1) {
                        return;
                    }
                } else if (command instanceof Frame2) {
                    if (flag == 0) {
                        return;
                    }
                }
                ByteUtil2.logReceived(BluetoothHandler.this, flag, json);
            } catch (Exception error) {
                if (!(error instanceof EmptyStackException) && !(error instanceof NoSuchElementException)) {
                    error.printStackTrace();
                }
            }
            // When the queue is empty, this runs with a null command.
            ProtocolListener.forCommand(BluetoothHandler.this, command).handle(json, command, finishListener);
        }

        @Override
        public void onEmptyResponse() {
            ApduChannel command = null;
            try {
                command = CommandQueue.getInstance().lastElement();
                // An already finished command ends handling here. Only EmptyStackException is
                // silenced in this method, and an empty queue still reaches handle with a null
                // command.
                if (command.isFinished()) {
                    return;
                }
            } catch (Exception error) {
                if (!(error instanceof EmptyStackException)) {
                    error.printStackTrace();
                }
            }
            ProtocolListener.forCommand(BluetoothHandler.this, command).handle(null, command, finishListener);
        }
    };

}
