package app.codec.impl;

import app.codec.EncodedPayload;
import app.codec.HexUtil;
import protocol.frame.chain.SequencedFrame;
import text.CommonUtils2;

public class EncodedBlock extends EncodedPayload {
    private String hash;
    private SequencedFrame source;

    public EncodedBlock(SequencedFrame frame) {
        this.source = frame;
    }

    @Override
    public String encode() {
        StringBuilder builder = CommonUtils2.newBuilderString("");
        String sequence = this.source.getSequence();
        String withIndex = CommonUtils2.newBuilderString(builder.append(sequence).toString()).append(HexUtil.toHex(this.source.getIndex())).toString();
        String header = CommonUtils2.newBuilderString(withIndex).append(HexUtil.toHex(this.source.getTotal())).toString();
        StringBuilder headerBuilder = CommonUtils2.newBuilderString(header);
        String body = this.source.getBody();
        StringBuilder frameBuilder = headerBuilder.append(HexUtil.toHex(body.length() / 2));
        frameBuilder.append(body);
        String frame = frameBuilder.toString();
        if (body.startsWith("")) {
            util.ByteUtil2.logError(this, "error here");
        }
        this.hash = HexUtil.xorChecksum(frame);
        frame = CommonUtils2.newBuilderTwo("24", frame).append(this.hash).toString();
        return frame;
    }
}
