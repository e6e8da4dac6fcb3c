/*
 * Wraps a frame's body, captured once at construction, and returns that same string from both
 * encode and getAlgorithm; later changes to the frame are not seen.
 */
package app.protocol.message;

import app.codec.impl.AbstractBlock;
import protocol.frame.chain.Frame2;

public class PlainMessage extends AbstractBlock {
    private String content2;

    public PlainMessage(Frame2 p) {
        this.source = p;
        this.content2 = p.getBody();
    }

    @Override
    public String encode() {
        return this.content2;
    }

    @Override
    public String getAlgorithm() {
        return this.content2;
    }

}
