/*
 * Encodes a business frame: unless the source frame is raw, the output is the sequence, the hex of
 * a fixed packet index, the hex of the body's byte count, then the body; raw frames emit only the
 * body.
 */
package app.protocol.message;

import app.codec.HexUtil;
import app.codec.impl.AbstractBlock;
import app.log.ByteUtil2;
import protocol.frame.chain.Frame2;
import text.CommonUtils2;

/**
 * 业务帧：序列号 + 包序号 + 数据长度 + 数据；原始数据时只输出数据
 */
public class SequencedMessage extends AbstractBlock {
    private String sequence;
    private String body;
    private int index;

    public SequencedMessage(Frame2 frame) {
        // The packet index is fixed at 1; nothing here changes it.
        this.index = 1;
        this.source = frame;
        this.sequence = frame.getSequence();
        this.body = frame.getBody();
        int ii = this.body.length() / 2;
    }

    @Override
    public String encode() {
        if (!this.source.isRaw()) {
            StringBuilder ret = CommonUtils2.newBuilderString("");
            if (this.sequence.isEmpty()) {
                ByteUtil2.warn(this, "业务帧序列号为空");
            }
            // The length field counts bytes at two hex chars each: a body of "A1B2C3" gives 6 / 2
            // = 3.
            return CommonUtils2.newBuilderString(CommonUtils2.newBuilderString(
                    CommonUtils2.newBuilderString(ret.append(this.sequence).toString()).append(HexUtil.toHex(this.index))
                            .toString())
                    .append(HexUtil.toHex(this.body.length() / 2)).toString()).append(this.body).toString();
        }
        return this.body;
    }

    @Override
    public String getAlgorithm() {
        return this.body;
    }

}
