/*
 * Builds and parses the service frame: a fixed prefix and version, then length, command flag and
 * sequence, then a hex body. The command constructor fills these from a split command for sending,
 * and the string constructor parses a received frame. encode rejoins the fields, and WxSession
 * also uses it to hand a frame to its body parsers.
 */
package app.protocol.session;

import app.codec.EncodedPayload;
import app.codec.HexUtil;
import app.codec.element.BytesElement;
import app.codec.util.CardProtocol;
import app.command.push.PushDataCommand;
import app.protocol.model.enums.DeviceConstants;
import app.protocol.model.enums.PushTag;
import app.protocol.model.enums.WireType;
import app.protocol.request.PushRequest;
import app.protocol.request.field.TextField;
import app.wechat.dispatch.SplitCommand;
import text.CommonUtils2;

/**
 * 微信服务帧 — {fe, 01, 长度, 命令号, 序号, 包体}
 */
public class WxFrame extends EncodedPayload {
    private String prefix = "fe";
    private String version = "01";
    private int length = 0;
    private int flag = 0;
    private int sequence = 0;
    private String content = "";


    @Override
    public String encode() {
        String content = this.prefix + this.version + HexUtil.toPaddedHex(this.length, 2) + HexUtil.toPaddedHex(this.flag, 2) + HexUtil.toPaddedHex(this.sequence, 2) + this.content;
        CommonUtils2.discardConcat("wxServiceFrameTotalString: ", content);
        return content;
    }

    public WxFrame(SplitCommand command) {
        this.flag = command.getSequence();
        this.sequence = command.getCount();
        // Push data is wrapped in a PushRequest whose data field carries the command's prefix;
        // other commands send their prefix unchanged as the body.
        if (command instanceof PushDataCommand) {
            String head = command.getPrefix();
            // 推送数据需先封装为 PushRequest 包体
            PushRequest reqbody = (PushRequest) CardProtocol.buildRequest(new TextField(1, PushTag.BasePush_TAG.getTag()), new BytesElement(head, WireType.BYTES_TYPE.getType(), PushTag.Data_TAG.getTag()), DeviceConstants.DataDestination.EDDT_manufatureSvr).getBody();
            this.content = reqbody.toString();
        } else {
            this.content = command.getPrefix();
        }
        // Length is the body's byte count (two hex chars each) plus 8: a 20-char body gives 10 + 8
        // = 18.
        this.length = this.content.length() / 2 + 8;
    }


    public String getContent() {
        return this.content;
    }


    public int getFlag() {
        return this.flag;
    }

    public int getLength() {
        return this.length;
    }

    public WxFrame(String content) {
        // Spaces are removed first, so offsets count hex chars only: chars 0 to 4 are prefix and
        // version and are not kept, then come four chars each for length, flag and sequence, and
        // the rest is the body.
        String content1 = content.replaceAll(" ", "");
        this.length = HexUtil.hexToInt(content1.substring(4, 8));
        this.flag = HexUtil.hexToInt(content1.substring(8, 12));
        this.sequence = HexUtil.hexToInt(content1.substring(12, 16));
        this.content = content1.substring(16);
    }

}
