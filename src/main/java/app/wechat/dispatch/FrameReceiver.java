package app.wechat.dispatch;

import android.os.Handler;
import android.os.HandlerThread;

import app.channel.ProtocolListener;
import app.channel.command.ApduChannel;
import app.channel.command.CommandSender.FinishListener;
import app.channel.command.FrameBuffer;
import app.codec.HexUtil;
import app.protocol.session.WxSession;
import ble.handler.BluetoothDeviceSource;
import text.CommonUtils2;

/**
 * 对接收到的数据进行分析拼包
 */
public class FrameReceiver extends ProtocolListener {
    /**
     * frameState is static, so reassembly state is shared by every sender and survives between
     * calls.
     */
    private static FrameReceiver instance;
    private static Handler handler;
    private static BluetoothDeviceSource sender;
    private static FrameBuffer frameState = new FrameBuffer();
    private FrameReceiver(){
        // Built once under the lock, so one handler thread serves every sender.
        HandlerThread ht = new HandlerThread("纯24协议对接收到的数据进行分析"){};
        ht.start();
        handler = new Handler(ht.getLooper());
    }

    /**
     * 单例，每次获取时都会更新sender
     * @param sender
     * @return
     */
    public static FrameReceiver getInstance(BluetoothDeviceSource sender){
        // Overwritten on every call, even when the instance exists; delivery always uses the
        // sender passed most recently.
        FrameReceiver.sender = sender;
        if(null == instance) {
            synchronized (FrameReceiver.class) {
                if (null == instance) {
                    instance = new FrameReceiver();
                }
            }
        }
        return instance;
    }

    @Override
    public void onResponse(String updResponse,ApduChannel command,FinishListener finishListener) {
        // Only a continuous command that got a response is marked received.
        if (updResponse != null && command != null&& command.isContinuous()) {
            command.setReceived(true);
        }
        //没有响应数据时，在处理线程中执行下一条指令
        if(null == updResponse) {
            if (command != null) {
                ApduChannel next = command.getNext();
                if (next != null) {
                    // With no response, the next command runs on the handler thread, not on the
                    // caller's thread.
                    handler.post(new CommandRunnable(this,next));
                }
            }
        }else {
            // Lower-casing and stripping spaces lets "FE 01 ..." match the first-frame check.
            String frame = updResponse.toLowerCase().replace(" ","").trim();

            //fe01开头的是首包，其后两个字节为整包长度
            if (frame.startsWith("fe01")) {
                frameState.reset();
                // Characters 4 to 8 are the two length bytes, counted in bytes; "fe010014..."
                // expects 0x14 = 20 bytes, which is 40 hex characters. A first frame under 8
                // characters throws.
                frameState.setExpectedLength(HexUtil.hexToInt(frame.substring(4,8)));
                frameState.setData(frame);
                frameState.setLastFrame(frame);
                deliverIfComplete(command,finishListener);
            } else {
                frameState.setPacketCount(frameState.getPacketCount() + 1);
                frameState.setLastFrame(frame);
                frameState.setData(frameState.getData() + frame);
                deliverIfComplete(command,finishListener);
            }
        }
    }

    private void deliverIfComplete(ApduChannel command, FinishListener finishListener) {
        // Compares bytes (hex length / 2). Delivery happens only on an exact match; data past the
        // expected length is not delivered.
        if(frameState.getExpectedLength() == frameState.getData().length()/2){
            util.ByteUtil2.log(this,CommonUtils2.newBuilderString("微信协议层整包数据取完,完整数据帧为:").append(frameState.getData()).toString());
            try {
                // Exceptions from handling are printed and swallowed so the receive callback
                // itself never fails.
                WxSession.getInstance(FrameReceiver.sender).handleResponse(command,frameState.getData(),finishListener);
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }
}
