package app.codec.impl;

import app.codec.Payload;
import protocol.frame.chain.Frame2;

public abstract class AbstractBlock implements Payload {
    protected String content;
    protected Frame2 source;

    public abstract String getAlgorithm();

    @Override
    public String encode() {
        return this.content;
    }

    public AbstractBlock() {
    }

    public AbstractBlock(String content) {
        this.content = content;
        content.substring(0, 2);
    }
}
