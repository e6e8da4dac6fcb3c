package app.protocol.request2;

import ble.handler.BluetoothDeviceSource;
import app.codec.HexUtil;
import app.session.SessionManager;
import app.tlv.codec.ElementBase;
import app.tlv.codec.TlvEncoder;
import app.wechat.command.A3Command;
import app.wechat.command.chain.CodedCommand;

public class EncryptedRequest extends ElementBase {
    private int mode = 0;
    /**
     * This field is package-private so that PayloadCallback can assign it. It stays "" until
     * something sets it.
     */
    String decoded = "";
    public EncryptedRequest(CodedCommand command){
        this.source = command;
        // The command must be an A3Command, or this cast throws.
        mode = ((A3Command)command).getIndex();
        // Parts take precedence. The sub code goes through SessionManager only when there are no
        // parts.
        if(command.getParts() != null && command.getParts().length >0){
            decoded = TlvEncoder.encodeAll(command.getParts());
        }else {
            String key = command.getSubCode();
            SessionManager.getInstance((BluetoothDeviceSource) null)
                    .handleResponse(key,mode, new PayloadCallback(this, key));
        }


    }


    @Override
    public String getValue() {
        return decoded;
    }

    @Override
    public String encode() {
        String sub1 = "";
        if(!source.isRawValue()){
            // 模式字节 + 2字节小端长度 + 数据
            sub1 = "";
            sub1+= HexUtil.toHexByte(mode);
            // The length is in bytes, which is half the hex character count.
            String s = HexUtil.toHex(decoded.length() / 2, 2);
            int end = s.length();
            // Byte pairs are taken from the end, giving little-endian order. For example, "012C"
            // becomes "2C01".
            while (end >= 2){
                int start = end-2;
                sub1 +=s.substring(start,end);
                end = start;
            }
            sub1 +=decoded;
        }else {
            sub1+=decoded;
        }
        return sub1;
    }

}
