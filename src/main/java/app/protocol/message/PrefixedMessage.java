/*
 * Wraps the frame's sequence string, captured at construction, and encodes to exactly that string;
 * getAlgorithm returns null, so this block offers no algorithm input.
 */
package app.protocol.message;

import app.codec.impl.AbstractBlock;
import protocol.frame.chain.Frame2;
import text.CommonUtils2;

public class PrefixedMessage extends AbstractBlock {
    private String data;

    public PrefixedMessage(Frame2 frame) {
        this.source = frame;
        this.data = frame.getSequence();
    }

    @Override
    public String encode() {
        StringBuilder ret = CommonUtils2.newBuilderString("");
        return ret.append(this.data).toString();
    }

    @Override
    public String getAlgorithm() {
        return null;
    }

}
