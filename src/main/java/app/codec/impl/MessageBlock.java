package app.codec.impl;

import app.codec.EncodedPayload;
import app.codec.HexUtil;
import protocol.apdu.ApduChannel;
import protocol.frame.chain.Frame2;
import text.CommonUtils2;

public class MessageBlock extends EncodedPayload {
    private String checksum;
    private int flags = 0;
    private ContentBlock keyBlock;
    private String prefix = "";
    private String sessionKey;
    private int version = 1;

    public void setVersion(int version) {
        this.version = version;
    }

    public boolean verify() {
        StringBuilder builder = CommonUtils2.newBuilderString("");
        String key = this.sessionKey;
        String withFlags = CommonUtils2.newBuilderString(builder.append(key).toString()).append(HexUtil.toHex(this.flags)).toString();
        String header = CommonUtils2.newBuilderString(withFlags).append(HexUtil.toHex(this.version)).toString();
        StringBuilder headerBuilder = CommonUtils2.newBuilderString(header);
        String content = this.keyBlock.encode();
        String frame = CommonUtils2.concatTwo(headerBuilder.append(HexUtil.toHex(content.length() / 2)).toString(), content);
        util.ByteUtil2.log(this, "" + frame);
        return HexUtil.xorChecksum(frame).equals(this.checksum);
    }

    public MessageBlock(Frame2 frame) {
        this.sessionKey = frame.getSequence();
        ContentBlock contentBlock = new ContentBlock(frame);
        this.keyBlock = contentBlock;
        contentBlock.encode().length();
    }

    public ContentBlock getKeyBlock() {
        return this.keyBlock;
    }

    @Override
    public String encode() {
        StringBuilder builder = CommonUtils2.newBuilderString("");
        String key = this.sessionKey;
        String withFlags = CommonUtils2.newBuilderString(builder.append(key).toString()).append(HexUtil.toHex(this.flags)).toString();
        String header = CommonUtils2.newBuilderString(withFlags).append(HexUtil.toHex(this.version)).toString();
        StringBuilder lengthBuilder = CommonUtils2.newBuilderString(header);
        lengthBuilder.append(HexUtil.toHex(this.keyBlock.encode().length() / 2));
        StringBuilder bodyBuilder = CommonUtils2.newBuilderString(lengthBuilder.toString());
        bodyBuilder.append(this.keyBlock.encode());
        String body = bodyBuilder.toString();
        this.checksum = HexUtil.xorChecksum(body);
        return this.prefix + body + this.checksum;
    }

    public MessageBlock(ApduChannel apduChannel, String data) {
        String raw = data.replaceAll(" ", "");
        this.prefix = raw.substring(0, 2);
        this.sessionKey = raw.substring(2, 4);
        this.flags = HexUtil.hexToInt(raw.substring(4, 6));
        this.version = HexUtil.hexToInt(raw.substring(6, 8));
        if (apduChannel.hasKeyBlock()) {
            if (apduChannel.hasExtendedKey()) {
                ContentBlock block = new ContentBlock(CommonUtils2.substringTrimEnd(raw, 2, 10));
                this.keyBlock = block;
                block.encode().length();
            } else {
                ContentBlock block = new ContentBlock(CommonUtils2.substringTrimEnd(raw, 2, 10), false);
                this.keyBlock = block;
                block.encode().length();
            }
        } else {
            ContentBlock block = new ContentBlock(CommonUtils2.substringTrimEnd(raw, 2, 10));
            this.keyBlock = block;
            block.encode().length();
        }
        this.checksum = raw.substring(raw.length() - 2, raw.length());
    }
}
