/*
 * Encodes a counted frame as the hex of the frame's count, the hex of its index, then the body, or
 * only the body when the frame is raw.
 */
package app.protocol.message;

import app.codec.HexUtil;
import app.codec.impl.AbstractBlock;
import protocol.frame.CountedFrame;
import protocol.frame.chain.Frame2;
import text.CommonUtils2;

/**
 * 计数帧：计数 + 序号 + 数据；原始数据时只输出数据
 */
public class TimedMessage extends AbstractBlock {
    private String payload;
    private int flag;
    private int counter;

    public TimedMessage(Frame2 frame) {
        super();
        // This default is always replaced two lines later by the frame's count.
        this.flag = 1;
        this.source = frame;
        this.payload = frame.getBody();
        // The frame must be a CountedFrame; any other Frame2 fails this cast and the constructor
        // throws.
        CountedFrame aTFrame = (CountedFrame) frame;
        this.flag = aTFrame.getCount();
        this.counter = aTFrame.getIndex2();
    }

    @Override
    public String encode() {
        if (!this.source.isRaw()) {
            StringBuilder ret = CommonUtils2.newBuilderString("");
            return CommonUtils2.newBuilderString(
                    CommonUtils2.newBuilderString(ret.append(HexUtil.toHex(this.flag)).toString())
                            .append(HexUtil.toHex(this.counter)).toString()).append(this.payload).toString();
        }
        return this.payload;
    }

    @Override
    public String getAlgorithm() {
        return this.payload;
    }

}
